/*
 * Maps drawable resource names to the integer identifiers that Android resource calls expect, so
 * code passes R$drawable.name wherever a drawable id is required. Each field is a public static
 * int with no logic around it, and the class serves only as a namespace for those values.
 */
package com.gw.cp_config_net;

public final class R$drawable {
    /**
     * These are plain ints with no type check: passing one where a layout or string id is expected
     * compiles, but it resolves to the wrong resource or fails at runtime.
     */
    public static int config_activity_wifi_input = 2131231481;
    public static int config_ble_connect_btn = 2131231482;
    public static int config_ble_guide = 2131231483;
    public static int config_connect_fail = 2131231484;
    public static int config_device_name_selected = 2131231485;
    public static int config_device_name_unselected = 2131231486;
    public static int config_icon_album = 2131231488;
    public static int config_icon_ble_logo_white = 2131231489;
    public static int config_icon_device_head = 2131231490;
    public static int config_icon_light_bg = 2131231491;
    public static int config_icon_light_close = 2131231492;
    public static int config_icon_light_open = 2131231493;
    public static int config_icon_manual_ap = 2131231494;
    public static int config_icon_phone = 2131231495;
    public static int config_icon_pre_permission_item_bluetooth = 2131231496;
    public static int config_icon_pre_permission_item_checked = 2131231497;
    public static int config_icon_pre_permission_item_get_local = 2131231498;
    public static int config_icon_pre_permission_item_local_service = 2131231499;
    public static int config_icon_pre_permission_item_unchecked = 2131231500;
    public static int config_img_save_qrcode_bg = 2131231501;
    public static int config_img_scan_bg = 2131231502;
    public static int config_img_scan_frame = 2131231503;
    public static int config_img_scan_line = 2131231504;
    public static int config_layout_dev_info = 2131231505;
    public static int config_location_guide = 2131231506;
    public static int config_scan_no_dev = 2131231507;
    /**
     * The fields are not final, so they are not constant expressions and cannot be used as switch
     * case labels; compare them with if statements instead.
     */
    public static int config_shape_24_white_1_e5e5e5 = 2131231508;
    public static int config_shape_bg_save_qrcode = 2131231509;
    public static int config_shape_dialog_14_white = 2131231510;
    public static int config_shape_radius_15_color_2976ff = 2131231511;
    public static int config_shape_radius_16_white = 2131231512;
    public static int config_shape_top_16_radius_white = 2131231513;
    /**
     * Not every name carries the config_ prefix, but ids from the other naming groups are read in
     * the same way.
     */
    public static int first_battery = 2131231764;
    public static int first_camera = 2131231765;
    public static int icon_device_ready_sound = 2131233193;
    public static int icon_ready_dudu = 2131233461;
    public static int icon_ready_power_line = 2131233462;
    public static int icon_ready_power_switch = 2131233463;
    public static int icon_reset_device_button = 2131233473;
    public static int icon_reset_device_key = 2131233474;
    public static int icon_reset_device_needle = 2131233475;
    public static int line_add_second = 2131233859;
    public static int reset_first = 2131234386;
    public static int reset_second = 2131234388;
    public static int reset_third = 2131234389;
    public static int selector_bg_config_device_name = 2131234582;
    public static int sim_icon = 2131235200;

    /**
     * The private constructor prevents instances; callers only read the static fields.
     */
    private R$drawable() {
    }
}
