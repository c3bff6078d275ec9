/*
 * Feature switch for the family view model; isEnabled always returns true.
 */
package com.peldania.component_family.ui.family.vm;

public abstract class FamilyVMFlags {
    public static boolean isEnabled() {
        return true;
    }
}
