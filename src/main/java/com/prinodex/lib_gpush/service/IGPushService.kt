/*
 * Declares the push entry point: initialise it with a result listener and an optional register
 * strategy, register a notification callback, and extract a String from an Intent.
 */
package com.prinodex.lib_gpush.service

import android.content.Context
import android.content.Intent

import com.landalia.lib_gpush.manager.GPushMgr
import com.prinodex.lib_gpush.listener.IGPushNotificationCallback
import com.prinodex.lib_gpush.listener.IGPushResultListener
import com.prinodex.lib_gpush.strategy.IPushRegisterStrategy

interface IGPushService {
    fun getPushService(): GPushMgr?
    
    fun init(context: Context, listener: IGPushResultListener) {
        // Passes a null strategy, so implementers only supply the three-argument overload.
        init(context, null, listener)
    }

    fun init(context: Context, strategy: IPushRegisterStrategy?, listener: IGPushResultListener)

    fun registerNotifyListener(callback: IGPushNotificationCallback)

    fun parseIntent(intent: Intent): String


}
