/*
 * Receives the outcome of the follow request started from the feedback screen's clickable app
 * name. Success is only logged, while a failure is logged with its error text and shown to the
 * user as a short generic error toast.
 */
package com.landalia.user_center.feedback

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_user_center.wechat.listener.IFollowWeChatListener
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2

class FollowWeChatListener : IFollowWeChatListener {

    override fun onSuccess() {
        RaltaraLogUtils.i("LaunchFeedbackActivity", "followOfficialAccount success")
    }

    override fun onFailure(errStr: String) {
        RaltaraLogUtils.e("LaunchFeedbackActivity", "followOfficialAccount failure： errStr = $errStr")
        GwToast.showShort(R_2.string.operator_error)
    }

}
