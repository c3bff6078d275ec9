/*
 * Holds integer resource identifiers for an Android module, sorted into nested holder classes for
 * attributes, drawables, view ids, layouts and styleable tables. Nothing here runs logic: each
 * value is an opaque handle that Android resource APIs accept, and choosing which one to use
 * happens wherever the fields are read. The styleable holder ties the others together, because
 * each of its int arrays repeats attr values and each of its index constants gives the position of
 * one attribute inside such an array. All fields are static and none are final, so they are read
 * at run time rather than inlined as compile-time constants, and no instance of any holder is ever
 * needed.
 */
package com.fenrano.widget_gw_business;

/**
 * Outer holder whose only job is to namespace the nested resource groups, so callers write
 * R_2.id.iv_back or R_2.layout.view_event_type; being final with a private constructor, it can be
 * neither subclassed nor instantiated.
 */
public final class R_2 {
  /**
   * Private constructor blocks instantiation, since every member is static and an instance would
   * hold nothing.
   */
  private R_2() {}

  /**
   * Attribute identifiers for custom view attributes; the same numbers reappear as elements of the
   * styleable arrays further down, which is how a view's declared attribute list is matched
   * against these ids.
   */
  public static final class attr {
    /**
     * Same value as the first element of styleable.FrameSurfaceView, so FrameSurfaceView_autoPlay
     * = 0 reads this attribute.
     */
    public static int autoPlay = 2130968677;

    /**
     * Same value as AlarmSeekBar[0] in the styleable group, matching AlarmSeekBar_background_color
     * = 0; it is a different id from bg_color below even though the names look alike, so the two
     * are not interchangeable.
     */
    public static int background_color = 2130968705;

    /**
     * Appears as UpdateSeekBar[0], so UpdateSeekBar_bar_radius = 0 reads this attribute.
     */
    public static int bar_radius = 2130968717;

    /**
     * Appears as UpdateSeekBar[1], paired with UpdateSeekBar_bg_color = 1; distinct from
     * background_color above.
     */
    public static int bg_color = 2130968735;

    /**
     * The mixed-case name is the identifier as declared; references must match this spelling
     * exactly. Its value is IoTChangeFocusView[0].
     */
    public static int change_Focus = 2130968810;

    /**
     * Second element of FrameSurfaceView, so FrameSurfaceView_duration = 1 reads it.
     */
    public static int duration = 2130969104;

    public static int frameHeight = 2130969242;

    public static int framePath = 2130969248;

    public static int frameWidth = 2130969252;

    /**
     * The interest_ attributes run in consecutive values from here through interest_text, and they
     * fill PayInterestsView positions 0 to 6 in that same order.
     */
    public static int interest_btn_bg = 2130969387;

    public static int interest_btn_text = 2130969388;

    public static int interest_btn_text_color = 2130969389;

    public static int interest_desc = 2130969390;

    public static int interest_img_big = 2130969391;

    public static int interest_img_small = 2130969392;

    public static int interest_text = 2130969393;

    /**
     * Second element of IoTChangeFocusView, matching IoTChangeFocusView_isLandScape = 1.
     */
    public static int isLandScape = 2130969399;

    /**
     * First of the attributes in MarqueeTextView; isLoop, isTouchPause, scrollDirection,
     * scrollSpeed and startDelay fill positions 0 to 4.
     */
    public static int isLoop = 2130969401;

    public static int isTouchPause = 2130969410;

    /**
     * Third element of UpdateSeekBar; tracing UpdateSeekBar_max_progress = 2 gives
     * UpdateSeekBar[2] = 2130969703, which is this value.
     */
    public static int max_progress = 2130969703;

    public static int progress_end_color = 2130969903;

    public static int progress_start_color = 2130969904;

    public static int progress_text_color = 2130969905;

    public static int progress_text_size = 2130969906;

    /**
     * Second element of AlarmSeekBar, matching AlarmSeekBar_radius = 1; bar_radius is a separate
     * id used by UpdateSeekBar.
     */
    public static int radius = 2130969959;

    public static int scrollDirection = 2130970043;

    public static int scrollSpeed = 2130970044;

    /**
     * Sole element of GwMonitorSeekBar, so GwMonitorSeekBar_seekOrientation = 0 is its only valid
     * index.
     */
    public static int seekOrientation = 2130970059;

    public static int startDelay = 2130970189;

    /**
     * The four ArrowTextView attributes start here; tipName, tvColor, tvName and tvSize take
     * positions 0 to 3 of ArrowTextView.
     */
    public static int tipName = 2130970387;

    /**
     * Sole element of GwTriangleView, read through GwTriangleView_triangleColor = 0.
     */
    public static int triangleColor = 2130970438;

    public static int tvColor = 2130970443;

    public static int tvName = 2130970444;

    public static int tvSize = 2130970445;

    /**
     * Private constructor keeps the attribute holder static-only.
     */
    private attr() {}
  }

  /**
   * Drawable identifiers. Several names form families for one icon, differing only by suffixes
   * such as _normal, _press, _select, _unenable, _land, _portrait, _cloud or _sdcard. Each variant
   * is its own id, and this class does not pick between them.
   */
  public static final class drawable {
    /**
     * The battery_ entries come in plain and _black pairs; each pair gives two independent ids, so
     * switching between them means swapping which field is passed.
     */
    public static int battery_charge_completed_icon = 2131230946;

    public static int battery_in_charge_bg = 2131230947;

    public static int battery_in_charge_bg_black = 2131230948;

    public static int battery_in_charge_icon = 2131230949;

    public static int battery_in_charge_icon_black = 2131230950;

    public static int battery_in_charge_jack = 2131230951;

    public static int battery_in_charge_jack_black = 2131230952;

    public static int battery_state_bg = 2131230953;

    public static int battery_state_bg_black = 2131230954;

    public static int battery_state_charging_high = 2131230955;

    public static int battery_state_charging_low = 2131230956;

    /**
     * Names beginning with circle_ or shape_ embed colour and size tokens as written; read them
     * only as identifiers, because the drawable behind the id is not defined here.
     */
    public static int circle_fa2a2d = 2131231412;

    public static int ic_dev_list_ai_talk = 2131232197;

    public static int ic_launcher_background = 2131232426;

    public static int ic_monitor_change = 2131232481;

    public static int ic_monitor_change_pressed = 2131232482;

    public static int ic_monitor_focus_add = 2131232499;

    public static int ic_monitor_focus_reduce = 2131232500;

    public static int ic_monitor_land_horizontal = 2131232509;

    public static int ic_monitor_land_horizontal_vertical_monitor = 2131232510;

    public static int ic_monitor_land_vertical = 2131232511;

    public static int ic_monitor_land_vertical_vertical_monitor = 2131232512;

    public static int ic_monitor_por_horizontal = 2131232544;

    public static int ic_monitor_por_vertical = 2131232545;

    /**
     * The ic_monitor_ptz_ entries pair a direction icon with a _press counterpart, for example
     * ptz_down and ptz_down_press, and there is one such pair for each of down, left, right and
     * up.
     */
    public static int ic_monitor_ptz_bg = 2131232549;

    public static int ic_monitor_ptz_down = 2131232551;

    public static int ic_monitor_ptz_down_press = 2131232552;

    public static int ic_monitor_ptz_land_bg = 2131232556;

    public static int ic_monitor_ptz_left = 2131232558;

    public static int ic_monitor_ptz_left_press = 2131232559;

    public static int ic_monitor_ptz_reset_land = 2131232561;

    public static int ic_monitor_ptz_right = 2131232562;

    public static int ic_monitor_ptz_right_press = 2131232563;

    public static int ic_monitor_ptz_small_bg = 2131232565;

    public static int ic_monitor_ptz_up = 2131232566;

    public static int ic_monitor_ptz_up_press = 2131232567;

    public static int ic_monitor_ptz_vertical_monitor_bg = 2131232568;

    public static int ic_monitor_select_cam = 2131232572;

    public static int ic_monitor_select_cam_split = 2131232573;

    public static int ic_monitor_select_ptz_view = 2131232574;

    public static int ic_monitor_thum_white = 2131232588;

    public static int ic_monitor_thum_white_press = 2131232589;

    public static int ic_monitor_zoom_add = 2131232603;

    public static int ic_monitor_zoom_reduce = 2131232604;

    public static int ic_smart_guard_iis_new = 2131232798;

    public static int icon_event_list_search = 2131233207;

    /**
     * The icon_event_type_ entries mostly come in sets of five per event kind, namely base,
     * _cloud, _normal, _sdcard and _selected, as bell, call, car, fire, human, pet and smoke show.
     * The all and pic sets use other suffixes, so code that builds names from parts cannot assume
     * every combination exists.
     */
    public static int icon_event_type_all_normal = 2131233208;

    public static int icon_event_type_all_select = 2131233209;

    public static int icon_event_type_all_theme = 2131233210;

    public static int icon_event_type_baby = 2131233215;

    public static int icon_event_type_baby_cloud = 2131233216;

    public static int icon_event_type_bell = 2131233218;

    public static int icon_event_type_bell_cloud = 2131233219;

    public static int icon_event_type_bell_normal = 2131233220;

    public static int icon_event_type_bell_sdcard = 2131233221;

    public static int icon_event_type_bell_selected = 2131233222;

    public static int icon_event_type_call = 2131233227;

    public static int icon_event_type_call_cloud = 2131233228;

    public static int icon_event_type_call_normal = 2131233229;

    public static int icon_event_type_call_sdcard = 2131233230;

    public static int icon_event_type_call_selected = 2131233231;

    public static int icon_event_type_car = 2131233232;

    public static int icon_event_type_car_cloud = 2131233233;

    public static int icon_event_type_car_normal = 2131233234;

    public static int icon_event_type_car_sdcard = 2131233235;

    public static int icon_event_type_car_selected = 2131233236;

    public static int icon_event_type_fire = 2131233237;

    public static int icon_event_type_fire_cloud = 2131233238;

    public static int icon_event_type_fire_normal = 2131233239;

    public static int icon_event_type_fire_sdcard = 2131233240;

    public static int icon_event_type_fire_selected = 2131233241;

    public static int icon_event_type_human = 2131233242;

    public static int icon_event_type_human_cloud = 2131233243;

    public static int icon_event_type_human_normal = 2131233244;

    public static int icon_event_type_human_sdcard = 2131233245;

    public static int icon_event_type_human_selected = 2131233246;

    public static int icon_event_type_nuberplant_white = 2131233253;

    public static int icon_event_type_package_white = 2131233259;

    public static int icon_event_type_pet = 2131233260;

    public static int icon_event_type_pet_cloud = 2131233261;

    public static int icon_event_type_pet_normal = 2131233262;

    public static int icon_event_type_pet_sdcard = 2131233263;

    public static int icon_event_type_pet_selected = 2131233264;

    public static int icon_event_type_pic = 2131233265;

    public static int icon_event_type_pic_normal = 2131233266;

    public static int icon_event_type_pic_selected = 2131233267;

    public static int icon_event_type_picture_cloud = 2131233268;

    public static int icon_event_type_picture_sdcard = 2131233269;

    public static int icon_event_type_smoke = 2131233270;

    public static int icon_event_type_smoke_cloud = 2131233271;

    public static int icon_event_type_smoke_normal = 2131233272;

    public static int icon_event_type_smoke_sdcard = 2131233273;

    public static int icon_event_type_smoke_selected = 2131233274;

    /**
     * Focus and zoom icons follow one scheme of add, middle and reduce, each with normal or press
     * states in land and portrait forms, plus an _unenable form; the middle entries have no press
     * state.
     */
    public static int icon_focus_add_normal_land = 2131233292;

    public static int icon_focus_add_normal_portrait = 2131233293;

    public static int icon_focus_add_press_land = 2131233294;

    public static int icon_focus_add_press_portrait = 2131233295;

    public static int icon_focus_add_unenable = 2131233296;

    public static int icon_focus_middle_land = 2131233297;

    public static int icon_focus_middle_portrait = 2131233298;

    public static int icon_focus_middle_unenable = 2131233299;

    public static int icon_focus_reduce_normal_land = 2131233300;

    public static int icon_focus_reduce_normal_portrait = 2131233301;

    public static int icon_focus_reduce_press_land = 2131233302;

    public static int icon_focus_reduce_press_portrait = 2131233303;

    public static int icon_focus_reduce_unenable = 2131233304;

    public static int icon_keyboard_alarm_type_search = 2131233355;

    public static int icon_zoom_add_normal_land = 2131233596;

    public static int icon_zoom_add_normal_portrait = 2131233597;

    public static int icon_zoom_add_press_land = 2131233598;

    public static int icon_zoom_add_press_protrait = 2131233599;

    public static int icon_zoom_add_unenable = 2131233600;

    public static int icon_zoom_middle_land = 2131233601;

    public static int icon_zoom_middle_portrait = 2131233602;

    public static int icon_zoom_middle_unenable = 2131233603;

    public static int icon_zoom_reduce_normal_land = 2131233604;

    public static int icon_zoom_reduce_normal_portrait = 2131233605;

    public static int icon_zoom_reduce_press_land = 2131233606;

    public static int icon_zoom_reduce_press_portrait = 2131233607;

    public static int icon_zoom_reduce_unenable = 2131233608;

    /**
     * The iot_monitor_ptzcontrol_ entries cover centre and four edges in full and _small sizes,
     * with extra _land and _white_trans forms only for the centre.
     */
    public static int iot_monitor_ptz_focus_left_bg = 2131233680;

    public static int iot_monitor_ptz_focus_left_land_bg = 2131233681;

    public static int iot_monitor_ptz_focus_right_bg = 2131233682;

    public static int iot_monitor_ptz_focus_right_land_bg = 2131233683;

    public static int iot_monitor_ptzcontrol_bottom = 2131233684;

    public static int iot_monitor_ptzcontrol_center = 2131233685;

    public static int iot_monitor_ptzcontrol_center_land = 2131233686;

    public static int iot_monitor_ptzcontrol_center_white_trans = 2131233687;

    public static int iot_monitor_ptzcontrol_land = 2131233688;

    public static int iot_monitor_ptzcontrol_left = 2131233689;

    public static int iot_monitor_ptzcontrol_right = 2131233690;

    public static int iot_monitor_ptzcontrol_small_bottom = 2131233691;

    public static int iot_monitor_ptzcontrol_small_center = 2131233692;

    public static int iot_monitor_ptzcontrol_small_left = 2131233693;

    public static int iot_monitor_ptzcontrol_small_right = 2131233694;

    public static int iot_monitor_ptzcontrol_small_top = 2131233695;

    public static int iot_monitor_ptzcontrol_top = 2131233696;

    /**
     * This name also exists in the id holder with a different value; the drawable and the view id
     * are separate resources and are not interchangeable.
     */
    public static int iv_ptz_down = 2131233758;

    public static int layout_free_ad_text_bg = 2131233792;

    public static int layout_free_ad_text_padding_bg = 2131233793;

    public static int layout_free_ad_text_right_bg = 2131233794;

    /**
     * movie1 to movie8 hold consecutive values, but each is a separate field, so code cannot reach
     * them by arithmetic on a name index through this class.
     */
    public static int movie1 = 2131234080;

    public static int movie2 = 2131234081;

    public static int movie3 = 2131234082;

    public static int movie4 = 2131234083;

    public static int movie5 = 2131234084;

    public static int movie6 = 2131234085;

    public static int movie7 = 2131234086;

    public static int movie8 = 2131234087;

    /**
     * The select_ entries are separate ids from the icon entries that share their stems, such as
     * select_ptz_up and ic_monitor_ptz_up; this class records no link between them.
     */
    public static int select_event_bg = 2131234476;

    public static int select_focus_add = 2131234480;

    public static int select_focus_reduce = 2131234481;

    public static int select_monitor_change = 2131234516;

    public static int select_ptz_down = 2131234535;

    public static int select_ptz_left = 2131234536;

    public static int select_ptz_right = 2131234537;

    public static int select_ptz_up = 2131234538;

    public static int select_zoom_add = 2131234561;

    public static int select_zoom_reduce = 2131234562;

    public static int shape_black_75_radius_12 = 2131234936;

    public static int shape_f5f5f5_radius_20 = 2131234976;

    public static int shape_radius4_33256fff_stoke1_4d256fff = 2131235068;

    public static int shape_radius_4_stroke_1_4d256fff = 2131235081;

    public static int shape_stroke_1_white = 2131235119;

    public static int shape_stroke_2_2976ff = 2131235121;

    public static int shape_stroke_4_2976ff = 2131235122;

    public static int shape_stroke_white_2 = 2131235124;

    /**
     * Private constructor keeps the drawable holder static-only.
     */
    private drawable() {}
  }

  /**
   * View identifiers for looking up views inside inflated layouts. Some names differ only by small
   * prefixes, such as cl_video_ball and video_ball or cl_video_parent and video_parent, and each
   * is a distinct id.
   */
  public static final class id {
    public static int add_bar_item = 2131296393;

    public static int add_bar_parent = 2131296394;

    public static int alarmId_text = 2131296420;

    public static int animation_view = 2131296471;

    public static int ball_select_bg = 2131296532;

    public static int bsv_seek = 2131296603;

    public static int btn_open = 2131296684;

    public static int btn_open_cloud = 2131296685;

    public static int card_view = 2131296807;

    public static int center_control_ccv = 2131296845;

    public static int center_control_iv = 2131296846;

    public static int center_direction_view = 2131296849;

    public static int cl_ball_ptz = 2131296916;

    public static int cl_bottom = 2131296918;

    public static int cl_cloud_playback_event = 2131296931;

    public static int cl_event = 2131296951;

    public static int cl_first_view = 2131296955;

    public static int cl_fourth_view = 2131296956;

    public static int cl_guide = 2131296973;

    public static int cl_item_alarm = 2131296990;

    public static int cl_no_message = 2131297009;

    public static int cl_open_cloud_save = 2131297018;

    public static int cl_open_guard = 2131297019;

    public static int cl_ptz_down = 2131297030;

    public static int cl_ptz_left = 2131297032;

    public static int cl_ptz_right = 2131297034;

    public static int cl_ptz_up = 2131297036;

    public static int cl_screen_shot = 2131297054;

    public static int cl_sdcard_playback_event = 2131297055;

    public static int cl_second_view = 2131297056;

    public static int cl_snap_record = 2131297061;

    public static int cl_third_view = 2131297076;

    public static int cl_video_ball = 2131297086;

    public static int cl_video_normal = 2131297089;

    public static int cl_video_parent = 2131297090;

    public static int control_bottom_iv = 2131297261;

    public static int control_iv = 2131297262;

    public static int control_left_iv = 2131297263;

    public static int control_right_iv = 2131297265;

    public static int control_top_iv = 2131297266;

    public static int current_video_camId = 2131297294;

    public static int cv_free_play_complete = 2131297304;

    public static int delete_item = 2131297352;

    public static int device_control_fl = 2131297380;

    public static int direction_view = 2131297438;

    public static int et = 2131297538;

    public static int et_wifi_password = 2131297595;

    public static int fl_video_view = 2131297704;

    public static int flow_type = 2131297716;

    /**
     * Here horizontal, vertical, left_to_right and right_to_left are plain id entries; nothing in
     * this class ties them to seekOrientation or scrollDirection.
     */
    public static int horizontal = 2131297864;

    public static int image_free = 2131298298;

    public static int item_choose_contact = 2131298403;

    public static int item_grid_menu_notice = 2131298408;

    public static int iv = 2131298419;

    public static int iv_add_focus = 2131298453;

    public static int iv_add_zoom = 2131298457;

    public static int iv_album = 2131298467;

    public static int iv_anim = 2131298469;

    public static int iv_arrow = 2131298477;

    public static int iv_back = 2131298480;

    public static int iv_break_event = 2131298495;

    public static int iv_break_event_qa = 2131298496;

    public static int iv_car_lock = 2131298505;

    public static int iv_center = 2131298507;

    public static int iv_change = 2131298509;

    public static int iv_change_mode = 2131298511;

    public static int iv_change_video_size = 2131298512;

    public static int iv_close_mobile_flow_tip = 2131298533;

    public static int iv_download = 2131298583;

    public static int iv_event = 2131298599;

    public static int iv_event_select = 2131298601;

    public static int iv_event_thumb = 2131298602;

    public static int iv_event_type = 2131298603;

    public static int iv_event_type_lock = 2131298604;

    public static int iv_focus_add_bg = 2131298617;

    public static int iv_focus_left_bg = 2131298618;

    public static int iv_focus_reduce_bg = 2131298619;

    public static int iv_focus_right_bg = 2131298620;

    public static int iv_free_video = 2131298623;

    public static int iv_guard = 2131298640;

    public static int iv_human_lock = 2131298656;

    public static int iv_img = 2131298659;

    public static int iv_no_message = 2131298725;

    public static int iv_panorama = 2131298744;

    public static int iv_pay_interests_big = 2131298746;

    public static int iv_pay_interests_small = 2131298747;

    public static int iv_pet_lock = 2131298748;

    public static int iv_photo = 2131298751;

    public static int iv_play_status = 2131298761;

    /**
     * The same name exists in the drawable holder with another value; use id.iv_ptz_down for view
     * lookup and drawable.iv_ptz_down for images.
     */
    public static int iv_ptz_down = 2131298794;

    public static int iv_ptz_left = 2131298795;

    public static int iv_ptz_right = 2131298796;

    public static int iv_ptz_select = 2131298797;

    public static int iv_ptz_up = 2131298798;

    public static int iv_question = 2131298807;

    public static int iv_quit_full = 2131298808;

    public static int iv_reduce_focus = 2131298820;

    public static int iv_reduce_zoom = 2131298821;

    public static int iv_screen_close = 2131298840;

    public static int iv_search_new = 2131298847;

    public static int iv_select = 2131298849;

    public static int iv_snap = 2131298869;

    public static int iv_top_bottom_change = 2131298907;

    public static int iv_top_bottom_change_left = 2131298908;

    public static int iv_top_center_change = 2131298909;

    public static int iv_zoom_add_bg = 2131298946;

    public static int iv_zoom_reduce_bg = 2131298949;

    public static int land_end_tv = 2131298990;

    /**
     * Paired by name with current_video_camId; both are ordinary view-id values here, and no link
     * between them is defined in this class.
     */
    public static int last_video_camId = 2131298996;

    public static int layout_land_four_video_guide = 2131299045;

    public static int layout_land_video_guide = 2131299046;

    public static int layout_root_free = 2131299078;

    public static int left_to_right = 2131299110;

    public static int line = 2131299116;

    public static int line_view = 2131299130;

    public static int ll_break_event = 2131299177;

    public static int ll_cloud_goodness = 2131299187;

    public static int ll_guide = 2131299264;

    public static int ll_incident = 2131299269;

    public static int ll_issue = 2131299272;

    public static int ll_mobile_flow_tip = 2131299308;

    public static int ll_open_cloud = 2131299335;

    public static int ll_shadow_icon = 2131299400;

    public static int ll_time_arrow = 2131299422;

    public static int more_iv = 2131299590;

    public static int more_rl = 2131299591;

    public static int next_iv = 2131299665;

    public static int normal_select_bg = 2131299687;

    public static int playing_tv = 2131299821;

    public static int previous_iv = 2131299909;

    public static int right_to_left = 2131300137;

    public static int riv_screen_shot = 2131300142;

    public static int root_view = 2131300317;

    public static int rv_cloud_event_type = 2131300349;

    public static int rv_device_icon = 2131300357;

    public static int rv_event_type = 2131300370;

    public static int rv_local_event_type = 2131300381;

    public static int scale_iv = 2131300433;

    public static int scroll_video = 2131300454;

    public static int seebar = 2131300480;

    public static int textView = 2131300908;

    public static int tipText = 2131300955;

    public static int title_tv = 2131300979;

    public static int tv_all = 2131301068;

    public static int tv_bell = 2131301093;

    public static int tv_call = 2131301120;

    public static int tv_cancel = 2131301123;

    public static int tv_car = 2131301129;

    public static int tv_cloud_tip = 2131301149;

    public static int tv_confirm = 2131301162;

    public static int tv_device_pts = 2131301221;

    public static int tv_duration = 2131301243;

    public static int tv_enter_into = 2131301252;

    public static int tv_event_hour = 2131301263;

    public static int tv_event_summary = 2131301264;

    public static int tv_event_time = 2131301265;

    public static int tv_fire = 2131301287;

    public static int tv_focus = 2131301293;

    public static int tv_grid_menu_item = 2131301322;

    public static int tv_guard = 2131301323;

    public static int tv_human = 2131301343;

    public static int tv_iot_monitor_state = 2131301375;

    public static int tv_issue = 2131301380;

    public static int tv_mobile_flow_tip = 2131301430;

    public static int tv_name = 2131301448;

    public static int tv_no_message = 2131301462;

    public static int tv_online = 2131301487;

    public static int tv_open_tips = 2131301491;

    public static int tv_open_title = 2131301492;

    public static int tv_pay_interests_desc = 2131301499;

    public static int tv_pay_interests_title = 2131301500;

    public static int tv_pay_now = 2131301501;

    public static int tv_pet = 2131301505;

    public static int tv_picture = 2131301509;

    public static int tv_screen_shot = 2131301633;

    public static int tv_size = 2131301685;

    public static int tv_smoke = 2131301692;

    public static int tv_split = 2131301696;

    public static int tv_time = 2131301740;

    public static int tv_title = 2131301749;

    public static int tv_to_monitor = 2131301756;

    public static int tv_wifi_name = 2131301816;

    public static int tv_wifi_name_title = 2131301817;

    public static int tv_wifi_password_title = 2131301819;

    public static int tv_zoom = 2131301825;

    public static int tx_bit_rate = 2131301854;

    public static int tx_id = 2131301899;

    public static int tx_number = 2131301929;

    public static int tx_pas = 2131301936;

    public static int tx_str = 2131301973;

    public static int tx_time = 2131301979;

    public static int tx_type = 2131301984;

    public static int v_animal_path = 2131302048;

    /**
     * v_pas_1 to v_pas_3 hold consecutive values but are separate fields with no array to index
     * them.
     */
    public static int v_pas_1 = 2131302077;

    public static int v_pas_2 = 2131302078;

    public static int v_pas_3 = 2131302079;

    public static int vertical = 2131302115;

    public static int video_ball = 2131302118;

    public static int video_normal = 2131302132;

    public static int video_parent = 2131302133;

    public static int video_seek = 2131302137;

    public static int view_anim = 2131302147;

    public static int view_animation = 2131302148;

    public static int view_bottom_press = 2131302156;

    public static int view_left_press = 2131302198;

    public static int view_right_press = 2131302239;

    public static int view_select_bg = 2131302247;

    public static int view_select_mask = 2131302248;

    public static int view_shadow = 2131302249;

    public static int view_top_press = 2131302264;

    public static int view_white = 2131302282;

    public static int voice_iv = 2131302293;

    public static int zoom_big_imag = 2131302357;

    public static int zoom_small_imag = 2131302359;

    /**
     * Private constructor keeps the id holder static-only.
     */
    private id() {}
  }

  /**
   * Layout identifiers for inflation; the view ids above are looked up inside whichever of these
   * layouts gets inflated.
   */
  public static final class layout {
    public static int dialog_input_wifi_pwd = 2131493224;

    public static int direction_control = 2131493318;

    public static int icon_edittext = 2131493512;

    public static int item_cloud_playback_event = 2131493547;

    public static int item_cloud_playback_event_title = 2131493548;

    public static int item_device_control = 2131493554;

    public static int item_event_type = 2131493570;

    public static int item_grid_menu = 2131493575;

    public static int item_img_see = 2131493583;

    public static int item_linear_event_item = 2131493587;

    public static int item_monitor_choose_device = 2131493593;

    public static int item_smartdefence_video_play = 2131493627;

    public static int item_view_event_type = 2131493640;

    public static int layout_cloud_player = 2131493673;

    public static int layout_event_play = 2131493717;

    public static int layout_free_cloud = 2131493719;

    public static int layout_iot_change_focus = 2131493726;

    public static int layout_land_four_guide = 2131493730;

    public static int layout_land_guide = 2131493731;

    public static int layout_ptz_control = 2131493764;

    public static int layout_ptz_pressed = 2131493767;

    public static int layout_recording = 2131493771;

    public static int layout_snap_anim = 2131493782;

    public static int layout_snap_record_window = 2131493784;

    public static int layout_t_device_monitor = 2131493785;

    public static int linerlayout_pass = 2131493802;

    public static int list_add_bar_item = 2131493804;

    public static int moblie_flow_tip = 2131493868;

    public static int monitor_load_error = 2131493874;

    public static int monitor_select_view = 2131493876;

    public static int monitor_title_view = 2131493877;

    /**
     * This entry and direction_control are distinct layouts with distinct ids; choosing between
     * them is not decided here.
     */
    public static int old_direction_control = 2131493935;

    public static int popup_window_iot_list = 2131493949;

    public static int view_camera_steering_wheel_land_layout = 2131494064;

    public static int view_camera_steering_wheel_portrait_layout = 2131494066;

    public static int view_event_type = 2131494077;

    public static int view_event_type_new = 2131494078;

    public static int view_layout_screen_shot = 2131494086;

    public static int view_pay_interests = 2131494093;

    public static int view_play_complete = 2131494094;

    public static int widget_arrow_text_view = 2131494104;

    public static int widget_open_guard_view = 2131494105;

    /**
     * Private constructor keeps the layout holder static-only.
     */
    private layout() {}
  }

  /**
   * Styleable tables pair an int array of attr values for each custom view with index constants
   * naming positions in that array. Android's styled-attribute reading returns values in array
   * order, so index k reads the attribute at element k. Every array here is in ascending numeric
   * order, and each index constant matches the matching attr field, as checked below.
   */
  public static final class styleable {
    /**
     * Position 0 in AlarmSeekBar, whose element 2130968705 equals attr.background_color; a
     * TypedArray built from AlarmSeekBar gives that attribute at index 0.
     */
    public static int AlarmSeekBar_background_color = 0;

    public static int AlarmSeekBar_radius = 1;

    /**
     * Indices 0 to 3 follow ArrowTextView's elements in order; for example tvName = 2 points at
     * 2130970444, which is attr.tvName.
     */
    public static int ArrowTextView_tipName = 0;

    public static int ArrowTextView_tvColor = 1;

    public static int ArrowTextView_tvName = 2;

    public static int ArrowTextView_tvSize = 3;

    /**
     * FrameSurfaceView indices 0 to 4 match its elements in order; FrameSurfaceView_framePath = 3
     * selects 2130969248, equal to attr.framePath, which sits between frameHeight and frameWidth.
     */
    public static int FrameSurfaceView_autoPlay = 0;

    public static int FrameSurfaceView_duration = 1;

    public static int FrameSurfaceView_frameHeight = 2;

    public static int FrameSurfaceView_framePath = 3;

    public static int FrameSurfaceView_frameWidth = 4;

    /**
     * Zero is the only valid index here because GwMonitorSeekBar holds one element; a higher index
     * would fall outside the array.
     */
    public static int GwMonitorSeekBar_seekOrientation = 0;

    public static int GwTriangleView_triangleColor = 0;

    /**
     * Both IoTChangeFocusView indices follow the array; change_Focus at 0 is 2130968810 and
     * isLandScape at 1 is 2130969399, matching the attr fields.
     */
    public static int IoTChangeFocusView_change_Focus = 0;

    public static int IoTChangeFocusView_isLandScape = 1;

    /**
     * MarqueeTextView indices 0 to 4 line up with the array; scrollSpeed = 3 selects 2130970044,
     * equal to attr.scrollSpeed.
     */
    public static int MarqueeTextView_isLoop = 0;

    public static int MarqueeTextView_isTouchPause = 1;

    public static int MarqueeTextView_scrollDirection = 2;

    public static int MarqueeTextView_scrollSpeed = 3;

    public static int MarqueeTextView_startDelay = 4;

    /**
     * PayInterestsView indices 0 to 6 track the consecutive interest_ attr values; interest_text =
     * 6 selects 2130969393, the last element.
     */
    public static int PayInterestsView_interest_btn_bg = 0;

    public static int PayInterestsView_interest_btn_text = 1;

    public static int PayInterestsView_interest_btn_text_color = 2;

    public static int PayInterestsView_interest_desc = 3;

    public static int PayInterestsView_interest_img_big = 4;

    public static int PayInterestsView_interest_img_small = 5;

    public static int PayInterestsView_interest_text = 6;

    /**
     * UpdateSeekBar indices 0 to 6 match its elements; progress_end_color = 3 gives 2130969903,
     * which is just below progress_start_color at index 4, because the order follows attr value
     * rather than the start-then-end reading of the names.
     */
    public static int UpdateSeekBar_bar_radius = 0;

    public static int UpdateSeekBar_bg_color = 1;

    public static int UpdateSeekBar_max_progress = 2;

    public static int UpdateSeekBar_progress_end_color = 3;

    public static int UpdateSeekBar_progress_start_color = 4;

    public static int UpdateSeekBar_progress_text_color = 5;

    public static int UpdateSeekBar_progress_text_size = 6;

    /**
     * Elements repeat attr values as literals rather than referring to the attr fields, so
     * changing an attr value without changing the matching array entry breaks the lookup, while
     * the index constants stay the same.
     */
    public static int[] AlarmSeekBar = {
      2130968705, 2130969959
    };

    /**
     * Holds the attr values for tipName, tvColor, tvName and tvSize in ascending order. Adding an
     * attribute means inserting its value in order and shifting every later index constant.
     */
    public static int[] ArrowTextView = {
      2130970387, 2130970443, 2130970444, 2130970445
    };

    /**
     * The array order autoPlay, duration, frameHeight, framePath, frameWidth is the order
     * FrameSurfaceView's indices assume.
     */
    public static int[] FrameSurfaceView = {
      2130968677, 2130969104, 2130969242, 2130969248, 2130969252
    };

    /**
     * One-element array, so a styled read through it yields a single attribute at index 0.
     */
    public static int[] GwMonitorSeekBar = {
      2130970059
    };

    public static int[] GwTriangleView = {
      2130970438
    };

    /**
     * Two elements in ascending order, change_Focus before isLandScape, as the index constants 0
     * and 1 expect.
     */
    public static int[] IoTChangeFocusView = {
      2130968810, 2130969399
    };

    /**
     * Five elements ascending from isLoop to startDelay; the gap in values between isTouchPause
     * and scrollDirection does not matter, because only relative order sets the positions.
     */
    public static int[] MarqueeTextView = {
      2130969401, 2130969410, 2130970043, 2130970044, 2130970189
    };

    /**
     * Seven consecutive attr values, so each interest_ index equals its attr value minus that of
     * interest_btn_bg; for example 2130969391 minus 2130969387 gives 4, the index of
     * interest_img_small's neighbour interest_img_big.
     */
    public static int[] PayInterestsView = {
      2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393
    };

    /**
     * Seven elements in ascending order, with bar_radius and bg_color first; any reordering must
     * be mirrored in the UpdateSeekBar_ index constants.
     */
    public static int[] UpdateSeekBar = {
      2130968717, 2130968735, 2130969703, 2130969903, 2130969904, 2130969905, 2130969906
    };

    /**
     * Private constructor keeps the styleable holder static-only.
     */
    private styleable() {}
  }
}
