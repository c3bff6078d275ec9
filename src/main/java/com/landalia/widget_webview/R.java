package com.landalia.widget_webview;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int anim_in = 0x7f01001f;
        public static int anim_out = 0x7f010022;

        private anim() {
        }
    }

    public static final class id {
        public static int dialog_webview = 0x7f09049b;
        public static int fl_root = 0x7f0905a0;
        public static int immersive_view = 0x7f09083e;
        public static int iv_close_dialog = 0x7f0908e3;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_webview = 0x7f0c01c3;
        public static int prinodex_activity_webview_dialog_container = 0x7f0c05ee;

        private layout() {
        }
    }

    public static final class string {
        public static int comm_hdl_web_url_default2_other = 0x7f120808;
        public static int comm_hdl_web_url_default2_zh = 0x7f120809;
        public static int comm_hdl_web_url_default_other = 0x7f12080a;
        public static int comm_hdl_web_url_default_zh = 0x7f12080b;
        public static int notification_error_ssl_cert_invalid = 0x7f120d51;
        public static int webview_cancel = 0x7f12132d;
        public static int webview_continue = 0x7f12132e;

        private string() {
        }
    }

    public static final class style {
        public static int Red_Dialog = 0x7f1301b8;

        private style() {
        }
    }
}
