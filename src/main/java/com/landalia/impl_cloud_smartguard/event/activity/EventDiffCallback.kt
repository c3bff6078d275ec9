/*
 * Compares an old and a new snapshot of EventInfo lists for DiffUtil, so that adapter updates are
 * dispatched as moves, inserts and removals rather than a full reload.
 */
package com.landalia.impl_cloud_smartguard.event.activity

import androidx.recyclerview.widget.DiffUtil
import com.landalia.alarm_adapter.entity.EventInfo

class EventDiffCallback(
    private val oldList: List<EventInfo>,
    private val newList: List<EventInfo>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.isNotEmpty() && newList.isNotEmpty() && oldList[oldItemPosition].alarmId == newList[newItemPosition].alarmId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are judged by alarmId alone, so an entry whose other fields change under the
        // same alarmId is reported unchanged and its page is not rebound.
        return oldList.isNotEmpty() && newList.isNotEmpty() && oldList[oldItemPosition].alarmId == newList[newItemPosition].alarmId
    }
}
