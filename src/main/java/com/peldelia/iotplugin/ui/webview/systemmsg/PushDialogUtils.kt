/*
 * Builds three kinds of popup dialogs that show a web page and hand the page session data once it
 * has loaded. Each public method returns null when there is no URL. Otherwise it creates the
 * dialog, starts loading the URL and registers a dismiss listener that calls removeCallback on the
 * web view. It then attaches a progress callback, and the popup is shown and the session injected
 * only when progress reaches 100. Each method also exposes a JavaScript bridge named "nativeObj",
 * whose handlers may dismiss the dialog and then forward the page's request to the caller's
 * callBack. The dialog is returned while still hidden, and showing happens later, asynchronously.
 */
package com.peldelia.iotplugin.ui.webview.systemmsg

import android.text.TextUtils
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.entity.SystemMessage
import com.peldelia.iotplugin.entity.UserCenterInfoData
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.ui.webview.WebJSCallBackImpl
import com.peldelia.iotplugin.ui.webview.WebJSInterface
import com.peldelia.iotplugin.ui.webview.WebViewCallback
import com.peldelia.iotplugin.ui.webview.WebViewSessionUtils
import com.peldelia.iotplugin.ui.widget.dialog.SystemNoticeDialog
import com.peldelia.iotplugin.ui.widget.dialog.UserCenterDialog

object PushDialogUtils {

    /**
     * Log tag shared by every method in this object.
     */
    private val TAG = "SystemMessageDialogUtil"

    /**
     * 调用JS的appCall方法
     * @param webView
     * @param data
     */
    private fun appCallJS(webView: WebView, data: String) {
        // Wraps data in single quotes as the argument of the page's global appCallJS function; the
        // string is inserted as given, and the value returned by the page is only logged.
        RaltaraLogUtils.d(TAG, "evaluateJavascript appCallJS:${data}")
        webView.evaluateJavascript("appCallJS('" + data + "')"
        ) { s -> RaltaraLogUtils.d(TAG, "evaluateJavascript appCallJS receive value:$s") }
    }

    /**
     * dismiss dialog
     * @param webViewDialog
     */
    private fun dismissDialog(webViewDialog: BaseDialog?) {
        // Dismisses only a dialog that exists and is on screen, so a null or already closed dialog
        // is ignored; dismissing fires the listener each caller installs, which calls
        // removeCallback on the web view.
        if (webViewDialog != null && webViewDialog.isShowing) {
            webViewDialog.dismiss()
        }
    }

    /**
     * 普通的WebDialog
     * @param basicActivity 页面
     * @param width 宽度
     * @param height 高度
     * @param loadUrl 加载的URL
     * @param sessionParams session参数
     * @param callBack 回调
     * @return 弹窗，loadUrl为空时返回null
     */
    fun shoNormalWebDialog(
        basicActivity: FragmentActivity,
        width: Int,
        height: Int,
        loadUrl: String,
        sessionParams: String,
        callBack: WebJSCallBackImpl?
    ): UserCenterDialog? {
        RaltaraLogUtils.d(TAG, "web session:$sessionParams")
        RaltaraLogUtils.d(TAG, "shoNormalWebDialog width $width height $height")

        // Null or empty loadUrl returns null before any dialog is built, so callers must handle a
        // null result.
        if (TextUtils.isEmpty(loadUrl)) {
            RaltaraLogUtils.i(TAG, "loadUrl is null")
            return null
        }
        // The dialog is created and starts loading before any callback is attached; progress
        // reported before startCallback below is not seen by this code.
        val dialog = UserCenterDialog(basicActivity)
        RaltaraLogUtils.d(TAG, "loadUrl:  loadUrl")

        dialog.loadUrl(loadUrl)

        // This is the dialog's web view wrapper, which offers startCallback and removeCallback;
        // the Android WebView that appCallJS needs is its inner webView property.
        val webView = dialog.getWebView()
        // removeCallback on dismiss detaches the callback registered by startCallback below from
        // this web view when the dialog closes.
        dialog.setOnDismissListener { di ->
            RaltaraLogUtils.d(TAG, "dismiss")
            webView.removeCallback()
        }

        webView.startCallback(object : WebViewCallback() {
            override fun onProgress(curProgress: Int) {
                RaltaraLogUtils.d(TAG, "webView load progress:$curProgress")
                // Acts only when loading is complete and the dialog is not yet visible: progress
                // 40 returns early, the first 100 shows and injects, and a later 100 after showing
                // returns again, so the popup is not re-shown or re-injected.
                if (curProgress < 100 || dialog.isShowing) return

                // The caller is told about the dialog before showCenter displays it.
                callBack?.dialogShow(dialog)

                dialog.showCenter(width, height)

                // 组装注入H5的session参数
                val param: MutableMap<String, Any> = HashMap()
                // Installed payment apps are reported as 1 or 0, and the remaining keys use fixed
                // values, with 100 for both sourceId and entry_source.
                param["isAliPayAppInstalled"] = if (BasicTools.isAliPayInstalled()) 1 else 0
                param["isWXAppInstalled"] = if (BasicTools.isWeiXinInstall()) 1 else 0
                param["chinaPurchaseSupport"] = 1
                param["sourceId"] = 100
                param["entry_source"] = 100
                // PtHttpTools turns the map into the session payload, which assembleWindowSession
                // then wraps into a script string.
                val newSessionStorage = PtHttpTools.getH5RequestParam(param)
                val appCallJS = WebViewSessionUtils.assembleWindowSession(newSessionStorage)
                RaltaraLogUtils.d(TAG, "session inject $appCallJS")

                // 注入通用参数
                webView.evaluateJavascript(appCallJS
                ) { s -> RaltaraLogUtils.d(TAG, "onReceiveValue:$s") }
                // The same script string is delivered twice: once evaluated directly above, and
                // once passed as the argument to the page's appCallJS function.
                appCallJS(webView.webView, appCallJS)
            }

            override fun onStart() {
                RaltaraLogUtils.i(TAG, "onPageStart")
            }

            override fun onPageFinished() {
                RaltaraLogUtils.i(TAG, "onPageFinished")
            }

            override fun onError(
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                // The base handling runs first, then the code, description and failing URL are
                // logged as one formatted line.
                super.onError(errorCode, description, failingUrl)
                val msg = String.format(
                    "webView load error errorCode:%s,description:%s,failingUrl:%s",
                    errorCode, description, failingUrl
                )
                RaltaraLogUtils.e(TAG, msg)
            }
        }).addJavascriptInterface(WebJSInterface(basicActivity, object : WebJSCallBackImpl() {
            // Bridge handlers: openWebView, deviceUpdate, appUpdate and close leave the popup, so
            // they dismiss it before forwarding to callBack.
            override fun openWebView(url: String) {
                RaltaraLogUtils.d(TAG, "openWebView:$url")
                dismissDialog(dialog)

                // With a null callBack these actions only dismiss the dialog.
                val callback = callBack
                callback?.openWebView(url)
            }

            override fun deviceUpdate(deviceId: String) {
                RaltaraLogUtils.d(TAG, "deviceUpdate")
                dismissDialog(dialog)
                val callback = callBack
                callback?.deviceUpdate(deviceId)
            }

            override fun appUpdate() {
                RaltaraLogUtils.d(TAG, "appUpdate")
                dismissDialog(dialog)
                val callback = callBack
                callback?.appUpdate()
            }

            override fun close() {
                RaltaraLogUtils.i(TAG, "closeWebDialog")
                dismissDialog(dialog)
                val callback = callBack
                callback?.close()
            }

            // skipWeb and the cloud service handlers keep the dialog open; they run the base
            // behaviour and then forward to callBack.
            override fun skipWeb() {
                super.skipWeb()
                val callback = callBack
                callback?.skipWeb()
            }

            override fun queryCloudServices() {
                super.queryCloudServices()
                val callback = callBack
                callback?.queryCloudServices()
            }

            override fun jumpCloudServices(sourceId: Int) {
                super.jumpCloudServices(sourceId)
                val callback = callBack
                callback?.jumpCloudServices(sourceId)
            }

            override fun jumpCloudVideo() {
                super.jumpCloudVideo()
                val callback = callBack
                callback?.jumpCloudVideo()
            }

            // Called when the page asks for a fresh session. The payload is rebuilt with the same
            // values as in onProgress and injected the same two ways, whether or not the dialog is
            // showing.
            override fun requestNewSessionStorage() {
                super.requestNewSessionStorage()
                val appCallParam: MutableMap<String, Any> = HashMap()
                val param: MutableMap<String, Any> = HashMap()
                param["isAliPayAppInstalled"] = if (BasicTools.isAliPayInstalled()) 1 else 0
                param["isWXAppInstalled"] = if (BasicTools.isWeiXinInstall()) 1 else 0
                param["chinaPurchaseSupport"] = 1
                param["sourceId"] = 100
                param["entry_source"] = 100
                val newSessionStorage = PtHttpTools.getH5RequestParam(param)
                appCallParam["mesgType"] = "sessionStorage"
                appCallParam["mesgContent"] = newSessionStorage
                val appCallJS = WebViewSessionUtils.assembleWindowSession(newSessionStorage)
                RaltaraLogUtils.d(TAG, "session inject $appCallJS")
                // 注入通用参数
                webView.evaluateJavascript(appCallJS
                ) { s -> RaltaraLogUtils.d(TAG, "onReceiveValue:$s") }

                appCallJS(webView.webView, appCallJS)
            }
        }), "nativeObj")
        // The dialog is returned hidden; it appears only when onProgress sees 100.
        return dialog
    }


    /**
     * 系统通知弹窗
     * @param basicActivity 页面
     * @param width 宽度
     * @param height 高度
     * @param sessionParams session参数
     * @param callBack 回调
     * @return 弹窗，notice或其url为空时返回null
     */
    fun showSystemWebDialog(
        basicActivity: AppCompatActivity,
        width: Int,
        height: Int,
        notice: SystemMessage.Notice?,
        sessionParams: String,
        callBack: WebJSCallBackImpl?
    ): SystemNoticeDialog? {
        RaltaraLogUtils.d(TAG, "web session:$sessionParams")

        // A null notice or an empty notice URL returns null before a dialog is created or a BI
        // event is sent.
        if (null == notice || TextUtils.isEmpty(notice.getUrl())){
            return null
        }

        RaltaraLogUtils.d(TAG, "showWebDialog width $width height $height")

        val dialog = SystemNoticeDialog(basicActivity)


        RaltaraLogUtils.d(TAG, "notice url: ${notice.getUrl()}")
        dialog.loadUrl(notice.getUrl())

        // The promotion exposure event is sent as soon as loading starts, before the page has
        // finished loading or the dialog is visible.
        SaBiEventManager.sendBIFloatActivityEvent(
            notice.getUrl(), "活动弹窗", "Promotion_PositionShow",

            )

        val webView = dialog.getWebView()
        dialog.setOnDismissListener { di ->
            RaltaraLogUtils.d(TAG, "dismiss")
            webView.removeCallback()
        }

        webView.startCallback(object : WebViewCallback() {
            override fun onProgress(curProgress: Int) {
                RaltaraLogUtils.d(TAG, "webView load progress:$curProgress")
                // 加载完成且弹窗未结束时才显示
                if (curProgress >= 100 && !dialog.isFinish){

                    callBack?.dialogShow(dialog)

                    dialog.showCenter(width, height)

                    // 组装注入H5的session参数
                    val param: MutableMap<String, Any> = HashMap()
                    param["isAliPayAppInstalled"] = if (BasicTools.isAliPayInstalled()) 1 else 0
                    param["isWXAppInstalled"] = if (BasicTools.isWeiXinInstall()) 1 else 0
                    param["chinaPurchaseSupport"] = 1
                    // On 4G devices the payload comes from get4GH5RequestParam. This map carries
                    // no sourceId or entry_source, unlike the other two methods.
                    val newSessionStorage = if (BasicCls.is4GDevice()){
                        PtHttpTools.get4GH5RequestParam(param)
                    }else{
                        PtHttpTools.getH5RequestParam(param)
                    }

                    val appCallJS = WebViewSessionUtils.assembleWindowSession(newSessionStorage)
                    RaltaraLogUtils.d(TAG, "session inject $appCallJS")

                    // 注入通用参数
                    webView.evaluateJavascript(appCallJS
                    ) { s -> RaltaraLogUtils.d(TAG, "onReceiveValue:$s") }
                    appCallJS(webView.webView, appCallJS)
                }
            }

            override fun onStart() {
                RaltaraLogUtils.i(TAG, "onPageStart")
            }

            override fun onPageFinished() {
                RaltaraLogUtils.i(TAG, "onPageFinished")
            }

            override fun onError(
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                super.onError(errorCode, description, failingUrl)
                val msg = String.format(
                    "webView load error errorCode:%s,description:%s,failingUrl:%s",
                    errorCode, description, failingUrl
                )
                RaltaraLogUtils.e(TAG, msg)
            }
        }).addJavascriptInterface(WebJSInterface(basicActivity, object : WebJSCallBackImpl() {
            // This bridge overrides only the four leaving actions; other page calls get the
            // WebJSCallBackImpl defaults and are not forwarded to callBack.
            override fun openWebView(url: String) {
                RaltaraLogUtils.d(TAG, "openWebView:$url")
                dismissDialog(dialog)

                val callback = callBack
                callback?.openWebView(url)
            }

            override fun deviceUpdate(deviceId: String) {
                RaltaraLogUtils.d(TAG, "deviceUpdate")
                dismissDialog(dialog)
                val callback = callBack
                callback?.deviceUpdate(deviceId)
            }

            override fun appUpdate() {
                RaltaraLogUtils.d(TAG, "appUpdate")
                dismissDialog(dialog)
                val callback = callBack
                callback?.appUpdate()
            }

            override fun close() {
                RaltaraLogUtils.i(TAG, "closeWebDialog")
                dismissDialog(dialog)
                val callback = callBack
                callback?.close()
            }
        }), "nativeObj")
        return dialog
    }


    /**
     * 用户中心的push广告配置
     *
     * @param basicActivity 页面
     * @param width 宽度
     * @param height 高度
     * @param userInfoData 参数
     * @param sessionParams session参数
     * @param callBack 回调
     * @return 弹窗，url为空时返回null
     */
    fun showUserCenterWebDialog(
        basicActivity: AppCompatActivity,
        width: Int,
        height: Int,
        userInfoData: UserCenterInfoData,
        sessionParams: String,
        callBack: WebJSCallBackImpl?
    ): UserCenterDialog? {
        RaltaraLogUtils.d(TAG, "web session:$sessionParams")
        RaltaraLogUtils.d(TAG, "showWebDialog width $width height $height")

        // Only the url of userInfoData is checked; an empty url returns null before a dialog is
        // built.
        if (TextUtils.isEmpty(userInfoData.url)) {
            RaltaraLogUtils.i(TAG, "url is null")
            return null
        }

        val dialog = UserCenterDialog(basicActivity)
        RaltaraLogUtils.d(TAG, "notice url: ${userInfoData.url}")
        dialog.loadUrl(userInfoData.url)

        // Same exposure event as the notice dialog, sent when loading starts.
        SaBiEventManager.sendBIFloatActivityEvent(
            userInfoData.url, "活动弹窗", "Promotion_PositionShow",

            )
        val webView = dialog.getWebView()
        dialog.setOnDismissListener { di ->
            RaltaraLogUtils.d(TAG, "dismiss")
            webView.removeCallback()
        }

        webView.startCallback(object : WebViewCallback() {
            // sourceId is held by the callback object and recomputed from msgType each time the
            // show block runs.
            var sourceId = 100

            override fun onProgress(curProgress: Int) {
                RaltaraLogUtils.d(TAG, "webView load progress:$curProgress")
                // Same one-time show rule as the normal dialog: progress below 100, or a dialog
                // already visible, returns early.
                if (curProgress < 100 || dialog.isShowing) return

                callBack?.dialogShow(dialog)

                // This dialog is shown with show() rather than showCenter, so width and height
                // only appear in the log in this method.
                dialog.show()

                // 组装注入H5的session参数
                val param: MutableMap<String, Any> = HashMap()
                param["isAliPayAppInstalled"] = if (BasicTools.isAliPayInstalled()) 1 else 0
                param["isWXAppInstalled"] = if (BasicTools.isWeiXinInstall()) 1 else 0
                param["chinaPurchaseSupport"] = 1
                // Maps the message type to a source id, for example "VssExpiringRemind" gives 11
                // and "4G" gives 202; any other value, including null, gives 100.
                when (userInfoData.msgType) {
                    "VssFreeRevVssExpired" -> sourceId = 18
                    "VssFreeRevEventExpired" -> sourceId = 17
                    "VssExpiringRemind" -> sourceId = 11
                    "VssExpiredRemind" -> sourceId = 12
                    "wifi" -> sourceId = 201
                    "4G" -> sourceId = 202
                    else -> sourceId = 100
                }
                // The same id is written to both sourceId and entry_source.
                param["sourceId"] = sourceId
                param["entry_source"] = sourceId
                // 4G devices use the 4G payload builder; all others use the standard one.
                val newSessionStorage = if (BasicCls.is4GDevice()) {
                    PtHttpTools.get4GH5RequestParam(param)
                } else {
                    PtHttpTools.getH5RequestParam(param)
                }
                val appCallJS = WebViewSessionUtils.assembleWindowSession(newSessionStorage)
                RaltaraLogUtils.d(TAG, "session inject $appCallJS")

                // 注入通用参数
                webView.evaluateJavascript(appCallJS
                ) { s -> RaltaraLogUtils.d(TAG, "onReceiveValue:$s") }
                appCallJS(webView.webView, appCallJS)
            }

            override fun onStart() {
                RaltaraLogUtils.i(TAG, "onPageStart")
            }

            override fun onPageFinished() {
                RaltaraLogUtils.i(TAG, "onPageFinished")
            }

            override fun onError(
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                super.onError(errorCode, description, failingUrl)
                val msg = String.format(
                    "webView load error errorCode:%s,description:%s,failingUrl:%s",
                    errorCode, description, failingUrl
                )
                RaltaraLogUtils.e(TAG, msg)
            }
        }).addJavascriptInterface(WebJSInterface(basicActivity, object : WebJSCallBackImpl() {
            // This sourceId belongs to the bridge object and is recomputed only in
            // requestNewSessionStorage.
            var sourceId = 100

            override fun openWebView(url: String) {
                RaltaraLogUtils.d(TAG, "openWebView:$url")
                dismissDialog(dialog)

                val callback = callBack
                callback?.openWebView(url)
            }

            override fun deviceUpdate(deviceId: String) {
                RaltaraLogUtils.d(TAG, "deviceUpdate")
                dismissDialog(dialog)
                val callback = callBack
                callback?.deviceUpdate(deviceId)
            }

            override fun appUpdate() {
                RaltaraLogUtils.d(TAG, "appUpdate")
                dismissDialog(dialog)
                val callback = callBack
                callback?.appUpdate()
            }

            override fun close() {
                RaltaraLogUtils.i(TAG, "closeWebDialog")
                dismissDialog(dialog)
                val callback = callBack
                callback?.close()
            }

            override fun skipWeb() {
                super.skipWeb()
                val callback = callBack
                callback?.skipWeb()
            }

            override fun queryCloudServices() {
                super.queryCloudServices()
                val callback = callBack
                callback?.queryCloudServices()
            }

            // The parameter shadows the sourceId field, so the id sent by the page is forwarded,
            // not the one derived from msgType.
            override fun jumpCloudServices(sourceId: Int) {
                super.jumpCloudServices(sourceId)
                val callback = callBack
                callback?.jumpCloudServices(sourceId)
            }

            override fun jumpCloudVideo() {
                super.jumpCloudVideo()
                val callback = callBack
                callback?.jumpCloudVideo()
            }

            // Rebuilds the session with the same msgType mapping and 4G choice as onProgress, so a
            // refreshed session carries the same source id as the first injection.
            override fun requestNewSessionStorage() {
                super.requestNewSessionStorage()
                val appCallParam: MutableMap<String, Any> = HashMap()
                val param: MutableMap<String, Any> = HashMap()
                param["isAliPayAppInstalled"] = if (BasicTools.isAliPayInstalled()) 1 else 0
                param["isWXAppInstalled"] = if (BasicTools.isWeiXinInstall()) 1 else 0
                param["chinaPurchaseSupport"] = 1
                // The mapping is repeated here; a change in one place needs the same change in
                // onProgress to keep the two injections consistent.
                when (userInfoData.msgType) {
                    "VssFreeRevVssExpired" -> sourceId = 18
                    "VssFreeRevEventExpired" -> sourceId = 17
                    "VssExpiringRemind" -> sourceId = 11
                    "VssExpiredRemind" -> sourceId = 12
                    "wifi" -> sourceId = 201
                    "4G" -> sourceId = 202
                    else -> sourceId = 100
                }
                param["sourceId"] = sourceId
                param["entry_source"] = sourceId
                val newSessionStorage = if (BasicCls.is4GDevice()) {
                    PtHttpTools.get4GH5RequestParam(param)
                } else {
                    PtHttpTools.getH5RequestParam(param)
                }
                appCallParam["mesgType"] = "sessionStorage"
                appCallParam["mesgContent"] = newSessionStorage
                val appCallJS = WebViewSessionUtils.assembleWindowSession(newSessionStorage)
                RaltaraLogUtils.d(TAG, "session inject $appCallJS")
                // 注入通用参数
                webView.evaluateJavascript(appCallJS
                ) { s -> RaltaraLogUtils.d(TAG, "onReceiveValue:$s") }

                // Second delivery of the refreshed session through the page's appCallJS function.
                appCallJS(webView.webView, appCallJS)
            }
        }), "nativeObj")
        // Returned hidden, like the other methods; it is shown once loading reaches 100.
        return dialog
    }

}
