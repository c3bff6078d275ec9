/*
 * After a 333 ms pause, this starts a main-thread coroutine that recomputes the player height
 * through updatePlayerHeight.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.delayedUpdatePlayerHeight(
    fragment: VPlaybackFragment<*>,
    showDownload: Boolean,
    layoutParams: ViewGroup.LayoutParams,
) {
    delay(333)
    // 延迟后在主线程更新播放器高度
    launch(Dispatchers.Main) {
        fragment.updatePlayerHeight(showDownload, layoutParams)
    }
}
