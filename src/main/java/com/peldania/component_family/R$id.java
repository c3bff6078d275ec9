/*
 * Holds view id resources as public static ints with no behaviour. The fields are not final, so a
 * reassignment anywhere changes what every later lookup sees.
 */
package com.peldania.component_family;

public final class R$id {
    /**
     * Entries are listed in name order, with uppercase letters sorting before underscores. Their
     * values rise in the same order without being consecutive, so no id can be computed from its
     * neighbour.
     */
    public static int activity_container = 2131296382;

    public static int add_btn = 2131296395;

    public static int animation_view = 2131296471;

    public static int blurView = 2131296570;

    public static int bt_turn_off_or_on = 2131296635;

    public static int device_rv = 2131297389;

    public static int ic_marquee_close = 2131297881;

    public static int iv_4g = 2131298441;

    public static int iv_close_float_banner = 2131298532;

    public static int iv_cloud = 2131298537;

    public static int iv_dev_img = 2131298565;

    public static int iv_float_banner = 2131298615;

    public static int iv_home_banner = 2131298651;

    public static int iv_home_banner_close = 2131298652;

    public static int iv_home_bg = 2131298653;

    public static int iv_home_guide = 2131298654;

    public static int iv_home_guide_arrow = 2131298655;

    public static int iv_product = 2131298789;

    public static int iv_product_img = 2131298790;

    public static int line_share = 2131299126;

    /**
     * llContentRoot comes before ll_delete in both name and value, which shows that ordering.
     */
    public static int llContentRoot = 2131299153;

    public static int ll_delete = 2131299219;

    public static int ll_dev_share_layout = 2131299226;

    public static int ll_home_guide = 2131299267;

    public static int ll_home_user = 2131299268;

    public static int ll_marquee_layout = 2131299300;

    public static int ll_shared = 2131299403;

    public static int pull_to_refresh_layout = 2131299991;

    public static int rl_float_banner = 2131300190;

    public static int rl_home_banner = 2131300196;

    public static int rl_layout = 2131300210;

    public static int split_view = 2131300666;

    public static int title_rv = 2131300973;

    public static int title_tv = 2131300979;

    /**
     * tvAccept and tvCancel likewise sort ahead of the tv_ names.
     */
    public static int tvAccept = 2131301022;

    public static int tvCancel = 2131301024;

    public static int tv_check = 2131301136;

    public static int tv_dev_name = 2131301206;

    public static int tv_dev_share_title = 2131301208;

    public static int tv_home_user = 2131301340;

    public static int tv_ignore = 2131301349;

    public static int tv_marquee_content = 2131301415;

    public static int tv_online = 2131301487;

    public static int tv_product_name = 2131301536;

    public static int tv_share = 2131301674;

    public static int tv_share_content = 2131301675;

    /**
     * v_split and v_split_line are adjacent values, exactly one apart.
     */
    public static int v_split = 2131302093;

    public static int v_split_line = 2131302094;

    public static int view_pager = 2131302220;

    /**
     * The constructor is private, so the class cannot be instantiated from outside.
     */
    private R$id() {}
}
