/*
 * isEnabled ignores all state and always returns true.
 */
package com.peldania.cp_account.ui.fragment.area_list;

    public abstract class AreaListFeatureFlag {
    public static boolean isEnabled() {
    return true;
    }
    }
