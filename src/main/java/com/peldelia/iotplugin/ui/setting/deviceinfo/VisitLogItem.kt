package com.peldelia.iotplugin.ui.setting.deviceinfo

/**
 * 总访记录Item
 * 区间分隔类型 年月日
 * 数据
 * */
data class VisitLogItem(val itemType: Int, val data: Any) {

    companion object {
        // 区间分隔类型 年月日
        const val ITEM_TYPE_TITLE = 0

        // 数据
        const val ITEM_TYPE_VISIT_LOG = 1

        //start
        const val POSITION_TYPE_START = 0

        // middle
        const val POSITION_TYPE_MIDDLE = 1

        //end
        const val POSITION_TYPE_END = 2

        // 没有标题日期，也只有单独一条数据
        const val POSITION_TYPE_SINGLE = 3
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; the view model
     * sets it after creation.
     */
    var positionType: Int? = null
}
