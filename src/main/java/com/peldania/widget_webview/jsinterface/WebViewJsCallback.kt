/*
 * Declares the native actions a web page can ask the host to perform, from payment, sharing and
 * ads to device updates, dialogs, title-bar changes and opening pages.
 * CommonWebView.setCommonJSCallback hands an implementation to WebViewDelegate under the name
 * CommonWebView. Every member except orientationChange is abstract, so an implementer must supply
 * all of them.
 */
package com.peldania.widget_webview.jsinterface

import com.peldania.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.peldania.widget_webview.entity.ValidationResult
import org.json.JSONObject

interface WebViewJsCallback {
    fun appUpdate()
    fun buyCloudStorage(deviceId: String?, codeType: String?, exchangeCode: String?, openType: String?)
    fun close()
    fun closeAllAD()
    fun closeMotion(deviceId: String?)
    /**
     * deviceId and isRenew are non-null here, unlike the nullable strings most members take, so
     * whoever forwards the page's call must resolve them before invoking this.
     */
    fun cloudServiceNotice(deviceId: String, isRenew: Boolean, endTime: Long)
    fun confirmShare(deviceId: String?, inviteCode: String?)
    fun deviceUpdate(deviceId: String?)
    fun deviceUpdateNotRemind()
    fun dialogDismiss()
    fun dialogShow()
    fun fellowWechatOfficialAccount()
    fun gUpdateVCloud(deviceId: String?)
    fun getPage(pageName: String?)
    fun getUserCoinAndCash()
    fun goConfigNetPage()
    /**
     * Every parameter except extInfo is non-null, so product, internal, result-URL and device
     * values must all be present before this can be called.
     */
    fun googlePay(
        productId: String,
        internalId: String,
        resultURL: String,
        deviceId: String,
        extInfo: String?,
        isSubscription: Boolean
    )
    fun gotoWeiboHotSearch()
    fun initThirdPointSdk()
    fun loadRewardVideoAd()
    fun mobileLoginVerify(mobile: String?, code: String?)
    fun notifyCustomTitleBar(customTitleBar: CustomTitleBar)
    fun notifyTitleBarIcon(customTitlebarIcon: CustomTitlebarIcon)
    fun onValidationFinish(result: ValidationResult)
    fun onVasActivationCancel()
    fun openCloudPlayBack(deviceId: String?)
    fun openFeedBack(deviceId: String?, questionType: Int)
    fun openInBrowser(url: String?)
    fun openPage(data: String)
    fun openWXProgram(
        miniProgramType: Int,
        userName: String?,
        path: String?,
        extData: String?
    )
    fun openWebView(url: String?)
    /**
     * This is the only member with a body. It does nothing by default, so implementers that ignore
     * orientation changes don't need to override it.
     */
    fun orientationChange(orientation: String) {}
    fun pay(payWay: String?, data: String?)
    fun rejectNewAgreement()
    fun requestNewSessionStorage()
    fun sendEmail(emailReceiver: String?, emailSubject: String?, emailBody: String?)
    fun sendVerifyCode(mobile: String?)
    fun share(url: String?, title: String?, msg: String?)
    /**
     * Takes the raw JSONObject rather than typed fields, leaving the implementer to read whatever
     * keys the page sent. The object may be null.
     */
    fun showDialog(jsonObject: JSONObject?)
    fun showGainCoinsDialog(gainedCoins: Int, totalCoins: Int, minRewardCoins: Int, maxRewardCoins: Int)
    fun showIcon(iconType: Int)
    fun showThirdPointPage()
    fun statistics(eventId: String?)
    fun transferResult(result: String?)
    fun updateAppVer(url: String?)
    fun weChatAliPayResult(url: String?, type: Int)
}
