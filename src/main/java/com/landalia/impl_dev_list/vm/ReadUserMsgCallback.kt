/*
 * Receives the result of a request that sets a user message's status and only logs it. Both
 * outcomes are written under the DevListVM tag, and nothing else is updated.
 */
package com.landalia.impl_dev_list.vm

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.t_saas.bean.http.SetMsgStatusResponse

class ReadUserMsgCallback : SubscriberCallback<SetMsgStatusResponse> {
    override fun onStart() {}

    override fun onNext(t: SetMsgStatusResponse?) {
        RaltaraLogUtils.i("DevListVM", "IoTAccountMgrHttp.setUserMsgStatus, onNext(..), SetMsgStatusResponse = $t")
    }

    override fun onError(error_code: String?, throwable: Throwable?) {
        RaltaraLogUtils.e("DevListVM", "IoTAccountMgrHttp.setUserMsgStatus, onError(error_code = $error_code, throwable = $throwable)")
    }
}
