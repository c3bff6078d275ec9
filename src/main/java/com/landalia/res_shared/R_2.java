package com.landalia.res_shared;

/**
 * Generated resource ids. The nested drawable class maps drawable resource names to their integer ids.
 */
public final class R_2 {
    /**
     * Every field in this class is public, static and not final. Under the Java rules only a final
     * field with a constant initializer is a compile-time constant, so callers read the current
     * value at run time instead of a copy baked into their own class files. The same rule means
     * these names cannot be used as case labels in a switch statement; compare them with if/else
     * instead.
     */
    public final static class drawable {
        /**
         * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte,
         * then entry index. For example, 2131233057 is 0x7F080921, which is package 0x7F, type
         * 0x08 and entry 0x0921. Every value in this class has the same upper half, 0x7F08, so
         * only the low 16 bits differ between drawables.
         */
        public static int icon_common_add_white = 2131233057;
        public static int icon_common_ai_robot = 2131233058;
        public static int icon_common_album_white = 2131233059;
        public static int icon_common_arrow_down_black = 2131233060;
        public static int icon_common_arrow_down_gray = 2131233061;
        public static int icon_common_arrow_down_white = 2131233062;
        public static int icon_common_arrow_right_black = 2131233063;
        public static int icon_common_arrow_right_gray = 2131233064;
        public static int icon_common_arrow_right_gray_white = 2131233065;
        public static int icon_common_back_black = 2131233066;
        public static int icon_common_back_white = 2131233067;
        public static int icon_common_bird_identify_normal = 2131233068;
        public static int icon_common_call_off_land = 2131233069;
        public static int icon_common_call_on_land = 2131233070;
        public static int icon_common_cancel_black = 2131233071;
        public static int icon_common_change_month_left_arrow = 2131233072;
        public static int icon_common_change_month_right_arrow = 2131233073;
        public static int icon_common_check_off = 2131233074;
        public static int icon_common_check_off_disable = 2131233075;
        public static int icon_common_check_on = 2131233076;
        public static int icon_common_check_on_disable = 2131233077;
        public static int icon_common_check_select_off = 2131233078;
        public static int icon_common_check_select_on = 2131233079;
        public static int icon_common_clear = 2131233080;
        public static int icon_common_close_black = 2131233081;
        public static int icon_common_close_white = 2131233082;
        public static int icon_common_confirm_black = 2131233083;
        public static int icon_common_confirm_black_disable = 2131233084;
        public static int icon_common_copy = 2131233085;
        public static int icon_common_delete = 2131233086;
        public static int icon_common_down_arrow_small_black = 2131233087;
        public static int icon_common_down_arrow_small_white = 2131233088;
        public static int icon_common_download_video = 2131233089;
        public static int icon_common_download_white = 2131233090;
        public static int icon_common_event_picture = 2131233091;
        public static int icon_common_event_video = 2131233092;
        public static int icon_common_expand_list = 2131233093;
        public static int icon_common_eye_black = 2131233094;
        public static int icon_common_eye_white = 2131233095;
        public static int icon_common_fold_list = 2131233096;
        public static int icon_common_four_por_big_small = 2131233097;
        public static int icon_common_free_4s = 2131233098;
        public static int icon_common_free_8s = 2131233099;
        public static int icon_common_full_screen = 2131233100;
        public static int icon_common_gray_close = 2131233101;
        public static int icon_common_gunball_placeholder = 2131233102;
        public static int icon_common_issue_small = 2131233103;
        public static int icon_common_more_black = 2131233104;
        public static int icon_common_more_white = 2131233105;
        public static int icon_common_mute_off = 2131233106;
        public static int icon_common_mute_off_land = 2131233107;
        public static int icon_common_mute_on = 2131233108;
        public static int icon_common_mute_on_land = 2131233109;
        public static int icon_common_next = 2131233110;
        public static int icon_common_next_disable = 2131233111;
        public static int icon_common_next_enable = 2131233112;
        public static int icon_common_picture_event = 2131233113;
        public static int icon_common_previous = 2131233114;
        public static int icon_common_previous_disable = 2131233115;
        public static int icon_common_previous_enable = 2131233116;
        public static int icon_common_question_error = 2131233117;
        public static int icon_common_quit_full = 2131233118;
        public static int icon_common_record_off = 2131233119;
        public static int icon_common_record_off_land = 2131233120;
        public static int icon_common_record_on = 2131233121;
        public static int icon_common_record_on_land = 2131233122;
        public static int icon_common_recycler_grid = 2131233123;
        public static int icon_common_recycler_linear = 2131233124;
        public static int icon_common_reduce_gray = 2131233125;
        public static int icon_common_reduce_white = 2131233126;
        public static int icon_common_refresh_connect = 2131233127;
        public static int icon_common_replay = 2131233128;
        public static int icon_common_selected_tick = 2131233129;
        public static int icon_common_setting_black = 2131233130;
        public static int icon_common_setting_white = 2131233131;
        public static int icon_common_share_video_img = 2131233132;
        public static int icon_common_show_more_down = 2131233133;
        public static int icon_common_show_more_up = 2131233134;
        public static int icon_common_snap = 2131233135;
        public static int icon_common_snap_land = 2131233136;
        public static int icon_common_snap_record = 2131233137;
        public static int icon_common_start_play = 2131233138;
        public static int icon_common_stop_play = 2131233139;
        public static int icon_common_stop_play_big = 2131233140;
        public static int icon_common_talk_off_land = 2131233141;
        public static int icon_common_talk_on_land = 2131233142;
        public static int icon_common_three_por_big_small = 2131233143;
        public static int icon_common_three_por_split = 2131233144;
        public static int icon_common_up_arrow_small_black = 2131233145;
        public static int icon_common_up_arrow_small_white = 2131233146;
        public static int icon_common_video_big_small = 2131233147;
        public static int icon_common_video_bisection = 2131233148;
        public static int icon_common_video_next = 2131233149;
        public static int icon_common_video_pause = 2131233150;
        public static int icon_common_video_play = 2131233151;
        public static int icon_common_video_previous = 2131233152;
        public static int icon_common_warning = 2131233153;
        public static int icon_common_wifi_1_black = 2131233154;
        public static int icon_common_wifi_2_black = 2131233155;
        public static int icon_common_wifi_3_black = 2131233156;
        public static int icon_common_wifi_signal_3 = 2131233157;
        public static int icon_common_window_bg = 2131233158;
        public static int icon_common_window_custom_server = 2131233159;
        public static int icon_common_window_error = 2131233160;
        /**
         * The order follows character codes, not word boundaries. "icon_common_window_error"
         * (2131233160) comes just before "icon_commone_event_radius_blue" (2131233161) because '_'
         * (0x5F) sorts below 'e' (0x65).
         */
        public static int icon_commone_event_radius_blue = 2131233161;
        /**
         * The values do not always go up in steps of one. Here 2131233161 is followed directly by
         * 2131233165. Never work out a neighbouring drawable's id by adding or subtracting an
         * offset; always read the named field.
         */
        public static int icon_connect_cable = 2131233165;
        public static int icon_connect_one = 2131233166;
        public static int icon_connect_third = 2131233167;
        public static int icon_connect_third_gray = 2131233168;
        public static int icon_connect_two = 2131233169;
        public static int icon_connect_wifi = 2131233170;
        public static int icon_connect_wifi_en = 2131233171;
        public static int icon_country = 2131233172;
        /**
         * Another jump: 2131233172 is followed by 2131233175. The entry indices leave holes like
         * this in several places further down, so a range check between two ids does not tell you
         * whether a name exists.
         */
        public static int icon_date = 2131233175;
        public static int icon_date_more = 2131233176;
        public static int icon_defence = 2131233178;
        public static int icon_delete = 2131233179;
        public static int icon_delete_red = 2131233180;
        public static int icon_dev_list_fragment_search_gray = 2131233182;
        public static int icon_device = 2131233185;
        public static int icon_device_call = 2131233186;
        public static int icon_device_call_press = 2131233187;
        public static int icon_device_fire = 2131233188;
        public static int icon_device_fire_press = 2131233189;
        public static int icon_device_head = 2131233190;
        public static int icon_device_hotspot = 2131233191;
        public static int icon_device_smoke = 2131233194;
        public static int icon_device_smoke_press = 2131233195;
        public static int icon_dialog_voice_add_sure = 2131233197;
        public static int icon_doorbell_alarm = 2131233198;
        public static int icon_doorbell_tip = 2131233199;
        public static int icon_down = 2131233200;
        public static int icon_download = 2131233201;
        public static int icon_download_black = 2131233202;
        public static int icon_drop_down_selected = 2131233203;
        public static int icon_editor_sensor_name = 2131233204;
        public static int icon_email = 2131233205;
        public static int icon_empty_image = 2131233206;
        /**
         * The event-type names come in enable/disable and black/white variants. Each variant has
         * its own id, so switching state means swapping one field for another, not changing a
         * value that is passed in.
         */
        public static int icon_event_type_animal_big_disable = 2131233211;
        public static int icon_event_type_animal_big_enable = 2131233212;
        public static int icon_event_type_animal_black = 2131233213;
        public static int icon_event_type_animal_white = 2131233214;
        public static int icon_event_type_baby_sdcard = 2131233217;
        public static int icon_event_type_bird_big_disable = 2131233223;
        public static int icon_event_type_bird_big_enable = 2131233224;
        public static int icon_event_type_bird_black = 2131233225;
        public static int icon_event_type_bird_white = 2131233226;
        public static int icon_event_type_lock = 2131233247;
        /**
         * "nuberplant" is the spelling the name uses. Code that refers to this field must use the
         * same spelling, or it will not compile.
         */
        public static int icon_event_type_nuberplant_big_disable = 2131233248;
        public static int icon_event_type_nuberplant_big_enable = 2131233249;
        public static int icon_event_type_nuberplant_black = 2131233250;
        public static int icon_event_type_nuberplant_gray = 2131233251;
        public static int icon_event_type_nuberplant_original = 2131233252;
        public static int icon_event_type_package_big_disable = 2131233254;
        public static int icon_event_type_package_big_enable = 2131233255;
        public static int icon_event_type_package_black = 2131233256;
        public static int icon_event_type_package_gray = 2131233257;
        public static int icon_event_type_package_original = 2131233258;
        public static int icon_event_type_squirrel_big_disable = 2131233275;
        public static int icon_event_type_squirrel_big_enable = 2131233276;
        public static int icon_event_type_squirrel_black = 2131233277;
        public static int icon_event_type_squirrel_white = 2131233278;
        public static int icon_expel_off = 2131233279;
        public static int icon_expel_on = 2131233280;
        public static int icon_expulsion = 2131233281;
        public static int icon_expulsion_p = 2131233282;
        public static int icon_face_to_face_share = 2131233283;
        public static int icon_face_to_face_share_p = 2131233284;
        public static int icon_feedback_dialog_close = 2131233285;
        public static int icon_feedback_success = 2131233287;
        public static int icon_fire_check = 2131233288;
        public static int icon_float_placeholder = 2131233290;
        public static int icon_four_battery = 2131233305;
        public static int icon_free_cloud = 2131233306;
        public static int icon_free_cloud_small = 2131233307;
        public static int icon_full = 2131233308;
        public static int icon_full_p = 2131233309;
        public static int icon_garage_light = 2131233315;
        public static int icon_garage_light_close = 2131233316;
        public static int icon_garage_light_close_p = 2131233317;
        public static int icon_garage_light_mode1 = 2131233318;
        public static int icon_garage_light_mode2 = 2131233319;
        public static int icon_garage_light_mode3 = 2131233320;
        public static int icon_garage_light_open = 2131233321;
        public static int icon_garage_light_open_p = 2131233322;
        public static int icon_gesture_close = 2131233323;
        public static int icon_gmail_email = 2131233325;
        public static int icon_gray_close = 2131233326;
        public static int icon_guid = 2131233330;
        public static int icon_raltara_qr_code = 2131233333;
        public static int icon_head = 2131233334;
        public static int icon_home = 2131233335;
        public static int icon_hotmail_email = 2131233336;
        public static int icon_human_select = 2131233338;
        public static int icon_human_shape_sign = 2131233339;
        public static int icon_human_unselect = 2131233340;
        public static int icon_ignore = 2131233341;
        public static int icon_ignore_p = 2131233342;
        public static int icon_images_choose = 2131233343;
        public static int icon_indicator = 2131233344;
        public static int icon_iot_call_bg_normal = 2131233345;
        public static int icon_iot_call_bg_select = 2131233346;
        public static int icon_iot_call_land_bg_normal = 2131233347;
        public static int icon_iot_call_land_bg_select = 2131233348;
        public static int icon_iot_talk_bg_enable = 2131233349;
        public static int icon_iot_talk_bg_normal = 2131233350;
        public static int icon_iot_talk_bg_press = 2131233351;
        public static int icon_iot_talk_land_bg_normal = 2131233352;
        public static int icon_iot_talk_land_bg_press = 2131233353;
        public static int icon_item_offline = 2131233354;
        public static int icon_keyboard_back = 2131233356;
        public static int icon_keyboard_close_select = 2131233357;
        public static int icon_keyboard_delete_unenable = 2131233358;
        public static int icon_keyboard_down = 2131233359;
        public static int icon_keyboard_full_screen = 2131233360;
        public static int icon_keyboard_half_screen = 2131233361;
        public static int icon_keyboard_no_message = 2131233362;
        public static int icon_keyboard_novip = 2131233363;
        public static int icon_keyboard_open_gurad = 2131233364;
        public static int icon_keyboard_replay = 2131233365;
        public static int icon_keyboard_select = 2131233366;
        public static int icon_keyboard_select_all = 2131233367;
        public static int icon_keyboard_select_down = 2131233368;
        public static int icon_keyboard_setting = 2131233369;
        public static int icon_keyboard_unselect = 2131233370;
        public static int icon_keyboard_vip = 2131233371;
        public static int icon_keyboard_window_delete = 2131233372;
        public static int icon_keyboard_window_select = 2131233373;
        public static int icon_l_garage_close = 2131233374;
        public static int icon_l_garage_open = 2131233375;
        public static int icon_large_pause = 2131233376;
        public static int icon_laser_dazzling = 2131233377;
        public static int icon_laser_off = 2131233378;
        public static int icon_laser_on = 2131233379;
        public static int icon_ligh_select = 2131233382;
        public static int icon_ligh_unselect = 2131233383;
        public static int icon_line = 2131233384;
        public static int icon_line_bottom = 2131233386;
        public static int icon_line_p = 2131233387;
        public static int icon_local_permission = 2131233388;
        public static int icon_lock = 2131233390;
        public static int icon_login_down = 2131233392;
        public static int icon_login_logo = 2131233394;
        public static int icon_login_rember = 2131233396;
        public static int icon_login_unrember = 2131233398;
        public static int icon_mall = 2131233400;
        public static int icon_modify_nickname = 2131233403;
        public static int icon_modify_nickname_p = 2131233404;
        public static int icon_more_p = 2131233409;
        public static int icon_msg_out_day = 2131233413;
        public static int icon_nearby_devices_permission = 2131233414;
        public static int icon_new1 = 2131233415;
        public static int icon_newer_course = 2131233416;
        public static int icon_newer_course_white = 2131233417;
        public static int icon_no_allow_alarm = 2131233418;
        public static int icon_no_choose = 2131233419;
        public static int icon_no_defence = 2131233420;
        public static int icon_no_msg = 2131233421;
        public static int icon_normal_thumb = 2131233422;
        public static int icon_not_open_cloud = 2131233423;
        public static int icon_official_website_and_community = 2131233427;
        public static int icon_offline = 2131233428;
        public static int icon_often_look = 2131233429;
        public static int icon_one_battery = 2131233430;
        public static int icon_open_voice = 2131233431;
        public static int icon_other_9 = 2131233434;
        public static int icon_out = 2131233435;
        public static int icon_paly_ap = 2131233436;
        public static int icon_pause = 2131233437;
        public static int icon_permission_configure = 2131233438;
        public static int icon_pet_check = 2131233439;
        public static int icon_pet_select = 2131233440;
        public static int icon_pet_unselect = 2131233441;
        public static int icon_phone = 2131233442;
        public static int icon_phone_login = 2131233443;
        public static int icon_photo_permission = 2131233444;
        public static int icon_picture_select = 2131233445;
        public static int icon_picture_unselect = 2131233446;
        public static int icon_play = 2131233447;
        public static int icon_playback_cloud = 2131233449;
        public static int icon_playback_mask = 2131233450;
        public static int icon_playback_playtime_indicator = 2131233451;
        public static int icon_ptz_check = 2131233452;
        public static int icon_ptz_reset = 2131233453;
        public static int icon_qq_email = 2131233455;
        public static int icon_qrcode_refresh = 2131233457;
        public static int icon_question_bg = 2131233458;
        public static int icon_question_mark = 2131233459;
        public static int icon_question_play = 2131233460;
        public static int icon_record_a = 2131233464;
        public static int icon_record_m = 2131233465;
        public static int icon_record_s = 2131233466;
        public static int icon_record_v = 2131233467;
        public static int icon_refuse_call = 2131233470;
        public static int icon_register = 2131233471;
        public static int icon_remove_alarm = 2131233472;
        public static int icon_right_arrow = 2131233476;
        public static int icon_right_blue = 2131233477;
        public static int icon_right_dialog_item_next = 2131233478;
        public static int icon_right_gray = 2131233479;
        public static int icon_rtsp_right_arrow = 2131233481;
        public static int icon_san_qr_code = 2131233482;
        public static int icon_save_area = 2131233483;
        public static int icon_save_area_disable = 2131233484;
        public static int icon_scan_divider = 2131233487;
        public static int icon_scan_info = 2131233488;
        public static int icon_scan_left_top = 2131233489;
        public static int icon_sdcard_error = 2131233490;
        public static int icon_sdcard_event_call = 2131233491;
        public static int icon_sdcard_event_car = 2131233492;
        public static int icon_sdcard_event_fire = 2131233493;
        public static int icon_sdcard_event_human = 2131233494;
        public static int icon_sdcard_event_picture = 2131233495;
        public static int icon_sdcard_event_smoke = 2131233496;
        public static int icon_search = 2131233497;
        public static int icon_search_no_dev = 2131233499;
        public static int icon_seekbar_record = 2131233500;
        public static int icon_seekbar_volume = 2131233501;
        public static int icon_select = 2131233502;
        public static int icon_set_tip = 2131233503;
        public static int icon_setting_edit_menu = 2131233504;
        public static int icon_share = 2131233507;
        public static int icon_share_success = 2131233509;
        public static int icon_sina_email = 2131233510;
        public static int icon_slice_add = 2131233511;
        public static int icon_slice_delete = 2131233512;
        public static int icon_slice_drag = 2131233513;
        public static int icon_slice_move = 2131233514;
        public static int icon_smart_baby_select = 2131233515;
        public static int icon_smart_baby_unselect = 2131233516;
        public static int icon_smart_bell_select = 2131233517;
        public static int icon_smart_bell_unselect = 2131233518;
        public static int icon_smart_call = 2131233519;
        public static int icon_smart_call_select = 2131233520;
        public static int icon_smart_car_select = 2131233521;
        public static int icon_smart_car_unselect = 2131233522;
        public static int icon_smart_detect_select = 2131233523;
        public static int icon_smart_detect_unselect = 2131233524;
        public static int icon_smart_fire_select = 2131233525;
        public static int icon_smart_fire_unselect = 2131233526;
        public static int icon_smart_human_select = 2131233531;
        public static int icon_smart_human_unselect = 2131233532;
        public static int icon_smart_pet_select = 2131233533;
        public static int icon_smart_pet_unselect = 2131233534;
        public static int icon_smart_smoke_select = 2131233535;
        public static int icon_smart_smoke_unselect = 2131233536;
        public static int icon_social_tools = 2131233537;
        public static int icon_social_tools_p = 2131233538;
        public static int icon_sound_wave = 2131233539;
        public static int icon_speak = 2131233540;
        public static int icon_switch_off = 2131233541;
        public static int icon_switch_on = 2131233542;
        public static int icon_switch_tip = 2131233543;
        public static int icon_sys_right_arrow = 2131233544;
        public static int icon_ten_year_home = 2131233545;
        public static int icon_ten_year_my = 2131233546;
        public static int icon_three_battery = 2131233547;
        public static int icon_thumb = 2131233548;
        public static int icon_time_period = 2131233549;
        public static int icon_title_blue = 2131233550;
        public static int icon_title_green = 2131233551;
        public static int icon_title_icon_ai_talk_disable = 2131233552;
        public static int icon_title_icon_ai_talk_enable = 2131233553;
        public static int icon_title_icon_cloud_disable = 2131233554;
        public static int icon_title_icon_cloud_enable = 2131233555;
        public static int icon_title_icon_flow_disable = 2131233556;
        public static int icon_title_icon_flow_enable = 2131233557;
        public static int icon_title_icon_phone_alarm_disable = 2131233558;
        public static int icon_title_icon_phone_alarm_enable = 2131233559;
        public static int icon_title_icon_smart_scan_disable = 2131233560;
        public static int icon_title_icon_smart_scan_enable = 2131233561;
        public static int icon_title_orange = 2131233562;
        public static int icon_title_red = 2131233563;
        public static int icon_two_battery = 2131233564;
        public static int icon_unselect = 2131233565;
        public static int icon_vas_guide1 = 2131233566;
        public static int icon_vas_guide2 = 2131233567;
        public static int icon_vehicle_marking = 2131233569;
        public static int icon_video_ai_definition = 2131233577;
        public static int icon_viewmode_auto = 2131233578;
        public static int icon_viewmode_close = 2131233579;
        public static int icon_viewmode_open = 2131233580;
        public static int icon_warning = 2131233581;
        public static int icon_week_no_selected = 2131233582;
        public static int icon_week_selected = 2131233583;
        public static int icon_wifi = 2131233584;
        public static int icon_wifi_delete = 2131233585;
        public static int icon_wifi_lock = 2131233586;
        public static int icon_wifi_permission = 2131233587;
        public static int icon_yahoo_email = 2131233588;
        public static int icon_prinodex_bird_similarity_land = 2131233592;
        public static int icon_prinodex_bird_similarity_por = 2131233593;
        public static int icon_prinodex_play_bar_ai_definition_enable = 2131233594;
        public static int icon_prinodex_play_bar_ai_definition_normal = 2131233595;
        /**
         * The "img_" names sort after every "icon_" name, so their ids are higher. At this point
         * the sequence jumps from 2131233595 to 2131233609.
         */
        public static int img_account = 2131233609;
        public static int img_add = 2131233610;
        public static int img_alarm1 = 2131233611;
        public static int img_alarm2 = 2131233612;
        public static int img_alarm_close_voice = 2131233613;
        public static int img_alarm_close_voice_p = 2131233614;
        public static int img_close = 2131233615;
        public static int img_close_p = 2131233616;
        public static int img_del_feedbackimg = 2131233617;
        public static int img_deployment = 2131233618;
        public static int img_deployment_p = 2131233619;
        public static int img_device = 2131233620;
        public static int img_df_ae_position = 2131233621;
        public static int img_df_ae_position_p = 2131233622;
        public static int img_disarm = 2131233623;
        public static int img_disarm_p = 2131233624;
        public static int img_drop_down = 2131233625;
        public static int img_feedback = 2131233626;
        public static int img_ftp = 2131233627;
        public static int img_help = 2131233628;
        public static int img_pir_hight = 2131233630;
        public static int img_pir_low = 2131233631;
        public static int img_pir_middle = 2131233632;
        public static int img_pir_super_hight = 2131233633;
        public static int img_pir_super_low = 2131233634;
        public static int img_preset_location_add = 2131233635;
        public static int img_pull = 2131233636;
        public static int img_steering_wheel = 2131233637;
        /**
         * From here on the names no longer start with "icon_" or "img_". They still take their
         * place in the same ascending order, so the ids keep increasing without restarting.
         */
        public static int increase_sound = 2131233638;
        public static int indicator_selected = 2131233642;
        public static int indicator_unselected = 2131233643;
        public static int infinite_data = 2131233644;
        public static int info_unregisted_iv = 2131233645;
        public static int init_pwd = 2131233647;
        /**
         * This is the largest value in the class: 2131233648, or 0x7F080B70. It is still below
         * Integer.MAX_VALUE (2147483647), so every id here is a positive int. Any code that stores
         * an id should keep the full 32-bit int, because narrowing it to a short or char would
         * lose the 0x7F08 upper half.
         */
        public static int init_pwd_small = 2131233648;
    }
}
