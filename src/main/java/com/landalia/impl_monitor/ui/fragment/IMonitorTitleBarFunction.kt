/*
 * Describes a title bar that can show or hide viewer-count and traffic info, and that reaches its
 * host only through EventCallback.
 */
package com.landalia.impl_monitor.ui.fragment

import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IVideoBitRateListener

interface IMonitorTitleBarFunction {


    /**
     * The host supplies the callback through which the bar stops monitoring and registers its
     * viewer-count and bit-rate listeners; each register call has a matching unregister call.
     */
    fun setEventCallback(eventCallback: EventCallback)

    fun showNumberAndTrafficInfo(show: Boolean)

    interface EventCallback {
        /**
         * 停止监视
         */
        fun stopMonitor()

        /**
         * 注册观看人数改变监听
         */
        fun registerNumberChangedListener(numberChangedListener: INumberChangedListener)
        /**
         * 取消注册观看人数改变监听
         */
        fun unregisterNumberChangedListener(numberChangedListener: INumberChangedListener)
        /**
         * 注册视频码率改变监听
         */
        fun registerVideoBitRateListener(videoBitRateListener: IVideoBitRateListener)
        /**
         * 取消注册视频码率改变监听
         */
        fun unregisterVideoBitRateListener(videoBitRateListener: IVideoBitRateListener)
    }
}
