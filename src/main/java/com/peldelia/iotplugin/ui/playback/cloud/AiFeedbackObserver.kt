/*
 * Turns the reply to a feedback request into a long toast: the thank-you text when the response
 * code is zero or the body is null, and the sub_fail text for any other code or for a failed
 * request. Both failure paths are logged under the CloudPlaybackUIHelper tag.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class AiFeedbackObserver : HttpResultObserver<Any>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.e("CloudPlaybackUIHelper", "errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
        ToastTools.showToastLong(ResourceIds.string.sub_fail)
    }

    override fun onSuccess(data: BasicEntity<Any>?) {
        super.onSuccess(data)
        // A missing body counts as success
        if ((data?.code ?: 0) == 0) {
            ToastTools.showToastLong(ResourceIds.string.feedback_thank)
        } else {
            // This branch is reached only with a non-null body whose code is non-zero.
            RaltaraLogUtils.e("CloudPlaybackUIHelper", "code ${data?.code}")
            ToastTools.showToastLong(ResourceIds.string.sub_fail)
        }
    }
}
