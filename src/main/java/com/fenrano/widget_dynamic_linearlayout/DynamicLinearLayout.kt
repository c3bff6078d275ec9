/*
 * Lays out every entry of an adapter's data list as a child of a LinearLayoutCompat, with no view
 * recycling. setFunctionViewAdapter registers the layout as the adapter's change listener and then
 * builds all children at once. Each child gets a holder that is created and bound, stores the
 * holder and its data item in tags, and gets a touch listener that turns press duration into click
 * or long-click callbacks. The adapter's notify and remove methods call back into the layout,
 * which then rebuilds all children, rebinds one child by index, or removes one child view.
 */
package com.fenrano.widget_dynamic_linearlayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.raltara.loglibs.RaltaraLogUtils

/**
 * Description: 动态布局条目,该动态布局与RecyclerView的机制相似，都是先收集所有条目布局视图，然后通过适配器的回调方法处理视图的显示和事件
 */
class DynamicLinearLayout : LinearLayoutCompat, OnNotifyChangedListener {

    /**
     * Null until setFunctionViewAdapter runs; while it is null, rebuilding and rebinding do
     * nothing.
     */
    private var itemAdapter: AItemAdapter<*, *>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 添加条目布局到根布局
     */
    private fun addAllView() {
        // Clears every child before re-adding, so a full refresh creates new holders, views and
        // touch listeners from dataList instead of reusing the old ones.
        itemAdapter?.let { adapter ->
            removeAllViews()
            val dataList = adapter.dataList
            RaltaraLogUtils.i(TAG, "item size:" + dataList.size)
            for (position in dataList.indices) {
                // A null entry fails this cast, and because the cast is outside addItem's try
                // block, that exception leaves addAllView.
                val item = dataList[position] as Any
                addItem(position, item)
            }
        }
    }

    /**
     * 添加条目布局
     *
     * @param position
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun addItem(position: Int, data: Any) {
        // Any exception from creating or binding, including the null-holder case below, is only
        // logged, and that item gets no child view.
        try {
            itemAdapter?.let { adapter ->
                val itemViewHolder: ItemViewHolder? = adapter.createViewHolder(this, position)
                if (itemViewHolder != null) {
                    // 绑定数据并设置监听器
                    adapter.bindViewHolder(itemViewHolder, position)
                    // The holder goes in the plain tag, which notifyItem reads back to rebind; the
                    // data item goes under a resource key.
                    val id: View = itemViewHolder.mItemView
                    id.tag = itemViewHolder
                    id.setTag(R.id.com_dynamic_linearlayout_item_tag, data) // 存入key 避免占用其他tag位
                    // Child index matches data position only while no item is skipped or removed.
                    addView(id)
                    // Press start time for this child, captured by the listener closure and shared
                    // between its DOWN and UP events.
                    var startTime: Long = 0
                    id.setOnTouchListener { view: View, event: MotionEvent ->
                        val touchPosition: Int = indexOfChild(view) // 获取当前点击位置
                        // Touches on a child whose index is outside dataList skip every callback
                        // but are still consumed.
                        if (touchPosition >= 0 && touchPosition < adapter.dataList.size) {
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    startTime = System.currentTimeMillis()
                                }

                                MotionEvent.ACTION_UP -> {
                                    val intervalTime = System.currentTimeMillis() - startTime
                                    // Example: DOWN at 1000 ms and UP at 1400 ms gives 400, a
                                    // click; UP at 2600 ms gives 1600, a long click; more than
                                    // 2000 ms fires neither.
                                    if (intervalTime <= 500) { // 点击
                                        adapter.getOnItemClickListener()?.onItemClick(touchPosition, view, adapter)
                                    } else if (intervalTime > 500 && intervalTime <= 2000) { // 长按
                                        adapter.getOnItemLongClickListener()?.onItemLongClick(touchPosition, view, adapter)
                                    }
                                }
                                else -> {}
                            }
                            // Receives every in-range event, including MOVE, after the click and
                            // long-click checks.
                            adapter.getOnItemTouchListener()?.onItemTouchListener(view, event, touchPosition, adapter)
                        }
                        // Returning true consumes each event, so the child's own onTouchEvent, and
                        // any OnClickListener set on it, is never reached.
                        true
                    }
                } else {
                    throw NullPointerException("ViewHolder creation failed for position: $position")
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "Error creating or binding ViewHolder ${e.message}")
        }
    }

    /**
     * 刷新指定条目
     *
     * @param position
     */
    private fun notifyItem(position: Int) {
        // 获取指定条目
        val itemView = getChildAt(position)
        // getChildAt gives null for an index with no child; that case is logged and ignored.
        if (itemView == null) {
            RaltaraLogUtils.e(TAG, "view is null, position:$position")
            return
        }
        itemAdapter?.let { adapter ->
            // 重新绑定该条目的ViewHolder
            val tag = itemView.getTag()
            // Only the holder is rebound; the keyed data tag keeps the item stored when the child
            // was added.
            if (tag is ItemViewHolder) {
                adapter.bindViewHolder(tag, position)
            }
        }
    }

    override fun notifyItemChanged(position: Int) {
        notifyItem(position)
    }

    override fun removeItem(position: Int) {
        val itemView = getChildAt(position)
        if (itemView == null) {
            RaltaraLogUtils.e(TAG, "view is null, position:$position")
            return
        }
        // Only the view is removed; dataList is left unchanged, and every later child moves down
        // one index.
        removeView(itemView)
        requestLayout()
    }

    override fun notifyItem() {
        addAllView()
    }

    /**
     * 设置适配器
     *
     * @param adapter
     */
    fun setFunctionViewAdapter(adapter: AItemAdapter<*, *>) {
        itemAdapter = adapter
        // Registering first lets the adapter's notify calls reach this layout; the adapter keeps a
        // single listener, so a second layout given the same adapter replaces the first.
        itemAdapter?.setOnNotifyChangedListener(this)
        addAllView()
    }

    companion object {
        private const val TAG = "DynamicLinearLayout"
        private const val TIME_ONE_SECOND_MILLIS = 1000
    }

    abstract class AItemAdapter<T, V : ItemViewHolder> {
        /**
         * May return null, which addItem logs before skipping the item.
         */
        abstract fun createViewHolder(parent: DynamicLinearLayout, position: Int): V?

        abstract fun bindViewHolder(holder: ItemViewHolder, position: Int)

        /**
         * Read on every rebuild and every touch, so its size bounds the positions that touches
         * report.
         */
        abstract val dataList: List<T>

        @LayoutRes
        abstract fun getItemResId(itemType: Int): Int

        interface OnItemClickListener {
            fun onItemClick(position: Int, itemView: View, adapter: AItemAdapter<*, *>)
        }

        private var onItemClickListener: OnItemClickListener? = null

        fun setOnItemClickListener(clickListener: OnItemClickListener) {
            onItemClickListener = clickListener
        }

        internal fun getOnItemClickListener(): OnItemClickListener? {
            return onItemClickListener
        }

        interface OnItemLongClickListener {
            fun onItemLongClick(position: Int, itemView: View, adapter: AItemAdapter<*, *>)
        }

        private var onItemLongClickListener: OnItemLongClickListener? = null

        fun setOnItemLongClickListener(longClickListener: OnItemLongClickListener) {
            onItemLongClickListener = longClickListener
        }

        internal fun getOnItemLongClickListener(): OnItemLongClickListener? {
            return onItemLongClickListener
        }

        interface OnItemTouchListener {
            fun onItemTouchListener(itemView: View, event: MotionEvent, position: Int, adapter: AItemAdapter<*, *>)
        }

        private var onItemTouchListener: OnItemTouchListener? = null

        internal fun getOnItemTouchListener(): OnItemTouchListener? {
            return onItemTouchListener
        }

        fun setOnTouchClickListener(touchListener: OnItemTouchListener) {
            onItemTouchListener = touchListener
        }

        // 数据变化监听器
        private var onNotifyChangedListener: OnNotifyChangedListener? = null

        /**
         * Set by setFunctionViewAdapter; until then, the three notify and remove methods below do
         * nothing.
         */
        internal fun setOnNotifyChangedListener(listener: OnNotifyChangedListener) {
            onNotifyChangedListener = listener
        }

        /**
         * 刷新所有条目
         */
        fun notifyItemChanged() {
            // Makes the layout rebuild every child view from dataList.
            this.onNotifyChangedListener?.notifyItem()
        }

        /**
         * 删除指定数据
         */
        fun removeItem(position: Int) {
            this.onNotifyChangedListener?.removeItem(position)
        }

        /**
         * 局部更新数据
         */
        fun notifyItemChanged(position: Int) {
            // Rebinds the existing child at this index without creating a new one.
            this.onNotifyChangedListener?.notifyItemChanged(position)
        }
    }
}
