/*
 * Backs an Android screen that hosts a web page, turning bridge calls from the page into LiveData
 * events for the screen and into calls on other app components fetched through GwCompoMediator.
 * Because each lookup is followed by a safe call, an unregistered component makes that step do
 * nothing. initJsCallBack must run before jsCallBack is read, and the object builds the bridge
 * callbacks that post most events. setDeviceId and setWebViewJsCallback store state that those
 * callbacks read later. Payment, banner ads, SMS login, image download and AI box model status
 * also report back through the same LiveData fields. The download-status listener is registered at
 * construction and stays registered until removeOnAiBoxModelDownloadStatusCallback is called.
 */
package com.landalia.impl_webview.vm

import app.http.HttpMethods
import app.http2.SubscriberCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.api.IDevModeApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_operation.ad.close_ad.ICloseAdMgrApi
import com.landalia.api_operation.api.IThirdPointsMgrApi
import com.landalia.api_operation.ad.sa.IAdSAReportApi
import com.landalia.api_operation.coins.CoinsEntity
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_webview.IWebViewApi
import com.landalia.api_webview.api.WebReadyCallback
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.api_webview.entity.VideoParam
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_log_system.api.ILogSystemApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_api_user_center.FeedbackApi
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.contact.Contact
import com.landalia.g_saas.kits.SessionErrorUtils
import com.landalia.impl_third.pay.entity.PayMethod
import com.landalia.impl_third.pay.entity.WeChatPayOrder
import com.landalia.impl_third.pay.kits.PayStrategyKits
import com.landalia.impl_third.pay.listener.IPayResultListener
import com.landalia.impl_third.pay.strategy.AliPayStrategy
import com.landalia.impl_third.pay.strategy.WeChatPayStrategy
import com.landalia.impl_webview.api_impl.WebViewApiImpl
import com.landalia.impl_webview.entity.AppCallJsData
import com.landalia.impl_webview.mmkv.WebViewSPUtils
import com.landalia.impl_webview.utils.WebSessionUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.lib_ad.PrinodexAdMgr
import com.landalia.lib_ad.api.IBannerLoadApi
import com.landalia.lib_ad.api.PrinodexAdSdkListener
import com.landalia.lib_ad.entity.BannerAdLoadConfig
import com.landalia.lib_ad.entity.PrinodexAdInfoEntity
import com.landalia.lib_ad.entity.PrinodexAdPositionInfo
import com.landalia.lib_ad.entity.PrinodexAdSourceInfo
import com.landalia.lib_ad.entity.PrinodexAdType
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.lib_utils.image.SaveImageToLocalUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.http.CardInfo
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener
import com.landalia.widget_webview.entity.ChooseType
import com.landalia.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.landalia.widget_webview.entity.CustomWindowStatus
import com.landalia.widget_webview.entity.H5SecureKey
import com.landalia.widget_webview.entity.PayResult
import com.landalia.widget_webview.entity.PermissionEntity
import com.landalia.widget_webview.entity.UploadLogs
import com.landalia.widget_webview.entity.WebNotifyAiBoxDownloadInfo
import com.landalia.widget_webview.entity.WebSendDevId
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.cydara.entity.AppUpdateResult
import com.cydara.entity.ChargeHttpResult
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Every event LiveData declared here is written with postValue, which may be called from any
 * thread. The exception is goToSetupGesturePage, which uses setValue and so must be set on the
 * main thread. The close bridge call posts to finishActivityLD, which is inherited from ABaseVM.
 */
class WebViewModel : ABaseVM() {
    companion object {
        const val TAG = "WebViewModel"
        /**
         * PARAM_TYPE and PARAM_NAME are the two keys of every map posted on oneParamEvent, and the
         * TYPE_ values below go under PARAM_TYPE. For example, openInBrowser("u") posts
         * {param_type=1, param_name="u"}.
         */
        const val PARAM_TYPE = "param_type"
        const val PARAM_NAME = "param_name"
        const val TYPE_OPEN_LOCAL = 0;
        const val TYPE_OPEN_BROWSER = 1;
        const val TYPE_DEVICE_UPDATE = 2;
        const val TYPE_OPEN_CLOUD_PLAY_BACK = 3;
        const val TYPE_OPEN_TRANSFER = 4;
        const val TYPE_CLOSE_MOTION = 5;
        const val TYPE_SHOW_DIALOG = 6;
        const val TYPE_GET_PAGE = 7;
        /**
         * The payload for this type is one of the strings "SUCC", "FAIL" or "CANCEL", set by
         * payListener or by a parse failure in wxPay.
         */
        const val TYPE_PAY_RESULT = 8;
    }

    /**
     * This one LiveData is shared by many actions, and postValue keeps only the latest pending
     * value. Two posts that land before the main thread dispatches therefore deliver only the
     * second.
     */
    val oneParamEvent = MutableLiveData<Map<String?, Any?>>()
    /**
     * Carries null when the page asks for an update, or an AppUpdateResult when appUpdate finds
     * one with updateFlag 1. Observers tell the two apart by the value.
     */
    val appUpdateEvent = MutableLiveData<Any?>()
    val shareEvent = MutableLiveData<Map<String?, Any?>>()
    val payEvent = MutableLiveData<Map<String?, Any?>>()
    val openWXProgramEvent = MutableLiveData<Map<String, Any?>>()
    /**
     * requestSessionEvent and loadAdEvent are pure signals and only ever receive null.
     */
    val requestSessionEvent = MutableLiveData<Any?>()
    val loadAdEvent = MutableLiveData<Any?>()
    val openWebViewEvent = MutableLiveData<Map<String?, String?>>()
    /**
     * Receives either the error code String from a failed card query or a Query4GProgram-keyed map
     * on success, so observers must check the type.
     */
    val queryCardEvent = MutableLiveData<Any?>()
    /**
     * Holds the Boolean result passed to the autoUploadLog completion lambda in
     * customNotifyUploadLog.
     */
    val uploadLogLD = MutableLiveData<Boolean>()

    // 关注官方微信 公众号LiveData
    val fellowWechatOfficialAccountEvent = MutableLiveData(false)

    // 跳转微博热搜页面LiveData
    val gotoWeiboHotSearchEvent = MutableLiveData(false)

    // 显示获取的金币数量LiveData
    val showGainCoinsDialogEvent = MutableLiveData<CoinsEntity>()

    // 跳转三方积分墙页面LiveData
    val gotoThirdPointsEvent = MutableLiveData(false)
    /**
     * showIconEvent and showAdLD pass the page's Int argument through unchanged.
     */
    val showIconEvent = MutableLiveData<Int>()
    val cloudChangedLD = MutableLiveData<Map<String?, Any?>>()
    val showAdLD = MutableLiveData<Int>()
    val customTitleBarLD = MutableLiveData<CustomTitleBar>()
    val customTitleBarIconLD = MutableLiveData<CustomTitlebarIcon>()
    /**
     * Receives either an H5SecureKey from notifyH5SecureKey or a String from requestH5SecureKey.
     * Observers must check the type to tell a delivered key from a request.
     */
    val h5SecureKeyLD = MutableLiveData<Any?>()
    /**
     * The pair is (device id, status). Status 0 comes from notifyAiBoxInfo; 1, 2 and 3 come from
     * aiboxDownloadStatusCallback.
     */
    val aiDownloadTaskIdLD = MutableLiveData<Pair<String, Int>>()
    /**
     * Carries the device id whose online-status read has finished, whether that read succeeded or
     * failed.
     */
    val notifyOnLineStatusLD = MutableLiveData<String>()
    /**
     * Receives the permissionType from the page's request; requests whose permissionType is null
     * are dropped.
     */
    val requestPermissionLD = MutableLiveData<Int>()
    val loadPayResultLD = MutableLiveData<PayResult?>()
    /**
     * Assigned only inside initJsCallBack. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jsCallBack: WebViewJSCallbackImpl
        private set
    /**
     * Holds the latest bean sent by notifyAiBoxInfo; each call replaces the previous one.
     */
    var webNotifyAiBoxDownloadInfo: WebNotifyAiBoxDownloadInfo? = null
    /**
     * Read by aiboxDownloadStatusCallback to label status posts. When it is null the posts use an
     * empty string instead.
     */
    private var deviceId: String? = null
    /**
     * Set by setWebViewJsCallback. While it is null, the page's goConfigNetPage call does nothing.
     */
    private var readyCallback: WebReadyCallback? = null
    /**
     * Has three states. Null means the page has not reported yet, and showCustomWindow() then does
     * nothing; true shows the window and false hides it.
     */
    private var showCustomWindow: Boolean? = null
    val goToSetupGesturePage = MutableLiveData<String?>()
    /**
     * Defaults to 1 and is overwritten with the fileCount of each chooseImageVideo request from
     * the page.
     */
    var chooseImageVideoCount: Int = 1
    /**
     * Receives the saved file path when downloadImg succeeds, or null when the download fails.
     */
    val downloadBgImageEvent: MutableLiveData<String> = MutableLiveData()

    /**
     * 广告sdk对象
     */
    private var mBannerAdLoadApi: IBannerLoadApi? = null

    /**
     * Stores the last value passed to saveConfigNetData; each call replaces it.
     */
    private var configNetData: ConfigNetData? = null

    /**
     * statusCode packs two 3-bit fields, and the branches are checked in order, so status 3 wins
     * over status 1. For example, 25 (binary 011001) gives modelFile1Status 1 and modelFile2Status
     * 3, which matches the first branch and posts 3.
     */
    private val aiboxDownloadStatusCallback: (String, Int) -> Unit =
        { _deviceId: String, statusCode: Int ->
            // 0-2位和3-5位分别为两个模型文件的下载状态
            val modelFile1Status = statusCode.extractBits(0, 2)
            val modelFile2Status = statusCode.extractBits(3, 5)
            RaltaraLogUtils.i(
                TAG,
                "onAiBoxModelDownloadStatus: $statusCode,modelFile1Status: $modelFile1Status, modelFile2Status: $modelFile2Status"
            )

            when {
                (modelFile1Status == 3 || modelFile2Status == 3 || statusCode == 3) -> {
                    // Reached when either field, or the whole code, equals 3. The device list is
                    // then re-synced from the server after the post.
                    aiDownloadTaskIdLD.postValue(Pair(deviceId ?: "", 3))
                    GwCompoMediator.getInstance()
                        .getCompoApi(IDevListApi::class.java)?.syncDevFromServer()
                }

                ((modelFile2Status == 1 && modelFile1Status == 1) || statusCode == 1) -> {
                    // Reached only when both fields are 1 or the whole code is 1. For example, 9
                    // gives 1 and 1, and plain 1 gives 1 and 0 but still matches on statusCode ==
                    // 1.
                    aiDownloadTaskIdLD.postValue(Pair(deviceId ?: "", 1))

                    //刷新下设备管理里面设备的状态
                    GwCompoMediator.getInstance()
                        .getCompoApi(IDevListApi::class.java)?.syncDevFromServer()
                }
                else -> {
                    // Covers every other combination. For example, 2 gives fields 2 and 0, matches
                    // neither earlier branch and posts 2 without a sync.
                    aiDownloadTaskIdLD.postValue(Pair(deviceId ?: "", 2))
                }
            }
        }

    /**
     * Registers the same lambda instance that removeOnAiBoxModelDownloadStatusCallback later
     * removes. Keeping the lambda in a val is what lets the removal match the registration.
     */
    init {
        GwCompoMediator.getInstance().getCompoApi(IDevModeApi::class.java)
            ?.addAiBoxDownloadCallback(aiboxDownloadStatusCallback)
    }

    /**
     * Subtracts dip2px_2 of 40f from getScreenWidth2. If those return 1080 and 120, the width is
     * 960, and loadBannerAd uses a quarter of that, 240, as the height.
     */
    private fun getAdsWidth(): Int {
        return DensityUtil.getScreenWidth2(AppEnv.APP) - DensityUtil.dip2px_2(AppEnv.APP, 40f)
    }

    /**
     * 调用平台接口
     */
    private fun mobileLogin(phoneNo: String, authCode: String) {
        // onError only logs. onNext stops with a toast on a non-zero error; otherwise it saves the
        // returned token and opens the 4G charge URL locally.
        HttpMethods.getInstance()
            .mobileLogin(phoneNo, authCode, object : SubscriberCallback<ChargeHttpResult<*>> {
                override fun onError(error_code: String, throwable: Throwable) {
                    RaltaraLogUtils.e(
                        TAG,
                        "mobileLogin error:$error_code,throwable:$throwable"
                    )
                }

                override fun onNext(chargeHttpResult: ChargeHttpResult<*>) {
                    RaltaraLogUtils.d(TAG, "mobileLoginVerify chargeHttpResult:$chargeHttpResult")
                    if (chargeHttpResult.error != 0) {
                        GwToast.showShort(
                            AppEnv.APP.getString(R_2.string.operator_error) + ":" + chargeHttpResult.error
                        )
                        return
                    }
                    // 调平台接口成功保存token
                    val userId =
                        GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
                            ?: ""
                    // The token is stored under the current user id, which falls back to an empty
                    // string when the account API is missing.
                    WebViewSPUtils.instance
                        .setUserChargeToken(userId, chargeHttpResult.data as String)
                    // Stays empty if the device-list API or its URL is null, and the empty string
                    // is still posted.
                    var getRedirectUlr = ""
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        ?.get4GChargeUrl()?.apply {
                            getRedirectUlr = this
                        }
                    postOneParamEvent(TYPE_OPEN_LOCAL, getRedirectUlr)
                }

                override fun onStart() {
                }
            })
    }

    /**
     * Wraps the type and payload in a fresh map each time, so observers of oneParamEvent switch on
     * PARAM_TYPE.
     */
    private fun postOneParamEvent(type: Int, payload: Any?) {
        val map = HashMap<String?, Any?>()
        map[PARAM_TYPE] = type
        map[PARAM_NAME] = payload
        oneParamEvent.postValue(map)
    }

    private fun sendEmailWithTitle(
        emailReceiver: String?,
        emailSubject: String?,
        emailBody: String?
    ) {
        // A null receiver skips the intent entirely, while a null subject or body is put as a null
        // extra.
        emailReceiver?.apply {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailReceiver))
            intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            intent.putExtra(Intent.EXTRA_TEXT, emailBody)
            val chooser = Intent.createChooser(intent, "")
            // The chooser is started from AppEnv.APP rather than from an Activity. Android
            // requires the new-task flag when a non-Activity context starts an activity.
            chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppEnv.APP.startActivity(chooser)
        }
    }

    /**
     * 发送验证码
     */
    private fun sendVerify(phoneNo: String) {
        HttpMethods.getInstance()
            .sendVerifyCode(phoneNo, object : SubscriberCallback<ChargeHttpResult<Any?>> {
                override fun onNext(responseBody: ChargeHttpResult<Any?>) {
                    // A non-zero error shows a toast but still falls through to the log. Network
                    // errors in onError show a toast as well.
                    if (responseBody.error != 0) {
                        GwToast.showShort(
                            AppEnv.APP.getString(R_2.string.failed_send_verification_code) + ":" + responseBody.error
                        )
                    }
                    RaltaraLogUtils.d(
                        TAG,
                        "sendVerifyCode chargeHttpResult:${responseBody.data}"
                    )
                }

                override fun onError(error_code: String, throwable: Throwable) {
                    RaltaraLogUtils.e(TAG, "sendVerifyCode error:$error_code,throwable:$throwable")
                    GwToast.showShort(
                        AppEnv.APP.getString(R_2.string.failed_send_verification_code) + ":" + error_code
                    )
                }

                override fun onStart() {
                }
            })
    }

    /**
     * Both outcomes post only the device id, so observers learn that the read has finished for
     * that id, not what it returned.
     */
    private fun setDevOnLineStatus(deviceId: String) {
        GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
            ?.readDeviceOnlineType(deviceId, object : OnReadDeviceListener {
                override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
                    notifyOnLineStatusLD.postValue(deviceId)
                }

                override fun getMessageSuccess() {
                    notifyOnLineStatusLD.postValue(deviceId)
                }
            })
    }

    /**
     * The cast relies on createStrategy returning an AliPayStrategy for PAY_ALI. The result then
     * goes to payListener, which posts TYPE_PAY_RESULT.
     */
    fun aliPay(activity: Activity, orderInfo: String) {
        (PayStrategyKits.createStrategy(PayMethod.PAY_ALI) as AliPayStrategy).payOrder(
            activity,
            orderInfo,
            payListener
        )
    }

    fun appUpdate() {
        GwCompoMediator.getInstance().getCompoApi(
            AppUpdateApi::class.java
        )?.checkAppUpdate(object : AppUpdateApi.CheckAppUpdateCallback {
            override fun onError(error_code: String, throwable: Throwable?) {
                RaltaraLogUtils.e(TAG, "error_code" + error_code + ",throwable:" + throwable)
            }

            override fun onSessionError() {
                SessionErrorUtils.onSessionErrorDefaultAction()
            }

            override fun onSuccess(result: AppUpdateResult) {
                // Results with any updateFlag other than 1 post nothing; errors only log, and
                // session errors run the default session action.
                if (result.updateFlag == 1) appUpdateEvent.postValue(result)
            }
        })
    }

    /**
     * 判断url中是否包含聊天关键字
     */
    fun containsChatKeywords(url: String): Boolean {
        val keywords = listOf("static/chatIndex", "chat/robot")
        return keywords.any { keyword ->
            url.contains(keyword, ignoreCase = true)
        }
    }

    /**
     * Acts only on the banner from the latest loadBannerAd call, and does nothing if no banner has
     * been loaded.
     */
    fun destroyAd() {
        mBannerAdLoadApi?.destroyAd()
    }

    /**
     * Both the contact and the target path are resolved first. If deviceId is null or unknown, the
     * contact is null and nothing is downloaded or posted.
     */
    fun downloadImg(context: Context, url: String?, deviceId: String?) {
        RaltaraLogUtils.i(TAG, "downloadImg localPath:$url")
        val contact: Contact? = deviceId?.let {
            GwCompoMediator.getInstance()
                .getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(deviceId)
        }
        val userId: String =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
                ?: ""
        val filePath = GwCompoMediator.getInstance().getCompoApi(IScreenshotApi::class.java)
            ?.getScreenShotPath(contact, userId, 0)
        contact?.apply {
            SaveImageToLocalUtils().downLoadIv(
                context,
                "${StorageManager.getPicPath()}${File.separator}screenshot${File.separator}system",
                filePath,
                object : SaveImageToLocalUtils.OnSaveListener {
                    // On success the file is copied to the gallery, and then its path is posted on
                    // downloadBgImageEvent.
                    override fun onComplete() {
                        RaltaraLogUtils.i(TAG, "downloadImg complete")
                        SaveImageUtils.saveImgToGallery(
                            filePath, 0, arrayOf(
                                IScreenshotApi.SCREENSHOT_PATH,
                                VideoRecordConstants.LOCAL_VIDEO_PATH
                            )
                        )
                        downloadBgImageEvent.postValue(filePath)
                    }


                    // Posts null so observers can tell a failure from a saved path.
                    override fun onError() {
                        downloadBgImageEvent.postValue(null)
                        RaltaraLogUtils.i(TAG, "downloadImg error")
                    }

                    override fun onStart() {
                        RaltaraLogUtils.i(TAG, "downloadImg start")
                    }
                })
        }
    }

    /**
     * Returns a fixed list in which every entry is 1. getInstallList differs from it only in the
     * "weibo" value.
     */
    fun getAppList(): List<AppCallJsData.AppInstallEntity> {
        val result = ArrayList<AppCallJsData.AppInstallEntity>()
        result.add(AppCallJsData.AppInstallEntity("wechat", 1))
        result.add(AppCallJsData.AppInstallEntity("ailipay", 1))
        result.add(AppCallJsData.AppInstallEntity("weibo", 1))
        return result
    }

    /**
     * Delegates to the P2P algorithm with the given time and returns its result unchanged, which
     * may be null.
     */
    fun getH5SignInfo(time: Int): Array<String>? {
        return IoTVideoInitializer.getP2pAlgorithm().genH5SecureKey(time)
    }

    fun getInstallList(): List<AppCallJsData.AppInstallEntity> {
        val result = ArrayList<AppCallJsData.AppInstallEntity>()
        result.add(AppCallJsData.AppInstallEntity("wechat", 1))
        result.add(AppCallJsData.AppInstallEntity("ailipay", 1))
        result.add(AppCallJsData.AppInstallEntity("weibo", 0))
        return result
    }

    /**
     * Builds a new bridge object on each call and replaces any earlier one. Each override either
     * posts to a LiveData field or forwards to a component.
     */
    fun initJsCallBack() {
        this.jsCallBack = object : WebViewJSCallbackImpl() {
            override fun apnConfig() {
                val callbacks = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    ?.onWebViewCallback
                // Notifies every registered web-view callback in list order; a missing or empty
                // list does nothing.
                if (callbacks != null && callbacks.isNotEmpty()) {
                    for (callback in callbacks) {
                        callback.onApnConfig()
                    }
                }
            }

            override fun appUpdate() {
                appUpdateEvent.postValue(null)
            }

            override fun buyCloudStorage(
                deviceId: String?,
                codeType: String?,
                exchangeCode: String?,
                openType: String?
            ) {
                RaltaraLogUtils.i(
                    TAG,
                    "deviceId:$deviceId,codeType:$codeType,exchangeCode:$exchangeCode"
                )
                // The values are keyed by OpenWebViewProgram constants, and null arguments are
                // kept as null values.
                val map = HashMap<String?, String?>()
                map[OpenWebViewProgram.PROGRAM_DEVICE_ID] = deviceId
                map[OpenWebViewProgram.PROGRAM_CODE_TYPE] = codeType
                map[OpenWebViewProgram.PROGRAM_EXCHANGED_CODE] = exchangeCode
                map[OpenWebViewProgram.PROGRAM_OPEN_TYPE] = openType
                openWebViewEvent.postValue(map)
            }

            override fun cancelCollectInformation() {
                val intent = Intent()
                // Sends an implicit broadcast with this action from the app context; no component
                // is named.
                intent.action = "com.prinodex.ACTION_SWITCH_USER"
                AppEnv.APP.sendBroadcast(intent)
            }

            override fun chooseImageVideo(type: ChooseType) {
                RaltaraLogUtils.i(TAG, "chooseImageVideo:$type")
                // Only the count is stored here. The request type is logged but not otherwise
                // kept.
                chooseImageVideoCount = type.fileCount
            }

            override fun close() {
                finishActivityLD.postValue(true)
            }

            override fun closeAllAD() {
                // Clears the shell's ad config first and then notifies the close-ad manager.
                GwCompoMediator.getInstance().getCompoApi(
                    IAppShellApi::class.java
                )?.clearAdConfig(false)

                GwCompoMediator.getInstance().getCompoApi(ICloseAdMgrApi::class.java)
                    ?.onCloseAd()
            }

            override fun closeMotion(deviceId: String?) {
                deviceId?.apply {
                    postOneParamEvent(TYPE_CLOSE_MOTION, deviceId)
                }
            }

            override fun cloudServiceNotice(deviceId: String, isReNew: Boolean, endTime: Long) {
                val map = HashMap<String?, Any?>()
                map[CloudServiceProgram.PROGRAM_DEVICE_ID] = deviceId
                map[CloudServiceProgram.PROGRAM_IS_RENEW] = isReNew
                map[CloudServiceProgram.PROGRAM_CLOUD_END_TIME] = endTime
                cloudChangedLD.postValue(map)
            }

            override fun customNotifyUploadLog(bean: UploadLogs) {
                // A null id gives 0L directly. A non-numeric id such as "abc" makes toLong throw,
                // and runCatching turns that into 0L; "123" becomes 123.
                runCatching {
                    bean.deviceId?.toLong() ?: 0L
                }.getOrDefault(0L).let {
                    // 30天
                    val uploadDuration = 2592000000
                    // The duration is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms. The completion
                    // result is forwarded to uploadLogLD.
                    GwCompoMediator.getInstance().getCompoApi(ILogSystemApi::class.java)?.autoUploadLog(
                        31,
                        uploadDuration,
                        "customer service notify upload log",
                        it
                    ) { result ->
                        RaltaraLogUtils.i(TAG, "customNotifyUploadLog result:$result")
                        uploadLogLD.postValue(result)
                    }
                }
            }

            override fun deviceUpdate(deviceId: String?) {
                deviceId?.apply {
                    postOneParamEvent(TYPE_DEVICE_UPDATE, deviceId)
                }
            }

            // Calls the base implementation before posting, as do the other overrides here that
            // call super.
            override fun fellowWechatOfficialAccount() {
                super.fellowWechatOfficialAccount()
                fellowWechatOfficialAccountEvent.postValue(true)
            }

            override fun getPage(page: String?) {
                page?.let { postOneParamEvent(TYPE_GET_PAGE, it) }
            }

            override fun getUserCoinAndCash() {
                super.getUserCoinAndCash()
                RaltaraLogUtils.i(TAG, "getUserCoinAndCash")
                GwCompoMediator.getInstance().getCompoApi(IThirdPointsMgrApi::class.java)
                    ?.getUserCoinAndCash()
            }

            override fun goConfigNetPage() {
                // Forwards the request only when setWebViewJsCallback has supplied a callback.
                readyCallback?.apply {
                    this.goConfigNetPage()
                }
            }

            override fun gotoWeiboHotSearch() {
                super.gotoWeiboHotSearch()
                gotoWeiboHotSearchEvent.postValue(true)
            }

            override fun initThirdPointSdk() {
                super.initThirdPointSdk()
                RaltaraLogUtils.i(TAG, "initThirdPointSdk")
                GwCompoMediator.getInstance().getCompoApi(IThirdPointsMgrApi::class.java)
                    ?.initPoints()
            }

            override fun loadPayResult(payResult: PayResult?) {
                RaltaraLogUtils.i(TAG, "loadPayResult:$payResult")
                payResult?.apply {
                    loadPayResultLD.postValue(payResult)
                }
            }

            override fun loadRewardVideoAd() {
                loadAdEvent.postValue(null)
            }

            override fun mobileLoginVerify(mobile: String?, phoneCode: String?) {
                // Runs the login only when both values are non-null, which is what makes the !!
                // below hold.
                notNull(arrayOf(mobile, phoneCode)) {
                    mobileLogin(mobile!!, phoneCode!!)
                }
            }

            override fun notifyAiBoxInfo(bean: WebNotifyAiBoxDownloadInfo) {
                RaltaraLogUtils.i(TAG, "notifyAiBoxInfo:$bean")
                webNotifyAiBoxDownloadInfo = bean
                // Stores the bean and posts status 0 under its deviceId, converted with toString.
                aiDownloadTaskIdLD.postValue(Pair(bean.deviceId.toString(), 0))
            }

            override fun notifyCustomTitleBar(bean: CustomTitleBar) {
                RaltaraLogUtils.i(TAG, "notifyCustomTitleBar:$bean")
                customTitleBarLD.postValue(bean)
            }

            override fun notifyH5SecureKey(bean: H5SecureKey) {
                RaltaraLogUtils.i(TAG, "notifyH5SecureKey:$bean")
                h5SecureKeyLD.postValue(bean)
            }

            override fun notifyTitleBarIcon(bean: CustomTitlebarIcon) {
                RaltaraLogUtils.i(TAG, "notifyTitleBarIcon:$bean")
                customTitleBarIconLD.postValue(bean)
            }

            override fun openCloudPlayBack(deviceId: String?) {
                deviceId?.let {
                    postOneParamEvent(TYPE_OPEN_CLOUD_PLAY_BACK, it)
                }
            }

            override fun openFeedBack(deviceId: String?, questionType: Int, alarmTime: Long) {
                GwCompoMediator.getInstance().getCompoApi(FeedbackApi::class.java)
                    ?.startFeedbackImpl(questionType, deviceId, alarmTime)
            }

            override fun openInBrowser(url: String?) {
                url?.apply {
                    postOneParamEvent(TYPE_OPEN_BROWSER, url)
                }
            }

            override fun openPage(data: String) {
                RaltaraLogUtils.i(TAG, "openAppPage data:$data")
                // Creates a new WebViewApiImpl for each call and hands it the raw data string.
                WebViewApiImpl().openAppPage(data)
            }

            override fun openWXProgram(
                miniProgramType: Int,
                userName: String?,
                path: String?,
                extMsg: String?
            ) {
                // miniProgramType is a non-null Int, so only the three strings can block the post.
                // The !! below hold because notNull checked them.
                notNull(arrayOf(miniProgramType, userName, path, extMsg)) {
                    val map = HashMap<String, Any?>()
                    map[WXProgram.WX_MINI_PROGRAM_TYPE] = miniProgramType
                    map[WXProgram.WX_USER_NAME] = userName!!
                    map[WXProgram.WX_PATH] = path!!
                    map[WXProgram.WX_EXT_MSG] = extMsg!!
                    openWXProgramEvent.postValue(map)
                }
            }

            override fun openWebView(url: String?) {
                url?.apply {
                    postOneParamEvent(TYPE_OPEN_LOCAL, url)
                }
            }

            override fun pay(type: String?, orderInfo: String?) {
                notNull(arrayOf(type, orderInfo)) {
                    val map = HashMap<String?, Any?>()
                    // Both values must be non-null. The pay way is posted as given and is not
                    // mapped to PayType here.
                    map[Pay.PAY_WAY] = type!!
                    map[Pay.PAY_DATA] = orderInfo!!
                    payEvent.postValue(map)
                }
            }

            override fun queryDevOnlineStatus(deviceId: String) {
                setDevOnLineStatus(deviceId)
            }

            override fun requestH5SecureKey() {
                RaltaraLogUtils.i(TAG, "requestH5SecureKey")
                // Posts a String rather than an H5SecureKey, marking this as a request on the
                // LiveData that also carries delivered keys.
                h5SecureKeyLD.postValue("")
            }

            override fun requestNewSessionStorage() {
                requestSessionEvent.postValue(null)
            }

            override fun requestPermission(bean: PermissionEntity) {
                val permissionType = bean.permissionType
                permissionType?.let {
                    requestPermissionLD.postValue(it)
                }
            }

            override fun selectVoice(deviceId: String) {
                val dev =
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        ?.obtainDevInfoWithDevId(deviceId)
                // An unknown device id gives null here, and the call does nothing.
                dev?.let {
                    //跳转到音乐铃声选择
                    GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
                        ?.startTNordaRel(
                            AppEnv.APP,
                            it,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            null,
                            true
                        )
                }
            }

            override fun sendEmail(
                emailReceiver: String?,
                emailSubject: String?,
                emailBody: String?
            ) {
                sendEmailWithTitle(emailReceiver, emailSubject, emailBody)
            }

            override fun sendVerifyCode(mobile: String?) {
                mobile?.let { sendVerify(it) }
            }

            override fun setupAIGesture(bean: WebSendDevId) {
                val id = bean.deviceId
                // Uses setValue, so the page must make this bridge call on the main thread.
                goToSetupGesturePage.value = id
            }

            override fun share(url: String?, title: String?, msg: String?) {
                notNull(arrayOf(url, title, msg)) {
                    val map = HashMap<String?, Any?>()
                    map[Share.SHARE_URL] = url!!
                    map[Share.SHARE_TITLE] = title!!
                    map[Share.SHARE_MESSAGE] = msg!!
                    shareEvent.postValue(map)
                }
            }

            override fun showAd(type: Int) {
                showAdLD.postValue(type)
            }

            override fun showCustomWindow(bean: CustomWindowStatus?) {
                RaltaraLogUtils.i(TAG, "showCustomWindow:$bean")
                bean?.apply {
                    // The outer-class qualifier is needed because this object has its own
                    // showCustomWindow(bean). It stores isShowIcon and then runs the no-argument
                    // method.
                    this@WebViewModel.showCustomWindow = this.isShowIcon
                    this@WebViewModel.showCustomWindow()
                }
            }

            // Posts the JSONObject itself as the payload, not its string form.
            override fun showDialog(jsonObject: JSONObject?) {
                jsonObject?.let {
                    postOneParamEvent(TYPE_SHOW_DIALOG, jsonObject)
                }
            }

            override fun showGainCoinsDialog(
                gainedCoins: Int,
                totalCoins: Int,
                minRewardCoins: Int,
                maxRewardCoins: Int
            ) {
                super.showGainCoinsDialog(gainedCoins, totalCoins, minRewardCoins, maxRewardCoins)
                showGainCoinsDialogEvent.postValue(
                    CoinsEntity(
                        gainedCoins,
                        totalCoins,
                        minRewardCoins,
                        maxRewardCoins
                    )
                )
            }

            override fun showIcon(type: Int) {
                showIconEvent.postValue(type)
            }

            override fun showThirdPointPage() {
                super.showThirdPointPage()
                RaltaraLogUtils.i(TAG, "showThirdPointPage")
                gotoThirdPointsEvent.postValue(true)
            }

            override fun transferResult(result: String?) {
                result?.let {
                    postOneParamEvent(TYPE_OPEN_TRANSFER, it)
                }
            }
        }
    }

    /**
     * Delegates to WebSessionUtils and returns its string unchanged.
     */
    fun initSessionJson(
        promotionId: String?,
        promotionName: String?,
        currentDevice: String?,
        detectStatus: String?,
        fromPage: String?,
        alarmType: String?,
        videoParam: VideoParam?
    ): String {
        return WebSessionUtils.initSessionJson(
            promotionId,
            promotionName,
            currentDevice,
            detectStatus,
            fromPage,
            alarmType,
            videoParam
        )
    }

    /**
     * Replaces mBannerAdLoadApi with the new banner, so destroyAd acts only on this latest one.
     * The size comes from getAdsWidth, with the height a quarter of the width.
     */
    fun loadBannerAd(activity: Activity, adContainer: ViewGroup) {
        mBannerAdLoadApi = PrinodexAdMgr.loadBannerAd(
            BannerAdLoadConfig(
                activity,
                adContainer,
                PrinodexAdType.TYPE_INTEGRAL_BANNER,
                getAdsWidth(),
                getAdsWidth() / 4,
                0,
                object : PrinodexAdSdkListener.GwAdClickIntentListener {
                    override fun onGwAdShow(clickIntent: String?) {
                    }

                    // Clicks with a null intent are ignored. Otherwise isOpenInApp picks the
                    // in-app web view, tagged "coinsDialogBanner", or the outside browser view.
                    override fun onReceiveIntent(clickIntent: String?, isOpenInApp: Boolean) {
                        val webViewApi =
                            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        clickIntent?.apply {
                            if (isOpenInApp) {
                                webViewApi?.toWebView(
                                    AppEnv.APP,
                                    clickIntent,
                                    "coinsDialogBanner",
                                    null,
                                    null
                                )
                            } else {
                                webViewApi?.toOutsideWebView(
                                    AppEnv.APP,
                                    clickIntent
                                )
                            }
                        }
                    }
                },
                object : PrinodexAdSdkListener.BannerAdStatusLister {
                    override fun onADDismissed() {
                        RaltaraLogUtils.i(TAG, "onADDismissed")
                        // Dismiss, timeout and close all hide the container; onFailHideView and
                        // showFreeBtn do nothing.
                        adContainer.visibility = View.GONE
                    }

                    override fun onFailHideView() {
                    }

                    override fun onTimeout() {
                        RaltaraLogUtils.i(TAG, "onTimeout")
                        adContainer.visibility = View.GONE
                    }

                    override fun onViewClickClose() {
                        RaltaraLogUtils.i(TAG, "onViewClickClose")
                        adContainer.visibility = View.GONE
                    }

                    override fun showFreeBtn(jumpUrl: String?) {
                    }

                },
                object : PrinodexAdSdkListener.AdLoadListener {
                    override fun onAdClicked(
                        adPosition: PrinodexAdPositionInfo?,
                        adInfo: PrinodexAdSourceInfo?
                    ) {
                        RaltaraLogUtils.i(
                            TAG,
                            "AdLoadListener.onAdClicked(..), positionInfo = $adPosition, adSourceInfo = $adInfo"
                        )
                        // Click, load and show reports need both the position and the source info.
                        // The error and start reports below need only the position.
                        if (adPosition != null && adInfo != null) {
                            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                ?.reportAdClick(adPosition, adInfo)
                        }
                    }

                    override fun onAdLoad(
                        adInfoEntity: PrinodexAdInfoEntity?,
                        adPosition: PrinodexAdPositionInfo?,
                        adInfo: PrinodexAdSourceInfo?
                    ) {
                        RaltaraLogUtils.i(
                            TAG,
                            "AdLoadListener.onAdLoad(..), positionInfo = $adPosition, prinodexAdInfoEntity = $adInfoEntity, adSourceInfo = $adInfo"
                        )
                        if (adPosition != null && adInfo != null) {
                            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                ?.reportAdLoadSuccess(adPosition, adInfo)
                        }
                    }

                    override fun onAdShow(
                        adPosition: PrinodexAdPositionInfo?,
                        adInfo: PrinodexAdSourceInfo?
                    ) {
                        RaltaraLogUtils.i(
                            TAG, "AdLoadListener.onAdShow(positionInfo = $adPosition, " +
                                    "adSourceInfo = $adInfo)"
                        )
                        if (adPosition != null && adInfo != null) {
                            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                ?.reportAdShow(adPosition, adInfo)
                        }
                    }

                    override fun onError(
                        adPosition: PrinodexAdPositionInfo?,
                        errorCode: Int,
                        errorReason: String?
                    ) {
                        RaltaraLogUtils.e(
                            TAG,
                            "AdLoadListener.onError(positionInfo = $adPosition, errorCode = $errorCode, errorReason = $errorReason)"
                        )
                        if (adPosition != null) {
                            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                ?.reportAdLoadError(adPosition, errorCode)
                        }
                    }

                    override fun onStartLoad(adPosition: PrinodexAdPositionInfo?) {
                        RaltaraLogUtils.i(TAG, "onStartLoad(positionInfo = $adPosition)")
                        if (adPosition != null) {
                            GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi::class.java)
                                ?.reportStartLoad(adPosition)
                        }
                    }

                    override fun onTimeout() {
                        RaltaraLogUtils.e(TAG, "AdLoadListener.onTimeout()")
                    }

                }
            )
        )
    }

    /**
     * Runs exit only when no element is null, and otherwise returns null without running it. For
     * example, arrayOf("a", null) gives 1 != 2 and skips exit, while an empty array gives 0 == 0
     * and runs it.
     */
    fun <R> notNull(args: Array<Any?>, exit: () -> R): R? {
        val notNull = args.filterNotNull().size == args.size
        return if (notNull) {
            exit()
        } else null
    }

    /**
     * The String id is converted with strToLong before the query, and success or failure both post
     * to queryCardEvent.
     */
    fun query4GUrl(deviceId: String) {
        IoTAccountMgrHttp.queryCard(strToLong(deviceId),
            object : SubscriberCallback<CardInfo> {
                override fun onError(error_code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(TAG, "query4GUrl error:${error_code}")
                    // The error code String is posted on its own, without the device id.
                    queryCardEvent.postValue(error_code)
                }

                override fun onNext(info: CardInfo?) {
                    RaltaraLogUtils.i(TAG, "query4GUrl info:${info}")
                    val map = HashMap<String?, Any?>()
                    map[Query4GProgram.PROGRAM_DEVICE_ID] = deviceId
                    map[Query4GProgram.PROGRAM_CARD_INFO] = info
                    queryCardEvent.postValue(map)
                }

                override fun onStart() {
                }
            })
    }

    /**
     * Must be called to undo the registration made in init; otherwise the listener stays
     * registered.
     */
    fun removeOnAiBoxModelDownloadStatusCallback() {
        GwCompoMediator.getInstance().getCompoApi(IDevModeApi::class.java)
            ?.removeAiBoxDownloadCallback(aiboxDownloadStatusCallback)
    }


    fun saveConfigNetData(configNetData: ConfigNetData) {
        this.configNetData = configNetData
    }

    /**
     * Forwards the flag directly; showOrHideCustomWindow computes it from the URL.
     */
    fun setAllowShowCustomerMsg(isAllow: Boolean) {
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.setAllowShowCustomerMsg(isAllow)
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun setSession(
        promotionId: String?,
        promotionName: String?,
        deviceList: String?,
        currentDevice: String?,
        detectStatus: String?,
        fromPage: String?,
        alarmType: String?,
        videoParam: VideoParam?,
        isLandScape: Boolean?
    ): String {
        return WebSessionUtils.setSession(
            promotionId,
            promotionName,
            deviceList,
            currentDevice,
            detectStatus,
            fromPage,
            alarmType,
            videoParam,
            isLandScape
        )
    }

    /**
     * Stores the callback that the page's goConfigNetPage call uses.
     */
    fun setWebViewJsCallback(webReadyCallback: WebReadyCallback) {
        this.readyCallback = webReadyCallback
    }

    /**
     * 显示自定义悬浮窗
     */
    fun showCustomWindow() {
        // Does nothing until a status has arrived. After that, true shows the server window and
        // false hides it.
        showCustomWindow?.apply {
            RaltaraLogUtils.i(TAG, "showCustomWindow:$showCustomWindow")
            if (showCustomWindow == true) {
                GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
                    ?.showCustomServerWindow(true)
            } else {
                GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
                    ?.hideCustomServerWindow()
            }
        }
    }

    /**
     * 根据Url判断是否显示提问(如果在聊天则不显示,不在聊天则显示)
     */
    fun showOrHideCustomWindow(url: String) {
        // Passes the negation of the chat test. A chat URL gives false and any other URL gives
        // true.
        setAllowShowCustomerMsg(!containsChatKeywords(url))
    }


    /**
     * Shared by aliPay and wxPay, so both report through the same TYPE_PAY_RESULT strings.
     */
    private val payListener: IPayResultListener = object : IPayResultListener {
        override fun onFailure(payType: PayMethod, errCode: String, msg: String) {
            RaltaraLogUtils.d(
                TAG,
                "payListener onFailure: payMethod = $payType, errCode = $errCode, errString = $msg"
            )
            // An errCode of "1001" is treated as a cancellation, which posts "CANCEL" with no
            // toast. Every other code posts "FAIL" and shows the pay-failed toast.
            if (errCode == "1001") {
                RaltaraLogUtils.d(TAG, "payListener onCancel")
                postOneParamEvent(TYPE_PAY_RESULT, "CANCEL")
            } else {
                RaltaraLogUtils.d(TAG, "payListener onError")
                postOneParamEvent(TYPE_PAY_RESULT, "FAIL")
                GwToast.showShort(R_2.string.vas_pay_failed)
            }
        }

        override fun onSuccess(payMethod: PayMethod) {
            RaltaraLogUtils.d(TAG, "payListener onSuccess")
            postOneParamEvent(TYPE_PAY_RESULT, "SUCC")
        }
    }


    /**
     * Parses orderInfo into a WeChatPayOrder before payment. Any parse failure reports "FAIL" and
     * returns without starting the payment.
     */
    fun wxPay(activity: Activity, orderInfo: String) {
        val order = WeChatPayOrder()
        try {
            val parsedOrder = JSONObject(orderInfo)
            run {
                // getString throws JSONException when a key is missing, so all seven fields must
                // be present. The order's packageX is read from the "package" key.
                order.appid = parsedOrder.getString("appid")
                order.sign = parsedOrder.getString("sign")
                order.partnerid = parsedOrder.getString("partnerid")
                order.prepayid = parsedOrder.getString("prepayid")
                order.noncestr = parsedOrder.getString("noncestr")
                order.packageX = parsedOrder.getString("package")
                order.timestamp = parsedOrder.getString("timestamp")
            }
        } catch (e: JSONException) {
            // Matches the failure path of payListener, so observers see the same "FAIL" result and
            // toast.
            postOneParamEvent(TYPE_PAY_RESULT, "FAIL")
            GwToast.showShort(R_2.string.vas_pay_failed)
            RaltaraLogUtils.e(TAG, "json exception:$e")
            return
        }
        (PayStrategyKits.createStrategy(PayMethod.PAY_WECHAT) as WeChatPayStrategy).payOrder(
            activity,
            order,
            payListener
        )
    }

    /**
     * The mask has endBit - startBit + 1 low bits set. For (3, 5) the mask is 7, so 25 shifted
     * right by 3 gives 3, and 3 and 7 is 3.
     */
    fun Int.extractBits(startBit: Int, endBit: Int): Int {
        // 创建掩码
        val mask = (1 shl (endBit - startBit + 1)) - 1
        // 通过位运算提取指定区间的位值
        return (this shr startBit) and mask
    }

    object PageName {
        const val LIVE = "live"
        const val PAY = "pay"

    }

    object PayType {
        const val WX = "WX"
        const val ALI = "Ali"
    }

    /**
     * Keys of the map posted on openWXProgramEvent.
     */
    object WXProgram {
        const val WX_MINI_PROGRAM_TYPE = "mini_Program_Type"
        const val WX_USER_NAME = "user_name"
        const val WX_PATH = "path"
        const val WX_EXT_MSG = "extMsg"
    }

    /**
     * Keys of the map posted on payEvent.
     */
    object Pay {
        const val PAY_WAY = "pay_way"
        const val PAY_DATA = "pay_data"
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
     * Keys of the success map posted on queryCardEvent.
     */
    object Query4GProgram {
        const val PROGRAM_DEVICE_ID = "deviceId"
        const val PROGRAM_CARD_INFO = "cardInfo"
    }

    /**
     * Keys of the map posted on openWebViewEvent. The same "deviceId" string is used in other key
     * sets, but each set goes into a separate map, so they do not collide.
     */
    object OpenWebViewProgram {
        const val PROGRAM_DEVICE_ID = "deviceId"
        const val PROGRAM_CODE_TYPE = "codeType"
        const val PROGRAM_EXCHANGED_CODE = "exChangeCode"
        const val PROGRAM_OPEN_TYPE = "openType"
    }

    /**
     * Keys of the map posted on cloudChangedLD. The end time is stored as the Long passed in from
     * the page.
     */
    object CloudServiceProgram {
        const val PROGRAM_DEVICE_ID = "deviceId"
        const val PROGRAM_IS_RENEW = "isReNew"
        const val PROGRAM_CLOUD_END_TIME = "endTime"
    }
}
