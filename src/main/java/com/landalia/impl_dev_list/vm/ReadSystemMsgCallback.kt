/*
 * Receives the result of a request that sets a notice's status and only logs it. Success and
 * failure both go to the log under the DevListVM tag, and no other state changes.
 */
package com.landalia.impl_dev_list.vm

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.t_saas.bean.http.SetNoticeStatusResponse

class ReadSystemMsgCallback : SubscriberCallback<SetNoticeStatusResponse> {
    override fun onStart() {}

    override fun onNext(t: SetNoticeStatusResponse?) {
        RaltaraLogUtils.i("DevListVM", "IoTAccountMgrHttp.setNoticeStatus, onNext(..), SetNoticeStatusResponse = $t")
    }

    override fun onError(error_code: String?, throwable: Throwable?) {
        RaltaraLogUtils.e("DevListVM", "IoTAccountMgrHttp.setNoticeStatus, onError(error_code = $error_code, throwable = $throwable)")
    }
}
