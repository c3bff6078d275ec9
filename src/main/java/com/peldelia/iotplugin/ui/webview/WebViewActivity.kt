/*
 * Hosts a web page inside the plugin and links it to native device state. The companion starters
 * either hand the URL to the host app or start this activity with title, URL, orientation, source
 * and tab extras. onCreate stores the URL as currentPageUrl, sets up the WebView clients, and
 * loads the page only when the host flag is set or the whitelist accepts the URL. The page calls
 * back through WebJSInterface, and the activity answers by evaluating JavaScript: session
 * parameters, AI model download progress, online status and click events. Back handling, invoice
 * redirects and reloads all compare against currentPageUrl.
 */
package com.peldelia.iotplugin.ui.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.fastjson.JSON
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.gw.lib_plugin_service.entity.PageExtraInfo
import com.gw.lib_plugin_service.entity.PageParam
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.GlideApp
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityWebViewBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.playback.service.CloudServiceSetActivity
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.visitlog.VisitLogManager

import java.util.Locale

/**
 * Open, so a subclass can override changeProgress, onLoadedError and onLoadedUI. It is also the
 * click listener for the back icon registered in initView.
 */
open class WebViewActivity : BasicActivity<XtPluginActivityWebViewBinding>(), View.OnClickListener {

    companion object {

        private const val TAG = "WebViewActivity"
        /**
         * Extras key for the tab number, which is passed to PtHttpTools when the H5 request
         * parameters are built.
         */
        const val WEB_TAB = "WEB_TAB"
        /**
         * These companion fields are shared by every instance. onPageStarted increments the count
         * and stamps the start time, and onPageFinished stamps the end time and logs the
         * difference. For example, a start of 1000 and an end of 1350 logs 350ms. Overlapping
         * loads overwrite each other's timestamps.
         */
        var recordCount: Long = 0L
        var recordStartUrlTime = 0L
        var recordEndUrlTime = 0L

        /**
         * Extras key for the entry source. The stored code is later sent to the page as sourceId,
         * and as entry_source in the progress-time injection.
         */
        const val SOURCE_ID = "SOURCE_ID"
        const val SOURCE_NPS = -1
        const val SOURCE_NOTICE = 1
        const val SOURCE_NOTICE_ACTIVITY = 2
        const val SOURCE_MAIN_OPTION = 5

        const val SOURCE_PLAY_BACK = 8
        const val SOURCE_PLAY_SET = 6
        const val SOURCE_PLAY_BACK_GO_OPEN = 7
        const val SOURCE_PLAY_ABOUT = -1
        const val SOURCE_PLAY_OTHER = -1
        const val SOURCE_PLAY_BACK_GO_SEE = 9
        const val SOURCE_PLAY_BACK_LOCAL_GO_SEE = 10
        const val SOURCE_CLOUD_SERVER_BE_EXPIRE = 11
        const val SOURCE_CLOUD_SERVER_EXPIRE = 12
        const val SOURCE_PLAY_BACK_LOCAL_GO_OPEN = 13
        const val SOURCE_PLAY_CLOUD_SERVER_OPEN = 14
        const val SOURCE_PLAY_4G_OPEN = 15
        const val SOURCE_4G_OPEN = 16
        const val SOURCE_DYNAMIC_RECORDING = 17
        const val SOURCE_FULL_RECORDING = 18
        const val FOUR_G_NO_OPEN_CLOUD_SERVER = 19
        const val FOUR_G_CLOUD_SERVER_EXPIRE = 20
        const val FOUR_G_EXPIRE = 21
        const val MONITOR_CLOUD_SOON_EXPIRE = 3 //  云服务即将到期
        const val MONITOR_CLOUD_EXPIRE = 4 //  云服务已过期
        const val MONITOR_FOUR_G_SOON_EXPIRE = 22
        const val MONITOR_FOUR_G_EXPIRE = 23

        const val SOURCE_WEAK_NET_TIPS_TYPE_WIFI = 201 //  wifi弱网提示
        const val SOURCE_WEAK_NET_TIPS_TYPE_4G = 202 //  4G弱网提示


        //  H5参数
        const val WEB_TAG_CLOUD_SERVICE = 2
        /**
         * Opens a web page. In host mode it delegates to the host app and returns; otherwise it
         * starts this activity with the bundle that onCreate reads back. The defaults are tab 1
         * and portrait.
         */
        fun startActivity(
            context: Context,
            title: String,
            url: String,
            source: Int,
            tab: Int = 1,
            orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ) {
            // In host mode the host receives only the device id, the current product id and the
            // cloud URL type derived from url. The title, source, tab and orientation are not
            // forwarded, and both result callbacks ignore the outcome.
            if (PluginAppObj.hostJalvoVel()) {
                val mIService = PluginServiceMgr.getHostService()
                mIService?.openHostPage(
                    PageParam(
                        "page_web",
                        DeviceInfoCache.deviceId,
                        PageExtraInfo(
                            BasicCls.getCurrentProductID("WebViewActivity"),
                            BasicTools.getCloudUrlType(url)
                        )
                    ),
                    object : IResultCallback {
                        override fun onSuccess(code: Int, responseInfo: String?) {

                        }

                        override fun onFailed(code: Int, errorMsg: String?) {}
                    })

                return
            }
            val intent = Intent(context, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("web_url", url)
            bundle.putInt("orientation", orientation)
            bundle.putInt(SOURCE_ID, source)
            bundle.putInt(WEB_TAB, tab)
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Builds the same bundle as the non-host branch of startActivity, but never checks the
         * host flag, so this activity always opens.
         */
        fun startActivityWithHostSession(
            context: Context,
            title: String,
            url: String,
            source: Int,
            tab: Int = 1,
            orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("web_url", url)
            bundle.putInt("orientation", orientation)
            bundle.putInt(SOURCE_ID, source)
            bundle.putInt(WEB_TAB, tab)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Main-looper handler. Its posted task is the delayed invoice redirect, and onDestroy removes
     * anything still pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Start URL from the intent. It is set once in onCreate; reloadUrl and WebView navigation do
     * not change it, so back handling and title checks always compare against the first page.
     */
    private var currentPageUrl: String? = null
    private var sourceId: Int = 0
    private var webTab: Int = 1
    private var isBack = false
    /**
     * Created lazily by putH5Title. It keeps the first title seen for a URL key.
     */
    private var h5TitleList: HashMap<String, String>? = null
    /**
     * Bridge object that the page reaches as "nativeObj". It also holds a pending reload request
     * that onResume consumes.
     */
    private var webJSInterface: WebJSInterface? = null
    /**
     * Set by the page through skipInvoice. While it is empty, gotoInvoiceRecord falls back to the
     * invoice management page of the current server.
     */
    private var invoiceUrl: String? = ""

    //  打开url类型。1代表需要重新加载
    private var currentPageUrlType = -1

    // H5 页面按钮样式，-1 为隐藏
    private var mIconType: Int? = null

    override fun changeStatusBarStatus() {
        // Applies the white statusBarColor through the base class helper.
        setStatusBarColor(statusBarColor, false, true)
    }

    override val statusBarColor: Int get() {
        return resources.getColor(R.color.c_ffffff)
    }

    override val isStatusBarDark: Boolean get() {
        // Dark status bar icons are requested only outside night mode, to contrast with the white
        // bar.
        return !BasicCls.currentNightModel()
    }

    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T> {
        // Unchecked cast: the class returned is WebViewCmd whatever T is.
        return WebViewCmd::class.java as Class<T>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent?.extras
        val url = bundle?.getString("web_url", "")
        val title = bundle?.getString("title")
        // Bundle.getInt returns 0 when the key is missing, and 0 is SCREEN_ORIENTATION_LANDSCAPE.
        // The fallback below only applies when there are no extras at all, so either path lands on
        // landscape unless an orientation was passed.
        val orientation = bundle?.getInt("orientation")
        sourceId = bundle?.getInt(SOURCE_ID, 0) ?: 0
        webTab = bundle?.getInt(WEB_TAB, 1) ?: 1
        RaltaraLogUtils.i(
            TAG,
            "url : " + url + " title : " + title + " orientation:" + orientation + " sourceId " + sourceId
        )
        requestedOrientation = orientation ?: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        viewBinding.tvTitle.text = title
        currentPageUrl = url
        // initView loads the page, so currentPageUrl must be assigned before it. The source
        // subtype is recorded afterwards from the same URL.
        initEvent()
        initView()
        recordIntentBackSourceSubtype()
    }

    private fun initEvent() {
        // Once the page has set an icon type through showIcon(type, url), the click is forwarded
        // to the page unless the type is -1. Before that, dual devices forward the click and other
        // devices open the cloud service settings.
        viewBinding.idIvSetting.setOnClickListener {
            if (mIconType != null) {
                if (mIconType == null || mIconType != -1) {
                    dualSettingClick()
                }
                return@setOnClickListener
            }
            if (BasicCls.isDualDevice()) {
                dualSettingClick()
            } else {
                CloudServiceSetActivity.startActivity(this)
            }
        }
        viewBinding.txReload.setOnClickListener {
            // The reload prompt always goes back to the start URL, not to the page that failed.
            reloadUrl(currentPageUrl ?: "")
        }
    }

    private fun initView() {
        viewBinding.idIvBack.setOnClickListener(this)
        initWebView()
    }

    private fun initWebView() {
        // The clients and settings are attached before the bridge is built and the first URL is
        // loaded, so the first page's events already pass through them.
        initWebViewClient()
        initWebChromeClient()
        initWebSettings()
        webJSInterface = WebJSInterface(this, object : WebJSCallBackImpl() {

            // The setting icon is shown only when the page reports its home page and the cached
            // device owner flag is set; null counts as not home.
            override fun changeSettingStatus(isHomePage: Boolean?) {
                super.changeSettingStatus(isHomePage)
                if (isHomePage == true && DeviceInfoCache.isOwner) {
                    viewBinding.idIvSetting.visibility = View.VISIBLE
                } else {
                    viewBinding.idIvSetting.visibility = View.GONE
                }
            }

            override fun skipCloudRecord() {
                super.skipCloudRecord()
                CloudServiceSetActivity.startActivity(this@WebViewActivity)
            }

            // Stores the task id the page asks about, then reports it. Passing true forces the
            // reported progress to 0; the status still comes from the model info.
            override fun getAiDownloadProgress(taskId: Int) {
                RaltaraLogUtils.i(TAG, "getAiDownloadProgress: $taskId")
                DeviceInfoCache.aiModelDownloadTaskId = taskId
                updateAiModelDownloadProgress(DeviceManager.getModelInfo(), true)
            }

            override fun getDeviceOnlineStatus() {
                // Falls back to 1 when the model info or its online value is missing.
                aiEquipmentOfflineFun(DeviceManager.getModelInfo()?.readOnly?.online?.value ?: 1)
            }

            // Builds the same install flags and source as the progress injection, but without
            // entry_source. It wraps them as a "sessionStorage" message with the AI download info
            // added, and passes the JSON text to appCallJS as a single-quoted string argument.
            override fun requestNewSessionStorage() {
                super.requestNewSessionStorage()
                val map = HashMap<String, Any>()
                val paramsMap = HashMap<String, Any>()
                paramsMap["isAliPayAppInstalled"] = if (BasicTools.isAliPayInstalled()) 1 else 0
                paramsMap["isWXAppInstalled"] = if (BasicTools.isWeiXinInstall()) 1 else 0
                paramsMap["chinaPurchaseSupport"] = 1
                paramsMap["sourceId"] = sourceId
                val paramMap = if (BasicCls.is4GDevice()) {
                    PtHttpTools.get4GH5RequestParam(paramsMap, webTab)
                } else {
                    PtHttpTools.getH5RequestParam(paramsMap, webTab)
                }
                map["mesgType"] = "sessionStorage"
                map["mesgContent"] = paramMap
                addAiModelDownloadInfo(map)
                val param = JSON.toJSON(map)
                RaltaraLogUtils.d(TAG, "session inject $param")
                val sessionJs = "appCallJS('${param}')";
                RaltaraLogUtils.d(TAG, "appCallJS js $sessionJs")
                viewBinding.webView.evaluateJavascript(sessionJs) {
                    RaltaraLogUtils.i(TAG, "evaluateJavascript value $it")
                }
            }

            // Shares only when both values are present. The URL becomes the shared text and the
            // title labels the chooser.
            override fun share(url: String?, title: String?) {
                super.share(url, title)
                RaltaraLogUtils.i(TAG, "share: url=$url, title=$title")
                if (null != url && null != title) {
                    val sendIntent = Intent()
                    sendIntent.apply {
                        action = Intent.ACTION_SEND
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, url)
                    }
                    startActivity(Intent.createChooser(sendIntent, title))
                }
            }

            // Goes through the companion starter, so in host mode the host app opens the page
            // instead, with source -1 and portrait.
            override fun openWebView(url: String?) {
                super.openWebView(url)
                url?.let {
                    startActivity(
                        this@WebViewActivity,
                        getString(R.string.help_and_feedback), url,
                        -1, 1,
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    )
                }
            }

            // Re-runs initLoadUrl, which checks the whitelist again and re-registers both
            // JavaScript interfaces before loading currentPageUrl.
            override fun reload() {
                super.reload()
                initLoadUrl()
            }

            // Asks the monitor command to open playback with OPEN_GUIDE set. Nothing happens if
            // the factory has no such command.
            override fun jumpCloudVideo() {
                super.jumpCloudVideo()
                val bundle = Bundle().apply {
                    putBoolean("OPEN_GUIDE", true)
                }
                val monitorCmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
                monitorCmd?.skipSkipOperation(PlaybackActivity::class.java, bundle)
            }

            // Visibility depends only on the device type, and mIconType is left untouched, so the
            // setting click keeps its earlier behaviour.
            override fun showIcon() {
                super.showIcon()
                if (BasicCls.isDualDevice()) {
                    viewBinding.idIvSetting.visibility = View.VISIBLE
                } else {
                    viewBinding.idIvSetting.visibility = View.GONE
                }
            }

            // Type -1 hides the icon and restores the default image. Any other type shows it and,
            // when an icon URL is given, loads it with the default image as placeholder and error
            // image. An empty URL keeps the current image.
            override fun showIcon(iconType: Int, iconUrl: String?) {
                super.showIcon(iconType, iconUrl)
                mIconType = iconType

                if (iconType == -1) {
                    viewBinding.idIvSetting.visibility = View.GONE
                    viewBinding.idIvSetting.setImageResource(R.drawable.ic_cloud_set)
                    return
                }
                viewBinding.idIvSetting.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(iconUrl)) {
                    GlideApp.with(viewBinding.idIvSetting).load(iconUrl)
                        .placeholder(R.drawable.ic_cloud_set).error(R.drawable.ic_cloud_set)
                        .into(viewBinding.idIvSetting)
                }
            }

            override fun skipInvoice(shareUrl: String?) {
                super.skipInvoice(shareUrl)
                // Only stored here; it is used later when the invoice status page triggers
                // gotoInvoiceRecord.
                invoiceUrl = shareUrl
                RaltaraLogUtils.i(TAG, "invoiceUrl : $invoiceUrl")
            }

            override fun close() {
                super.close()
                finish()
            }
        })
        // Clearing the history before the first load means the back stack starts at
        // currentPageUrl.
        viewBinding.webView.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        viewBinding.webView.webView?.clearHistory()
        initLoadUrl()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        // forceDark exists only from API 29. Turning it off keeps the page's own colours in night
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val settings: WebSettings? = viewBinding.webView.webView?.settings
            settings?.forceDark = WebSettings.FORCE_DARK_OFF
        }
    }

    /**
     * Loads currentPageUrl through the wrapper, which registers "nativeObj" and "jsInterface" on
     * the page. Outside host mode, a URL not on the whitelist goes straight to the error UI, and
     * so does a null URL, which is checked as an empty string.
     */
    private fun initLoadUrl() {
        if (!PluginAppObj.hostJalvoVel() && !IotConstants.isContainAtWhiteList(
                currentPageUrl ?: ""
            )
        ) {
            onLoadedError()
            return
        }
        viewBinding.webView.setCurWebUrl(currentPageUrl)

            .addJavascriptInterface(webJSInterface, "nativeObj")
            .addJavascriptInterface(UnKnowJsInterface(), "jsInterface")
            .startCallback(object : WebViewCallback() {

                // Load errors reported by the wrapper show the same error UI as the WebViewClient
                // errors.
                override fun onError(errorCode: Int, description: String?, failingUrl: String?) {
                    onLoadedError()
                }
            })
    }

    private fun initWebViewClient() {
        // Uses the wrapper's default net-error button and maps its video full-screen events to
        // setFullScreen and quitFullScreen.
        viewBinding.webView.setNetErrorConfig(CommWebView.NetErrorConfig.DEFAULT_BUTTON)
        viewBinding.webView.setOnVedioFullScreenListener(object :
            CommWebView.OnVedioFullScreenListener {
            override fun onSetFullScreen() {
                setFullScreen()
            }

            override fun onQuitFullScreen() {
                quitFullScreen()
            }
        })
        viewBinding.webView.webView?.webViewClient = object : WebViewClient() {

            // Each page start increments the shared counter used in the timing logs and switches
            // to the loading UI.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                recordStartUrlTime = System.currentTimeMillis()
                RaltaraLogUtils.i(
                    logTag,
                    "cloud service record ${++recordCount} start load $url：$recordStartUrlTime"
                )
                RaltaraLogUtils.d(TAG, "webView start:$url")
                onLoadedUI()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                recordEndUrlTime = System.currentTimeMillis()
                RaltaraLogUtils.i(
                    logTag,
                    "cloud service record $recordCount end load $url：$recordEndUrlTime"
                )
                RaltaraLogUtils.i(
                    logTag,
                    "cloud service record $recordCount $url load time：${recordEndUrlTime - recordStartUrlTime}ms"
                )
                RaltaraLogUtils.d(TAG, "webView onPageFinished:$url")
                // The title is read from the WebView after loading; changeTitle filters out
                // URL-like titles.
                changeTitle(view?.title ?: "")
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                RaltaraLogUtils.e(
                    TAG,
                    "webView onReceivedError:$errorCode,failingUrl:$failingUrl"
                )
                // Errors reported through this overload show the error UI. HTTP error responses
                // below are only logged.
                onLoadedError()
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                RaltaraLogUtils.e(
                    TAG,
                    "webView onReceivedHttpError:$errorResponse,request:${request}"
                )
            }

            // Returns false for empty URLs and for allowed http pages, so the WebView loads them
            // itself. Returns true when a payment scheme was handed to another app, when a toast
            // was shown, or when the URL was blocked.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                loadUrl: String?
            ): Boolean {
                RaltaraLogUtils.d(TAG, "shouldOverrideUrlLoading ,loadUrl=$loadUrl")
                if (TextUtils.isEmpty(loadUrl)) {
                    return false
                }
                try {
                    RaltaraLogUtils.d(TAG, "c ,loadUrl=$loadUrl")
                    if (TextUtils.isEmpty(loadUrl)) {
                        return false
                    }


                    // An alipays link opens the installed app through ACTION_VIEW. If the app is
                    // not installed nothing happens, but the link is still consumed by the final
                    // return true.
                    if (loadUrl?.startsWith("alipays://") == true) {
                        if (BasicTools.isAliPayInstalled()) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(loadUrl)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    } else if (loadUrl?.startsWith("weixin://") == true) {
                        if (BasicTools.isWeiXinInstall()) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(loadUrl)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else {
                            ToastTools.showToastShort(R.string.no_install_wei_xin)
                        }
                    } else if (loadUrl?.startsWith("https://payapp.weixin.qq") == true) {
                        if (BasicTools.isWeiXinInstall()) {
                            return super.shouldOverrideUrlLoading(view, loadUrl)
                        } else {
                            ToastTools.showToastShort(R.string.no_install_wei_xin)
                        }
                    } else {
                        // Outside host mode, any other URL must pass the same whitelist as the
                        // initial load, so in-page navigation cannot leave it.
                        if (!PluginAppObj.hostJalvoVel() && !IotConstants.isContainAtWhiteList(
                                loadUrl ?: ""
                            )
                        ) {
                            RaltaraLogUtils.e(TAG, "shouldOverrideUrlLoading blocked url:$loadUrl")
                            return true
                        }
                        return super.shouldOverrideUrlLoading(view, loadUrl)
                    }
                } catch (e: Exception) {
                    RaltaraLogUtils.d(TAG, "shouldOverrideUrlLoading error:$e")
                    return super.shouldOverrideUrlLoading(view, loadUrl)
                }
                // Reached after a payment scheme was launched or a toast was shown.
                return true
            }
        }
    }

    private fun initWebChromeClient() {
        viewBinding.webView.webView?.webChromeClient = object : WebChromeClient() {
            // Runs on every progress update. The session script is injected each time, so it is
            // present early in the page's life and again after each navigation.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                RaltaraLogUtils.d(TAG, "onProgressChanged:$newProgress")
                changeProgress(newProgress)


                val paramsMap = HashMap<String, Any>()
                paramsMap["isAliPayAppInstalled"] = if (BasicTools.isAliPayInstalled()) 1 else 0
                paramsMap["isWXAppInstalled"] = if (BasicTools.isWeiXinInstall()) 1 else 0
                paramsMap["sourceId"] = sourceId
                paramsMap["entry_source"] = sourceId
                paramsMap["chinaPurchaseSupport"] = 1
                val param = if (BasicCls.is4GDevice()) {
                    PtHttpTools.get4GH5RequestParam(paramsMap, webTab)
                } else {
                    PtHttpTools.getH5RequestParam(paramsMap, webTab)
                }
                // This can reset the cached task id when the download is finished. Later calls,
                // including updateAiModelDownloadProgress, then see a negative id and return
                // early.
                addAiModelDownloadInfo(param)
                RaltaraLogUtils.d(TAG, "session inject str ${JSON.toJSON(param)}")
                val fullInjectParam = WebViewSessionUtils.assembleWindowSession(param)
                viewBinding.webView.evaluateJavascript(fullInjectParam) {
                    RaltaraLogUtils.d(TAG, "onReceiveValue:$it")
                }
            }


            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                RaltaraLogUtils.d(TAG, "onShowFileChooser")
                return true
            }


            // On the invoice status page, the redirect to the invoice record runs after 2000 ms
            // (1000 * 2L) on the main handler. onDestroy cancels it if the activity closes first.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                title?.let {
                    changeTitle(it)
                }
                RaltaraLogUtils.i(TAG, "webTitle:$title")
                if ("https://nnfp.jss.com.cn/scan-invoice/invoiceStatus" == viewBinding.webView.webView?.url) {
                    RaltaraLogUtils.i(TAG, "shouldOverrideUrlLoading invoiceStatus url")
                    handler.postDelayed({
                        gotoInvoiceRecord()
                    }, 1000 * 2L)
                }
            }
        }
    }

    /**
     * Adds an aiDownloadInfo entry with id, percent and type to an injected map. It does nothing
     * while the cached task id is negative.
     */
    private fun addAiModelDownloadInfo(map: HashMap<String, in Any>) {
        val taskId = DeviceInfoCache.aiModelDownloadTaskId
        RaltaraLogUtils.i(logTag, "addAiModelDownloadInfo tasId  $taskId")
        if (taskId < 0) {
            return
        }
        val modelInfo = DeviceManager.getModelInfo()
        val modelInfoDownL = modelInfo?.readOnly?.aiModeDownL?.stVal
        val progress = modelInfoDownL?.process ?: 0
        val status = modelInfoDownL?.status ?: -1
        // Trace with task 5: status -1 gives type 3. Status 0 with progress 40 gives type 1.
        // Status 0 with progress 100 fails both tests in the second condition, so it gives type 2
        // and resets the task id to -1. Missing model data means progress 0 and status -1, which
        // gives type 3.
        val type = if (status < 0) {  // 失败
            3
        } else if ((status >= 0 && (progress < 100 && progress >= 0)) || (status < 0 || progress != 100)) {  // 正在下载
            1
        } else { // 下载完成
            DeviceInfoCache.aiModelDownloadTaskId = -1
            2
        }
        val item = HashMap<String, Any>()
        item["id"] = taskId;
        item["percent"] = progress
        item["type"] = type   // 0 无下载任务  1进行中 2完成 3失败
        map["aiDownloadInfo"] = item
    }

    private fun aiEnable(): Int {
        // Returns 0 when the model info or the AI mode parameter is missing.
        return DeviceManager.getModelInfo()?.writable?.aiMode?.param?.aiCtrl ?: 0
    }

    /**
     * Pushes AI download progress to the page while a task id is cached. When isH5GetProgress is
     * true, the progress is always reported as 0.
     */
    fun updateAiModelDownloadProgress(modelInfo: ModelInfo?, isH5GetProgress: Boolean = false) {
        val cache = DeviceInfoCache
        val taskId = cache.aiModelDownloadTaskId
        RaltaraLogUtils.i(logTag, "updateAiModelDownloadProgress tasId  $taskId")
        if (taskId < 0) {
            return
        }
        val stVal = modelInfo?.readOnly?.aiModeDownL?.stVal
        val progress = if (!isH5GetProgress && stVal != null) stVal.process else 0
        val status = stVal?.status ?: -1
        var type = 1
        // Type starts at 1 and only changes for a negative status, or for status 0 at 100. For
        // example, status 2 with progress 50 stays type 1, and status 0 with progress 100 becomes
        // type 2 and clears the task id.
        if (status < 0) {  // 失败
            type = 3
        } else if (status == 0 && progress < 100 && progress >= 0) {  // 正在下载
            type = 1
        } else if (status == 0 && progress == 100) { // 下载完成
            type = 2
            cache.aiModelDownloadTaskId = -1
        }
        val aiEnable = aiEnable()
        RaltaraLogUtils.i(
            logTag,
            "updateAiModelDownloadProgress tasId  $taskId progress $progress type $type aiEnableVal $aiEnable"
        )
        // The progress test does not depend on type, so any report of 100 takes this path. It
        // reads the AI mode from the device asynchronously and reports to the page only when the
        // data arrives, then offers the AI mode dialog. The observer is bound to this activity's
        // lifecycle.
        if (progress == 100) {
            // 下载完成后读取最新的 AI 模式再通知 H5
            val aiModeData = StateLiveData<ProWritable.AiMode>()
            aiModeData.observe(this, object : StateObserver<ProWritable.AiMode>() {
                override fun onDataChange(data: ProWritable.AiMode) {
                    super.onDataChange(data)
                    RaltaraLogUtils.i(TAG, "onDataChange data $data")
                    changeAiModelProgress(taskId, type, progress, data.param.aiCtrl)
                    showAiModeChangeDialog(data.param.aiCtrl)
                }
            })
            DeviceReadModel.INSTANCE.readAiModel(aiModeData)
            return
        }
        changeAiModelProgress(taskId, type, progress, aiEnable())
    }

    /**
     * Calls the page's percentFun with task id, progress, type and aiCtrl, each passed as a quoted
     * string.
     */
    private fun changeAiModelProgress(taskId: Int, type: Int, progress: Int, aiCtrl: Int) {
        RaltaraLogUtils.i(TAG, "javascript:percentFun taskId $taskId type $type progress $progress")
        val percentJs = "javascript:percentFun(\"$taskId\",\"$progress\",\"$type\",\"$aiCtrl\")"
        viewBinding.webView.evaluateJavascript(percentJs) {}
    }

    /**
     * Passes the online value to the page as a quoted string.
     */
    fun aiEquipmentOfflineFun(online: Int) {
        val offlineJs = "javascript:aiEquipmentOfflineFun(\"$online\")"
        viewBinding.webView.evaluateJavascript(offlineJs) {}
    }

    private fun showAiModeChangeDialog(aiCtrl: Int) {
        // The dialog is shown only in portrait, so a finished download seen in landscape updates
        // the page without prompting.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return
        }
        val dialog = ConfirmOrCancelDialog(
            this,
            "",
            getString(R.string.string_AA0241),
            getString(R.string.cancel),
            getString(R.string.string_AA0019)
        ).apply {
            setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: View?) {
                    dismiss()
                }

                override fun onRightClick(view: View?) {
                    // When BitTools reports bit index 5 of aiCtrl as set, the confirm button opens
                    // the gesture settings screen; otherwise it opens the home-watch screen. Both
                    // branches close this page first.
                    if (BitTools.isSupportByBitIndex(aiCtrl, 5)) {
                        finish()
                        SettingActivity.startActivity(this@WebViewActivity, "Gesture_Fragment")
                        return
                    }
                    finish()
                    SettingActivity.startActivity(this@WebViewActivity, "WATCH_HOME_FRAGMENT_TAG")
                }
            })
        }
        dialog.show()
    }

    /**
     * Tells the page that the setting icon was clicked. With no icon type set, the payload is a
     * "click" message with type 0.
     */
    private fun dualSettingClick() {
        val map = HashMap<String, Any>()
        val content = HashMap<String, Any>()
        content["type"] = mIconType ?: 0
        map["mesgType"] = "click"
        map["mesgContent"] = content
        val param = JSON.toJSON(map)
        RaltaraLogUtils.d(TAG, "session inject $param")
        val clickJs = "appCallJS('${param}')"
        RaltaraLogUtils.d(TAG, "appCallJS js $clickJs")
        viewBinding.webView.webView?.evaluateJavascript(clickJs) {
            RaltaraLogUtils.i(TAG, "dualSettingClick value $it")
        }
    }


    /**
     * Classifies the start URL for the visit log, in this order: the device purchase URL or the 4G
     * card purchase URL gives "4GService", the fixed trade pages give "cloudService", the AI box
     * pages give "aiBox", and everything else gives "setting". The first match wins.
     */
    private fun recordIntentBackSourceSubtype() {
        val url = currentPageUrl
        val cache = DeviceInfoCache

        val isCloudService = when (url) {
            cache.purchaseUrl -> {
                true
            }

            cache.deviceCloudInfoItemEntity?.fourCard?.purchaseUrl -> {
                true
            }

            else -> {
                false
            }
        }
        val subtype = if (isCloudService) {
            "4GService"
        } else {
            val isH5CloudService = when (url) {
                "https://trade.shop.example/h5/trade/#/",
                "https://trade.shop.example/h5/tradev1/#/",
                "https://trade-develop.shop.example/h5/tradev1/#/",
                "https://trade-develop.shop.example/h5/trade/#/" -> {
                    true
                }

                else -> {
                    false
                }
            }
            if (isH5CloudService) {
                "cloudService"
            } else {
                val isMonitorAi = url == PluginServiceMgr.getHostService()
                    ?.getAiBoxUrl(cache.deviceId) ||
                        url == "https://trade.shop.example/h5/trade/#/ai" ||
                        url == "https://trade-develop.shop.example/h5/trade/#/ai"
                if (isMonitorAi) {
                    "aiBox"
                } else {
                    "setting"
                }
            }
        }
        VisitLogManager.intentBackSourceSubtype = subtype
    }

    override fun onBackPressed() {
        // The system back button uses the same logic as the back icon.
        goBack()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.id_iv_back -> goBack()
            R.id.iv_close -> {
                finish()
            }
        }
    }

    /**
     * At 100 the bar is hidden; below that it is shown and updated.
     */
    open fun changeProgress(progress: Int) {
        RaltaraLogUtils.d(TAG, "web progress:$progress")
        if (progress == 100) {
            RaltaraLogUtils.i(TAG, "web url : $currentPageUrl load success")
            viewBinding.progressBar.visibility = View.GONE
        } else {
            if (viewBinding.progressBar.visibility == View.GONE) {
                viewBinding.progressBar.visibility = View.VISIBLE
            }
            viewBinding.progressBar.progress = progress
        }

        // With a network connection, the reload prompt is hidden once progress is above 40, so 41
        // hides it and 40 does not. Without a network it stays visible.
        if (NetTools.isNetStatus(this)) {
            //加载出数据后，隐藏错误提示提示，超过40认为已经加载出来部分数据
            if (viewBinding.llReloadPrmpt.visibility == View.VISIBLE && progress > 40 && progress <= 100) {
                viewBinding.llReloadPrmpt.visibility = View.GONE
            }
        }
    }

    /**
     * 绘制改变标题
     */
    private fun changeTitle(title: String) {
        // Titles that are the tail of the start URL, that start with http, or that are payment
        // schemes leave the header blank. For a start URL ending in "/help" and a title "help",
        // the header is cleared. Only other titles are cached and shown.
        if (!TextUtils.isEmpty(title) && currentPageUrl?.endsWith(title) == true) {
            RaltaraLogUtils.i(TAG, "receive invalid title : " + title)
            viewBinding.tvTitle.text = ""
            return
        } else if (!TextUtils.isEmpty(title) && (title.startsWith("http") || title.startsWith("https"))) {
            RaltaraLogUtils.i(TAG, "receive invalid title : " + title)
            viewBinding.tvTitle.text = ""
            return
        } else if (title.startsWith("alipays://")
            || title.startsWith("https://payapp.weixin.qq")
            || title.startsWith("weixin://")
        ) {
            viewBinding.tvTitle.text = ""
            RaltaraLogUtils.e(TAG, "onReceivedTitle = $title")
            return
        }
        putH5Title(title)
        viewBinding.tvTitle.text = title
    }

    private fun putH5Title(h5Title: String) {
        // Digit-only titles are not cached. The key is always currentPageUrl, and an existing key
        // is never overwritten, so only the first accepted title is kept.
        if (TextUtils.isDigitsOnly(h5Title) || TextUtils.isDigitsOnly(currentPageUrl)) {
            return
        }
        if (h5TitleList == null) {
            h5TitleList = HashMap()
        }
        h5TitleList?.let {
            if (!it.containsKey(currentPageUrl)) {
                currentPageUrl?.let { curUrl ->
                    it.put(curUrl, h5Title)
                }
            }
        }
    }

    /**
     * Returns an empty string for an empty URL or when nothing is cached.
     */
    private fun getTitleByUrlCache(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        h5TitleList?.let {
            val h5Cache = it[url]
            h5Cache?.let { cache ->
                return cache
            }
        }
        return ""
    }

    /**
     * 调整H5视频的旋转角度
     */
    private fun setFullScreen() {
        //设置全屏
        viewBinding.tvTitle.visibility = View.GONE
        // Hides the title, sets FLAG_FULLSCREEN on the window and forces landscape for the page's
        // video.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 调整H5视频的旋转角度
     */
    private fun quitFullScreen() {
        //退出全屏
        viewBinding.tvTitle.visibility = View.VISIBLE
        // Always returns to portrait, even if the activity was opened in another orientation.
        // FLAG_FULLSCREEN set by setFullScreen is not cleared here.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView first, then consumes any request the bridge stored while the
        // activity was paused.
        viewBinding.webView.webView?.onResume()
        webJSInterface?.waitDisposeJSONObject?.let {
            RaltaraLogUtils.i(TAG, "onResume jsonObject:$it")
            val url = it.getString("url")
            currentPageUrlType = it.getInt("type")
            // Only type 1 reloads the stored URL. The pending object is cleared in every case, so
            // each request is handled at most once.
            if (currentPageUrlType == 1) {
                reloadUrl(url)
                currentPageUrlType = -1
            }
            webJSInterface?.waitDisposeJSONObject = null
        }
    }

    /**
     * Loads url with the same whitelist rule as initLoadUrl and records it on the wrapper.
     * currentPageUrl is not changed, and nothing happens when the inner WebView is null.
     */
    private fun reloadUrl(url: String) {
        RaltaraLogUtils.d(TAG, "reloadUrl：$url")
        if (!PluginAppObj.hostJalvoVel() && !IotConstants.isContainAtWhiteList(
                url
            )
        ) {
            onLoadedError()
            return
        }
        val webView = viewBinding.webView.webView
        if (webView != null) {
            viewBinding.webView.setCurWebUrl(url)
            webView.loadUrl(url)
        }
    }

    open fun onLoadedError() {
        // Shows the failure title and reload prompt and hides the loading view and the progress
        // bar, with the progress reset to 0.
        viewBinding.tvTitle.text = getString(R.string.web_page_fail)
        viewBinding.llReloadPrmpt.visibility = View.VISIBLE
        viewBinding.idLoadView.visibility = View.GONE
        viewBinding.progressBar.progress = 0
        viewBinding.progressBar.visibility = View.GONE
    }

    open fun onLoadedUI() {
        RaltaraLogUtils.i(TAG, "onLoadedUI")
        // The reload prompt is also made visible while loading; changeProgress hides it once
        // progress passes 40 with a network connection.
        viewBinding.llReloadPrmpt.visibility = View.VISIBLE
        viewBinding.idLoadView.visibility = View.VISIBLE
        viewBinding.progressBar.visibility = View.VISIBLE
    }

    /**
     * 改变图标显示状态
     *
     * @param url url
     */
    private fun changeShowStatus(url: String?) {
        // The setting icon is shown only when url equals the start URL.
        if (currentPageUrl == url) {
            viewBinding.idIvSetting.visibility = View.VISIBLE
        } else {
            viewBinding.idIvSetting.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (viewBinding.root as ViewGroup).removeView(viewBinding.webView)
        clearH5TitleCache()
        handler.removeCallbacksAndMessages(null)
        viewBinding.webView.releaseWebview()
    }

    private fun clearH5TitleCache() {
        h5TitleList?.clear()
    }

    private fun goBack() {
        val currentUrl = viewBinding.webView.webView?.url
        RaltaraLogUtils.i(TAG, "goBack: currentUrl=$currentUrl")
        // The two cloud home pages, or an unknown current URL, close the activity.
        if (currentUrl == BasicTools.homeCloudUrl() || currentUrl == BasicTools.homeCloudH40Url()) {
            finish()
            return
        }

        if (TextUtils.isEmpty(currentUrl)) {
            finish()
            return
        } else if (BasicCls.is4GDevice()) {
            if (viewBinding.webView.canGoBack()) {
                if (currentUrl == currentPageUrl) {
                    finish()
                } else {
                    viewBinding.webView.goBack()
                }
            } else {
                finish()
            }
        } else {
            //  设备订单页面返回需要删除链接参数
            var cloudUrl = currentPageUrl ?: ""
            // Any order-list page reloads the start URL instead of stepping back.
            val isCouponOrder = currentUrl?.contains("orderList") == true
            if (isCouponOrder) {
                reloadUrl(cloudUrl)
                return
            }
            // The start URL, or the same URL with "#/" appended, counts as the root. For a start
            // URL "X", a current URL of "X#/" closes the page.
            if (currentUrl == cloudUrl || currentUrl == "$cloudUrl#/" || TextUtils.isEmpty(cloudUrl)) {
                finish()
            } else {
                if (viewBinding.webView.canGoBack()) {
                    val lastHistoryUrl =
                        viewBinding.webView.webView?.copyBackForwardList()?.currentItem?.url
                            ?: ""
                    // The current history entry decides the step. Sign and pay result pages go
                    // back two entries, so the result page and the page before it are skipped. The
                    // invoice status page clears history and reloads the start URL.
                    if (lastHistoryUrl.lowercase(Locale.getDefault()).contains("signresult")
                        || lastHistoryUrl.contains("payResult")
                    ) {
                        viewBinding.webView.webView?.goBackOrForward(-2)
                    } else if (lastHistoryUrl.lowercase(Locale.getDefault())
                            .contains("https://nnfp.jss.com.cn/scan-invoice/invoicestatus")
                    ) {
                        viewBinding.webView.webView?.clearHistory()
                        reloadUrl(currentPageUrl ?: "")
                    } else {
                        viewBinding.webView.goBack()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Clears history, then loads the invoice URL from the page if one was given; otherwise it
     * loads the release or develop invoice management page, chosen by PtHttpTools.isReleaseServer.
     */
    private fun gotoInvoiceRecord() {
        RaltaraLogUtils.i(TAG, "gotoInvoiceRecord invoiceUrl $invoiceUrl")
        viewBinding.webView.webView?.clearHistory()
        if (TextUtils.isEmpty(invoiceUrl)) {
            if (PtHttpTools.isReleaseServer()) {
                reloadUrl("https://trade.shop.example/h5/trade/#/invoice/manage")
            } else {
                reloadUrl("https://trade-develop.shop.example/h5/trade/#/invoice/manage")
            }
        } else {
            reloadUrl(invoiceUrl ?: "")
        }
    }

    /**
     * Always returns false.
     */
    private fun checkAppXinInstallPerStatus(): Boolean {
        return false
    }

    private fun showGetAppInstallListPerDialog() {
    }

}
