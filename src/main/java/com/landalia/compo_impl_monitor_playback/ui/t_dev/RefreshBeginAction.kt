/*
 * Marks the event list's pull-to-refresh as complete at once; nothing is reloaded here.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

private fun VPlaybackFragment<*>.refreshBeginAction() {

    mViewBinding.layoutEvent.layoutPtr.refreshComplete()

}
