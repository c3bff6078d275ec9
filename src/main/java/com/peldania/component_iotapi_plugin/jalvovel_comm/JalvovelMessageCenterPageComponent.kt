/*
 * Serves message-center requests from the IoT API. Opening the page goes through the router by
 * URI, while the unread count and marking messages read go to the message API taken from the Hilt
 * entry point. Each call needs JalvovelIotApiInit.app and returns a Failure with a message when it
 * is null.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.sub.IMessageCenterPageComponent
import com.gw.gwiotapi.entities.GWResult
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.lib_router.navigation
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.EntryPointAccessors

object JalvovelMessageCenterPageComponent : IMessageCenterPageComponent {
    override suspend fun openMessageCenterPage(): GWResult<Unit> {
        // Any exception from routing becomes a Failure with no message, so the caller does not see
        // the cause.
        return try {
            val context = JalvovelIotApiInit.app ?: return GWResult.Failure("app is not inited")
            "jalvovel://msg_center/activity_msg_center".navigation(context)
            GWResult.Success()
        } catch (e: Exception) {
            GWResult.Failure()
        }
    }

    /**
     * Unlike openMessageCenterPage, this method has no try, so exceptions from the entry point or
     * the message API reach the caller.
     */
    override suspend fun queryMessageUnreadCount(): GWResult<Int> {
        val context = JalvovelIotApiInit.app ?: return GWResult.Failure("app is not inited")
        val entryPoint =
            EntryPointAccessors.fromApplication(context, JalvovelIotApiInit.PluginProviderEntryPoint::class.java)
        val msgExternalApi = entryPoint.msgExternalApi()
        val count = msgExternalApi.getUnreadMsgCount()
        RaltaraLogUtils.i(TAG, "queryMessageUnreadCount $count")
        return GWResult.Success(count as Int?)
    }

    override suspend fun readMessage(tag: String?, deviceId: String?): GWResult<Unit> {
        val context = JalvovelIotApiInit.app ?: return GWResult.Failure("app is not inited")
        val entryPoint =
            EntryPointAccessors.fromApplication(context, JalvovelIotApiInit.PluginProviderEntryPoint::class.java)
        val msgExternalApi = entryPoint.msgExternalApi()
        val result = msgExternalApi.readMessage(tag, deviceId)
        RaltaraLogUtils.i(TAG, "readMessage $result")
        // The Boolean from readMessage is the only signal, and false gives a Failure with no
        // message. Tag and deviceId are forwarded as given, null included.
        return if (result) GWResult.Success() else GWResult.Failure()
    }

    private const val TAG = "JalvovelMessageCenterPage"
}
