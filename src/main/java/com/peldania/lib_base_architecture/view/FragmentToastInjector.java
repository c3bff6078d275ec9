/*
 * Static helper that assigns an IToast to the toast field of an ABaseMVVMFragment.
 */
package com.peldania.lib_base_architecture.view;

import com.peldania.lib_utils.toast.IToast;

public abstract class FragmentToastInjector {

    public static void setToast(ABaseMVVMFragment fragment, IToast toast) {
        fragment.toast = toast;
    }
}
