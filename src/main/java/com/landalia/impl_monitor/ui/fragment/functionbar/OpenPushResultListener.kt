/*
 * Updates a function item's selected state after a push toggle returns, rereading push status from
 * the device settings component and posting the item's position for a refresh.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.listener.NordaRelListener
import com.landalia.impl_monitor.entity.FunctionItem
import com.landalia.lib_compo_mediator.GwCompoMediator

private class OpenPushResultListener(
    private val _deviceId: String,
    private val item: FunctionItem,
    private val vm: MonitorFunctionBarVM,
) : NordaRelListener.OnOpenPushListener {
    override fun onResult(errorCode: Int, position: Int, isOpen: Boolean) {
        val pushStatus: Int =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getPushStatus(_deviceId)
                ?: 0
        // A missing component gives 0, so select becomes false; only a negative status marks the
        // item selected.
        item.select = pushStatus < 0
        vm.notifyItemChangeLD.postValue(position)
        vm.loadDialogState.postValue(1)
    }
}
