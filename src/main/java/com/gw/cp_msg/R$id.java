/*
 * Integer resource identifiers for views in the message module's layouts. They cover titles, tab
 * containers and lines, lists and pager, empty-state views, and the message title, time, summary
 * and count text. The fields are static and not final, so callers read them at run time, and each
 * field names a different view.
 */
package com.gw.cp_msg;

public final class R$id {
    /**
     * Private constructor; the class only carries static fields.
     */
    private R$id() {
    }

    public static int app_title = 2131296477;

    public static int cl_active_msg = 2131296910;

    public static int cl_icon = 2131296981;

    public static int cl_item = 2131296989;

    public static int cl_push_tip = 2131297037;

    public static int cl_system_msg = 2131297066;

    public static int cl_tab = 2131297073;

    public static int ctv_title = 2131297292;

    public static int iv_event_image = 2131298600;

    public static int iv_msg_icon = 2131298712;

    public static int iv_no_msg = 2131298726;

    public static int layout_title = 2131299088;

    public static int ll_empty = 2131299240;

    /**
     * recycle_view, rv_msg and rv_msg_info have different values, so code must use the id that
     * belongs to the layout it is reading.
     */
    public static int recycle_view = 2131300096;

    public static int rv_msg = 2131300387;

    public static int rv_msg_info = 2131300388;

    public static int tv_active_msg = 2131301040;

    public static int tv_active_msg_count = 2131301041;

    public static int tv_event_expire = 2131301261;

    public static int tv_event_expire_time = 2131301262;

    public static int tv_msg_info_body = 2131301440;

    public static int tv_msg_info_time = 2131301441;

    public static int tv_msg_info_title = 2131301442;

    public static int tv_msg_summary = 2131301444;

    public static int tv_msg_time = 2131301445;

    public static int tv_msg_title = 2131301446;

    /**
     * The three count ids, tv_msg_unread_count, tv_active_msg_count and tv_sys_msg_count, are
     * separate values and are not interchangeable.
     */
    public static int tv_msg_unread_count = 2131301447;

    public static int tv_sys_msg = 2131301718;

    public static int tv_sys_msg_count = 2131301719;

    public static int view_active_line = 2131302146;

    public static int view_line = 2131302199;

    public static int view_oval = 2131302219;

    public static int view_system_line = 2131302256;

    public static int viewpager = 2131302286;
}
