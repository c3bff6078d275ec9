/*
 * Reacts to the server's reply to a request that deletes events. On success it removes the events
 * from the view model, reports the result to the optional listener and clears the cached copies of
 * those alarms. On error it reports failure with no event. Both paths post 1 to loadDialogState as
 * their last step.
 */
package com.landalia.impl_monitor.ui.fragment.event

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.cydara.entity.HttpResult

class DeleteTEventCallback(
    val alarmIds: ArrayList<String>,
    val vm: MonitorEventVM,
    val deviceId: String,
    val deleteEvents: List<EventInfo>,
    val listener: ((Boolean, EventInfo?) -> Unit)?,
) : SubscriberCallback<HttpResult> {
    override fun onStart() {
    }

    override fun onNext(t: HttpResult?) {
        RaltaraLogUtils.i("MonitorEventVM", "deleteTEvent success:$t, alarmIds:$alarmIds")
        // The view model removes deleteEvents for this device and returns an event, which the
        // listener receives with success = true.
        val deletedEvent = vm.deleteEvent(deviceId, deleteEvents)
        listener?.invoke(true, deletedEvent)
        // 删除缓存
        deleteEvents.firstOrNull()?.let {
            GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.removeCacheEvent(
                deviceId,
                alarmIds,
                it.startTime * 1000L,
                true
            )
        }
        vm.loadDialogState.postValue(1)
    }

    override fun onError(errorCode: String?, t: Throwable?) {
        RaltaraLogUtils.e("MonitorEventVM", "deleteTEvent error:${errorCode}, alarmIds:$alarmIds")
        listener?.invoke(false, null)
        vm.loadDialogState.postValue(1)
    }
}
