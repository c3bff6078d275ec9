package com.fenrano.widget_dynamic_linearlayout

/**
 * Description:数据变化监听器
 */
interface OnNotifyChangedListener {

    /**
     * 刷新所有条目
     */
    fun notifyItem()

    /**
     * 删除指定条目
     *
     * @param position
     */
    fun removeItem(position: Int)

    /**
     * 刷新指定条目
     *
     * @param position
     */
    fun notifyItemChanged(position: Int)
}
