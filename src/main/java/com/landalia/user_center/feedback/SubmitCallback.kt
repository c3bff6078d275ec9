/*
 * Passes the feedback submission's progress on to QuestionFeedbackActivity: the loading dialog
 * shows on start and is dismissed on error or success. Errors show a toast, with a separate
 * message for AllFileSizeTooLargeException; success opens the feedback detail page when an id and
 * URL are available, then closes the form.
 */
package com.landalia.user_center.feedback

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.compo_api_log_system.entity.FeedbackResult
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.user_center.feedback.exceptions.AllFileSizeTooLargeException

class SubmitCallback(private val activity: QuestionFeedbackActivity) : SubscriberCallback<FeedbackResult> {
    override fun onStart() {
        activity.showLoadDialog()
    }

    override fun onNext(result: FeedbackResult?) {
        onSubmitSuccess(result)
    }

    override fun onError(e: String?, error: Throwable?) {
        activity.dismissLoadDialog()
        // The file-size case shows a short toast and isn't logged; any other failure logs e as the
        // error code.
        if (error is AllFileSizeTooLargeException) {
            GwToast.showShort(R.string.prinodex_file_size_is_too_large)
        } else {
            val content = activity.getString(R.string.feedback_failure)
            GwToast.showLong(content)
            RaltaraLogUtils.e(TAG, "submit failed error_code:$e msg:${error?.message}")
        }
    }

    private fun onSubmitSuccess(result: FeedbackResult?) {
        RaltaraLogUtils.i(TAG, "submit result:${result}")
        // The URL comes from the debug API's web server settings; a missing id, API or URL skips
        // the page, but the activity still finishes.
        val url = result?.data?.getFeedbackId()?.let {
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getFeedbackDetailUrl(it)
        }
        if (null != url) {
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(activity, url)
        }
        activity.dismissLoadDialog()
        activity.finish()
    }

    companion object {
        private const val TAG = "QuestionFeedbackActivity"
    }
}
