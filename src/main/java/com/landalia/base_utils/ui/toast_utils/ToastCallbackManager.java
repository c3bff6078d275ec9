/*
 * Keeps a static list of listeners that T notifies with each message before a toast is shown; call
 * runs them in order on the caller's thread.
 */
package com.landalia.base_utils.ui.toast_utils;

import com.raltara.loglibs.RaltaraLogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ToastCallbackManager {

    private static final String TAG = "ToastCallbackManager";

    /**
     * The list is copy-on-write, so listeners may register or unregister during call; the pass in
     * progress sees the list as it was when it began.
     */
    private static CopyOnWriteArrayList<ToastCallback> mToastCallbackList = new CopyOnWriteArrayList<>();

    public static void call(String message) {
        for(ToastCallback toastCallback : mToastCallbackList) {
            // An exception from a listener stops the remaining ones and propagates to the caller.
            toastCallback.onToastShow(message);
        }
    }

    public static boolean registerToastCallback(ToastCallback toastCallback) {
        RaltaraLogUtils.i(TAG, "registerToastCallback(..), toastCallback = " + toastCallback);
        // Duplicates are allowed: a callback added twice runs twice, and each unregister removes
        // one copy.
        return mToastCallbackList.add(toastCallback);
    }

    public static boolean unregisterToastCallback(ToastCallback toastCallback) {
        RaltaraLogUtils.i(TAG, "unregisterToastCallback(..), toastCallback = " + toastCallback);
        return mToastCallbackList.remove(toastCallback);
    }

    public interface ToastCallback {
        void onToastShow(String message);
    }
}
