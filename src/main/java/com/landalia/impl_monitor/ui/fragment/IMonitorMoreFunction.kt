/*
 * Describes a component that can be shown or dismissed, animated by default, refreshed with
 * updateData, and that reports stop and screenshot requests to its host through EventCallback.
 */
package com.landalia.impl_monitor.ui.fragment

import com.landalia.impl_monitor.player.IResultCallback

interface IMonitorMoreFunction {

    public fun show(withAnimator: Boolean = true)

    public fun dismiss(withAnimator: Boolean = true)

    public fun updateData()

    public fun setEventCallback(eventCallback: EventCallback)

    interface EventCallback {
        /**
         * 停止监视
         */
        public fun stopMonitor()

        /**
         * 截屏回调
         */
        public fun screeShot(path: String, resultCallback: IResultCallback)
    }
}
