/*
 * Builds the agreement line with tappable spans for the user protocol, the privacy policy and, on
 * request, the mobile operator's authentication terms. The text is joined from prefix, userPolicy,
 * privacyPolicy and an optional operator name, and each span's range is computed from the running
 * lengths of those pieces. A change to the join order or to the added spaces therefore has to be
 * matched in every setSpan range. The dialogTxt flag changes only the styling of the spans.
 */
package com.landalia.account.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.phone.OperatorUtils
import com.landalia.res_shared.R as R_2

private const val TAG = "SpannableStringKit"

object SpannableStringKit {
    /**
     * 拼接用户协议、隐私政策的可点击文本，
     * needOneKey 时再追加运营商（移动/联通/电信）认证服务条款
     */
    fun getAgreement(needOneKey:Boolean,dialogTxt:Boolean): SpannableStringBuilder {
        // Stays a single space, with an empty URL, when the operator type matches no branch, so
        // the third span then covers only that space.
        var oneKeyPolicyName = " "
        var oneKeyPolicyUrl = ""
        // The trailing spaces on prefix and userPolicy count toward the offsets; with lengths 2, 2
        // and 1 the spans are [2,4), [4,5) and [5,5+name length).
        val prefix = AppEnv.APP.getString(R_2.string.before_user_pro) + " "
        val userPolicy = AppEnv.APP.getString(R_2.string.user_policy) + " "
        val privacyPolicy = AppEnv.APP.getString(R_2.string.private_policy)
        // The operator type only picks the name and URL for the third span; any other value keeps
        // the defaults above.
        val operatorType = OperatorUtils.getCellularOperatorType(AppEnv.APP)
        when (operatorType) {
            1 -> {
                oneKeyPolicyName = "《中国移动认证服务条款》"
                oneKeyPolicyUrl = "https://wap.cmpassport.com/resources/html/contract.html"
            }

            2 -> {
                oneKeyPolicyName = "《中国联通认证服务条款》"
                oneKeyPolicyUrl = "https://msv6.wosms.cn/html/oauth/protocol2.html"
            }

            3 -> {
                oneKeyPolicyName = "《中国电信认证服务条款》"
                oneKeyPolicyUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl="
            }
            else ->{

            }
        }
        val fullText = if (needOneKey){
            prefix + userPolicy + privacyPolicy + oneKeyPolicyName
        }else{
            prefix + userPolicy + privacyPolicy
        }
        val spannableStringBuilder = SpannableStringBuilder(fullText)

        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RaltaraLogUtils.i(TAG, "gotoUserProtocolPage")
                PrivatePolicyUtils.gotoUserProtocolPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                // In dialogs the link is drawn in the title colour and in bold, otherwise in the
                // protocol blue; underlining is always off.
                ds.color =
                    AppEnv.APP.resources.getColor(if (dialogTxt) R_2.color.title_black else R_2.color.bg_protocol_blue)
                ds.isFakeBoldText = dialogTxt
                ds.isUnderlineText = false
            }
        }, prefix.length, prefix.length + userPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RaltaraLogUtils.i(TAG, "gotoPrivacyPolicyPage")
                PrivatePolicyUtils.gotoPrivacyPolicyPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppEnv.APP.resources.getColor(if (dialogTxt) R_2.color.title_black else R_2.color.bg_protocol_blue)
                ds.isFakeBoldText = dialogTxt
                ds.isUnderlineText = false
            }
        }, prefix.length + userPolicy.length, prefix.length + userPolicy.length + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Added only when the name is part of fullText, because setSpan rejects a range past the
        // end of the text.
        if(needOneKey) {
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RaltaraLogUtils.i(TAG, "gotoOneKeyUserProtocolPage")
                    // Passes the URL chosen by the operator branch, which is empty when no branch
                    // matched.
                    PrivatePolicyUtils.gotoOneKeyUserProtocolPage(oneKeyPolicyUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        AppEnv.APP.resources.getColor(if (dialogTxt) R_2.color.title_black else R_2.color.bg_protocol_blue)
                    ds.isFakeBoldText = dialogTxt
                    ds.isUnderlineText = false
                }
            }, prefix.length + userPolicy.length + privacyPolicy.length, prefix.length + userPolicy.length + privacyPolicy.length + oneKeyPolicyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }
}
