/*
 * Shows a page in a web view under a title bar whose left icon closes the screen. The caller must
 * set webUrl, and may set appTitle, before the view is built. A missing URL closes the screen.
 */
package com.gw.component_webview.ui.comm_webview

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.gw.component_webview.R
import com.gw.component_webview.databinding.WebviewActivityCommWebviewBinding
import com.gw.component_webview.ui.comm_webview.vm.CommWebViewVM
import com.peldania.lib_base_architecture.view.ABaseActivity
import com.peldania.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.raltara.loglibs.RaltaraLogUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommWebViewActivity : Hilt_CommWebViewActivity<WebviewActivityCommWebviewBinding, CommWebViewVM>() {

    companion object{
        private const val TAG = "CommWebViewActivity"
        private const val HOME_WEB = "https://cloud.vendor.example/"
    }


    lateinit var webUrl: String

    lateinit var appTitle: String

    override val layoutId get() = R.layout.webview_activity_comm_webview

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewBinding.cwvWebview.loadWebUrl(webUrl)
    }

    override fun initView() {
        // Without a URL the screen finishes, and HOME_WEB is assigned so later reads of webUrl,
        // such as in initData, do not throw.
        if (!::webUrl.isInitialized) {
            webUrl = HOME_WEB
            finish()
        }

        mViewBinding.appTitle.leftIcon.setOnClickListener {
            finish()
        }

        // An unset appTitle shows an empty title.
        mViewBinding.appTitle.mainTitle.setText(if (::appTitle.isInitialized) appTitle else "")

        try {
            RaltaraLogUtils.i(TAG, "initView: webUrl = $webUrl")
            // Installs a callback that keeps every base behaviour; any exception here is logged,
            // not rethrown.
            mViewBinding.cwvWebview.setCommonJSCallback(object : WebViewJSCallbackImpl() {
            })
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "loadUrl error, url = $webUrl")
        }
    }


    /**
     * The cast is unchecked because T is erased, so every caller receives CommWebViewVM's class.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> =
        CommWebViewVM::class.java as Class<T>

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

}
