/*
 * Shows the result page after feedback has been submitted, with the feedback ID, a back button and
 * a title bar. Tapping the ID copies its displayed text to the clipboard and shows a toast. The
 * right title icon opens the help-and-feedback record page in a web view. That icon is shown only
 * for a sync login outside the IpTime app channel, as decided by the injected account and
 * app-parameter APIs.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.result

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.AppChannelName
import com.gw.cp_config.api.IAppParamApi
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_app_setting.R
import com.peldania.cp_app_setting.databinding.SettingActivityFeedbackResultBinding
import com.peldania.cp_app_setting.ui.activity.feedback.result.vm.FeedbackResultVM
import com.peldania.lib_base_architecture.view.ABaseActivity
import com.peldania.resource.R.string
import com.landalia.base_utils.clipboard.ClipboardUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedbackResultActivity :
    Hilt_FeedbackResultActivity<SettingActivityFeedbackResultBinding, FeedbackResultVM>() {
    companion object {
        private const val TAG = "FeedbackResultActivity"
        const val KEY_FEEDBACK_ID = "key_feedback_id"
    }

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var accountApi: IAccountApi

    @Inject
    lateinit var websiteApi: IWebsiteApi

    @Inject
    lateinit var iWebViewApi: IWebViewApi

    /**
     * This must be assigned before initData reads it. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedbackID: String

    override val layoutId: Int get() {
        return R.layout.setting_activity_feedback_result
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The label and the ID are joined with ": ", for example label + ": " + "12345".
        mViewBinding.tvFeedbackNumber.text = getString(string.AA0599) + ": " + feedbackID
    }

    override fun initView() {
        val appTitle = mViewBinding.appTitle
        appTitle.leftIcon.setOnClickListener { finish() }
        appTitle.rightIcon.setOnClickListener {
            iWebViewApi.openWebView(websiteApi.getHelpAndFeedbackRecordUrl(), "")
        }
        mViewBinding.btnBack.setOnClickListener { finish() }
        // This copies the whole displayed text, label prefix included, not only the ID. The same
        // text is repeated in the toast ahead of the confirmation string.
        mViewBinding.tvFeedbackNumber.setOnClickListener {
            val text = mViewBinding.tvFeedbackNumber.text.toString()
            ClipboardUtils.setClipboard(this, text)
            toast.show("$text ${getString(string.AA0597)}")
        }
        // The icon is shown only when isSyncLogin() is true and isIpTimeApp(appName) is false. Its
        // click listener is set either way.
        mViewBinding.appTitle.rightIcon.setVisible(
            accountApi.isSyncLogin() && !AppChannelName.isIpTimeApp(
                appParamApi.appName
            )
        )
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    /**
     * The cast is unchecked: the base class always gets FeedbackResultVM's class, whatever T the
     * caller asks for.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        @Suppress("UNCHECKED_CAST")
        return FeedbackResultVM::class.java as Class<T>
    }
}
