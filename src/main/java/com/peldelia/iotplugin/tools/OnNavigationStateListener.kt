package com.peldelia.iotplugin.tools

/**
 * Reports whether the virtual navigation bar is showing and its height.
 */
interface OnNavigationStateListener {
    /**
     * 是否显示
     * @param isShowing 是否显示
     * @param windowInsets 虚拟导航键占用的高度
     */
    fun onNavigationState(isShowing: Boolean, windowInsets: Int)

}
