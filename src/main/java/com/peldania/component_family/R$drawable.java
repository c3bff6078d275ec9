/*
 * Holds the drawable resource ids this module refers to, as public static int fields that any code
 * can reassign. No other state or logic is present.
 */
package com.peldania.component_family;

public final class R$drawable {
    /**
     * From here to family_shape_shared_bg the values run consecutively in name order, one per
     * drawable.
     */
    public static int family_add_btn = 2131231742;

    public static int family_device_item_popup_bg = 2131231743;

    public static int family_device_item_popup_revers_bg = 2131231744;

    public static int family_icon_4g_off = 2131231745;

    public static int family_icon_4g_on = 2131231746;

    public static int family_icon_btn_status_offline = 2131231747;

    public static int family_icon_cloud_off = 2131231748;

    public static int family_icon_cloud_on = 2131231749;

    public static int family_icon_device_holder_place = 2131231750;

    public static int family_icon_popup_delete = 2131231751;

    public static int family_icon_popup_share = 2131231752;

    public static int family_image_home_bg = 2131231753;

    public static int family_img_dev_empty = 2131231754;

    public static int family_shape_add_dev_btn_bg = 2131231755;

    public static int family_shape_bg_device_list_item = 2131231756;

    public static int family_shape_device_notift_bg = 2131231757;

    public static int family_shape_online_point_offline = 2131231758;

    public static int family_shape_online_point_online = 2131231759;

    public static int family_shape_online_point_power_off = 2131231760;

    public static int family_shape_shared_bg = 2131231761;

    /**
     * The icon_ entries break that run, so their ids cannot be derived from the family_ ones.
     */
    public static int icon_float_close = 2131233289;

    public static int icon_float_test = 2131233291;

    public static int icon_notice_close = 2131233424;

    /**
     * The constructor is private, so the class is never instantiated and its fields are read
     * statically.
     */
    private R$drawable() {}
}
