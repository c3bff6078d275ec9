/*
 * Jumps playback to a chosen file time. It posts a LOADING player status first, and moves the date
 * scroller and day label only when the file falls on another day. It then has the view model
 * scroll to that time, telling it whether the day changed.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_impl_monitor_playback.player.PlaybackPlayerStatus
import com.landalia.compo_impl_monitor_playback.vm.VPlaybackVM

/**
 * 选择文件直接播放
 * @param findOtherDayFile 是否是查找别天录像
 * @param fileTime 开始时间
 */
internal fun VPlaybackFragment<*>.changePlayFileAction(
    fileTime: Long,
    findOtherDayFile: Boolean,
) {
    // 先切换到加载状态
    (mFgViewModel.obtainPlayerStatusLD()).postValue(
        mutableMapOf(
            PlaybackPlayerStatus.LOADING to 0
        )
    )
    var selectChangeDay = false
    val fileDate = GwTimeUtils.formatTime(fileTime, "yyyy-MM-dd")
    val selectDay = GwTimeUtils.formatTime(mViewBinding.viewDateScroll.selectDayMillis, "yyyy-MM-dd")
    // Comparing the formatted day strings ignores the time of day, so two times on the same
    // calendar day match even when they are hours apart.
    if (fileDate != selectDay) {
        // 日期不一致 切换选中日期
        selectChangeDay = true
        mViewBinding.viewDateScroll.setSelectDay(fileTime)
        mViewBinding.tvFilterDate.text = GwTimeUtils.dateFormatTime(fileTime, "dd")
    }
    mFgViewModel.scrollToPosition(fileTime, findOtherDayFile, selectChangeDay)
}
