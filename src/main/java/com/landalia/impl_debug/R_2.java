/*
 * Holds this module's resource id values, grouped by resource type into nested holder classes. The
 * activity, the fragment, the navigation builders and the binding mapper all read these values.
 * The fields are static but not final, so each reference reads the value at run time instead of
 * having it inlined as a constant.
 */
package com.landalia.impl_debug;

public final class R_2 {
    /**
     * Private constructor: the class only groups its nested holders and is never instantiated.
     */
    private R_2() {
    }

    /**
     * Ids of views, navigation destinations and navigation actions, all kept in this one holder.
     */
    public static final class id {
        public static int action_developerDetailFragment_to_developerWebConfigFragment = 2131296363;
        /**
         * Returned by ActionDeveloperFragmentToAutoUpdateFragment.getActionId.
         */
        public static int action_developerFragment_to_autoUpdateFragment = 2131296364;
        /**
         * Returned by ActionDeveloperFragmentToDeveloperDetailFragment.getActionId.
         */
        public static int action_developerFragment_to_developerDetailFragment = 2131296365;
        public static int atv_changed_permission_info = 2131296489;
        public static int atv_fellow_wechat_official_account = 2131296490;
        public static int atv_finish_all_activity = 2131296491;
        public static int atv_goto_developer_page = 2131296492;
        public static int atv_make_anr_crash = 2131296493;
        public static int atv_make_java_crash = 2131296494;
        public static int atv_make_native_crash = 2131296495;
        public static int atv_open_google_ad_inspector = 2131296496;
        public static int atv_open_my_ad_inspector = 2131296497;
        public static int atv_show_coins_dialog = 2131296498;
        public static int atv_start_feed_back_activity = 2131296499;
        public static int atv_start_weibo_hot_search = 2131296500;
        public static int atv_test_url_parser = 2131296501;
        public static int atv_third_points_info = 2131296502;
        public static int autoUpdateFragment = 2131296507;
        /**
         * The menu view whose click falls to the auto-update branch of DeveloperFragment.onClick.
         */
        public static int auto_update_tv = 2131296518;
        public static int back_btn = 2131296525;
        /**
         * A click on the view with this id makes DeveloperFragment finish its host activity.
         */
        public static int back_tv = 2131296530;
        public static int bt_apply = 2131296606;
        public static int bt_goto_webview = 2131296614;
        public static int bt_log_file_size = 2131296618;
        public static int bt_max_cache_duration = 2131296619;
        public static int bt_normal_cache_duration = 2131296621;
        public static int bt_release_server = 2131296623;
        public static int bt_save_ptz_time = 2131296625;
        public static int bt_tmp_save = 2131296632;
        public static int bt_use_default_test_server = 2131296636;
        public static int bt_verbose = 2131296637;
        public static int button_debug = 2131296750;
        public static int button_error = 2131296751;
        public static int button_info = 2131296752;
        public static int cl_goto_webview = 2131296971;
        public static int cl_log_file_size = 2131296997;
        public static int cl_max_cache_duration = 2131296998;
        public static int cl_normal_cache_duration = 2131297014;
        public static int cl_ptz_time = 2131297035;
        public static int clear_tv = 2131297163;
        /**
         * One of the four menu ids, with environment_set_tv, log_list_tv and log_set_tv, that
         * DeveloperFragment routes to the detail screen.
         */
        public static int crash_list_tv = 2131297278;
        public static int developerDetailFragment = 2131297371;
        public static int developerFragment = 2131297372;
        public static int developerWebConfigFragment = 2131297373;
        public static int developer_nav = 2131297374;
        public static int dialog_content = 2131297422;
        public static int dialog_content2 = 2131297423;
        public static int dialog_content3 = 2131297424;
        public static int edit_iv = 2131297495;
        public static int end_tv = 2131297533;
        public static int environment_set_tv = 2131297536;
        public static int et_index_host = 2131297558;
        public static int et_log_file_size = 2131297562;
        public static int et_max_cache_duration = 2131297564;
        public static int et_normal_cache_duration = 2131297567;
        public static int et_p2p_host = 2131297569;
        public static int et_ptz_time = 2131297574;
        public static int et_value_added_host = 2131297590;
        public static int et_webview_url = 2131297593;
        public static int fcv_debug_setting = 2131297624;
        public static int fcv_debug_tools = 2131297625;
        public static int fcv_server_config = 2131297627;
        /**
         * DeveloperActivity.onNavigateUp finds its NavController through the view with this id.
         */
        public static int fragment = 2131297757;
        public static int group_log_level = 2131297821;
        public static int iv_icon = 2131298657;
        public static int key_et = 2131298968;
        public static int ll_confirm_cancel = 2131299200;
        public static int ll_front = 2131299258;
        /**
         * Bound in DeveloperFragment.initView; a click navigates to the detail screen with this
         * row's text as title.
         */
        public static int log_list_tv = 2131299482;
        public static int log_set_tv = 2131299483;
        public static int recycleView = 2131300093;
        public static int rl_contact = 2131300168;
        public static int rl_count = 2131300172;
        public static int rl_develop_title = 2131300177;
        public static int rl_enable_snapshot = 2131300187;
        public static int rl_iot_mjpeg_encode = 2131300201;
        public static int rl_iot_monitor_player_debug = 2131300202;
        public static int rl_iot_monitor_video_player_debug = 2131300203;
        public static int rl_make_crash_after_app_start_5s = 2131300221;
        public static int rl_residue_count = 2131300263;
        public static int rl_success = 2131300281;
        public static int rl_title = 2131300287;
        public static int rv_choose = 2131300346;
        public static int save_tv = 2131300422;
        public static int seekBar = 2131300483;
        public static int set_tv = 2131300560;
        public static int start_tv = 2131300687;
        public static int status_tv = 2131300694;
        public static int sv = 2131300715;
        public static int sv_ad_sdk_test_server = 2131300716;
        public static int sv_enable_snapshot = 2131300722;
        public static int sv_helper_center_test_server = 2131300725;
        public static int sv_hw_decode = 2131300727;
        public static int sv_iot_debug_option = 2131300728;
        public static int sv_iot_video_debug_option = 2131300729;
        public static int sv_make_crash_after_app_start_5s = 2131300734;
        public static int sv_mjpeg_encode = 2131300735;
        public static int sv_msg_notice_test_server = 2131300738;
        public static int sv_paas_server = 2131300741;
        public static int sv_ql_player = 2131300745;
        public static int sv_sa_log = 2131300750;
        public static int sv_shake_to_get_log = 2131300753;
        public static int title_one_text = 2131300971;
        public static int title_three_text = 2131300977;
        public static int title_tv = 2131300979;
        public static int title_two_text = 2131300980;
        public static int tv_cancel = 2131301123;
        public static int tv_clear = 2131301141;
        public static int tv_confirm = 2131301162;
        public static int tv_contact = 2131301171;
        public static int tv_count = 2131301180;
        public static int tv_file_time = 2131301276;
        public static int tv_input_log_file_size = 2131301364;
        public static int tv_max_cache_duration = 2131301419;
        public static int tv_normal_cache_duration = 2131301469;
        public static int tv_residue_count = 2131301600;
        public static int tv_success_count = 2131301710;
        public static int tv_text = 2131301736;
        public static int tv_title = 2131301749;
        public static int value_et = 2131302106;
        public static int view_line = 2131302199;
        public static int waTv = 2131302302;

        /**
         * Each holder has a private constructor like this one, so none of them can be
         * instantiated.
         */
        private id() {
        }
    }

    /**
     * Layout ids; activity_debug, fragment_debug_setting, fragment_debug_tools and
     * fragment_server_config are the four that DataBinderMapperImpl maps to binding classes.
     */
    public static final class layout {
        /**
         * Its data-binding tag is "layout/activity_debug_0", which
         * DataBinderMapperImpl.getDataBinder compares against.
         */
        public static int activity_debug = 2131492958;
        /**
         * Set as the content view in DeveloperActivity.onCreate.
         */
        public static int activity_developer = 2131492962;
        public static int developer_item_crash_list = 2131493159;
        public static int developer_item_environment_set = 2131493160;
        public static int developer_item_log_list = 2131493161;
        public static int developer_item_log_set = 2131493162;
        public static int developer_preferences_set = 2131493163;
        public static int developer_title = 2131493164;
        public static int developer_tools = 2131493165;
        public static int dialog_choose_recycler = 2131493185;
        public static int fragment_auto_update = 2131493351;
        public static int fragment_debug_setting = 2131493365;
        public static int fragment_debug_tools = 2131493366;
        /**
         * Inflated by DeveloperFragment.onCreateView without attaching it to the container.
         */
        public static int fragment_developer = 2131493372;
        public static int fragment_developer_detail = 2131493373;
        public static int fragment_developer_web_config = 2131493374;
        public static int fragment_server_config = 2131493436;
        public static int prinodex_layout_toast_benefit_info = 2131494397;

        private layout() {
        }
    }

    /**
     * Navigation graph ids; developer_nav here holds a different value from the id of the same
     * name above, since each holder is its own namespace.
     */
    public static final class navigation {
        public static int developer_nav = 2131689472;

        private navigation() {
        }
    }

    /**
     * Style resource ids, kept in their own holder like the other resource types.
     */
    public static final class style {
        public static int debug_container_style = 2131952879;

        public static int debug_edit_style = 2131952881;

        public static int debug_title_style = 2131952882;

        public static int developer_content_style = 2131952884;

        public static int developer_style = 2131952885;

        public static int developer_title_style = 2131952886;

        private style() {
        }
    }
}
