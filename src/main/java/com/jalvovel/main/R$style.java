/*
 * Holds four int values named after themes, as static non-final fields; the private constructor
 * blocks instances.
 */
package com.jalvovel.main;

public final class R$style {
    public static int Theme_Jalvovel = 2131952339;
    public static int Theme_Jalvovel_AppBarOverlay = 2131952340;
    public static int Theme_Jalvovel_NoActionBar = 2131952341;
    public static int Theme_Jalvovel_PopupOverlay = 2131952342;

    private R$style() {
    }
}
