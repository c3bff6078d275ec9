/*
 * Shows a web page in a centered WebViewDialog and passes the page's JavaScript actions back to a
 * caller's WebViewJsCallback. showWebViewDialog builds a JSON session payload, which holds user
 * info and also device info when a device id is given, and hands it to showWebDialog.
 * showWebDialog adds a debug flag, builds the dialog and starts the load, but the dialog only
 * appears once load progress reaches 80, when the session script and payload are injected into the
 * page. Load errors rebuild the dialog up to three loads, counted in loadCount, which this
 * singleton shares across every request.
 */
package com.gw.component_webview.kits

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.Gravity
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.gw.component_debug.api.interfaces.IWebSettingsApi
import com.gw.component_webview.entity.AppCallJsData
import com.gw.component_webview.entity.CurrentDevice
import com.gw.component_webview.entity.MessageContent
import com.gw.component_webview.entity.ShowDialogActionEntity
import com.gw.component_webview.utils.AppJsCallbackUtils
import com.gw.component_webview.utils.WebSessionUtils
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.resource.R
import com.peldania.widget_webview.dialog.WebViewDialog
import com.peldania.widget_webview.entity.ValidationResult
import com.peldania.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.peldania.widget_webview.jsinterface.WebViewJsCallback
import com.peldania.widget_webview.webview.WebViewCallbackImpl
import com.raltara.loglibs.RaltaraLogUtils
import com.peldania.lib_router.navigation
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.package_utils.LaunchAppUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.lib_json_kit.GsonUtils
import com.fenrevo.iotvideo.utils.JSONUtils
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance serves every caller, so loadCount is shared, and a new showWebViewDialog call
 * resets the retry count of a dialog that is still retrying.
 */
@Singleton
class WebViewDialogKits @Inject constructor(
    private val app: Application,
    private val familyModeApi: FamilyModeApi,
    private val accountApi: IAccountApi,
    private val webSettings: IWebSettingsApi,
    private val iLocaleApi: ILocaleApi,
    private val iAppParamApi: IAppParamApi,
    private val sessionUtils: WebSessionUtils,
) {
    companion object {
        private const val TAG = "WebViewDialogKits"
        private const val CODE_HTTP_SUCCESS = 200
        private const val MAX_LOAD_COUNT = 3
        /**
         * Public so other code can match it; here it lets onReceivedHttpError ignore a failing
         * favicon request instead of closing the dialog.
         */
        const val WEBVIEW_DEFAULT_LOAD_URL = "favicon.ico"
    }

    /**
     * Counts load attempts and starts at 1 for the first load. Each onError adds one, and a retry
     * happens while it stays at or below MAX_LOAD_COUNT. That gives 1 → 2 (retry), 2 → 3 (retry),
     * 3 → 4 (stop), so three loads in all. It goes back to 1 when retries run out or a new dialog is
     * requested.
     */
    private var loadCount = 1

    /**
     * Returns false when a device id is given but no synced user id exists, or when showWebDialog
     * refuses (unusable activity, empty url). True only means a load was started, not that the
     * dialog is visible yet.
     */
    fun showWebViewDialog(
        activity: Activity,
        width: Int,
        height: Int,
        url: String?,
        deviceId: String?,
        callBack: WebViewJsCallback?
    ): Boolean {
        // Reset first so each new request gets the full three loads, whatever an earlier dialog
        // left in the counter.
        loadCount = 1
        return if (!deviceId.isNullOrEmpty()) {
            val deviceIDevice = familyModeApi.deviceInfo(deviceId)
            // The device JSON string is used twice: parsed into CurrentDevice for the payload, and
            // passed raw to showWebDialog, which only logs it.
            val deviceInfo = AppJsCallbackUtils.iDeviceToCurDeviceJson(deviceIDevice, familyModeApi)
            val currentDevice = JSONUtils.JsonToEntity(deviceInfo, CurrentDevice::class.java)

            // With no synced user id the let block is skipped and the elvis yields false, so
            // nothing is shown.
            accountApi.getSyncUserId()?.let { userId ->
                val messageContent = MessageContent(
                    app,
                    accountApi.getSyncUserInfo(),
                    currentDevice,
                    AppJsCallbackUtils.contactList2DeviceList(familyModeApi.getDeviceList(userId), familyModeApi),
                    iLocaleApi.getCurrentCountry()
                )
                val appCallJsData = AppCallJsData("sessionStorage", messageContent)
                val sessionStr = GsonUtils.entity2Json(appCallJsData)
                showWebDialog(activity, width, height, url, deviceInfo, deviceId, sessionStr, callBack)
            } ?: false
        } else {
            // Without a device id the payload carries only user info, and an empty string stands
            // in for the device JSON.
            val messageContent = MessageContent(app, accountApi.getSyncUserInfo())
            val appCallJsData = AppCallJsData("sessionStorage", messageContent)
            val sessionStr = GsonUtils.entity2Json(appCallJsData)
            showWebDialog(activity, width, height, url, "",  deviceId, sessionStr, callBack)
        }
    }

    /**
     * Adds frontDebugMode "1" inside the "mesgContent" object when console debug mode is on, e.g.
     * {"mesgContent":{...}} becomes {"mesgContent":{...,"frontDebugMode":"1"}}. If the string is
     * not JSON or lacks that key, getJSONObject throws and the input comes back unchanged, so the
     * dialog still loads without the flag.
     */
    private fun setDebugMode(sessionParams: String): String {
        return try {
            val jsonObject = JSONObject(sessionParams)
            val jsonMessageContent = jsonObject.getJSONObject("mesgContent")
            val isDebugMode = webSettings.getConsoleDebugMode()
            RaltaraLogUtils.d(TAG, "isDebugMode: $isDebugMode")
            if (isDebugMode) {
                jsonMessageContent.put("frontDebugMode", "1")
            }
            jsonObject.toString()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "setDebugMode error:" + e.message)
            sessionParams
        }
    }

    private fun showWebDialog(
        activity: Activity,
        width: Int,
        height: Int,
        url: String?,
        currentDevice: String?,
        deviceId: String?,
        sessionParams: String,
        callBack: WebViewJsCallback?
    ): Boolean {
        // Checked before anything is built, so a finishing or destroyed activity never gets a
        // dialog.
        if (!ActivityUtils.isActivityUsable(activity)) return false

        if (TextUtils.isEmpty(url)) {
            RaltaraLogUtils.e(TAG, "showWebDialog(..), url is null, so return false")
            return false
        }
        RaltaraLogUtils.i(TAG, "showWebDialog(..), activity = $activity, width = $width, height = $height, url = $url, currentDevice = $currentDevice, sessionParams = $sessionParams")
        // Computed once per dialog and captured by the callbacks below. Retries pass it back in,
        // and running setDebugMode again only rewrites the same key.
        val realParams = setDebugMode(sessionParams)
        RaltaraLogUtils.i(TAG, "showWebDialog(..), realParams = $realParams")
        // The dialog is configured here but not shown; onProgressChange shows it once the page is
        // mostly loaded.
        val webViewDialog = WebViewDialog(activity).apply {
            setPlayAnimate(false)
            setCancelable(true)
            // Reports every dismissal to the caller. The retry path clears this listener first so
            // an internal rebuild is not reported as a dismissal.
            setOnDismissListener {
                callBack?.dialogDismiss()
            }
            setListener(object : WebViewDialog.DialogStateChangeListener {
                override fun onBtnClose() {
                    dismissDialog(this@apply)
                    callBack?.close()
                }
            })
            // The given width and height go straight into the window layout params, so the
            // caller's values (pixels or layout constants) decide the dialog size.
            window!!.attributes.apply {
                this.width = width
                this.height = height
                this.gravity = Gravity.CENTER
            }
            window!!.setBackgroundDrawableResource(R.color.transparent)
        }
        val webView = webViewDialog.webView
        webView
            .setWebViewCallback(object : WebViewCallbackImpl() {
                override fun onError(errorCode: Int, description: String?, failingUrl: String?) {
                    super.onError(errorCode, description, failingUrl)
                    // Incremented before the check and kept in the field, so the count survives
                    // the recursive rebuild below.
                    loadCount += 1
                    RaltaraLogUtils.e(
                        TAG,
                        GwStringUtils.formatStr(
                            "webView load error errorCode:%s,description:%s,failingUrl:%s",
                            errorCode,
                            description,
                            failingUrl
                        )
                    )
                    // Retry loading until the maximum number of attempts is reached
                    if (loadCount <= MAX_LOAD_COUNT) {
                        RaltaraLogUtils.d(TAG, "reload webView")
                        // Cleared before dismissing so the throwaway dialog does not call
                        // callBack.dialogDismiss during a retry.
                        webViewDialog.setOnDismissListener(null)
                        dismissDialog(webViewDialog)
                        // Releasing also drops this WebView's callback, so its error page cannot show
                        // this dialog later.
                        webView.releaseWebView()
                        // Builds a completely new dialog and WebView with the same arguments and
                        // the already-flagged params.
                        showWebDialog(activity, width, height, url, currentDevice, deviceId, realParams, callBack)
                    } else {
                        RaltaraLogUtils.d(TAG, "loadCount more than maxCount")
                        loadCount = 1
                    }
                }

                override fun onProgressChange(view: WebView?, curProgress: Int) {
                    super.onProgressChange(view, curProgress)
                    RaltaraLogUtils.d(TAG, "webView load progress:$curProgress")

                    // Progress below 80 does nothing. Every later progress event, such as 80, 95
                    // and 100, repeats the injection below, while isShowing keeps show() and
                    // dialogShow() to once.
                    if (curProgress < 80) {
                        return
                    }

                    // The activity may have gone away while the page was loading, so it is checked
                    // again before showing.
                    if (!ActivityUtils.isActivityUsable(activity)) return
                    if (!webViewDialog.isShowing) {
                        webViewDialog.show()
                        callBack?.dialogShow()
                    }

                    // Injects a session script built from the current user info; the script's
                    // result is only logged.
                    webView.evaluateJavascript(
                        sessionUtils.setSession(
                            null,
                            null,
                            app,
                            accountApi.getSyncUserInfo(),
                            null,
                            null,
                            null,
                            null,
                            familyModeApi,
                            null,
                            null,
                            iAppParamApi
                        )
                    ) { s -> RaltaraLogUtils.d(TAG, "evaluateJavascript:$s") }

                    // Then sends the payload prepared in showWebDialog to the page through the
                    // callback's WebView.
                    AppJsCallbackUtils.appCallJS(view, realParams)
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    errorResponse?.let {
                        // A 200 response counts as success and is ignored entirely, without
                        // logging.
                        if (it.statusCode == CODE_HTTP_SUCCESS) return
                        if (request != null) {
                            val path = request.url.path
                            // Close only for main-frame failures, ignoring the favicon request
                            if (request.isForMainFrame && path != null && !path.endsWith(WEBVIEW_DEFAULT_LOAD_URL)) {
                                webViewDialog.dismiss()
                            }
                        }
                        RaltaraLogUtils.e(
                            TAG,
                            "onReceivedHttpError: WebResourceRequest = $request, errorResponse = $errorResponse"
                        )
                    } ?: RaltaraLogUtils.e(
                        TAG,
                        "onReceivedHttpError: WebView = $view, WebResourceRequest = $request, WebResourceResponse = $errorResponse"
                    )
                }
            })
            .setCommonJSCallback(object : WebViewJSCallbackImpl() {
                // Most page actions below close the dialog through dismissDialog and then forward
                // the same event to callBack. Any real dismissal also fires callBack.dialogDismiss
                // through the listener.
                override fun deviceUpdate(deviceId:String?) {
                    RaltaraLogUtils.d(TAG, "deviceUpdate")
                    dismissDialog(webViewDialog)
                    callBack?.deviceUpdate(deviceId)
                }

                override fun close() {
                    RaltaraLogUtils.d(TAG, "closeWebDialog")
                    dismissDialog(webViewDialog)
                    callBack?.close()
                }

                override fun deviceUpdateNotRemind() {
                    RaltaraLogUtils.d(TAG, "deviceUpdateNotRemind")
                    dismissDialog(webViewDialog)
                    callBack?.deviceUpdateNotRemind()
                }

                override fun requestNewSessionStorage() {
                    RaltaraLogUtils.d(TAG, "requestNewSessionStorage")
                    // Resends the params captured when this dialog was built, not freshly built
                    // ones, so user changes since then are not included.
                    AppJsCallbackUtils.appCallJS(webView.getWebView(), realParams)
                    callBack?.requestNewSessionStorage()
                }

                override fun appUpdate() {
                    RaltaraLogUtils.d(TAG, "appUpdate")
                    dismissDialog(webViewDialog)
                    callBack?.appUpdate()
                }

                override fun confirmShare(deviceId: String?, inviteCode: String?) {
                    super.confirmShare(deviceId, inviteCode)
                    // Unlike most actions, this one closes the dialog without forwarding to
                    // callBack.
                    webViewDialog.dismiss()
                }

                override fun updateAppVer(url: String?) {
                    RaltaraLogUtils.i(TAG, "updateAppVer:$url")
                    dismissDialog(webViewDialog)
                    // The url argument is only logged; the app store is opened for the activity
                    // instead.
                    LaunchAppUtils.lunchGoogleMarket(activity)
                }

                override fun openWebView(url: String?) {
                    RaltaraLogUtils.d(TAG, "openWebView:url = $url")
                    dismissDialog(webViewDialog)
                    // The run block runs whenever the call yields null, which includes a null
                    // callBack. It then navigates to the in-app web view with the dialog's device
                    // id, using "" when that id is null.
                    callBack?.openWebView(url) ?: run {
                        RaltaraLogUtils.e(TAG, "openWebView: callBack is null")
                        if (url.isNullOrEmpty()) return
                        "jalvovel://web_view/fragment_webview".navigation(
                            context = null,
                            reqCode = null,
                            with = mapOf("titleName" to "", "url" to url, "deviceId" to (deviceId ?: ""))
                        )
                    }
                }
                override fun rejectNewAgreement() {
                    RaltaraLogUtils.d(TAG, "rejectNewAgreement")
                    dismissDialog(webViewDialog)
                    callBack?.rejectNewAgreement()
                }

                override fun gUpdateVCloud(deviceId: String?) {
                    dismissDialog(webViewDialog)
                    callBack?.gUpdateVCloud(deviceId)
                }

                override fun onValidationFinish(result: ValidationResult) {
                    // The result is forwarded before the dialog closes, so callBack sees it ahead
                    // of dialogDismiss.
                    callBack?.onValidationFinish(result)
                    webViewDialog.dismiss()
                }

                override fun showDialog(dialogObj: JSONObject?) {
                    super.showDialog(dialogObj)

                    // A null object from the page is logged and otherwise ignored.
                    if (dialogObj == null) {
                        RaltaraLogUtils.e(TAG, "showDialog(..), jsonObject == null")
                        return
                    }

                    val jsonStr = dialogObj.toString()
                    RaltaraLogUtils.i(TAG, "showDialog(..), jsonStr == $jsonStr")

                    GsonUtils.parse(jsonStr, ShowDialogActionEntity::class.java)?.apply {
                        TextUtils.equals(this.dialogType, "saveImage")
                    }

                }
            })

        // The url is non-empty here because of the check above, so the assertion holds. Loading
        // starts only after both callbacks are attached, so no early events are missed.
        webViewDialog.webView.loadWebUrl(url!!)
        return true
    }

    private fun downloadApk(url: String, activity: Activity) {

    }

    /**
     * A null dialog or one not showing is left alone. A dialog still under 80 progress is
     * therefore not dismissed and can still appear on a later progress event.
     */
    private fun dismissDialog(webViewDialog: WebViewDialog?) {
        webViewDialog?.let {
            if (!it.isShowing) return
            it.dismiss()
        }
    }

    /**
     * Detaches the chrome client, turns JavaScript off and clears the WebView cache, including
     * disk files.
     */
    private fun clearWebView(webView: WebView) {
        webView.setWebChromeClient(null)
        webView.settings.javaScriptEnabled = false
        webView.clearCache(true)
    }

}
