// Stand-in for the R class of the UltimateBarX library (not served): its view tag ids.
package com.zackratos.ultimatebarx.ultimatebarx;

public final class R_2 {
    public static final class id {
        public static final int kbl_close_keyboard = com.galsalia.arogal.R.id.kbl_close_keyboard;
        public static final int kbl_keyboard_listener = com.galsalia.arogal.R.id.kbl_keyboard_listener;
        public static final int kbl_open_keyboard = com.galsalia.arogal.R.id.kbl_open_keyboard;
    }
}
