/*
 * Supplies an empty body for every member of WebViewJsCallback, so an instance can be handed to
 * CommonWebView.setCommonJSCallback with no state or call order to manage. orientationChange is
 * the one override that delegates, forwarding to the interface's own default body, which is also
 * empty. Because the class and all its overrides are open, a subclass can replace any single
 * action and inherit the inert version of every other one.
 */
package com.landalia.widget_webview.jsinterface

import com.landalia.widget_webview.entity.ChooseType
import com.landalia.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.landalia.widget_webview.entity.CustomWindowStatus
import com.landalia.widget_webview.entity.H5SecureKey
import com.landalia.widget_webview.entity.PayResult
import com.landalia.widget_webview.entity.PermissionEntity
import com.landalia.widget_webview.entity.UploadLogs
import com.landalia.widget_webview.entity.ValidationResult
import com.landalia.widget_webview.entity.WebNotifyAiBoxDownloadInfo
import com.landalia.widget_webview.entity.WebSendDevId
import org.json.JSONObject

/**
 * Every WebViewJsCallback action here ignores its arguments and returns without effect, so a page
 * calling through this object changes nothing. Callers subclass it and override only the actions
 * they handle.
 */
open class WebViewJSCallbackImpl : WebViewJsCallback {

    /**
     * Left empty, so a page's close request has no effect unless a subclass overrides this.
     */
    override fun close() {
    }

    override fun deviceUpdateNotRemind() {
    }

    override fun gUpdateVCloud(deviceId: String?) {
    }

    override fun openFeedBack(deviceId: String?, questionType: Int, questionTime: Long) {
    }

    override fun gotoWeiboHotSearch() {
    }

    override fun fellowWechatOfficialAccount() {
    }

    override fun openCloudPlayBack(deviceId: String?) {
    }

    /**
     * deviceId is declared non-null, so Kotlin's generated parameter check rejects a null from
     * Java code before this empty body runs.
     */
    override fun selectVoice(deviceId: String) {
    }

    override fun chooseImageVideo(chooseType: ChooseType) {
    }

    override fun deviceUpdate(deviceId: String?) {
    }

    override fun showThirdPointPage() {
    }

    override fun apnConfig() {
    }

    override fun closeAllAD() {
    }

    override fun orientationChange(orientation: String) {
        // Goes to the interface's default body, which is empty, so this behaves like the other
        // overrides and a subclass overriding it need not call super.
        super.orientationChange(orientation)
    }

    override fun openWebView(url: String?) {
    }

    /**
     * Unlike most actions here, deviceId is non-null and endTime is a primitive Long, so a caller
     * must always supply both even though the body discards them.
     */
    override fun cloudServiceNotice(deviceId: String, isRenew: Boolean, endTime: Long) {
    }


    override fun openPage(data: String) {
    }

    override fun rejectNewAgreement() {
    }

    override fun getUserCoinAndCash() {
    }

    override fun dialogShow() {
    }

    override fun dialogDismiss() {
    }

    override fun cancelCollectInformation() {
    }

    override fun mobileLoginVerify(mobile: String?, code: String?) {
    }

    override fun sendVerifyCode(mobile: String?) {
    }

    override fun confirmShare(deviceId: String?, inviteCode: String?) {
    }

    override fun share(url: String?, title: String?, msg: String?) {
    }

    /**
     * All four strings are nullable and none is read, so no purchase path is chosen unless a
     * subclass overrides this.
     */
    override fun buyCloudStorage(
        deviceId: String?,
        codeType: String?,
        exchangeCode: String?,
        openType: String?
    ) {
    }

    override fun setupAIGesture(webSendDevId: WebSendDevId) {
    }

    override fun openInBrowser(url: String?) {
    }

    override fun onVasActivationCancel() {
    }

    override fun statistics(eventId: String?) {
    }

    override fun onValidationFinish(result: ValidationResult) {
    }

    override fun transferResult(result: String?) {
    }

    override fun requestPermission(permissionEntity: PermissionEntity) {
    }

    /**
     * The JSONObject may be null; since nothing is read from it, an absent or malformed payload
     * cannot fail here.
     */
    override fun showDialog(jsonObject: JSONObject?) {
    }

    override fun closeMotion(deviceId: String?) {
    }

    override fun notifyCustomTitleBar(customTitleBar: CustomTitleBar) {
    }

    override fun goConfigNetPage() {
    }

    override fun openWXProgram(
        miniProgramType: Int,
        userName: String?,
        path: String?,
        extData: String?
    ) {
    }

    override fun queryDevOnlineStatus(deviceId: String) {
    }

    override fun notifyAiBoxInfo(notifyAiBoxDownloadInfo: WebNotifyAiBoxDownloadInfo) {
    }

    override fun initThirdPointSdk() {
    }

    override fun getPage(pageName: String?) {
    }

    override fun notifyTitleBarIcon(customTitlebarIcon: CustomTitlebarIcon) {
    }

    override fun updateAppVer(url: String?) {
    }

    override fun notifyH5SecureKey(h5SecureKey: H5SecureKey) {
    }

    override fun sendEmail(emailReceiver: String?, emailSubject: String?, emailBody: String?) {
    }

    override fun requestH5SecureKey() {
    }

    override fun customNotifyUploadLog(uploadLogs: UploadLogs) {
    }

    override fun appUpdate() {
    }

    override fun showGainCoinsDialog(
        gainedCoins: Int,
        totalCoins: Int,
        minRewardCoins: Int,
        maxRewardCoins: Int
    ) {
    }

    override fun requestNewSessionStorage() {
    }

    /**
     * A null payResult is accepted and ignored, matching the nullable type declared by the
     * interface.
     */
    override fun loadPayResult(payResult: PayResult?) {
    }

    override fun showAd(showType: Int) {
    }

    override fun loadRewardVideoAd() {
    }

    override fun showIcon(iconType: Int) {
    }

    /**
     * Neither payWay nor data is examined, so no payment flow starts unless a subclass overrides
     * this.
     */
    override fun pay(payWay: String?, data: String?) {
    }

    /**
     * status may be null and is dropped unread, as with every other argument in this class.
     */
    override fun showCustomWindow(status: CustomWindowStatus?) {
    }

}
