/*
 * Base for a brand push manager: an IGPushServer holding the notification callback that
 * AGPushCoreMgr assigns and clears, with hooks to parse Intent extras and to clear the badge.
 */
package com.prinodex.lib_gpush.manager

import android.content.Context
import android.content.Intent

import com.prinodex.lib_gpush.listener.IGPushNotificationCallback
import com.prinodex.lib_gpush.listener.IGPushRegisterListener
import com.prinodex.lib_gpush.service.IGPushServer

abstract class AGPushBrandMgr : IGPushServer {
    //注册厂商推送回调
    internal var mRegisterListener: IGPushRegisterListener? = null

    //推送消息回调
    internal var mNotificationCallback: IGPushNotificationCallback? = null

    abstract fun parsePushExtrasData(intent: Intent): String

    abstract fun clearBadgeNumber(context: Context)
}
