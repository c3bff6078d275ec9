/*
 * Tells PlaybackStatusView's button listener which action was tapped.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget

enum class BtnType{
    BUY_CLOUD, HELP, NO_FLOW, OPEN_CAMERA, DEV_OFFLINE
}
