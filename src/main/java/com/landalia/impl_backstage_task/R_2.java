/*
 * Holds int identifiers grouped by kind into nested id, layout and raw classes, read by name. The
 * fields are static but not final, so they are not compile-time constants. Each read fetches the
 * current value at run time instead of being inlined by the compiler, and the values can be
 * reassigned.
 */
package com.landalia.impl_backstage_task;

public final class R_2 {
    /**
     * Private constructors here and in each nested class stop these holders from being
     * instantiated; only the static fields are used.
     */
    private R_2() {
    }

    /**
     * 33 identifiers, sorted by name, with values that rise in the same order.
     */
    public static final class id {
        public static int btn_update = 2131296736;
        public static int cl_custom = 2131296936;
        public static int img_line_vertical = 2131298337;
        public static int iv_close_device_update = 2131298530;
        public static int iv_custom = 2131298553;
        public static int iv_top1 = 2131298905;
        public static int iv_top2 = 2131298906;
        public static int iv_update_guide = 2131298914;
        public static int ll_update_control = 2131299434;
        public static int ll_update_loading = 2131299435;
        public static int load_update = 2131299473;
        public static int rl_content = 2131300169;
        public static int rl_content_updating = 2131300170;
        public static int rl_default = 2131300174;
        public static int sl_data = 2131300623;
        public static int tv_background = 2131301088;
        public static int tv_custom_msg = 2131301191;
        public static int tv_data = 2131301192;
        public static int tv_i_get = 2131301344;
        public static int tv_know = 2131301386;
        public static int tv_message = 2131301425;
        public static int tv_server_count = 2131301661;
        public static int tv_title = 2131301749;
        public static int tv_title_updating = 2131301753;
        public static int tv_update_guide = 2131301779;
        public static int tv_update_title = 2131301781;
        public static int tv_upgrade_now = 2131301782;
        public static int tx_down_title = 2131301879;
        public static int tx_next = 2131301926;
        public static int tx_update_background = 2131301987;
        public static int tx_update_cancel = 2131301988;
        public static int tx_update_title = 2131301989;
        public static int tx_updatesucess_tips = 2131301990;

        private id() {
        }
    }

    /**
     * Seven layout identifiers, also in name order with rising values.
     */
    public static final class layout {
        public static int activity_back_stage_default = 2131492939;
        public static int dialog_update_dev = 2131493296;
        public static int dialog_update_device_base = 2131493298;
        public static int dialog_update_result = 2131493300;
        public static int layout_custom_server = 2131493682;
        public static int layout_update_dev_success = 2131493791;
        public static int layout_updating_dev_download = 2131493794;

        private layout() {
        }
    }

    public static final class raw {
        /**
         * The single entry in raw.
         */
        public static int message = 2131820560;

        private raw() {
        }
    }
}
