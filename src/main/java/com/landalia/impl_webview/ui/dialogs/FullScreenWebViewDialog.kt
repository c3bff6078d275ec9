/*
 * Shows a full-screen DialogX dialog that hosts a CommonWebView, loads the given URL and passes
 * calls between the page and the app. show() displays the dialog, and DialogX then calls onBind
 * with the inflated layout. onBind stores the binding, wires the JS interface and callbacks, and
 * loads the URL. While the dialog is shown, a configuration listener pushes orientation changes to
 * the page through appCallJS. On dismiss, the listener is removed, the caller's block runs and the
 * web view is released. Actions started by the page arrive through WebViewJSCallback; most of them
 * dismiss the dialog and forward the call to the optional jsCallBack.
 */
package com.landalia.impl_webview.ui.dialogs

import android.app.Activity
import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.package_utils.LaunchAppUtils
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.impl_webview.R
import com.landalia.impl_webview.databinding.PrinodexDialogEquityOptWebviewBinding
import com.landalia.impl_webview.entity.AppCallJsData
import com.landalia.impl_webview.sa.DefaultWebViewErrorListener
import com.landalia.impl_webview.sa.WebViewSa
import com.landalia.impl_webview.sa.WebViewType
import com.landalia.impl_webview.show_dialog_msg_bean.ShowDialogMsgBean
import com.landalia.impl_webview.utils.AppJsCallbackUtils
import com.landalia.impl_webview.utils.WebSessionUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_permission.PermissionUtils
import com.landalia.widget_webview.entity.ValidationResult
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.landalia.widget_webview.jsinterface.WebViewJsCallback
import com.landalia.widget_webview.webview.CommonWebView
import com.landalia.widget_webview.webview.WebViewCallbackImpl
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.cydara.entity.AppUpdateResult
import com.prinodex.component_modules.api_plugin.IPluginApi

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The activity is kept only through a weak reference for member code. url is loaded once, on bind.
 * A non-empty devId adds current-device and device-list data to the session messages.
 */
class FullScreenWebViewDialog(
    activity: FragmentActivity,
    private val url: String,
    private val devId: String? = null,
    private val jsCallBack: WebViewJsCallback? = null,
) : OnBindView<CustomDialog>(R.layout.prinodex_dialog_equity_opt_webview) {

    companion object {
        private const val TAG = "FullScreenWebViewDialog"

        private const val WEBVIEW_DEFAULT_LOAD_URL = "favicon.ico"
    }

    /**
     * Captured from the constructor parameter, so coroutines launched from the JS bridge are
     * cancelled when the activity's lifecycle is destroyed.
     */
    private val scope: LifecycleCoroutineScope = activity.lifecycleScope

    private val weakActivity = WeakReference(activity)

    /**
     * Returns null once the activity has been collected, so every use in member functions goes
     * through a safe call.
     */
    private val activity: FragmentActivity?
        get() = weakActivity.get()

    private var binding: PrinodexDialogEquityOptWebviewBinding? = null

    private var onDismissBlock: () -> Unit = {}

    /**
     * Rebuilt on every read, so each request gets current device data and orientation. For
     * example, with devId empty in portrait, only screenDirection 1 is set before setDebugMode
     * adds frontDebugMode.
     */
    private val realParams: String get() {
        val messageContent = AppCallJsData.MessageContent()
        // 当前设备信息
        devId?.takeIf { it.isNotEmpty() }?.let {
            messageContent.currentDevice = GsonKit.jsonToEntity(
                AppJsCallbackUtils.contactToCurrentDeviceJson(devId),
                AppCallJsData.MessageContent.CurrentDevice::class.java
            )
            // 设备列表信息
            messageContent.setDeviceList(AppJsCallbackUtils.contactList2DeviceList())
        }

        // 横竖屏
        messageContent.screenDirection = when (activity?.resources?.configuration?.orientation) {
            // If the activity is gone, the orientation is null and falls to the else branch, so
            // the page is told portrait (1).
            Configuration.ORIENTATION_LANDSCAPE -> {
                2
            }
            else -> {
                1
            }
        }
        val data = GsonUtils.entity2Json(
            AppCallJsData(
                "sessionStorage",
                messageContent
            )
        )
        return setDebugMode(data)
    }

    /**
     * Active only between onShow and onDismiss. It hides the navigator in landscape and sends
     * changeScreenOrientation with direction 2 for landscape and 1 otherwise. It does nothing
     * while binding is still null.
     */
    private val configChangeListener: Consumer<Configuration> = Consumer { config ->
        binding?.also {
            val isLandScape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
            it.vNavigator.visibility = if (isLandScape) View.GONE else View.VISIBLE
            val data = AppCallJsData(
                "changeScreenOrientation",
                mapOf("direction" to if (isLandScape) 2 else 1)
            )
            appCallJs(
                it.webview,
                "appCallJS",
                GsonUtils.entity2Json(data)
            )
        }
    }

    private fun appCallJs(webView: CommonWebView, functionName: String, data: String) {
        // data 可能包含签名密钥，日志中只记录长度
        RaltaraLogUtils.longLog(
            TAG,
            "appCallJs(functionName, data), functionName = $functionName, data length = ${data.length}"
        )
        // Builds a call such as appCallJS('{"...":...}'), with the JSON inside single quotes, and
        // logs the value the page returns.
        webView.evaluateJavascript("$functionName('$data')") { value ->
            RaltaraLogUtils.i(TAG, "appCallJs(functionName = $functionName), receive value: $value")
        }
    }

    /**
     * VIEW mode and full screen, with this object as the custom view, so DialogX calls onBind with
     * the inflated layout.
     */
    private val dialogX: CustomDialog = CustomDialog.build()
        .setDialogImplMode(DialogX.IMPL_MODE.VIEW)
        .setFullScreen(true)
        .setCustomView(this)
        .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
            // Inside this initializer, activity is the constructor parameter rather than the
            // weak-reference property, which is why no null check appears.
            override fun onShow(dialog: CustomDialog?) {
                activity.addOnConfigurationChangedListener(configChangeListener)
            }

            // The listener is removed before the web view is released, so a later configuration
            // change cannot call into the released view. The caller's block runs before the
            // release.
            override fun onDismiss(dialog: CustomDialog?) {
                activity.removeOnConfigurationChangedListener(configChangeListener)
                onDismissBlock()
                binding?.webview?.releaseWebView()
            }
        })

    /**
     * Replaces any earlier block; only the last block set runs on dismiss.
     */
    fun onDismiss(block: () -> Unit): FullScreenWebViewDialog {
        onDismissBlock = block
        return this
    }

    /**
     * Reports a POPUP open on each call and returns this for chaining. The activity passed here is
     * the weak property and may be null.
     */
    fun show() = run {
        dialogX.show(activity)
        WebViewSa.reportOpenWebView(url, WebViewType.POPUP)
        this
    }

    fun dismiss() {
        // The isShow guard means repeated dismiss calls from the JS callbacks only close the
        // dialog once.
        if (dialogX.isShow) dialogX.dismiss()
    }

    override fun onBind(dialog: CustomDialog?, v: View) {
        // binding must be set first, because initView and loadData read it through binding? and
        // would silently do nothing without it.
        binding = PrinodexDialogEquityOptWebviewBinding.bind(v)
        initView()
        initData()
        loadData()
    }

    private fun downloadApk(url: String?, activity: Activity?) {
        // A null or empty url, or a missing activity, is logged and ignored. If the
        // AppUpdateUtilsApi component is not registered, the safe call below also does nothing.
        if (TextUtils.isEmpty(url) || activity == null) {
            RaltaraLogUtils.e(TAG, "downloadApk: url = $url, activity = $activity")
            return
        }
        val appUpdateResult = AppUpdateResult()
        appUpdateResult.setURL(url)
        // 启动下载 APK 应用对应页面
        val appUpdateUtilsApi = GwCompoMediator.getInstance().getCompoApi(
            AppUpdateUtilsApi::class.java
        )
        appUpdateUtilsApi?.startDownload(activity, appUpdateResult)
    }

    private fun getH5SignInfo(time: Int): Array<String>? {
        // requestH5SecureKey uses index 0 as secretId and index 1 as secretKey, and treats a null
        // array or missing entries as empty strings.
        return IoTVideoInitializer.getP2pAlgorithm().genH5SecureKey(time)
    }

    private fun initView() {
        binding?.run {
            // Sets the starting navigator visibility; configChangeListener keeps it in sync after
            // that.
            vNavigator.visibility = if (isLandScape) View.GONE else View.VISIBLE
            webview.setTransparent(true)
            // Exposes closeDialog() to page scripts under the name JsCallNative.
            webview.addJavascriptInterface(JSCallNative(), "JsCallNative")
            webview.setWebViewCallback(WebViewCallback())
            webview.setCommonJSCallback(WebViewJSCallback())
        }

    }

    private fun initData() {
    }

    /**
     * False when the activity is gone, so the layout falls back to portrait.
     */
    private val isLandScape: Boolean
        get() = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    private fun loadData() {
        binding?.also {
            it.webview.loadWebUrl(url)
        }
    }

    /**
     * 在 mesgContent 中写入 frontDebugMode
     *
     * @param inputValue
     * @return 写入后的 json，解析失败时返回 inputValue
     */
    private fun setDebugMode(inputValue: String): String {
        try {
            val jsonObject = JSONObject(inputValue)
            // Throws if the serialized data has no mesgContent object, and the catch then returns
            // the input unchanged.
            val mesgContentObject = jsonObject.getJSONObject("mesgContent")
            val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            // A missing plugin component gives null, which counts as not debug. For example,
            // {"mesgContent":{}} becomes {"mesgContent":{"frontDebugMode":0}}.
            val isDebug = pluginApi?.getFrontDebug() == true
            RaltaraLogUtils.d(TAG,"inputValue:$isDebug")
            mesgContentObject.put("frontDebugMode", if (isDebug) 1 else 0)
            return jsonObject.toString()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG,"setDebugMode error:"+e.message)
            return inputValue
        }
    }

    inner class JSCallNative {

        @JavascriptInterface
        fun closeDialog() {
            // JavascriptInterface methods are called on a WebView background thread, so dismiss is
            // moved to the main thread.
            scope.launch(Dispatchers.Main) {
                dismiss()
            }
        }

    }

    inner class WebViewCallback : WebViewCallbackImpl(DefaultWebViewErrorListener(WebViewType.POPUP)) {
        /**
         * Runs on every progress update, so the session script from WebSessionUtils is evaluated
         * many times per load. Each run carries the current orientation and, when devId is
         * non-empty, the device JSON.
         */
        override fun onProgressChange(view: WebView?, curProgress: Int) {
            super.onProgressChange(view, curProgress)
            binding?.also {
                RaltaraLogUtils.d("FullScreenWebViewDialog", "webView load progress:$curProgress")
                val isLandScape =
                    activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
                val currentDevice = if (devId.isNullOrEmpty()) null else AppJsCallbackUtils.contactToCurrentDeviceJson(devId)
                val secSt = WebSessionUtils.setSession(null, null, null, currentDevice, null, null, null, null, isLandScape)
                it.webview.evaluateJavascript(
                    secSt
                ) {
                    RaltaraLogUtils.d("FullScreenWebViewDialog", "evaluateJavascript:$it")
                }
            }
        }

        /**
         * Does not call super; it only logs the current URL and the request and error details.
         */
        override fun onError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            RaltaraLogUtils.e(TAG, "onError\n  currentUrl:${view?.url}  url: ${request?.url}\n  method: ${request?.method}\n  errorCode: ${error?.errorCode}\n  description: ${error?.description}\n  requestHeaders: ${request?.requestHeaders}")
        }
    }

    /**
     * Most handlers dismiss first and then forward to jsCallBack. onValidationFinish forwards
     * before dismissing, and updateAppVer and confirmShare do not forward at all.
     */
    inner class WebViewJSCallback : WebViewJSCallbackImpl() {
        override fun appUpdate() {
            RaltaraLogUtils.d("FullScreenWebViewDialog", "appUpdate")
            dismiss()
            jsCallBack?.appUpdate()
        }

        override fun gUpdateVCloud(deviceId: String?) {
            dismiss()
            jsCallBack?.gUpdateVCloud(deviceId)
        }

        override fun deviceUpdate(deviceId: String?) {
            RaltaraLogUtils.d("FullScreenWebViewDialog", "deviceUpdate")
            dismiss()
            jsCallBack?.deviceUpdate(deviceId)
        }

        override fun close() {
            RaltaraLogUtils.d("FullScreenWebViewDialog", "closeWebDialog")
            dismiss()
            jsCallBack?.close()
        }

        override fun deviceUpdateNotRemind() {
            RaltaraLogUtils.d("FullScreenWebViewDialog", "deviceUpdateNotRemind")
            dismiss()
            jsCallBack?.deviceUpdateNotRemind()
        }

        override fun openWebView(url: String?) {
            super.openWebView(url)
            RaltaraLogUtils.d("FullScreenWebViewDialog", "openWebView:$url")
            dismiss()
            jsCallBack?.openWebView(url)
        }

        /**
         * Sends a freshly built realParams to the inner web view. Nothing is sent or forwarded if
         * the dialog is not bound.
         */
        override fun requestNewSessionStorage() {
            RaltaraLogUtils.d("FullScreenWebViewDialog", "requestNewSessionStorage")
            binding?.also {
                AppJsCallbackUtils.appCallJS(it.webview.webView, realParams)
                // 透传给上层回调
                jsCallBack?.requestNewSessionStorage()
            }

        }

        /**
         * The Google flavor ignores url and opens the store; other flavors download from url.
         * jsCallBack is not notified in either case.
         */
        override fun updateAppVer(url: String?) {
            RaltaraLogUtils.i(TAG, "updateAppVer:$url")
            dismiss()
            if (AppEnv.IS_GOOGLE_FLAVOR) {
                LaunchAppUtils.lunchGoogleMarket(AppEnv.APP)
            } else {
                downloadApk(url, activity)
            }
        }

        override fun onValidationFinish(result: ValidationResult) {
            jsCallBack?.onValidationFinish(result)
            dismiss()
        }

        override fun rejectNewAgreement() {
            RaltaraLogUtils.d("FullScreenWebViewDialog", "rejectNewAgreement")
            dismiss()
            jsCallBack?.rejectNewAgreement()
        }

        /**
         * Dismisses first, then hands the device id and invite code to ConfigDeviceApi if an
         * activity is still available.
         */
        override fun confirmShare(deviceId: String?, inviteCode: String?) {
            super.confirmShare(deviceId, inviteCode)
            dismiss()
            activity?.run {
                GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                    ?.confirmShare(this, deviceId, inviteCode, true)
            }
        }

        override fun requestH5SecureKey() {
            binding?.webview?.also {
                // Despite its name, this holds epoch seconds truncated to Int; for example,
                // 1700000000123 ms becomes 1700000000. The same value is signed and sent as the
                // timestamp string.
                val timeMs = (System.currentTimeMillis() / 1000).toInt()
                val result = getH5SignInfo(timeMs)
                val data = AppCallJsData(
                    "setRequestSignatureInfo",
                    mapOf(
                        "secretId" to (result?.getOrNull(0) ?: ""),
                        "secretKey" to (result?.getOrNull(1) ?: ""),
                        "timestamp" to timeMs.toString()
                    )
                )
                appCallJs(it, "appCallJS", GsonUtils.entity2Json(data))
            }
        }

        /**
         * Only the saveImage dialogType is handled here; any other type is left to super.
         */
        override fun showDialog(jsonObject: JSONObject?) {
            super.showDialog(jsonObject)
            if (jsonObject == null) {
                RaltaraLogUtils.e(TAG, "showDialog(..), jsonObject == null")
                return
            }
            val jsonStr = jsonObject.toString()
            RaltaraLogUtils.i(TAG, "showDialog(..), jsonStr == $jsonStr")
            val msgBean: ShowDialogMsgBean? = GsonUtils.parse(jsonStr, ShowDialogMsgBean::class.java)
            if (msgBean != null && "saveImage" == msgBean.dialogType) {
                // Returns without showing anything if the activity is not usable.
                if (!ActivityUtils.isActivityUsable(activity)) {
                    return
                }
                activity?.runOnUiThread {
                    // 检查权限
                    if (!PermissionUtils.checkStoragePermission(activity)) {
                        PermissionUtils.requestStoragePermission(activity!!, 1003, null)
                        return@runOnUiThread
                    }
                    // 显示保存图片PopWindow
                    val popWindow = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.newSaveImagePopWindow(activity, msgBean.url)
                    // Anchored to the web view and shown at the bottom with no offset; nothing is
                    // shown if the IWebViewApi component is absent.
                    popWindow?.showAtLocation(binding?.webview, Gravity.BOTTOM, 0, 0)
                }
            }
        }

        override fun showIcon(iconType: Int) {
            super.showIcon(iconType)
        }

    }
}
