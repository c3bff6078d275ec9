/*
 * Copies selected resource ids from the module's generated R class into nested groups named by
 * resource type, so callers can write R_2.color.white and similar. Each field is read from R when
 * its nested class is first initialised. The fields are not final, so they are not compile-time
 * constants and cannot serve as switch case labels or annotation values.
 */
package com.landalia.lib_base_architecture;

public final class R_2 {
    private R_2() {
        // prevent instantiation
    }

    /**
     * Private constructors make each group a pure namespace.
     */
    public static final class color {
        private color() {
        }

        /**
         * A renamed or removed resource in R breaks compilation of the matching line here, so the
         * two must change together.
         */
        public static int base_bg_login = R.color.base_bg_login;
        public static int base_bg_protocol_blue = R.color.base_bg_protocol_blue;
        public static int base_black_night = R.color.base_black_night;
        public static int purple_200 = R.color.purple_200;
        public static int purple_500 = R.color.purple_500;
        public static int purple_700 = R.color.purple_700;
        public static int teal_200 = R.color.teal_200;
        public static int teal_700 = R.color.teal_700;
        public static int white = R.color.white;
        public static int black = R.color.black;
    }


    public static final class layout {
        private layout() {
        }

        public static int activity_place_holder = R.layout.activity_place_holder;
        public static int base_arch_tool_bar_activity_title = R.layout.base_arch_tool_bar_activity_title;
    }

    public static final class id {
        private id() {
        }

        public static int tv_tool_bar_title = R.id.tv_tool_bar_title;
        public static int aiv_come_back = R.id.aiv_come_back;


    }

    public static final class string {
        private string() {
        }


        public static int programmer_coding = R.string.programmer_coding;
    }

    public static final class style {
        private style() {
        }

        public static int Logo_Theme_Prinodex = R.style.Logo_Theme_Prinodex;

        public static int Theme_Prinodex = R.style.Theme_Prinodex;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_title_padding_bottom =R.dimen.activity_title_padding_bottom;
        public static int activity_title_text_size =R.dimen.activity_title_text_size;
    }
}
