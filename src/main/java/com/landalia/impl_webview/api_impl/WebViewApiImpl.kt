/*
 * Gives other components a single IWebViewApi entry point to this module's web views. Most methods
 * pass their arguments straight to the activity, fragment, dialog and kits classes without
 * changing them. The class keeps a list of web view listeners, and the device-info update flag
 * lives in OpenWebViewKits rather than in this object. The two session methods serialize a
 * CurrentDevice that holds only the product module. openAppPage parses JSON sent from a page and
 * hands it to another component, which it looks up through GwCompoMediator.
 */
package com.landalia.impl_webview.api_impl

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_webview.IWebViewApi
import com.landalia.api_webview.api.WebReadyCallback
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.api_webview.entity.VideoParam
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.compo_api_account.entity.Account
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.contact.Contact
import com.landalia.impl_webview.entity.AppCallJsData
import com.landalia.impl_webview.kits.OpenWebViewKits
import com.landalia.impl_webview.kits.OpenWithBrowserKits
import com.landalia.impl_webview.kits.WebViewDialogKits
import com.landalia.impl_webview.protocol.IWebViewApiImplVM
import com.landalia.impl_webview.to_webview_utils.ToWebviewUtil
import com.landalia.impl_webview.ui.activity.WebViewActivity
import com.landalia.impl_webview.ui.dialogs.FullScreenWebViewDialog
import com.landalia.impl_webview.ui.fragment.WebViewFragment
import com.landalia.impl_webview.ui.widget.SaveImagePopWindow
import com.landalia.impl_webview.utils.AppJsCallbackUtils
import com.landalia.impl_webview.utils.WebSessionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.landalia.widget_webview.jsinterface.WebViewJsCallback
import com.fenrano.api_msg_center.api.IMsgCenterApi

class WebViewApiImpl : IWebViewApi {

    private var webViewApiImplVM: IWebViewApiImplVM? = null
    /**
     * This list is exposed through the interface, so code outside this class can read it as well
     * as change it through the add and remove methods below.
     */
    override val onWebViewCallback = mutableListOf<IWebViewApi.OnWebViewCallback>()

    override fun addOnWebViewCallback(listener: IWebViewApi.OnWebViewCallback) {
        // The check uses the listener's equals, so adding an equal listener a second time leaves
        // the list with one entry instead of two.
        if (onWebViewCallback.contains(listener)) {
            return
        }
        onWebViewCallback.add(listener)
    }

    override fun getCurDeviceByContact(deviceId: String): String {
        return AppJsCallbackUtils.getCurDeviceInfo(deviceId)
    }

    /**
     * This property has no backing field, so every read and write goes to OpenWebViewKits and not
     * to this instance.
     */
    override var needUpdateDeviceInfo: Boolean
        get() = OpenWebViewKits.getNeedUpdateDeviceInfo()
        set(needUpdate) {
            OpenWebViewKits.setNeedUpdateDeviceInfo(needUpdate)
        }

    /**
     * The JSON this builds holds only productModule, and every other session argument is an empty
     * string or null. initWebReadySession builds the same content but passes it to setSession, in
     * a different argument position.
     */
    override fun getWebReadySession(productModule: String): String {
        val device = AppCallJsData.MessageContent.CurrentDevice()
        device.productModule = productModule
        val content = GsonUtils.entity2Json(device)
        return WebSessionUtils.initSessionJson(
            "",
            "",
            content,
            "",
            "",
            "",
            null
        )
    }

    override fun initWebFragment(
        url: String,
        deviceId: String?,
        promotionId: String?,
        promotionName: String?,
        fromPage: String?,
        detectStatus: String?,
        errorIssue: Boolean,
        alarmType: String
    ): Fragment {
        // The final argument is always null from this entry point.
        return WebViewFragment.newInstance(url, deviceId, promotionId, promotionName, fromPage, detectStatus, errorIssue, alarmType, null)
    }

    override fun initWebReadyFragment(configNetData: ConfigNetData, callback: WebReadyCallback?): Fragment {
        // The URL comes from configNetData.readyUrl, and the second argument is always an empty
        // string.
        return WebViewFragment.getWeReadyFragment(configNetData.readyUrl, "", configNetData, callback)
    }

    override fun initWebReadySession(productModule: String): String {
        val device = AppCallJsData.MessageContent.CurrentDevice()
        device.productModule = productModule
        val content = GsonUtils.entity2Json(device)
        // The device JSON is the fourth of nine arguments here, and the last one is always false.
        return WebSessionUtils.setSession(
            "",
            "",
            "",
            content,
            "",
            "",
            "",
            null,
            false
        )
    }

    override fun loadPluginDeviceReadyPage(context: Context, configNetData: ConfigNetData) {
        WebViewActivity.loadDeviceReadyPage(context, configNetData)
    }

    override fun newSaveImagePopWindow(activity: FragmentActivity?, url: String?): PopupWindow? {
        // TextUtils.isEmpty is true for both null and "", so either of them, or an unusable
        // activity, gives null. Callers must handle the null result.
        if (!ActivityUtils.isActivityUsable(activity) || TextUtils.isEmpty(url)) {
            return null
        }
        // The pop window is only built and given its download URL here, and showing it is left to
        // the caller.
        return SaveImagePopWindow(activity).apply {
            setDownloadUrl(url)
        }
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun openAiBaoBoxWebView(
        context: Context,
        devId: String?,
        fromPage: String?,
        promotionId: String?,
        promotionName: String?,
        contact: Contact?,
    ): Boolean {
        // devId is not passed on, so the page is opened from contact, which may be null.
        return OpenWebViewKits.startAiBoxWebView(
            context,
            contact,
            fromPage,
            promotionId,
            promotionName,
        )
    }

    override fun openAppPage(jsonFromH5: String) {
        // When the JSON cannot be turned into a map, the let block below is skipped and nothing
        // opens.
        val messageBody = GsonUtils.jsonToMap(jsonFromH5)
        RaltaraLogUtils.i(TAG, "openAppPage: jsonFromH5 = $messageBody")
        messageBody?.let {
            val pageType = messageBody["pageType"]
            // A pageType that is missing or not an Int is dropped without a log line. Only Int
            // values reach the when below.
            if (pageType is Int) {
                when(pageType) {
                    // With {"pageType":0}, the whole parsed map, pageType included, is passed to
                    // the message center. When that component is not registered, the safe call
                    // skips the start.
                    0 -> {
                        GwCompoMediator.getInstance().getCompoApi(IMsgCenterApi::class.java)
                            ?.startMsgCenterActivity(AppEnv.APP, messageBody)
                    }
                    // With {"pageType":1}, the ICCID input screen opens and nothing else from the
                    // map is used.
                    1->{
                        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                            ?.startInputICCIDActivity()
                    }
                    else->{
                        // Any other Int, such as 2, is only logged as an error.
                        RaltaraLogUtils.e(TAG, "openAppPage: unknown pageType = $pageType")
                    }
                }
            }

        }
    }

    override fun openCustomerSysPage(
        context: Context,
        url: String,
        account: Account?,
        deviceId: String?
    ) {
        // The context, URL, account and device id are passed unchanged, and account and deviceId
        // may be null.
        OpenWithBrowserKits.openCustomerSysPage(context, url, account, deviceId)
    }

    override fun openUrlBySystemWebView(context: Context, uri: Uri) {
        OpenWithBrowserKits.openUrlBySystemWebView(context, uri)
    }

    override fun openVasMainWebView(
        context: Context,
        devId: String?,
        fromPage: String?,
        promotionId: String?,
        promotionName: String?
    ): Boolean {
        // This overload opens the page for a device id, while openVasMainWebViewContact passes a
        // Contact to the same kit method.
        return OpenWebViewKits.startVasWebView(
            context,
            devId,
            fromPage,
            promotionId,
            promotionName
        )
    }

    override fun openVasMainWebViewContact(
        contact: Contact,
        context: Context,
        fromPage: String?,
        promotionId: String?,
        promotionName: String?
    ): Boolean {
        return OpenWebViewKits.startVasWebView(
            context,
            contact,
            fromPage,
            promotionId,
            promotionName,
        )
    }

    override fun removeOnWebViewCallback(listener: IWebViewApi.OnWebViewCallback) {
        // Removing a listener that is not in the list leaves the list unchanged.
        onWebViewCallback.remove(listener)
    }

    override fun showFullScreenWebDialog(
        activity: FragmentActivity,
        url: String,
        devId: String?
    ) {
        // A link the dialog's page asks to open becomes a full web activity with the dialog's
        // devId. A null URL is ignored, and the dialog itself stays open.
        FullScreenWebViewDialog(activity, url, devId, object : WebViewJSCallbackImpl() {
            override fun openWebView(url: String?) {
                if (url == null) return
                startWebActivity(activity, url, devId)
            }
        }).show()
    }

    override fun showWebViewDialog(
        activity: FragmentActivity?,
        width: Int,
        height: Int,
        url: String?,
        deviceId: String?,
        callBack: WebViewJsCallback?
    ): Boolean {
        // A new WebViewDialogKits is created for each call, and its Boolean result is returned
        // unchanged.
        return WebViewDialogKits().showWebViewDialog(activity, width, height, url, deviceId, callBack)
    }

    override fun startWebActivity(
        context: Context,
        url: String,
        deviceId: String?,
        titleName: String?,
        statusBarColor: Int?,
        fromPage: String?,
        promotionId: String?,
        promotionName: String?,
        detectStatus: String?,
        errorIssue: Boolean,
        alarmType: String,
        videoParam: VideoParam?
    ) {
        // A null statusBarColor is passed on as -1.
        WebViewActivity.startWebViewActivity(
            context,
            url,
            deviceId,
            titleName,
            statusBarColor ?: -1,
            fromPage,
            promotionId,
            promotionName,
            detectStatus,
            errorIssue,
            alarmType,
            videoParam
        )
    }

    /**
     * from is sent as fromPage by name, and every other option keeps startWebViewActivity's
     * default value.
     */
    override fun startWebActivity(app: Context, url: String, devId: String?, virtualDeviceId: Int, from: String?) {
        // The web page has no use for a virtual device id: the page opens for devId.
        WebViewActivity.startWebViewActivity(app, url, devId, fromPage = from)
    }

    override fun toOutsideWebView(context: Context, url: String) {
        ToWebviewUtil.toOutsideWebView(context, url)
    }

    override fun toWebView(
        context: Context,
        url: String,
        fromPage: String?,
        promotion_id: String?,
        promotion_name: String?
    ) {
        // The promotion values go through unchanged and may be null.
        ToWebviewUtil.toWebView(context, url, fromPage, promotion_id, promotion_name)
    }

    companion object {
        /**
         * This tag marks the log lines written by openAppPage.
         */
        private const val TAG = "WebViewApiImpl"
    }
}
