/*
 * Renders the visit log as a list of date headers and visit rows, reading each row straight from
 * the view model's visitLogItemList. The item type picks the layout in onCreateViewHolder.
 * onBindViewHolder then fills either a header, whose data is a timestamp, or a visit row, whose
 * data is a VisitEntity. Visit rows look at their neighbours' view types to choose top, bottom,
 * fully rounded or flat backgrounds. Headers walk back to the previous header to decide whether to
 * show the year.
 */
package com.peldelia.iotplugin.ui.setting.deviceinfo

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.VisitEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.widget.DoorbellTextView

/**
 * getItem and getItemCount read only the view model, so callers change what is shown by updating
 * visitLogItemList and then notifying this adapter.
 */
class VisitLogAdapter(private val vm: VisitLogViewModel) :
    RecyclerView.Adapter<VisitLogAdapter.ViewHolder>() {
    val data: MutableList<VisitLogItem> by lazy {
        mutableListOf()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Returns null while the live list has no value. A position past the end of a non-null list
     * throws from List.get, so callers keep positions below getItemCount.
     */
    fun getItem(position: Int): VisitLogItem? {
        return vm.visitLogItemList.value?.get(position)
    }

    /**
     * Zero until the view model publishes a list.
     */
    override fun getItemCount(): Int {
        return vm.visitLogItemList.value?.size ?: 0
    }

    /**
     * Scans backwards from the row above position and returns the year of the nearest header,
     * recognised by its Long payload, or null when no header lies above. Example: with a header at
     * 0, visits at 1 and 2 and a header at 3, the call for 3 checks 2 and 1, skips them as
     * VisitEntity rows and returns the year of position 0.
     */
    private fun previousHeaderYear(position: Int): Int? {
        for (i in position - 1 downTo 0) {
            val prev = getItem(i)?.data
            if (prev is Long) return TimeTools.getTimeYear(prev)
        }
        return null
    }

    /**
     * Yields -1 for a missing item, which onCreateViewHolder treats like type 0 by inflating the
     * title layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.itemType ?: -1
    }

    /**
     * Inserts the batch at the front when isAddFirst is true, otherwise appends it, then redraws
     * every row because no changed range is tracked.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitData(list: List<VisitLogItem>, isAddFirst: Boolean = false) {
        if (isAddFirst) {
            data.addAll(0, list)
        } else {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Binding branches on the payload type: VisitEntity for a visit row, Long for a date header.
     * Any other payload leaves the view untouched.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            if (item.data is VisitEntity) {
                // The divider is made visible on every bind because a recycled view may still
                // carry GONE from an earlier row. It is hidden again below when the row directly
                // follows a header.
                holder.itemView.findViewById<View>(R.id.divider)?.visibility = View.VISIBLE
                // The background cases below read neighbour types, where 0 is a header and 1 a
                // visit row. A row alone under a header, either last in the list or followed by
                // another header, is rounded on all corners.
                if (position - 1 >= 0) {
                    if (position < itemCount && getItemViewType(position - 1) == 0 && position == itemCount - 1) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_white_16_rounded_corners)
                    }
                }

                if (position - 1 >= 0) {
                    if (position + 1 < itemCount && getItemViewType(position - 1) == 0 && getItemViewType(
                            position + 1
                        ) == 0
                    ) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_white_16_rounded_corners)
                    }
                }

                // The first row of a group that continues with more visit rows gets its top
                // corners rounded.
                if (position - 1 >= 0) {
                    if (position + 1 < itemCount && getItemViewType(position - 1) == 0 && getItemViewType(
                            position + 1
                        ) == 1
                    ) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_white_16_top_rounded_corners)
                    }
                }

                // A row with visit rows on both sides gets a flat colour so it joins its
                // neighbours.
                if (position - 1 >= 0) {
                    if (position + 1 < itemCount && getItemViewType(position - 1) == 1 && getItemViewType(
                            position + 1
                        ) == 1
                    ) {
                        holder.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.itemView.context, R.color.c_30ffffff
                            )
                        )
                    }
                }

                // The last row of a group, followed by a header or at the list end, gets its
                // bottom corners rounded. Example: header, visit, visit, visit, header at 0 to 4
                // makes rows 1, 2 and 3 top-rounded, flat and bottom-rounded.
                if (position - 1 >= 0) {
                    if (position + 1 < itemCount && getItemViewType(position - 1) == 1 && getItemViewType(
                            position + 1
                        ) == 0
                    ) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_white_16_bottom_rounded_corners)
                    }
                }

                if (position - 1 >= 0) {
                    if (position < itemCount && getItemViewType(position - 1) == 1 && position == itemCount - 1) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_white_16_bottom_rounded_corners)
                    }
                }

                if (position - 1 >= 0 && getItemViewType(position - 1) == 0) {
                    holder.itemView.findViewById<View>(R.id.divider)?.visibility = View.GONE
                }

                // Role 1 selects string_AA0258, and every other role value selects string_AA0259.
                val resId = when (item.data.role) {
                    1 -> {
                        R.string.string_AA0258
                    }
                    else -> {
                        R.string.string_AA0259
                    }
                }
                holder.itemView.findViewById<DoorbellTextView?>(R.id.tv_role)?.setText(resId)

                holder.itemView.findViewById<DoorbellTextView?>(R.id.tv_phone_model)
                    ?.setText(item.data.phoneModel)

                // Shows the operate time as hours and minutes only.
                holder.itemView.findViewById<DoorbellTextView?>(R.id.tv_operate_time)?.setText(
                    TimeTools.getTimeHHMM(item.data.getOperateTime())  //用2
                )

                // Types 1, 2 and 3 map to the monitor, playback and holder icons.
                val typeRes = when (item.data.type) {
                    1 -> {
                        R.drawable.ic_visit_log_monitor
                    }
                    2 -> {
                        R.drawable.ic_visit_log_playback
                    }
                    3 -> {
                        R.drawable.ic_visit_log_holder
                    }
                    else -> {
                        -1
                    }
                }
                holder.itemView.findViewById<AppCompatImageView?>(R.id.img_type)
                    ?.setImageResource(typeRes)

            } else if (item.data is Long) {
                // Today's header shows the today string. Other headers show month and day, with
                // the year added when it differs from the previous header's year.
                val title = if (TimeTools.getTimeYYYYMMDD(item.data) == TimeTools.getTimeYYYYMMDD(
                        System.currentTimeMillis()
                    )
                ) {
                    holder.itemView.context.getString(R.string.dialog_today)
                } else {
                    val day: Int = TimeTools.getDayText(item.data)
                    val month: Int = TimeTools.getMonthText(item.data)
                    val year = TimeTools.getTimeYear(item.data)
                    // Example: after a header from year Y, a header from year Y-1, month 5, day 3
                    // shows "Y-1/5/3" in English. Later headers from Y-1 follow it and drop the
                    // year.
                    val sameYear: Boolean = previousHeaderYear(position)?.let { it == year } ?: true
                    if (BasicTools.isEn(holder.itemView.context)) {
                        if (sameYear) {
                            "$month/$day"
                        } else {
                            "$year/$month/$day"
                        }
                    } else {
                        // Non-English locales build the label from the localized year, month and
                        // day suffix strings instead of slashes.
                        if (sameYear) {
                            "$month${
                                holder.itemView.context.getString(R.string.calendar_month)
                            }$day${holder.itemView.context.getString(R.string.day)}"
                        } else {
                            "$year${holder.itemView.context.getString(R.string.calendar_year)}$month${
                                holder.itemView.context.getString(
                                    R.string.calendar_month
                                )
                            }$day${
                                holder.itemView.context.getString(
                                    R.string.day
                                )
                            }"
                        }
                    }
                }
                holder.itemView.findViewById<DoorbellTextView?>(R.id.tv_title)?.setText(title)
            }
        }

    }

    /**
     * Types 0 and 1 choose the title and visit layouts. Any other type, including -1 from
     * getItemViewType, falls back to the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.xt_plugin_item_setting_title, parent, false)
                )
            }
            1 -> {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.xt_plugin_item_visit_log, parent, false)
                )
            }
            else -> {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.xt_plugin_item_setting_title, parent, false)
                )
            }
        }
    }
}
