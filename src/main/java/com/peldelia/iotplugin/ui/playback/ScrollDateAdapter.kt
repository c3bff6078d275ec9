/*
 * Holds one entry per day, ending at maxTime, and tracks which day is selected. The constructor
 * fills the list from minTime to maxTime in day steps and selects the last entry. changeSelectTime
 * moves the selection. initData either scrolls to a matching day or rebuilds the list further
 * back. convert highlights the selected row and records its position. currentSelectTime falls back
 * to the current clock when no usable selection exists.
 */
package com.peldelia.iotplugin.ui.playback

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.tools.TimeTools
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class ScrollDateAdapter(isCloud : Boolean) : BaseQuickAdapter<ScrollDateAdapter.Companion.ScrollDateEntity, BaseViewHolder>(R.layout.xt_plugin_item_recyler_scroll_date, null) {
    /**
     * Number of day steps back from maxTime, so the list always holds diffDay + 1 entries.
     */
    private var diffDay: Long = 30

    private val dayTime = 24L * 60L * 60L * 1000L //一天的毫秒数
    private var minTime: Long = 0  //日期列表的开始时间
    private var maxTime: Long = 0      //日期列表的结束时间（今天）
    private var currentSelectEntity: ScrollDateEntity? = null

    /**
     * Set only in convert, so it reflects the last selected row that was bound, not a selection
     * made since the last rebind.
     */
    private var currentSelectPos = 0
    var isCloud = false

    init {
        this.isCloud = isCloud
        diffDay = if(isCloud) 30L else 100L
        val instance = GregorianCalendar()
        instance.time = Date(System.currentTimeMillis())
        val currentYear = instance[Calendar.YEAR]
        val currentMonth = instance[Calendar.MONTH] + 1
        TimeTools.getMonthOfDay(currentYear, currentMonth)
        val array = ArrayList<ScrollDateEntity>()
        maxTime = TimeTools.getTimeLength13(System.currentTimeMillis())
        // For cloud, diffDay 30 puts minTime 30 whole days before maxTime, so the loop below
        // builds entries for i = 0 to 30, which is 31 entries.
        minTime = maxTime - diffDay * 24L * 60L * 60L * 1000L
        var i = 0
        while (i <= diffDay) {
            val scrollDateEntity = ScrollDateEntity()
            scrollDateEntity.currentTime = minTime + dayTime * i
            scrollDateEntity.isSelect = false
            // minTime + dayTime * diffDay equals maxTime exactly, so the last entry is the one
            // selected at start.
            if (scrollDateEntity.currentTime == maxTime) {
                scrollDateEntity.isSelect = true
                currentSelectEntity = scrollDateEntity
            }
            array.add(scrollDateEntity)
            i++
        }
        data.clear()
        setNewInstance(array)
    }


    fun changeSelectTime(time: Long) {
        // Every entry is deselected first, and both times go through getTimeLength13 before
        // comparing. If nothing matches, currentSelectEntity keeps its old object even though that
        // object is now deselected.
        data.forEachIndexed { _, scrollDateEntity ->
            val tTime: Long = TimeTools.getTimeLength13(time)
            val oldTime: Long = TimeTools.getTimeLength13(scrollDateEntity.currentTime)
            scrollDateEntity.isSelect = false
            if (tTime == oldTime) {
                scrollDateEntity.isSelect = true
                currentSelectEntity = scrollDateEntity
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Returns the first flagged entry in data and caches it. With none flagged, it returns the
     * cached entry, which may be null or no longer flagged.
     */
    fun currentSelectEntity(): ScrollDateEntity? {
        for (scrollDateEntity in data) {
            if (scrollDateEntity.isSelect) {
                currentSelectEntity = scrollDateEntity
                return scrollDateEntity
            }
        }
        return currentSelectEntity
    }

    fun currentSelectPos(): Int {
        return currentSelectPos
    }

    /**
     * 返回当前选择的日期天的开始时间
     */
    fun currentSelectTime(): Long {
        var time: Long = currentSelectEntity()?.let {
            it.currentTime
        } ?: run {
            System.currentTimeMillis()
        }
        // A null selection or a non-positive stored time both yield the current clock.
        if (time <= 0) {
            time = System.currentTimeMillis()
        }
        return time
    }


    /** 如果时间早于开始时间，重新设置开始时间和日期列表，否则滚动到该日期
     *
     * @param time
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initData(time: Long) {
        // In range, scrolling happens only on an exact millisecond match with an entry. A time off
        // the day grid scrolls nowhere.
        if (time >= minTime) {
            var index = 0
            for (scrollDateEntity in data) {
                if (scrollDateEntity.currentTime == time) {
                    recyclerView.smoothScrollToPosition(index)
                    break
                }
                index++
            }
        } else {
            // The old selected object takes the new time so that the rebuild below can match
            // against it.
            currentSelectEntity?.apply {
                currentTime = time
            }
            // Rounded up to whole days. For example, time 40.5 days before maxTime gives diffDay 41,
            // and the list starts 41 days back.
            diffDay = ((maxTime - time + dayTime - 1) / dayTime)
            minTime = maxTime - diffDay * 24L * 60L * 60L * 1000L
            val array = ArrayList<ScrollDateEntity>()
            var i = 0
            while (i <= diffDay) {
                val scrollDateEntity = ScrollDateEntity()
                scrollDateEntity.currentTime = minTime + dayTime * i
                scrollDateEntity.isSelect = false
                // Matches only on an exact grid hit. For time 40.5 days back, entries sit at 41,
                // 40 and fewer days back, so no entry is selected.
                if (currentSelectEntity != null && scrollDateEntity.currentTime ==(currentSelectEntity?.currentTime) ?: 0) {
                    scrollDateEntity.isSelect = true
                    currentSelectEntity = scrollDateEntity
                }
                array.add(scrollDateEntity)
                i++
            }
            data.clear()
            setNewInstance(array)
            // When time is a whole number of days before maxTime, minTime equals time, so position
            // 0 is the newly selected day.
            recyclerView.smoothScrollToPosition(0)
        }
    }




    override fun convert(holder: BaseViewHolder, item: ScrollDateEntity) {
        val textView: AppCompatTextView = holder.getView(R.id.id_tv_date)
        textView.text = TimeTools.getTimeFormat(item.currentTime,"MM/dd")
        if (item.isSelect) {
            currentSelectPos = holder.adapterPosition
            textView.setTextColor(ContextCompat.getColor(context, R.color.c_0c77f2))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.translucent_1a1a1a))
        }
    }

    companion object {
        const val TAG = "ScrollDateAdapter"

        /**
         * One day's start time in milliseconds plus its selection flag. currentTime holds the
         * creation clock until it is overwritten.
         */
        class ScrollDateEntity : Serializable {
            var currentTime: Long = System.currentTimeMillis()
            var isSelect = false
        }
    }
}
