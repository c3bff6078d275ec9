/*
 * Holds twelve int values named after drawables. The fields are static but not final, so code
 * reads them directly and could also reassign them.
 */
package com.jalvovel.main;

public final class R$drawable {
    public static int app_ic_home = 2131230889;
    public static int app_ic_home_selected = 2131230890;
    public static int app_ic_home_unselected = 2131230891;
    public static int app_ic_home_watcher = 2131230892;
    public static int app_ic_home_watcher_selected = 2131230893;
    public static int app_ic_home_watcher_unselected = 2131230894;
    public static int app_ic_mine = 2131230895;
    public static int app_ic_mine_selected = 2131230896;
    public static int app_ic_mine_unselected = 2131230897;
    public static int app_icon_splash_logo = 2131230898;
    public static int app_img_splash_bottom = 2131230899;
    public static int ic_settings_black_24dp = 2131232767;

    /**
     * The private constructor means the class is only a holder of static fields and is never
     * instantiated.
     */
    private R$drawable() {
    }
}
