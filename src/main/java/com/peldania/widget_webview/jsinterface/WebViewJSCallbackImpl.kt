/*
 * Gives a do-nothing base for WebViewJsCallback: each method overridden here has an empty body
 * except orientationChange, which forwards to the interface's own default body. Because the class
 * is open, a subclass can override only the callbacks it cares about and let the rest fall through
 * to these no-ops. The class keeps no state, so calls may come in any order and any number of
 * times.
 */
package com.peldania.widget_webview.jsinterface

import com.peldania.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.peldania.widget_webview.entity.ValidationResult
import org.json.JSONObject

/**
 * [WebViewJsCallback]的空实现，除orientationChange外均不做处理
 */
open class WebViewJSCallbackImpl : WebViewJsCallback {

    /**
     * A null or malformed jsonObject is accepted and ignored, because the empty body never reads
     * it.
     */
    override fun showDialog(jsonObject: JSONObject?) {
    }

    override fun dialogShow() {
    }

    override fun dialogDismiss() {
    }

    override fun transferResult(result: String?) {
    }

    /**
     * Since data is declared non-null, a null passed in from Java fails Kotlin's parameter check
     * before this empty body runs.
     */
    override fun openPage(data: String) {
    }

    override fun openFeedBack(deviceId: String?, questionType: Int) {
    }

    override fun closeAllAD() {
    }

    /**
     * All six arguments are discarded and the function returns Unit, so the caller gets no sign
     * that nothing was done with them.
     */
    override fun googlePay(
        productId: String,
        internalId: String,
        resultURL: String,
        deviceId: String,
        extInfo: String?,
        isSubscription: Boolean
    ) {
    }

    override fun notifyTitleBarIcon(customTitlebarIcon: CustomTitlebarIcon) {
    }

    override fun notifyCustomTitleBar(customTitleBar: CustomTitleBar) {
    }

    override fun mobileLoginVerify(mobile: String?, code: String?) {
    }

    override fun sendVerifyCode(mobile: String?) {
    }

    override fun updateAppVer(url: String?) {
    }

    override fun share(url: String?, title: String?, msg: String?) {
    }

    override fun close() {
    }

    override fun openWebView(url: String?) {
    }

    override fun openInBrowser(url: String?) {
    }

    override fun onVasActivationCancel() {
    }

    override fun appUpdate() {
    }

    override fun getUserCoinAndCash() {
    }

    override fun initThirdPointSdk() {
    }

    override fun showThirdPointPage() {
    }

    override fun openCloudPlayBack(deviceId: String?) {
    }

    override fun showIcon(iconType: Int) {
    }

    override fun confirmShare(deviceId: String?, inviteCode: String?) {
    }

    override fun openWXProgram(miniProgramType: Int, userName: String?, path: String?, extData: String?) {
    }

    override fun fellowWechatOfficialAccount() {
    }

    override fun statistics(eventId: String?) {
    }

    override fun pay(payWay: String?, data: String?) {
    }

    override fun orientationChange(orientation: String) {
        // Unlike its neighbours, this delegates to the default body declared in WebViewJsCallback,
        // so a subclass that overrides orientationChange should call super to keep that behaviour.
        super.orientationChange(orientation)
    }

    override fun showGainCoinsDialog(
        gainedCoins: Int,
        totalCoins: Int,
        minRewardCoins: Int,
        maxRewardCoins: Int
    ) {
    }

    override fun deviceUpdate(deviceId: String?) {
    }

    override fun deviceUpdateNotRemind() {
    }

    override fun buyCloudStorage(deviceId: String?, codeType: String?, exchangeCode: String?, openType: String?) {
    }

    override fun sendEmail(emailReceiver: String?, emailSubject: String?, emailBody: String?) {
    }

    override fun weChatAliPayResult(url: String?, type: Int) {
    }

    override fun goConfigNetPage() {
    }

    override fun loadRewardVideoAd() {
    }

    override fun gUpdateVCloud(deviceId: String?) {
    }

    override fun closeMotion(deviceId: String?) {
    }

    /**
     * deviceId is non-null here, unlike most String parameters in this class, while isRenew and
     * endTime are ignored.
     */
    override fun cloudServiceNotice(deviceId: String, isRenew: Boolean, endTime: Long) {
    }

    override fun gotoWeiboHotSearch() {
    }

    override fun getPage(pageName: String?) {
    }

    override fun rejectNewAgreement() {
    }

    override fun requestNewSessionStorage() {
    }

    /**
     * The ValidationResult is dropped, so a subclass must override this to react to it.
     */
    override fun onValidationFinish(result: ValidationResult) {
    }
}
