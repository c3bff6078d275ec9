/*
 * Feedback submission screen. It keeps an optional contact field in sync with the view model,
 * validates it on commit, and hands submission to the view model with a SubmitFeedbackCallback,
 * which shows progress and then continues into the app. A skip button continues without
 * submitting. Below the form it builds a help tip that depends on the region: in mainland mode, a
 * tip plus the app name, where tapping the name starts a follow request. Otherwise it shows a
 * notice and a support email line, and tapping either copies the address and opens a mail app if
 * one exists.
 */
package com.landalia.user_center.feedback

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.clipboard.ClipboardUtils
import com.landalia.base_utils.email.EmailUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_log_system.api.ILogSystemApi
import com.landalia.compo_api_user_center.wechat.api.IWeChatApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ActivityLaunchFeedbackBinding

/**
 * 提交反馈界面
 */
class LaunchFeedbackActivity :
    BaseMVVMDBActivity<ActivityLaunchFeedbackBinding, FeedbackVM>() {

    companion object {
        private const val TAG = "LaunchFeedbackActivity"
    }


    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast; whatever T the caller asks for, it always gets FeedbackVM's class, the
        // view model type declared on this class.
        return FeedbackVM::class.java as Class<T>
    }

    /**
     * Returning false sends the base class into its dark-mode status bar branch, which is paired
     * with the blue color below.
     */
    override fun isDarkStatusBar():Boolean{
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_launch_feedback
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this,R_2.color.color_2976FF)
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Log sync is requested as soon as data init runs, whether or not feedback is later
        // submitted.
        mViewModel.syncLog()
    }

    override fun initView() {
        mViewModel.mContactWay.observe(this) {
            // This comparison ends the loop with the watcher below: setText fires
            // afterTextChanged, which posts the same value back, and the observer then finds equal
            // text and stops.
            if (mViewBinding.etContactWay.text?.toString() != it) {
                mViewBinding.etContactWay.setText(it)
            }
        }
        mViewBinding.etContactWay.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // postValue delivers on the main thread later, so mContactWay can briefly lag
                // behind the field; a null editable is stored as an empty string.
                mViewModel.mContactWay.postValue(s?.toString() ?: "")
            }
        })

        //刷新崩溃次数
        GwCompoMediator.getInstance().getCompoApi((ILogSystemApi::class.java))?.refreshCrashTimes()
        mViewModel.setViewType(1)
        mViewBinding.btnCommit.setOnClickListener {
            // Invalid input has already shown its format toast inside verifyData; here it is only
            // logged and nothing is sent.
            if (!verifyData()) {
                RaltaraLogUtils.e(TAG, "data is invalid")
                return@setOnClickListener
            }
            // The callback holds this activity so it can show and dismiss the loading dialog and
            // reach the view model when the request ends.
            mViewModel.submit(SubmitFeedbackCallback(this))
        }

        mViewBinding.btnSkip.setOnClickListener {
            mViewModel.gotoApp()
        }

        // Only one of two tip layouts is built: the email view is hidden in mainland mode and
        // shown otherwise.
        if (LocalUtils.isMainland()) {
            mViewBinding.tvConsultTip.visibility = View.VISIBLE
            mViewBinding.tvConsultTipEmail.visibility = View.GONE
            val followWeChatTip: String = GwStringUtils.formatStr(getString(R_2.string.AA2394), "\"")
            val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            // Falls back to a string resource when the plugin component is absent or returns no
            // name.
            val appName = pluginApi?.appName ?: getString(R_2.string.AA18)
            //拼接关注微信公众号提示和应用名
            val followWeChatContentStr = StringBuilder()
            followWeChatContentStr.append(followWeChatTip).append(appName)

            // The text is the tip followed by the app name. For a tip of length 10 and a name of
            // length 4, the grey span covers 0 to 9 and the click and blue spans cover 9 to 14, so
            // the tip's last character is styled and clickable along with the name.
            val followWeChatSpannableStr = SpannableStringBuilder(followWeChatContentStr.toString())

            //提示文字设为灰色
            followWeChatSpannableStr.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R_2.color.color_666666)),
                0,followWeChatTip.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            //应用名部分点击后关注微信公众号
            followWeChatSpannableStr.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // If the WeChat component is not registered, the tap does nothing;
                        // otherwise FollowWeChatListener reports the outcome.
                        GwCompoMediator.getInstance().getCompoApi((IWeChatApi::class.java))
                            ?.followOfficialAccount(this@LaunchFeedbackActivity, false,FollowWeChatListener())
                    }
                },
                followWeChatTip.length - 1,
                followWeChatTip.length + appName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            //可点击部分的字体颜色
            followWeChatSpannableStr.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R_2.color.color_2976FF)),
                followWeChatTip.length - 1,
                followWeChatTip.length + appName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            mViewBinding.tvConsultTip.movementMethod = LinkMovementMethod.getInstance()
            mViewBinding.tvConsultTip.text = followWeChatSpannableStr
        } else {
            mViewBinding.tvConsultTip.visibility = View.VISIBLE
            mViewBinding.tvConsultTip.text = GwContextUtils.getString(R_2.string.emergency_alert)
            mViewBinding.tvConsultTipEmail.visibility = View.VISIBLE
            //增加反馈邮箱
            var tempStr = GwContextUtils.getString(R_2.string.feedback_email)
            // The label resource is followed directly by the support address. The grey span ends
            // one character before the label ends, and the blue span runs from there to the end of
            // the text.
            tempStr = tempStr + "support@mail.example"
            val spannableStr = SpannableStringBuilder(tempStr)
            spannableStr.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R_2.color.color_666666)),
                0,
                GwContextUtils.getString(R_2.string.feedback_email).length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStr.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R_2.color.color_2976FF)),
                GwContextUtils.getString(R_2.string.feedback_email).length - 1,
                tempStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.tvConsultTipEmail.text = spannableStr

            // Shared by both tip views, so a tap on either copies the address and shows a toast
            // with it. It then opens a mail app only if one is installed.
            val listener = View.OnClickListener {
                //复制邮箱到剪切板
                ClipboardUtils.setClipboard(AppEnv.APP,"support@mail.example")
                GwToast.showLong("support@mail.example "+GwContextUtils.getString(R_2.string.copy_success))

                //判断是否安装邮箱APP,如果安装则跳转到邮箱APP
                if (EmailUtils.hasEmailApp(AppEnv.APP)) {
                    RaltaraLogUtils.i(TAG,"contact email area clicked. but this phone has email app, now goto email app")
                    EmailUtils.gotoEmailApp(this, "support@mail.example")
                }else{
                    RaltaraLogUtils.i(TAG,"contact email area clicked. but this phone has no email app")
                }
            }
            mViewBinding.tvConsultTip.setOnClickListener(listener)
            mViewBinding.tvConsultTipEmail.setOnClickListener(listener)
        }

    }

    /**
     * 验证提交参数有效性
     */
    private fun verifyData(): Boolean {
        // Read from the LiveData that the watcher fills through postValue, so it holds the last
        // posted text.
        val contactWay = mViewModel.mContactWay.value

        //联系方式非必传
        if (contactWay.isNullOrEmpty())return true

        //联系方式校验手机号和邮箱
        if (!GwStringUtils.isNumeric(contactWay) && !GwStringUtils.isEmail_2(contactWay)){
            //既非纯数字也非邮箱时，只允许以+开头
            if (contactWay[0] != '+'){
                GwToast.showShort(R_2.string.phone_or_email_format_error)
                return false
            }
        }

        //纯数字：非0开头校验手机号，0开头校验长度
        if (GwStringUtils.isNumeric(contactWay)){
            // For all-digit values, a leading non-zero digit is checked as a mobile number and a
            // leading zero only by length; so "0123456789" (10 digits) passes and an 11-digit
            // value starting with 0 fails.
            if (contactWay[0] != '0'){
                //校验手机号
                if (!GwStringUtils.isMobileNO(contactWay)){
                    GwToast.showShort(R_2.string.phone_or_email_format_error)
                    return false
                }
            }else{
                //0开头时长度不能超过10
                if (contactWay.length > 10){
                    GwToast.showShort(R_2.string.phone_or_email_format_error)
                    return false
                }
            }
        }else if (GwStringUtils.isEmail_2(contactWay)){
            //邮箱，不需要校验其他逻辑
            return true
        }else{
            //以+开头，校验带国家区号的手机号
            return if (GwStringUtils.isMobileNOAddCountryCode(contactWay)){
                true
            }else{
                GwToast.showShort(R_2.string.phone_or_email_format_error)
                false
            }
        }
        // Reached only by all-digit values that passed their check.
        return true
    }
}
