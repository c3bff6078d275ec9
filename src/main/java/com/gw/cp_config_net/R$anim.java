/*
 * Holds integer identifiers for two animation resources, looked up by field name.
 */
package com.gw.cp_config_net;

public final class R$anim {
    public static int config_anim_ble_in_dialog = 2130772022;
    public static int config_anim_ble_out_dialog = 2130772023;
    private R$anim() {
    }
}
