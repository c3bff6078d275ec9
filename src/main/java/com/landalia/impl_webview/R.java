package com.landalia.impl_webview;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_mall_refresh = 2131232447;
        public static int ic_shopping_mall_refresh = 2131232777;
        public static int ic_shopping_mall_title = 2131232778;
        public static int ic_web_back = 2131232894;
        public static int ic_web_back_black = 2131232895;
        public static int ic_web_close = 2131232896;
        public static int ic_web_close_black = 2131232897;
        public static int ic_web_more = 2131232898;
        public static int ic_web_more_black = 2131232899;
        public static int ic_web_white_arrows = 2131232900;
        public static int ic_web_white_guide_arrows = 2131232901;
        public static int shape_16_radius = 2131234834;
        public static int shape_16_radius_black5 = 2131234835;
        public static int shape_oval_back_20 = 2131235044;
        public static int shape_oval_back_5 = 2131235045;

        private drawable() {
        }
    }

    public static final class id {
        public static int back_btn = 2131296525;
        public static int banner_ad_container = 2131296538;
        public static int cancel = 2131296783;
        public static int cl_more_hint = 2131297006;
        public static int cl_right_menu = 2131297048;
        public static int cwv_webview = 2131297307;
        public static int fl_ad = 2131297668;
        public static int fl_fragment = 2131297680;
        public static int fl_video = 2131297702;
        public static int guide_layout = 2131297831;
        public static int iv_back = 2131298480;
        public static int iv_close = 2131298528;
        public static int iv_guide = 2131298641;
        public static int iv_land_back = 2131298676;
        public static int iv_more = 2131298711;
        public static int iv_refresh = 2131298822;
        public static int iv_triangle = 2131298911;
        public static int layout_title = 2131299088;
        public static int ll_web = 2131299449;
        public static int mPtrFrame = 2131299522;
        public static int pb_load_progress = 2131299760;
        public static int rl_land_back = 2131300208;
        public static int rl_title = 2131300287;
        public static int save = 2131300417;
        public static int tv_canclelive = 2131301125;
        public static int tv_i_know = 2131301346;
        public static int tv_to_playback = 2131301757;
        public static int tv_web_title = 2131301813;
        public static int v_navigator = 2131302075;
        public static int view_more_point = 2131302213;
        public static int view_split = 2131302252;
        public static int web_shopping_mall = 2131302304;
        public static int webview = 2131302306;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_webview = 2131493056;
        public static int dialog_save_image_popup = 2131493270;
        public static int fragment_shopping_mall = 2131493440;
        public static int fragment_web_view = 2131493457;
        public static int layout_web_guide = 2131493798;
        public static int prinodex_dialog_equity_opt_webview = 2131494383;

        private layout() {
        }
    }
}
