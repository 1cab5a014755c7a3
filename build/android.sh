#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources (argument: the JDK's home): unpacks each
# AAR, puts its classes on the compile classpath, makes R and the resource apk with aapt, and
# builds the native keys library that Constants loads.
set -euo pipefail
cd "$(dirname "$0")/.."
java_home=$1
out=target
res=()
packages=()
for aar in "$out"/aar/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$out/generated-sources/r" "$out/native"
aapt package -f -m -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" -o "$out/native/libkeys.so" src/main/cpp/keys.c
