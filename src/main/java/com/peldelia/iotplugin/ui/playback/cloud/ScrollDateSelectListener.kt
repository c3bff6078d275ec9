/*
 * Marks the tapped date as the only selected entry, stores it on the fragment, redraws the date
 * list and reloads data for that date's time.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.chad.library.adapter.base.BaseQuickAdapter
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.playback.ScrollDateAdapter

/**
 * 日期选择监听器
 */
class ScrollDateSelectListener(
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val fragment: CloudPlaybackFragment
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        // Every adapter item must be a ScrollDateEntity and position must be in range; otherwise
        // the cast or the index throws.
        val data = adapter.data[position] as ScrollDateAdapter.Companion.ScrollDateEntity
        adapter.data.forEach { (it as ScrollDateAdapter.Companion.ScrollDateEntity).isSelect = false }
        data.isSelect = true
        fragment.selectDataEntity = data
        // A full refresh redraws both the old and the new selection.
        fragment.mDateAdapter.notifyDataSetChanged()

        fragment.loadDataCompositeEnter(data.currentTime)
    }
}
