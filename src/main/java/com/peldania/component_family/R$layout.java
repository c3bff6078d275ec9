/*
 * Holds eleven layout resource ids with consecutive values, as mutable static ints; ten of them
 * appear in DataBinderMapperImpl's lookups.
 */
package com.peldania.component_family;

public final class R$layout {
    public static int family_dialog_add_dev_success = 2131493320;

    public static int family_dialog_dev_share_detail = 2131493321;

    public static int family_fragment_device = 2131493322;

    public static int family_fragment_device_empty = 2131493323;

    public static int family_fragment_family = 2131493324;

    public static int family_fragment_scene = 2131493325;

    public static int family_fragment_scene_empty = 2131493326;

    public static int family_item_device_list = 2131493327;

    public static int family_popup_item_menu = 2131493328;

    /**
     * family_pull_2_refresh_header is the one id here that getLayoutId can never return, because
     * InnerLayoutIdLookup holds no key for it.
     */
    public static int family_pull_2_refresh_header = 2131493329;

    public static int family_title_list_item = 2131493330;

    private R$layout() {}
}
