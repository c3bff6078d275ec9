/*
 * Bridges JavaScript calls from a web page into native app actions, builds session JSON for the
 * page, and reports payment outcomes to the backend. initJsCallBack creates a
 * WebViewJSCallbackImpl whose overrides turn each page request into a value posted on one of the
 * LiveData fields, which the hosting screen observes and acts on. Several callbacks share
 * oneParamEvent, so observers must switch on the PARAM_TYPE code to tell them apart. The session
 * builders pass the current console debug mode from IWebSettingsApi through to WebSessionUtils,
 * and the two payment reports run in viewModelScope and only log their outcome. Everything is sent
 * with postValue, so callbacks may arrive on a non-main thread, but several quick posts to the
 * same LiveData may reach observers as only the latest value.
 */
package com.gw.component_webview.ui.comm_webview.fragment.vm

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import buildflags.BuildFlags
import com.gw.component_debug.api.interfaces.IWebSettingsApi
import com.gw.component_webview.datasource.WebViewDataSource
import com.gw.component_webview.entity.GooglePayEntity
import com.gw.component_webview.utils.WebSessionUtils
import com.gw.cp_config.api.IAppParamApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.cp_account.api.kapi.IUserInfo
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.RespResult
import com.peldania.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.peldania.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject

/**
 * Hilt builds this ViewModel with WebSessionUtils as a constructor argument and fills the lateinit
 * fields below by field injection, so those fields must not be read before injection finishes.
 */
@HiltViewModel
class WebViewModel @Inject constructor(private val sessionUtils: WebSessionUtils) : ABaseVM() {

    /**
     * Used as the context for starting the email intent and passed to WebSessionUtils.setSession;
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var app: Application

    @Inject
    lateinit var feedbackApi: IFeedBackApi

    @Inject
    lateinit var webViewDataSource: WebViewDataSource

    /**
     * Read on every session build, so a change to the console debug mode shows up in the next
     * session string.
     */
    @Inject
    lateinit var webSettings: IWebSettingsApi

    @Inject
    lateinit var iAppParamApi: IAppParamApi

    /**
     * Each value is a map holding the TYPE_* code under PARAM_TYPE and the single callback
     * argument under PARAM_NAME.
     */
    val oneParamEvent = MutableLiveData<Map<String, Any>>()
    /**
     * Trigger-only events: appUpdateEvent, requestSessionEvent and loadAdEvent are posted with
     * null, so observers react to the arrival of a value, not to its content.
     */
    val appUpdateEvent = MutableLiveData<Any>()
    val shareEvent = MutableLiveData<Map<String, Any>>()
    val payEvent = MutableLiveData<Map<String, Any>>()
    val openWXProgramEvent = MutableLiveData<Map<String, Any>>()
    val requestSessionEvent = MutableLiveData<Any>()
    val loadAdEvent = MutableLiveData<Any>()
    val openWebViewEvent = MutableLiveData<Map<String, String?>>()
    val queryCardEvent = MutableLiveData<Any>()
    val finishEvent = MutableLiveData<Any>()
    /**
     * Starts as false so an observer gets false at once, and becomes true when the page asks to
     * follow the account; nothing in this class sets it back.
     */
    val fellowWechatOfficialAccountEvent = MutableLiveData(false) //关注公众号
    val showIconEvent = MutableLiveData<Int>() //显示功能ICON
    val cloudChangedLD = MutableLiveData<Map<String, Any>>() //服务变更
    val customTitleBarLD = MutableLiveData<CustomTitleBar>()
    val customTitleBarIconLD = MutableLiveData<CustomTitlebarIcon>()
    /**
     * Exists only when the Google Pay build flag is on, so callers must use a safe call on it.
     */
    val googlePayLiveData =
        if (BuildFlags.isGooglePaySupported) MutableLiveData<GooglePayEntity?>() else null
    /**
     * Receives the page's result data only when weChatAliPayResult is called with payType 1.
     */
    val weChatAliPayResultLD = MutableLiveData<String?>() //微信、支付宝支付结果
    /**
     * Assigned only by initJsCallBack, so that must run before this is read or handed to the
     * WebView.
     */
    lateinit var jsCallBack: WebViewJSCallbackImpl
        private set

    fun initSessionJson(
        promotionId: String?,
        promotionName: String?,
        application: Application,
        account: IUserInfo?,
        currentDevice: IDevice?,
        iDeviceList: List<IDevice>,
        detectStatus: String?,
        fromPage: String?,
        familyModeApi: FamilyModeApi,
        region: String?,
        iAppParamApi: IAppParamApi
    ): String {
        // The device list is passed before the current device, the reverse of this method's own
        // parameter order, and the caller's iAppParamApi argument is used instead of the injected
        // field.
        return sessionUtils.initSessionJson(
            promotionId,
            promotionName,
            application,
            account,
            iDeviceList,
            currentDevice,
            detectStatus,
            fromPage,
            familyModeApi,
            webSettings.getConsoleDebugMode(),
            region,
            iAppParamApi
        )
    }

    /**
     * Example: closeMotion("abc") posts {param_type=5, param_name="abc"}; a new map is built for
     * every post.
     */
    private fun postOneParamEvent(type: Int, param: Any) {
        oneParamEvent.postValue(HashMap<String, Any>().apply {
            put(PARAM_TYPE, type)
            put(PARAM_NAME, param)
        })
    }

    fun wxPay(activity: Activity, orderInfo: String) {
    }

    fun aliPay(activity: Activity, orderInfo: String) {
    }

    fun appUpdate() {
    }

    private fun sendEmailWithTitle(
        emailReceiver: String?,
        emailSubject: String?,
        emailBody: String?
    ) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The intent is started from the Application context, not an Activity, so Android
            // requires FLAG_ACTIVITY_NEW_TASK. If no app handles ACTION_SENDTO, startActivity
            // throws ActivityNotFoundException, which is caught and logged here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The receiver goes into the mailto URI, and the subject and body go in as extras,
            // which may be null.
            data = Uri.parse("mailto:$emailReceiver")
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }
        try {
            app.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            RaltaraLogUtils.e(TAG, "sendEmail: no activity handles mailto, ${e.message}")
        }
    }

    fun initJsCallBack() {
        // Each call builds a fresh callback object and replaces the previous one, so the WebView
        // must be given the current jsCallBack after this runs.
        jsCallBack = object : WebViewJSCallbackImpl() {
            override fun close() {
                // finishActivityLD comes from ABaseVM; posting true asks the observer to close the
                // screen.
                finishActivityLD.postValue(true)
            }

            override fun closeAllAD() {
            }

            override fun share(shareUrl: String?, shareTitle: String?, shareMessage: String?) {
                // Posts only when all three values are non-null, so the !! below cannot throw; for
                // example, share("u", null, "m") posts nothing.
                notNull(arrayOf<Any?>(shareUrl, shareTitle, shareMessage)) {
                    shareEvent.postValue(HashMap<String, Any>().apply {
                        put(Share.SHARE_URL, shareUrl!!)
                        put(Share.SHARE_TITLE, shareTitle!!)
                        put(Share.SHARE_MESSAGE, shareMessage!!)
                    })
                }
            }

            override fun openWXProgram(
                miniProgramType: Int,
                userName: String?,
                path: String?,
                extData: String?
            ) {
                // miniProgramType is an Int and so never null; the check only filters the three
                // strings.
                val args = arrayOf<Any?>(miniProgramType, userName, path, extData)
                notNull(args) {
                    openWXProgramEvent.postValue(HashMap<String, Any>().apply {
                        put(WXProgram.WX_MINI_PROGRAM_TYPE, miniProgramType)
                        put(WXProgram.WX_USER_NAME, userName!!)
                        put(WXProgram.WX_PATH, path!!)
                        put(WXProgram.WX_EXT_MSG, extData!!)
                    })
                }
            }

            override fun pay(payWay: String?, data: String?) {
                val args = arrayOf<Any?>(payWay, data)
                // Both the pay way and the data must be present, or no pay event is sent.
                notNull(args) {
                    payEvent.postValue(HashMap<String, Any>().apply {
                        put(Pay.PAY_WAY, payWay!!)
                        put(Pay.PAY_DATA, data!!)
                    })
                }
            }

            override fun appUpdate() {
                appUpdateEvent.postValue(null)
            }

            override fun requestNewSessionStorage() {
                requestSessionEvent.postValue(null)
            }

            override fun loadRewardVideoAd() {
                loadAdEvent.postValue(null)
            }

            // This and the similar single-argument callbacks below drop a null argument silently
            // and forward a non-null one through postOneParamEvent with their own type code.
            override fun closeMotion(deviceId: String?) {
                deviceId?.let {
                    postOneParamEvent(TYPE_CLOSE_MOTION, deviceId)
                }
            }

            override fun mobileLoginVerify(mobile: String?, code: String?) {
            }

            override fun sendVerifyCode(mobile: String?) {
            }

            override fun deviceUpdate(deviceId: String?) {
                deviceId?.let {
                    postOneParamEvent(TYPE_DEVICE_UPDATE, deviceId)
                }
            }

            override fun openWebView(url: String?) {
                url?.let {
                    postOneParamEvent(TYPE_OPEN_LOCAL, url)
                }
            }

            override fun openInBrowser(url: String?) {
                url?.let {
                    postOneParamEvent(TYPE_OPEN_BROWSER, url)
                }
            }

            override fun openCloudPlayBack(deviceId: String?) {
                deviceId?.let {
                    postOneParamEvent(TYPE_OPEN_CLOUD_PLAY_BACK, deviceId)
                }
            }

            override fun transferResult(errorCode: String?) {
                errorCode?.let {
                    postOneParamEvent(TYPE_OPEN_TRANSFER, errorCode)
                }
            }

            override fun sendEmail(emailReceiver: String?, emailSubject: String?, emailBody: String?) {
                // Unlike the other callbacks, this passes nulls straight on without filtering
                // them.
                sendEmailWithTitle(emailReceiver, emailSubject, emailBody)
            }

            override fun showDialog(jsonObject: JSONObject?) {
                jsonObject?.let {
                    postOneParamEvent(TYPE_SHOW_DIALOG, jsonObject)
                }
            }

            override fun buyCloudStorage(
                deviceId: String?,
                codeType: String?,
                exChangeCode: String?,
                openType: String?
            ) {
                // The log line leaves out openType, although it is forwarded below.
                RaltaraLogUtils.i(
                    TAG,
                    "deviceId:$deviceId,codeType:$codeType,exchangeCode:${exChangeCode}"
                )
                // Null arguments are kept as null map values rather than blocking the event, which
                // is why this map's value type is String?.
                openWebViewEvent.postValue(HashMap<String, String?>().apply {
                    put(OpenWebViewProgram.PROGRAM_DEVICE_ID, deviceId)
                    put(OpenWebViewProgram.PROGRAM_CODE_TYPE, codeType)
                    put(OpenWebViewProgram.PROGRAM_EXCHANGED_CODE, exChangeCode)
                    put(OpenWebViewProgram.PROGRAM_OPEN_TYPE, openType)
                })
            }

            override fun openPage(data: String) {
                // Only logs; no event is posted for this request.
                RaltaraLogUtils.i(TAG, "openAppPage data:$data")
            }

            override fun openFeedBack(deviceId: String?, type: Int) {
                RaltaraLogUtils.i(TAG, "openFeedBack: deviceId $deviceId, questionType $type")
                // Acts directly through the injected feedback API instead of going through a
                // LiveData.
                feedbackApi.startFeedbackImpl(deviceId, type)
            }

            override fun getPage(pageName: String?) {
                pageName?.let {
                    postOneParamEvent(TYPE_GET_PAGE, pageName)
                }
            }

            /**
             * 关注公众号
             */

            override fun fellowWechatOfficialAccount() {
                // Calls the base behaviour first, then tells observers to follow the account.
                super.fellowWechatOfficialAccount()
                fellowWechatOfficialAccountEvent.postValue(true)
            }

            /**
             * 显示功能按键
             */
            override fun showIcon(iconType: Int) {
                showIconEvent.postValue(iconType)
            }

            override fun initThirdPointSdk() {
                super.initThirdPointSdk()
                RaltaraLogUtils.i(TAG, "initThirdPointSdk")
            }

            /**
             * 服务变更通知{deviceId, isReNew, endTime}
             */
            override fun cloudServiceNotice(deviceId: String, isReNew: Boolean, endTime: Long) {
                // Keys come from CloudServiceProgram; endTime is stored as a Long and isReNew as a
                // Boolean.
                cloudChangedLD.postValue(HashMap<String, Any>().apply {
                    put(CloudServiceProgram.PROGRAM_DEVICE_ID, deviceId)
                    put(CloudServiceProgram.PROGRAM_IS_RENEW, isReNew)
                    put(CloudServiceProgram.PROGRAM_CLOUD_END_TIME, endTime)
                })
            }

            /**
             * 打开微博热搜
             */
            override fun gotoWeiboHotSearch() {
                // Adds nothing beyond the base implementation; showGainCoinsDialog below does the
                // same.
                super.gotoWeiboHotSearch()
            }

            /**
             * 悬赏弹窗
             */
            override fun showGainCoinsDialog(
                gainedCoins: Int,
                totalCoins: Int,
                minRewardCoins: Int,
                maxRewardCoins: Int
            ) {
                super.showGainCoinsDialog(
                    gainedCoins,
                    totalCoins,
                    minRewardCoins,
                    maxRewardCoins
                )
            }

            override fun getUserCoinAndCash() {
                super.getUserCoinAndCash()
                RaltaraLogUtils.i(TAG, "getUserCoinAndCash")
            }

            override fun notifyCustomTitleBar(customTitleBar: CustomTitleBar) {
                RaltaraLogUtils.i(TAG, "notifyCustomTitleBar:$customTitleBar")
                customTitleBarLD.postValue(customTitleBar)
            }

            override fun notifyTitleBarIcon(customTitlebarIcon: CustomTitlebarIcon) {
                RaltaraLogUtils.i(TAG, "notifyCustomTitleBar:$customTitlebarIcon")
                customTitleBarIconLD.postValue(customTitlebarIcon)
            }

            override fun showThirdPointPage() {
                super.showThirdPointPage()
                RaltaraLogUtils.i(TAG, "showThirdPointPage")
            }

            override fun googlePay(
                productId: String,
                internalId: String,
                resultURL: String,
                deviceId: String,
                extInfo: String?,
                isSubscription: Boolean
            ) {


                // Logs every argument, including extInfo, before the build flag is checked.
                RaltaraLogUtils.i(
                    TAG,
                    "googlePay: productId:" +
                            "" +
                            productId + ",internal:"
                            + internalId + ",resultURL:"
                            + resultURL + ",deviceId:"
                            + deviceId + ",extInfo:"
                            + extInfo + ",isSubscription:"
                            + isSubscription
                )
                // The flag is checked again here, though googlePayLiveData is already null when
                // the flag is off, so the safe call alone would skip the post.
                if (BuildFlags.isGooglePaySupported) {
                    googlePayLiveData?.postValue(
                        GooglePayEntity(
                            productId,
                            internalId,
                            resultURL,
                            deviceId,
                            extInfo,
                            isSubscription
                        )
                    )
                } else {
                    RaltaraLogUtils.i(TAG, "googlePay: not support")
                }
            }

            override fun weChatAliPayResult(data: String?, payType: Int) {
                RaltaraLogUtils.i(TAG, "weChatAliPayResult: url:$data,type:$payType")
                // Only payType 1 is forwarded; every other payType is logged and dropped.
                if (payType == 1) {
                    weChatAliPayResultLD.postValue(data)
                }
            }

        }
    }

    fun reportingPayFailed(
        orderId: String,
        tradeNo: String?,
        errorCode: String,
        errorDesc: String
    ) {
        // The request is cancelled if the ViewModel is cleared before it finishes, and success,
        // server error and local error are each only logged, with nothing posted to observers.
        viewModelScope.launch {
            when (val result = webViewDataSource.reportPayErrorCode(
                orderId,
                tradeNo,
                errorCode,
                errorDesc
            )) {
                is RespResult.Success -> {
                    RaltaraLogUtils.i(TAG, "reportingPayFailed success")
                }
                is RespResult.ServerError -> {
                    RaltaraLogUtils.e(
                        TAG,
                        "reportingPayFailed fail: code == ${result.code} msg == ${result.msg}"
                    )
                }
                is RespResult.LocalError -> {
                    RaltaraLogUtils.e(TAG, "reportingPayFailed fail: exception == ${result.t.message}")
                }
            }
        }
    }

    fun tradePaymentNotice(
        orderId: String,
        tradeNo: String,
        result: Int,
        msg: String,
        payType: Int
    ) {
        viewModelScope.launch {
            // Same pattern as reportingPayFailed: the notice goes out in viewModelScope and its
            // outcome is only logged.
            when (val respResult = webViewDataSource.tradePaymentNotice(
                orderId,
                tradeNo,
                result,
                msg,
                payType
            )) {
                is RespResult.Success -> {
                    RaltaraLogUtils.i(TAG, "tradePaymentNotice success")
                }
                is RespResult.ServerError -> {
                    RaltaraLogUtils.e(
                        TAG,
                        "tradePaymentNotice fail: code == ${respResult.code} msg == ${respResult.msg}"
                    )
                }
                is RespResult.LocalError -> {
                    RaltaraLogUtils.e(
                        TAG,
                        "tradePaymentNotice fail: exception == ${respResult.t.message}"
                    )
                }
            }
        }
    }

    /**
     * Unlike initSessionJson, this uses the injected app and iAppParamApi fields and accepts a
     * nullable device list, and it reads the console debug mode again on every call.
     */
    fun setSession(
        promotionId: String?,
        promotionName: String?,
        account: IUserInfo?,
        deviceList: List<IDevice>?,
        currentDevice: IDevice?,
        detectStatus: String?,
        fromPage: String?,
        familyModeApi: FamilyModeApi,
        area: String?
    ): String = sessionUtils.setSession(
        promotionId,
        promotionName,
        app,
        account,
        deviceList,
        currentDevice,
        detectStatus,
        fromPage,
        familyModeApi = familyModeApi,
        area = area,
        consoleMode = webSettings.getConsoleDebugMode(),
        iAppParamApi = iAppParamApi
    )

    /**
     * Runs exit only when the array has no null entries, by checking that filterNotNull keeps
     * every element; [1, null] gives sizes 1 and 2 and returns null, while an empty array passes
     * and runs exit. The result is exit's value, or null if the check fails.
     */
    inline fun <R> notNull(args: Array<Any?>, exit: () -> R?) =
        if (args.filterNotNull().size == args.size) {
            exit.invoke()
        } else {
            null
        }

    /**
     * The TYPE_* values are the codes carried under PARAM_TYPE in oneParamEvent, and PARAM_TYPE
     * and PARAM_NAME are that map's two keys.
     */
    companion object {
        const val TAG = "WebViewModel"
        const val TYPE_OPEN_LOCAL = 0
        const val TYPE_OPEN_BROWSER = 1
        const val TYPE_DEVICE_UPDATE = 2
        const val TYPE_OPEN_CLOUD_PLAY_BACK = 3
        const val TYPE_OPEN_TRANSFER = 4
        const val TYPE_CLOSE_MOTION = 5
        const val TYPE_SHOW_DIALOG = 6
        const val TYPE_GET_PAGE = 7
        const val TYPE_PAY_RESULT = 8

        const val PARAM_TYPE = "param_type"
        const val PARAM_NAME = "param_name"
    }

    /**
     * Keys of the map posted on shareEvent.
     */
    object Share {
        const val SHARE_URL = "share_url"
        const val SHARE_TITLE = "share_title"
        const val SHARE_MESSAGE = "share_message"
    }

    /**
     * Keys of the map posted on payEvent.
     */
    object Pay {
        const val PAY_WAY = "pay_way"
        const val PAY_DATA = "pay_data"
    }

    object PayType {
        const val WX = "WX"
        const val ALI = "Ali"
    }

    /**
     * Keys of the map posted on openWXProgramEvent; the value under WX_MINI_PROGRAM_TYPE is an Int
     * and the others are Strings.
     */
    object WXProgram {
        const val WX_USER_NAME = "user_name"
        const val WX_PATH = "path"
        const val WX_EXT_MSG = "extMsg"
        const val WX_MINI_PROGRAM_TYPE = "mini_Program_Type"
    }

    /**
     * Keys of the map posted on openWebViewEvent; any of their values may be null.
     */
    object OpenWebViewProgram {
        const val PROGRAM_DEVICE_ID = "deviceId"
        const val PROGRAM_CODE_TYPE = "codeType"
        const val PROGRAM_EXCHANGED_CODE = "exChangeCode"
        const val PROGRAM_OPEN_TYPE = "openType"
    }

    object Query4GProgram {
        const val PROGRAM_DEVICE_ID = "deviceId"
        const val PROGRAM_CARD_INFO = "cardInfo"
    }

    /**
     * Keys of the map posted on cloudChangedLD.
     */
    object CloudServiceProgram {
        const val PROGRAM_DEVICE_ID = "deviceId"
        const val PROGRAM_IS_RENEW = "isReNew"
        const val PROGRAM_CLOUD_END_TIME = "endTime"
    }

    object PageName {
        const val PAY = "pay"
        const val LIVE = "live"
    }
}
