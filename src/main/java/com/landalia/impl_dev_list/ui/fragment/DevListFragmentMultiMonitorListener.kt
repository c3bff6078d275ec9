/*
 * Reacts to multi-monitor flow events for the device list fragment, and most hooks only defer to
 * the interface defaults. The too-few-devices, cancel and confirm events each add an analytics
 * event. Too few devices also shows a long toast from the fragment's resources. Confirming stores
 * the selected device ids for the current user through the monitor component.
 */
package com.landalia.impl_dev_list.ui.fragment

import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.listener.OnToMultiMonitorEventListener
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2

class DevListFragmentMultiMonitorListener(private val fragment: DevListFragment) :
    OnToMultiMonitorEventListener {
    override fun onStartDelayToMultiMonitor(selectedDeviceList: List<String>) {
        super.onStartDelayToMultiMonitor(selectedDeviceList)
    }

    override fun onShowMultiMonitorDeviceSelectDialog(dialog: IMonitorCompoApi.IMultiMonitorDeviceSelectDialog) {
        super.onShowMultiMonitorDeviceSelectDialog(dialog)
    }

    override fun onDismissMultiMonitorDeviceSelectDialog(dialog: IMonitorCompoApi.IMultiMonitorDeviceSelectDialog) {
        super.onDismissMultiMonitorDeviceSelectDialog(dialog)
    }

    override fun onNoEnoughDeviceEvent(deviceCount: Int) {
        super.onNoEnoughDeviceEvent(deviceCount)
        GA.onEvent("home_just_one", "home just one")
        // The string comes from the fragment's resources, so the fragment must be attached to a
        // context when this fires.
        GwToast.showLong(fragment.resources.getString(R_2.string.same_screen_tips1))
    }

    override fun onDialogCancelButtonClickedEvent() {
        super.onDialogCancelButtonClickedEvent()
        GA.onEvent("home_cancel_multi", "home_cancel_multi")
    }

    override fun onDialogConfirmButtonClickedEvent(selectedDeviceList: List<String>) {
        super.onDialogConfirmButtonClickedEvent(selectedDeviceList)
        GA.onEvent("home_into_multi", "home_into_multi")
        // If the account component is missing or gives no id, an empty id is passed rather than
        // skipping the store. A missing monitor component skips the store without notice.
        val userId = GwCompoMediator.getInstance().getCompoApi(
            AccountSPApi::class.java
        )?.getUserId() ?: ""
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
            ?.setMultiDevList(userId, selectedDeviceList)
    }

    override fun beforeToMultiMonitor(selectedDeviceList: List<String>) {
        super.beforeToMultiMonitor(selectedDeviceList)
    }

    override fun afterToMultiMonitor() {
        super.afterToMultiMonitor()
    }
}
