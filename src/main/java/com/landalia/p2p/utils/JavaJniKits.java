/*
 * Starts the native side by logging and then calling the native nInit. Also offers a private
 * helper that turns bytes into a String in a named charset.
 */
package com.landalia.p2p.utils;

import java.io.UnsupportedEncodingException;

public final class JavaJniKits {
    private static final String TAG = "JavaJniKits";

    private static native void nInit();

    private static String createUTF_8Str(byte[] bytes, String charsetName) {
        String result = null;
        try {
            result = new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "createUTF_8Str exception:" + e.getMessage());
        }
        LogUtils.d(TAG, "createUTF_8Str retStr:" + result);
        return result;
    }

    public static void init() {
        LogUtils.i(TAG, "init");
        nInit();
    }
}
