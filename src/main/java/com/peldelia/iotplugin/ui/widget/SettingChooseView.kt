/*
 * Turns an entity's child list into a vertical stack of SettingChooseContentView rows that acts as
 * a single-choice group. setData rebuilds the rows and forwards each row's click to this view's
 * listener. The owner then calls setCheckedItem to move the check mark. The first and last rows
 * get rounded top and bottom backgrounds, so the stack reads as one card.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.SettingItemEntity

class SettingChooseView : LinearLayout {

    private var data: SettingItemEntity? = null

    private var listener: OnChooseViewClickListener? = null

    interface OnChooseViewClickListener {
        fun onItemClick(item: SettingItemEntity)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    /**
     * Does nothing when no data is set or the item is not in the child list; otherwise the row
     * whose data equals the item is checked and every other row is unchecked.
     */
    fun setCheckedItem(item: SettingItemEntity) {
        val data = this.data ?: return
        val childList = data.childList ?: return
        if (!childList.contains(item)) {
            return
        }
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is SettingChooseContentView) {
                child.setChecked(item == child.data)
            }
        }
    }

    fun setData(data: SettingItemEntity) {
        this.data = data
        // An empty child list returns before the enabled state or the rows are touched, so rows
        // from an earlier call stay.
        if (data.childList.isEmpty()) return
        this.isEnabled = data.enabled
        removeAllViews()
        addItem()
    }

    private fun addItem() {
        val list = data?.childList ?: return
        for (i in list.indices) {
            val childView = SettingChooseContentView(context)
            childView.setData(list[i])
            childView.setOnChooseContentClickListener(object :
                SettingChooseContentView.OnChooseContentClickListener {
                override fun click(item: SettingItemEntity) {
                    // The listener is read at click time, so one set after setData still receives
                    // clicks.
                    listener?.onItemClick(item)
                }
            })
            // 设置背景色
            val padding = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_4)
            // A single row is rounded on all corners and padded above and below; in longer lists
            // only the first and last rows are rounded and padded on their outer side, and middle
            // rows get a flat colour.
            if (list.size == 1) {
                childView.setBackgroundResource(ResourceIds.drawable.bg_white_16_rounded_corners)
                childView.setPadding(0, padding, 0, padding)
            } else {
                if (i == 0) {
                    childView.setBackgroundResource(ResourceIds.drawable.bg_white_16_top_rounded_corners)
                    childView.setPadding(0, padding, 0, 0)
                } else if (i == list.size - 1) {
                    childView.setBackgroundResource(ResourceIds.drawable.bg_white_16_bottom_rounded_corners)
                    childView.setPadding(0, 0, 0, padding)
                } else {
                    childView.setBackgroundColor(ContextCompat.getColor(context, ResourceIds.color.c_30ffffff))
                }
            }
            addView(childView)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The disabled state is shown as 60% opacity.
        alpha = if (enabled) 1.0f else 0.6f
    }

    fun setOnChooseViewClickListener(listener: OnChooseViewClickListener) {
        this.listener = listener
    }

    companion object {
        private const val TAG = "SettingChooseView"
    }
}
