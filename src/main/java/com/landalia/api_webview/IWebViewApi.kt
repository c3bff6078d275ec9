package com.landalia.api_webview

import android.content.Context
import android.net.Uri
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.landalia.api_webview.api.WebReadyCallback
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.api_webview.entity.VideoParam
import com.landalia.compo_api_account.entity.Account
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.widget_webview.jsinterface.WebViewJsCallback

/**
 * The implementation path is a plain string the compiler does not check. Moving or renaming that
 * class requires updating it here.
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_webview.api_impl.WebViewApiImpl")
interface IWebViewApi : IBaseCompoApi {

    /**
     * Opens an app page described by the JSON passed from H5.
     *
     * @param jsonFromH5
     */
    fun openAppPage(jsonFromH5: String)

    /**
     * @param activity
     * @param width      Pop-up rectangular window width
     * @param height     The height of the rectangular window pops up
     * @param url
     * @param deviceId If H5 is not passed to device ID,u can pass it
     * @param callBack   native provides H5 a way to call the jsCallback function
     * @return boolean
     */
    fun showWebViewDialog(activity: FragmentActivity?, width: Int, height: Int, url: String?, deviceId: String?, callBack: WebViewJsCallback?): Boolean

    /**
     * @param activity
     * @param url
     * @param devId
     */
    fun showFullScreenWebDialog(activity: FragmentActivity, url: String, devId: String? = null)

    /**
     * @param activity
     * @param url
     * @return PopupWindow
     */
    fun newSaveImagePopWindow(activity: FragmentActivity?, url: String?): PopupWindow?

    /**
     * @param context
     * @param url
     */
    fun toOutsideWebView(context: Context, url: String)

    /**
     * @param context
     * @param uri
     */
    fun openUrlBySystemWebView(context: Context, uri: Uri)

    /**
     * @param context
     * @param url
     */
    fun toWebView(context: Context, url: String, fromPage: String?, promotion_id: String?, promotion_name: String?)

    /**
     * @param url                 Load the URL address
     * @param deviceId            Device ID
     * @param promotionId         Promotion id
     * @param promotionName       Promotion name
     * @param detectStatus        Device check status
     * @param errorIssue
     * @param alarmType           Alarm type
     */
    fun initWebFragment(
        url: String, deviceId: String? = null, promotionId: String? = null, promotionName: String? = null,
        fromPage: String? = null, detectStatus: String? = null, errorIssue: Boolean = false, alarmType: String = ""): Fragment

    /**
     * @param context             context
     * @param url                 Load the URL address
     * @param deviceId            Device ID
     * @param promotionId         Promotion id
     * @param promotionName       Promotion name
     */
    fun startWebActivity(context: Context, url: String, deviceId: String? = null, titleName: String? = null, statusBarColor: Int? = null,
        fromPage: String? = null, promotionId: String? = null, promotionName: String? = null, detectStatus: String? = null,
        errorIssue: Boolean = false, alarmType: String = "", videoParam: VideoParam? = null)

    /**
     * @param app                 context
     * @param url                 Load the URL address
     * @param devId               Device ID
     * @param virtualDeviceId     Virtual device id, -1 when none
     * @param from                From page
     */
    fun startWebActivity(app: Context, url: String, devId: String?, virtualDeviceId: Int, from: String?)

    /**
     * @param context
     * @param devId
     * @param fromPage
     * @param promotionId
     * @param promotionName
     * @return
     */
    fun openVasMainWebView(context: Context, devId: String?, fromPage: String?,
                           promotionId: String?, promotionName: String?): Boolean

	/**
     * @param context
     * @param devId
     * @param fromPage
     * @param promotionId
     * @param promotionName
     * @return
     */
    fun openAiBaoBoxWebView(context: Context, devId: String?, fromPage: String?,
                            promotionId: String?, promotionName: String?, contact: Contact?): Boolean

    /**
     * @param contact
     * @param context
     * @return
     */
    fun openVasMainWebViewContact(contact: Contact, context: Context, fromPage: String?,
                                  promotionId: String?, promotionName: String?): Boolean

    /**
     * open customer page
     *
     * @param context
     * @param url
     * @param deviceId
     */
    fun openCustomerSysPage(context: Context, url: String, account: Account?, deviceId: String?)

    /**
     * Get the current device of the APP ownership
     *
     * @param deviceId
     */
    fun getCurDeviceByContact(deviceId: String): String


    /**
     * The main page red is updated
     **/
    var needUpdateDeviceInfo: Boolean


    /**
     * H5 PAGE LISTENER INTERFACE
     */
    interface OnWebViewCallback {
        /**
         * Cloud change
         */
        fun onDevCloudChanged(deviceId: String, isRenew: Boolean, endTime: Long) {}

        /**
         * layer configuration network
         */
        fun onApnConfig(){}
    }

    /**
     * Read-only view of the listeners; register and unregister only through the two methods below.
     */
    val onWebViewCallback: List<OnWebViewCallback>

    /**
     * Each listener added here should be removed with the same instance via
     * removeOnWebViewCallback.
     */
    fun addOnWebViewCallback(listener: OnWebViewCallback)

    fun removeOnWebViewCallback(listener: OnWebViewCallback)


    /**
     * Network state
     */

    fun initWebReadyFragment(configNetData: ConfigNetData, callback: WebReadyCallback?): Fragment

    fun getWebReadySession(productModule: String): String

    fun initWebReadySession(productModule: String): String

    fun loadPluginDeviceReadyPage(
        context: Context, configNetData: ConfigNetData
    )

    /**
     * Static entry point that lets callers start the web page without fetching the API from the
     * mediator themselves.
     */
    companion object {
        // Interface default arguments are not visible from Java. @JvmOverloads generates overloads
        // that drop trailing defaulted parameters only from the end, so a Java caller can pass
        // context and url alone but cannot skip a middle parameter. @JvmStatic makes it callable
        // as IWebViewApi.startWebActivityOverload.
        @JvmStatic
        @JvmOverloads
        fun startWebActivityOverload(context: Context, url: String, deviceId: String? = null, titleName: String? = null, statusBarColor: Int? = null,
            fromPage: String? = null, promotionId: String? = null, promotionName: String? = null, detectStatus: String? = null,
            errorIssue: Boolean = false, alarmType: String = "", videoParam: VideoParam? = null) {

            // The implementation is looked up on every call rather than cached, so it may be null
            // and is re-resolved each time.
            var iNetworkApi = GwCompoMediator.getInstance()
                .getCompoApi(IWebViewApi::class.java)
            // Safe call: if the mediator has no implementation registered, this whole call
            // silently does nothing, with no error or fallback.
            iNetworkApi?.startWebActivity(
                context, url, deviceId, titleName, statusBarColor, fromPage, promotionId, promotionName,
                detectStatus, errorIssue, alarmType, videoParam
            )
        }
    }
}
