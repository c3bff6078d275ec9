/*
 * Handles the outcome of an expel-control action on a device. On failure it shows an error toast.
 * On success it notifies the model component of "Action.expelCtrl" and publishes deviceId and the
 * open flag through expelModeChangedLD. It then writes the new state into the model returned by
 * getAction and refreshes it. Both paths end by posting 1 to loadDialogState.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils

internal class ExpelModeListener(
    private val deviceId: String,
    private val vm: MonitorFunctionBarVM,
    private val open: Boolean
) :
    IotDeviceActionUtils.OnDeviceActionListener {
    override fun onActionFailed(errorCode: Int, errorMsg: String?) {
        GwToast.showShort(R_2.string.operator_error)
        vm.loadDialogState.postValue(1)
    }

    override fun onActionSuccess() {
        GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.notifyDevModel(deviceId, "Action.expelCtrl")

        vm.expelModeChangedLD.postValue(hashMapOf<String, Any>("deviceId" to deviceId, "openExpel" to open))

        //更新model
        GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getAction(deviceId)
            ?.also {
                // Nothing is written or refreshed when getAction returns null or expelCtrl is
                // null.
                it.expelCtrl?.apply {
                    intVal =
                        if (open) 2
                        else 1
                    if (open) {
                        // Only opening sets time, to the current epoch seconds plus 60; for
                        // example, 1000000 ms becomes 1060. Closing leaves the earlier time as it
                        // was.
                        time = ((System.currentTimeMillis() / 1000) + 60).toInt()
                    }
                    RaltaraLogUtils.i(
                        "MonitorFunctionBarVM",
                        "refreshAction deviceId:$deviceId,expelMode:$open"
                    )
                    GwCompoMediator.getInstance()
                        .getCompoApi(IDevModelInfoApi::class.java)
                        ?.refreshAction(deviceId, it)
                }
            }
        vm.loadDialogState.postValue(1)
    }
}
