/*
 * Integer resource identifiers for the module's layouts. Five of them have bindings in
 * DataBinderMapperImpl. The item and empty-state layouts have no entry there, so getDataBinder
 * returns null for them.
 */
package com.gw.cp_msg;

public final class R$layout {
    /**
     * Private constructor prevents instances; only the static fields are used.
     */
    private R$layout() {
    }

    public static int msg_activity_msg_center = 2131493878;

    public static int msg_activity_msg_dev_upgrade = 2131493879;

    public static int msg_activity_msg_info = 2131493880;

    public static int msg_fragment_event_benefits = 2131493881;

    public static int msg_fragment_item_event_benefits = 2131493882;

    public static int msg_fragment_list_empty = 2131493883;

    public static int msg_fragment_list_item = 2131493884;

    public static int msg_fragment_system_msg = 2131493885;

    public static int msg_fragment_system_msg_item = 2131493886;
}
