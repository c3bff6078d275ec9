/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package com.larksmart.talvetec.jni;

import android.content.Context;

/**
 * The licence cannot be verified here, so initialisation reports "authorization not passed" (161)
 * and the SDK never becomes usable.
 */
public class TALVETECOptions {
    public static final int CODE_NOT_INIT = -1;
    public static final int CODE_AUTH_FAILED = 161;
    private static int curInitSDKCode = CODE_NOT_INIT;

    public static int init(Context context, String key, String userId, String licenseId, String licenseKey,
                           String config) {
        curInitSDKCode = CODE_AUTH_FAILED;
        return curInitSDKCode;
    }

    public static int getCurInitSDKCode() {
        return curInitSDKCode;
    }

    public static int getCurrentRandomCode() {
        return 0;
    }

    public static void writeFileByStruct() {
    }

    public static void exitEMTMFJNI() {
        curInitSDKCode = CODE_NOT_INIT;
    }
}
