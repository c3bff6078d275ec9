/*
 * Static helper that writes an IToast into the toast field of an ABaseMVVMActivity.
 */
package com.peldania.lib_base_architecture.view;

import com.peldania.lib_utils.toast.IToast;

public abstract class ActivityToastInjector {

    public static void setToast(ABaseMVVMActivity activity, IToast toast) {
        activity.toast = toast;
    }
}
