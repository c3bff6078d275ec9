/*
 * isEnabled takes no input and always returns the constant true.
 */
package com.peldania.cp_account.ui.fragment;

    public abstract class ShareVMFeatureFlag {
    public static boolean isEnabled() {
    return true;
    }
    }
