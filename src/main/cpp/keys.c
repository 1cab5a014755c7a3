#include <jni.h>

/* The Base64 text of the API's base URL: the stand-in in stubs/api on this machine. */
JNIEXPORT jstring JNICALL Java_com_demo_votelotto_utils_Constants_getMain(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "aHR0cDovL2xvY2FsaG9zdDo4MDgwLw==");
}
