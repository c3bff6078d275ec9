/*
 * Resource id constants for this module, grouped into nested classes for drawables, view ids, the
 * dialog_coins layout, strings and styles. Private constructors block instantiation of each class.
 * The fields are public static but not final, so they are not compile-time constants and cannot
 * serve as switch case labels. DataBinderMapperImpl and the binding classes read them at runtime
 * as map keys and inflate arguments.
 */
package com.landalia.impl_operation;

public final class R_2 {
    private R_2() {}

    public static final class drawable {
        public static int coins_dialog_header = 2131231435;

        public static int congratulations_to_get = 2131231518;

        public static int gains_coins = 2131231793;

        private drawable() {}
    }

    public static final class id {
        /**
         * These view ids are the keys DialogCoinsBindingImpl puts in sViewsWithIds to place each
         * view in its binding array.
         */
        public static int cl_content = 2131296935;

        public static int cl_reward_max_coins = 2131297046;

        public static int cl_root = 2131297049;

        public static int fl_ad = 2131297668;

        public static int fl_ad_container = 2131297669;

        public static int iv_close = 2131298528;

        public static int iv_coins = 2131298540;

        public static int iv_congratulations_to_get = 2131298548;

        public static int iv_header = 2131298648;

        public static int iv_reward_max_coins = 2131298831;

        public static int tv_continue_see_ads = 2131301178;

        public static int tv_gained_coins = 2131301317;

        public static int tv_header = 2131301331;

        public static int tv_loading_ad = 2131301405;

        public static int tv_ok = 2131301485;

        public static int tv_reward_max_coins = 2131301603;

        public static int tv_total_coins = 2131301767;

        private id() {}
    }

    public static final class layout {
        /**
         * Keys both mapper lookups and every inflate and bind call in DialogCoinsBinding.
         */
        public static int dialog_coins = 2131493189;

        private layout() {}
    }

    public static final class string {
        public static int go_third_service = 2131888769;

        public static int warm_reminder = 2131890980;

        private string() {}
    }

    public static final class style {
        public static int dialog_normal = 2131952897;

        public static int transparent_dialog = 2131953014;

        private style() {}
    }
}
