/*
 * Handles confirmation of the open-guard dialog by turning on cloud upload for the contact. After
 * dismissing the dialog, IoT devices call KeyBoardViewModel.openCloudUp behind a loading dialog.
 * Other devices are handed to the fragment's openGDeviceUploadCloud.
 */
package com.landalia.smart_guard

import com.landalia.contact.Contact
import com.landalia.impl_cloud_smartguard.widget.SmartGuardOpenGuardDialog
import com.landalia.t_saas.kits.IoTDeviceUtils

internal class OpenGuardConfirmListener(
    private val dialog: SmartGuardOpenGuardDialog,
    private val contact: Contact,
    private val fragment: KeyBoardFragment
) : SmartGuardOpenGuardDialog.OnConfirmClickListener {

    override fun onConfirmClick() {
        dialog.dismiss()
        if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
            fragment.showLoadingDialog()
            val viewModel = fragment.viewModel as KeyBoardViewModel
            viewModel.openCloudUp((contact.contactId))
        } else {
            fragment.openGDeviceUploadCloud(contact)
        }

    }
}
