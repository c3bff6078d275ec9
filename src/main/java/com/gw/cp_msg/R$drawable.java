/*
 * Integer resource identifiers for the message module's drawables, such as icons, backgrounds and
 * shapes, looked up by field name. The fields are static but not final, so callers read their
 * current values at run time instead of having them inlined as constants.
 */
package com.gw.cp_msg;

public final class R$drawable {
    /**
     * Private constructor keeps this holder of static fields from being instantiated.
     */
    private R$drawable() {
    }

    public static int icon_app_update_msg = 2131232971;

    public static int icon_arrow_right_blue = 2131232988;

    public static int icon_coupon_msg = 2131233173;

    public static int icon_dev_share = 2131233183;

    public static int icon_device_update_msg = 2131233196;

    public static int icon_feedback_msg = 2131233286;

    public static int icon_msg_clean = 2131233412;

    public static int icon_no_msg = 2131233421;

    public static int icon_vas_msg = 2131233568;

    public static int msg_item_event_bg = 2131234089;

    public static int msg_line_selected_bg = 2131234090;

    public static int msg_push_notice_bg = 2131234091;

    public static int oval_11_fa2a2d = 2131234159;

    public static int shape_12_white = 2131234827;

    public static int shape_9_eb5a51 = 2131234913;
}
