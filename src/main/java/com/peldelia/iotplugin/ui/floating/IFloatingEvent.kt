/*
 * Declares prepare, show and close hooks for an event floating window.
 */
package com.peldelia.iotplugin.ui.floating

interface IFloatingEvent {
    //展示事件浮窗
    fun showFloatingWindow()

    //关闭事件浮窗
    fun closeShowFloatingWindow()

    //准备展示事件浮窗
    fun prepareShowFloatingWindow()
}
