/*
 * Feature switch whose isEnabled() returns true on every call.
 */
package com.gw.jalvovel.ui.logo;

public abstract class LogoFlags {
    public static boolean isEnabled() {
        return true;
    }
}
