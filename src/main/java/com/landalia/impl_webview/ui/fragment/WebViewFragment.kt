/*
 * Hosts a web page inside a fragment and connects it to the native app in both directions.
 * onPreViewCreate reads the arguments set by newInstance or getWeReadyFragment, rewrites the start
 * url, and builds the session script and JSON; initView then loads the page. After that, the view
 * model's LiveData events drive native work such as payment, sharing, dialogs and navigation, and
 * appCallJs and appCallJSWithReturn send results back to the page. URL routing, full-screen video
 * and file choosing pass through the webViewCallback object, and a back press first asks the page
 * through handleBackView. Fields such as url, payResultUrl, isHaveInPay and isJsCallOpen hold the
 * shared state, and the WeakHandler carries the timed messages for return timeouts, AI model
 * download watchdogs and the invoice redirect.
 */
package com.landalia.impl_webview.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_dev_list.api.ISyncDevTaskApi
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_operation.api.IThirdPointsMgrApi
import com.landalia.api_operation.coins.CoinsDialogEventListener
import com.landalia.api_operation.coins.ICoinsDialogApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.api_webview.api.WebReadyCallback
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.api_webview.entity.VideoParam
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.package_utils.LaunchAppUtils
import com.landalia.base_utils.package_utils.PackageUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.common.CommonTopImageDialog
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_push.api.IPushApi
import com.landalia.compo_api_user_center.wechat.api.IWeChatApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.compo_dev_setting.api.OnGestureUpdateListener
import com.landalia.confirm_dialog.ConfirmDialog
import com.landalia.contact.Contact
import com.landalia.impl_third.utils.WechatUtils
import com.landalia.impl_webview.databinding.FragmentWebViewBinding
import com.landalia.impl_webview.entity.AppCallJsData
import com.landalia.impl_webview.entity.js_param.CloseWebParam
import com.landalia.impl_webview.entity.js_param.GestureUpdate
import com.landalia.impl_webview.entity.js_param.UploadLogResult
import com.landalia.impl_webview.entity.js_param.UploadResult
import com.landalia.impl_webview.entity.js_return.CloseJSReturnValue
import com.landalia.impl_webview.kits.OpenWebViewKits
import com.landalia.impl_webview.kits.OpenWithBrowserKits
import com.landalia.impl_webview.kits.SoftInputAssistKits
import com.landalia.impl_webview.mmkv.WebViewSPUtils
import com.landalia.impl_webview.sa.DefaultWebViewErrorListener
import com.landalia.impl_webview.sa.WebViewSa
import com.landalia.impl_webview.sa.WebViewType
import com.landalia.impl_webview.show_dialog_msg_bean.ShowDialogMsgBean
import com.landalia.impl_webview.ui.activity.WebViewActivity
import com.landalia.impl_webview.ui.widget.SaveImagePopWindow
import com.landalia.impl_webview.utils.AppJsCallbackUtils
import com.landalia.impl_webview.vm.WebViewModel
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_saas.utils.IoTDeviceUtils
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.http.CardInfo
import com.landalia.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.landalia.widget_webview.entity.PermissionEntity
import com.landalia.widget_webview.entity.PermissionStatus
import com.landalia.widget_webview.entity.PermissionType
import com.landalia.widget_webview.webview.NetErrorConfig
import com.landalia.widget_webview.webview.WebViewCallbackImpl
import com.cydara.entity.AppUpdateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import permission.PermissionResultListener
import unnamed.PhotoPermissionDialog

/**
 * WebView页面
 */
class WebViewFragment : ABaseMVVMDBFragment<FragmentWebViewBinding, WebViewModel>(),
    WeakHandler.IHandler, OnGestureUpdateListener {
    /**
     * Argument keys, handler message codes, activity request codes and fixed hosts used by the
     * factories and the fragment's handlers.
     */
    companion object {

        private const val KEY_ALARM_TYPE = "key_alarm_type"
        private const val KEY_DETECT_STATUS = "key_detect_status"
        private const val KEY_FROM_PAGE = "key_from_page"
        /**
         * Progress value that onProgressChange treats as a fully loaded page; WebView progress
         * runs from 0 to 100.
         */
        const val LOAD_WEB_SUCCESS = 100
        private const val KEY_WEB_URL = "key_web_url"
        private const val KEY_ERROR_ISSUE = "key_error_issue"
        private const val TAG = "WebViewFragment"
        private const val KEY_CURRENT_DEVICE = "key_current_device"
        private const val KEY_PROMOTION_NAME = "key_promotion_name"
        private const val KEY_PROMOTION_ID = "key_promotion_id"
        private const val KEY_VIDEO_PARAM = "key_video_param"
        /**
         * Both file chooser request codes are handled alike in onActivityResult, though only
         * CODE_GALLERY_REQUEST is started in this class.
         */
        private const val CODE_GALLERY_REQUEST = 101
        private const val CODE_GALLERY = 102
        /**
         * Names of the page-side JS functions; appCallJs and appCallJSWithReturn wrap the data in
         * single quotes after the name, so the page always receives one string argument.
         */
        const val APP_CALL_JS_WITH_RETURN_FUNCTION_NAME = "appCallJSWithReturn"
        const val APP_CALL_JS_FUNCTION_NAME = "appCallJS"
        /**
         * Message code that makes a pending appCallJSWithReturn give up and answer its listener
         * with null.
         */
        private const val MSG_APP_CALL_JS_RETURN_TIMEOUT = 1000
        /**
         * Values read from showAdLD; any value other than SHOW_AD hides the banner, GONE_AD
         * included.
         */
        private const val SHOW_AD = 1
        private const val GONE_AD = 0
        private const val KEY_CONFIG_NET_DATA = "KEY_CONFIG_NET_DATA"
        /**
         * Host of the charge pages; a start url on this host gets QiyuJsInterface in initView, and
         * GetToken answers only while the current page is still on it.
         */
        private const val CHARGE_QIYU_HOST = "card.qiyu-m2m.com"
        private const val CHARGE_RESULT_URL = "https://card.qiyu-m2m.com/weixin/card/result"
        /**
         * Request codes answered in onActivityResult. The handler message codes below reuse the
         * same numbers, which does not clash because request codes and message what values never
         * meet.
         */
        private const val CODE_REQUEST_DOWNLOAD_PERMISSION = 1001
        private const val CODE_REQUEST_ALI_PAY_PERMISSION = 1002
        private const val CODE_REQUEST_SAMGE_IMAGE_PERMISSION = 1003
        /**
         * shouldOverrideUrlLoading drops any navigation whose url contains either of these
         * strings.
         */
        private const val URL_CUSTOM_SERVICE_SYSTEM = "http://support.example/"
        private const val URL_TEST_CUSTOM_SERVICE_SYSTEM =
            "http://support-test.example/"
        /**
         * Reaching this page schedules, through onTitleChange, a jump to the invoice record list,
         * and clickBackClose refuses to leave it.
         */
        private const val INVOICE_DETAILS_URL = "https://nnfp.jss.com.cn/scan-invoice/invoiceStatus"
        private const val MSG_GO_TO_INVOICE_RECORD = 1001
        /**
         * Watchdogs for an AI model download: the default one waits one minute after status 0, the
         * box one five minutes after status 2, and both end by sending status 3 to the page.
         */
        private const val MSG_AI_BOX_MODEL_DOWNLOAD_TIMEOUT = 1002
        private const val MSG_AI_MODEL_DOWNLOAD_DEFAULT = 1003
        /**
         * A navigation containing this prefix marks the page as having entered payment.
         */
        private const val ALI_PAY_DOMAIN_URL = "https://mclient.alipay.com"
        private const val QIYU_RECHARGE = "qiyu"
        /**
         * Puts every value into the arguments Bundle so onPreViewCreate can read it back;
         * videoParam goes in as Serializable, and the nullable strings may be stored as null.
         */
        fun newInstance(
            url: String, //web加载的url
            deviceId: String? = null, //当前devId
            promotionId: String? = null,
            promotionName: String? = null,
            fromPage: String? = null,
            detectStatus: String? = null,
            errorIssue: Boolean = false,
            alarmType: String = "",
            videoParam: VideoParam? = null
        ): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString(KEY_WEB_URL, url)
            bundle.putString(KEY_CURRENT_DEVICE, deviceId)
            bundle.putString(KEY_PROMOTION_ID, promotionId)
            bundle.putString(KEY_PROMOTION_NAME, promotionName)
            bundle.putString(KEY_FROM_PAGE, fromPage)
            bundle.putString(KEY_DETECT_STATUS, detectStatus)
            bundle.putBoolean(KEY_ERROR_ISSUE, errorIssue)
            bundle.putString(KEY_ALARM_TYPE, alarmType)
            bundle.putSerializable(KEY_VIDEO_PARAM, videoParam)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Variant for the ready flow. The unused keys get empty strings or false, and
         * configNetData is stored so that onPreViewCreate replaces the url with its readyUrl.
         * callback is kept in the fragment field, not in the Bundle.
         */
        fun getWeReadyFragment(
            url: String,
            deviceId: String? = null, //当前设备的deviceId
            configNetData: ConfigNetData? = null,
            callback: WebReadyCallback? = null
        ): WebViewFragment {
            RaltaraLogUtils.i(
                TAG,
                "getWeReadyFragment url: $url, deviceId: $deviceId, configNetData: $configNetData"
            )
            val bundle = Bundle()
            bundle.putString(KEY_WEB_URL, url)
            bundle.putString(KEY_CURRENT_DEVICE, deviceId)
            bundle.putString(KEY_PROMOTION_ID, "")
            bundle.putString(KEY_PROMOTION_NAME, "")
            bundle.putString(KEY_FROM_PAGE, "")
            bundle.putString(KEY_DETECT_STATUS, "")
            bundle.putBoolean(KEY_ERROR_ISSUE, false)
            bundle.putString(KEY_ALARM_TYPE, "")
            bundle.putSerializable(KEY_VIDEO_PARAM, null)
            bundle.putSerializable(KEY_CONFIG_NET_DATA, configNetData)
            val fragment = WebViewFragment()
            fragment.jsCallback = callback
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created in onPreViewCreate and emptied in onDestroy; every delayed message of this fragment
     * goes through it, and its null-safe calls do nothing before creation.
     */
    private var weakHandler: WeakHandler? = null
    /**
     * The page's pending file chooser request; onShowFileChooser fills it and onActivityResult
     * answers it with a picked uri or null.
     */
    private var chooseFileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Script text from the view model. It is evaluated on every progress update of every page
     * except the survey host, so it runs many times per load.
     */
    private lateinit var session: String //构建好的session
    /**
     * JSON with the same launch parameters. It is sent to the page's appCallJS only when the page
     * asks through requestSessionEvent.
     */
    private lateinit var sessionJson: String //构建好的sessionJsonInit
    /**
     * Device found for the current device id. It drives the VAS url choice, the traffic check in
     * onResume, back handling after payment, and isGDevice.
     */
    private var contact: Contact? = null

    /**
     * 页面状态回调
     */
    var fgWebCallback: WebViewCallback? = null


    /**
     * Created in initView when an activity exists; it receives the fragment's pause, resume and
     * destroy calls.
     */
    private var mSoftInputAssist: SoftInputAssistKits? = null


    /**
     * The gallery permission hint dialog. It is kept so showHintDialog can avoid a second copy and
     * the lifecycle observer can dismiss it.
     */
    var photoPermissionDialog: PhotoPermissionDialog? = null

    //当前页面是否进入过支付
    private var isHaveInPay = false
    //当前web是否有出现问题
    private var issueError = false
    //qiyu charge页面
    private var isJsCallOpen = false
    //当前加载的url
    private var url = ""

    //加载webView的回调
    private var jsCallback: WebReadyCallback? = null

    //全屏视频
    private var videoView: View? = null
    /**
     * Given by the WebView together with the full-screen view; it is told the view is hidden
     * whenever videoView is cleared, so the page leaves full screen too.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * init
     */
    override fun onPreViewCreate() {
        // Order matters here. URL rewriting, the device JSON and configNetData handling all finish
        // before setSession and initSessionJson, so both carry the final values, and weakHandler
        // exists before anything posts messages.
        super.onPreViewCreate()
        val promotionId = arguments?.getString(KEY_PROMOTION_ID)
        val promotionName = arguments?.getString(KEY_PROMOTION_NAME)
        val webUrl = arguments?.getString(KEY_WEB_URL)
        var currentDevice = arguments?.getString(KEY_CURRENT_DEVICE)
        val vasDeviceList = AppJsCallbackUtils.getVasDeviceList()
        val fromPage = arguments?.getString(KEY_FROM_PAGE)
        val detectState = arguments?.getString(KEY_DETECT_STATUS)
        var currentDeviceJson: String? = null
        val alarmType = arguments?.getString(KEY_ALARM_TYPE)

        // A missing argument gives false, so the page is asked for findSolution only when a caller
        // set errorIssue.
        issueError = arguments?.getBoolean(KEY_ERROR_ISSUE) ?: false
        val videoParam = arguments?.getSerializable(KEY_VIDEO_PARAM) as? VideoParam
        // Without a url argument, url stays empty unless configNetData supplies readyUrl below.
        if (webUrl != null) {
            url = webUrl
            RaltaraLogUtils.i(
                TAG,
                "当前设备信息：" + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE + "," + Build.MODEL
            )
            //是否是4g地址，修改4g灰度地址
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.let { debugApi ->
                if (url.contains(debugApi.webServerUrl.`4GMainUrl`)) {
                    // A start url containing the debug 4G main url is swapped for its gray form;
                    // urls without that part stay unchanged.
                    url = debugApi.webServerUrl.getReplace4gGrayUrl(url)
                }
            }
            RaltaraLogUtils.i(TAG, "start WebVIew url:$url")
        }
        // The VAS gray swap needs a found device with vasAccessWay set. For such a device, a url
        // equal to the VAS main url or already equal to the gray url becomes the gray url, and any
        // other url is kept.
        if(!currentDevice.isNullOrEmpty()){
            //是否是g设备，修改VAS灰度地址
            val deviceApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            val debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
            val replaceVVasGrayUrl = debugApi?.webServerUrl?.replaceVVasGrayUrl
            val gVasMainUrl = debugApi?.webServerUrl?.gVasMainUrl
            contact = deviceApi?.obtainDevInfoWithDevId(currentDevice)
            if (contact != null && contact!!.vasAccessWay) {
                if (url == gVasMainUrl || url == replaceVVasGrayUrl) {
                    url = replaceVVasGrayUrl!!
                }
            }
        }
        // configNetData is read after the rewrites, so its readyUrl replaces url as it is and
        // never goes through the 4G or VAS swap.
        val configNetData =
            arguments?.getSerializable(KEY_CONFIG_NET_DATA) as? ConfigNetData

        // A device id takes priority over configNetData: only with no id does the device JSON come
        // from productModule alone. For example, with no id argument and configNetData holding id
        // X and module P, the JSON carries only P while setDeviceId below receives X.
        if (!currentDevice.isNullOrEmpty()) {
            currentDeviceJson = AppJsCallbackUtils.contactToCurrentDeviceJson(currentDevice)
        } else if (configNetData?.productModule?.isNotEmpty() == true){
            val currentDeviceEntity = AppCallJsData.MessageContent.CurrentDevice()
            currentDeviceEntity.productModule = configNetData.productModule
            currentDeviceJson = GsonUtils.entity2Json(currentDeviceEntity)
        }
        RaltaraLogUtils.i(TAG, "currentDeviceJson:$currentDeviceJson")

        if (configNetData != null) {
            if (currentDevice.isNullOrEmpty()) {
                currentDevice = configNetData.deviceId
            }
            url = configNetData.readyUrl
            mFgViewModel.saveConfigNetData(configNetData)
        }

        // May still be null or empty when neither the arguments nor configNetData provide an id.
        mFgViewModel.setDeviceId(currentDevice)

        RaltaraLogUtils.i(TAG, "videoParam:$videoParam")

        // True only in landscape; portrait and undefined orientations both count as false.
        val orientation =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        //准备session
        session = mFgViewModel.setSession(
            promotionId,
            promotionName,
            vasDeviceList,
            currentDeviceJson,
            detectState,
            fromPage,
            alarmType,
            videoParam,
            orientation
        )
        // Takes the same values as setSession except vasDeviceList and orientation.
        sessionJson = mFgViewModel.initSessionJson(
            promotionId,
            promotionName,
            currentDeviceJson,
            detectState,
            fromPage,
            alarmType,
            videoParam
        )
        // isHaveInPay starts false on each creation. payEvent, switchType case 7 and
        // shouldOverrideUrlLoading set it, and onDestroy reads it.
        isHaveInPay = false //重置pay 标志位
        // initJsCallBack runs first. jsCallback is set only by getWeReadyFragment, so fragments
        // built with newInstance skip the second call.
        mFgViewModel.initJsCallBack()
        if (jsCallback != null) {
            mFgViewModel.setWebViewJsCallback(jsCallback!!)
        }
        // This fragment is the IHandler, so handleMsg receives every message posted here.
        weakHandler = WeakHandler(this)
        RaltaraLogUtils.longLog(TAG, "webView session:$session")
        RaltaraLogUtils.longLog(TAG, "webView sessionJson:$sessionJson")
    }

        override fun getLayoutId(): Int {
            return com.landalia.impl_webview.R.layout.fragment_web_view
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> loadViewModel(): Class<T> {
            return WebViewModel::class.java as Class<T>
        }

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)

            // Null when the fragment has no activity; the later soft input calls then do nothing.
            mSoftInputAssist = activity?.let { SoftInputAssistKits(it) }

            WebViewSa.reportOpenWebView(url, WebViewType.PAGE)

            // Setup order: error config, the view model's JS callback, the optional interface,
            // then the callback object, and only then loadWebUrl. The first page therefore already
            // has all of them.
            mViewBinding.cwvWebview.setNetErrorConfig(NetErrorConfig.DEFAULT_BUTTON)
                .setCommonJSCallback(mFgViewModel.jsCallBack).also {
                    // Decided once from the start url's host. A page that later moves onto the
                    // charge host gets no interface, and one that leaves it keeps the interface,
                    // which is why GetToken checks the current host.
                    if (Uri.parse(url).host == CHARGE_QIYU_HOST) {
                        RaltaraLogUtils.i(TAG, "QiyuJsInterface(): register")
                        it.addJavascriptInterface(QiyuJsInterface(), "jsInterface")
                    } else {
                        RaltaraLogUtils.i(TAG, "QiyuJsInterface(): not register")
                    }
                }.setWebViewCallback(webViewCallback).loadWebUrl(url)

            // Same exit from full screen as onQuitFullScreen, and it also makes the web view
            // visible again; it acts only while a video view is shown.
            mViewBinding.rlLandBack.setOnClickListener {
                if (videoView != null) {
                    mViewBinding.cwvWebview.visibility = View.VISIBLE
                    videoView = null
                    customViewCallback?.onCustomViewHidden()
                    mViewBinding.flVideo.removeAllViews()
                    mViewBinding.flVideo.visibility = View.GONE
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

        }

        /**
         * Methods exposed to the charge page as the global jsInterface; the WebView calls them on
         * its bridge thread, not the main thread.
         */
        inner class QiyuJsInterface {
            @JavascriptInterface
            fun GetToken(): String? {
                // The interface stays on the web view when it moves on to another site: only a
                // page of the charge host gets the token.
                if (Uri.parse(mViewBinding.cwvWebview.webUrl).host != CHARGE_QIYU_HOST) return null
                // The stored charge token is looked up by the signed-in user's id.
                val accountSp = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
                val userId = accountSp?.getUserId() ?: ""
                val token = WebViewSPUtils.instance.getUserChargeToken(userId)
                RaltaraLogUtils.i(TAG, "GetToken isEmpty:${TextUtils.isEmpty(token)}")
                if (TextUtils.isEmpty(token)) {
                    // With no token, isJsCallOpen makes onProgressChange clear the history once
                    // the auth page finishes loading, so back cannot return to the page that
                    // asked. The empty token is still returned to the page.
                    isJsCallOpen = true
                    val debugApi: IDebugApi? =
                        GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                    // The bridge runs on the page's JavaBridge thread; the web view loads on the main one.
                    debugApi?.webServerUrl?.authTokenUrl?.let {
                        lifecycleScope.launch { reloadUrl(it) }
                    }
                }
                return token
            }

            /**
             * Called by the page when its token is rejected. It always sends the web view to the
             * auth url and, like GetToken, sets isJsCallOpen so the history is cleared after that
             * load.
             */
            @JavascriptInterface
            fun tokenTnvalid() {
                val debugApi: IDebugApi? =
                    GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                val authTokenUrl = debugApi?.webServerUrl?.authTokenUrl
                RaltaraLogUtils.i(TAG, "tokenTnvalid url:$authTokenUrl")
                isJsCallOpen = true
                val debugApi1: IDebugApi? =
                    GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                debugApi1?.webServerUrl?.authTokenUrl?.let {
                    lifecycleScope.launch { reloadUrl(it) }
                }
            }
        }

        /**
         * Each observer turns one view model event into native work. Results the page must see go
         * back through appCallJs as AppCallJsData JSON.
         */
        override fun initLiveData(viewModel: WebViewModel, savedInstanceState: Bundle?) {
            super.initLiveData(viewModel, savedInstanceState)
            // param_type picks the case in switchType; a map without an Int there throws on the
            // cast.
            mFgViewModel.oneParamEvent.observe(this) { paramMap ->
                val type = paramMap["param_type"] as Int
                switchType(type, paramMap)
            }
            // A non-null result with an update component shows the update dialog and stops. A null
            // result, or no component, starts a new appUpdate through httpUpdate.
            mFgViewModel.appUpdateEvent.observe(this) {
                if (it != null) {
                    val updateUtilApi =
                        GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi::class.java)
                    updateUtilApi?.let { api ->
                        api.showUpdateDialog(activity, it as AppUpdateResult?)
                        return@observe
                    }
                }
                httpUpdate()
            }
            // All three keys must hold Strings or the cast throws; shareLink sends the url as the
            // text and uses the title for the chooser.
            mFgViewModel.shareEvent.observe(this) {
                val shareUrl = it["share_url"] as String
                val shareTitle = it["share_title"] as String
                val shareMessage = it["share_message"] as String
                shareLink(shareMessage, shareTitle, shareUrl)
            }

            // isHaveInPay is set before the branch, so any pay_way, even one neither branch
            // matches, counts as payment for onDestroy.
            mFgViewModel.payEvent.observe(this) {
                val payWay = it["pay_way"] as String
                val payData = it["pay_data"] as String
                isHaveInPay = true
                when (payWay) {
                    "Ali" -> {
                        aliPay(payData)
                    }
                    "WX" -> {
                        wxPay(payData)
                    }
                }

            }

            // The mini program call runs only while the activity is usable, so requireActivity has
            // an activity to return at that point.
            mFgViewModel.openWXProgramEvent.observe(this) {
                val miniProgramType = it["mini_Program_Type"] as Int
                val userName = it["user_name"] as String
                val path = it["path"] as String
                val extMsg = it["extMsg"] as String
                if (activity == null || !ActivityUtils.isActivityUsable(activity)) return@observe
                GwCompoMediator.getInstance().getCompoApi(IWeChatApi::class.java)?.openWeChatMiniProgram(requireActivity(),miniProgramType,userName,path,extMsg)
            }
            // The page asks for its launch parameters; the answer is the sessionJson built in
            // onPreViewCreate.
            mFgViewModel.requestSessionEvent.observe(this) {
                appCallJs(APP_CALL_JS_FUNCTION_NAME, sessionJson)
            }
            mFgViewModel.loadAdEvent.observe(this) {
                fgWebCallback?.loadRewardAd()
            }
            // All four values are optional; openWebView returns at once when deviceId is null.
            mFgViewModel.openWebViewEvent.observe(this) {
                val deviceId = it["deviceId"]
                RaltaraLogUtils.i(TAG, "openWebViewEvent deviceId:$deviceId")
                val serviceType = it["codeType"]
                val exChangeCode = it["exChangeCode"]
                val openType = it["openType"]
                openWebView(deviceId, serviceType, exChangeCode, openType)
            }
            // A String payload is an error message for the toast; otherwise a map carries deviceId
            // and cardInfo. Both iCCId and purchaseUrl must be non-empty, or the device is
            // reported as unsupported; with both, the purchase page opens in a new WebViewActivity
            // for that device.
            mFgViewModel.queryCardEvent.observe(this) {
                if (it is String) {
                    HttpErrorToastUtils.showErrorToast(it)
                    return@observe
                }
                val hashMap = it as HashMap<*, *>
                val deviceId = hashMap["deviceId"] as String
                val cardInfo = hashMap["cardInfo"] as CardInfo?

                if (cardInfo == null || cardInfo.data == null) {
                    GwToast.showShort(R.string.device_not_support)
                    return@observe
                }
                //卡购买页面
                if (TextUtils.isEmpty(cardInfo.data.iCCId) || TextUtils.isEmpty(cardInfo.data.purchaseUrl)) {
                    GwToast.showShort(R.string.device_not_support)
                    return@observe
                }

                val devListApi = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)
                // The !! makes a missing device list component throw here.
                val contactInfo = devListApi!!.fListInstance.getContactById(deviceId)
                RaltaraLogUtils.i(TAG, "openContact:$contactInfo,deviceId:$deviceId")
                AppJsCallbackUtils.getCurDeviceInfo(contactInfo)
                WebViewActivity.startWebViewActivity(
                    AppEnv.APP,
                    cardInfo.data.purchaseUrl,
                    deviceId
                )
            }
            // Only a true value with a usable activity does anything. The page hears jumpedTo
            // wechat right after the follow request starts, without waiting for its outcome.
            mFgViewModel.fellowWechatOfficialAccountEvent.observe(this) {
                if (it == true && ActivityUtils.isActivityUsable(activity)) {
                    if (WechatUtils.isWechatAvailable(activity)) {
                        GwCompoMediator.getInstance().getCompoApi(IWeChatApi::class.java)?.followOfficialAccount(requireActivity(), true, FollowOfficialAccountListener())
                        //让H5知道要跳转到微信进行关注公众号了
                        val json = GsonUtils.entity2Json(
                            AppCallJsData(
                                "jumpedTo",
                                "wechat"
                            )
                        )
                        appCallJs(APP_CALL_JS_FUNCTION_NAME, json)
                    } else {
                        RaltaraLogUtils.e(TAG, "receive fellowWechatOfficialAccountEvent, but no wechat app")
                        GwToast.showShort(R.string.operator_error)
                    }

                }
            }

            // Opens the hot search page through the deep link in a new task; the returned flag
            // says whether an app took it. If one did, the page hears jumpedTo; if not, a dialog
            // asks the user to install the app.
            mFgViewModel.gotoWeiboHotSearchEvent.observe(this) {
                if (it == true && ActivityUtils.isActivityUsable(activity)) {
                    val isHasApp = LaunchAppUtils.openPageInNewTaskWithUrl(
                        AppEnv.APP,
                        "sinaweibo://discover?lfid=PrinodexAPP_resou&luicode=10000360&launchid=10000360-PrinodexAPP_resou"
                    )
                    if (isHasApp) {
                        RaltaraLogUtils.i(TAG, "receive gotoWeiboHotSearchEvent, now goto weibo hot search page")
                        //让H5知道要跳转到微博热搜页面了
                        val json = GsonUtils.entity2Json(
                            AppCallJsData(
                                "jumpedTo",
                                "weiboHotSearch"
                            )
                        )
                        appCallJs(APP_CALL_JS_FUNCTION_NAME, json)
                    } else {
                        RaltaraLogUtils.e(TAG, "receive gotoWeiboHotSearchEvent, but cant found weibo hot search page")
                        val confirmDialog = ConfirmDialog(activity)
                        confirmDialog.setTitle(GwContextUtils.getString(R.string.remind_to_download_weibo))
                        confirmDialog.setGravity(Gravity.CENTER)
                        confirmDialog.setTxButton(GwContextUtils.getString(R.string.i_get_it))
                        confirmDialog.setCanceledOnTouchOutside(true)
                        confirmDialog.show()

                    }
                }
            }
            // Nothing is shown for a null payload or an unusable activity. Of the three buttons,
            // only OK has an effect: it asks the page to reload.
            mFgViewModel.showGainCoinsDialogEvent.observe(this) {
                val fragmentActivity = activity
                if(fragmentActivity == null || it == null || !ActivityUtils.isActivityUsable(fragmentActivity)){
                    return@observe
                }
                GwCompoMediator.getInstance().getCompoApi(ICoinsDialogApi::class.java)?.showCoinsDialog(fragmentActivity, it, object : CoinsDialogEventListener {
                    override fun onCloseBtClicked() {
                    }

                    override fun onOkBtClicked() {
                        appCallJs(APP_CALL_JS_FUNCTION_NAME, GsonUtils.entity2Json(AppCallJsData("reload", null)))
                    }

                    override fun onContinueBtClicked() {
                    }
                })
            }
            // Only a true value opens the points page.
            mFgViewModel.gotoThirdPointsEvent.observe(this) {
                val fragmentActivity = activity
                if (fragmentActivity == null || it != true || !ActivityUtils.isActivityUsable(fragmentActivity)){
                    return@observe
                }
                GwCompoMediator.getInstance().getCompoApi(IThirdPointsMgrApi::class.java)?.startPointsPage(fragmentActivity)
            }
            mFgViewModel.showIconEvent.observe(this) {
                fgWebCallback?.showIcon(it)
            }
            // Refreshes the whole device list first, then passes the new cloud state to every
            // registered web view callback; a missing or empty list notifies no one.
            mFgViewModel.cloudChangedLD.observe(this) { paramMap ->
                val devId = paramMap["deviceId"] as String
                val isReNew = paramMap["isReNew"] as Boolean
                val endTime = paramMap["endTime"] as Long
                //刷新devList
                refreshDeviceList()
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.onWebViewCallback?.let {
                    if (it.isNotEmpty()) {
                        for (callback in it) {
                            callback.onDevCloudChanged(devId, isReNew, endTime)
                        }
                    }
                }
            }
            // SHOW_AD loads the banner only while an activity exists; any other value hides the
            // container.
            mFgViewModel.showAdLD.observe(this){
                when (it) {
                    SHOW_AD -> {
                        activity?.let {
                            mViewBinding.bannerAdContainer.visibility = View.VISIBLE
                            mFgViewModel.loadBannerAd(it, mViewBinding.bannerAdContainer)
                        }
                    }
                    else -> {
                        mViewBinding.bannerAdContainer.visibility = View.GONE
                    }
                }
            }
            mFgViewModel.customTitleBarLD.observe(this) { customTitleBar ->
                fgWebCallback?.notifyCustomTitleBar(customTitleBar)
            }
            mFgViewModel.customTitleBarIconLD.observe(this) { customTitlebarIcon ->
                fgWebCallback?.notifyTitleBarIcon(customTitlebarIcon)
            }
            // The timestamp is whole seconds truncated to Int, so for example 5,500 ms gives 5.
            // The first two entries of getH5SignInfo become secretId and secretKey, and a missing
            // list or entry sends an empty string instead of failing.
            mFgViewModel.h5SecureKeyLD.observe(this) {
                val timestamp = (System.currentTimeMillis() / 1000).toInt()
                val baseKey = mFgViewModel.getH5SignInfo(timestamp)
                val signInfo = mutableMapOf<String, String>()
                signInfo["secretId"] = baseKey?.getOrNull(0) ?: ""
                signInfo["secretKey"] = baseKey?.getOrNull(1) ?: ""
                signInfo["timestamp"] = "$timestamp"
                val json =
                    GsonUtils.entity2Json(
                        AppCallJsData(
                            "setRequestSignatureInfo",
                            signInfo
                        )
                    )
                appCallJs(APP_CALL_JS_FUNCTION_NAME, json)
            }
            // Status 0 starts the one-minute watchdog. Status 2 cancels both watchdogs and starts
            // the five-minute one. Status 1 cancels both, and other values start or stop nothing.
            // Every status is also forwarded to the page as aiBoxDownload; for example 0, then 2,
            // then 1 leaves no watchdog pending.
            mFgViewModel.aiDownloadTaskIdLD.observe(this) {
                val status = it.second as Number
                if (status.toInt() == 0) {
                    weakHandler?.sendEmptyMessageDelayed(
                        MSG_AI_MODEL_DOWNLOAD_DEFAULT,
                        60 * 1000L //如果一分钟没动静就报错
                    )
                }
                if (status.toInt() == 2) {
                    weakHandler?.removeMessages(MSG_AI_MODEL_DOWNLOAD_DEFAULT)
                    weakHandler?.removeMessages(MSG_AI_BOX_MODEL_DOWNLOAD_TIMEOUT)
                    weakHandler?.sendEmptyMessageDelayed(
                        MSG_AI_BOX_MODEL_DOWNLOAD_TIMEOUT,
                        5 * 60 * 1000L //如果5分钟没动静就报错
                    )
                }
                if (status.toInt() == 1) {
                    weakHandler?.removeMessages(MSG_AI_MODEL_DOWNLOAD_DEFAULT)
                    weakHandler?.removeMessages(MSG_AI_BOX_MODEL_DOWNLOAD_TIMEOUT)
                }
                // The scene type comes from the view model's latest download info; without it, an
                // empty string is sent.
                val saceName = mFgViewModel.webNotifyAiBoxDownloadInfo?.sceneType ?: ""
                val json = GsonUtils.entity2Json(
                    AppCallJsData(
                        "aiBoxDownload",
                        AppCallJsData.AiBoxCallBackEntity(
                            saceName,
                            "0",
                            status.toInt().toString(),
                            "1"
                        )
                    )
                )
                appCallJs("appCallJS", json)
            }
            // When the device list cannot find the id, the online status sent is 1.
            mFgViewModel.notifyOnLineStatusLD.observe(this) {
                val contact =
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(it)
                val lineStatus = contact?.onLineState ?: 1
                val json = GsonUtils.entity2Json(
                    AppCallJsData(
                        "setVDeviceOnlineStatus",
                        AppCallJsData.DevOnlineEntity(
                            it,
                            lineStatus
                        )
                    )
                )
                appCallJs("appCallJS", json)
            }
            // Only the push permission type is handled. From Android 13 the runtime
            // POST_NOTIFICATIONS request comes first, and notification settings open only when it
            // is not accepted; on older versions, which have no runtime permission for this, the
            // settings open directly.
            mFgViewModel.requestPermissionLD.observe(this) {
                if (PermissionType.PUSH.type == it) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        //tiramisu 及以上申请通知权限
                        PermissionUtils.getPermissionCombined(this, { _, state ->
                            if (state != PermissionUtils.PermissionResultType.ACCEPT) {
                                //未授权时打开通知
                                GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)?.openNotification()
                            }
                            RaltaraLogUtils.i("WebViewModel", "request notify permission:$state")
                        }, Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)?.openNotification()
                    }
                }
            }
            // true maps to SUCCESS; false and null both map to FAILED.
            mFgViewModel.uploadLogLD.observe(this) {
                val uploadResult = if (it == true) UploadResult.SUCCESS else UploadResult.FAILED
                val uploadLogResult = UploadLogResult(uploadResult.value)
                val messageContent = AppCallJsData("uploadLogsResult", uploadLogResult)
                val json = GsonUtils.entity2Json(messageContent)
                appCallJs(APP_CALL_JS_FUNCTION_NAME, json)
            }
            // Only a non-empty url is kept. onResume loads it once and clears it, and
            // clickBackClose and shouldOverrideUrlLoading compare against it meanwhile.
            mFgViewModel.loadPayResultLD.observe(this){
                val url = it?.url
                if (!url.isNullOrEmpty()) {
                    payResultUrl = url
                }
            }
            // A null or empty id is ignored. For a known device, the gesture setup page starts and
            // this fragment registers for onGestureUpdate; onDestroy removes that registration.
            mFgViewModel.goToSetupGesturePage.observe(this) {
               if (it.isNullOrEmpty()) {
                   return@observe
               }
                val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    ?.obtainDevInfoWithDevId(it)
                contact?.let { con ->
                    GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)?.let { api ->
                        api.startTNordaRel(AppEnv.APP, con, goToSetupGesture = true)
                        api.addOnGestureUpdateListener(this@WebViewFragment)
                    }

                }
            }
        }

    /**
     * Runs on every return to the page, including from outside payment apps. It loads a pending
     * pay result once, resumes the WebView, and re-sends reload and the push permission state so
     * the page can refresh.
     */
    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(
            TAG,
            "onResume isHaveInPay:$isHaveInPay,payResultUrl:$payResultUrl," +
                    "contact?.vasAccessWay:${contact?.vasAccessWay}"
        )
        // Skipped when onPreViewCreate found no device contact.
        contact?.let {
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.let { api ->
                api.devSupportTraffic(it.contactId)
            }
        }
        //支付后返回数据
        if (!payResultUrl.isNullOrEmpty()) {
            // Cleared right after loading so a later resume does not load it again.
            reloadUrl(payResultUrl!!)
            payResultUrl = null
        }
        val webView = mViewBinding.cwvWebview.webView
        webView?.onResume()
        val reloadJosn = GsonUtils.entity2Json(AppCallJsData("reload", null))
        appCallJs(APP_CALL_JS_FUNCTION_NAME, reloadJosn)
        // A missing push component counts as disabled, so DENY is sent.
        val isNotificationEnable = GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)?.isNotificationEnabled() ?: false
        val permission = if (isNotificationEnable) PermissionStatus.ALLOW else  PermissionStatus.DENY
        val permissionJson = GsonUtils.entity2Json(
            AppCallJsData(
                "sendPermissionStatus",
                PermissionEntity(PermissionType.PUSH.type, permission.status)
            )
        )
        appCallJs(APP_CALL_JS_FUNCTION_NAME, permissionJson)
        mFgViewModel.showCustomWindow()
        mSoftInputAssist?.onResume()
    }

    /**
     * A cancelled result, or one without data, answers the file chooser with null whatever the
     * request code. For the gallery codes a missing uri also answers null, so the page's file
     * input is not left without an answer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_CANCELED && data != null) {
            when (requestCode) {
                CODE_GALLERY_REQUEST, CODE_GALLERY -> {
                    val imgUri = data.data
                    RaltaraLogUtils.i(TAG, "imgUri:$imgUri")
                    if (imgUri != null) {
                        chooseFileCallback?.onReceiveValue(arrayOf(imgUri))
                    } else {
                        chooseFileCallback?.onReceiveValue(null)
                    }
                }
                CODE_REQUEST_DOWNLOAD_PERMISSION -> {
                    mFgViewModel.appUpdate()
                }
                // Retries the Alipay order saved by aliPay after the permission screen returns;
                // with no saved order nothing happens.
                CODE_REQUEST_ALI_PAY_PERMISSION -> {
                    val order = orderInfo
                    if (order != null) {
                        activity?.let {
                            mFgViewModel.aliPay(it, order)
                        }
                    }
                }

            }
        } else {
            chooseFileCallback?.onReceiveValue(null)
        }
    }


    /**
     * Runs the delayed messages posted through weakHandler; unknown codes are ignored.
     */
    override fun handleMsg(msg: Message?) {
        RaltaraLogUtils.i(TAG, "handleMsg msg what:${msg?.what}")
        when (msg?.what) {
            MSG_APP_CALL_JS_RETURN_TIMEOUT -> {
                // The payload is the listener given to appCallJSWithReturn. Answering null marks a
                // page that stayed silent, and handleBackView turns that into closing.
                @Suppress("UNCHECKED_CAST")
                (msg.obj as (String?) -> Unit).invoke(null)
            }

            // Both watchdogs report the same status 3 for the current scene type.
            MSG_AI_BOX_MODEL_DOWNLOAD_TIMEOUT, MSG_AI_MODEL_DOWNLOAD_DEFAULT -> {
                RaltaraLogUtils.i(TAG, "aiBox download timeout")
                //通知h5模型下载超时
                val sceneType = mFgViewModel.webNotifyAiBoxDownloadInfo?.sceneType ?: ""
                val data = AppCallJsData.AiBoxCallBackEntity(
                    sceneType,
                    "0",
                    "3",
                    "1"
                )
                val json = GsonUtils.entity2Json(AppCallJsData("aiBoxDownload", data))
                appCallJs(APP_CALL_JS_FUNCTION_NAME, json)
            }

            // Fires two seconds after the invoice detail page's title arrives. It opens the
            // invoice record page when the debug url and web view component exist, then finishes
            // the activity in every case.
            MSG_GO_TO_INVOICE_RECORD -> {
                RaltaraLogUtils.i(TAG, "invoiceStatus handle goto record")
                GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.invoiceUrl?.let {
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.let { api ->
                        api.startWebActivity(AppEnv.APP, it)
                    }
                }
                activity?.finish()
            }
        }
    }

    /**
     * Refreshes the VAS state of every device the VAS component lists; nothing runs when it
     * returns no id string or is absent. switchType case 4 and onDestroy call it.
     */
    private fun loadPermission() {
        val deviceIds =
            GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi::class.java)?.getDeviceIdsStr()
        if (deviceIds != null) {
            GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi::class.java)
                ?.updateDevVasState(deviceIds, null)
        }
    }

    /**
     * Passes the result to the page's appCall function through a javascript: url; for example,
     * FAIL becomes appCall('FAIL').
     */
    private fun loadPayResult(payResult: String) {
        RaltaraLogUtils.i(TAG, "payResult:$payResult")
        mViewBinding.cwvWebview.loadWebUrl("javascript:appCall('$payResult')")
    }

    /**
     * Launched in lifecycleScope, so the chooser opens only while the fragment's lifecycle is
     * still active. The shared text is the url, and title labels the chooser.
     */
    private fun shareLink(msg: String, title: String, url: String) {
        lifecycleScope.launch {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(intent, title))
        }
    }


    /**
     * Cases 0 to 8 come from oneParamEvent; each reads param_name as the type it expects, and
     * other numbers do nothing. For example, type 1 with a url string passes it to openView.
     */
    private fun switchType(type: Int, map: Map<String?, Any?>) {
        when (type) {
            0 -> {
                //打开一个新的
                val url = map["param_name"] as String
                activity?.let {
                    WebViewActivity.startWebViewActivity(it, url)
                }
            }
            1 -> {
                //通过系统浏览器打开
                val url = map["param_name"] as String
                openView(url)
            }
            // Opens the device setting page with the auto update check and finishes the activity.
            // The toast shows when the device is unknown, and also when the activity is gone after
            // startActivity, because then the let block does not return.
            2 -> {
                val deviceId = map["param_name"] as String
                val contact =
                    GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.fListInstance.isContact(
                        deviceId
                    )

                val settingActivity =
                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                        ?.getActivityClass("ACTIVITY_URL_G_SETTING")
                if (contact != null) {
                    val intent = Intent(activity, settingActivity)
                    intent.putExtra("contact", contact)
                    intent.putExtra("isAutoCheckUpdate", true)
                    startActivity(intent)
                    activity?.let {
                        it.finish()
                        return
                    }
                }
                GwToast.showShort(R.string.operator_error)
            }
            // Opens cloud playback for a known device; an unknown id does nothing.
            3 -> {
                val deviceId = map["param_name"] as String
                val contact =
                    GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.fListInstance.isContact(deviceId)
                if (contact != null) {
                    openCloudPlayback(contact)
                    return
                }
            }
            // Only the exact string success refreshes the VAS state.
            4 -> {
                //如果打开Vas页面成功，那么就去刷新设备VAS状态
                val deviceId = map["param_name"] as String
                if ("success" == deviceId) {
                    loadPermission()
                }
            }
            // Same as case 2 but without the auto update check extra.
            5 -> {
                val deviceId = map["param_name"] as String
                val contact =
                    GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.fListInstance.isContact(deviceId)
                val settingActivity =
                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                        ?.getActivityClass("ACTIVITY_URL_G_SETTING")
                if (contact != null) {
                    val intent = Intent(activity, settingActivity)
                    intent.putExtra("contact", contact)
                    startActivity(intent)
                    activity?.let {
                        it.finish()
                        return
                    }
                }
                GwToast.showShort(R.string.operator_error)
            }
            // The payload must be a JSONObject; of its dialog types, only saveImage is shown.
            6 -> {
                val json = map["param_name"] as JSONObject
                showDialog(json)
            }
            // pay marks the page as having entered payment, live asks the host to show its cancel
            // control, and any other string is ignored.
            7 -> {
                val operator = map["param_name"] as String
                if ("pay" == operator) {
                    isHaveInPay = true
                } else if ("live" == operator) {
                    if (fgWebCallback != null) {
                        fgWebCallback!!.visibleCancelLive()
                    }
                }
            }
            8 -> {
                val result = map["param_name"] as String
                loadPayResult(result)
            }
        }
    }

    /**
     * Shows at most one hint dialog at a time. Choosing to skip system settings starts the actual
     * permission request.
     */
    private fun showHintDialog(mine: Fragment, permissions: Array<String>, call: PermissionResultListener?) {
        val activity = mine.activity ?: return
        if (photoPermissionDialog?.isShowing == true) {
            return
        }
        photoPermissionDialog = PhotoPermissionDialog.Builder(activity).setSkipSystemSettingListener{
            requestPermission(mine, permissions, call)
        }.show()
    }

    /**
     * A result other than ACCEPT is rechecked with checkGalleryPermission, and that check alone
     * decides whether the dialog closes and what is reported. The observer added below then
     * follows the activity until it is destroyed.
     */
    private fun requestPermission(mine: Fragment, permissions: Array<String>, call: PermissionResultListener?) {
        PermissionUtils.getPermissionCombined(mine, { _, result ->
            if (result == PermissionUtils.PermissionResultType.ACCEPT) {
                photoPermissionDialog?.dismiss()
                call?.onResult(permissions, true)
            } else {
                val hasPermission = PermissionUtils.checkGalleryPermission(mine.activity)
                if (hasPermission) {
                    photoPermissionDialog?.dismiss()
                }
                call?.onResult(permissions, hasPermission)
            }
        }, *permissions)

        //监听是否允许权限
        val fragmentActivity = mine.activity ?: return
        // A new observer is added on every call, and each one removes itself only on ON_DESTROY.
        fragmentActivity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        // Dismissal is posted to the main thread through a fresh MainScope.
                        MainScope().launch(Dispatchers.Main) {
                            photoPermissionDialog?.dismiss()
                            photoPermissionDialog = null
                        }
                        fragmentActivity.lifecycle.removeObserver(this)
                    }

                    // Covers access granted in system settings: on resume with access granted and
                    // the dialog still showing, the dialog closes and success is reported.
                    Lifecycle.Event.ON_RESUME -> {
                        //如果回来到不显示的状态，那么重新检查权限,如果授权了需要重置
                        if (PermissionUtils.checkGalleryPermission(activity)) {
                            photoPermissionDialog?.let {
                                if (it.isShowing) {
                                    MainScope().launch(Dispatchers.Main) {
                                        photoPermissionDialog?.dismiss()
                                        photoPermissionDialog = null
                                    }
                                    call?.onResult(permissions, true)
                                }
                            }
                        }
                    }

                    else -> {}
                }

            }
        })

    }

    /**
     * Button 0 closes the dialog and reports the camera permission as denied; button 1 requests it
     * and reports whether it was accepted. A null permission text throws at the !!.
     */
    private fun showCameraPermissionDialog(fragment: Fragment, call: PermissionResultListener?) {
        val activity = fragment.activity ?: return
        val permissionTips =
            PermissionUtils.getPermissonStr(activity, Manifest.permission.CAMERA)
        val dialog =
            CommonTopImageDialog.Builder(activity)
                .topImageRes(R.drawable.icon_camera_permission)
                .leftText(getString(R.string.cancel_txt))
                .rightText(getString(R.string.device_set))
                .gravity(Gravity.CENTER)
                .msg(permissionTips!!)
                .build() as CommonTopImageDialog
        dialog.setOnConfirmCancelListener { result, _ ->
            when (result) {
                0 -> {
                    dialog.dismiss()
                    call?.onResult(arrayOf(Manifest.permission.CAMERA), false)
                }
                1 -> {
                    dialog.dismiss()
                    PermissionUtils.getPermissionCombined(fragment, { _, state ->
                        val isAccept = PermissionUtils.PermissionResultType.ACCEPT == state
                        call?.onResult(arrayOf(Manifest.permission.CAMERA), isAccept)
                    }, Manifest.permission.CAMERA)
                }
            }
        }
        dialog.show()
    }

    /**
     * Without storage permission it only requests it and returns; the save popup opens only when
     * the page asks for the dialog again.
     */
    private fun showSamgeImageDialog(msgBean: ShowDialogMsgBean) {
        lifecycleScope.launch {
            if (!PermissionUtils.checkStoragePermission(activity)) {
                PermissionUtils.requestStoragePermission(requireActivity(), CODE_REQUEST_SAMGE_IMAGE_PERMISSION, null)
                return@launch
            }
            val savePopWindow = SaveImagePopWindow(activity)
            savePopWindow.setDownloadUrl(msgBean.url)
            savePopWindow.showAtLocation(mViewBinding.cwvWebview, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Malformed JSON is logged and ignored, and any dialogType other than saveImage is ignored
     * too.
     */
    private fun showDialog(json: JSONObject?) {
        if (json == null) {
            return
        }
        var showDialogMsgBean: ShowDialogMsgBean? = null
        try {
            showDialogMsgBean = Gson().fromJson(json.toString(), ShowDialogMsgBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (showDialogMsgBean != null && "saveImage" == showDialogMsgBean.dialogType) {
            showSamgeImageDialog(showDialogMsgBean)
        }
    }

    private fun httpUpdate() {
        lifecycleScope.launch {
            mFgViewModel.appUpdate()
        }
    }


    /**
     * 支付宝支付
     */
    private fun aliPay(orderInfo: String) {
        // Kept so onActivityResult can retry the same order after the Alipay permission request
        // returns.
        this.orderInfo = orderInfo
        activity?.let {
            mFgViewModel.aliPay(it, orderInfo)
        }
    }

    /**
     * The latest order passed to aliPay; it is never cleared.
     */
    private var orderInfo: String? = null

    /**
     * 微信支付
     */
    private fun wxPay(orderInfo: String) {
        // Without WeChat installed, the page is told FAIL through loadPayResult, so it does not
        // wait on a payment that never starts.
        if (WechatUtils.isWechatAvailable(AppEnv.APP)) {
            activity?.let {
                mFgViewModel.wxPay(it, orderInfo)
            }
        } else {
            GwToast.showShort(R.string.wechat_not_install)
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                }
                loadPayResult("FAIL")
            }
        }
    }

    /**
     * Replaces any earlier host callback; only one is held.
     */
    fun addCallback(webViewCallback: WebViewCallback) {
        fgWebCallback = webViewCallback
    }

    /**
     * Posts a timeout message carrying backListener, then evaluates the JS. If the page answers
     * within 2000 ms, the timeout is removed and backListener gets the page's value; otherwise
     * handleMsg calls it with null. weakHandler must already exist, which onPreViewCreate ensures,
     * or the !! throws.
     */
    fun appCallJSWithReturn(data: String?, backListener: (String?) -> Unit) {
        RaltaraLogUtils.i(
            TAG,
            "appCallJSWithReturn functionName:$APP_CALL_JS_WITH_RETURN_FUNCTION_NAME,data:$data"
        )
        val msg = weakHandler?.obtainMessage()
        msg?.what = MSG_APP_CALL_JS_RETURN_TIMEOUT
        msg?.obj = backListener
        weakHandler?.sendMessageDelayed(msg!!, 2000)
        mViewBinding.cwvWebview.evaluateJavascript("appCallJSWithReturn('$data')") {
            RaltaraLogUtils.i(TAG, "appCallJSWithReturn, receive value: $it")
            weakHandler?.removeMessages(MSG_APP_CALL_JS_RETURN_TIMEOUT)
            backListener(it)
        }
    }

    /**
     * No answer is expected, and the result callback only logs it. Callers pass GsonUtils JSON,
     * which reaches the page as one quoted string argument.
     */
    fun appCallJs(functionName: String, data: String) {
        RaltaraLogUtils.longLog(TAG, "appCallJs(functionName, data), functionName = $functionName, data = $data")
        mViewBinding.cwvWebview.evaluateJavascript(
            "$functionName('$data')"
        ) {
            RaltaraLogUtils.i(TAG, "appCallJs(functionName = $functionName, data), receive value: $it")
        }
    }

    /**
     * IoT devices open the playback component, but only while the activity is usable. Other
     * devices open the shell's playback activity with the cloud flags. Both branches then finish
     * the activity, even when nothing was started.
     */
    private fun openCloudPlayback(contact: Contact) {
        //云服务播放
        if (IoTDeviceUtils.isIoTDevice(contact)) {
            if (ActivityUtils.isActivityUsable(activity)) {
                GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)?.let {
                    it.startPlaybackActivity(AppEnv.APP, contact.contactId, false)
                }
            }
        } else {
            val cls = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                ?.getActivityClass("ACTIVITY_URL_G_PLAY_BACK")
            cls?.let {
                val intent = Intent(activity, it)
                intent.putExtra("isShowCloudPlayback", true)
                intent.putExtra("isOpenStorageService", true)
                intent.putExtra("directShowCloud", true)
                intent.putExtra("contact", contact)
                startActivity(intent)
            }
        }
        activity?.finish()
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun openView(url: String) {
        val context = context ?: return
        OpenWithBrowserKits.openUrlBySystemWebView(context, Uri.parse(url))
    }

    /**
     * Routes exchange requests by codeType, and other types do nothing. 4g without a code queries
     * the 4G url; with a code, only a device supporting 4G opens the exchange page. cloud without
     * a code opens the VAS page tagged with flagSource; with a code it uses getVVasExchangeUrl
     * when vasAccessWay is set and getGVasExchangeUrl otherwise.
     */
    private fun openWebView(
        deviceId: String?,
        codeType: String?,
        exChangeCode: String?,
        openType: String?
    ) {
        if (deviceId == null) return
        val devListApi: IFListApi =
            GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!
        val contactInfo = devListApi.fListInstance.getContactById(deviceId)
        RaltaraLogUtils.i(TAG, "openContact:$contactInfo,deviceId:$deviceId")
        // For example, openType main gives coins_main, while null or any other value gives
        // coins_reward.
        val flagSource = if (openType == "main") {
            //主页
            "coins_main"
        } else {
            "coins_reward"
        }
        when (codeType) {
            "4g" -> {
                if (TextUtils.isEmpty(exChangeCode)) {
                    mFgViewModel.query4GUrl(deviceId)
                    return
                }

                //4G充值
                val url = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.get4GExchangeUrl(exChangeCode!!)
                RaltaraLogUtils.i(TAG, "4GExchangeUrl:$url，support4G:${contactInfo.isSupport4g}")
                // Without 4G support, or without the debug url, nothing opens.
                if (contactInfo.isSupport4g) {
                    activity?.let {
                        val url = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.get4GExchangeUrl(exChangeCode!!)
                        url?.let { exchangeUrl ->
                            WebViewActivity.startWebViewActivity(it,
                                exchangeUrl, deviceId)
                            return
                        }
                    }
                }
            }
            "cloud" -> {
                if (TextUtils.isEmpty(exChangeCode)) {
                    OpenWebViewKits.startVasWebView(AppEnv.APP, deviceId, flagSource, null, null)
                    return
                }
                //兑换码充值
                val url =
                    if (contactInfo.vasAccessWay) GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getVVasExchangeUrl(exChangeCode!!) else
                        GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getGVasExchangeUrl(exChangeCode!!)
                // The page opens only while attached and when the url exists.
                if (activity != null && url != null) {
                    WebViewActivity.startWebViewActivity(
                        activity!!,
                        url,
                        deviceId
                    )
                }
            }
        }
    }

    /**
     * Routing used while the start url contains qiyu. Every branch returns true, so the WebView
     * never loads a url by itself here; pages that should be shown are loaded explicitly.
     */
    private fun qiyuOverride(view: WebView?, url: String): Boolean {
        val additionaHttpHeaders = HashMap<String, String>()
        // The Referer header is sent only with the first branch's load.
        additionaHttpHeaders["Referer"] = "http://china-m2m.com"
        when {
            url.contains("wx.tenpay") -> {
                view?.loadUrl(url, additionaHttpHeaders)
                return true
            }
            // The result page is replaced by the lookup page, which also becomes url, the start
            // page used for back handling; isJsCallOpen clears the history once it loads.
            url == CHARGE_RESULT_URL -> {
                this.url = "https://card.qiyu-m2m.com/weixin/card/lookup"
                isJsCallOpen = true
                reloadUrl(this.url)
                return true
            }
            // If no app handles the pay scheme, the not-installed toast shows.
            url.startsWith("weixin://wap/pay?") -> {
                RaltaraLogUtils.i(TAG, "wx.wap/pay:$url")
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (ex: java.lang.Exception) {
                    GwToast.showShort(R.string.wechat_not_install)
                    ex.printStackTrace()
                }
            }
            // If no app opens the scheme, a dialog offers to open the install page in a browser.
            url.startsWith("alipays:") || url.startsWith("alipay") -> {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                    builder.setMessage("未检测到支付宝客户端，请安装后重试。")
                    builder.setPositiveButton(
                        "立即安装"
                    ) { _, _ ->
                        val alipayUrl = Uri.parse("https://d.alipay.com")
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                alipayUrl
                            )
                        )
                    }
                    builder.setNegativeButton("取消", null)
                    builder.show()
                }
            }
            // All checks here match substrings. Shop pages go to the app scheme when the app is
            // installed and otherwise load nothing. The listed hosts open outside the app, and
            // everything else loads in this web view.
            url.startsWith("http") || url.startsWith("https") -> {
                when {
                    url.contains("h5.m.taobao.com") -> {
                        if (PackageUtils.isTaoBaoInstalled(AppEnv.APP)) {
                            val url = url.replace("https://", "taobao://")
                            gotoShop(url)
                        } else {
                            RaltaraLogUtils.e(TAG, "您还没有安装淘宝客户端！")
                        }
                    }
                    url.contains("rnr.10646.") || url.contains("chinamobile.com") ||
                            url.contains("smz.cmcc-cs") || url.contains("cq.10086.cn") || url.contains(
                        "iot.189.cn"
                    ) -> {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }
                    else -> {
                        view?.loadUrl(url)
                        return true
                    }
                }
            }
            else -> {
                // Any other scheme is dropped.
                return true
            }
        }
        return true
    }

    /**
     * Swaps https for the app scheme and launches it; a missing handler is only logged. Passing a
     * url that is already swapped changes nothing further.
     */
    fun gotoShop(url: String) {
        try {
            val url = url.replace("https://", "taobao://")
            val uri = Uri.parse(url)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callback object for the custom web view. It reads and writes fragment fields such as session
     * and url, so it must run only after onPreViewCreate.
     */
    private val webViewCallback =
        object : WebViewCallbackImpl(DefaultWebViewErrorListener(WebViewType.PAGE)) {
            // Runs on every progress step. session is evaluated at each step, so every page,
            // including ones reached by navigation, gets it repeatedly while loading; on the
            // survey host, two page elements are hidden instead.
            override fun onProgressChange(view: WebView?, curProgress: Int) {
                RaltaraLogUtils.i(TAG, "onProgressChanged:" + curProgress)
                if (mViewBinding.cwvWebview.webUrl.contains("www.wjx.top")) {
                    mViewBinding.cwvWebview.evaluateJavascript(
                        "document.getElementById(\"toptitle\").style.display = \"none\";document.getElementById(\"divAward\").style.display = \"none\";"
                    ) { s: String ->
                        RaltaraLogUtils.i(TAG, "wjx evaluateJavascript:$s")
                    }
                } else {
                    mViewBinding.cwvWebview.evaluateJavascript(session) { s: String? ->
                        RaltaraLogUtils.i(
                            TAG,
                            "onReceiveValue:$s"
                        )
                    }
                }
                fgWebCallback?.onProgressChange(curProgress)
                jsCallback?.onProgressChange(curProgress)
                // At 100 a pending history clear runs and resets isJsCallOpen, and an issueError
                // page is asked for findSolution each time 100 arrives.
                if (LOAD_WEB_SUCCESS == curProgress) {
                    if (isJsCallOpen) {
                        mViewBinding.cwvWebview.webView?.clearHistory()
                        isJsCallOpen = false
                    }
                    if (issueError) {
                        val json =
                            GsonUtils.entity2Json(AppCallJsData("findSolution", null))
                        appCallJs(APP_CALL_JS_FUNCTION_NAME, json)
                    }
                }

            }

            // The title's arrival triggers the invoice redirect: on the exact invoice detail url,
            // a message two seconds later opens the records and finishes the activity.
            override fun onTitleChange(title: String?) {
                super.onTitleChange(title)
                RaltaraLogUtils.i(TAG, "webTitle:$title")
                title?.let { fgWebCallback?.onTitleChange(it) }
                jsCallback?.onTitleChange(title)
                val url = mViewBinding.cwvWebview.webView?.url
                if (INVOICE_DETAILS_URL == url) {
                    RaltaraLogUtils.i(TAG, "shouldOverrideUrlLoading invoiceStatus url")
                    //延迟2s跳转到发票记录
                    weakHandler?.sendEmptyMessageDelayed(
                        MSG_GO_TO_INVOICE_RECORD,
                        2000
                    )
                }
            }

            override fun onWebViewUrl(url: String?) {
                url?.let { fgWebCallback?.notifyUrlChange(it) }
            }

            // Acts only while a video view is shown: it tells the WebView the view is hidden,
            // empties flVideo and returns to portrait.
            override fun onQuitFullScreen() {
                super.onQuitFullScreen()
                if (videoView != null) {
                    videoView = null
                    customViewCallback?.onCustomViewHidden()

                    mViewBinding.flVideo.removeAllViews()
                    mViewBinding.flVideo.visibility = View.GONE

                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            // A second full-screen request while one is shown is refused by hiding its view at
            // once. Otherwise the video and the landscape back button go into flVideo in front of
            // the page, and the screen turns to landscape.
            override fun onSetFullScreen(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                super.onSetFullScreen(view, callback)
                if (videoView != null && callback != null) {
                    callback.onCustomViewHidden()
                    return
                }
                videoView = view
                mViewBinding.flVideo.removeAllViews()
                mViewBinding.flVideo.addView(videoView)
                mViewBinding.flVideo.addView(mViewBinding.rlLandBack)
                mViewBinding.flVideo.visibility = View.VISIBLE
                mViewBinding.flVideo.bringToFront()
                customViewCallback = callback

                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            // Returning true tells the WebView the app handles the request. The picker opens for
            // any type, and the result reaches chooseFileCallback through onActivityResult.
            override fun onShowFileChooser(
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                val type = fileChooserParams?.acceptTypes?.contentToString()
                RaltaraLogUtils.i(TAG, "onShowFileChooser, params type:$type, mode:${fileChooserParams?.mode}")
                chooseFileCallback = filePathCallback
                val isImageType =
                    fileChooserParams?.acceptTypes?.any { it.contains("image") || it.contains("video") } ?: false
                val intent = Intent(
                    Intent.ACTION_GET_CONTENT
                )
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                startActivityForResult(intent, CODE_GALLERY_REQUEST)
                return true
            }

            // Returning false lets the WebView load the url; true means the url was handled or
            // dropped here. The fragment's start url decides first, not loadUrl: a start url
            // containing qiyu sends every later navigation to qiyuOverride.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                loadUrl: String
            ): Boolean {
                RaltaraLogUtils.i(TAG, "shouldOverrideUrlLoading ,loadUrl=$loadUrl")
                // Empty urls go to the WebView unchanged.
                if (TextUtils.isEmpty(loadUrl)) {
                    return false
                }
                // Navigations to either support url are dropped.
                if (loadUrl.contains(URL_CUSTOM_SERVICE_SYSTEM) || loadUrl.contains(
                        URL_TEST_CUSTOM_SERVICE_SYSTEM
                    )
                ) {
                    return true
                } else if (url.contains("qiyu")) {
                    return qiyuOverride(view, loadUrl)
                } else {

                    try {
                        // Opens a mail app; with none installed a toast shows, and the navigation
                        // is dropped either way.
                        if (loadUrl.startsWith("mailto:")) {
                            try {
                                val intent =
                                    Intent(Intent.ACTION_SENDTO, Uri.parse(loadUrl))
                                startActivity(intent)
                            } catch (e: java.lang.Exception) {
                                RaltaraLogUtils.e(TAG, "start send email error:" + e.message)
                                GwToast.showShort("没有邮箱")
                            }
                            return true
                        } else if (loadUrl.startsWith(WebCommonScheme.HTTP.scheme) ||
                            loadUrl.startsWith(WebCommonScheme.HTTPS.scheme) ||
                            loadUrl.startsWith(WebCommonScheme.FILE.scheme) ||
                            loadUrl.startsWith(WebCommonScheme.DATA.scheme) ||
                            loadUrl.startsWith(WebCommonScheme.FTP.scheme) ||
                            loadUrl.startsWith(WebCommonScheme.SMS.scheme)
                        ) {
                            //加载url不进行拦截
                            if (loadUrl.contains(ALI_PAY_DOMAIN_URL)) {
                                RaltaraLogUtils.i(TAG, "into ali pay page")
                                isHaveInPay = true
                            }
                            // Navigation to the pending pay result url is dropped; onResume loads
                            // that url itself through reloadUrl.
                            if (payResultUrl == loadUrl) {
                                RaltaraLogUtils.i(TAG, "shouldOverrideUrlLoading PAY_RESULT url：$loadUrl")
                                return true
                            }
                            return false
                        } else { // 微信或者支付的自定义协议
                            RaltaraLogUtils.i(
                                TAG,
                                "wx ali pay shouldOverrideUrlLoading url：$loadUrl"
                            )
                            // Any other scheme counts as payment and goes to an outside app.
                            // Clearing the component and selector leaves the choice to the
                            // system's resolution of the uri, and failures such as no matching app
                            // are logged and the navigation dropped.
                            isHaveInPay = true
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                            return true
                        }
                    } catch (e: java.lang.Exception) {
                        RaltaraLogUtils.i(
                            TAG,
                            "shouldOverrideUrlLoading error:$e"
                        )
                        return true
                    }
                }
            }

        }

    /**
     * 返回页面
     */
    fun handleBackView():Boolean{
        // Asks the page through closeWeb whether it may close. A parsed answer with close false
        // keeps the page open; close true, an unparseable answer, or the null from a timeout all
        // lead to clickBackClose.
        appCallJSWithReturn(GsonUtils.entity2Json(AppCallJsData("closeWeb", CloseWebParam(0)))){
            val closeJSReturnValue = GsonKit.jsonToEntity(it, CloseJSReturnValue::class.java)
            if (closeJSReturnValue != null) {
                if (closeJSReturnValue.content.close) {
                    clickBackClose()
                }else{
                    RaltaraLogUtils.i(
                        TAG,
                        "js set can not close"
                    )
                }
            }else{
                clickBackClose()
            }
        }
        // Runs at once, before the page answers.
        mFgViewModel.setAllowShowCustomerMsg(true)
        // The back press is always reported as consumed, because closing is decided later in the
        // page's answer.
        return true
    }

    /**
     * Pay result url from loadPayResultLD; cleared after onResume loads it.
     */
    private var payResultUrl: String? = null

    /**
     * Chooses between staying, stepping back, jumping to a start page and finishing. The invoice
     * detail page never closes. A payment result page returns to a start page when a device is
     * known and finishes otherwise. Anywhere else, the web view steps back unless needGoBack marks
     * the current url as an entry page, in which case the activity finishes.
     */
    private fun clickBackClose() {
        var jumpUrl: String? = null
        val currentWebUrl = mViewBinding.cwvWebview.webUrl
        RaltaraLogUtils.i(
            TAG,
            "currentWebUrl:$currentWebUrl\n" +
                    ",payResultUrl:$payResultUrl"
        )

        RaltaraLogUtils.i(
            TAG,
            "isFirstLoadUrl:${needGoBack(currentWebUrl)}，“goOnUrl:$url"
        )
        if (currentWebUrl == INVOICE_DETAILS_URL) {
            RaltaraLogUtils.i(
                TAG,
                "INVOICE_DETAILS_URL can not back"
            )
            return
        }
        // A payment result page is payResultUrl itself, or any url containing both 4g and
        // payresult. For example, with a vasAccessWay device on payResultUrl, replaceVVasGrayUrl
        // loads; on a different 4g payresult url, url loads again.
        if (payResultUrl != null && (payResultUrl == currentWebUrl || (currentWebUrl.contains(
                "4g"
            ) && currentWebUrl.contains("payresult"))) //如果包含4g和payresult返回
        ) {
            if (contact != null) {
                if (payResultUrl == currentWebUrl) {
                    if (contact!!.vasAccessWay) {
                        jumpUrl = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.replaceVVasGrayUrl
                    } else {
                        jumpUrl = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.gVasMainUrl
                    }
                    if (jumpUrl != null) {
                        val finalJumpUrl = jumpUrl
                        reloadUrl(finalJumpUrl)
                    }
                } else {
                    reloadUrl(url)
                }
            } else {
                // The keyboard is hidden before the activity finishes.
                hideAllInputMethod()
                activity?.finish()
            }
            return
        }
        if (mViewBinding.cwvWebview.canGoBack() && !needGoBack(currentWebUrl)) {
            RaltaraLogUtils.i(TAG, "webView goBack")
            mViewBinding.cwvWebview.goToPreviousNonPaymentPage()
        } else {
            hideAllInputMethod()
            activity?.finish()
        }
    }

    /**
     * Logs the url and loads it in the custom web view; GetToken, qiyuOverride, onResume and
     * clickBackClose use it.
     */
    private fun reloadUrl(finalJumpUrl: String) {
        RaltaraLogUtils.i(TAG, "reloadUrl：$finalJumpUrl")
        mViewBinding.cwvWebview.loadWebUrl(finalJumpUrl)
    }

    /**
     * True means the url is an entry page, and clickBackClose then finishes instead of stepping
     * back. Entry pages are the VAS gray url, the VAS main url, the start url, and any url
     * containing the recharge url. Without the debug component, only the start url comparison
     * remains.
     */
    private fun needGoBack(webUrl: String): Boolean {
        RaltaraLogUtils.i(TAG, GwStringUtils.formatStr("indexPage webUrl: %s", webUrl))

        val debugApi: IDebugApi? = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
        val vasUrl = debugApi?.webServerUrl?.replaceVVasGrayUrl
        val baojiRechargeUrl = debugApi?.webServerUrl?.baojiRechargeUrl
        val gVasMainUrl = debugApi?.webServerUrl?.gVasMainUrl
        if (webUrl == vasUrl
            || webUrl == gVasMainUrl || webUrl == url
        ) {
            return true
        }
        if (!TextUtils.isEmpty(baojiRechargeUrl) && webUrl.contains(baojiRechargeUrl!!)) {
            return true
        }
        return false
    }

    /**
     * Pairs with onResume: the WebView and the soft input helper pause here and resume there.
     */
    override fun onPause() {
        super.onPause()
        val webView = mViewBinding.cwvWebview.webView
        webView?.onPause()
        mSoftInputAssist?.onPause()
    }

    /**
     * Removes the AI download callback before super.onDestroy. VAS state reloads if payment was
     * entered or the device is not IoT. Clearing handler messages stops return timeouts, watchdogs
     * and the invoice redirect from firing after destruction. The iot_check_device_cloud broadcast
     * is then sent, and the web view released.
     */
    override fun onDestroy() {
        mFgViewModel.removeOnAiBoxModelDownloadStatusCallback()
        super.onDestroy()
        if (isHaveInPay || isGDevice()) {
            RaltaraLogUtils.i(TAG, "load vas permission")
            loadPermission()
        }
        weakHandler?.removeCallbacksAndMessages(null)
        activity?.sendBroadcast(Intent("iot_check_device_cloud"))
        mViewBinding.cwvWebview.releaseWebView()
        mSoftInputAssist?.onDestroy()
        GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)?.let {
            it.removeOnGestureUpdateListener(this)
        }
    }

    /**
     * True only for a known device that is not IoT; with no contact it gives false.
     */
    private fun isGDevice(): Boolean {
        return contact?.let {
            return !IoTDeviceUtils.isIoTDevice(it)
        } ?: false
    }

    /**
     * Uses the web view's window token; with no activity or service it returns quietly.
     */
    fun hideAllInputMethod() {
        RaltaraLogUtils.i(TAG, "hideAllInputMethod")
        val inputMethodManager =
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?: return
        inputMethodManager.hideSoftInputFromWindow(mViewBinding.cwvWebview.windowToken, 0)
    }

    /**
     * Landscape shows the back button; turning back to portrait leaves it as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            mViewBinding.rlLandBack.visibility = View.VISIBLE
        }
    }

    /**
     * Syncs every device with no callback; the cloud change observer runs it before notifying
     * callbacks.
     */
    private fun refreshDeviceList(){
        GwCompoMediator.getInstance().getCompoApi(ISyncDevTaskApi::class.java)?.syncAllDevise(null)
    }

    /**
     * Called by the gesture setup component registered in the goToSetupGesturePage observer; it
     * forwards the device id to the page as gestureUpdate.
     */
    override fun onGestureUpdate(deviceId: String){
        RaltaraLogUtils.i(TAG, "onGestureUpdate:$deviceId")
        val json = GsonUtils.entity2Json(AppCallJsData("gestureUpdate", GestureUpdate(deviceId)))
        appCallJs(APP_CALL_JS_FUNCTION_NAME, json)
    }

    /**
     * Hooks the host screen registers through addCallback to follow loading progress, titles, url
     * changes, ads and title bar changes; every call site checks for null, so a host may register
     * none.
     */
    interface WebViewCallback {
        fun loadRewardAd()

        fun notifyCustomTitleBar(customTitleBar: CustomTitleBar)

        fun notifyTitleBarIcon(customTitlebarIcon: CustomTitlebarIcon)

        fun notifyUrlChange(url: String)

        fun onOrientationChange(landScape: Boolean, videoView: View)

        fun onProgressChange(progress: Int)

        fun onTitleChange(title: String)

        fun showIcon(iconType: Int)

        fun visibleCancelLive()
    }

}
