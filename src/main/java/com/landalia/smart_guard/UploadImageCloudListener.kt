/*
 * Response callback for turning on cloud image upload for a contact. On success it logs the
 * result. If the contact has a config, it sets uploadImageCloud to 1, passes the same value to the
 * device-list component and refreshes the fragment's cloud event status.
 */
package com.landalia.smart_guard

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.contact.Contact
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.lib_compo_mediator.GwCompoMediator

internal class UploadImageCloudListener(
    private val contact: Contact,
    private val fragment: KeyBoardFragment
) : IGwRespMsgDataListener<Boolean> {

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccess(msgData: Boolean) {
        handleUploadImageCloud(msgData)
    }

    fun handleUploadImageCloud(
        msgData: Boolean
    ) {
        RaltaraLogUtils.i(
            "KeyBoardFragment", "setUploadImageCloud open success:$msgData"
        )
        val contactConfig = contact.contactConfig
        // msgData is only logged: the flag becomes 1 whatever its value, and nothing is updated
        // when contactConfig is null.
        contactConfig?.let {
            it.uploadImageCloud = 1

            val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            compoApi?.refreshUploadImageCloud(contact.contactId, 1)
            fragment.updateCloudEventStatus(contact)
        }
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.e(
            "KeyBoardFragment",
            "errorCode:$errorCode,errorMsg:$errorMsg"
        )
        // Errors also refresh the fragment's cloud event status, but leave the config unchanged.
        fragment.updateCloudEventStatus(contact)
    }
}
