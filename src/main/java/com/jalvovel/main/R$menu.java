/*
 * Holds two int values named after menus; the private constructor blocks instances.
 */
package com.jalvovel.main;

public final class R$menu {
    public static int app_bottom_nav_menu = 2131558400;
    public static int overflow = 2131558402;

    private R$menu() {
    }
}
