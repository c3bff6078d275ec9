/*
 * Shows a device's quick-start page in a WebView during device setup and links that page to native
 * code. initData builds a temporary device entity from the configuration entity and turns it into
 * a session JSON string. It then picks the page to load: either an introduction page path appended
 * to the H5 host, or an introduction page whose host part is swapped for that H5 host. The JS
 * callbacks set in initView return the session to the page on request and open other pages in a
 * separate web view. On the next-step action they record an analytics event and ask the view model
 * for a config-net token.
 */
package com.gw.cp_config_net.ui.device_ready

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.lifecycle.ViewModel

import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebSessionApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config_net.R
import com.gw.cp_config_net.databinding.ConfigActivityDevReadyBinding
import com.gw.cp_config_net.entity.ConfigDeviceEntity
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.peldania.resource.R as ResourceR
import com.peldania.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.peldania.widget_webview.webview.WebViewCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.time.GwTimeUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * 设备准备界面(设备快速启动页)
 */
@AndroidEntryPoint
class DevReadyActivity : Hilt_DevReadyActivity<ConfigActivityDevReadyBinding, DevReadyVM>() {
    /**
     * Read in initData and in the next-step JS callback. Because it is lateinit, it must be
     * assigned before either of them runs.
     */
    lateinit var configNetEntity: ConfigNetEntity

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var mIWebSessionApi: IWebSessionApi

    @Inject
    lateinit var webViewApi: IWebViewApi

    @Inject
    lateinit var websiteApi: IWebsiteApi

    /**
     * Set in initData. The page's session request reads it, so a request that arrives before
     * initData has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var session: String

    override fun initView() {
        // 公务JS调用，h5想获取session，app通过调js时告诉他
        mViewBinding.viewWeb.setCommonJSCallback(object : WebViewJSCallbackImpl() {
             // Runs when the page asks to continue to network setup. It logs, records the click
             // with a formatted timestamp and the add path, and then asks the view model for a
             // config-net token.
             override fun goConfigNetPage() {
                 super.goConfigNetPage()
                 RaltaraLogUtils.i(TAG, "goConfigNetPage")
                 SA.track(
                     "AddDev_ReadyNextStepClick",
                     mapOf(
                         "add_time" to GwTimeUtils.dateFormatTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"),
                         "add_path" to configNetEntity.addPath,
                     )
                 )
                 mViewModel.getConfigNetToken()
             }

            override fun openWebView(url: String?) {
                super.openWebView(url)
                // Null URLs are ignored. Any other URL opens in a separate web view titled with a
                // resource string.
                if(url != null){
                    webViewApi.openWebView(url, getString(ResourceR.string.AA0498))
                }
            }
            override fun requestNewSessionStorage() {
                super.requestNewSessionStorage()

                // Answers the page by calling its appCallJS function with the session JSON that
                // initData built.
                mViewModel.appCallJs(mViewBinding.viewWeb, "appCallJS", session)
            }
        })
        mViewBinding.viewWeb.setWebViewCallback(object : WebViewCallback {
            override fun onPageFinished() {
                super.onPageFinished()
            }

            override fun onStart(url: String?) {

            }

            override fun onProgressChange(view: WebView?, curProgress: Int) {
                // At 100 the bar is hidden and an event is recorded with the current time under
                // add_starttime. This happens each time the callback reports 100. Below 100 the
                // bar is shown and set to the current value.
                if (curProgress == 100) {
                    mViewBinding.pbLoadProgress.visibility = View.INVISIBLE
                    SA.track(
                        "AddDev_ReadyNextStepClick",
                        mapOf(
                            "add_starttime" to GwTimeUtils.dateFormatTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"),
                        )
                    )
                } else {
                    mViewBinding.pbLoadProgress.visibility = View.VISIBLE
                    mViewBinding.pbLoadProgress.progress = curProgress
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {

            }

            override fun onError(errorCode: Int, description: String?, failingUrl: String?) {

            }

            override fun onTitleChange(title: String?) {

            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                return true
            }

            override fun onShowFileChooser(
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?,
            ): Boolean {
                return true
            }

            override fun onSetFullScreen(
                view: View?,
                callback: WebChromeClient.CustomViewCallback?,
            ) {

            }

            override fun onQuitFullScreen() {

            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.setConfigEntity(configNetEntity)

        val deviceId = configNetEntity.deviceId
        RaltaraLogUtils.i(TAG, "configNetEntity " + configNetEntity + ", deviceId "+deviceId)
        // 拼一个设备实体，用于生成传给h5的session
        val tempDeviceEntity = ConfigDeviceEntity(
            configNetEntity.deviceId ?: "",
            "",
            null,
            0,
            0,
            "",
            false,
            null,
            null,
            configNetEntity.productId,
            configNetEntity.devModel,
            configNetEntity.deviceSN,
            null,
            null,
            configNetEntity.devModel
        )
        // The session is built from the temporary entity, marked as coming from the add-device
        // page, and given the device model. A missing device id becomes an empty string in that
        // entity.
        session = mIWebSessionApi.getSessionJson(currentDevice = tempDeviceEntity,
            fromPage = "add_device",
            productModel = configNetEntity.devModel
        )

        RaltaraLogUtils.i(TAG, "session=${session}")
        val webHostUrl = websiteApi.getH5Url()//配置文件域名
        RaltaraLogUtils.i(TAG, "webHostUrl $webHostUrl")

        //优先使用欢迎页面的配置页（然后兼容原来服务器下发的h5）

        //首先判断是否有有配网欢迎引导界面
        val introductionPagePath = configNetEntity.devConfigEntity?.introductionPagePath
        // The path is appended to the H5 host exactly as it is, with no slash added between them.
        // If loadWebUrl returns non-null, the method stops here. A null return falls through to
        // the full introduction page below.
        if (introductionPagePath != null){
            val introductionUrl = webHostUrl + introductionPagePath
            RaltaraLogUtils.i(TAG, "introductionUrl $introductionUrl")
            val url = mViewBinding.viewWeb.loadWebUrl(introductionUrl)
            if (url != null) {
                return
            }
        }
        val introductionPage = configNetEntity.devConfigEntity?.introductionPage
        // A null or empty introduction page skips straight to the error log.
        if (!introductionPage.isNullOrEmpty()){
            val pattern = Regex("^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)")
            // The ^ anchor limits the replacement to the start of the string. If nothing matches
            // there, the page value is loaded unchanged.
            val uri = pattern.replace(introductionPage, webHostUrl)
            RaltaraLogUtils.i(TAG, "uri $uri")
            mViewBinding.viewWeb.loadWebUrl(uri)

            return
        }
        // Reached when there is no path (or loading it returned null) and no introduction page. In
        // that case nothing is loaded.
        RaltaraLogUtils.e(TAG, "configNetEntity.devConfigEntity?.introductionPage is null")
    }

    override val layoutId: Int
        get() = R.layout.config_activity_dev_ready

    /**
     * Tells the base class which view model class to create. The unchecked cast holds only when T
     * is DevReadyVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        @Suppress("UNCHECKED_CAST")
        return DevReadyVM::class.java as Class<T>
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    companion object {
        private const val TAG = "DevReadyActivity"
    }
}
