/*
 * Provides web view entry points: opening a web page through router navigation, and showing a web
 * page in a dialog. The graphic captcha dialog is built on the dialog path. Each dialog call
 * creates a fresh WebViewDialogKits from the injected account, family, locale, settings and
 * session dependencies. JavaScript events from the page come back through a WebViewJsCallback.
 */
package com.gw.component_webview.api.impl

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.gw.component_debug.api.interfaces.IWebSettingsApi
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.component_webview.kits.WebViewDialogKits
import com.gw.component_webview.utils.WebSessionUtils
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_router.navigation
import com.peldania.widget_webview.entity.ValidationResult
import com.peldania.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.peldania.widget_webview.jsinterface.WebViewJsCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_utils.ui.DensityUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WebViewApiImpl@Inject constructor(
    private val app:Application,
    private val familyModeApi: FamilyModeApi,
    private val accountApi: IAccountApi,
    private val webDebugApi: IWebSettingsApi,
    private val iLocaleApi: ILocaleApi,
    private val websiteApi: IWebsiteApi,
    private val iAppParamApi: IAppParamApi,
   private val sessionUtils: WebSessionUtils,
) : IWebViewApi {

    /**
     * A null deviceId is sent as an empty string, and the three values go to the route as keyed
     * parameters with no context given.
     */
    override fun openWebView(url: String, title: String, deviceId: String?) {
        val params = mapOf(
            "titleName" to title,
            "url" to url,
            "deviceId" to (deviceId ?: "")
        )

        "jalvovel://web_view/fragment_webview".navigation(
            context = null,
            params = params
        )
    }


    /**
     * Works only when the resumed activity is a FragmentActivity; otherwise nothing is shown and
     * the callback is never called. The dialog spans the full screen width and height.
     */
    override fun showGraphicCaptchaDialog(callback: IWebViewApi.OnValidationCallback?) {
        val resumeActivity = ActivityLifecycleManager.getResumeActivity()

        RaltaraLogUtils.i(TAG, "resumeActivity= ${resumeActivity?.javaClass}")
        if (resumeActivity != null && resumeActivity is FragmentActivity) {
            showWebViewDialog(
                activity = resumeActivity,
                width = (DensityUtil.getScreenWidth(app)),
                height = DensityUtil.getScreenHeight(app),
                url =  websiteApi.getGraphicCaptchaUrl(),
                deviceId = null,
                callBack = object : WebViewJSCallbackImpl() {
                    // Runs the base close handling first, then notifies the caller through
                    // onCloseDialog.
                    override fun close() {
                        super.close()
                        RaltaraLogUtils.i(TAG, "close")
                       callback?.onCloseDialog()
                    }

                    // Validation results are logged and passed to the caller unchanged; a null
                    // callback drops them.
                    override fun onValidationFinish(result: ValidationResult) {
                        RaltaraLogUtils.i(TAG, "onValidationFinish: result=$result")
                        callback?.onValidationFinish(result)
                    }
                }
            )
        }
    }

    override fun showWebViewDialog(
        activity: Activity,
        width: Int,
        height: Int,
        url: String?,
        deviceId: String?,
        callBack: WebViewJsCallback?
    ): Boolean {
        // A new WebViewDialogKits is built on every call, and its Boolean result is returned as
        // is.
        val webViewDialogKits = WebViewDialogKits(
            app = app,
            familyModeApi,
            accountApi,
            webDebugApi,
            iLocaleApi,
            iAppParamApi,
            sessionUtils
        )

       return webViewDialogKits.showWebViewDialog(activity, width, height, url, deviceId, callBack)
    }


    companion object {
        private const val TAG = "WebViewApiImpl"


    }
}
