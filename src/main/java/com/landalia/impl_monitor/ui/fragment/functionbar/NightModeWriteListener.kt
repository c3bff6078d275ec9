/*
 * Receives the result of a night-mode write to a device and, on success, stores the new mode in
 * the cached writable properties before reporting back through the callback.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

private class NightModeWriteListener(
    private val deviceId: String,
    private val mode: Int,
    private val vm: MonitorFunctionBarVM,
    private val listener: (Boolean) -> Unit,
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        // On failure, 1 is posted to loadDialogState and the caller receives false.
        vm.loadDialogState.postValue(1)
        listener.invoke(false)
    }

    override fun onWriteSuccess() {
        // The dialog state post and the true callback sit inside this let, so they run only when
        // the component API and its writable properties are both available.
        GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)?.getProWritable(deviceId)?.let { proWritable ->
                proWritable.videoParam?.apply {
                    param.nightViewMode = mode
                }
                GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)?.refreshProWritAble(deviceId, proWritable)
                vm.loadDialogState.postValue(1)
                listener.invoke(true)
            }
    }

}
