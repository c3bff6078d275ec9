/*
 * Holds Android resource ids as public static int fields, grouped by resource kind into nested
 * classes, with no logic beyond field initializers. Some fields carry a literal id and others copy
 * the id held by the matching field of R in this same package, and the drawable and string groups
 * mix both kinds. Callers read a field and pass the int to whatever resource lookup they use. The
 * styleable group pairs int arrays of attribute ids with index fields into those arrays. No field
 * is final, so any code can reassign one, and a read is never folded into a compile-time constant.
 */
package com.landalia.res_shared;

/**
 * Generated resource ids. The nested drawable class maps drawable resource names to their integer ids.
 */
public final class R_2 {
    /**
     * Fields up to init_pwd_small carry literal numbers, and every field after it copies from
     * R.drawable. A literal stays the same even if R's numbering moves, so it is correct only
     * while the packaged resources assign that same number to that name. An R-backed field always
     * follows R. Because none of these fields is final, none can serve as a case label in a switch
     * statement, so callers that choose among drawables have to compare with if and else instead.
     */
    public final static class drawable {
        /**
         * The icon_common run is contiguous. icon_common_add_white is 2131233057, each following
         * field adds one, and icon_common_window_error reaches 2131233160, which gives 104 fields
         * for 104 numbers. A literal inserted between two neighbours therefore has no unused
         * number beside it. It must carry the id the resources really assign, not the next
         * integer.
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
        /**
         * The black and white variants are two resources with adjacent ids, 2131233066 and
         * 2131233067. Switching colour means reading a different field, not changing a value on
         * one id.
         */
        public static int icon_common_back_black = 2131233066;
        public static int icon_common_back_white = 2131233067;
        public static int icon_common_bird_identify_normal = 2131233068;
        public static int icon_common_call_off_land = 2131233069;
        public static int icon_common_call_on_land = 2131233070;
        public static int icon_common_cancel_black = 2131233071;
        public static int icon_common_change_month_left_arrow = 2131233072;
        public static int icon_common_change_month_right_arrow = 2131233073;
        /**
         * The on or off and the disable parts of these names give four distinct ids, 2131233074 to
         * 2131233077, one for each combination of the two flags. For example, on plus disable
         * lands on icon_common_check_on_disable, 2131233077.
         */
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
        /**
         * Each _land entry is its own resource id, one above its plain sibling. For example,
         * icon_common_mute_off is 2131233106 and icon_common_mute_off_land is 2131233107. Choosing
         * the landscape image therefore means picking the other field.
         */
        public static int icon_common_mute_off = 2131233106;
        public static int icon_common_mute_off_land = 2131233107;
        public static int icon_common_mute_on = 2131233108;
        public static int icon_common_mute_on_land = 2131233109;
        /**
         * next, next_disable and next_enable are three separate ids, 2131233110 to 2131233112, and
         * the previous trio repeats the pattern at 2131233114 to 2131233116. Any code that toggles
         * state has to name the exact field for each state.
         */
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
        /**
         * These three level icons happen to be consecutive, 2131233154 to 2131233156. Other level
         * sets in this class are not consecutive, so an explicit mapping from level to field works
         * the same way regardless of how the numbers fall.
         */
        public static int icon_common_wifi_1_black = 2131233154;
        public static int icon_common_wifi_2_black = 2131233155;
        public static int icon_common_wifi_3_black = 2131233156;
        public static int icon_common_wifi_signal_3 = 2131233157;
        public static int icon_common_window_bg = 2131233158;
        public static int icon_common_window_custom_server = 2131233159;
        public static int icon_common_window_error = 2131233160;
        /**
         * The icon_commone prefix is spelled as written here, and references must use that exact
         * spelling. Its value, 2131233161, follows straight on from the icon_common run.
         */
        public static int icon_commone_event_radius_blue = 2131233161;
        /**
         * The numbering skips here: 2131233161 is followed by 2131233165. Literal values in this
         * class are ascending but not contiguous, and such a gap is not a pool of numbers free for
         * new entries.
         */
        public static int icon_connect_cable = 2131233165;
        public static int icon_connect_one = 2131233166;
        public static int icon_connect_third = 2131233167;
        public static int icon_connect_third_gray = 2131233168;
        public static int icon_connect_two = 2131233169;
        public static int icon_connect_wifi = 2131233170;
        public static int icon_connect_wifi_en = 2131233171;
        public static int icon_country = 2131233172;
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
         * The animal, bird, nuberplant, package and squirrel event types each get a _big_disable
         * and _big_enable pair here. Their selector_event_type_*_big namesakes near the end of
         * this class take R-backed ids. The groups are far apart numerically: animal starts at
         * 2131233211, bird at 2131233223 and squirrel at 2131233275.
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
         * nuberplant is spelled this way in all five drawables of this group and in
         * selector_event_type_nuberplant_big below. A search under any other spelling finds none
         * of them.
         */
        public static int icon_event_type_nuberplant_big_disable = 2131233248;
        public static int icon_event_type_nuberplant_big_enable = 2131233249;
        public static int icon_event_type_nuberplant_black = 2131233250;
        public static int icon_event_type_nuberplant_gray = 2131233251;
        public static int icon_event_type_nuberplant_original = 2131233252;
        /**
         * The package group has five members, from _big_disable 2131233254 to _original
         * 2131233258, while the animal and bird groups have four each. Code that loops over event
         * types cannot assume the same set of suffixes exists for every type.
         */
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
        /**
         * The battery icons sort by the spelled-out word, not by level: one is 2131233430, two is
         * 2131233564, three is 2131233547 and four is 2131233305. No offset arithmetic turns a
         * charge level into the right id, so each level must be mapped to its field by name.
         */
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
        /**
         * Its literal, 2131233333, falls between icon_guid at 2131233330 and icon_head at
         * 2131233334, which matches where it sits in the numeric order of this class.
         */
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
        /**
         * The icon_keyboard group runs without a gap from 2131233356 to 2131233373, eighteen
         * fields, with names in alphabetical order. As elsewhere, an entry's position in the
         * source carries no meaning beyond that sort.
         */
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
        /**
         * icon_ligh_select and icon_ligh_unselect are spelled as written, and they take the
         * adjacent ids 2131233382 and 2131233383.
         */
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
        /**
         * The icon_smart group pairs _select with _unselect for baby, bell, car, detect, fire,
         * human, pet and smoke. call is the exception: it has a plain icon_smart_call at
         * 2131233519 and icon_smart_call_select at 2131233520, with no _unselect. Code that builds
         * pairs by name has to handle that case.
         */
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
        /**
         * Numbering jumps from icon_smart_fire_unselect at 2131233526 to icon_smart_human_select
         * at 2131233531. Ids in a group like this cannot be counted off from its first member.
         */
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
        /**
         * For each feature named here, the _disable id comes one before _enable. For example,
         * ai_talk is 2131233552 disabled and 2131233553 enabled. The enabled state is a separate
         * field, not an offset a caller should add.
         */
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
        /**
         * These four icon_prinodex fields break the alphabetical order of the literal block. They
         * come after icon_yahoo_email, 2131233588, and carry higher numbers from 2131233592 up.
         * The ordering of the class is therefore not a reliable way to find a name.
         */
        public static int icon_prinodex_bird_similarity_land = 2131233592;
        public static int icon_prinodex_bird_similarity_por = 2131233593;
        public static int icon_prinodex_play_bar_ai_definition_enable = 2131233594;
        public static int icon_prinodex_play_bar_ai_definition_normal = 2131233595;
        /**
         * The img_ group restarts the numbering at 2131233609, well above the last icon_ literal
         * at 2131233595. Numeric closeness between two fields says nothing about whether they
         * belong together.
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
        /**
         * The pir images are sorted by spelling, not by level: hight is 2131233630, low is
         * 2131233631, middle is 2131233632, super_hight is 2131233633 and super_low is 2131233634.
         * Walking from low through middle to high gives 631, 632, 630, which is not monotone.
         */
        public static int img_pir_hight = 2131233630;
        public static int img_pir_low = 2131233631;
        public static int img_pir_middle = 2131233632;
        public static int img_pir_super_hight = 2131233633;
        public static int img_pir_super_low = 2131233634;
        public static int img_preset_location_add = 2131233635;
        public static int img_pull = 2131233636;
        public static int img_steering_wheel = 2131233637;
        public static int increase_sound = 2131233638;
        public static int indicator_selected = 2131233642;
        public static int indicator_unselected = 2131233643;
        public static int infinite_data = 2131233644;
        public static int info_unregisted_iv = 2131233645;
        /**
         * init_pwd_small at 2131233648 is the last literal drawable. Every field below takes its
         * value from the same-named field of R.drawable.
         */
        public static int init_pwd = 2131233647;
        public static int init_pwd_small = 2131233648;
        /**
         * This is where R-backed entries begin. Each one copies the int held by the R.drawable
         * field of the same name, so renaming or removing that R field stops this class from
         * compiling rather than leaving a stale number. R here is the class of that name in this
         * same package.
         */
        public static int battery_charge_completed_icon = R.drawable.battery_charge_completed_icon;
        public static int battery_in_charge_bg = R.drawable.battery_in_charge_bg;
        public static int battery_in_charge_bg_black = R.drawable.battery_in_charge_bg_black;
        public static int battery_in_charge_icon = R.drawable.battery_in_charge_icon;
        public static int battery_in_charge_icon_black = R.drawable.battery_in_charge_icon_black;
        public static int battery_in_charge_jack = R.drawable.battery_in_charge_jack;
        public static int battery_in_charge_jack_black = R.drawable.battery_in_charge_jack_black;
        public static int battery_state_bg = R.drawable.battery_state_bg;
        public static int battery_state_bg_black = R.drawable.battery_state_bg_black;
        /**
         * The numeric suffix _1 is part of the resource name and is not an index. No other
         * bg_checkbox variant appears in this class to be reached by changing the number.
         */
        public static int bg_checkbox_check_1 = R.drawable.bg_checkbox_check_1;
        public static int bg_checkbox_uncheck_1 = R.drawable.bg_checkbox_uncheck_1;
        public static int bg_corners_black30 = R.drawable.bg_corners_black30;
        public static int bg_device_offline = R.drawable.bg_device_offline;
        public static int bg_device_online = R.drawable.bg_device_online;
        /**
         * The mode backgrounds use home, out and sleep, while the mode_text strings below use
         * home, office and sleep. Code pairing the two by suffix has to map out to office.
         */
        public static int bg_mode_center_home = R.drawable.bg_mode_center_home;
        public static int bg_mode_center_out = R.drawable.bg_mode_center_out;
        public static int bg_mode_center_sleep = R.drawable.bg_mode_center_sleep;
        public static int bg_unselected_3 = R.drawable.bg_unselected_3;
        public static int bg_white_light_close = R.drawable.bg_white_light_close;
        public static int bg_white_light_off = R.drawable.bg_white_light_off;
        public static int bg_white_light_on = R.drawable.bg_white_light_on;
        public static int item_ap_link = R.drawable.item_ap_link;
        public static int checkbox_selected = R.drawable.checkbox_selected;
        public static int checkbox_up = R.drawable.checkbox_up;
        public static int config_device_success = R.drawable.config_device_success;
        public static int default_share_head = R.drawable.default_share_head;
        public static int dialog_record_normal = R.drawable.dialog_record_normal;
        public static int dialog_record_press = R.drawable.dialog_record_press;
        public static int flow_close = R.drawable.flow_close;
        public static int ic_dev_setting_error = R.drawable.ic_dev_setting_error;
        /**
         * These three pir drawables are independent of the five img_pir literals above. Each set
         * has its own ids, so switching from one set to the other means changing every reference.
         */
        public static int ic_dev_setting_pir_high = R.drawable.ic_dev_setting_pir_high;
        public static int ic_dev_setting_pir_low = R.drawable.ic_dev_setting_pir_low;
        public static int ic_dev_setting_pir_middle = R.drawable.ic_dev_setting_pir_middle;
        public static int ic_iot_radio = R.drawable.ic_iot_radio;
        public static int ic_right_arrow = R.drawable.ic_right_arrow;
        /**
         * signle is spelled this way in all three fields. They are R-backed, so their numeric
         * order follows R and not the 1 to 3 in the names.
         */
        public static int ic_wifi_signle_1 = R.drawable.ic_wifi_signle_1;
        public static int ic_wifi_signle_2 = R.drawable.ic_wifi_signle_2;
        public static int ic_wifi_signle_3 = R.drawable.ic_wifi_signle_3;
        public static int icon_163_email = R.drawable.icon_163_email;
        public static int icon_add = R.drawable.icon_add;
        public static int icon_bottom_no_choose = R.drawable.icon_bottom_no_choose;
        public static int iot_control = R.drawable.iot_control;
        public static int iot_control_pressed_add = R.drawable.iot_control_pressed_add;
        public static int iot_control_pressed_reduce = R.drawable.iot_control_pressed_reduce;
        public static int no_tf = R.drawable.no_tf;
        public static int pir_thum_max = R.drawable.pir_thum_max;
        public static int pir_thum_min = R.drawable.pir_thum_min;
        /**
         * The prinodex_ prefix appears on literal drawables above and on R-backed ones here.
         * Whether a field is literal or R-backed has to be checked field by field.
         */
        public static int prinodex_icon_alarm_dialog_sound_off = R.drawable.prinodex_icon_alarm_dialog_sound_off;
        public static int prinodex_icon_event_place_holder_big = R.drawable.prinodex_icon_event_place_holder_big;
        public static int rec_anim = R.drawable.rec_anim;
        public static int right_arrow = R.drawable.right_arrow;
        public static int seek_thumb_monitor = R.drawable.seek_thumb_monitor;
        public static int seek_thumb_monitor_p = R.drawable.seek_thumb_monitor_p;
        public static int seekto_left = R.drawable.seekto_left;
        public static int seekto_left_unselected = R.drawable.seekto_left_unselected;
        public static int seekto_right = R.drawable.seekto_right;
        public static int seekto_right_unselected = R.drawable.seekto_right_unselected;
        public static int selected_icon = R.drawable.selected_icon;
        /**
         * These five selectors match the five event types whose _big_disable and _big_enable
         * literals appear above. Only the selectors come from R.drawable.
         */
        public static int selector_event_type_animal_big = R.drawable.selector_event_type_animal_big;
        public static int selector_event_type_bird_big = R.drawable.selector_event_type_bird_big;
        public static int selector_event_type_nuberplant_big = R.drawable.selector_event_type_nuberplant_big;
        public static int selector_event_type_package_big = R.drawable.selector_event_type_package_big;
        public static int selector_event_type_squirrel_big = R.drawable.selector_event_type_squirrel_big;
        public static int selector_iot_control_zoom_big = R.drawable.selector_iot_control_zoom_big;
        public static int selector_iot_control_zoom_small = R.drawable.selector_iot_control_zoom_small;
        public static int selector_playback_bodydetect = R.drawable.selector_playback_bodydetect;
        public static int selector_playback_boxdetect = R.drawable.selector_playback_boxdetect;
        public static int selector_playback_doorbell = R.drawable.selector_playback_doorbell;
        public static int selector_playback_emergency = R.drawable.selector_playback_emergency;
        public static int selector_update_device_web_refresh_page = R.drawable.selector_update_device_web_refresh_page;
        /**
         * These drawables end in high, low and mid. The strings with the same stem end in
         * high_hint, low_hint and middle_hint, so one suffix cannot be used to derive both names.
         */
        public static int sensitivity_high = R.drawable.sensitivity_high;
        public static int sensitivity_low = R.drawable.sensitivity_low;
        public static int sensitivity_mid = R.drawable.sensitivity_mid;
        public static int shape_device_name_unselected = R.drawable.shape_device_name_unselected;
        public static int shape_round_blue_item = R.drawable.shape_round_blue_item;
        public static int shape_round_item = R.drawable.shape_round_item;
        public static int shape_round_item_selected = R.drawable.shape_round_item_selected;
        public static int shape_unregisted_default = R.drawable.shape_unregisted_default;
        public static int shape_unregisted_selected = R.drawable.shape_unregisted_selected;
        public static int shape_vas_tip_bg = R.drawable.shape_vas_tip_bg;
        public static int shape_video_text_bg = R.drawable.shape_video_text_bg;
        public static int share_delete = R.drawable.share_delete;
        public static int share_more = R.drawable.share_more;
        public static int smart_defence_default_bg = R.drawable.smart_defence_default_bg;
        public static int unselected_icon = R.drawable.unselected_icon;
        public static int upate_device_pwd_failure_image = R.drawable.upate_device_pwd_failure_image;
        public static int upate_device_pwd_successful_image = R.drawable.upate_device_pwd_successful_image;
        public static int update_pwd_hint = R.drawable.update_pwd_hint;
        public static int vas_next = R.drawable.vas_next;
        public static int water_logo = R.drawable.water_logo;
        /**
         * white_light_close exists both here and in the string class, as two separate fields with
         * separate ids. An unqualified name means nothing on its own, so each reference needs its
         * group, for example R_2.drawable.white_light_close.
         */
        public static int white_light_close = R.drawable.white_light_close;
        public static int white_light_off = R.drawable.white_light_off;
        public static int white_light_on = R.drawable.white_light_on;
        public static int zoom_direction_control_click_change_focus = R.drawable.zoom_direction_control_click_change_focus;
        public static int zoom_direction_control_move_to_bottomright = R.drawable.zoom_direction_control_move_to_bottomright;
        public static int zoom_direction_control_move_to_topleft = R.drawable.zoom_direction_control_move_to_topleft;
        /**
         * The last seven drawables break the alphabetical order kept by the R-backed entries above
         * them. Position in this class cannot be used to locate a name.
         */
        public static int shape_radius_16_white = R.drawable.shape_radius_16_white;
        public static int ic_iot_device_deleted = R.drawable.ic_iot_device_deleted;
        public static int ic_iot_reach_max_person = R.drawable.ic_iot_reach_max_person;
        public static int ic_iot_refresh = R.drawable.ic_iot_refresh;
        public static int shape_blue_bg = R.drawable.shape_blue_bg;
        public static int shape_8_speed = R.drawable.shape_8_speed;
        public static int shape_1_speed = R.drawable.shape_1_speed;
    }
    /**
     * The string class follows the same pattern as drawable. A few R-backed fields come first,
     * then a contiguous run of literals, then more R-backed fields.
     */
    public static final class string {
        /**
         * The private constructor stops anyone from creating an instance of this holder. Only its
         * static fields are read.
         */
        private string() {}
        /**
         * These four fields copy from R.string. The prinodex literals that follow them do not.
         */
        public static int device_set = R.string.device_set;
        public static int feed_back = R.string.feed_back;
        public static int get_success = R.string.get_success;
        public static int prinodex_kit_help_center = R.string.prinodex_kit_help_center;
        /**
         * The literal string run is contiguous. prinodex_modify_account is 2131891092 and each
         * following field adds one, up to prinodex_txt_squirrel_repelling_explan at 2131891203,
         * giving 112 fields for 112 numbers.
         */
        public static int prinodex_modify_account=2131891092;
        public static int prinodex_more_setting_offline=2131891093;
        public static int prinodex_more_setting_pin_code_setting=2131891094;
        public static int prinodex_msg_ai_definition_fail_dialog=2131891095;
        public static int prinodex_msg_center_alarm_anim=2131891096;
        /**
         * The alarm message strings cover anim, bird, package and squirrel, a different set from
         * the five event types among the drawables, which also include nuberplant.
         */
        public static int prinodex_msg_center_alarm_bird=2131891097;
        public static int prinodex_msg_center_alarm_package=2131891098;
        public static int prinodex_msg_center_alarm_squirrel=2131891099;
        public static int prinodex_msg_close_cloud_smart_guard_dialog=2131891100;
        public static int prinodex_msg_scan_page_ble_dialog=2131891101;
        public static int prinodex_multi_video_dev_close_camera_tip=2131891102;
        public static int prinodex_offline_push_content=2131891103;
        public static int prinodex_offline_push_title=2131891104;
        public static int prinodex_online_push_content=2131891105;
        public static int prinodex_online_push_title=2131891106;
        public static int prinodex_package_delivery=2131891107;
        public static int prinodex_package_delivery_tips=2131891108;
        public static int prinodex_permission_not_support_ptz=2131891109;
        /**
         * The pre_permission entries come in title and _desc pairs with adjacent ids. For example,
         * get_local is 2131891111 and get_local_desc is 2131891112.
         */
        public static int prinodex_pre_permission_dialog_title=2131891110;
        public static int prinodex_pre_permission_title_get_local=2131891111;
        public static int prinodex_pre_permission_title_get_local_desc=2131891112;
        public static int prinodex_pre_permission_title_local_service=2131891113;
        public static int prinodex_pre_permission_title_local_service_desc=2131891114;
        public static int prinodex_pre_permission_title_near_device=2131891115;
        public static int prinodex_pre_permission_title_near_device_desc=2131891116;
        public static int prinodex_push_msg_setting=2131891117;
        public static int prinodex_recording_setting_tips=2131891118;
        public static int prinodex_smart_alert_event_record_setting=2131891119;
        public static int prinodex_text_ai=2131891120;
        public static int prinodex_text_ai_definition=2131891121;
        public static int prinodex_text_btn_open_card_event_page=2131891122;
        public static int prinodex_text_camera_status_off=2131891123;
        public static int prinodex_text_change_wifi_pwd_reconfig=2131891124;
        public static int prinodex_text_config_wifi_pwd=2131891125;
        public static int prinodex_text_config_wifi_pwd_length=2131891126;
        public static int prinodex_text_device_use_to=2131891127;
        public static int prinodex_text_device_use_to_explanation=2131891128;
        public static int prinodex_text_event_record_no_interval=2131891129;
        public static int prinodex_text_feedback_add_description=2131891130;
        public static int prinodex_text_filter_wifi_tip=2131891131;
        public static int prinodex_text_free_experience=2131891132;
        public static int prinodex_text_free_experience_tag=2131891133;
        public static int prinodex_text_input_is_blank=2131891134;
        public static int prinodex_text_insert_wifi=2131891135;
        public static int prinodex_text_max_record_time=2131891136;
        public static int prinodex_text_min_event_interval=2131891137;
        public static int prinodex_text_no_event=2131891138;
        public static int prinodex_text_online_customer=2131891139;
        public static int prinodex_text_quickly_find_today_event=2131891140;
        public static int prinodex_text_scroll_event=2131891141;
        public static int prinodex_text_synchronize=2131891142;
        public static int prinodex_tip_click_open_camera=2131891143;
        public static int prinodex_tip_low_temperature=2131891144;
        public static int prinodex_tip_pin_code_dialog_msg=2131891145;
        public static int prinodex_tip_pin_code_set_passwd_content=2131891146;
        public static int prinodex_tip_vip_type_smart_scan=2131891147;
        public static int prinodex_title_break_event_dialog=2131891148;
        public static int prinodex_title_official_website_and_community=2131891149;
        public static int prinodex_title_pin_code_setting_activity=2131891150;
        /**
         * Each toast has separate success and failure or closed ids. For example,
         * prinodex_toast_opt_definition_fail is 2131891153 and
         * prinodex_toast_opt_definition_success is 2131891154.
         */
        public static int prinodex_toast_opt_ai_definition_closed=2131891151;
        public static int prinodex_toast_opt_ai_definition_success=2131891152;
        public static int prinodex_toast_opt_definition_fail=2131891153;
        public static int prinodex_toast_opt_definition_success=2131891154;
        public static int prinodex_turn_off_camera=2131891155;
        public static int prinodex_turn_on_camera=2131891156;
        public static int prinodex_txt_ai_definition_slow_frame=2131891157;
        public static int prinodex_txt_animal_appear=2131891158;
        public static int prinodex_txt_animal_delivery_tips=2131891159;
        public static int prinodex_txt_auto_change_workmode=2131891160;
        public static int prinodex_txt_auto_change_workmode_tips=2131891161;
        /**
         * The bird strings run without a gap from 2131891162 to 2131891176. latin_iname is spelled
         * as written.
         */
        public static int prinodex_txt_bird_appear=2131891162;
        public static int prinodex_txt_bird_classification=2131891163;
        public static int prinodex_txt_bird_delivery_tips=2131891164;
        public static int prinodex_txt_bird_distribution_area=2131891165;
        public static int prinodex_txt_bird_gen_length=2131891166;
        public static int prinodex_txt_bird_habitat=2131891167;
        public static int prinodex_txt_bird_identify=2131891168;
        public static int prinodex_txt_bird_interests_desc=2131891169;
        public static int prinodex_txt_bird_latin_iname=2131891170;
        public static int prinodex_txt_bird_migration_pattern=2131891171;
        public static int prinodex_txt_bird_name_source=2131891172;
        public static int prinodex_txt_bird_similarity=2131891173;
        public static int prinodex_txt_bird_song=2131891174;
        public static int prinodex_txt_bird_summon=2131891175;
        public static int prinodex_txt_bird_to_feedback=2131891176;
        public static int prinodex_txt_confirm_close=2131891177;
        public static int prinodex_txt_confirm_close_auto_workmode_tips=2131891178;
        public static int prinodex_txt_confirm_close_auto_workmode_title=2131891179;
        public static int prinodex_txt_dev_aov_status_no_sdcard=2131891180;
        public static int prinodex_txt_dev_battery_drain_need_charge=2131891181;
        public static int prinodex_txt_dev_call=2131891182;
        public static int prinodex_txt_dev_gesture_call=2131891183;
        public static int prinodex_txt_dev_gesture_ok=2131891184;
        public static int prinodex_txt_dev_gesture_palm=2131891185;
        public static int prinodex_txt_dev_key_call=2131891186;
        public static int prinodex_txt_dev_low_power_need_charge=2131891187;
        public static int prinodex_txt_download_bird_song=2131891188;
        public static int prinodex_txt_download_more_songs=2131891189;
        public static int prinodex_txt_empty_download_birdsong=2131891190;
        public static int prinodex_txt_find_wifi_pwd=2131891191;
        public static int prinodex_txt_free_trial=2131891192;
        public static int prinodex_txt_high_power_consumption_tips=2131891193;
        public static int prinodex_txt_high_power_consumption_title=2131891194;
        public static int prinodex_txt_interests_min_record_time=2131891195;
        public static int prinodex_txt_max_download_songs=2131891196;
        public static int prinodex_txt_more_info=2131891197;
        public static int prinodex_txt_no_bird=2131891198;
        public static int prinodex_txt_pay_interests=2131891199;
        public static int prinodex_txt_squirrel_appear=2131891200;
        public static int prinodex_txt_squirrel_delivery_tips=2131891201;
        public static int prinodex_txt_squirrel_repelling=2131891202;
        public static int prinodex_txt_squirrel_repelling_explan=2131891203;
        /**
         * zoom jumps to 2131891205 and skips 2131891204, the only break in the literal string run.
         */
        public static int zoom=2131891205;
        /**
         * The AA-prefixed names carry only a number, and their ids come from R.string. No field
         * here connects the number in a name to the text it resolves to.
         */
        public static int AA1169 = R.string.AA1169;
        public static int AA1957 = R.string.AA1957;
        public static int AA2016 = R.string.AA2016;
        public static int AA2057 = R.string.AA2057;
        public static int AA2058 = R.string.AA2058;
        public static int AA2122 = R.string.AA2122;
        public static int AA2176 = R.string.AA2176;
        public static int AA2221 = R.string.AA2221;
        public static int AA2222 = R.string.AA2222;
        public static int AA2235 = R.string.AA2235;
        public static int AA2240 = R.string.AA2240;
        public static int AA2241 = R.string.AA2241;
        public static int AA2242 = R.string.AA2242;
        public static int AA2243 = R.string.AA2243;
        public static int AA2244 = R.string.AA2244;
        public static int AA2245 = R.string.AA2245;
        public static int AA2247 = R.string.AA2247;
        public static int AA2259 = R.string.AA2259;
        public static int AA2261 = R.string.AA2261;
        public static int AA2354 = R.string.AA2354;
        public static int AA2487 = R.string.AA2487;
        public static int AA2535 = R.string.AA2535;
        public static int AA2567 = R.string.AA2567;
        public static int AA2574 = R.string.AA2574;
        public static int AA2580 = R.string.AA2580;
        public static int AA2581 = R.string.AA2581;
        /**
         * These five R-backed strings interrupt the first AA run, so AA names are not kept
         * together in this class.
         */
        public static int edit = R.string.edit;
        public static int is_defence = R.string.is_defence;
        public static int is_no_defence = R.string.is_no_defence;
        public static int no_search_wifi_list1 = R.string.no_search_wifi_list1;
        public static int open_location_permission = R.string.open_location_permission;
        /**
         * The AA names here are in text order, not numeric order. AA580 and AA991 come after
         * AA2985 and AA2986 because names are compared character by character, and 5 and 9 sort
         * after 2.
         */
        public static int AA2591 = R.string.AA2591;
        public static int AA2624 = R.string.AA2624;
        public static int AA2734 = R.string.AA2734;
        public static int AA2985 = R.string.AA2985;
        public static int AA2986 = R.string.AA2986;
        public static int AA580 = R.string.AA580;
        public static int AA991 = R.string.AA991;
        public static int account_no_exist = R.string.account_no_exist;
        public static int account_pwd_wrong = R.string.account_pwd_wrong;
        public static int add_quantity_upper_limit = R.string.add_quantity_upper_limit;
        public static int agree = R.string.agree;
        /**
         * The allarm_type fields stop at 1, 3, 4 and 5 with no 2. Building a field name from a
         * type number will find nothing for 2.
         */
        public static int alarm_type_md = R.string.alarm_type_md;
        public static int allarm_type1 = R.string.allarm_type1;
        public static int allarm_type3 = R.string.allarm_type3;
        public static int allarm_type4 = R.string.allarm_type4;
        public static int allarm_type5 = R.string.allarm_type5;
        public static int already_close = R.string.already_close;
        public static int already_master = R.string.already_master;
        public static int already_visitor = R.string.already_visitor;
        public static int area = R.string.area;
        public static int authority_gps2 = R.string.authority_gps2;
        public static int authority_storage2 = R.string.authority_storage2;
        public static int battery_low_alarm = R.string.battery_low_alarm;
        public static int before_user_pro = R.string.before_user_pro;
        public static int bind = R.string.bind;
        public static int btn_register = R.string.btn_register;
        public static int cancel_txt = R.string.cancel_txt;
        public static int change_email = R.string.change_email;
        public static int change_phone = R.string.change_phone;
        public static int change_work_mode = R.string.change_work_mode;
        public static int close = R.string.close;
        public static int close_rtsp = R.string.close_rtsp;
        public static int cloud_service_to_expire = R.string.cloud_service_to_expire;
        public static int configure_permisson_on_visitor = R.string.configure_permisson_on_visitor;
        public static int confirm = R.string.confirm;
        public static int confirm_accept_protocol = R.string.confirm_accept_protocol;
        public static int confirm_delete_all = R.string.confirm_delete_all;
        public static int confirm_delete_selected = R.string.confirm_delete_selected;
        public static int copy_success = R.string.copy_success;
        public static int crash_lists = R.string.crash_lists;
        public static int data_traffic_tips = R.string.data_traffic_tips;
        /**
         * defence, no_defence, is_defence and is_no_defence are four distinct strings with four
         * distinct ids. The is_ forms sit further up the class.
         */
        public static int defence = R.string.defence;
        public static int delete = R.string.delete;
        public static int delete_visitor_prompt2 = R.string.delete_visitor_prompt2;
        public static int device_info = R.string.device_info;
        public static int device_name_error = R.string.device_name_error;
        public static int device_pwd_format_error = R.string.device_pwd_format_error;
        public static int device_time_zone_same = R.string.device_time_zone_same;
        public static int door_alarm = R.string.door_alarm;
        public static int email_bind_account = R.string.email_bind_account;
        public static int email_format_error = R.string.email_format_error;
        public static int email_register = R.string.email_register;
        public static int email_used = R.string.email_used;
        public static int environment_variable = R.string.environment_variable;
        public static int failed_send_verification_code = R.string.failed_send_verification_code;
        public static int find_password = R.string.find_password;
        public static int frequently_try_again = R.string.frequently_try_again;
        public static int from_friend = R.string.from_friend;
        public static int go_for_renewal = R.string.go_for_renewal;
        public static int go_to_update_pwd_web_title = R.string.go_to_update_pwd_web_title;
        public static int guest_coming = R.string.guest_coming;
        public static int has_bound = R.string.has_bound;
        public static int have_select = R.string.have_select;
        public static int i_get_it = R.string.i_get_it;
        public static int ignore = R.string.ignore;
        public static int input_again = R.string.input_again;
        public static int input_countrycode = R.string.input_countrycode;
        public static int input_email = R.string.input_email;
        public static int input_new_pwd = R.string.input_new_pwd;
        public static int input_phone = R.string.input_phone;
        public static int input_vercode = R.string.input_vercode;
        public static int insufficient_permissions = R.string.insufficient_permissions;
        public static int is_latest_version = R.string.is_latest_version;
        public static int learn_more_info = R.string.learn_more_info;
        public static int limit_to_nickname = R.string.limit_to_nickname;
        public static int log_lists = R.string.log_lists;
        public static int log_record_count = R.string.log_record_count;
        public static int log_record_level = R.string.log_record_level;
        public static int logcat_variable = R.string.logcat_variable;
        public static int look_over_more_info = R.string.look_over_more_info;
        public static int low_voltage_alarm = R.string.low_voltage_alarm;
        public static int mac_address = R.string.mac_address;
        public static int mask_detection_tip = R.string.mask_detection_tip;
        public static int master_reset_device = R.string.master_reset_device;
        public static int message_center = R.string.message_center;
        /**
         * These three strings correspond by suffix to the id fields tx_mode_home, tx_mode_office
         * and tx_mode_sleep below. Only the drawable backgrounds use out instead of office.
         */
        public static int mode_text_home = R.string.mode_text_home;
        public static int mode_text_office = R.string.mode_text_office;
        public static int mode_text_sleep = R.string.mode_text_sleep;
        public static int monitor_people = R.string.monitor_people;
        public static int most_add_visitor = R.string.most_add_visitor;
        public static int name_length_beyond = R.string.name_length_beyond;
        public static int need_contrycode = R.string.need_contrycode;
        public static int new_app_version = R.string.new_app_version;
        public static int next_time = R.string.next_time;
        public static int no_choose = R.string.no_choose;
        public static int no_content = R.string.no_content;
        public static int no_defence = R.string.no_defence;
        public static int no_use = R.string.no_use;
        public static int not_empty = R.string.not_empty;
        public static int not_know = R.string.not_know;
        public static int now_go_to_add_again = R.string.now_go_to_add_again;
        public static int now_share_device = R.string.now_share_device;
        public static int now_update = R.string.now_update;
        public static int offline = R.string.offline;
        public static int offline_state = R.string.offline_state;
        public static int operator_error = R.string.operator_error;
        public static int other_was_checking = R.string.other_was_checking;
        public static int passwd_not_empty = R.string.passwd_not_empty;
        public static int password_error = R.string.password_error;
        public static int phone_bind_account = R.string.phone_bind_account;
        public static int phone_format_error = R.string.phone_format_error;
        public static int phone_number_used = R.string.phone_number_used;
        public static int phone_or_email_format_error = R.string.phone_or_email_format_error;
        /**
         * The pir mode strings cover high, low and middle. The img_pir drawables also have
         * super_hight and super_low, which have no matching string here.
         */
        public static int pir_mode_high = R.string.pir_mode_high;
        public static int pir_mode_low = R.string.pir_mode_low;
        public static int pir_mode_middle = R.string.pir_mode_middle;
        public static int pir_not_support = R.string.pir_not_support;
        /**
         * vedio and imagesee in these names are spelled as written.
         */
        public static int playback_download_failed = R.string.playback_download_failed;
        public static int playback_downloading_list_ing = R.string.playback_downloading_list_ing;
        public static int playback_downloading_list_lineup = R.string.playback_downloading_list_lineup;
        public static int playback_downloading_list_pause = R.string.playback_downloading_list_pause;
        public static int playback_imagesee_file_not_found = R.string.playback_imagesee_file_not_found;
        public static int playback_vedio_not_found = R.string.playback_vedio_not_found;
        public static int prinodex_login_area_not_match = R.string.prinodex_login_area_not_match;
        public static int prompt = R.string.prompt;
        public static int pwd_inconsistence = R.string.pwd_inconsistence;
        public static int quit_bind = R.string.quit_bind;
        public static int recieve = R.string.recieve;
        public static int record_failed = R.string.record_failed;
        public static int registering = R.string.registering;
        public static int reject = R.string.reject;
        public static int remote = R.string.remote;
        public static int repeate_not_set = R.string.repeate_not_set;
        public static int repeate_send = R.string.repeate_send;
        public static int select = R.string.select;
        public static int selecte_least_one = R.string.selecte_least_one;
        public static int send_email = R.string.send_email;
        public static int send_email_vercode = R.string.send_email_vercode;
        public static int sensitivity_high_hint = R.string.sensitivity_high_hint;
        public static int sensitivity_low_hint = R.string.sensitivity_low_hint;
        public static int sensitivity_middle_hint = R.string.sensitivity_middle_hint;
        public static int sensor = R.string.sensor;
        public static int set_pwd = R.string.set_pwd;
        public static int set_wifi_success = R.string.set_wifi_success;
        public static int share_a_camera_to_you = R.string.share_a_camera_to_you;
        public static int share_accept = R.string.share_accept;
        public static int share_device_invalid = R.string.share_device_invalid;
        public static int share_device_nowly = R.string.share_device_nowly;
        public static int share_type_not_support = R.string.share_type_not_support;
        public static int strong_retry = R.string.strong_retry;
        public static int sure_to_delete = R.string.sure_to_delete;
        public static int sure_to_empty = R.string.sure_to_empty;
        public static int sync_now = R.string.sync_now;
        public static int sync_time_zone = R.string.sync_time_zone;
        public static int sync_time_zone_hint = R.string.sync_time_zone_hint;
        public static int sync_time_zone_success = R.string.sync_time_zone_success;
        public static int sync_time_zone_tip = R.string.sync_time_zone_tip;
        public static int system_down = R.string.system_down;
        public static int think_again = R.string.think_again;
        /**
         * The weekday strings are sorted by spelling, fri, mon, sat, sun, thur, tue, wen, not in
         * weekday order. A loop over the days needs its own ordered list of fields.
         */
        public static int time_fri = R.string.time_fri;
        public static int time_mon = R.string.time_mon;
        public static int time_out_check_network = R.string.time_out_check_network;
        public static int time_sat = R.string.time_sat;
        public static int time_sun = R.string.time_sun;
        public static int time_thur = R.string.time_thur;
        public static int time_tue = R.string.time_tue;
        public static int time_wen = R.string.time_wen;
        public static int try_again = R.string.try_again;
        public static int update_device_pwd_nowly = R.string.update_device_pwd_nowly;
        public static int update_failed = R.string.update_failed;
        public static int update_pwd_failure_web_title = R.string.update_pwd_failure_web_title;
        public static int update_pwd_success_web_title = R.string.update_pwd_success_web_title;
        public static int user_phone_bind = R.string.user_phone_bind;
        public static int user_phone_register = R.string.user_phone_register;
        public static int user_policy = R.string.user_policy;
        public static int vercode_hassend = R.string.vercode_hassend;
        public static int verification_code_error = R.string.verification_code_error;
        public static int version_4G = R.string.version_4G;
        public static int vfcode_timeout = R.string.vfcode_timeout;
        public static int waiting_for_confirm = R.string.waiting_for_confirm;
        public static int watch_long_time = R.string.watch_long_time;
        /**
         * The string pair uses close and open, while the same-named drawables use close, off and
         * on. Code linking a text to an image has to map each one explicitly.
         */
        public static int white_light_close = R.string.white_light_close;
        public static int white_light_open = R.string.white_light_open;
        public static int wifi_pwd_error = R.string.wifi_pwd_error;
        /**
         * A second AA run begins here, separate from the first, with its own text ordering.
         */
        public static int AA2013 = R.string.AA2013;
        public static int AA2060 = R.string.AA2060;
        public static int AA2076 = R.string.AA2076;
        public static int AA2077 = R.string.AA2077;
        public static int AA2302 = R.string.AA2302;
        public static int AA2516 = R.string.AA2516;
        public static int AA2578 = R.string.AA2578;
        public static int AA2723 = R.string.AA2723;
        public static int AA2724 = R.string.AA2724;
        public static int AA2725 = R.string.AA2725;
        public static int AA3031 = R.string.AA3031;
        public static int AA3058 = R.string.AA3058;
        /**
         * The 4g-related strings here are all R-backed and sit next to unrelated names.
         */
        public static int config_net_by_4g = R.string.config_net_by_4g;
        public static int config_net_by_4g_desc = R.string.config_net_by_4g_desc;
        public static int config_success_4g_tip = R.string.config_success_4g_tip;
        public static int config_success_vas_content = R.string.config_success_vas_content;
        public static int credit_charge = R.string.credit_charge;
        public static int dev_connect_type_wifi_desc = R.string.dev_connect_type_wifi_desc;
        public static int free_cloud_image = R.string.free_cloud_image;
        public static int free_cloud_recording = R.string.free_cloud_recording;
        public static int insert_sim_into_device = R.string.insert_sim_into_device;
        public static int prinodex_apn_qrcode_tips_config = R.string.prinodex_apn_qrcode_tips_config;
        public static int prinodex_apn_qrcode_tips_config_success = R.string.prinodex_apn_qrcode_tips_config_success;
        public static int prinodex_apn_qrcode_tips_scan = R.string.prinodex_apn_qrcode_tips_scan;
        public static int second = R.string.second;
        public static int sim_card_error = R.string.sim_card_error;
        public static int talk_later = R.string.talk_later;
        public static int traffic_experience_card = R.string.traffic_experience_card;
        public static int device_id = R.string.device_id;
        public static int AA2234 = R.string.AA2234;
        public static int AA2271 = R.string.AA2271;
        public static int busy = R.string.busy;
        public static int connecting_video = R.string.connecting_video;
        public static int maximum_viewer = R.string.maximum_viewer;
        public static int play_loading = R.string.play_loading;
        public static int unshared_tips = R.string.unshared_tips;
        /**
         * AA2035 stands alone at the end, out of order with both AA runs.
         */
        public static int AA2035 = R.string.AA2035;
    }

    /**
     * All style ids are literals. They ascend with the names in plain character order, so
     * uppercase names come first: VoiceAddDialog is 2131952449, then add_dialog is 2131952807.
     */
    public static final class style {
        /**
         * The private constructor prevents instances, as in the other holders.
         */
        private style() {}
        public static int ActionSheetDialogAnimation=2131951617;
        public static int AlertDialogStyle=2131951620;
        public static int AnimationFade=2131951627;
        public static int AppBaseTheme=2131951628;
        public static int AppCompatTheme=2131951629;
        public static int AppTheme=2131951630;
        public static int BackgroundDim=2131951631;
        public static int ChooseScheduleDialog=2131951919;
        public static int CustomDarkModeTheme=2131951923;
        public static int CustomnewDialog=2131951924;
        public static int CustomnewInputDialog=2131951925;
        public static int Custprogress=2131951926;
        public static int DatePopWindowStyle=2131951928;
        /**
         * Dialog_Fullscreen starts with an uppercase letter, so it sorts among the capitalised
         * styles at 2131951937.
         */
        public static int Dialog_Fullscreen=2131951937;
        public static int IoTMonitorTheme=2131951946;
        public static int Linerlayout_center=2131951951;
        public static int Linerlayout_center_imageview=2131951952;
        public static int Linerlayout_center_text=2131951953;
        public static int MyDialogStyle=2131951990;
        public static int MyTranslucent=2131951996;
        public static int MyTranslucent2=2131951997;
        public static int NoAnimationDialog=2131951998;
        public static int NoBackGroundDialog=2131951999;
        public static int NotitleBarWithoutBg=2131952001;
        public static int PlaybackActivityTheme=2131952023;
        public static int ReceiveCallTheme=2131952055;
        public static int SystemDarkModeTheme=2131952114;
        public static int VoiceAddDialog=2131952449;
        public static int add_dialog=2131952807;
        public static int app_compat_translucent=2131952808;
        public static int average=2131952809;
        public static int base_appcompat_style=2131952810;
        public static int bg_item_title=2131952812;
        public static int bg_set_white_itme=2131952813;
        public static int bg_setting_white_itme=2131952814;
        public static int bg_sys_itme=2131952815;
        public static int bg_sys_itme_bottom=2131952816;
        public static int bg_sys_itme_top=2131952817;
        public static int bg_title_black=2131952818;
        public static int bg_title_black_fit=2131952819;
        public static int bg_title_blue=2131952820;
        public static int bg_title_white=2131952821;
        public static int bg_white_itme=2131952822;
        public static int bg_white_itme_other=2131952823;
        public static int bg_white_itme_radio=2131952824;
        public static int bg_white_itme_seekbar=2131952825;
        public static int black_text_style=2131952832;
        public static int blue_button_style=2131952834;
        public static int bottom_dialog=2131952838;
        public static int btn_ap_mode=2131952839;
        public static int btn_back_title_white=2131952840;
        public static int btn_clearstyle=2131952841;
        public static int button_back_title_gray=2131952842;
        public static int button_back_title_white=2131952843;
        public static int button_blue_style=2131952844;
        public static int button_bottom_small_style=2131952845;
        public static int button_bottom_style=2131952846;
        public static int button_red_style=2131952847;
        public static int button_style=2131952848;
        public static int button_white_style=2131952849;
        public static int calendarViewTheme=2131952851;
        public static int calling_accept=2131952852;
        public static int calling_hangup=2131952853;
        public static int chat_content_date_style=2131952855;
        public static int chat_text_date_style=2131952856;
        public static int chat_text_name_style=2131952857;
        public static int choose_add_style=2131952858;
        public static int cloud_privilege=2131952859;
        public static int config_net_blue_button_style=2131952872;
        public static int dark_dialog=2131952878;
        /**
         * device_info and device_info_name exist as styles, and device_info also exists in the
         * string class. Each group keeps its own separate id.
         */
        public static int device_info=2131952887;
        public static int device_info_name=2131952888;
        public static int dialog=2131952890;
        public static int dialog_add_record=2131952891;
        public static int dialog_big_radius=2131952892;
        public static int dialog_blue_txt_button_style=2131952893;
        public static int dialog_gary_txt_button_style=2131952895;
        public static int dialog_normal=2131952897;
        public static int dialog_normal_transparency=2131952898;
        public static int dialog_up_down=2131952899;
        public static int download_progress_style=2131952901;
        public static int editext_gray=2131952902;
        public static int editext_style=2131952903;
        public static int et_horizontal_fill_white=2131952904;
        public static int feedback_content_style=2131952905;
        public static int feedback_title_style=2131952906;
        public static int gray_text_style=2131952913;
        public static int guide_view=2131952914;
        public static int guidepage=2131952915;
        public static int hand_add=2131952917;
        public static int image_back=2131952918;
        public static int image_back_blackbg=2131952919;
        public static int imagview_right_raw=2131952920;
        public static int item_device_icon_style=2131952921;
        public static int item_smartdefence_ll=2131952922;
        public static int item_smartdefence_tv=2131952923;
        public static int left_icon=2131952925;
        public static int ll_my_pas=2131952926;
        public static int ll_withdivider=2131952927;
        public static int ll_withdivider_black=2131952928;
        public static int login_theme=2131952929;
        public static int logo_theme=2131952930;
        public static int multiStyle=2131952933;
        public static int net_config_step=2131952934;
        public static int net_config_step_tip=2131952935;
        public static int new_reminder=2131952936;
        public static int no_actionbar_theme=2131952937;
        public static int normal_bold_text=2131952938;
        public static int normal_round_blue_button_style=2131952939;
        public static int normaldialog=2131952940;
        public static int playback_theme=2131952943;
        public static int pop_add=2131952944;
        public static int popdown_center=2131952945;
        public static int popdown_left=2131952946;
        public static int popdown_right=2131952947;
        public static int popdown_up=2131952948;
        public static int popupAnim=2131952949;
        public static int popup_center=2131952950;
        public static int popup_left=2131952951;
        public static int popup_right=2131952952;
        public static int popwindow_anim_style=2131952953;
        public static int ptv_right_style=2131952954;
        public static int radiobutton_item=2131952955;
        public static int relativelayout_modify_nostoke=2131952957;
        public static int reminder_red_point=2131952958;
        /**
         * right_arrow also exists in the drawable class, with a different id. A reference needs
         * the nested class as well as the name.
         */
        public static int right_arrow=2131952959;
        public static int rl_screenshot_delete=2131952960;
        public static int screenshot_style=2131952961;
        public static int shape_14_dialog=2131952969;
        public static int shape_top_14_dialog=2131952970;
        public static int shape_top_14_f5f5f5_dialog=2131952971;
        public static int shape_top_16_dialog=2131952972;
        public static int spanstyletext=2131952973;
        public static int spanstyletitlehome=2131952974;
        public static int spanstyletitleoffice=2131952975;
        public static int spanstyletitlesleep=2131952976;
        public static int speak_view=2131952977;
        public static int style_gride_item=2131952979;
        public static int sys_right_arrow=2131952982;
        /**
         * The digits and letters in names like this are part of the name only. The id is
         * 2131952987 and nothing else is derived from the name.
         */
        public static int text_90000000_16=2131952987;
        public static int text_90000000_20_hyqh65=2131952990;
        public static int text_device_mode=2131952991;
        public static int text_din=2131952992;
        public static int text_item_title=2131952995;
        public static int text_middle_set=2131952996;
        public static int text_normal=2131952997;
        public static int text_normal_title=2131952998;
        public static int text_set=2131952999;
        public static int text_set_item=2131953001;
        public static int title_blue_back_button=2131953007;
        public static int title_pop_style=2131953008;
        public static int title_textview_style=2131953009;
        public static int translucent=2131953011;
        public static int translucent_compact=2131953012;
        public static int transparent_dialog=2131953014;
        public static int tv_bottomline_style=2131953015;
        public static int tx_content_remind=2131953016;
        public static int tx_title_black=2131953017;
        public static int tx_title_light_black=2131953018;
        public static int tx_title_white=2131953019;
        public static int txt_right_title=2131953020;
        public static int unregisted_checkbox=2131953021;
        public static int unregisted_tip=2131953022;
        public static int unregisted_tip_textview=2131953023;
        public static int upsdkDlDialog=2131953025;
        public static int view_bottom_placeholder=2131953026;
        public static int view_divider_line_style=2131953027;
        /**
         * view_line is both a style here and an id field below, as two separate numbers.
         */
        public static int view_line=2131953028;
        public static int view_line_pas=2131953029;
        public static int view_line_shu=2131953030;
        public static int view_line_shu_black=2131953031;
        public static int view_right_style=2131953032;
        /**
         * prinodex_dialog_bottom_enter_exit_anim at 2131953036 comes after view_right_style at
         * 2131953032, out of the alphabetical order of the rest of the class.
         */
        public static int prinodex_dialog_bottom_enter_exit_anim=2131953036;
    }

    /**
     * Each int array lists the attribute ids of one custom view, and each Name_attr field gives
     * that attribute's position in its array. An array is typically passed to
     * obtainStyledAttributes, and the index fields select slots of the returned TypedArray. An
     * index is valid only against the array it was written for, so inserting an attribute shifts
     * the indices of every attribute after it.
     */
    public static final class styleable {
        private styleable() {}
        /**
         * AlertSeekBar has a single attribute, so its only index, circleCount, is 0.
         */
        public static int[] AlertSeekBar={2130968845};
        public static int AlertSeekBar_circleCount=0;
        /**
         * The seven attribute ids ascend, and the index fields follow the alphabetical order of
         * the attribute names, so the two orders agree. For example, CircleProgressBar_radius is 3
         * and selects 2130969959 in this array.
         */
        public static int[] CircleProgressBar={2130968676, 2130969352, 2130969899, 2130969959, 2130970000, 2130970084,
                2130970209};
        /**
         * Indices run from 0 to 6, one per array element. A value of 7 or more would fall outside
         * this array.
         */
        public static int CircleProgressBar_autoIncrease=0;
        public static int CircleProgressBar_increaseRate=1;
        public static int CircleProgressBar_progressColor=2;
        public static int CircleProgressBar_radius=3;
        public static int CircleProgressBar_ringColor=4;
        public static int CircleProgressBar_showCheck=5;
        public static int CircleProgressBar_strokeWidth=6;
        /**
         * Eight attribute ids map to indices 0 to 7. For example, DirectionControlView_isLandMode
         * is 4 and selects 2130969398.
         */
        public static int[] DirectionControlView={2130968647, 2130968721, 2130969065, 2130969251, 2130969398,
                2130969890, 2130969891, 2130970104};
        public static int DirectionControlView_arcBaseFillColor=0;
        public static int DirectionControlView_baseFillColor=1;
        public static int DirectionControlView_directionPointColor=2;
        public static int DirectionControlView_frameStrokeSize=3;
        public static int DirectionControlView_isLandMode=4;
        public static int DirectionControlView_pressEndColor=5;
        public static int DirectionControlView_pressStartColor=6;
        public static int DirectionControlView_smallCircleStrokeColor=7;
        /**
         * FishEyeModeView_text_name_id is 2 and selects 2130970343, the last of the three entries.
         */
        public static int[] FishEyeModeView={2130969088, 2130970342, 2130970343};
        public static int FishEyeModeView_draw_up_id=0;
        public static int FishEyeModeView_text_mode_id=1;
        public static int FishEyeModeView_text_name_id=2;
        /**
         * A single-element array, so its only index, maxHeight, is 0.
         */
        public static int[] MonitorDeviceListView={2130969694};
        public static int MonitorDeviceListView_maxHeight=0;
        /**
         * RangeSeekBar_singleThumb is 2 and selects 2130970101. type is 3 and selects 2130970446.
         */
        public static int[] RangeSeekBar={2130968578, 2130968579, 2130970101, 2130970446};
        public static int RangeSeekBar_absoluteMaxValue=0;
        public static int RangeSeekBar_absoluteMinValue=1;
        public static int RangeSeekBar_singleThumb=2;
        public static int RangeSeekBar_type=3;
        /**
         * roundHeight is 0 and roundWidth is 1, pointing at 2130970008 and 2130970010.
         */
        public static int[] RoundAngleImageView={2130970008, 2130970010};
        public static int RoundAngleImageView_roundHeight=0;
        public static int RoundAngleImageView_roundWidth=1;
        /**
         * The forty attribute ids map to indices 0 to 39. Index 0 is 2130968857, and indices 1 to
         * 33 run without a gap from 2130969290 to 2130969322. Indices 34 to 39 are 2130970069 to
         * 2130970074.
         */
        public static int[] ShadowLayout={2130968857, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
                2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
                2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
                2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
                2130969319, 2130969320, 2130969321, 2130969322, 2130970069, 2130970070, 2130970071, 2130970072,
                2130970073, 2130970074};
        public static int ShadowLayout_clickable=0;
        public static int ShadowLayout_hl_angle=1;
        public static int ShadowLayout_hl_bindTextView=2;
        public static int ShadowLayout_hl_centerColor=3;
        public static int ShadowLayout_hl_cornerRadius=4;
        public static int ShadowLayout_hl_cornerRadius_leftBottom=5;
        public static int ShadowLayout_hl_cornerRadius_leftTop=6;
        public static int ShadowLayout_hl_cornerRadius_rightBottom=7;
        public static int ShadowLayout_hl_cornerRadius_rightTop=8;
        public static int ShadowLayout_hl_endColor=9;
        public static int ShadowLayout_hl_layoutBackground=10;
        public static int ShadowLayout_hl_layoutBackground_clickFalse=11;
        public static int ShadowLayout_hl_layoutBackground_true=12;
        /**
         * hl_shadowColor is 13 and selects 2130969290 plus 12, which is 2130969302. It is a
         * different attribute from the plain shadowColor at index 34.
         */
        public static int ShadowLayout_hl_shadowColor=13;
        public static int ShadowLayout_hl_shadowHidden=14;
        public static int ShadowLayout_hl_shadowHiddenBottom=15;
        public static int ShadowLayout_hl_shadowHiddenLeft=16;
        public static int ShadowLayout_hl_shadowHiddenRight=17;
        public static int ShadowLayout_hl_shadowHiddenTop=18;
        public static int ShadowLayout_hl_shadowLimit=19;
        public static int ShadowLayout_hl_shadowOffsetX=20;
        public static int ShadowLayout_hl_shadowOffsetY=21;
        public static int ShadowLayout_hl_shadowSymmetry=22;
        public static int ShadowLayout_hl_shapeMode=23;
        public static int ShadowLayout_hl_startColor=24;
        public static int ShadowLayout_hl_strokeColor=25;
        public static int ShadowLayout_hl_strokeColor_true=26;
        public static int ShadowLayout_hl_strokeWith=27;
        public static int ShadowLayout_hl_stroke_dashGap=28;
        public static int ShadowLayout_hl_stroke_dashWidth=29;
        public static int ShadowLayout_hl_text=30;
        public static int ShadowLayout_hl_textColor=31;
        public static int ShadowLayout_hl_textColor_true=32;
        public static int ShadowLayout_hl_text_true=33;
        /**
         * shadowColor is 34 and selects 2130970069. The same attribute id is the last element of
         * the SwitchButton array below.
         */
        public static int ShadowLayout_shadowColor=34;
        public static int ShadowLayout_shadowDx=35;
        public static int ShadowLayout_shadowDy=36;
        public static int ShadowLayout_shadowRadius=37;
        public static int ShadowLayout_shadowShape=38;
        public static int ShadowLayout_shadowSide=39;
        /**
         * Ten attribute ids map to indices 0 to 9, in ascending order.
         */
        public static int[] SwitchButton={2130968714, 2130968734, 2130969273, 2130969406, 2130969802, 2130969803,
                2130969894, 2130969895, 2130969964, 2130970069};
        public static int SwitchButton_barColor=0;
        public static int SwitchButton_bgColor=1;
        public static int SwitchButton_hasShadow=2;
        public static int SwitchButton_isOpened=3;
        public static int SwitchButton_offColor=4;
        public static int SwitchButton_offColorDark=5;
        public static int SwitchButton_primaryColor=6;
        public static int SwitchButton_primaryColorDark=7;
        public static int SwitchButton_ratioAspect=8;
        /**
         * SwitchButton_shadowColor is 9, while ShadowLayout_shadowColor is 34. Both point to the
         * same attribute id, 2130970069, so the index that applies depends on which array was used
         * to read the attributes.
         */
        public static int SwitchButton_shadowColor=9;
        /**
         * A single-element array, so guideColor is index 0 and selects 2130969268.
         */
        public static int[] TriangleGuideView={2130969268};
        public static int TriangleGuideView_guideColor=0;
        /**
         * ZoomFocus_zoom_direct is 0 and selects 2130970558.
         */
        public static int[] ZoomFocus={2130970558};
        public static int ZoomFocus_zoom_direct=0;
    }

    /**
     * XML resource ids, all literals, so they stay the same when R changes.
     */
    public static final class xml {
        private xml() {}
        /**
         * file_paths and provider_paths are distinct resources, with the ids 2132082692 and
         * 2132082700.
         */
        public static int file_paths=2132082692;
        public static int gdt_file_path=2132082695;
        public static int mta_network_security_config=2132082698;
        public static int network_security_config=2132082699;
        public static int provider_paths=2132082700;
    }

    /** Ids the code reads here that the table above lacks, taken from R. */
    public static final class anim {
        /**
         * The private constructor stops instances, and each field below copies its value from
         * R.anim.
         */
        private anim() {}
        /**
         * buttom is spelled this way in both monitor entries.
         */
        public static int monitor_buttom_in = R.anim.monitor_buttom_in;
        public static int monitor_buttom_out = R.anim.monitor_buttom_out;
        public static int monitor_top_in = R.anim.monitor_top_in;
        public static int monitor_top_out = R.anim.monitor_top_out;
        public static int vas_right_in = R.anim.vas_right_in;
    }

    /** Ids the code reads here that the table above lacks, taken from R. */
    public static final class color {
        /**
         * The private constructor stops instances, and every colour id here copies from R.color.
         */
        private color() {}
        public static int alpha = R.color.alpha;
        public static int battery_red_color = R.color.battery_red_color;
        public static int bg_protocol_blue = R.color.bg_protocol_blue;
        public static int black = R.color.black;
        public static int black2 = R.color.black2;
        public static int black_40 = R.color.black_40;
        public static int black_100 = R.color.black_100;
        /**
         * A hex-like suffix is only part of a name and does not define the colour the id resolves
         * to. This field also sits out of alphabetical order.
         */
        public static int color_459AF8 = R.color.color_459AF8;
        public static int black_45 = R.color.black_45;
        public static int black_50 = R.color.black_50;
        public static int black_65 = R.color.black_65;
        public static int black_90 = R.color.black_90;
        public static int clickable_color = R.color.clickable_color;
        public static int color_256fff = R.color.color_256fff;
        public static int color_2976FF = R.color.color_2976FF;
        public static int color_41BA41 = R.color.color_41BA41;
        public static int color_888888 = R.color.color_888888;
        public static int color_FF7500 = R.color.color_FF7500;
        public static int color_70a1ff = R.color.color_70a1ff;
        public static int color_FFA200 = R.color.color_FFA200;
        public static int color_cccccc = R.color.color_cccccc;
        public static int color_config_add = R.color.color_config_add;
        public static int color_dialog_point_red = R.color.color_dialog_point_red;
        public static int color_f0f5ff = R.color.color_f0f5ff;
        public static int color_fa2a2d = R.color.color_fa2a2d;
        public static int continue_bg = R.color.continue_bg;
        public static int disable_continue_bg = R.color.disable_continue_bg;
        public static int fast_layout_text_blue = R.color.fast_layout_text_blue;
        public static int gray7 = R.color.gray7;
        public static int gray_alp50 = R.color.gray_alp50;
        public static int gray_text2 = R.color.gray_text2;
        public static int blue2 = R.color.blue2;
        public static int fragment_bacground = R.color.fragment_bacground;
        public static int half_alpha = R.color.half_alpha;
        public static int halhal_eight = R.color.halhal_eight;
        public static int image_blue = R.color.image_blue;
        public static int pass_gray = R.color.pass_gray;
        public static int progress_color = R.color.progress_color;
        public static int red_delete_tip = R.color.red_delete_tip;
        public static int seek_bar_default = R.color.seek_bar_default;
        public static int seekbar_color = R.color.seekbar_color;
        public static int selector_blue_text_button = R.color.selector_blue_text_button;
        public static int selector_gray_text_button = R.color.selector_gray_text_button;
        public static int share_link = R.color.share_link;
        public static int share_link_bg = R.color.share_link_bg;
        public static int text_newgray = R.color.text_newgray;
        public static int title_black = R.color.title_black;
        public static int transparent = R.color.transparent;
        public static int vas_bg = R.color.vas_bg;
        public static int white_100 = R.color.white_100;
    }

    /** Ids the code reads here that the table above lacks, taken from R. */
    public static final class dimen {
        /**
         * The private constructor stops instances, and each dimension id copies from R.dimen.
         */
        private dimen() {}
        /**
         * A number in a name such as dp_320 is part of the name, and the real size comes from the
         * resource the id points to.
         */
        public static int big_dialog_width = R.dimen.big_dialog_width;
        public static int dp_320 = R.dimen.dp_320;
        public static int dp_46 = R.dimen.dp_46;
        public static int dp_56 = R.dimen.dp_56;
        public static int title_height = R.dimen.title_height;
    }

    /** Ids the code reads here that the table above lacks, taken from R. */
    public static final class id {
        /**
         * The private constructor stops instances, and every view id copies from R.id.
         */
        private id() {}
        public static int ads_cb = R.id.ads_cb;
        public static int animation_view = R.id.animation_view;
        public static int app_cb = R.id.app_cb;
        public static int back_btn = R.id.back_btn;
        public static int back_tv = R.id.back_tv;
        public static int backtime = R.id.backtime;
        public static int bt_ignore = R.id.bt_ignore;
        public static int bt_receive = R.id.bt_receive;
        public static int bt_send_vercode = R.id.bt_send_vercode;
        public static int btn_cancel = R.id.btn_cancel;
        public static int btn_confirm = R.id.btn_confirm;
        public static int btn_recorder = R.id.btn_recorder;
        public static int btn_register = R.id.btn_register;
        public static int btn_sure = R.id.btn_sure;
        public static int button1_text = R.id.button1_text;
        public static int button2_text = R.id.button2_text;
        public static int cb = R.id.cb;
        public static int cb_choose = R.id.cb_choose;
        public static int cb_eye1 = R.id.cb_eye1;
        public static int center_direction_view = R.id.center_direction_view;
        public static int choose_district = R.id.choose_district;
        public static int choose_img = R.id.choose_img;
        /**
         * There are eight cl_g_permission containers but only six view_g_permission_*_line ids.
         * alarm_msg and info have no line id, so code that pairs them cannot assume a line exists
         * for each container.
         */
        public static int cl_g_permission_alarm_msg = R.id.cl_g_permission_alarm_msg;
        public static int cl_g_permission_info = R.id.cl_g_permission_info;
        public static int cl_g_permission_monitor = R.id.cl_g_permission_monitor;
        public static int cl_g_permission_playback = R.id.cl_g_permission_playback;
        public static int cl_g_permission_set_defence = R.id.cl_g_permission_set_defence;
        public static int cl_g_permission_shake_head = R.id.cl_g_permission_shake_head;
        public static int cl_g_permission_speak = R.id.cl_g_permission_speak;
        public static int cl_g_permission_unlock = R.id.cl_g_permission_unlock;
        public static int clear_tv = R.id.clear_tv;
        public static int close_dialog_iv = R.id.close_dialog_iv;
        public static int close_iv = R.id.close_iv;
        public static int confirm_tv = R.id.confirm_tv;
        public static int content_msg_tv = R.id.content_msg_tv;
        public static int content_text = R.id.content_text;
        public static int content_text4 = R.id.content_text4;
        public static int content_tv = R.id.content_tv;
        public static int continueTv = R.id.continueTv;
        public static int device_cb = R.id.device_cb;
        public static int dialog_record_play = R.id.dialog_record_play;
        public static int dialog_record_time = R.id.dialog_record_time;
        public static int dialog_title = R.id.dialog_title;
        public static int dialog_voice_add_finish = R.id.dialog_voice_add_finish;
        public static int dialog_voice_add_ready = R.id.dialog_voice_add_ready;
        public static int dialog_voice_add_recording = R.id.dialog_voice_add_recording;
        public static int email_tip_tv = R.id.email_tip_tv;
        public static int email_vercode_rl = R.id.email_vercode_rl;
        public static int end_tv = R.id.end_tv;
        public static int et_email = R.id.et_email;
        public static int et_pwd = R.id.et_pwd;
        public static int et_pwd_verify = R.id.et_pwd_verify;
        public static int et_vercode = R.id.et_vercode;
        public static int get_vercode = R.id.get_vercode;
        public static int img_protocol = R.id.img_protocol;
        public static int input1 = R.id.input1;
        public static int iv_alarm_sound = R.id.iv_alarm_sound;
        public static int iv_back = R.id.iv_back;
        public static int iv_cancel = R.id.iv_cancel;
        public static int iv_close = R.id.iv_close;
        public static int iv_close_mobile_flow_tip = R.id.iv_close_mobile_flow_tip;
        public static int iv_radio = R.id.iv_radio;
        public static int iv_save = R.id.iv_save;
        public static int iv_select = R.id.iv_select;
        public static int layout_account = R.id.layout_account;
        public static int left_btn = R.id.left_btn;
        public static int ll_alarm_check = R.id.ll_alarm_check;
        public static int ll_alarm_push = R.id.ll_alarm_push;
        public static int ll_alarm_sound = R.id.ll_alarm_sound;
        public static int ll_bottom = R.id.ll_bottom;
        public static int ll_content = R.id.ll_content;
        public static int ll_dialog = R.id.ll_dialog;
        public static int ll_mobile_flow_tip = R.id.ll_mobile_flow_tip;
        public static int ll_offline = R.id.ll_offline;
        public static int ll_p = R.id.ll_p;
        public static int ll_radio = R.id.ll_radio;
        public static int ll_sended = R.id.ll_sended;
        public static int lottie_audio_play = R.id.lottie_audio_play;
        public static int more_iv = R.id.more_iv;
        public static int more_rl = R.id.more_rl;
        public static int name = R.id.name;
        public static int notify_iv = R.id.notify_iv;
        public static int other_et = R.id.other_et;
        public static int page_name_tv = R.id.page_name_tv;
        public static int page_tips = R.id.page_tips;
        public static int plotform_cb = R.id.plotform_cb;
        public static int protocol_ll = R.id.protocol_ll;
        /**
         * recycleView and recyclerView are two separate ids. A lookup has to use the one declared
         * in the layout it searches.
         */
        public static int recycleView = R.id.recycleView;
        public static int recyclerView = R.id.recyclerView;
        public static int right_btn = R.id.right_btn;
        public static int rl_cancel = R.id.rl_cancel;
        public static int rl_div = R.id.rl_div;
        public static int rl_email_send = R.id.rl_email_send;
        public static int rl_no_remind = R.id.rl_no_remind;
        public static int rv_choose = R.id.rv_choose;
        public static int seekBar = R.id.seekBar;
        public static int set_tv = R.id.set_tv;
        public static int start_tv = R.id.start_tv;
        public static int status_tv = R.id.status_tv;
        public static int sv = R.id.sv;
        /**
         * title, title_text, title_tv, tv_title, tx_title and dialog_title are all distinct ids.
         * Swapping one for another makes a lookup fail to find the view.
         */
        public static int title = R.id.title;
        public static int title_text = R.id.title_text;
        public static int title_tv = R.id.title_tv;
        public static int top_iv = R.id.top_iv;
        public static int tv = R.id.tv;
        public static int tv_alarm_content = R.id.tv_alarm_content;
        public static int tv_alarm_sound = R.id.tv_alarm_sound;
        public static int tv_cancel = R.id.tv_cancel;
        public static int tv_confirm = R.id.tv_confirm;
        public static int tv_content_msg = R.id.tv_content_msg;
        public static int tv_describe = R.id.tv_describe;
        public static int tv_dev_name = R.id.tv_dev_name;
        public static int tv_file_time = R.id.tv_file_time;
        public static int tv_left_option = R.id.tv_left_option;
        public static int tv_mobile_flow_tip = R.id.tv_mobile_flow_tip;
        public static int tv_no_remind = R.id.tv_no_remind;
        public static int tv_off_line = R.id.tv_off_line;
        public static int tv_phone = R.id.tv_phone;
        public static int tv_protocol = R.id.tv_protocol;
        public static int tv_right_option = R.id.tv_right_option;
        public static int tv_setting = R.id.tv_setting;
        public static int tv_stop_update = R.id.tv_stop_update;
        public static int tv_sub_title = R.id.tv_sub_title;
        public static int tv_time_remaining = R.id.tv_time_remaining;
        public static int tv_title = R.id.tv_title;
        public static int tx1 = R.id.tx1;
        public static int tx2 = R.id.tx2;
        public static int tx_agree = R.id.tx_agree;
        public static int tx_bit_rate = R.id.tx_bit_rate;
        public static int tx_char_num = R.id.tx_char_num;
        public static int tx_content = R.id.tx_content;
        public static int tx_countrycode = R.id.tx_countrycode;
        public static int tx_district = R.id.tx_district;
        public static int tx_mode_home = R.id.tx_mode_home;
        public static int tx_mode_office = R.id.tx_mode_office;
        public static int tx_mode_sleep = R.id.tx_mode_sleep;
        public static int tx_number = R.id.tx_number;
        public static int tx_send_vercode = R.id.tx_send_vercode;
        public static int tx_title = R.id.tx_title;
        public static int tx_user_phone = R.id.tx_user_phone;
        public static int update_description = R.id.update_description;
        public static int update_state_iv = R.id.update_state_iv;
        public static int ver_line = R.id.ver_line;
        public static int view_g_permission_monitor_line = R.id.view_g_permission_monitor_line;
        public static int view_g_permission_playback_line = R.id.view_g_permission_playback_line;
        public static int view_g_permission_set_defence_line = R.id.view_g_permission_set_defence_line;
        public static int view_g_permission_shake_head_line = R.id.view_g_permission_shake_head_line;
        public static int view_g_permission_speak_line = R.id.view_g_permission_speak_line;
        public static int view_g_permission_unlock_line = R.id.view_g_permission_unlock_line;
        public static int view_line = R.id.view_line;
        public static int view_vercode_divider = R.id.view_vercode_divider;
        public static int waTv = R.id.waTv;
        public static int wheel_view = R.id.wheel_view;
        public static int wifi_strength = R.id.wifi_strength;
        public static int wifi_type = R.id.wifi_type;
        public static int wrongClickTv = R.id.wrongClickTv;
        public static int zoom_big_imag = R.id.zoom_big_imag;
        public static int zoom_small_imag = R.id.zoom_small_imag;
    }

    /** Ids the code reads here that the table above lacks, taken from R. */
    public static final class layout {
        /**
         * The private constructor stops instances, and every layout id copies from R.layout.
         */
        private layout() {}
        public static int activity_modify_bind_account = R.layout.activity_modify_bind_account;
        public static int activity_reset_pwd_by_email = R.layout.activity_reset_pwd_by_email;
        public static int developer_item_environment_set = R.layout.developer_item_environment_set;
        public static int developer_item_log_list = R.layout.developer_item_log_list;
        public static int developer_item_log_set = R.layout.developer_item_log_set;
        public static int dialog_alarm = R.layout.dialog_alarm;
        public static int dialog_choose_recycler = R.layout.dialog_choose_recycler;
        public static int dialog_common = R.layout.dialog_common;
        public static int dialog_confirm_unregister_account = R.layout.dialog_confirm_unregister_account;
        public static int dialog_dev_share_invite_info = R.layout.dialog_dev_share_invite_info;
        public static int dialog_district_code = R.layout.dialog_district_code;
        public static int dialog_guard_plan = R.layout.dialog_guard_plan;
        public static int dialog_input = R.layout.dialog_input;
        public static int dialog_password_error = R.layout.dialog_password_error;
        public static int dialog_pick = R.layout.dialog_pick;
        public static int dialog_profile_select = R.layout.dialog_profile_select;
        public static int dialog_prompt2 = R.layout.dialog_prompt2;
        public static int dialog_radio = R.layout.dialog_radio;
        public static int dialog_receive_share = R.layout.dialog_receive_share;
        public static int dialog_update_pwd = R.layout.dialog_update_pwd;
        public static int dialog_voice_add = R.layout.dialog_voice_add;
        public static int dialog_wait_update_pwd = R.layout.dialog_wait_update_pwd;
        public static int dialog_with_image = R.layout.dialog_with_image;
        public static int fragment_developer_detail = R.layout.fragment_developer_detail;
        public static int fragment_register_or_thirdlogin_bind_email = R.layout.fragment_register_or_thirdlogin_bind_email;
        public static int item_choose_wifi = R.layout.item_choose_wifi;
        public static int item_radio = R.layout.item_radio;
        public static int list_district_code = R.layout.list_district_code;
        /**
         * The layout name is spelled moblie, while the view ids ll_mobile_flow_tip and
         * tv_mobile_flow_tip use mobile. Each has to be written exactly as it is declared.
         */
        public static int moblie_flow_tip = R.layout.moblie_flow_tip;
        public static int monitor_title_view = R.layout.monitor_title_view;
        public static int multi_monitor_list_item = R.layout.multi_monitor_list_item;
        public static int view_camera_steering_wheel_land_layout = R.layout.view_camera_steering_wheel_land_layout;
        public static int view_camera_steering_wheel_portrait_layout = R.layout.view_camera_steering_wheel_portrait_layout;
    }
}
