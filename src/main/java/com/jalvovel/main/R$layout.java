/*
 * Holds five int values named after layouts, as static, non-final fields, with a private
 * constructor so that no instance is made.
 */
package com.jalvovel.main;

public final class R$layout {
    public static int app_activity_logo = 2131493064;
    public static int app_activity_main = 2131493065;
    public static int app_fragment_family = 2131493066;
    public static int app_fragment_house_keeping = 2131493067;
    public static int app_fragment_mine = 2131493068;

    private R$layout() {
    }
}
