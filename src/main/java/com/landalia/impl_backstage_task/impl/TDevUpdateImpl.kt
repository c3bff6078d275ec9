/*
 * Relays firmware update events to the registered OnDevUpdateCallBack listeners. Each event method
 * logs the device id, then calls the matching callback on every listener in the order they were
 * added. Listeners are added without duplicates and can be removed at any time. deviceUpdating
 * does not use the list; it asks UpdateMgr whether that device is updating.
 */
package com.landalia.impl_backstage_task.impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.ITDevUpdateApi
import com.landalia.impl_backstage_task.t_message.UpdateMgr

class TDevUpdateImpl :ITDevUpdateApi{


    /**
     * Holds every listener that receives the update events, in the order added.
     */
    private val devUpdateCallbackList = mutableListOf<ITDevUpdateApi.OnDevUpdateCallBack>()

    companion object{
        private const val TAG = "ITDevUpdateImpl"
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun updateFailed(deviceId: String, updateFailedType: Int) {
        RaltaraLogUtils.i(TAG,"updateFailed:$deviceId")
        devUpdateCallbackList.forEach {
            it.updateFailed(deviceId,updateFailedType)
        }
    }

    override fun startUpdate(deviceId: String) {
        RaltaraLogUtils.i(TAG,"startUpdate:$deviceId")
        devUpdateCallbackList.forEach {
            it.updateStart(deviceId)
        }
    }

    override fun addDevUpdateCallBack(callback: ITDevUpdateApi.OnDevUpdateCallBack) {
        RaltaraLogUtils.i(TAG,"addDevUpdateCallBack:$callback")
        // Duplicates are found with equals, so adding the same listener twice still gives only one
        // call per event.
        if (!devUpdateCallbackList.contains(callback)){
            devUpdateCallbackList.add(callback)
        }
    }

    override fun removeDevUpdateCallBack(callback: ITDevUpdateApi.OnDevUpdateCallBack) {
        RaltaraLogUtils.i(TAG,"removeDevUpdateCallBack:$callback")
        devUpdateCallbackList.remove(callback)
    }

    override fun updating(deviceId: String, percent: Int) {
        RaltaraLogUtils.i(TAG,"updating:$deviceId")
        devUpdateCallbackList.forEach {
            it.updating(deviceId, percent)
        }
    }

    override fun updateSuccess(deviceId: String) {
        RaltaraLogUtils.i(TAG,"updateSuccess:$deviceId")
        devUpdateCallbackList.forEach {
            it.updateSuccess(deviceId)
        }
    }

    override fun startSendAck(deviceId: String) {
        RaltaraLogUtils.i(TAG,"startSendAck:$deviceId")
        devUpdateCallbackList.forEach {
            it.startSendAck(deviceId)
        }
    }

    override fun sendAckSuccess(deviceId: String) {
        RaltaraLogUtils.i(TAG,"sendAckSuccess:$deviceId")
        devUpdateCallbackList.forEach {
            it.sendAckSuccess(deviceId)
        }
    }

    override fun deviceUpdating(deviceId: String): Boolean {
        return UpdateMgr.getInstance().isUpdateDevice(deviceId)
    }

}
