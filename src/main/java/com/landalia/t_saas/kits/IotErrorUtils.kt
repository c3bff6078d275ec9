package com.landalia.t_saas.kits

object IotErrorUtils {
    const val ERROR_CODE_UNBIND = 8054

    /**
     * Keyed by hashCode, so two pages with equal hash codes share one flag.
     */
    private val unbindInfoShowingMap = HashMap<Int, Boolean>()

    /**
     * 获取当前界面是否显示移除设备信息提示
     * @param page 需要显示提示的界面
     *
     * page 需要为页面便于区分的唯一对象，hashCode() 为当前传入对象，便于查询辨识
     */
    fun getPageShowUnbindInfoStatus(page: Any): Boolean {
        val pageShowStatus = unbindInfoShowingMap[page.hashCode()]
        return pageShowStatus ?: false
    }

    /**
     * 设置界面 移除设备信息提示显示效果
     * @param page 需要显示提示的界面
     *
     * page 需要为页面便于区分的唯一对象，hashCode() 为当前传入对象，便于查询辨识
     *
     * 同一时间同个页面只允许有此提示的一个，点击后需要在界面销毁时调用，或者其他需进行页面跳转等情况时
     * 调用【IotErrorUtils.setPageShowUnbindInfoStatus(page, false)】，方便页面处理
     */
    fun setPageShowUnbindInfoStatus(page: Any, show: Boolean) {
        // Only true is stored. False removes the entry, so the map holds only showing pages and a
        // missing key reads as false.
        if (show) {
            unbindInfoShowingMap[page.hashCode()] = show
        } else {
            unbindInfoShowingMap.remove(page.hashCode())
        }
    }


}
