package com.landalia.res_shared;

/**
 * Resource id constants for the string, style, styleable and xml resource types.
 */
public final class R_2 {
    /**
     * Each nested class holds the ids of one resource type, and the field name is the resource
     * name used from code, as in R_2.string.zoom.
     */
    public static final class string {
        /**
         * The private constructor keeps this holder from being instantiated. Every member is
         * static and is reached through the class name.
         */
        private string() {}
        /**
         * These fields are static but not final, so they are not compile-time constants. Java does
         * not inline them into callers, and they cannot be used as case labels in a switch. Code
         * reads whatever value the field holds at run time.
         */
        public static int prinodex_modify_account=2131891092;
        public static int prinodex_more_setting_offline=2131891093;
        public static int prinodex_more_setting_pin_code_setting=2131891094;
        public static int prinodex_msg_ai_definition_fail_dialog=2131891095;
        public static int prinodex_msg_center_alarm_anim=2131891096;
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
         * Ids in this class rise by one per entry in name order until here, where 2131891203 is
         * followed by 2131891205. An id cannot be found by adding an offset to a neighbour's id,
         * so always refer to the field by name.
         */
        public static int zoom=2131891205;
    }

    /**
     * Style ids leave large gaps between entries, for example 2131951631 to 2131951919. Only the
     * listed names resolve through this class.
     */
    public static final class style {
        /**
         * As with the other holders, this class is never instantiated.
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
        public static int view_line=2131953028;
        public static int view_line_pas=2131953029;
        public static int view_line_shu=2131953030;
        public static int view_line_shu_black=2131953031;
        public static int view_right_style=2131953032;
        public static int prinodex_dialog_bottom_enter_exit_anim=2131953036;
    }

    /**
     * Each int[] lists the attribute ids of one custom view. Each Name_attr int is a position in
     * that array, not an attribute id. The two must stay in step. For example, CircleProgressBar
     * holds 2130969899 at position 2, and CircleProgressBar_progressColor=2 selects that entry
     * from values read with the same array.
     */
    public static final class styleable {
        private styleable() {}
        /**
         * This array holds a single attribute, so its only index is 0.
         */
        public static int[] AlertSeekBar={2130968845};
        public static int AlertSeekBar_circleCount=0;
        /**
         * There are seven ids, listed in ascending order, with indexes 0 to 6 following the
         * attribute names alphabetically. Inserting an attribute shifts every later index by one.
         */
        public static int[] CircleProgressBar={2130968676, 2130969352, 2130969899, 2130969959, 2130970000, 2130970084,
                2130970209};
        public static int CircleProgressBar_autoIncrease=0;
        public static int CircleProgressBar_increaseRate=1;
        public static int CircleProgressBar_progressColor=2;
        public static int CircleProgressBar_radius=3;
        public static int CircleProgressBar_ringColor=4;
        public static int CircleProgressBar_showCheck=5;
        public static int CircleProgressBar_strokeWidth=6;
        /**
         * There are eight ids, so the valid indexes below are 0 to 7.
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
         * These names end in _id, but the values are positions 0 to 2 in this array, not resource
         * ids.
         */
        public static int[] FishEyeModeView={2130969088, 2130970342, 2130970343};
        public static int FishEyeModeView_draw_up_id=0;
        public static int FishEyeModeView_text_mode_id=1;
        public static int FishEyeModeView_text_name_id=2;
        /**
         * This array has one entry, so maxHeight is always read at index 0.
         */
        public static int[] MonitorDeviceListView={2130969694};
        public static int MonitorDeviceListView_maxHeight=0;
        /**
         * There are four ids. The last index, type=3, selects 2130970446.
         */
        public static int[] RangeSeekBar={2130968578, 2130968579, 2130970101, 2130970446};
        public static int RangeSeekBar_absoluteMaxValue=0;
        public static int RangeSeekBar_absoluteMinValue=1;
        public static int RangeSeekBar_singleThumb=2;
        public static int RangeSeekBar_type=3;
        /**
         * There are two ids. roundHeight takes position 0 and roundWidth takes position 1,
         * matching the array order.
         */
        public static int[] RoundAngleImageView={2130970008, 2130970010};
        public static int RoundAngleImageView_roundHeight=0;
        public static int RoundAngleImageView_roundWidth=1;
        /**
         * ShadowLayout has 40 ids, so the valid indexes run from 0 to 39. The 33 hl_ attributes at
         * indexes 1 to 33 take the consecutive ids 2130969290 to 2130969322, and indexes 34 to 39
         * take 2130970069 to 2130970074.
         */
        public static int[] ShadowLayout={2130968857, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
                2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
                2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
                2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
                2130969319, 2130969320, 2130969321, 2130969322, 2130970069, 2130970070, 2130970071, 2130970072,
                2130970073, 2130970074};
        /**
         * Index 0 is the first id in the array, 2130968857. It sits apart from the hl_ block.
         */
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
         * Index 34 holds 2130970069, the same attribute id that SwitchButton holds at its index 9.
         * The two views share one attribute, but each reads it at its own position, so neither
         * index can stand in for the other.
         */
        public static int ShadowLayout_shadowColor=34;
        public static int ShadowLayout_shadowDx=35;
        public static int ShadowLayout_shadowDy=36;
        public static int ShadowLayout_shadowRadius=37;
        public static int ShadowLayout_shadowShape=38;
        public static int ShadowLayout_shadowSide=39;
        /**
         * There are ten ids, indexed 0 to 9. The last one, 2130970069, is also used by
         * ShadowLayout.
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
         * This is the shared attribute, at position 9 here and at position 34 in ShadowLayout.
         */
        public static int SwitchButton_shadowColor=9;
        /**
         * This array has one entry, so guideColor is always read at index 0.
         */
        public static int[] TriangleGuideView={2130969268};
        public static int TriangleGuideView_guideColor=0;
        /**
         * This array has one entry, so zoom_direct is always read at index 0.
         */
        public static int[] ZoomFocus={2130970558};
        public static int ZoomFocus_zoom_direct=0;
    }

    /**
     * These are ids of xml resources, looked up by name like the other types. Their values do not
     * follow on from the style or string ranges.
     */
    public static final class xml {
        private xml() {}
        public static int file_paths=2132082692;
        public static int gdt_file_path=2132082695;
        public static int mta_network_security_config=2132082698;
        public static int network_security_config=2132082699;
        public static int provider_paths=2132082700;
    }

}
