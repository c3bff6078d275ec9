/*
 * Holds integer identifiers for five style resources, passed wherever Android expects a style or
 * theme id.
 */
package com.gw.cp_config_net;

public final class R$style {
    public static int config_net_ble_dialog_anim = 2131952871;
    public static int config_net_shape_14_dialog = 2131952873;
    public static int config_net_shape_top_16_dialog = 2131952874;
    public static int config_net_step = 2131952875;
    public static int config_net_step_tip = 2131952876;

    private R$style() {
    }
}
