/*
 * Hosts a web page inside a fragment and connects it to native features: session data, payments,
 * file picking, fullscreen video, sharing and back handling. onPreViewCreate reads the arguments
 * and has the view model build two things: a session script and a session JSON payload. initView
 * then configures the web widget and loads the launch URL. The webViewCallback object reacts to
 * page events and decides which navigations leave the WebView, while initLiveData routes view
 * model events to fragment actions and to the host's WebViewCallback. The isHaveInPay and
 * payResultUrl fields link payment flows to onResume and clickBackClose. appCallJs and
 * appCallJSWithReturn call page functions; the second arms a 2000 ms timeout on weakHandler.
 */
package com.gw.component_webview.ui.comm_webview.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.R
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.component_webview.databinding.WebviewFragmentWebViewBinding
import com.gw.component_webview.entity.AppCallJsData
import com.gw.component_webview.entity.GooglePayEntity
import com.gw.component_webview.entity.js_param.CloseWebParam
import com.gw.component_webview.entity.js_return.CloseJSReturnValue
import com.gw.component_webview.payment.GooglePayApi
import com.gw.component_webview.payment.GooglePayType
import com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModel
import com.landalia.impl_webview.kits.SoftInputAssistKits
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_base_architecture.PageJumpData
import com.peldania.lib_router.with
import com.peldania.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.peldania.widget_webview.webview.NetErrorConfig
import com.peldania.widget_webview.webview.WebViewCallbackImpl
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.lib_json_kit.GsonUtils
import com.fenrevo.iotvideo.utils.JSONUtils
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Optional
import javax.inject.Inject

/**
 * Fragment built on a base class typed with the view binding and WebViewModel; it implements
 * WeakHandler.IHandler so that the timeout messages posted by appCallJSWithReturn come back to
 * handleMsg.
 */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment<WebviewFragmentWebViewBinding, WebViewModel>() ,WeakHandler.IHandler{

    @Inject
    lateinit var familyApi: FamilyModeApi

    @Inject
    lateinit var accountApi: IAccountApi

    @Inject
    lateinit var pluginApi: IPluginManager

    @Inject
    lateinit var iLocaleApi: ILocaleApi

    @Inject
    lateinit var webViewApi: IWebViewApi

    @Inject
    lateinit var iAppParamApi: IAppParamApi

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var websiteApi: IWebsiteApi

    /**
     * Wrapped in Optional; both Google Pay paths (the googlePayLiveData observer and
     * handleGooglePayResult) check isPresent before get(), so the fragment still runs when no
     * implementation is bound.
     */
    @Inject
    lateinit var googlePayApi: Optional<GooglePayApi>

    /**
     * Script text that onProgressChange evaluates on pages sharing the launch URL's host; assigned
     * in onPreViewCreate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var session: String
    /**
     * JSON payload sent to the page through appCallJS when the view model emits
     * requestSessionEvent; also assigned in onPreViewCreate.
     */
    private lateinit var sessionJson: String
    /**
     * Set by qiyuOverride when it redirects to the lookup page; the next progress value of 100
     * clears WebView history and resets the flag, so back cannot return to the pages that came
     * before.
     */
    private var isJsCallOpen: Boolean = false
    /**
     * Host listener set by addCallback; every use is a safe call, so events are dropped until a
     * listener is added.
     */
    private var fgWebCallback: WebViewCallback? = null

    /**
     * Created in onPreViewCreate; while it is null, appCallJSWithReturn schedules no timeout.
     */
    private var weakHandler: WeakHandler? = null

    private var mSoftInputAssist: SoftInputAssistKits? = null

    /**
     * Set only by the PAY branch of the Google Pay observer; handleGooglePayResult returns early
     * while it is null.
     */
    private var mPayInfo: GooglePayEntity? = null

    /**
     * The timeout message carries the reply listener as obj; invoking it with null tells the
     * caller that no reply came within 2000 ms, and handleBackView treats that as permission to
     * close.
     */
    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            MSG_APP_CALL_JS_RETURN_TIMEOUT -> (msg.obj as (String?) -> Unit).invoke(null)
            else -> {}
        }
    }

    /**
     * Empty until weChatAliPayResultLD delivers a non-null URL; onResume reloads it after a
     * payment, and clickBackClose compares the current page with it.
     */
    private var payResultUrl: String = ""

    //文件选择回调
    private var chooseFileCallback: ValueCallback<Array<Uri>>? = null

    //全屏view
    private var videoView: View? = null

    /**
     * Stored by onSetFullScreen; the exit paths call onCustomViewHidden on it so the WebView can
     * restore its own video view.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null


    /**
     * Launch URL from the arguments; isLaunchOrigin, needGoBack and the reload paths all compare
     * against it, and qiyuOverride can replace it with the lookup page.
     */
    private var url: String = ""

    override val layoutId: Int get() = R.layout.webview_fragment_web_view

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return WebViewModel::class.java as Class<T>
    }

    companion object {
        // 启动H5参数
        private const val KEY_WEB_URL = "key_web_url"

        // 当前选中的设备
        private const val KEY_CURRENT_DEVICE = "key_current_device"

        private const val KEY_DETECT_STATUS = "key_detect_status"
        private const val KEY_FROM_PAGE = "key_from_page"
        private const val KEY_PROMOTION_ID = "key_promotion_id"
        private const val KEY_PROMOTION_NAME = "key_promotion_name"

        private const val TAG = "WebViewFragment"

        private const val INDEX_URL = "index.html"

        /**
         * Progress value compared in onProgressChange; 100 means the page finished loading.
         */
        const val LOAD_WEB_SUCCESS = 100
        private const val SELECT_CLOUD = 1
        private const val URL_CUSTOM_SERVICE_SYSTEM = "http://customservicesystem.cloudlinks.cn/"; //客服系统地址
        private const val URL_TEST_CUSTOM_SERVICE_SYSTEM: String =
            "http://customservicesystem-test.cloudlinks.cn/" //客服系统测试地址

        private const val CHARGE_QIYU_HOST = "card.qiyu-m2m.com" //企语
        private const val CHARGE_RESULT_URL = "https://card.qiyu-m2m.com/weixin/card/result" //企语
        private const val QIYU_RECHARGE = "qiyu" //企语

        private const val WEIXIN_URL: String = "weixin://"

        private const val ALI_URL: String = "alipays://"
        private const val ALI_PAY_DOMAIN_URL = "https://mclient.alipay.com"
        /**
         * CODE_GALLERY_REQUEST and CODE_GALLERY are handled the same way in onActivityResult.
         */
        private const val CODE_GALLERY_REQUEST = 101
        private const val CODE_GALLERY = 102
        private const val TEL_URL = "tel://"

        //应用更新申请安装应用权限
        private const val CODE_REQUEST_DOWNLOAD_PERMISSION: Int = 1001

        //支付宝支付权限申请
        private const val CODE_REQUEST_ALI_PAY_PERMISSION = 1002

        //保存图片权限申请
        private const val CODE_REQUEST_SAMGE_IMAGE_PERMISSION: Int = 1003

        /**
         * Names of the page-side functions; the page must define them globally, because the calls
         * are plain evaluated expressions such as appCallJS('...').
         */
        const val APP_CALL_JS_FUNCTION_NAME = "appCallJS"
        const val APP_CALL_JS_WITH_RETURN_FUNCTION_NAME = "appCallJSWithReturn"
        /**
         * Message what-code for the appCallJSWithReturn timeout; removeMessages with this code
         * cancels the timeout once a reply arrives.
         */
        private const val MSG_APP_CALL_JS_RETURN_TIMEOUT = 1000

        /**
         * Puts every argument into a Bundle under its key; null optional values are stored as
         * null, and onPreViewCreate reads them back.
         */
        fun newInstance(
            url: String,
            deviceId: String? = null,
            promotionId: String? = null,
            promotionName: String? = null,
            fromPage: String? = null,
            detectStatus: String? = null
        ): WebViewFragment {
            val fgWebViewFragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString(KEY_WEB_URL, url)
            bundle.putString(KEY_CURRENT_DEVICE, deviceId)
            bundle.putString(KEY_PROMOTION_ID, promotionId)
            bundle.putString(KEY_PROMOTION_NAME, promotionName)
            bundle.putString(KEY_FROM_PAGE, fromPage)
            bundle.putString(KEY_DETECT_STATUS, detectStatus)
            fgWebViewFragment.arguments = bundle
            return fgWebViewFragment
        }
    }

    /**
     * Runs before the view exists and prepares the state the page needs: the launch URL, the
     * session script, the session JSON, the JS callback and the timeout handler. An absent
     * KEY_WEB_URL leaves url empty.
     */
    override fun onPreViewCreate() {
        super.onPreViewCreate()
        val promotionId = arguments?.getString(KEY_PROMOTION_ID)
        val promotionName = arguments?.getString(KEY_PROMOTION_NAME)
        val fromPage = arguments?.getString(KEY_FROM_PAGE)
        val status = arguments?.getString(KEY_DETECT_STATUS)
        val webUrl = arguments?.getString(KEY_WEB_URL)
        val currentDevice = arguments?.getString(KEY_CURRENT_DEVICE)
        webUrl?.let {
            url = it
            RaltaraLogUtils.i(
                getTAG(), "当前设备信息：${Build.VERSION.SDK_INT},${Build.VERSION.RELEASE},${Build.MODEL}"
            )
        }
        // Skips the lookup for a null or empty device id, so deviceInfo stays null; for example,
        // newInstance(url) with no deviceId sends no device to the session builders.
        val deviceInfo = if (!currentDevice.isNullOrEmpty()) familyApi.deviceInfo(currentDevice) else null
        val userInfo = accountApi.getSyncUserInfo()
        // With no signed-in user, the device list is requested for an empty user id.
        val deviceList = familyApi.getDeviceList(userInfo?.userId ?: "")
        val currentCountry = iLocaleApi.getCurrentCountry()

        // setSession returns the script form and initSessionJson returns the JSON form of the same
        // inputs; the two are used through different paths (progress injection and on-request
        // reply).
        session = mFgViewModel.setSession(
            promotionId,
            promotionName,
            userInfo,
            deviceList,
            deviceInfo,
            status,
            fromPage,
            familyApi, currentCountry
        )
        sessionJson = mFgViewModel.initSessionJson(
            promotionId,
            promotionName,
            app,
            userInfo,
            deviceInfo,
            deviceList,
            status,
            fromPage,
            familyApi, currentCountry, iAppParamApi
        )
        // Resets the payment flag each time the view is prepared, so a flag left over from a
        // previous view cannot trigger a reload in onResume.
        isHaveInPay = false
        // Must run before initView, which hands mFgViewModel.jsCallBack to the web widget.
        mFgViewModel.initJsCallBack()
        // Holds this fragment as the IHandler target for the timeout message.
        weakHandler = WeakHandler(this)
        RaltaraLogUtils.longLog(getTAG(), "webView session:$session")
        RaltaraLogUtils.longLog(getTAG(), "webView sessionJson:$sessionJson")

    }

    private var isHaveInPay = false; //是否拉起了支付页面

    /**
     * Configures the web widget in a fixed chain: error config, common JS callback, an optional JS
     * interface, then webViewCallback. Only after that does it load url, so every callback is in
     * place before the first page event.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.cwvWebview.setNetErrorConfig(NetErrorConfig.DEFAULT_BUTTON)
            .setCommonJSCallback(mFgViewModel.jsCallBack).let {
                // QiyuJsInterface is exposed to page scripts as "jsInterface" only when the launch
                // URL contains CHARGE_QIYU_HOST.
                if (url.contains(CHARGE_QIYU_HOST)) {
                    RaltaraLogUtils.i(getTAG(), "QiyuJsInterface(): register")
                    it.addJavascriptInterface(QiyuJsInterface(), "jsInterface")
                } else {
                    RaltaraLogUtils.i(getTAG(), "QiyuJsInterface(): not register")
                    it
                }
            }
            .setWebViewCallback(webViewCallback).loadWebUrl(url)

        // rlLandBack is moved into flVideo during fullscreen. Tapping it restores the WebView,
        // notifies the page through customViewCallback, clears the container and forces portrait,
        // which onQuitFullScreen does not do.
        mViewBinding.rlLandBack.setOnClickListener {
            //退出全屏
            videoView?.let {
                mViewBinding.cwvWebview.visibility = View.VISIBLE
                videoView = null
                customViewCallback?.onCustomViewHidden()
                mViewBinding.flVideo.removeAllViews()
                mViewBinding.flVideo.visibility = View.GONE
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制竖屏
            }
        }
    }

    private val webViewCallback =
        object : WebViewCallbackImpl() {
            // Same teardown as the rlLandBack click, but the orientation is left unchanged; it
            // does nothing when no fullscreen view is shown.
            override fun onQuitFullScreen() {
                super.onQuitFullScreen()
                videoView?.let {
                    mViewBinding.cwvWebview.visibility = View.VISIBLE
                    videoView = null
                    customViewCallback?.onCustomViewHidden()
                    mViewBinding.flVideo.removeAllViews()
                    mViewBinding.flVideo.visibility = View.GONE
                }
            }

            // When a fullscreen view is already showing and a callback is given, the new request
            // is refused by hiding it at once, so only the first view is kept.
            override fun onSetFullScreen(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                super.onSetFullScreen(view, callback)

                if (videoView != null) {
                    callback?.let {
                        it.onCustomViewHidden()
                        return
                    }
                }

                videoView = view
                //将触发全屏时创建的视图添加到屏幕上
                mViewBinding.flVideo.removeAllViews()
                mViewBinding.flVideo.addView(videoView)
                mViewBinding.flVideo.addView(mViewBinding.rlLandBack)
                mViewBinding.flVideo.visibility = View.VISIBLE
                mViewBinding.flVideo.bringToFront()

                customViewCallback = callback
                mViewBinding.cwvWebview.visibility = View.GONE

                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //强制横屏
            }

            override fun onProgressChange(view: WebView?, curProgress: Int) {
                RaltaraLogUtils.i(getTAG(), "onProgressChanged:$curProgress")
                val webUrl = mViewBinding.cwvWebview.getWebUrl()
                if (webUrl.contains("www.wjx.top")) {
                    mViewBinding.cwvWebview.evaluateJavascript(
                        "document.getElementById(\"toptitle\").style.display = \"none\";" +
                                "document.getElementById(\"divAward\").style.display = \"none\";"
                    ) {
                        RaltaraLogUtils.i(getTAG(), "wjx evaluateJavascript:$it")
                    }
                } else if (isLaunchOrigin(webUrl)) {
                    mViewBinding.cwvWebview.evaluateJavascript(
                        session
                    ) {
                        RaltaraLogUtils.i(getTAG(), "onReceiveValue:$it")
                    }
                }
                fgWebCallback?.onProgressChange(curProgress)
                // History is cleared only when the lookup page loaded through qiyuOverride reaches
                // 100, so back cannot return to the result page.
                if (LOAD_WEB_SUCCESS == curProgress) {
                    if (isJsCallOpen) {
                        mViewBinding.cwvWebview.getWebView()?.clearHistory()
                        isJsCallOpen = false
                    }
                }
            }

            override fun onTitleChange(title: String?) {
                super.onTitleChange(title)
                RaltaraLogUtils.i(getTAG(), "webTitle:$title")
                title?.let { webTitle ->
                    fgWebCallback?.onTitleChange(webTitle)
                }
            }

            // Keeps the page's callback and opens a system picker for any content type. Returning
            // true means the page waits until onActivityResult answers with CODE_GALLERY_REQUEST.
            override fun onShowFileChooser(
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                RaltaraLogUtils.i(getTAG(), "onShowFileChooser")
                chooseFileCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                startActivityForResult(intent, CODE_GALLERY_REQUEST)
                return true
            }

            @SuppressLint("QueryPermissionsNeeded")
            override fun shouldOverrideUrlLoading(view: WebView?, loadUrl: String): Boolean {
                RaltaraLogUtils.i(getTAG(), "shouldOverrideUrlLoading ,loadUrl=$loadUrl")
                if (TextUtils.isEmpty(loadUrl)) return false
                if (loadUrl.contains(URL_CUSTOM_SERVICE_SYSTEM) || loadUrl.contains(
                        URL_TEST_CUSTOM_SERVICE_SYSTEM
                    )
                ) return true

                if (url.contains(QIYU_RECHARGE)) {
                    return qiyuOverride(view, loadUrl)
                }

                return try {
                    if (loadUrl.startsWith(ALI_URL) || loadUrl.startsWith(WEIXIN_URL) || loadUrl.startsWith(
                            TEL_URL
                        )
                    ) {
                        // Marks a payment before leaving the app, so onResume reloads payResultUrl
                        // or url on return; if no app handles the scheme, startActivity throws and
                        // the outer catch returns true.
                        RaltaraLogUtils.i(getTAG(), "wx ali pay shouldOverrideUrlLoading url：$loadUrl")
                        isHaveInPay = true
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl)))
                        return true
                    }

                    //WebView出现mailto:地址判断是否为邮件
                    if (loadUrl.startsWith("mailto:")) {
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_SENDTO,
                                    Uri.parse(loadUrl)
                                )
                            )
                        } catch (e: Exception) {
                            RaltaraLogUtils.e(getTAG(), "start send email error:" + e.message)
                            toast.show("没有邮箱")
                        }
                        return true
                    }

                    // Pages on ALI_PAY_DOMAIN_URL still load in the WebView; they only set the
                    // payment flag for onResume.
                    if (loadUrl.contains(ALI_PAY_DOMAIN_URL)) {
                        RaltaraLogUtils.i(getTAG(), "into ali pay page")
                        isHaveInPay = true
                    }

                    if (payResultUrl == loadUrl) {
                        RaltaraLogUtils.i(getTAG(), "shouldOverrideUrlLoading PAY_RESULT url：$loadUrl")
                        return true
                    }

                    return false
                } catch (e: Exception) {
                    RaltaraLogUtils.i(getTAG(), "shouldOverrideUrlLoading" + " error:" + e)
                    true
                }
            }
        }

    /**
     * A cancel or a null intent exits early for every request code. The picker then receives null,
     * which lets the page open it again, and a cancelled CODE_REQUEST_DOWNLOAD_PERMISSION or
     * CODE_REQUEST_ALI_PAY_PERMISSION result does not call appUpdate or aliPay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED || null == data) {
            //用户取消了选择文件或图片
            chooseFileCallback?.onReceiveValue(null)
            return
        }
        when (requestCode) {
            CODE_GALLERY_REQUEST, CODE_GALLERY -> {
                val imgUri = data.data
                RaltaraLogUtils.i(getTAG(), "imgUri:$imgUri")
                // A result without a Uri still answers the picker with null, so the page is never
                // left waiting.
                if (null != imgUri && null != chooseFileCallback) {
                    val uris = arrayOf(imgUri)
                    chooseFileCallback?.onReceiveValue(uris)
                } else {
                    chooseFileCallback?.onReceiveValue(null)
                }
            }

            CODE_REQUEST_DOWNLOAD_PERMISSION -> {
                mFgViewModel.appUpdate()
                return
            }

            // Retries the payment with the order remembered by aliPay; nothing happens if no order
            // was stored or the activity is gone.
            CODE_REQUEST_ALI_PAY_PERMISSION -> {
                orderInfo?.let { orderInfo ->
                    activity?.let {
                        mFgViewModel.aliPay(it, orderInfo)
                    }
                }
            }

            else -> {}
        }

    }

    // region 支付

    /**
     * 支付信息 后台回调结果
     */
    fun postPayInfoResult(
        internalOrderId: String,
        orderId: String,
        result: Int,
        resultMessage: String,
        paymentType: Int,
        payResultUrl: String,
    ) {
        // The notice is sent for every result; only result 0 loads the result page. The
        // payResultUrl parameter shadows the field of the same name, so the URL passed in is
        // loaded and the field keeps its value. Any other code is reported as a failure, with the
        // code converted to text.
        mFgViewModel.tradePaymentNotice(internalOrderId, orderId, result, resultMessage, paymentType)
        if (result == 0) {
            reloadUrl(payResultUrl)
        } else {
            mFgViewModel.reportingPayFailed(
                internalOrderId,
                orderId,
                result.toString(),
                resultMessage
            )
        }


    }

    /**
     * Used by switchType case 8; it runs appCall in the page with the result placed between single
     * quotes.
     */
    private fun loadPayResult(result: String) {
        RaltaraLogUtils.i(getTAG(), "payResult:$result")
        mViewBinding.cwvWebview.loadWebUrl("javascript:appCall('$result')")
    }

    // endregion

    private var orderInfo: String? = null
    /**
     * Remembers the order so that the CODE_REQUEST_ALI_PAY_PERMISSION result in onActivityResult
     * can retry the same payment.
     */
    private fun aliPay(orderInfo: String) {
        this.orderInfo = orderInfo
        activity?.let {
            mFgViewModel.aliPay(it, orderInfo)
        }
    }

    private fun wxPay(orderInfo: String) {
    }

    /**
     * 应用更新
     */
    private fun httpUpdate() {
        // Launched in lifecycleScope, so the update call is cancelled when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            mFgViewModel.appUpdate()
        }
    }

    private fun openCloudPlayback(contact: IDevice) {
        activity?.finish()
    }

    /**
     * Handles every navigation while the launch URL contains QIYU_RECHARGE, and each branch
     * returns true, so the WebView never loads on its own here. Allowed pages are loaded
     * explicitly with view.loadUrl, and only the "wx.tenpay" branch adds the Referer header.
     */
    private fun qiyuOverride(view: WebView?, url: String): Boolean {
        val extraHeaders = HashMap<String, String>()
        extraHeaders["Referer"] = "http://china-m2m.com"
        return when {
            url.contains("wx.tenpay") -> {
                view?.loadUrl(url, extraHeaders)
                return true
            }

            // Switches the launch URL to the lookup page and sets isJsCallOpen, so once that page
            // reaches 100% the history is cleared and back-related comparisons use the new url.
            url == CHARGE_RESULT_URL -> {
                this.url = "https://card.qiyu-m2m.com/weixin/card/lookup"
                isJsCallOpen = true
                reloadUrl(this.url)
                return true
            }

            url.startsWith("weixin://wap/pay?") -> {//微信支付
                RaltaraLogUtils.i(getTAG(), "wx.wap/pay:$url")
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                    RaltaraLogUtils.e(getTAG(), "wechat not install")
                    e.printStackTrace()
                }
                true
            }

            url.startsWith("alipays:") || url.startsWith("alipay") -> {//支付宝
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (ex: Exception) {
                    // Shown when no installed app handles the scheme; the positive button opens
                    // the download page in an external viewer.
                    AlertDialog.Builder(activity)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装") { _, _ ->
                            val alipayUrl = Uri.parse("https://d.alipay.com")
                            startActivity(Intent("android.intent.action.VIEW", alipayUrl))
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
                true
            }

            url.startsWith("http") || url.startsWith("https") -> {
                if (url.contains("h5.m.taobao.com")) {
                    //暂时不处理此链接
                    return true
                }

                // URLs containing these host fragments open in an external app or browser; every
                // other http URL is loaded in the same WebView.
                if (url.contains("rnr.10646.") || url.contains("chinamobile.com")
                    || url.contains("smz.cmcc-cs") || url.contains("cq.10086.cn")
                    || url.contains("iot.189.cn")
                ) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } else {
                    view?.loadUrl(url)
                }
                true
            }

            else -> {
                true
            }
        }
    }

    /**
     * 添加WebView Callback
     */
    fun addCallback(fgWebCallback: WebViewCallback) {
        this.fgWebCallback = fgWebCallback
    }

    interface WebViewCallback {
        /**
         * 页面加载进度变化的回调
         *
         * @param progress 进度
         */
        fun onProgressChange(progress: Int)

        /**
         * 页面加载标题的回调
         *
         * @param title 标题
         */
        fun onTitleChange(title: String)

        /**
         * 方向变化通知
         *
         * @param landScape 是否是横屏
         */
        fun onOrientationChange(landScape: Boolean, videoView: View)

        /**
         * 加载广告
         */
        fun loadRewardAd()

        //是否显示图标
        fun showIcon(iconType: Int)

        //取消直播按钮
        fun visibleCancelLive()

        /**
         * 通知自定义导航条状态改变
         *
         * @param customTitleBar titleBar
         */
        fun notifyCustomTitleBar(customTitleBar: CustomTitleBar)

        /**
         * 通知自定义导航条ICON变化
         *
         * @param customTitlebarIcon ICON
         */
        fun notifyTitleBarIcon(customTitlebarIcon: CustomTitlebarIcon)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {

            }

            Configuration.ORIENTATION_LANDSCAPE -> {

            }
        }
    }

    /**
     * After a payment was started, returning to the fragment reloads payResultUrl if the page
     * reported one, otherwise the launch url, and then clears the flag so it happens once. Every
     * resume also resumes the WebView and sends a "reload" event to appCallJS.
     */
    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(getTAG(), "onResume isHaveInPay:$isHaveInPay payResultUrl:$payResultUrl")
        if (isHaveInPay) {
            if (payResultUrl.isNotEmpty()) {
                reloadUrl(payResultUrl)
            } else {
                reloadUrl(url)
            }
            isHaveInPay = false
        }

        mViewBinding.cwvWebview.getWebView()?.onResume()

        val data = GsonUtils.entity2Json(AppCallJsData("reload", null))!!
        appCallJs("appCallJS", data)
        mSoftInputAssist?.onResume()
    }

    /**
     * Pausing the WebView stops its page timers and media while the fragment is in the background.
     */
    override fun onPause() {
        super.onPause()
        mViewBinding.cwvWebview.getWebView()?.onPause()
        mSoftInputAssist?.onPause()
    }

    private fun refreshDeviceList() {
        // Runs on the IO dispatcher because refreshDevice may block; the job is tied to
        // lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            familyApi.refreshDevice()
        }
    }

    private fun reloadUrl(url: String) {
        RaltaraLogUtils.i(getTAG(), "reloadUrl：$url")
        mViewBinding.cwvWebview.loadWebUrl(url)
    }

    private fun loadPermission() {
    }

    /**
     * Registers the view model observers with this fragment as lifecycle owner; each observer
     * casts map values to fixed types, so a missing key or a wrong type throws.
     */
    override fun initLiveData(viewModel: WebViewModel, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        //内容填充
        mFgViewModel.oneParamEvent.observe(this) { params: Map<String, Any> ->
            val type = params["param_type"] as Int
            switchType(type, params)
        }

        mFgViewModel.appUpdateEvent.observe(this) {
            // httpUpdate runs only when the emitted value is null; any non-null value is ignored.
            it ?: httpUpdate()
        }

        mFgViewModel.shareEvent.observe(this) {
            val shareUrl = it["share_url"] as String
            val shareTitle = it["share_title"] as String
            val shareMessage = it["share_message"] as String
            shareLink(shareMessage, shareTitle, shareUrl)
        }

        // Sets isHaveInPay before dispatch, so onResume reloads after the payment app returns;
        // "Ali" and "WX" are the only pay_way values acted on.
        mFgViewModel.payEvent.observe(this) {
            val payWay = it["pay_way"] as String
            val payData = it["pay_data"] as String
            isHaveInPay = true
            if (payWay == "Ali") {
                aliPay(payData)
            } else if (payWay == "WX") {
                wxPay(payData)
            }
        }

        mFgViewModel.openWXProgramEvent.observe(this) {
            val miniProgramType = it["mini_Program_Type"] as Int
            val userName = it["user_name"] as String
            val path = it["path"] as String
            val extMsg = it["extMsg"] as String

            if (activity != null) {
                ActivityUtils.isActivityUsable(activity)
            }

        }

        mFgViewModel.requestSessionEvent.observe(this) {
            // Session JSON is sent only while the current page has the launch URL's host, so pages
            // on other hosts that emit this event get nothing.
            if (isLaunchOrigin(mViewBinding.cwvWebview.getWebUrl())) {
                appCallJs(APP_CALL_JS_FUNCTION_NAME, sessionJson)
            } else {
                RaltaraLogUtils.i(getTAG(), "requestSession ignored for page outside launch host")
            }
        }

        mFgViewModel.loadAdEvent.observe(this) {
            fgWebCallback?.loadRewardAd()
        }

        mFgViewModel.openWebViewEvent.observe(this) {
            val deviceId = it["deviceId"]
            RaltaraLogUtils.i(getTAG(), "openWebViewEvent deviceId:$deviceId")
            openWebView(
                deviceId,
                it["codeType"],
                it["exChangeCode"],
                it["openType"]
            )
        }

        //查询短信卡绑定状态
        mFgViewModel.queryCardEvent.observe(this) {
        }

        // 是否已关注公众号
        mFgViewModel.fellowWechatOfficialAccountEvent.observe(this) {
            if (it == true) {
                ActivityUtils.isActivityUsable(activity)
            }
        }

        mFgViewModel.showIconEvent.observe(this) {
            fgWebCallback?.showIcon(it)
        }

        // The casts require deviceId as String, isReNew as Boolean and endTime as Long, or they
        // throw; the device list is then refreshed in the background.
        mFgViewModel.cloudChangedLD.observe(this) {
            val deviceId = it["deviceId"] as String
            val isReNew = it["isReNew"] as Boolean
            val endTime = it["endTime"] as Long

            refreshDeviceList()
        }

        mFgViewModel.customTitleBarLD.observe(this) {
            fgWebCallback?.notifyCustomTitleBar(it)
        }

        mFgViewModel.customTitleBarIconLD.observe(this) {
            fgWebCallback?.notifyTitleBarIcon(it)
        }

        //用户在原生微信或支付宝支付结束后 然后点击返回 回到立即支付页面
        mFgViewModel.weChatAliPayResultLD.observe(this) {
            // Null values are skipped, so the last reported result URL is kept.
            if (it != null) {
                payResultUrl = it
            }
        }

        // The type comes from valueOf("BILLING"), so the BILLING branch runs and the result comes
        // back through postPayInfoResult. The PAY branch is the only place that sets mPayInfo,
        // which handleGooglePayResult requires.
        mFgViewModel.googlePayLiveData?.observe(this) {

            if (it == null) return@observe
            val activity = activity ?: return@observe
            val function: (String, String, Int, String, Int, String) -> Unit = this::postPayInfoResult
            if (googlePayApi.isPresent) {
                val api = googlePayApi.get()
                when (GooglePayType.valueOf("BILLING")) {
                    GooglePayType.PAY -> {
                        mPayInfo = it
                        api.startGooglePay(activity, it, 1001)
                    }

                    GooglePayType.BILLING -> {
                        api.startGoogleBilling(activity, it, function)
                    }

                    else -> {
                        RaltaraLogUtils.e(getTAG(), "GooglePayType is not support")
                    }
                }
            } else {
                RaltaraLogUtils.i(getTAG(), "The current channel does not support Google Pay")
            }
        }
    }

    private fun showDialog(json: JSONObject) {
    }

    private fun openWebView(deviceId: String?, codeType: String?, exchangeCode: String?, openType: String?) {
    }

    /**
     * Releases the WebView and the soft input helper after the base cleanup; when a payment had
     * been started, loadPermission runs first.
     */
    @SuppressLint("JavascriptInterface")
    override fun onDestroy() {
        super.onDestroy()
        if (isHaveInPay) {
            RaltaraLogUtils.i(getTAG(), "load vas permission")
            loadPermission()
        }
        mViewBinding.cwvWebview.releaseWebView()
        mSoftInputAssist?.onDestroy()
    }

    /**
     * Always returns true, so the back press is consumed here and the real decision is made
     * asynchronously. The page is asked through appCallJSWithReturn with closeWeb, and only a
     * parsed reply with content.close false keeps the page open. A reply that parses to null,
     * including after the timeout, closes as if allowed.
     */
    fun handleBackView(): Boolean {
        val closeWebJson = GsonUtils.entity2Json(AppCallJsData("closeWeb", CloseWebParam(0)))
        appCallJSWithReturn(closeWebJson) { json ->
            val jsReturnValue = JSONUtils.JsonToEntity(
                json, CloseJSReturnValue::class.java
            )
            if (jsReturnValue != null) {
                if (jsReturnValue.content.close) {
                    clickBackClose()
                } else {
                    RaltaraLogUtils.i(getTAG(), "js set can not close")
                }
            } else {
                clickBackClose()
            }

        }
        return true
    }

    /**
     * Chooses between three outcomes. If the page shows the payment result (it equals
     * payResultUrl, or its URL contains both "4g" and "payresult"), the launch url is reloaded.
     * Otherwise the WebView goes back, unless it cannot go back or needGoBack reports the launch
     * or cloud privilege page; in that case the keyboard is hidden and the activity finishes.
     */
    private fun clickBackClose() {
        val cwvWebview = mViewBinding.cwvWebview
        val webUrl = mViewBinding.cwvWebview.getWebUrl()
        RaltaraLogUtils.i(getTAG(), "currentWebUrl:$webUrl\n,payResultUrl:$payResultUrl")
        RaltaraLogUtils.i(getTAG(), "isFirstLoadUrl:${needGoBack(webUrl)}，“goOnUrl:" + url)
        if (payResultUrl.isNotEmpty() && (payResultUrl == webUrl || (webUrl.contains("4g") && webUrl.contains(
                "payresult"
            )))
        ) {
            reloadUrl(url)
        } else {
            if (mViewBinding.cwvWebview.canGoBack() && !needGoBack(webUrl)) {
                RaltaraLogUtils.i(getTAG(), "webView goBack")
                mViewBinding.cwvWebview.goBack()
            } else {
                hideAllInputMethod()
                activity?.finish()
            }
        }
    }

    /**
     * Compares only hosts, case-insensitively, when the launch URL has one, so http and https
     * pages on the same host (any port) both match. A launch URL without a host (for example a
     * file URL) matches only hostless pages with the same scheme. A null or empty page URL never
     * matches.
     */
    private fun isLaunchOrigin(pageUrl: String?): Boolean {
        if (pageUrl.isNullOrEmpty()) return false
        val base = Uri.parse(url)
        val page = Uri.parse(pageUrl)
        val baseHost = base.host
        return if (baseHost.isNullOrEmpty()) {
            page.host.isNullOrEmpty() && base.scheme.equals(page.scheme, ignoreCase = true)
        } else {
            baseHost.equals(page.host, ignoreCase = true)
        }
    }

    /**
     * True when the current page is the cloud privilege page or the launch url; clickBackClose
     * then finishes instead of going back.
     */
    private fun needGoBack(webUrl: String): Boolean {
        RaltaraLogUtils.i(getTAG(), GwStringUtils.formatStr("indexPage webUrl: %s", webUrl))
        return websiteApi.getCloudPrivilegeUrl() == webUrl || url == webUrl
    }

    /**
     * 调用前端JS方法
     */
    fun appCallJs(functionName: String, data: String) {
        RaltaraLogUtils.longLog(getTAG(), "appCallJs(functionName, data), functionName = $functionName, data = $data")
        mViewBinding.cwvWebview.evaluateJavascript(
            "$functionName('$data')"
        ) {
            RaltaraLogUtils.i(getTAG(), "appCallJs(functionName = $functionName, data), receive value: $it")
        }
    }

    /**
     * Arms the 2000 ms timeout first and then evaluates the call; a reply from the page removes
     * the timeout message and passes the value to backListener. A null data is appended as the
     * text null.
     */
    fun appCallJSWithReturn(data: String?, backListener: (String?) -> Unit) {
        RaltaraLogUtils.i(getTAG(), "appCallJSWithReturn functionName:${APP_CALL_JS_WITH_RETURN_FUNCTION_NAME},data:${data}")
        val message = weakHandler?.obtainMessage()
        message?.what = MSG_APP_CALL_JS_RETURN_TIMEOUT
        message?.obj = backListener
        if (message != null) {
            weakHandler?.sendMessageDelayed(message, 2000)
        }

        mViewBinding.cwvWebview.evaluateJavascript(
            buildString {
                append(APP_CALL_JS_WITH_RETURN_FUNCTION_NAME)
                append("('")
                append(data)
                append("')")
            }
        ) {
            RaltaraLogUtils.i(getTAG(), "appCallJSWithReturn, receive value: $it")
            weakHandler?.removeMessages(MSG_APP_CALL_JS_RETURN_TIMEOUT)
            backListener(it)
        }
    }

    /**
     * Both the result intent and the mPayInfo stored by the PAY branch are needed; if either is
     * missing the result is dropped silently.
     */
    fun handleGooglePayResult(resultCode: Int, data: Intent?) {
        if (data == null) return
        val mPayInfo = mPayInfo ?: return
        if (googlePayApi.isPresent) {
            googlePayApi.get().getGooglePayResult(resultCode, data, mPayInfo, this::postPayInfoResult)
        }
    }

    /**
     * 跳去淘宝
     *
     * @param url
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun gotoShop(url: String) {
        try {
            val result = url.replace("https://", "taobao://")
            val api = Intent()
            api.action = Intent.ACTION_VIEW
            val uri = Uri.parse(result)
            api.data = uri
            startActivity(api)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * 打开第三方浏览器
     */
    private fun openView(url: String) {
        // Hands the URL to whichever external app handles ACTION_VIEW for it.
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        startActivity(intent)
    }

    /**
     * Only the URL is shared, as plain text; the title becomes the chooser's heading.
     */
    private fun shareLink(msg: String, title: String, url: String) {
        lifecycleScope.launch {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.type = "text/plain"
            // 设置分享列表的标题
            startActivity(Intent.createChooser(intent, title))
        }
    }

    /**
     * "param_name" holds a String for most types and a JSONObject for type 6. For example, type 7
     * with "pay" marks a payment for onResume, "live" tells the host to show the cancel control,
     * and type 8 hands its value to loadPayResult. Type values outside 0 to 8 are ignored.
     */
    private fun switchType(type: Int, params: Map<String, Any>) {
        when (type) {
            0 -> {
                val url = params["param_name"] as String
                if (activity != null) {
                    // Opens the URL in a new web view fragment through the router rather than in
                    // this WebView; this happens only while attached to an activity.
                    mFgViewModel.pageJumpData.postValue(
                        PageJumpData(
                            TheRouter.build("jalvovel://web_view/fragment_webview").with(mapOf("url" to url))
                        )
                    )
                }
            }

            1 -> {
                val url = params["param_name"] as String
                openView(url)
            }

            2 -> {
                val url = params["param_name"] as String
            }

            3 -> {
                val deviceId = params["param_name"] as String
                // 跳转云播放
                pluginApi.startPlaybackActivity(deviceId, "");
            }

            4 -> {
                val url = params["param_name"] as String
                if ("success" == url) {
                    loadPermission()
                }
            }

            5 -> {
                val url = params["param_name"] as String
            }

            6 -> {
                val joSn = params["param_name"] as JSONObject
                showDialog(joSn)
            }

            7 -> {
                val url = params["param_name"] as String
                if ("pay" == url) {
                    isHaveInPay = true
                } else if ("live" == url) {
                    fgWebCallback?.visibleCancelLive()
                }
            }

            8 -> {
                val url = params["param_name"] as String
                loadPayResult(url)
            }


        }
    }


    /**
     * 隐藏软键盘
     */
    fun hideAllInputMethod() {
        RaltaraLogUtils.i(getTAG(), "hideAllInputMethod")
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(mViewBinding.cwvWebview.windowToken, 0);
    }

    inner class QiyuJsInterface {
        @JavascriptInterface
        fun tokenTnvalid() {
        }

        @JavascriptInterface
        fun GetToken(): String? {
            return null
        }
    }
}
