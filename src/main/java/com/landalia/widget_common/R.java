package com.landalia.widget_common;

public final class R {
  private R() {}

  public static final class attr {
    public static int arc_border_color = 2130968653;

    public static int arc_border_width = 2130968654;

    public static int arc_colors = 2130968655;

    public static int arc_max = 2130968656;

    public static int arc_min = 2130968657;

    public static int arc_open_angle = 2130968658;

    public static int arc_progress = 2130968659;

    public static int arc_rotate_angle = 2130968660;

    public static int arc_shadow_radius = 2130968661;

    public static int arc_thumb_color = 2130968662;

    public static int arc_thumb_mode = 2130968663;

    public static int arc_thumb_radius = 2130968664;

    public static int arc_thumb_shadow_color = 2130968665;

    public static int arc_thumb_shadow_radius = 2130968666;

    public static int arc_thumb_width = 2130968667;

    public static int arc_width = 2130968668;

    public static int border_color = 2130968741;

    public static int border_overlay = 2130968742;

    public static int border_width = 2130968743;

    public static int img_maskColor = 2130969348;

    public static int immersive_type_prinodex = 2130969350;

    public static int leftImg = 2130969571;

    public static int left_bottom_radius = 2130969573;

    public static int left_marginLeft = 2130969576;

    public static int left_top_radius = 2130969583;

    public static int radius = 2130969959;

    public static int rightImg = 2130969984;

    public static int rightTxt = 2130969988;

    public static int rightTxtColor = 2130969989;

    public static int right_bottom_radius = 2130969990;

    public static int right_top_radius = 2130969999;

    public static int scrollbar_orientation = 2130970046;

    public static int scrollbar_thumbColor = 2130970047;

    public static int scrollbar_thumbRadius = 2130970048;

    public static int scrollbar_thumbWidth = 2130970049;

    public static int scrollbar_trackColor = 2130970050;

    public static int titleTxt = 2130970402;

    public static int titleTxtColor = 2130970403;

    public static int visibleRightImg = 2130970481;

    public static int visibleRightTv = 2130970482;

    private attr() {}
  }

  public static final class color {
    public static int color_333333 = 2131100029;

    public static int color_999999 = 2131100092;

    public static int color_EEEEEE = 2131100118;

    private color() {}
  }

  public static final class dimen {
    public static int dp_4 = 2131165812;

    public static int dp_40 = 2131165813;

    public static int sp_10 = 2131166639;

    public static int sp_15 = 2131166645;

    private dimen() {}
  }

  public static final class drawable {
    public static int circle_4_2976ff = 2131231411;

    public static int shape_select_date = 2131235105;

    private drawable() {}
  }

  public static final class id {
    public static int FILL = 2131296264;

    public static int FILL_STROKE = 2131296265;

    public static int HORIZONTAL = 2131296269;

    public static int STROKE = 2131296277;

    public static int VERTICAL = 2131296283;

    public static int can_swap = 2131296782;

    public static int cl_content = 2131296935;

    public static int cl_item = 2131296989;

    public static int cl_title = 2131297078;

    public static int iv_add_course = 2131298452;

    public static int iv_back = 2131298480;

    public static int iv_center = 2131298507;

    public static int iv_head = 2131298647;

    public static int iv_lock = 2131298691;

    public static int lav_bg = 2131298999;

    public static int ll_pop = 2131299354;

    public static int mcv_head = 2131299557;

    public static int navigationBar = 2131299641;

    public static int rv_select_date = 2131300400;

    public static int statusBar = 2131300691;

    public static int tv_date = 2131301194;

    public static int tv_right = 2131301604;

    public static int tv_times = 2131301745;

    public static int tv_title = 2131301749;

    public static int v_btn = 2131302050;

    public static int v_lock = 2131302069;

    public static int view_guide = 2131302187;

    public static int view_pager2_loop_callback = 2131302221;

    public static int view_pager2_loop_interval_mill_seconds = 2131302222;

    public static int view_pager2_loop_job = 2131302223;

    public static int view_root = 2131302240;

    public static int view_sign = 2131302250;

    public static int prinodex_gw_video_view_render_rect_ld = 2131302355;

    private id() {}
  }

  public static final class layout {
    public static int item_date_select = 2131493551;

    public static int layout_date_scroll = 2131493683;

    public static int layout_guide_view = 2131493723;

    public static int view_common_title = 2131494067;

    public static int prinodex_view_ai_definition_popup_item = 2131494398;

    public static int prinodex_view_ai_definition_progress = 2131494399;

    public static int prinodex_view_animal_item = 2131494400;

    public static int prinodex_view_animal_path = 2131494401;

    private layout() {}
  }

  public static final class styleable {
    public static int ArcSeekBar_arc_border_color;

    public static int ArcSeekBar_arc_border_width = 1;

    public static int ArcSeekBar_arc_colors = 2;

    public static int ArcSeekBar_arc_max = 3;

    public static int ArcSeekBar_arc_min = 4;

    public static int ArcSeekBar_arc_open_angle = 5;

    public static int ArcSeekBar_arc_progress = 6;

    public static int ArcSeekBar_arc_rotate_angle = 7;

    public static int ArcSeekBar_arc_shadow_radius = 8;

    public static int ArcSeekBar_arc_thumb_color = 9;

    public static int ArcSeekBar_arc_thumb_mode = 10;

    public static int ArcSeekBar_arc_thumb_radius = 11;

    public static int ArcSeekBar_arc_thumb_shadow_color = 12;

    public static int ArcSeekBar_arc_thumb_shadow_radius = 13;

    public static int ArcSeekBar_arc_thumb_width = 14;

    public static int ArcSeekBar_arc_width = 15;

    public static int[] ArcSeekBar = {
      2130968653, 2130968654, 2130968655, 2130968656,
      2130968657, 2130968658, 2130968659, 2130968660,
      2130968661, 2130968662, 2130968663, 2130968664,
      2130968665, 2130968666, 2130968667, 2130968668
    };

    public static int CircleImageView_border_color;

    public static int CircleImageView_border_overlay = 1;

    public static int CircleImageView_border_width = 2;

    public static int[] CircleImageView = {
      2130968741, 2130968742, 2130968743
    };

    public static int GwCommonTitleView_leftImg;

    public static int GwCommonTitleView_left_marginLeft = 1;

    public static int GwCommonTitleView_rightImg = 2;

    public static int GwCommonTitleView_rightTxt = 3;

    public static int GwCommonTitleView_rightTxtColor = 4;

    public static int GwCommonTitleView_titleTxt = 5;

    public static int GwCommonTitleView_titleTxtColor = 6;

    public static int GwCommonTitleView_visibleRightImg = 7;

    public static int GwCommonTitleView_visibleRightTv = 8;

    public static int[] GwCommonTitleView = {
      2130969571, 2130969576, 2130969984, 2130969988,
      2130969989, 2130970402, 2130970403, 2130970481,
      2130970482
    };

    public static int GwCustomScrollbar_scrollbar_orientation;

    public static int GwCustomScrollbar_scrollbar_thumbColor = 1;

    public static int GwCustomScrollbar_scrollbar_thumbRadius = 2;

    public static int GwCustomScrollbar_scrollbar_thumbWidth = 3;

    public static int GwCustomScrollbar_scrollbar_trackColor = 4;

    public static int[] GwCustomScrollbar = {
      2130970046, 2130970047, 2130970048, 2130970049,
      2130970050
    };

    public static int GwRoundImageView_img_maskColor;

    public static int GwRoundImageView_left_bottom_radius = 1;

    public static int GwRoundImageView_left_top_radius = 2;

    public static int GwRoundImageView_radius = 3;

    public static int GwRoundImageView_right_bottom_radius = 4;

    public static int GwRoundImageView_right_top_radius = 5;

    public static int[] GwRoundImageView = {
      2130969348, 2130969573, 2130969583, 2130969959,
      2130969990, 2130969999
    };

    public static int PrinodexImmersiveView_immersive_type_prinodex;

    public static int[] PrinodexImmersiveView = {
      2130969350
    };

    private styleable() {}
  }
}
