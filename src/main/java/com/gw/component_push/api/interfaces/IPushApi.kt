/*
 * Contract for the push service: start, register, unregister by terminal id, add or remove
 * INotifyServer listeners, and handle push data from strings or Intents.
 */
package com.gw.component_push.api.interfaces

import android.content.Intent

interface IPushApi {
    fun initPushServer()
    fun registerPushServer()
    fun unRegisterPushServer(terminalId: String)
    fun addNotificationServer(server: INotifyServer)
    fun removeNotificationConsumer(consumer: INotifyServer)
    fun handlingPush(pushInfo: String)
    fun isAutoRegistration(isAutoRegistration: Boolean)
    /**
     * The result is nullable, so callers must handle an Intent that gives no push string.
     */
    fun getPushFromIntent(intent: Intent): String?
    fun parsePushFromIntent(intent: Intent): Boolean
}
