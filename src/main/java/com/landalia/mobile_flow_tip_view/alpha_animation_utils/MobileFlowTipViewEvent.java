/*
 * Holds event-name string constants, as an IGAEvent subtype, for off, go and data-use-off actions
 * on the cloud tip and data-use tip in full-screen and vertical monitor layouts.
 */
package com.landalia.mobile_flow_tip_view.alpha_animation_utils;

import com.landalia.base_statistics.ga.kits.GA;

public interface MobileFlowTipViewEvent extends GA.IGAEvent {
    String TJ_MONITOR_FULL_CLOUDTIP_OFF = "monitor_full_cloudtip_off";
    String TJ_MONITOR_FULL_CLOUDTIP_GO = "monitor_full_cloudtip_go";
    String TJ_MONITOR_FULL_DATAUSE_OFF = "monitor_full_datause_off";
    String TJ_MONITOR_VERTICAL_CLOUDTIP_OFF = "monitor_vertical_cloudtip_off";
    String TJ_MONITOR_VERTICAL_CLOUDTIP_GO = "monitor_vertical_cloudtip_go";
    String TJ_MONITOR_VERTICAL_DATAUSE_OFF = "monitor_vertical_datause_off";
}
