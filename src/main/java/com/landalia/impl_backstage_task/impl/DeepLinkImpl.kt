/*
 * Handles deep links with scheme prinodex and host share by storing their page and webPath query
 * values in fields. The stored link is opened both when the link arrives and on every later resume
 * of the main activity. So a link that arrives before login, or before the main activity exists,
 * stays pending and is opened once both conditions hold. The path is cleared after it opens so a
 * later resume does not open it again.
 */
package com.landalia.impl_backstage_task.impl

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IDeepLinkApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.activity_lifecycle.listener.MainActivityLifecycleListener
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.impl_backstage_task.constant.DeepLinkPage
import com.landalia.lib_compo_mediator.GwCompoMediator

class DeepLinkImpl : IDeepLinkApi, MainActivityLifecycleListener {

    private var openPage: String? = null
    private var webPath: String? = null
    private val TAG = "DeepLinkImpl"

    companion object {
        const val DEFAULT_LOGO_SCHEME = "prinodex"
        const val DEFAULT_LOGO_HOST = "share"
    }

    object DeepLinkParamKey {
        const val KEY_PAGE = "page"
        const val KEY_PATH = "webPath"
    }

    init {
        // Registering here is what lets onMainActivityResumed retry a pending link.
        ActivityLifecycleManager.addMainActivityLifecycleListener(this)
    }

    override fun onDeepLinkIntent(uri: Uri) {
        val host = uri.host
        val scheme = uri.scheme
        RaltaraLogUtils.i(TAG, "uri:$uri")
        if (DEFAULT_LOGO_HOST.equals(host) && DEFAULT_LOGO_SCHEME.equals(scheme)) {
            val loginApi = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
            // This login state is only logged; goToDifferentPage checks login again itself.
            val isLogin = loginApi?.isLogin() ?: false
            RaltaraLogUtils.i(TAG, "isLogin:$isLogin")
            openPage = uri.getQueryParameter(DeepLinkParamKey.KEY_PAGE)
            webPath = uri.getQueryParameter(DeepLinkParamKey.KEY_PATH)
            RaltaraLogUtils.i(TAG, "encodePath:$webPath")
            // getQueryParameter has already decoded the value once, so this second decode turns a
            // link value of %253A into ":".
            webPath = Uri.decode(webPath)
            goToDifferentPage()
        }
        // Runs for every URI, so for a non-matching link it logs the values kept from the last
        // matching one.
        RaltaraLogUtils.i(TAG, "host:$host,scheme:$scheme,openPage:$openPage,webPath:$webPath")

    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun onMainActivityResumed(activity: Activity) {
        goToDifferentPage()
    }

    override fun onMainActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onMainActivityDestroyed(activity: Activity) {
    }

    private fun goToDifferentPage() {
        val loginApi = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
        val isLogin = loginApi?.isLogin() ?: false
        val activity = ActivityLifecycleManager.getMainActivity()
        if (isLogin && null != activity && !activity.isFinishing) {
            if (DeepLinkPage.PAGE_WEB.pageName == openPage) {
                // Only pages of the app's own web servers open in the in-app web view.
                val webServer = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl
                if (!TextUtils.isEmpty(webPath) && webServer != null &&
                    listOf(webServer.vTradeWebServer, webServer.gTradeWebServer).any { webPath!!.startsWith("$it/") }
                ) {
                    val webView = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    webView?.startWebActivity(AppEnv.APP, webPath!!, null, null, null, null, null, null, null)
                    webPath = null
                }
            } else {
                // Also reached when openPage is null because no page parameter was given.
                RaltaraLogUtils.i(TAG, "page have not fit now")
            }
        }
    }
}
