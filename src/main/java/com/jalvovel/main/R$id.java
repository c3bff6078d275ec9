/*
 * Holds ten int values named after views, as static, non-final fields. The private constructor
 * keeps the class from being instantiated.
 */
package com.jalvovel.main;

public final class R$id {
    public static int activity_container = 2131296382;
    public static int btn_config = 2131296662;
    public static int btn_monitor = 2131296680;
    public static int iv_app_logo = 2131298476;
    public static int menu_frame = 2131299560;
    public static int nav_settings = 2131299640;
    public static int navigation_family = 2131299648;
    public static int navigation_house_keeping = 2131299650;
    public static int navigation_mine = 2131299651;
    public static int tab_layout_main = 2131300867;

    private R$id() {
    }
}
