/*
 * Selects which panel PlaybackBottomView shows; NONE hides it entirely.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget

enum class BottomViewState{
    NONE, EMPTY_EVENT, VAS_BENEFIT, SDCARD_ERROR, SDCARD_NOT_INSERT
}
