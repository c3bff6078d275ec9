/*
 * Holds this module's resource ids as int fields grouped into drawable, id and layout classes,
 * none of which can be instantiated. The fields are static but not final, so they are not
 * compile-time constants. Each value is read at run time, and none can serve as a case label,
 * which is why DataBinderMapperImpl copies the bound layout ids into its own lookup tables at
 * class load.
 */
package com.landalia.impl_dev_list;

public final class R_2 {
    /**
     * Private so the holder is never instantiated; all access goes through the static nested
     * classes.
     */
    private R_2() {
    }

    /**
     * Drawable ids; DataBinderMapperImpl reads none of them.
     */
    public static final class drawable {
        private drawable() {}

        public static int ic_dev_list_dev_setting = 2131232198;

        public static int ic_dev_list_dev_share = 2131232199;

        public static int ic_dev_list_important_notice = 2131232200;

        public static int ic_dev_list_important_notice_close = 2131232201;

        public static int ic_dev_list_update_dev = 2131232202;

        public static int icon_dev_list_fragment_search = 2131233181;

        public static int shape_prinodex_home_banner_rv_normal = 2131235167;

        public static int shape_prinodex_home_banner_rv_selected = 2131235168;
    }

    /**
     * View ids; unlike the bound layout ids, none of them appears in DataBinderMapperImpl's
     * tables.
     */
    public static final class id {
        private id() {}

        public static int banner_container = 2131296539;

        public static int bg_iv = 2131296554;

        public static int bottom_tv = 2131296579;

        public static int bt_check = 2131296609;

        public static int bt_share = 2131296629;

        public static int btn_cancel_search = 2131296654;

        public static int button_add = 2131296747;

        public static int button_ai_robot = 2131296748;

        public static int button_multi = 2131296753;

        public static int button_search = 2131296754;

        public static int cl_free_service_receive = 2131296958;

        public static int cl_info = 2131296984;

        public static int cl_remain_time = 2131297045;

        public static int close_iv = 2131297179;

        public static int device_control_view = 2131297381;

        public static int device_function_view = 2131297383;

        public static int device_tv = 2131297390;

        public static int display_info_ll = 2131297446;

        public static int floating_container = 2131297714;

        public static int fmv_main = 2131297740;

        public static int footer_ll = 2131297742;

        public static int help_tv = 2131297849;

        public static int img_no_dev = 2131298345;

        public static int iv_4g_corner = 2131298442;

        public static int iv_add = 2131298451;

        public static int iv_ap = 2131298472;

        public static int iv_ap_state = 2131298474;

        public static int iv_banner = 2131298482;

        public static int iv_camera = 2131298500;

        public static int iv_close = 2131298528;

        public static int iv_close_float_banner = 2131298532;

        public static int iv_close_system_msg = 2131298536;

        public static int iv_defence_state = 2131298557;

        public static int iv_dev_setting = 2131298568;

        public static int iv_dev_share = 2131298569;

        public static int iv_float_banner = 2131298615;

        public static int iv_from_share = 2131298624;

        public static int iv_garage_light = 2131298637;

        public static int iv_main_active = 2131298694;

        public static int iv_playback = 2131298763;

        public static int iv_pop_share = 2131298779;

        public static int iv_setting = 2131298863;

        public static int iv_update = 2131298913;

        public static int iv_vas_corner = 2131298915;

        public static int iv_weak_password = 2131298929;

        public static int l_ap = 2131298975;

        public static int layout_net_status_bar_top = 2131299053;

        public static int layout_search = 2131299081;

        public static int layout_title = 2131299088;

        public static int ll_defence_state = 2131299218;

        public static int ll_device = 2131299227;

        public static int ll_get_it = 2131299261;

        public static int ll_playback = 2131299348;

        public static int ll_system_msg = 2131299418;

        public static int lv_contact = 2131299508;

        public static int mPtrFrame = 2131299522;

        public static int msgLayout = 2131299597;

        public static int msg_riv = 2131299598;

        public static int net_status_bar_info_top = 2131299654;

        public static int net_status_bar_top = 2131299655;

        public static int nvr_infos_iv = 2131299701;

        public static int offline_ll = 2131299704;

        public static int play_iv = 2131299807;

        public static int pop_set_ll = 2131299826;

        public static int pop_share_ll = 2131299827;

        public static int progress_defence = 2131299931;

        public static int r_device_control = 2131300022;

        public static int r_mode = 2131300031;

        public static int rl_add_device = 2131300148;

        public static int rl_float_banner = 2131300190;

        public static int rl_loading = 2131300218;

        public static int rl_question = 2131300255;

        public static int rv_indicator = 2131300376;

        public static int search_dev = 2131300467;

        public static int shadow_iv = 2131300573;

        public static int share_and_set_ll = 2131300576;

        public static int signal_iv = 2131300597;

        public static int tag_dev_function_last_show_type = 2131300874;

        public static int tag_dev_function_vas_id = 2131300875;

        public static int tgv = 2131300935;

        public static int title = 2131300957;

        public static int title_tv = 2131300979;

        public static int tv_4g_message = 2131301030;

        public static int tv_ai_talk_message = 2131301051;

        public static int tv_confirm = 2131301162;

        public static int tv_free_receive = 2131301302;

        public static int tv_free_receive_tip = 2131301303;

        public static int tv_free_receive_tip_2 = 2131301304;

        public static int tv_name = 2131301448;

        public static int tv_offline = 2131301482;

        public static int tv_offline_time = 2131301483;

        public static int tv_playback = 2131301519;

        public static int tv_pop_share = 2131301524;

        public static int tv_remain_day_name = 2131301586;

        public static int tv_remain_days_tip = 2131301587;

        public static int tv_remain_hour_colon = 2131301588;

        public static int tv_remain_hour_tip = 2131301589;

        public static int tv_remain_min_colon = 2131301590;

        public static int tv_remain_min_tip = 2131301591;

        public static int tv_remain_sec_tip = 2131301592;

        public static int tv_setting = 2131301672;

        public static int tv_system_msg = 2131301720;

        public static int tv_vas_message = 2131301792;

        public static int tx_defence_state = 2131301873;

        public static int tx_mode_home = 2131301916;

        public static int tx_mode_office = 2131301917;

        public static int tx_mode_sleep = 2131301920;

        public static int user_icon = 2131302038;

        public static int v_banner = 2131302049;

        public static int v_normal = 2131302076;

        public static int v_selected = 2131302091;

        public static int view_more_info_iv = 2131302212;

        public static int vp2_banner = 2131302296;
    }

    /**
     * item_prinodex_home_banner_rv_normal, layout_dev_list_banner, layout_device_funtion and
     * prinodex_home_banner_rv are the layouts DataBinderMapperImpl binds. Renaming one of them also
     * means changing its "layout/<name>_0" tag strings there.
     */
    public static final class layout {
        /**
         * DataBinderMapperImpl copies these values in its static initializers. Reassigning a field
         * after that class has loaded leaves its lookup tables holding the old value.
         */
        private layout() {}

        /**
         * This layout is not in DataBinderMapperImpl's table. For it, as for every layout here
         * except the four bound ones, getDataBinder returns null and getLayoutId never returns its
         * id.
         */
        public static int dialog_add_device_success = 2131493167;

        public static int dialog_device_mode = 2131493208;

        public static int dialog_inquiry_nvr_info = 2131493226;

        public static int fragment_dev_list = 2131493369;

        public static int item_ad = 2131493525;

        public static int item_dev_normal = 2131493553;

        public static int item_new_msg = 2131493598;

        public static int item_no_dev = 2131493601;

        public static int item_refresh_ad = 2131493615;

        public static int item_search_no_dev = 2131493619;

        /**
         * DataBinderMapperImpl maps this id to local id 1 and to the tag
         * "layout/item_prinodex_home_banner_rv_normal_0".
         */
        public static int item_prinodex_home_banner_rv_normal = 2131493648;

        /**
         * DataBinderMapperImpl maps this id to local id 2 and to the tag
         * "layout/layout_dev_list_banner_0".
         */
        public static int layout_dev_list_banner = 2131493685;

        /**
         * DataBinderMapperImpl maps this id to local id 3 and to the tag
         * "layout/layout_device_funtion_0".
         */
        public static int layout_device_funtion = 2131493689;

        public static int layout_main_active_icon = 2131493735;

        /**
         * Despite the shared name prefix, this layout is not in DataBinderMapperImpl's table; only
         * prinodex_home_banner_rv is.
         */
        public static int layout_prinodex_home_banner_view = 2131493800;

        public static int pop_window_share_and_setting = 2131493946;

        public static int view_dev_list_guide = 2131494076;

        /**
         * DataBinderMapperImpl maps this id to local id 4 and to the tag
         * "layout/prinodex_home_banner_rv_0".
         */
        public static int prinodex_home_banner_rv = 2131494394;
    }
}
