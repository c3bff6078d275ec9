/*
 * Reacts to the result of a device write for one device id. On failure it shows a short generic
 * error toast and ignores the error code and message. On success it fetches the device's writable
 * record through IDevModelInfoApi, sets its workMode value to MODE_NOT_DORMANT, and writes the
 * record back.
 */
package com.landalia.compo_impl_push.impl

import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.prowritable.WorkMode
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

/**
 * 切换到不休眠模式的设备写入监听器
 */
internal class ChangeToNotSleepModeListener(private val deviceId: String) :
    IotDeviceWriteUtils.OnDeviceWriteListener {
    /**
     * errorCode and errorMsg are not shown to the user; every failure gets the same message.
     */
    override fun onWriteFailed(errorCode: Int, errorMsg: String) {
        GwToast.showShort(R_2.string.operator_error)
    }

    /**
     * Nothing is updated if the API is missing, the device has no writable record, or the record
     * has no workMode. The chain stops at the first null.
     */
    override fun onWriteSuccess() {
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.queryDevWritable(deviceId)?.also { writable ->
                writable.workMode?.apply {
                    val did = deviceId
                    // The record is changed in place and then handed whole to updateDevWritable,
                    // so any other fields of the record are resent unchanged.
                    setVal = WorkMode.MODE_NOT_DORMANT.mode
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.updateDevWritable(did, writable)
                }
            }
    }
}
