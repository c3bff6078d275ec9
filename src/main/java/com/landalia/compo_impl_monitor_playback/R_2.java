/*
 * Holds the integer resource identifiers for drawables, view ids and layouts in three nested
 * holder classes. The playback binding classes read them: R_2.layout values name the layout to
 * inflate or bind, and R_2.id values map views in an inflated layout to binding slots. Every field
 * is a public static int without final, so none is a compile-time constant. That means no value
 * can serve as a switch case label. Any code could also reassign a value at runtime, which would
 * change what every later lookup through that field resolves to.
 */
package com.landalia.compo_impl_monitor_playback;

/**
 * Serves only as a namespace for the nested holders; it keeps no state of its own, and all access
 * goes through static fields.
 */
public final class R_2 {
    /**
     * The private constructor keeps the holder from being instantiated, since an instance would
     * expose nothing beyond the static fields.
     */
    private R_2() {
    }

    /**
     * Drawable resource identifiers; none of the binding classes in this document reads any of
     * them.
     */
    public static final class drawable {
        public static int icon_playback_aov = 2131233448;
        public static int select_play_status = 2131234527;
        public static int select_playback_title_color = 2131234531;
        public static int select_view_playback = 2131234559;

        /**
         * Private so the holder cannot be instantiated; the id and layout holders follow the same
         * pattern.
         */
        private drawable() {
        }
    }

    /**
     * View identifiers. ActivityVPlaybackBindingImpl keys its sViewsWithIds table on five of
     * these. Removing or renaming one of those five breaks that static initializer at compile
     * time. A value that no longer matches an id in the activity_v_playback layout leaves the
     * matching binding slot without its view.
     */
    public static final class id {
        public static int anim_snap = 2131296465;
        public static int cl_bottom = 2131296918;
        public static int cl_time_scroll = 2131297077;
        public static int dateRv = 2131297316;
        public static int ev_alarm_type = 2131297596;
        public static int event_scroll = 2131297601;
        public static int fast_time = 2131297620;
        public static int fl_land_time_parent = 2131297684;
        public static int fl_landscape_time_ruler_container = 2131297685;
        public static int fl_player_container = 2131297689;
        public static int fl_por_time_parent = 2131297692;
        public static int fl_por_time_ruler_container = 2131297693;
        /**
         * Registered as binding slot 3, which becomes ActivityVPlaybackBinding.fragmentContainer.
         */
        public static int fragment_container = 2131297762;
        public static int gesture_iv = 2131297794;
        public static int iv_back = 2131298480;
        public static int iv_cancel_download = 2131298502;
        public static int iv_confirm_download = 2131298546;
        public static int iv_divide = 2131298578;
        /**
         * Registered as binding slot 4, which becomes
         * ActivityVPlaybackBinding.ivDownloadPointBottom.
         */
        public static int iv_download_point_bottom = 2131298585;
        public static int iv_exit_activity = 2131298606;
        public static int iv_full_screen = 2131298627;
        public static int iv_half_screen = 2131298643;
        public static int iv_land_aov = 2131298675;
        public static int iv_land_back = 2131298676;
        public static int iv_panorama = 2131298744;
        public static int iv_play = 2131298755;
        public static int iv_play_pause = 2131298760;
        public static int iv_playback_fast = 2131298765;
        public static int iv_playback_mute = 2131298770;
        public static int iv_playback_record = 2131298771;
        public static int iv_playback_screenshot = 2131298772;
        public static int iv_playback_snap = 2131298774;
        public static int iv_por_aov = 2131298780;
        public static int iv_portrait_screen = 2131298781;
        public static int iv_record = 2131298817;
        public static int iv_refresh = 2131298822;
        public static int iv_sdcard_status = 2131298844;
        public static int iv_showMore = 2131298866;
        public static int iv_snap = 2131298869;
        public static int iv_three_cam_change = 2131298896;
        public static int iv_vertical_full_title = 2131298918;
        public static int layout_bottom = 2131299015;
        public static int layout_confirm_download = 2131299024;
        public static int layout_event = 2131299029;
        public static int layout_event_error_bottom = 2131299031;
        public static int layout_gesture_view = 2131299037;
        public static int layout_landscape_function_bar = 2131299047;
        public static int layout_no_event = 2131299056;
        public static int layout_no_sdcard = 2131299058;
        public static int layout_no_video = 2131299059;
        public static int layout_player = 2131299064;
        public static int layout_portrait_function_bar = 2131299068;
        public static int layout_ptr = 2131299069;
        public static int layout_right_function = 2131299076;
        public static int layout_root = 2131299077;
        public static int layout_sdcard_status = 2131299080;
        public static int layout_vas_benefits = 2131299094;
        public static int ll_cloud_tab = 2131299190;
        public static int ll_confirm_download_parent = 2131299202;
        public static int ll_date_parent = 2131299214;
        public static int ll_download = 2131299237;
        public static int ll_gesture_view = 2131299260;
        public static int ll_not_start_cloud_storage = 2131299326;
        public static int ll_playback_status = 2131299352;
        public static int ll_playback_tips = 2131299353;
        public static int ll_sdcard_tab = 2131299385;
        public static int ll_vertical_full_title = 2131299445;
        public static int llt_root = 2131299464;
        public static int play_back_fast_layout = 2131299805;
        /**
         * Registered as binding slot 2, which becomes ActivityVPlaybackBinding.playbackTitle.
         */
        public static int playback_title = 2131299817;
        public static int rl_buy = 2131300159;
        public static int rl_down = 2131300183;
        public static int rl_playback_timefilterbar = 2131300247;
        public static int rl_player_parent = 2131300249;
        public static int rl_screen_shot = 2131300269;
        public static int rv_event = 2131300369;
        public static int sl_tip = 2131300624;
        public static int tv_bug_now = 2131301114;
        public static int tv_cloud_playback = 2131301148;
        public static int tv_curtime = 2131301189;
        public static int tv_desc = 2131301200;
        public static int tv_download_list = 2131301233;
        public static int tv_download_red_point = 2131301236;
        public static int tv_eight_speed = 2131301246;
        public static int tv_filter_date = 2131301285;
        public static int tv_four_speed = 2131301299;
        public static int tv_insert_sdcard = 2131301368;
        public static int tv_no_sdcard = 2131301465;
        public static int tv_one_speed = 2131301486;
        public static int tv_operation = 2131301494;
        public static int tv_play_rate = 2131301517;
        public static int tv_playback_fast = 2131301520;
        public static int tv_playback_fast_landscape = 2131301521;
        public static int tv_playback_state = 2131301522;
        public static int tv_record_time = 2131301578;
        public static int tv_sdcard_playback = 2131301634;
        public static int tv_sdcard_status = 2131301635;
        public static int tv_title = 2131301749;
        public static int tv_two_speed = 2131301774;
        public static int tv_vertical_full_title = 2131301798;
        public static int tv_video_pro = 2131301800;
        public static int v_ai_definition_pop = 2131302045;
        public static int v_ai_progress = 2131302047;
        /**
         * Registered as binding slot 5, which becomes ActivityVPlaybackBinding.vNavigator.
         */
        public static int v_navigator = 2131302075;
        /**
         * Registered as binding slot 1, which becomes ActivityVPlaybackBinding.vStatus.
         */
        public static int v_status = 2131302095;
        public static int video_scroll = 2131302136;
        public static int view_cloud_playback = 2131302163;
        public static int view_container = 2131302164;
        public static int view_date_scroll = 2131302166;
        public static int view_land_fun = 2131302192;
        public static int view_land_rate = 2131302194;
        public static int view_line_f5f5f5 = 2131302203;
        public static int view_loading = 2131302205;
        public static int view_portrait_fun = 2131302230;
        public static int view_ruler = 2131302242;
        public static int view_sdcard_playback = 2131302243;
        public static int view_status = 2131302253;
        public static int view_video_status = 2131302276;

        private id() {
        }
    }

    /**
     * Layout identifiers. The binding classes pass these to ViewDataBinding.inflateInternal and to
     * the library's bind path, which tells the library which layout a view hierarchy belongs to.
     */
    public static final class layout {
        /**
         * Used by every inflate and bind overload of ActivityVPlaybackBinding to name the layout
         * being inflated or bound.
         */
        public static int activity_v_playback = 2131493049;
        public static int fast_linearlayout = 2131493331;
        /**
         * Plays the same role for every inflate and bind overload of FragmentLocalPlaybackBinding.
         */
        public static int fragment_local_playback = 2131493395;
        public static int fragment_v_playback = 2131493453;
        public static int fragment_v_sdcard_playback = 2131493454;
        public static int item_playback_common_right_function = 2131493604;
        public static int item_playback_land_function = 2131493605;
        public static int item_playback_port_bottom_function = 2131493608;
        public static int layout_confirm_down_load = 2131493680;
        public static int layout_empty_event = 2131493709;
        public static int layout_event = 2131493714;
        public static int layout_gesture_view = 2131493720;
        public static int layout_no_sdcard = 2131493748;
        public static int layout_no_video = 2131493749;
        public static int layout_playback_bottom = 2131493753;
        public static int layout_playback_land_function_view = 2131493756;
        public static int layout_playback_portrait_function_view = 2131493757;
        public static int layout_playback_status_view = 2131493758;
        public static int layout_playback_title = 2131493759;
        public static int layout_sdcard_status = 2131493776;
        public static int layout_vas_benefits = 2131493795;
        public static int view_playback_land_rate = 2131494095;
        public static int window_playback_rate = 2131494108;

        private layout() {
        }
    }
}
