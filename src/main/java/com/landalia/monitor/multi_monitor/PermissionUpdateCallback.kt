/*
 * Handles the server reply to a request that stops push delivery for a permission-managed contact.
 * A reply with error_code "0" rewrites the contact's permission through ContactPermissionUtils
 * with index 8 set to 0 and shows a success toast. Any other code, a null result or a transport
 * error shows an error toast instead. Each reply and error path closes the activity's loading
 * dialog.
 */
package com.landalia.monitor.multi_monitor

import app.http2.SubscriberCallback
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.ContactPermissionUtils
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.cydara.entity.HttpResult

class PermissionUpdateCallback(private val contact: Contact, private val activity: MultiViewActivity) : SubscriberCallback<HttpResult> {
    private fun handleResult(httpResult: HttpResult?) {
        if (httpResult?.error_code == "0") {
            contact.setPermission(ContactPermissionUtils.getPermissionByIndex(
                    contact.getPermission(), 8,
                    0))
            activity.dismissLoading()
            GwToast.showShort(R.string.set_wifi_success)
        } else {
            activity.dismissLoading()
            HttpErrorToastUtils.showErrorToast(httpResult?.error_code)
        }
    }

    override fun onStart() {

    }

    override fun onError(errorCode: String, t: Throwable) {
        activity.dismissLoading()
        HttpErrorToastUtils.showErrorToast(errorCode)
    }

    override fun onNext(t: HttpResult?) {
        handleResult(t)
    }
}
