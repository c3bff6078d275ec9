/*
 * Routes each click or receipt of a push notification to the registered push message handlers on a
 * background coroutine. Both entry points follow one path. The extra JSON is decoded into a
 * PushMsg, and its device id is looked up in the cached device list. That device's solution then
 * narrows which handlers get the call. When the JSON is blank or fails to decode, every handler
 * gets the raw notification with a null device and a null message instead.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.ISolutionSeparate
import com.gw.gwiotapi.components.cross_platform.IPushNotificationComponent
import com.gw.gwiotapi.components.sub.IPushMsgHandlerComponent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.PushData
import com.gw.gwiotapi.entities.PushMsg
import com.gw.gwiotapi.entities.PushNotification
import com.gw.gwiotapi.log.Log
import com.gw.gwiotapi.utils.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Push-notification implementation; bridges incoming [PushNotification]s to
 * [IPushMsgHandlerComponent] instances, parsing the embedded GWIoT push message and
 * resolving the related device/solution when possible.
 */
object GWIotPushNotificationComponent: IPushNotificationComponent {
    private const val TAG = "GWIoT.Push"

    override fun clickPushNotification(noti: PushNotification) {
        Log.i(TAG, "clickPushNotification noti: $noti")
        handlePushNotification(noti, true)
    }

    override fun receivePushNotification(noti: PushNotification) {
        Log.i(TAG, "receivePushNotification noti: ${noti.extraJsonString}")
        handlePushNotification(noti, false)
    }

    /**
     * Starts the work on Dispatchers.Default in a fresh scope and never awaits the Deferred, so
     * callers return before any handler runs; isClick alone picks onClickPushMsg over
     * onReceivePushMsg at both call sites.
     */
    private fun handlePushNotification(noti: PushNotification, isClick: Boolean) {
        CoroutineScope(Dispatchers.Default).async {
            // Fallback path: each IPushMsgHandlerComponent, in component order, gets a null device
            // and a null message and must read the raw notification itself.
            fun onParseFailed(noti: PushNotification) {
                Log.i(TAG, "receivePushNotification passthrough")
                val components = ComponentManager.components
                    .filterIsInstance<IPushMsgHandlerComponent>()
                components.forEach {
                    if (isClick) {
                        it.onClickPushMsg(null, null, noti)
                    } else {
                        it.onReceivePushMsg(null, null, noti)
                    }
                }
            }

            val extraJsonString = noti.extraJsonString
            // Null, empty or whitespace-only extras skip decoding and go straight to the fallback.
            if (extraJsonString.isNullOrBlank()) {
                onParseFailed(noti)
                return@async
            }

            val rlt = parsePushMsg(extraJsonString)
            // Any GWResult other than Success or Failure ends the job silently, with no handler
            // called.
            when(rlt){
                is GWResult.Success -> {
                    // A Success without data is handled the same way as a decode failure.
                    if (rlt.data == null) {
                        Log.i(TAG, "parsePushMsg not found custom msg")
                        onParseFailed(noti)
                        return@async
                    }
                }
                is GWResult.Failure -> {
                    Log.e(TAG, "parsePushMsg failed: ${rlt.err}")
                    onParseFailed(noti)
                    return@async
                }
                else -> { return@async }
            }

            //has custom msg
            val msg = rlt.data

            // Only SimplePush and DevAlmTrg carry a device id; MsgCenter yields null.
            val deviceId = when(msg.pushData) {
                is PushData.SimplePush -> msg.pushData.deviceId
                is PushData.DevAlmTrg -> msg.pushData.deviceId
                is PushData.MsgCenter -> null
            }
            // If the device query does not return a Success, device stays null, and the message
            // then goes to every handler below rather than being dropped.
            var device: Device? = (GWIotDevManagerComponent.queryDeviceListCacheFirst() as? GWResult.Success<List<Device>>)
                ?.data
                ?.firstOrNull {
                    it.deviceId == deviceId
                }

            val solution = device?.solution

            // With no device, or a device whose solution is null, all handlers qualify. Otherwise
            // only ISolutionSeparate handlers whose solution matches or is null qualify. For
            // example, a device with solution A reaches handlers with A or null but not B, and
            // never a handler that is not ISolutionSeparate.
            val destComponents: List<IPushMsgHandlerComponent> = if (device == null) {
                ComponentManager.components
                    .filterIsInstance<IPushMsgHandlerComponent>()
            } else {
                ComponentManager.components
                    .filterIsInstance<IPushMsgHandlerComponent>()
                    .filter {
                        if(solution == null) {
                            true
                        } else if(it is ISolutionSeparate){
                            it.solution == solution || it.solution == null
                        } else {
                            false
                        }
                    }
            }

            // An empty list is only logged, so the notification reaches no handler at all.
            if(destComponents.isEmpty()){
                Log.e(TAG, "handlePushNotification failure:not find component")
            } else {
                destComponents.forEach {
                    if(isClick){
                        it.onClickPushMsg(device, msg, noti)
                    } else {
                        it.onReceivePushMsg(device, msg, noti)
                    }
                }
            }

        }
    }

    /**
     * Any exception from the shared json decoder, such as malformed or mismatched fields, becomes
     * a Failure instead of escaping the coroutine.
     */
    private fun parsePushMsg(msg: String): GWResult<PushMsg> {
        return try {
            GWResult.Success(
                json.decodeFromString(PushMsg.serializer(), msg)
            )
        } catch (e: Exception) {
            GWResult.Failure(e)
        }
    }
}
