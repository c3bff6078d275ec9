/*
 * Two-button delete handler for alarm events. The left button only closes the dialog. The right
 * button shows a loading dialog and sends the delete to one of three KeyBoardViewModel calls,
 * based on isLocal and the device type.
 */
package com.landalia.smart_guard

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.common.CommonDialog
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils

internal class DeleteConfirmClickListener(
    private val dialog: CommonDialog,
    private val fragment: KeyBoardFragment,
    private val isLocal: Boolean,
    private val devId: String,
    private val eventIds: MutableList<String>
) : CommonDialog.OnCommonDialogClickListener {

    override fun onLeftBtnClick() {
        dialog.dismiss()
    }

    override fun onRightBtnClick() {
        fragment.showLoadingDialog()

        // Local deletion needs a Context, so no delete starts if the fragment has no context.
        if (isLocal) {
            fragment.context?.let {
                val viewModel = fragment.viewModel as KeyBoardViewModel
                viewModel.deleteLocalAlarm(it, eventIds)
            }
        } else {
            val contact =
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    ?.obtainDevInfoWithDevId(devId)
            RaltaraLogUtils.i(
                "KeyBoardFragment", "showDeleteDialog contact?.gSupportSaasCloud:" +
                        contact?.gSupportSaasCloud
            )
            // IoT devices, and contacts whose gSupportSaasCloud is exactly true, use deleteTEvent;
            // a missing contact or a null or false flag falls to deleteGDeviceEventList.
            if (IoTDeviceUtils.isIoTDevice(devId) || contact != null && true == contact.gSupportSaasCloud) {
                val viewModel = fragment.viewModel as KeyBoardViewModel
                viewModel.deleteTEvent(devId, eventIds)
            } else {
                val viewModel = fragment.viewModel as KeyBoardViewModel
                // This path passes both the ids joined by getIdStr and the original list.
                viewModel.deleteGDeviceEventList(
                    devId, fragment.getIdStr(eventIds), eventIds
                )
            }
        }
    }
}
