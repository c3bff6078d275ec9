/*
 * Shows a web page inside a host activity: a caller passes a title and a URL through the companion
 * startActivity, and onCreate reads them back. It builds a WebView on a context obtained by
 * reflection, or on the activity itself, attaches it to the layout, configures it, installs
 * clients and loads the URL. The Chrome client feeds page progress into a progress bar and page
 * titles into the app bar, while the view client resets that bar on load errors. initWebSettings
 * and initWebViewClient both act through the nullable webPage field, so they only take effect
 * after onCreate has assigned it, and onDestroy detaches and destroys the view and then clears the
 * field.
 */
package com.peldelia.iotplugin.ui.host

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityWebPageBinding
import java.lang.reflect.InvocationTargetException

class WebPageActivity : AppBarActivity<XtPluginActivityWebPageBinding>() {

    private var webPage: WebView? = null

    private lateinit var mWebViewClient: WebViewClient

    /**
     * Calls Context.createCredentialProtectedStorageContext by reflection on the given context and
     * returns the result only when it is a Context. A result that is not a Context gives null, and
     * so does any thrown exception after it is logged, so the caller must supply its own fallback.
     */
    private fun getNormalContext(context: Context): Context? {
        RaltaraLogUtils.i(TAG, "create credential context")
        return try {
            val createCredentialContextMethod = Context::class.java.getMethod(CREATE_CREDENTIAL_CONTEXT_METHOD)
            val credentialContext = createCredentialContextMethod.invoke(context)
            if (credentialContext is Context) {
                credentialContext
            } else null
        } catch (e: NoSuchMethodException) {
            RaltaraLogUtils.e(TAG, "no method")
            null
        } catch (e: IllegalAccessException) {
            RaltaraLogUtils.e(TAG, "access exception")
            null
        } catch (e: InvocationTargetException) {
            RaltaraLogUtils.e(TAG, "invocation exception")
            null
        } catch (e: SecurityException) {
            RaltaraLogUtils.e(TAG, "security exception")
            null
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getNormalContext exception : ${e.message}")
            null
        }
    }

    /**
     * Removes three named JavaScript interfaces, turns JavaScript and DOM storage on, and enables
     * pinch zoom without on-screen controls. It also skips the cache and turns off file, content
     * and geolocation access. Every call goes through the nullable webPage, so on a null field
     * none of these settings is applied.
     */
    private fun initWebSettings() {
        webPage?.removeJavascriptInterface("searchBoxJavaBridge_")
        webPage?.removeJavascriptInterface("accessibility")
        webPage?.removeJavascriptInterface("accessibilityTraversal")
        webPage?.settings?.savePassword = false
        webPage?.settings?.setJavaScriptEnabled(true)
        webPage?.settings?.useWideViewPort = true
        webPage?.settings?.loadWithOverviewMode = true
        webPage?.settings?.setSupportZoom(true)
        webPage?.settings?.builtInZoomControls = true
        webPage?.settings?.displayZoomControls = false
        webPage?.settings?.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webPage?.settings?.allowFileAccess = false
        webPage?.settings?.allowFileAccessFromFileURLs = false
        webPage?.settings?.allowUniversalAccessFromFileURLs = false
        webPage?.settings?.setJavaScriptCanOpenWindowsAutomatically(true)
        webPage?.settings?.loadsImagesAutomatically = true
        webPage?.settings?.defaultTextEncodingName = "utf-8"
        webPage?.settings?.allowContentAccess = false
        webPage?.settings?.setGeolocationEnabled(false)
        webPage?.settings?.domStorageEnabled = true
    }

    /**
     * Clears all stored cookies and stops accepting new ones before the clients are installed, so
     * loaded pages neither see old cookies nor keep new ones.
     */
    private fun initWebViewClient() {
        CookieManager.getInstance().removeAllCookies {}
        CookieManager.getInstance().setAcceptCookie(false)
        mWebViewClient = object : WebViewClient() {

            // The deprecated overload and the request-based one both lead to the same handler, so
            // an error resets the bar whichever callback the platform delivers.
            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                onReceivedError()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                onReceivedError()
            }
        }

        webPage?.webViewClient = mWebViewClient
        webPage?.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                this@WebPageActivity.onProgressChanged(view, newProgress)
            }

            // Empty titles are skipped, so the title taken from the intent stays shown until the
            // page reports a non-empty one.
            override fun onReceivedTitle(view: WebView, title: String) {
                if (!TextUtils.isEmpty(title)) {
                    setTitleContent(title)
                }
            }
        }
    }

    private fun loadWebViewUrl(webUrl: String) {
        webPage?.loadUrl(webUrl)
    }


    /**
     * A value of 100 hides the bar. Any other value makes it visible again if it was hidden and
     * sets its progress, so for 40 the bar shows and reads 40, and a reload after reaching 100
     * brings the bar back.
     */
    private fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) {
            viewBinding.pbWait.visibility = View.GONE
        } else {
            if (viewBinding.pbWait.visibility == View.GONE) {
                viewBinding.pbWait.visibility = View.VISIBLE
            }
            viewBinding.pbWait.progress = newProgress
        }
    }

    /**
     * Only zeroes the progress and leaves the bar's visibility as it is, so a later progress
     * callback of 100 still hides it.
     */
    private fun onReceivedError() {
        viewBinding.pbWait.progress = 0
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(statusBarColor, false, true)
    }

    override val statusBarColor: Int get() {
        return ContextCompat.getColor(this, ResourceIds.color.c_f1f3f5)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(ResourceIds.style.TranslucentTheme)
        super.onCreate(savedInstanceState)

        // A missing extra or a missing bundle yields an empty string, which is still passed to
        // loadUrl.
        val webUrl = intent?.extras?.getString("web_url", "") ?: ""

        val title = intent?.extras?.getString("title")

        // Falls back to the activity when the reflective call returns null.
        val context = getNormalContext(this) ?: this

        webPage = WebView(context)

        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewBinding.idWebLayout.addView(webPage, params)

        webPage?.isLongClickable = true
        // Returning true consumes every long press, so the WebView's default long-press handling
        // does not run.
        webPage?.setOnLongClickListener {
            return@setOnLongClickListener true
        }

        // Settings and clients are applied before loadWebViewUrl, so the first load already uses
        // them.
        initWebSettings()

        initWebViewClient()

        loadWebViewUrl(webUrl)

        setTitleContent(title ?: "")
    }

    override fun onResume() {
        super.onResume()
        // The status bar colour is reapplied 50 ms after each resume through the shared handler
        // rather than at once.
        BasicCls.handler.postDelayed({
            this@WebPageActivity.changeStatusBarStatus()
        }, 50L)
    }

    override fun onDestroy() {
        // The view is removed from its parent before stopLoading and destroy, and the field is
        // nulled afterwards, so later null-safe calls on webPage do nothing.
        webPage?.let {
            viewBinding.idWebLayout.removeView(it)
            it.stopLoading()
            it.destroy()
        }
        webPage = null
        super.onDestroy()
    }


    companion object {

        private const val TAG = "WebPageActivity"

        private const val CREATE_CREDENTIAL_CONTEXT_METHOD = "createCredentialProtectedStorageContext"

        /**
         * The keys "title" and "web_url" must match the ones read in onCreate, and the URL is
         * loaded exactly as given.
         */
        fun startActivity(context: Context, title: String, url: String) {
            val intent = Intent(context, WebPageActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("web_url", url)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
