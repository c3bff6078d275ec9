/*
 * Contract for push message events: notifyReceiver gets a delivered message's bundle, title and
 * content per channel, and notifyClick gets a clicked notification's payload string.
 */
package com.prinodex.lib_gpush.listener

import android.os.Bundle

import com.prinodex.lib_gpush.entity.PushChannel

interface IGPushNotificationCallback {
    //收到消息回调，与服务器推送对应。
    fun notifyReceiver(
        channel: PushChannel,
        msg: Bundle,
        title: String,
        content: String
    )

    //点击通知栏回调
    fun notifyClick(channel: PushChannel, msg: String)
}
