/*
 * Feeds a ViewPager2 with one GuardEventFragment per EventInfo, each page identified by the hash
 * of its alarmId. updateData swaps in a new list and dispatches the DiffUtil result, and getItemId
 * and containsItem must use the same id formula so ViewPager2 can keep or drop fragments across
 * updates. Each fragment is told whether it is first or last and receives the delete and
 * next-event callbacks.
 */
package com.landalia.impl_cloud_smartguard.event.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.impl_cloud_smartguard.event.GuardEventFragment

class GuardEventAdapter(
    activity: FragmentActivity,
    private val deleteListener: (String) -> Unit,
    private val changeNextEventListener: (Boolean) -> Unit
) : FragmentStateAdapter(activity) {

    private val TAG = "GuardEventAdapter"
    private val eventList = ArrayList<EventInfo>()

    override fun getItemCount(): Int = eventList.size

    // 为每个项返回一个唯一的ID
    override fun getItemId(position: Int): Long {
        return eventList[position].alarmId.hashCode().toLong()
    }

    // 重写containsItem来告诉ViewPager2某个ID的项目是否仍然存在
    override fun containsItem(itemId: Long): Boolean {
        return eventList.any { it.alarmId.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        // The first and last flags reflect the list when the fragment is created; a page kept by
        // ViewPager2 across updateData is not recreated, so its flags are not recomputed.
        return GuardEventFragment.newInstance(
            eventList[position],
            position == 0,
            position == eventList.size - 1,
            deleteListener,
            changeNextEventListener
        )
    }

    /**
     * The list is replaced before dispatchUpdatesTo so that getItemCount and createFragment
     * already see the new data when the change notifications arrive; the diff is computed on the
     * calling thread.
     */
    fun updateData(newEventList: List<EventInfo>) {
        // 创建旧数据的副本以便与新数据比较
        val oldList = eventList.toList()

        // 使用DiffUtil计算差异
        val diffResult = DiffUtil.calculateDiff(
            EventDiffCallback(oldList, newEventList)
        )

        // 更新数据集
        eventList.clear()
        eventList.addAll(newEventList)

        // 通知适配器数据变化
        diffResult.dispatchUpdatesTo(this)
    }
}
