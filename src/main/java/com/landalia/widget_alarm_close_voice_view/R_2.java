/*
 * Android resource id constants for this widget. The nested id and layout classes group them by
 * kind, and their private constructors block instantiation.
 */
package com.landalia.widget_alarm_close_voice_view;

public final class R_2 {
    private R_2() {
    }

    public static final class id {
        private id() {
        }

        public static int alarming = 2131296432;
        public static int img_close = 2131298318;
    }

    public static final class layout {
        private layout() {
        }

        public static int alarm_voice_close = 2131493062;
    }
}
