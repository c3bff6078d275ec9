package com.fenrano.widget_text_seekbar;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static int backgroundProgress = 2130968694;

        public static int backgroundProgressBarColor = 2130968695;

        public static int backgroundProgressBarEndColor = 2130968696;

        public static int backgroundProgressBarHeight = 2130968697;

        public static int backgroundProgressBarOffset = 2130968698;

        public static int backgroundProgressBarStartColor = 2130968699;

        public static int backgroundProgressHeight = 2130968700;

        public static int customThumbIcon = 2130969016;

        public static int headEndPadding = 2130969274;

        public static int multiThumbOffset = 2130969787;

        public static int progress = 2130969896;

        public static int prospectProgress = 2130969907;

        public static int prospectProgressBarColor = 2130969908;

        public static int prospectProgressBarEndColor = 2130969909;

        public static int prospectProgressBarHeight = 2130969910;

        public static int prospectProgressBarOffset = 2130969911;

        public static int prospectProgressBarStartColor = 2130969912;

        public static int prospectProgressHeight = 2130969913;

        public static int strokeCap = 2130970207;

        public static int thumbBackgroundColor = 2130970352;

        public static int thumbBackgroundEndColor = 2130970353;

        public static int thumbBackgroundStartColor = 2130970354;

        public static int thumbBorderColor = 2130970355;

        public static int thumbBorderEndColor = 2130970356;

        public static int thumbBorderStartColor = 2130970357;

        public static int thumbBorderWidth = 2130970358;

        public static int thumbHeight = 2130970361;

        public static int thumbHide = 2130970362;

        public static int thumbIconHeight = 2130970363;

        public static int thumbIconWidth = 2130970364;

        public static int thumbText = 2130970369;

        public static int thumbTextColor = 2130970370;

        public static int thumbTextSize = 2130970372;

        public static int thumbType = 2130970375;

        public static int thumbWidth = 2130970376;

        public static int touchEnable = 2130970421;
    }

    public static final class id {

        private id() {
        }

        public static int customV = 2131297299;

        public static int endV = 2131297530;

        public static int startV = 2131300684;
    }

    public static final class layout {

        private layout() {
        }

        public static int mutl = 2131493918;
    }

    public static final class styleable {

        private styleable() {
        }

        public static int[] MultiSeekBar = {
                2130968694, 2130968700, 2130969787, 2130969907,
                2130969913
        };

        public static int MultiSeekBar_backgroundProgress = 0;

        public static int MultiSeekBar_backgroundProgressHeight = 1;

        public static int MultiSeekBar_multiThumbOffset = 2;

        public static int MultiSeekBar_prospectProgress = 3;

        public static int MultiSeekBar_prospectProgressHeight = 4;

        public static int[] SeekBarView = {
                16843075, 2130968695, 2130968696, 2130968697,
                2130968698, 2130968699, 2130969016, 2130969274,
                2130969896, 2130969908, 2130969909, 2130969910,
                2130969911, 2130969912, 2130970207, 2130970352,
                2130970353, 2130970354, 2130970355, 2130970356,
                2130970357, 2130970358, 2130970361, 2130970362,
                2130970363, 2130970364, 2130970369, 2130970370,
                2130970372, 2130970375, 2130970376, 2130970421
        };

        public static int SeekBarView_android_thumbOffset = 0;

        public static int SeekBarView_backgroundProgressBarColor = 1;

        public static int SeekBarView_backgroundProgressBarEndColor = 2;

        public static int SeekBarView_backgroundProgressBarHeight = 3;

        public static int SeekBarView_backgroundProgressBarOffset = 4;

        public static int SeekBarView_backgroundProgressBarStartColor = 5;

        public static int SeekBarView_customThumbIcon = 6;

        public static int SeekBarView_headEndPadding = 7;

        public static int SeekBarView_progress = 8;

        public static int SeekBarView_prospectProgressBarColor = 9;

        public static int SeekBarView_prospectProgressBarEndColor = 10;

        public static int SeekBarView_prospectProgressBarHeight = 11;

        public static int SeekBarView_prospectProgressBarOffset = 12;

        public static int SeekBarView_prospectProgressBarStartColor = 13;

        public static int SeekBarView_strokeCap = 14;

        public static int SeekBarView_thumbBackgroundColor = 15;

        public static int SeekBarView_thumbBackgroundEndColor = 16;

        public static int SeekBarView_thumbBackgroundStartColor = 17;

        public static int SeekBarView_thumbBorderColor = 18;

        public static int SeekBarView_thumbBorderEndColor = 19;

        public static int SeekBarView_thumbBorderStartColor = 20;

        public static int SeekBarView_thumbBorderWidth = 21;

        public static int SeekBarView_thumbHeight = 22;

        public static int SeekBarView_thumbHide = 23;

        public static int SeekBarView_thumbIconHeight = 24;

        public static int SeekBarView_thumbIconWidth = 25;

        public static int SeekBarView_thumbText = 26;

        public static int SeekBarView_thumbTextColor = 27;

        public static int SeekBarView_thumbTextSize = 28;

        public static int SeekBarView_thumbType = 29;

        public static int SeekBarView_thumbWidth = 30;

        public static int SeekBarView_touchEnable = 31;
    }
}
