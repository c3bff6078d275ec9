/*
 * Holds the state behind a web page screen. It builds the object that answers JavaScript bridge
 * calls, and it hands session JSON building to WebSessionUtils. Both session methods add the
 * injected Application, FamilyModeApi and IAppParamApi to the caller's arguments, so callers only
 * supply page, account and device data. initJsCallBack must run before jsCallBack is read. The
 * bridge's close hook posts to finishActivityLD so the screen can end itself.
 */
package com.gw.component_webview.ui.base_webview.vm

import android.app.Application

import com.gw.component_webview.utils.WebSessionUtils
import com.gw.cp_config.api.IAppParamApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.cp_account.api.kapi.IUserInfo
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.raltara.loglibs.RaltaraLogUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import org.json.JSONObject

/**
 * The constructor takes only WebSessionUtils. The other collaborators arrive by field injection,
 * which Hilt performs after construction, so they cannot be used from an init block.
 */
@HiltViewModel
class WebFragVM @Inject constructor(private val sessionUtils: WebSessionUtils) : ABaseVM() {

    companion object {
        private const val TAG = "WebFragVM"
    }

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    @Inject
    lateinit var feedbackApi: IFeedBackApi

    @Inject
    lateinit var iAppParamApi: IAppParamApi

    /**
     * Only initJsCallBack writes this field. Reading it earlier throws
     * UninitializedPropertyAccessException, and each call to initJsCallBack replaces it with a new
     * object.
     */
    lateinit var jsCallBack: WebViewJSCallbackImpl
        private set

    fun initJsCallBack() {
        // In this anonymous subclass, most hooks have empty bodies, a few only log, and the rest
        // extend the base implementation by calling super.
        jsCallBack = object : WebViewJSCallbackImpl() {
            override fun close() {
                // Posting true tells the observing screen to finish. postValue can be called from
                // a background thread, where bridge callbacks may run.
                finishActivityLD.postValue(true)
            }

            override fun openWebView(url: String?) {
            }

            override fun openInBrowser(url: String?) {
            }

            override fun openPage(data: String) {
                RaltaraLogUtils.i(TAG, "openAppPage data:$data")
            }

            override fun appUpdate() {
            }

            override fun closeAllAD() {
            }

            override fun closeMotion(deviceId: String?) {
            }

            override fun pay(payWay: String?, data: String?) {
            }

            override fun share(url: String?, title: String?, msg: String?) {
            }

            override fun openWXProgram(
                miniProgramType: Int,
                userName: String?,
                path: String?,
                extData: String?
            ) {
            }

            override fun loadRewardVideoAd() {
            }

            override fun googlePay(
                productId: String,
                internalId: String,
                resultURL: String,
                deviceId: String,
                extInfo: String?,
                isSubscription: Boolean
            ) {
                // This hook only records the purchase request; isSubscription is not part of the
                // message and no payment is started here.
                RaltaraLogUtils.i(
                    "WebViewModel",
                    "googlePay: productId:$productId,internal:$internalId,resultURL:$resultURL,deviceId:$deviceId,extInfo:$extInfo"
                )
            }

            override fun getPage(pageName: String?) {
            }

            override fun requestNewSessionStorage() {
            }

            override fun sendEmail(emailReceiver: String?, emailSubject: String?, emailBody: String?) {
            }

            override fun sendVerifyCode(mobile: String?) {
            }

            override fun buyCloudStorage(
                deviceId: String?,
                codeType: String?,
                exchangeCode: String?,
                openType: String?
            ) {
                // This hook only logs the request, and openType is left out of the message.
                RaltaraLogUtils.i(
                    TAG,
                    "deviceId:${deviceId},codeType:${codeType},exchangeCode:$exchangeCode"
                )
            }

            override fun mobileLoginVerify(mobile: String?, code: String?) {
            }

            override fun showDialog(jsonObject: JSONObject?) {
            }

            override fun transferResult(result: String?) {
            }

            override fun openCloudPlayBack(deviceId: String?) {
            }

            override fun deviceUpdate(deviceId: String?) {
            }

            override fun openFeedBack(deviceId: String?, questionType: Int) {
                RaltaraLogUtils.i(
                    TAG,
                    "openFeedBack: deviceId ${deviceId}, questionType $questionType"
                )
                // deviceId, which may be null, and questionType go straight to the feedback API,
                // and that API decides what opens.
                feedbackApi.startFeedbackImpl(
                    deviceId,
                    questionType
                )
            }

            override fun gotoWeiboHotSearch() {
                super.gotoWeiboHotSearch()
            }

            // This hook keeps the base behaviour and then adds a log line.
            override fun initThirdPointSdk() {
                super.initThirdPointSdk()
                RaltaraLogUtils.i(TAG, "initThirdPointSdk")
            }

            override fun showThirdPointPage() {
                super.showThirdPointPage()
                RaltaraLogUtils.i(TAG, "showThirdPointPage")
            }

            override fun showIcon(iconType: Int) {

            }

            override fun fellowWechatOfficialAccount() {
                super.fellowWechatOfficialAccount()
            }

            override fun cloudServiceNotice(
                deviceId: String,
                isRenew: Boolean,
                endTime: Long
            ) {
            }

            override fun showGainCoinsDialog(
                gainedCoins: Int,
                totalCoins: Int,
                minRewardCoins: Int,
                maxRewardCoins: Int
            ) {
                super.showGainCoinsDialog(gainedCoins, totalCoins, minRewardCoins, maxRewardCoins)
            }

            override fun getUserCoinAndCash() {
                super.getUserCoinAndCash()
                RaltaraLogUtils.i(TAG, "getUserCoinAndCash")
            }


        }
    }

    /**
     * This method takes the Application as a parameter, while setSession uses the injected app
     * field. The device list is passed before the single device, which reverses this method's own
     * parameter order. It returns whatever JSON string WebSessionUtils builds.
     */
    fun initSessionJson(
        promotionId: String?,
        promotionName: String?,
        app: Application,
        account: IUserInfo?,
        iDevice: IDevice?,
        iDeviceList: List<IDevice>,
        detectStatus: String?,
        fromPage: String?,
        consoleMode: Boolean,
        region: String,
    ): String {
        return sessionUtils.initSessionJson(
            promotionId,
            promotionName,
            app,
            account,
            iDeviceList,
            iDevice,
            detectStatus,
            fromPage,
            familyModeApi,
            consoleMode,
            region,
            iAppParamApi
        )
    }

    /**
     * This is the same delegation as initSessionJson, but a nullable area replaces the non-null
     * region and goes before consoleMode in the forwarded call. Field injection must have
     * completed, since app, familyModeApi and iAppParamApi are lateinit.
     */
    fun setSession(
        promotionId: String?,
        promotionName: String?,
        account: IUserInfo?,
        deviceList: List<IDevice>,
        currentDevice: IDevice?,
        detectStatus: String?,
        fromPage: String?,
        area: String?,
        consoleMode: Boolean
    ): String {
        return sessionUtils.setSession(
            promotionId,
            promotionName,
            app,
            account,
            deviceList,
            currentDevice,
            detectStatus,
            fromPage,
            familyModeApi,
            area,
            consoleMode,
            iAppParamApi
        )
    }
}
