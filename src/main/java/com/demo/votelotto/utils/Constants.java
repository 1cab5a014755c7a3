/*
 * Loads the native "keys" library when the class is first used, then Base64-decodes the string
 * that getMain returns into mainURL.
 */
package com.demo.votelotto.utils;

import android.util.Base64;

public class Constants {
    static {
        System.loadLibrary("keys");
    }

    public static native String getMain();// Get url

    /**
     * The static block above runs first in textual order, so the library is loaded before getMain
     * is called here.
     */
    static String mainData = new String(Base64.decode(getMain(), Base64.DEFAULT));
    public static String mainURL = mainData;
    public static int adsCont = 3;
    public static int adsShow = 3;
}
