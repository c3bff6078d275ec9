/*
 * Holds integer resource IDs for one Android module, grouped by resource kind in nested holder
 * classes that follow Android's R class layout: anim, attr, drawable, id, layout, raw, style and
 * styleable. No method does any work. Callers read the fields directly, for example to find a
 * view, inflate a layout or load a drawable. The one link between the groups is that
 * styleable.DeviceReadyView repeats the four attr values in a fixed order, and its index constants
 * point into that array. In this file the value ranges of the groups do not overlap and rise in
 * the order the classes appear, from anim (2130771982) up to style (2131953013).
 */
package com.landalia.compo_impl_config_net;

/**
 * Declared final with a private constructor, so R_2 is only a namespace for its nested classes.
 * Every field below is public static int and not final. Because of that, Java does not treat them
 * as constant expressions: reads happen at run time rather than being inlined into callers, the
 * values cannot be used as switch case labels or annotation arguments, and any code could reassign
 * them.
 */
public final class R_2 {
    /**
     * The only constructor is private and does nothing, so no instance of R_2 can be made outside
     * this class, and none is made inside it.
     */
    private R_2() {
    }

    /**
     * Two animation IDs with adjacent values: 2130771982 for the in animation and 2130771983 for
     * the out animation. Callers that need both look each one up by its own field, because neither
     * value is derived from the other anywhere in the code.
     */
    public static final class anim {
        public static int anim_ble_in_dialog = 2130771982;
        public static int anim_ble_out_dialog = 2130771983;

        /**
         * Each of the eight nested holders (anim, attr, drawable, id, layout, raw, style,
         * styleable) has this same empty private constructor, so none of them can be instantiated
         * from outside; they only carry static fields.
         */
        private anim() {
        }
    }

    /**
     * Custom attribute IDs. The same four numbers appear again, in this order, in
     * styleable.DeviceReadyView. If any value here changes, the matching array element must change
     * with it, or index lookups through that array will point at a different attribute than the
     * field name suggests.
     */
    public static final class attr {
        /**
         * 2130969969 is also element 0 of styleable.DeviceReadyView, and
         * DeviceReadyView_readyContent is 0, so the two stay in step.
         */
        public static int readyContent = 2130969969;
        /**
         * 2130969970 matches element 1 of DeviceReadyView, which DeviceReadyView_readyDescVisible
         * (1) addresses.
         */
        public static int readyDescVisible = 2130969970;
        /**
         * 2130969971 matches element 2 of DeviceReadyView, which DeviceReadyView_readyImage (2)
         * addresses.
         */
        public static int readyImage = 2130969971;
        /**
         * 2130969972 matches element 3 of DeviceReadyView, which DeviceReadyView_readyTitle (3)
         * addresses. These four attr values are consecutive, from 2130969969 to 2130969972.
         */
        public static int readyTitle = 2130969972;

        private attr() {
        }
    }

    /**
     * Drawable IDs, listed in name order with rising values from 2131231590 to 2131235340. The
     * values have gaps, so no entry's value can be computed from its neighbour's. For example,
     * ic_config_net_location_server is 2131232165 and the next entry, ic_config_net_plugged, is
     * 2131232167, not 2131232166.
     */
    public static final class drawable {
        /**
         * device_default_placeholder is the lowest drawable value here (2131231590), well below
         * the ic_config_* run that starts at 2131232136.
         */
        public static int device_default_placeholder = 2131231590;
        public static int ic_config_dev_dudu = 2131232136;
        public static int ic_config_net_4g = 2131232137;
        public static int ic_config_net_4g_check_success = 2131232138;
        public static int ic_config_net_4g_check_wait = 2131232139;
        public static int ic_config_net_4g_dev = 2131232140;
        public static int ic_config_net_5g_confirm = 2131232141;
        public static int ic_config_net_add_name = 2131232142;
        public static int ic_config_net_battery = 2131232143;
        public static int ic_config_net_battery_long_press_open = 2131232144;
        public static int ic_config_net_battery_selected = 2131232145;
        public static int ic_config_net_battery_slide_open = 2131232146;
        public static int ic_config_net_ble = 2131232147;
        public static int ic_config_net_bubble_triangle = 2131232148;
        public static int ic_config_net_by_4g = 2131232149;
        public static int ic_config_net_by_wifi = 2131232150;
        public static int ic_config_net_conect = 2131232151;
        public static int ic_config_net_conecting_phone = 2131232152;
        public static int ic_config_net_connect_line = 2131232153;
        public static int ic_config_net_default_img = 2131232154;
        public static int ic_config_net_dev_connecting = 2131232155;
        public static int ic_config_net_dev_logo = 2131232156;
        public static int ic_config_net_dudu = 2131232157;
        public static int ic_config_net_find_pwd_go = 2131232158;
        public static int ic_config_net_find_wifi_pwd = 2131232159;
        public static int ic_config_net_find_wifi_pwd_arrow = 2131232160;
        public static int ic_config_net_find_wifi_pwd_bg = 2131232161;
        public static int ic_config_net_light = 2131232162;
        public static int ic_config_net_light_tip = 2131232163;
        public static int ic_config_net_line = 2131232164;
        /**
         * The one-number gap mentioned above falls between this entry (2131232165) and the next
         * (2131232167). No field in this file holds 2131232166.
         */
        public static int ic_config_net_location_server = 2131232165;
        public static int ic_config_net_plugged = 2131232167;
        public static int ic_config_net_plugged_bulb_dev = 2131232168;
        public static int ic_config_net_plugged_connect_supply = 2131232169;
        public static int ic_config_net_plugged_selected = 2131232170;
        public static int ic_config_net_plugged_typec_supply = 2131232171;
        public static int ic_config_net_popup_triangle = 2131232172;
        public static int ic_config_net_ready_video_guide = 2131232173;
        public static int ic_config_net_reset_one = 2131232174;
        public static int ic_config_net_reset_three = 2131232175;
        public static int ic_config_net_reset_two = 2131232176;
        public static int ic_config_net_scan_bar_code = 2131232177;
        public static int ic_config_net_scan_tip = 2131232178;
        public static int ic_config_net_success_dev = 2131232179;
        public static int ic_config_net_success_dialog = 2131232180;
        public static int ic_config_net_success_four_g = 2131232181;
        public static int ic_config_net_success_vas = 2131232182;
        public static int ic_config_net_wifi = 2131232183;
        public static int ic_config_net_wifi_dev = 2131232184;
        /**
         * The ic_monitor_* entries jump to 2131232485 from 2131232184 just above, and
         * ic_monitor_light_off/on are 2131232518 and 2131232519. Neighbouring names therefore do
         * not imply neighbouring values.
         */
        public static int ic_monitor_delete = 2131232485;
        public static int ic_monitor_light_off = 2131232518;
        public static int ic_monitor_light_on = 2131232519;
        public static int ic_scan = 2131232754;
        public static int ic_scan_album = 2131232755;
        public static int icon_ble_add = 2131233015;
        public static int icon_ble_logo_white = 2131233016;
        public static int icon_bubble_blue_left = 2131233020;
        public static int icon_bubble_blue_right = 2131233021;
        public static int icon_bubble_blue_right_bottom = 2131233022;
        public static int icon_confirm_4g_flow = 2131233163;
        public static int icon_confirm_4g_switch = 2131233164;
        public static int icon_device_ready_sound = 2131233193;
        public static int icon_hotspot_add = 2131233337;
        public static int icon_line_add = 2131233385;
        public static int icon_location_permission = 2131233389;
        public static int icon_manual_input_4g_iccid = 2131233401;
        public static int icon_qrcode_add = 2131233456;
        public static int icon_ready_dudu = 2131233461;
        public static int icon_ready_power_line = 2131233462;
        public static int icon_ready_power_switch = 2131233463;
        public static int icon_reset_device_button = 2131233473;
        public static int icon_reset_device_key = 2131233474;
        public static int icon_reset_device_needle = 2131233475;
        public static int icon_scan_4g_iccid = 2131233485;
        public static int icon_scan_ble_empty = 2131233486;
        /**
         * select_battery_dev (2131234462) and select_plugged_dev (2131234533) are 71 apart even
         * though they sit next to each other in name order.
         */
        public static int select_battery_dev = 2131234462;
        public static int select_plugged_dev = 2131234533;
        /**
         * From here to the end of the drawable class, each shape_* entry is its own ID. Names that
         * differ only in their numeric parts are unrelated values, for example 2131235071 and
         * 2131235072 for the two radius_15 and radius_16 entries.
         */
        public static int shape_12_btm_radius_292976ff = 2131234826;
        public static int shape_16_radius = 2131234834;
        public static int shape_radius_12_black75 = 2131235069;
        public static int shape_radius_15_color_2976ff = 2131235071;
        public static int shape_radius_16_f0f0f0 = 2131235072;
        public static int shape_radius_22_white_stroke_e5e5e5 = 2131235077;
        public static int shape_radius_24_2976ff = 2131235078;
        public static int shape_radius_6_blue_2976ff = 2131235085;
        public static int shape_top_16_radius_f5f5f5 = 2131235129;
        public static int shape_top_radius_16_1c1c1c = 2131235131;
        /**
         * The two upate_* entries are consecutive (2131235330, 2131235331). update_pwd_hint, which
         * follows, is nine higher at 2131235340. Each must be referenced by its exact field name
         * as written here.
         */
        public static int upate_device_pwd_failure_image = 2131235330;
        public static int upate_device_pwd_successful_image = 2131235331;
        public static int update_pwd_hint = 2131235340;

        private drawable() {
        }
    }

    /**
     * View IDs, in name order with rising values from 2131296417 to 2131302330. They are non-final
     * ints, so code that chooses what to do by view ID has to compare with if/else or equals
     * checks rather than switch case labels. Fields that share a suffix but differ in prefix, such
     * as cl_ready_1, iv_ready_1 and tv_ready_1, are separate values and are never interchangeable.
     */
    public static final class id {
        public static int aivDevImg = 2131296417;
        public static int anim_auto_connect = 2131296461;
        public static int anim_scan_qrcode = 2131296464;
        public static int animation_connect = 2131296469;
        public static int animation_scan = 2131296470;
        public static int animation_view = 2131296471;
        public static int ap_rv = 2131296474;
        public static int back_btn = 2131296525;
        public static int bt_add = 2131296604;
        public static int bt_confirm = 2131296610;
        public static int btn_4g_flow_recharge = 2131296643;
        public static int btn_confirm_iccid = 2131296664;
        public static int btn_next = 2131296681;
        public static int buy_vas_btn = 2131296759;
        public static int c_title = 2131296767;
        public static int capture_crop_view = 2131296791;
        public static int capture_mask_bottom = 2131296792;
        public static int capture_scan_line = 2131296796;
        /**
         * The three card_config_by_* IDs are consecutive (2131296802, 2131296803, 2131296804), but
         * that adjacency is positional only. Nothing in this file links them beyond their values.
         */
        public static int card_config_by_ble = 2131296802;
        public static int card_config_by_line = 2131296803;
        public static int card_config_by_wifi = 2131296804;
        public static int card_first_check_net_error = 2131296805;
        public static int card_first_check_simcard_error = 2131296806;
        public static int cb_eye = 2131296823;
        public static int cb_show = 2131296838;
        public static int cl_animator = 2131296912;
        public static int cl_bottom = 2131296918;
        public static int cl_card_background = 2131296925;
        public static int cl_device_type = 2131296942;
        public static int cl_first_step = 2131296954;
        /**
         * From here through cl_g_permission_unlock there are nine cl_g_* IDs. Seven of their
         * suffixes (alarm_msg, monitor, playback, set_defence, shake_head, speak, unlock) repeat
         * under the iv_g_permission_* and tv_g_permission_* prefixes further down. Each of the
         * three prefixes has its own values: for example, cl_g_permission_monitor is 2131296965
         * and iv_g_permission_monitor is 2131298630.
         */
        public static int cl_g_changed_permission_info = 2131296962;
        public static int cl_g_permission_alarm_msg = 2131296963;
        public static int cl_g_permission_info = 2131296964;
        public static int cl_g_permission_monitor = 2131296965;
        public static int cl_g_permission_playback = 2131296966;
        public static int cl_g_permission_set_defence = 2131296967;
        public static int cl_g_permission_shake_head = 2131296968;
        public static int cl_g_permission_speak = 2131296969;
        public static int cl_g_permission_unlock = 2131296970;
        public static int cl_hint_title = 2131296977;
        public static int cl_hint_title_second = 2131296978;
        public static int cl_input_hint = 2131296987;
        public static int cl_input_iccid = 2131296988;
        public static int cl_light_tip = 2131296995;
        public static int cl_light_tip_second = 2131296996;
        public static int cl_no_qrcode = 2131297011;
        public static int cl_parent = 2131297021;
        public static int cl_play_sound = 2131297023;
        public static int cl_play_sound_second = 2131297024;
        /**
         * cl_ready_1, cl_ready_2, cl_ready_second_1 and cl_ready_second_2 are four consecutive
         * values (2131297040 to 2131297043). The iv_ready_* and tv_ready_* groups further down
         * repeat the same suffixes with their own, unrelated numbers.
         */
        public static int cl_ready_1 = 2131297040;
        public static int cl_ready_2 = 2131297041;
        public static int cl_ready_second_1 = 2131297042;
        public static int cl_ready_second_2 = 2131297043;
        public static int cl_root = 2131297049;
        public static int cl_scan_layout = 2131297053;
        public static int cl_t_changed_permission_info = 2131297068;
        /**
         * The numbered cl_t_permission_1 to 3 (2131297069 to 2131297071) line up by number with
         * iv_t_permission_1 to 3 and with the tv_t_permission_N_title and _details pairs below.
         * Only the number in each name ties them together; the values themselves are unrelated.
         */
        public static int cl_t_permission_1 = 2131297069;
        public static int cl_t_permission_2 = 2131297070;
        public static int cl_t_permission_3 = 2131297071;
        public static int cl_t_permission_info = 2131297072;
        public static int cl_title = 2131297078;
        public static int cl_type = 2131297081;
        public static int cl_wifi_name = 2131297094;
        public static int cl_wifi_pwd = 2131297095;
        public static int close_dialog_iv = 2131297178;
        public static int communication_ll = 2131297220;
        public static int config_cb = 2131297226;
        public static int confirm_4g_flow = 2131297231;
        public static int confirm_4g_fragment = 2131297232;
        public static int confirm_tv = 2131297235;
        /**
         * contactName and contactPwd use camel case while most IDs here use underscores. Both
         * forms are ordinary field names and must be written exactly as declared.
         */
        public static int contactName = 2131297239;
        public static int contactPwd = 2131297240;
        public static int content_msg_tv = 2131297246;
        public static int content_tv = 2131297254;
        public static int cpb_center = 2131297277;
        public static int ct_title = 2131297290;
        public static int ctv_title = 2131297292;
        public static int current_wifi_ll = 2131297295;
        public static int current_wifi_tv = 2131297296;
        public static int dcv_custom = 2131297332;
        public static int dev_custom = 2131297369;
        public static int dev_ready_type_title = 2131297370;
        public static int deviceName = 2131297378;
        public static int device_tv = 2131297390;
        public static int ed_input_iccid = 2131297489;
        public static int edit_clear_iv = 2131297491;
        public static int et_apn_name = 2131297545;
        public static int et_apn_password = 2131297546;
        public static int et_apn_user_name = 2131297547;
        public static int et_name = 2131297566;
        public static int et_pwd = 2131297575;
        public static int et_repwd = 2131297579;
        public static int et_wifi = 2131297594;
        public static int fcv_container = 2131297623;
        public static int first_battery_iv = 2131297639;
        public static int first_camera_iv = 2131297640;
        public static int first_line_iv = 2131297643;
        public static int first_reset_iv = 2131297645;
        public static int first_tip_tv = 2131297646;
        public static int first_tv = 2131297647;
        public static int fl_ap_config_fragment = 2131297672;
        public static int fl_fragment = 2131297680;
        public static int fl_root = 2131297696;
        public static int fsv_scan = 2131297772;
        public static int gw_wifi_iv = 2131297836;
        public static int header_img = 2131297842;
        public static int item_parent = 2131298412;
        public static int iv = 2131298419;
        public static int iv_add = 2131298451;
        public static int iv_ap_device = 2131298473;
        public static int iv_arrow = 2131298477;
        public static int iv_back = 2131298480;
        public static int iv_camera = 2131298500;
        public static int iv_check = 2131298513;
        public static int iv_clear = 2131298520;
        public static int iv_clear_apn_name = 2131298521;
        public static int iv_clear_pwd = 2131298525;
        public static int iv_clear_user_name = 2131298527;
        public static int iv_close = 2131298528;
        public static int iv_config_type = 2131298542;
        public static int iv_config_type_device = 2131298543;
        public static int iv_connect = 2131298549;
        public static int iv_connect_line = 2131298550;
        public static int iv_dev = 2131298561;
        public static int iv_dev_battery_ready_question = 2131298562;
        public static int iv_dev_head = 2131298563;
        public static int iv_dev_img = 2131298565;
        public static int iv_dev_logo = 2131298566;
        public static int iv_dev_plugged_ready_question = 2131298567;
        public static int iv_device = 2131298570;
        public static int iv_device_pwd = 2131298575;
        public static int iv_down_up = 2131298582;
        public static int iv_drop_down = 2131298588;
        public static int iv_dudu = 2131298589;
        public static int iv_first = 2131298614;
        public static int iv_forth = 2131298621;
        /**
         * The seven iv_g_permission_* values are consecutive (2131298629 to 2131298635), in the
         * same suffix order as the matching tv_g_permission_* run at 2131301310 to 2131301316.
         */
        public static int iv_g_permission_alarm_msg = 2131298629;
        public static int iv_g_permission_monitor = 2131298630;
        public static int iv_g_permission_playback = 2131298631;
        public static int iv_g_permission_set_defence = 2131298632;
        public static int iv_g_permission_shake_head = 2131298633;
        public static int iv_g_permission_speak = 2131298634;
        public static int iv_g_permission_unlock = 2131298635;
        public static int iv_grallery = 2131298639;
        public static int iv_init_pwd = 2131298660;
        public static int iv_line = 2131298684;
        public static int iv_location_hint = 2131298690;
        public static int iv_open_light = 2131298732;
        public static int iv_phone = 2131298749;
        public static int iv_pwd = 2131298800;
        /**
         * iv_qrCode (2131298803) and iv_qr_code (2131298804) differ only in letter case and an
         * underscore, but they are two distinct IDs. Using one in place of the other refers to a
         * different view.
         */
        public static int iv_qrCode = 2131298803;
        public static int iv_qr_code = 2131298804;
        public static int iv_question = 2131298807;
        public static int iv_ready_1 = 2131298811;
        public static int iv_ready_2 = 2131298812;
        public static int iv_ready_img = 2131298813;
        public static int iv_ready_second_1 = 2131298814;
        public static int iv_ready_second_2 = 2131298815;
        public static int iv_repwd = 2131298826;
        public static int iv_reset_button = 2131298828;
        public static int iv_reset_key = 2131298829;
        public static int iv_reset_needle = 2131298830;
        public static int iv_scan_ble_title = 2131298839;
        public static int iv_second = 2131298848;
        /**
         * iv_t_permission_1 to 3 are consecutive (2131298890 to 2131298892) and match
         * cl_t_permission_1 to 3 by number only.
         */
        public static int iv_t_permission_1 = 2131298890;
        public static int iv_t_permission_2 = 2131298891;
        public static int iv_t_permission_3 = 2131298892;
        public static int iv_third = 2131298894;
        public static int iv_tip = 2131298898;
        public static int iv_video = 2131298920;
        public static int iv_web = 2131298931;
        public static int iv_wifi_clear = 2131298940;
        public static int later_btn = 2131298997;
        /**
         * The layout_* entries in this block are view IDs inside the id class. They are not the
         * layout resource IDs held in the layout class, whose values start at 2131492923, so a
         * layout_* id value never equals a layout value.
         */
        public static int layout_battery_step = 2131299010;
        public static int layout_ble_config = 2131299014;
        public static int layout_bottom = 2131299015;
        public static int layout_config_by_4g = 2131299022;
        public static int layout_config_by_wifi = 2131299023;
        public static int layout_cut = 2131299026;
        public static int layout_line_config = 2131299048;
        public static int layout_plugged_step = 2131299065;
        public static int layout_ready_second_step = 2131299074;
        public static int layout_title = 2131299088;
        public static int layout_top = 2131299090;
        public static int layout_wifi_config = 2131299098;
        public static int line = 2131299116;
        public static int line_connect_iv = 2131299123;
        public static int ll_4g_advantage = 2131299154;
        public static int ll_5g_issue = 2131299155;
        public static int ll_authorize_mode = 2131299172;
        public static int ll_bottom = 2131299175;
        public static int ll_buy_vas = 2131299179;
        public static int ll_config_wifi_pwd = 2131299197;
        public static int ll_confirm = 2131299198;
        public static int ll_confirm_5g = 2131299199;
        public static int ll_confirm_step_success = 2131299203;
        public static int ll_connect = 2131299204;
        public static int ll_connecting = 2131299205;
        public static int ll_connecting_iv = 2131299206;
        public static int ll_content = 2131299207;
        public static int ll_default = 2131299216;
        public static int ll_default_layout = 2131299217;
        public static int ll_dev_ready_battery = 2131299224;
        public static int ll_dev_ready_plugged = 2131299225;
        public static int ll_device_dudu = 2131299228;
        public static int ll_light = 2131299288;
        public static int ll_light_not_flick = 2131299289;
        public static int ll_master = 2131299301;
        public static int ll_p = 2131299339;
        public static int ll_p2 = 2131299340;
        public static int ll_retry = 2131299371;
        public static int ll_search_wifi_pwd = 2131299388;
        public static int ll_server = 2131299394;
        public static int ll_server_info = 2131299395;
        public static int ll_upload_qrcode_bitmap = 2131299437;
        public static int ll_vas_advantage = 2131299441;
        public static int ll_web = 2131299449;
        public static int lottie_dudu = 2131299492;
        public static int lottie_first = 2131299493;
        public static int lottie_light = 2131299495;
        public static int lottie_second = 2131299498;
        public static int lottie_third = 2131299500;
        public static int lv_4g_icon = 2131299505;
        public static int lv_input_iccid_hint = 2131299510;
        public static int lv_scan = 2131299514;
        public static int lv_scan_iccid_hint = 2131299515;
        public static int lv_sound = 2131299517;
        public static int lv_sound_second = 2131299518;
        /**
         * This camel-case field sits among the underscore names at its place in the sort order and
         * is used like any other ID.
         */
        public static int mPtrFrame = 2131299522;
        public static int next_tv = 2131299666;
        public static int pb_load_progress = 2131299760;
        public static int qrcode_iv = 2131300014;
        public static int qrcode_off = 2131300015;
        public static int r_create_prompt = 2131300019;
        public static int r_create_pwd = 2131300020;
        public static int r_create_re_pwd = 2131300021;
        public static int r_device_pwd = 2131300024;
        public static int r_init_pwd_prompt = 2131300026;
        public static int reset_first_iv = 2131300114;
        public static int reset_second_iv = 2131300115;
        public static int reset_third_iv = 2131300116;
        public static int rl_et = 2131300188;
        public static int rl_img = 2131300200;
        public static int rl_item = 2131300204;
        public static int rl_title = 2131300287;
        public static int rv_device = 2131300355;
        public static int rv_devices = 2131300361;
        public static int safety_ll = 2131300413;
        public static int save = 2131300417;
        public static int scan_view = 2131300435;
        public static int scrollView = 2131300451;
        public static int second_battery_iv = 2131300476;
        public static int share_iv = 2131300581;
        public static int share_tv = 2131300588;
        public static int sound_fl = 2131300647;
        public static int sound_iv = 2131300648;
        public static int sound_tv = 2131300649;
        public static int sv_g_changed_permission_info = 2131300723;
        public static int sv_g_permission_info = 2131300724;
        public static int sv_t_changed_permission_info = 2131300756;
        public static int sv_t_permission_info = 2131300757;
        public static int temp = 2131300891;
        public static int text_tv = 2131300924;
        public static int title_config_result = 2131300968;
        public static int title_tv = 2131300979;
        public static int tl_title = 2131300983;
        public static int tv_4G_bind = 2131301028;
        public static int tv_4g_device = 2131301029;
        public static int tv_accept = 2131301033;
        public static int tv_add = 2131301042;
        public static int tv_apn_config_tips = 2131301076;
        public static int tv_authorize_mode = 2131301083;
        public static int tv_bell_device = 2131301094;
        public static int tv_btn_1 = 2131301112;
        public static int tv_btn_2 = 2131301113;
        public static int tv_buy_tip = 2131301118;
        public static int tv_cancel = 2131301123;
        public static int tv_changed_time = 2131301133;
        public static int tv_config_desc = 2131301156;
        public static int tv_config_type = 2131301159;
        public static int tv_confirm = 2131301162;
        public static int tv_confirm_change = 2131301163;
        public static int tv_connect = 2131301165;
        public static int tv_connect_tip = 2131301167;
        public static int tv_connect_wifi_tip = 2131301168;
        public static int tv_content = 2131301174;
        public static int tv_content_msg = 2131301177;
        public static int tv_dev_battery = 2131301204;
        public static int tv_dev_name = 2131301206;
        public static int tv_dev_plugged = 2131301207;
        public static int tv_device = 2131301213;
        /**
         * tv_deviceId (2131301214) and tv_device_id (2131301217) are separate IDs that differ only
         * in spelling style. tx_deviceId further down is a third, unrelated value (2131301876).
         */
        public static int tv_deviceId = 2131301214;
        public static int tv_device_dudu = 2131301216;
        public static int tv_device_id = 2131301217;
        public static int tv_device_ip = 2131301218;
        public static int tv_device_name = 2131301219;
        public static int tv_flow_lack_hint = 2131301291;
        public static int tv_fourg_hint_tip = 2131301300;
        /**
         * These seven tv_g_permission_* values line up suffix for suffix with iv_g_permission_*
         * and the cl_g_permission_* containers, and each prefix has its own numbers.
         */
        public static int tv_g_permission_alarm_msg = 2131301310;
        public static int tv_g_permission_monitor = 2131301311;
        public static int tv_g_permission_playback = 2131301312;
        public static int tv_g_permission_set_defence = 2131301313;
        public static int tv_g_permission_shake_head = 2131301314;
        public static int tv_g_permission_speak = 2131301315;
        public static int tv_g_permission_unlock = 2131301316;
        public static int tv_get_wifi_pwd_tip = 2131301319;
        public static int tv_hint = 2131301338;
        public static int tv_img_tip1 = 2131301359;
        public static int tv_img_tip2 = 2131301360;
        public static int tv_input_hint = 2131301363;
        public static int tv_invalid_invite = 2131301370;
        public static int tv_issue = 2131301380;
        public static int tv_later = 2131301391;
        public static int tv_left_option = 2131301394;
        public static int tv_light_tip_bottom = 2131301397;
        public static int tv_listen_fail = 2131301401;
        public static int tv_location_hint = 2131301406;
        public static int tv_master_info = 2131301417;
        public static int tv_near_device = 2131301449;
        public static int tv_no_device = 2131301458;
        public static int tv_no_line = 2131301460;
        public static int tv_no_qrcode = 2131301463;
        public static int tv_not_dudu = 2131301471;
        public static int tv_not_my_device = 2131301473;
        public static int tv_or = 2131301495;
        public static int tv_phone = 2131301506;
        public static int tv_qr_code = 2131301549;
        public static int tv_reConnect = 2131301559;
        public static int tv_ready_1 = 2131301560;
        public static int tv_ready_2 = 2131301561;
        public static int tv_ready_desc = 2131301562;
        public static int tv_ready_hint = 2131301563;
        public static int tv_ready_second_1 = 2131301564;
        public static int tv_ready_second_2 = 2131301565;
        public static int tv_ready_title = 2131301566;
        public static int tv_ready_title_second = 2131301567;
        public static int tv_remain_time = 2131301593;
        public static int tv_reset_tip = 2131301599;
        public static int tv_result_hint = 2131301601;
        public static int tv_retry = 2131301602;
        public static int tv_right_option = 2131301607;
        public static int tv_scan_bar_code = 2131301625;
        public static int tv_scan_iccid_hint = 2131301626;
        public static int tv_scan_qr_code_btn = 2131301628;
        public static int tv_scan_qr_code_hint = 2131301629;
        public static int tv_scan_title = 2131301631;
        public static int tv_search_wifi = 2131301641;
        public static int tv_seconds_hint = 2131301644;
        public static int tv_server_date = 2131301662;
        public static int tv_server_end_time = 2131301663;
        public static int tv_server_name = 2131301664;
        public static int tv_server_tip = 2131301665;
        public static int tv_setting = 2131301672;
        public static int tv_sim_network_more = 2131301683;
        public static int tv_stop_update = 2131301707;
        public static int tv_sub_title = 2131301708;
        /**
         * Each numbered permission item has a _details ID followed by a _title ID with the next
         * value, for example 2131301724 and 2131301725 for item 1. This repeats for items 2 and 3.
         */
        public static int tv_t_permission_1_details = 2131301724;
        public static int tv_t_permission_1_title = 2131301725;
        public static int tv_t_permission_2_details = 2131301726;
        public static int tv_t_permission_2_title = 2131301727;
        public static int tv_t_permission_3_details = 2131301728;
        public static int tv_t_permission_3_title = 2131301729;
        public static int tv_third_hint = 2131301738;
        public static int tv_tips = 2131301748;
        public static int tv_title = 2131301749;
        public static int tv_title_hint = 2131301751;
        public static int tv_to_monitor = 2131301756;
        public static int tv_top_up = 2131301766;
        public static int tv_vas_tip = 2131301793;
        public static int tv_vas_title = 2131301794;
        public static int tv_web_title = 2131301813;
        public static int tv_wifi_device = 2131301815;
        public static int tv_wifi_name = 2131301816;
        public static int tv_wifi_password = 2131301818;
        public static int tx_deviceId = 2131301876;
        public static int tx_init_pwd = 2131301902;
        public static int tx_title = 2131301982;
        public static int tx_wifi_require = 2131302001;
        /**
         * type_one, type_three and type_two are in alphabetical order, so their values
         * (2131302012, 2131302013, 2131302014) do not follow the numeric meaning of the words.
         * Here type_three is lower than type_two.
         */
        public static int type_one = 2131302012;
        public static int type_three = 2131302013;
        public static int type_two = 2131302014;
        public static int update_description = 2131302029;
        public static int update_state_iv = 2131302031;
        public static int v_dev_battery = 2131302056;
        public static int v_dev_plugged = 2131302057;
        public static int v_navigator = 2131302075;
        public static int v_status = 2131302095;
        public static int view = 2131302140;
        public static int view_bg_scan = 2131302150;
        public static int view_bottom = 2131302152;
        public static int view_bottom_capture = 2131302153;
        public static int view_device_btn = 2131302167;
        public static int view_left = 2131302197;
        public static int view_line = 2131302199;
        public static int view_line_1 = 2131302200;
        public static int view_line_2 = 2131302201;
        public static int view_mask = 2131302208;
        public static int view_pwd_line = 2131302232;
        public static int view_ready = 2131302233;
        public static int view_right = 2131302238;
        public static int view_second_line_bottom = 2131302244;
        public static int view_second_line_top = 2131302245;
        public static int view_third_line_top = 2131302258;
        public static int view_top_capture = 2131302262;
        public static int wifi_info_tv = 2131302324;
        public static int wifi_require_tv = 2131302325;
        public static int wifi_tip1_iv = 2131302327;
        public static int wifi_tip1_tv = 2131302328;
        public static int wifi_tip2_iv = 2131302329;
        public static int wifi_tip2_tv = 2131302330;

        private id() {
        }
    }

    /**
     * Layout resource IDs, from 2131492923 to 2131494390. The entries are in name order up to
     * view_config_second. The final entry does not follow that order but has the highest value.
     */
    public static final class layout {
        public static int activity_add_contact_next = 2131492923;
        public static int activity_ap_config = 2131492933;
        public static int activity_apn_config = 2131492936;
        public static int activity_apn_qrcode = 2131492937;
        public static int activity_auto_connect_dev_wifi = 2131492938;
        public static int activity_choose_config_type = 2131492946;
        public static int activity_choose_link_type = 2131492948;
        public static int activity_config_wifi = 2131492949;
        public static int activity_confirm_4g = 2131492950;
        public static int activity_confirm_4g_hint1 = 2131492951;
        public static int activity_confirm_4g_hint2 = 2131492952;
        public static int activity_confirm_connect_line = 2131492953;
        public static int activity_connect_ble = 2131492954;
        public static int activity_cut_image = 2131492957;
        public static int activity_dev_share_invite_info = 2131492961;
        public static int activity_device_ready = 2131492963;
        public static int activity_error_qrcode = 2131492966;
        public static int activity_input_4g_iccid = 2131492976;
        public static int activity_modify_device_pwd = 2131492992;
        public static int activity_modify_name = 2131492993;
        public static int activity_not_dudu = 2131493001;
        public static int activity_permission_changed_info = 2131493007;
        public static int activity_qrcode_config = 2131493015;
        public static int activity_receive_device_share = 2131493021;
        public static int activity_scan_ble = 2131493030;
        public static int activity_scan_qr_code = 2131493031;
        public static int activity_v_config_success = 2131493048;
        public static int activity_wait_config_type = 2131493052;
        public static int activity_wait_device_online = 2131493053;
        public static int activity_web_ready = 2131493054;
        public static int activity_wired_net_config = 2131493060;
        /**
         * The dialog_* layouts are not contiguous: dialog_add_success is 2131493168 and the next,
         * dialog_confirm_5g_wifi, is 2131493195.
         */
        public static int dialog_add_success = 2131493168;
        public static int dialog_confirm_5g_wifi = 2131493195;
        public static int dialog_netconfig_pre_permission = 2131493244;
        public static int dialog_scan_wifi_qrcode = 2131493271;
        public static int dialog_update_pwd = 2131493299;
        public static int dialog_wait_update_pwd = 2131493314;
        public static int dialog_with_image = 2131493317;
        /**
         * The fragment_* and item_* layout IDs below are separate from the view IDs in the id
         * class. For example, fragment_first_bind is 2131493383 while id.fl_fragment is
         * 2131297680.
         */
        public static int fragment_auto_ap_config = 2131493350;
        public static int fragment_change_config_result = 2131493353;
        public static int fragment_dev_share_invalid_invite_info = 2131493370;
        public static int fragment_dev_share_normal_invite_info = 2131493371;
        public static int fragment_first_bind = 2131493383;
        public static int fragment_manual_ap_config = 2131493399;
        public static int fragment_not_first_bind = 2131493417;
        public static int item_ap_device = 2131493530;
        public static int item_apn_mode = 2131493531;
        public static int item_ble_device = 2131493539;
        public static int item_device_name = 2131493556;
        public static int item_local_device = 2131493589;
        public static int item_no_ap_device = 2131493600;
        public static int item_sound_view = 2131493628;
        public static int item_sound_view_small = 2131493629;
        public static int layout_battery_dev_ready_first_step = 2131493669;
        public static int layout_config_type = 2131493678;
        public static int layout_dev_ready_second_step = 2131493686;
        public static int layout_dev_ready_type_title = 2131493687;
        public static int layout_device_connect = 2131493688;
        public static int layout_device_ready = 2131493690;
        public static int layout_plugged_dev_ready_first_step = 2131493762;
        public static int layout_scan_ble_empty = 2131493774;
        public static int list_item_line_no_device = 2131493816;
        public static int popup_window_charge_issue = 2131493948;
        public static int qrcode_dialog = 2131493997;
        public static int view_config_ble_first = 2131494068;
        public static int view_config_ble_second = 2131494069;
        public static int view_config_first = 2131494070;
        public static int view_config_line_first = 2131494071;
        public static int view_config_line_second = 2131494072;
        public static int view_config_notify_first = 2131494073;
        public static int view_config_notify_second = 2131494074;
        public static int view_config_second = 2131494075;
        /**
         * This name would sort between popup_window_charge_issue and qrcode_dialog, yet it comes
         * last. Its value, 2131494390, sits 315 above view_config_second (2131494075). Neither
         * name order nor value spacing can be assumed across the whole class.
         */
        public static int prinodex_dialog_scan_ble_devices = 2131494390;

        private layout() {
        }
    }

    /**
     * Raw resource IDs. This class holds a single field, with the value 2131820550.
     */
    public static final class raw {
        public static int du = 2131820550;

        private raw() {
        }
    }

    /**
     * Style IDs. The two values are 180 apart (2131952833 and 2131953013), and ble_dialog_anim and
     * transparentActivity are separate entries with nothing in this file linking them.
     */
    public static final class style {
        public static int ble_dialog_anim = 2131952833;
        public static int transparentActivity = 2131953013;

        private style() {
        }
    }

    /**
     * A styleable group for a custom view. The int array lists the attr IDs it accepts, and the
     * int fields that follow are positions in that array. Reading a styled attribute means taking
     * the array element at the given index. The array's order and the index constants must
     * therefore change together.
     */
    public static final class styleable {
        /**
         * The elements equal attr.readyContent, attr.readyDescVisible, attr.readyImage and
         * attr.readyTitle in that order (2130969969 to 2130969972). The field is a public,
         * non-final reference to a mutable array, so any caller holding it sees the same four
         * elements as every other caller.
         */
        public static int[] DeviceReadyView = {2130969969, 2130969970, 2130969971, 2130969972};
        /**
         * Index 0 selects 2130969969, the readyContent attribute. The four index constants run 0
         * to 3 and cover every element of the four-element array exactly once.
         */
        public static int DeviceReadyView_readyContent = 0;
        /**
         * Index 1 selects 2130969970, which is attr.readyDescVisible.
         */
        public static int DeviceReadyView_readyDescVisible = 1;
        /**
         * Index 2 selects 2130969971, which is attr.readyImage.
         */
        public static int DeviceReadyView_readyImage = 2;
        /**
         * Index 3 selects the last element, 2130969972, which is attr.readyTitle. A fifth
         * attribute would need a new array element and a new index constant of 4.
         */
        public static int DeviceReadyView_readyTitle = 3;

        private styleable() {
        }
    }
}
