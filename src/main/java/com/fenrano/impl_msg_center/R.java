package com.fenrano.impl_msg_center;

public final class R {
  private R() {
  }

  public static final class drawable {

    public static int icon_4g_msg=2131232934;

    public static int icon_active_expire=2131232938;

    public static int icon_active_place_holder=2131232939;

    public static int icon_app_update_msg=2131232971;

    public static int icon_coins_msg=2131233050;

    public static int icon_coupon_msg=2131233173;

    public static int icon_customer_msg=2131233174;

    public static int icon_defeault_msg=2131233177;

    public static int icon_dev_share=2131233183;

    public static int icon_device_msg=2131233192;

    public static int icon_device_update_msg=2131233196;

    public static int icon_feedback_msg=2131233286;

    public static int icon_msg_arrow=2131233411;

    public static int icon_no_msg=2131233421;

    public static int icon_share_msg=2131233508;

    public static int icon_vas_msg=2131233568;

    public static int oval_11_fa2a2d=2131234159;

    public static int shape_16_oval_eb5a51=2131234833;

    public static int shape_19_oval_eb5a51=2131234840;

    public static int shape_2_2976ff=2131234859;

    public static int shape_8_dae7ff=2131234905;

    public static int shape_9_eb5a51=2131234913;

    public static int shape_9_eb5a51_no_stroke=2131234914;

    public static int prinodex_selector_bg_smart_guard_title_check=2131235506;

    private drawable() {
    }
  }

  public static final class id {

    public static int cb_choose_device=2131296819;

    public static int cl_active_msg=2131296910;

    public static int cl_active_msg_content=2131296911;

    public static int cl_icon=2131296981;

    public static int cl_item=2131296989;

    public static int cl_push_tip=2131297037;

    public static int cl_system_msg=2131297066;

    public static int cl_system_msg_content=2131297067;

    public static int cl_tab=2131297073;

    public static int cl_title=2131297078;

    public static int ctv_title=2131297292;

    public static int fl_fragment=2131297680;

    public static int iv_active_expire=2131298449;

    public static int iv_active_msg=2131298450;

    public static int iv_arrow=2131298477;

    public static int iv_back=2131298480;

    public static int iv_msg_icon=2131298712;

    public static int iv_no_msg=2131298726;

    public static int ll_msg_title=2131299316;

    public static int ll_title=2131299426;

    public static int recycle_view=2131300096;

    public static int rv_device_icons=2131300358;

    public static int rv_msg_info=2131300388;

    public static int tv_active_msg=2131301040;

    public static int tv_active_msg_count=2131301041;

    public static int tv_msg_info_body=2131301440;

    public static int tv_msg_info_time=2131301441;

    public static int tv_msg_info_title=2131301442;

    public static int tv_msg_summary=2131301444;

    public static int tv_msg_time=2131301445;

    public static int tv_msg_title=2131301446;

    public static int tv_msg_unread_count=2131301447;

    public static int tv_sys_msg=2131301718;

    public static int tv_sys_msg_count=2131301719;

    public static int tv_title=2131301749;

    public static int tv_unread_count=2131301778;

    public static int v_navigator=2131302075;

    public static int v_status=2131302095;

    public static int view_active_line=2131302146;

    public static int view_driver=2131302174;

    public static int view_line=2131302199;

    public static int view_oval=2131302219;

    public static int view_system_line=2131302256;

    private id() {
    }
  }

  public static final class layout {

    public static int activity_message_center=2131492985;

    public static int activity_msg_info=2131492998;

    public static int activity_smart_guard=2131493038;

    public static int item_active_msg=2131493524;

    public static int item_msg_info=2131493596;

    public static int item_system_msg=2131493631;

    public static int layout_empty_msg=2131493711;

    public static int layout_recycler_view=2131493773;

    private layout() {
    }
  }
}
