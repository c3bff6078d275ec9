/*
 * Handles the server reply after a free-service message is marked as read. When the server
 * confirms with data, the new-device free-receive record for this device is deleted through the
 * notice component. Errors are only logged, so the local record stays.
 */
package com.landalia.impl_dev_list.vm

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.http.SetMsgStatusResponse
import com.fenrano.api_msg_center.notice.INoticeMgrApi

class SetFreeServiceMsgReadCallback(private val devListEntity: DevListEntity) : SubscriberCallback<SetMsgStatusResponse> {
    override fun onStart() {

    }

    override fun onNext(t: SetMsgStatusResponse?) {
        RaltaraLogUtils.i("DevListVM", "setFreeServiceMsgRead(..), setUserMsgStatus, onNext(..), SetMsgStatusResponse = $t")

        // A null response, or a response with null data, ends here without touching the notice
        // record.
        t?.data ?: return

        // Nothing happens if the entity has no device info or getCompoApi returns null. The record
        // is keyed by the device's contactId.
        devListEntity.devInfo?.let { devInfo ->
            GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)?.deleteNewDevFreeReceiveInfo(devInfo.contactId)
        }
    }

    override fun onError(error_code: String?, throwable: Throwable?) {
        RaltaraLogUtils.e("DevListVM", "setFreeServiceMsgRead(..). setUserMsgStatus, onError(error_code = $error_code, throwable = $throwable)")
    }

}
