package com.landalia.impl_ap_mode;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int device_control_view = 2131297381;
        public static int img_flag = 2131298330;
        public static int iv_ap = 2131298472;
        public static int iv_ap_state = 2131298474;
        public static int iv_change_mode = 2131298511;
        public static int iv_defence_state = 2131298557;
        public static int iv_editor = 2131298591;
        public static int iv_play = 2131298755;
        public static int iv_playback = 2131298763;
        public static int iv_set = 2131298862;
        public static int iv_weakpassword = 2131298930;
        public static int l_ap = 2131298975;
        public static int l_editor_name = 2131298978;
        public static int ll_defence_state = 2131299218;
        public static int mPtrFrame = 2131299522;
        public static int progress_defence = 2131299931;
        public static int r_device_control = 2131300022;
        public static int rc_ap_dev_list = 2131300075;
        public static int setting_more_iv = 2131300562;
        public static int tl_title = 2131300983;
        public static int tv_name = 2131301448;
        public static int tx_defence_state = 2131301873;
        public static int user_icon = 2131302038;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_ap_mode_dev_list = 2131492934;
        public static int item_ap_dev_list = 2131493529;
    }
}
