/*
 * Bridges the feedback submit request to the screen. On start it shows the default loading dialog;
 * an error hides the dialog, shows a failure toast and writes a log. A result hides the dialog and
 * moves on through the view model's gotoApp.
 */
package com.landalia.user_center.feedback

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_log_system.entity.FeedbackResult
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2

class SubmitFeedbackCallback(private val activity: LaunchFeedbackActivity) :
    SubscriberCallback<FeedbackResult> {
    override fun onStart() {
        activity.showLoadDialog()
    }

    override fun onError(error_code: String?, throwable: Throwable?) {
        activity.dismissLoadDialog()
        GwToast.showLong(activity.getString(R_2.string.feedback_failure))
        RaltaraLogUtils.e(
            "LaunchFeedbackActivity",
            "submit feedback failed,errorCode:${error_code} msg:${throwable?.message}"
        )
    }


    override fun onNext(t: FeedbackResult?) {
        onFeedbackSuccess(t)
    }


    /**
     * The result's content is never read, so a null result also continues into the app.
     */
    fun onFeedbackSuccess(t: FeedbackResult?) {
        activity.dismissLoadDialog()
        activity.mViewModel.gotoApp()
    }
}
