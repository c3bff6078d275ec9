/*
 * Declares device update tracking. Callbacks registered through add and remove receive start,
 * progress, success, failure and acknowledgement events. Matching methods on the API report those
 * same events for a device id.
 */
package com.landalia.api_backstage_task.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.impl.TDevUpdateImpl")
interface ITDevUpdateApi : IBaseCompoApi {

    /**
     * All six methods are abstract, so every implementer must handle each update and
     * acknowledgement event.
     */
    interface OnDevUpdateCallBack {
        fun updateSuccess(deviceId: String)
        fun updateStart(deviceId: String)
        fun updateFailed(deviceId: String, errorCode: Int)
        fun updating(deviceId: String, progress: Int)
        fun sendAckSuccess(deviceId: String)
        fun startSendAck(deviceId: String)
    }

    /**
     * Counterpart of the startSendAck callback above.
     */
    fun startSendAck(deviceId: String)

    fun addDevUpdateCallBack(callback: OnDevUpdateCallBack)
    fun removeDevUpdateCallBack(callback: OnDevUpdateCallBack)

    /**
     * Returns whether the given device is currently updating.
     */
    fun deviceUpdating(deviceId: String): Boolean
    fun updateSuccess(deviceId: String)
    fun startUpdate(deviceId: String)
    fun updateFailed(deviceId: String, errorCode: Int)
    /**
     * progress is passed as an Int.
     */
    fun updating(deviceId: String, progress: Int)
    fun sendAckSuccess(deviceId: String)
}
