/*
 * Sizes the player to fill what the container leaves after the time bar and the date row, also
 * leaving room for the download bar when it is shown. The result is written into the given layout
 * params and reapplied to the player parent.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import android.view.ViewGroup
import androidx.core.view.children
import com.raltara.loglibs.RaltaraLogUtils

internal fun VPlaybackFragment<*>.updatePlayerHeight(showDownload: Boolean, layoutParams: ViewGroup.LayoutParams) {
    // 处理高度，整个控制器高度 - 时间轴高度 - 日期控制器高度 (- 下载确认栏高度) = 播放器高度
    // 时间控制器高度
    val timeHeight = with(mViewBinding.flPorTimeParent) {
        // Only the first child and the vertical padding count, so an empty time container
        // contributes just its padding.
        paddingTop + paddingBottom + (children.firstOrNull()?.height ?: 0)
    }
    val dateHeight = mViewBinding.llDateParent.height
    val rootHeight = mViewBinding.viewContainer.height
    RaltaraLogUtils.i(
        fragmentType.value,
        "timeHeight:$timeHeight, dateHeight:$dateHeight, rootHeight:$rootHeight"
    )
    val playerHeight: Int
    // Example: root 1000, time 120 and date 80 give 800; with a 60-high download bar the result is
    // 740.
    if (showDownload) {
        playerHeight =
            (rootHeight - timeHeight - dateHeight) - mViewBinding.layoutConfirmDownload.root.height
    } else {
        playerHeight = (rootHeight - timeHeight - dateHeight)
    }
    layoutParams.height = playerHeight
    mViewBinding.rlPlayerParent.layoutParams = layoutParams
}
