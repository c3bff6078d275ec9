/*
 * Stands in for the resource ids of UltimateBarX (com.zackratos.ultimatebarx): the view tag keys
 * it marks the content view with, defined in the app's resources.
 */
package com.zackratos.ultimatebarx.ultimatebarx;

public final class R_2 {
    public static final class id {
        public static int kbl_keyboard_listener = com.landalia.res_shared.R.id.kbl_keyboard_listener;
        public static int kbl_open_keyboard = com.landalia.res_shared.R.id.kbl_open_keyboard;
        public static int kbl_close_keyboard = com.landalia.res_shared.R.id.kbl_close_keyboard;
    }
}
