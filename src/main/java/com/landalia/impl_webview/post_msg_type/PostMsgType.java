/*
 * Groups the string keys and values of web page messages into nested constant holders, one holder
 * per kind of field. The holders have no state or methods; each constant is a fixed literal.
 * Because matching on strings is exact, a value's spelling and casing must stay as written.
 */
package com.landalia.impl_webview.post_msg_type;

public class PostMsgType {
    public static class Constants {
        /**
         * The literal text undefined, which is a different value from a Java null.
         */
        public static final String KEY_UNDEFINED = "undefined";
        public static final String KEY_OPTION = "option";
    }

    public static class MesgType {
        /**
         * Same text as PageName.PAY, so a bare string "pay" cannot say which of the two it means
         * without knowing which field it was read from.
         */
        public static final String PAY = "pay";
        public static final String PAGE = "page";

        public static final String SENDVERIFYCODE = "sendVerifyCode";
        /**
         * Unlike its neighbours this uses a lowercase l in login, and a case-sensitive equals
         * check needs that exact form.
         */
        public static final String MOBILELOGINVERIFY = "mobileloginVerify";

        public static final String TRANSFER = "transfer";
        /**
         * Same text as Option.CLOSE; the two only differ by which field they are compared against.
         */
        public static final String CLOSE = "close";
        public static final String OPENNATIVEDCIM = "openNativeDCIM";

        public static final String SHARE = "share";
        public static final String VALIDATION_TENCENT = "validationTencent";
        public static final String NOTIFICATION_OPERATION = "notificationOperation";
        //打开网页内浏览器
        public static final String OPEN_IN_VIEW = "openview";

        public static final String OPENURLINNATIVE = "openUrlInNative";

        public static final String OPENWXMINIPROGRAM = "openWXMiniProgram";

        public static final String SHOW_DIALOG_VIEW = "showDialog";

        /**
         * 配置项
         */
        public static final String CONFIGURATION = "configuration";
    }

    public static class PageName {
        public static final String LIVE = "live";
        public static final String PAY = "pay";
        public static final String PAY_RESULT = "payResult";
    }

    public static class Option {
        public static final String CLOSE = "close";
        public static final String TOAST = "toast";
    }

    public static class DialogType {
        public static final String SAVE_IMAGE = "saveImage";
    }

    public static class BackWay {
        public static final String REDIRECT = "redirect";
        public static final String BACK = "back";
        public static final String EXIT_WEBVIEW = "exitWebView";
    }

    public static class PayType {
        /**
         * WX is all uppercase while Ali is mixed case, so both must be matched exactly as written.
         */
        public static final String WX = "WX";
        public static final String ALI = "Ali";
    }

    public static class Orientation {
        public static final String LANDSCAPE = "landscape";
        public static final String PORTRAIT = "portrait";
    }

}
