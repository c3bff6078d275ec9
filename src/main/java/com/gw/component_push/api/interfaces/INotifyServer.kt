/*
 * Notification callbacks: one delivers channel, Bundle, title and content; the other reports a
 * click with a string message.
 */
package com.gw.component_push.api.interfaces

import android.os.Bundle

/**
 *
 * 跟消息通知相关的接口
 *
 */
interface INotifyServer {

    fun notifyReceiver(channel: String, msg: Bundle, title: String, content: String)

    fun onNotifyMsgClick(channel: String, msg: String)

}
