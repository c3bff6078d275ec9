/*
 * Holds three int values named after mipmaps; the private constructor blocks instances.
 */
package com.jalvovel.main;

public final class R$mipmap {
    public static int app_icon = 2131623936;
    public static int app_icon_foreground = 2131623937;
    public static int app_icon_round = 2131623938;

    private R$mipmap() {
    }
}
