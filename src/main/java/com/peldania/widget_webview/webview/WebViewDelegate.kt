/*
 * Wraps one Android WebView with fixed settings, an optional host whitelist and default clients
 * that pass page events on to a WebViewCallback. The Builder collects a context, start URL,
 * callbacks, whitelist entries and error-page choice. build() creates the delegate, applies those
 * values and loads the URL last, so the whitelist and JS bridge are already in place. Navigation
 * through loadUrl or DefaultWebViewClient.shouldOverrideUrlLoading is refused for hosts not on a
 * non-empty whitelist. Both inner clients share the outer mCurrentWebUrl, mCurrentTitle,
 * mWebViewCallback and mNetErrorConfig, and update the URL and title as progress and title events
 * arrive.
 */
package com.peldania.widget_webview.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.peldania.lib_webview.R
import com.peldania.widget_webview.jsinterface.WebViewJSInterface
import com.peldania.widget_webview.jsinterface.WebViewJsCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.local.LanguageUtils

import java.lang.reflect.InvocationTargetException
import java.net.URI
import java.net.URISyntaxException

@SuppressLint("SetJavaScriptEnabled")
class WebViewDelegate private constructor(private val context: Context) {

    companion object{
        private const val TAG = "WebViewDelegate"

        private const val FILE = "file://"
        private const val HTTPS = "https://"
        private const val HTTP = "http://"
        private const val TEL_URL = "tel://"
        private const val ALI_URL = "alipays://"
        private const val WEIXIN_URL = "weixin://"
        /**
         * Method name looked up by reflection in Builder.getNormalContext.
         */
        private const val CREATE_CREDENTIAL_CONTEXT_METHOD = "createCredentialProtectedStorageContext"
    }

    /**
     * Created from the constructor context, so the WebView's own context is whatever the Builder
     * was given; onReceivedSslError relies on this being an Activity to show its dialog.
     */
    private var mWebView = WebView(context)

    private var mWebViewCallback: WebViewCallback? = null

    /**
     * Written only in onProgressChanged, and only for URLs that do not start with "file:", so it
     * keeps the last such URL.
     */
    private var mCurrentWebUrl: String = ""

    /**
     * Written by onPageFinished, onReceivedTitle and onProgressChanged; the last of these to run
     * wins.
     */
    private var mCurrentTitle = ""

    /**
     * Chooses which pair of error-page string resources onReceivedError loads.
     */
    private var mNetErrorConfig: NetErrorConfig = NetErrorConfig.DEFAULT_BODY

    /**
     * Runs before mWhiteList is initialised, because property initialisers and init blocks run in
     * declaration order, so this block must not touch the whitelist.
     */
    init {
        mWebView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            useWideViewPort = true
            setSupportMultipleWindows(true)
            javaScriptEnabled = true

            // Every load goes to the network; nothing is served from the WebView cache.
            cacheMode = WebSettings.LOAD_NO_CACHE

            // An https page cannot load http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        mWebView.webViewClient = DefaultWebViewClient()
        mWebView.webChromeClient = DefaultWebChromeClient()
    }

    @Suppress("unused")
    fun loadUrl(url: String, headers: Map<String, String>? = null) {
        RaltaraLogUtils.i(TAG, "loadUrl url:$url headers:$headers")

        // An empty whitelist disables the check, so any URL is loaded; a rejected URL returns
        // silently, with only checkDomain's log.
        if (!mWhiteList.isNullOrEmpty()) {
            if (!checkDomain(url)) {
                return
            }
        }

        if (headers != null) {
            mWebView.loadUrl(url, headers)
        } else {
            mWebView.loadUrl(url)
        }
    }

    /**
     * The bridge is exposed to page scripts as "nativeObj"; a second call replaces the earlier
     * object under that name, and pages see it from the next load on.
     */
    fun setJsCallback(source: String, jsCallback: WebViewJsCallback) {
        mWebView.addJavascriptInterface(
            WebViewJSInterface(source, jsCallback),
            "nativeObj"
        )
    }

    fun getCurrentUrl() = mCurrentWebUrl

    fun getCurrentTitle() = mCurrentTitle

    fun setNetErrorConfig(netErrorConfig: NetErrorConfig) {
        mNetErrorConfig = netErrorConfig
    }

    fun getWebView() = mWebView

    /**
     * Passing null stops all event forwarding, because each client call site uses a safe call.
     */
    fun setWebViewCallback(webViewCallback: WebViewCallback?) {
        mWebViewCallback = webViewCallback
    }

    /**
     * Filled by setWhiteList, which is called from Builder.build.
     */
    private val mWhiteList = ArrayList<String>()

    @SuppressLint("NewApi")
    class Builder{
        // lateinit, so build() throws UninitializedPropertyAccessException if setContext was never
        // called.
        private lateinit var mContext: Context
        private var mUrl: String? = null
        private var mWebViewCallback: WebViewCallback? = null
        private var mWebViewJsCallback: WebViewJsCallback? = null
        private var mWhiteList: ArrayList<String> = ArrayList()
        private var mNetErrorConfig: NetErrorConfig = NetErrorConfig.DEFAULT_BODY

        fun setContext(context: Context) = apply {
            this.mContext = context
        }

        fun setUrl(url: String) = apply {
            this.mUrl = url
        }

        fun setJsCallback(jsCallback: WebViewJsCallback) = apply {
            mWebViewJsCallback = jsCallback
        }

        fun setWebViewCallback(webViewCallback: WebViewCallback?) = apply {
            this.mWebViewCallback = webViewCallback
        }

        fun setNetErrorConfig(netErrorConfig: NetErrorConfig) = apply {
            this.mNetErrorConfig = netErrorConfig
        }

        @Suppress("unused")
        fun addWhiteList(urlList: List<String>) = apply {
            urlList.forEach {
                mWhiteList.add(it)
            }
        }

        @Suppress("unused")
        fun addWhiteList(url: String) = apply {
            mWhiteList.add(url)
        }

        // Order matters: whitelist and JS bridge are set before loadUrl, so the initial URL is
        // checked and the page sees "nativeObj".
        fun build() = WebViewDelegate(mContext).apply {
            setNetErrorConfig(mNetErrorConfig)
            setWebViewCallback(mWebViewCallback)
            setWhiteList(mWhiteList)
            mWebViewJsCallback?.let {
                setJsCallback("WebViewDelegate", it)
            }
            mUrl?.let {
                loadUrl(it)
            }
        }

        // Calls createCredentialProtectedStorageContext on the given context by reflection and
        // returns its result if it is a Context; any exception, or a non-Context result, falls
        // back to the original context.
        private fun getNormalContext(context: Context): Context {
            try {
                val ctx = Context::class.java.getMethod(CREATE_CREDENTIAL_CONTEXT_METHOD).invoke(context)
                if (ctx is Context) {
                    return ctx
                }
            } catch (e: NoSuchMethodException) {
                RaltaraLogUtils.e(TAG, "no method")
            } catch (e: IllegalAccessException) {
                RaltaraLogUtils.e(TAG, "access exception")
            } catch (e: InvocationTargetException) {
                RaltaraLogUtils.e(TAG, "invocation exception")
            } catch (e: SecurityException) {
                RaltaraLogUtils.e(TAG, "security exception")
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "getNormalContext exception : ${e.message}")
            }
            return context
        }
    }

    /**
     * Appends instead of replacing, so entries from several calls accumulate.
     */
    fun setWhiteList(list: List<String>) {
        mWhiteList.addAll(list)
    }

    private fun checkDomain(urlStr: String): Boolean {
        RaltaraLogUtils.i(TAG, "checkDomain url:$urlStr")
        if (!urlStr.startsWith(HTTP) && !urlStr.startsWith(HTTPS) && !urlStr.startsWith(
                FILE) && !urlStr.startsWith(
                TEL_URL) && !urlStr.startsWith(ALI_URL) && !urlStr.startsWith(WEIXIN_URL)) {
            return false
        }

        var found = false
        try {
            val url = URI(urlStr)
            val host = url.host
            // Matches the host against an entry exactly or as a dotted suffix
            if (host != null) {
                for (s in mWhiteList) {
                    // Example: entry "example.com" accepts host "a.example.com" (ends with
                    // ".example.com") and "EXAMPLE.com", but rejects "badexample.com".
                    if (host.endsWith(".$s", ignoreCase = true) || host.equals(s, ignoreCase = true)) {
                        found = true
                        break
                    }
                }
            }
        } catch (e: URISyntaxException) {
            RaltaraLogUtils.e(TAG, "URISyntaxException : ${e.message}")
        }

        RaltaraLogUtils.i(TAG, "checkDomain result:$found")
        return found
    }

    inner class DefaultWebViewClient : WebViewClient() {

        /**
         * Returning true stops the WebView from loading the URL; false lets it proceed. Checks run
         * in order: whitelist, then the caller's callback, then external-scheme handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            RaltaraLogUtils.d(TAG, "shouldOverrideUrlLoading url = " + url)
            if (TextUtils.isEmpty(url)) {
                return false
            }

            if (!mWhiteList.isNullOrEmpty()) {
                if (!checkDomain(url)) {
                    return true
                }
            }

            // Only an explicit true from the callback consumes the URL; false or null falls
            // through to the scheme checks.
            mWebViewCallback?.let {
                if (true == it.shouldOverrideUrlLoading(view, url)) {
                    return true
                }
            }

            try {
                // alipays, weixin and tel URLs are handed to another app via ACTION_VIEW instead
                // of being loaded in the page.
                if (url.startsWith(ALI_URL) || url.startsWith(WEIXIN_URL) || url.startsWith(TEL_URL)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    view?.context?.let {
                        it.startActivity(intent)
                    }
                    return true
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "start activity exception : ${e.message}")
                return true
            }

            return false
        }

        /**
         * The callback gets the URL before the superclass runs.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            RaltaraLogUtils.i(TAG, "onPageStarted")
            mWebViewCallback?.onStart(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            RaltaraLogUtils.i(TAG, "onPageFinished")
            super.onPageFinished(view, url)
            mCurrentTitle = "${view.title}"
            mWebViewCallback?.onPageFinished()

        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)

        }

        /**
         * The errorCode overload of this callback. It replaces the failed page by loading a string
         * resource picked from mNetErrorConfig and the locale, then reports the original error.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            RaltaraLogUtils.e(TAG, "onReceivedError errorCode:$errorCode description:$description, mNetErrorConfig:$mNetErrorConfig")
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Four outcomes: DEFAULT_BODY with zh-CN, DEFAULT_BODY otherwise, any other config
            // with zh-CN, any other config otherwise.
            val isZhCn = LanguageUtils.isZhCn(context)
            val url = if (NetErrorConfig.DEFAULT_BODY == mNetErrorConfig) {
                if (isZhCn) {
                    context.resources.getString(R.string.comm_hdl_web_url_default_zh)
                } else {
                    context.resources.getString(R.string.comm_hdl_web_url_default_other)
                }
            } else {
                if (isZhCn) {
                    context.resources.getString(R.string.comm_hdl_web_url_default2_zh)
                } else {
                    context.resources.getString(R.string.comm_hdl_web_url_default2_other)
                }
            }
            // Calls the WebView directly, not the delegate's loadUrl, so the whitelist check there
            // is not applied to the error page.
            mWebView.loadUrl(url)
            mWebViewCallback?.onError(errorCode, description, failingUrl)
        }

        /**
         * Only logs; HTTP error responses do not trigger the error page or the callback.
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            RaltaraLogUtils.e(TAG, "onReceivedHttpError url:${request?.url} errorResponse:$errorResponse")
            super.onReceivedHttpError(view, request, errorResponse)
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError?
        ) {
            RaltaraLogUtils.e(TAG, "onReceivedSslError error:$error ")
            // A dialog needs an Activity that ActivityUtils reports as usable; each button
            // resolves the handler once, with proceed or cancel.
            val ctx = view.context
            if (ctx is Activity) {
                if (ActivityUtils.isActivityUsable(ctx)) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
                    builder.setMessage(R.string.notification_error_ssl_cert_invalid)
                    builder.setPositiveButton(R.string.webview_continue) { _, _ ->
                        handler.proceed()
                    }
                    builder.setNegativeButton(R.string.webview_cancel) { _, _ ->
                        handler.cancel()
                    }
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                    return
                }
            }
            // Without such an Activity the request is cancelled immediately.
            handler.cancel()
        }

    }

    inner class DefaultWebChromeClient: WebChromeClient(){

        /**
         * Kept per client instance; it lets onProgressChanged skip repeated reports of the same
         * value.
         */
        private var mOldProgress: Int = 0

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            RaltaraLogUtils.i(TAG, "onReceivedTitle title:" + title + "\uff0curl:" + view?.url)
            if (title != null && view != null && view.url != null && !view.url!!.contains(title)) {
                mCurrentTitle = title
                mWebViewCallback?.onTitleChange(title)
            }
        }


        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            RaltaraLogUtils.d(TAG, "onProgressChanged newProgress:$newProgress oldProgress:$mOldProgress")
            if (mOldProgress != newProgress) {
                mOldProgress = newProgress
                if (view?.url != null && !TextUtils.isEmpty(view.url) && view.url!!.length >= 5
                    && !TextUtils.equals("file:", view.url!!.subSequence(0, 5))
                ) {
                    mCurrentWebUrl = view.url?:""
                }
                // Overwrites the title on every changed progress value, even with one
                // onReceivedTitle filtered out; a null title becomes "".
                mCurrentTitle = view?.title ?: ""
                mWebViewCallback?.onProgressChange(view, newProgress)
            }
        }

        override fun onShowCustomView(
            view: View?,
            callback: CustomViewCallback?
        ) {
            // Full-screen enter and exit are forwarded so the callback can show or remove the
            // custom view.
            super.onShowCustomView(view, callback)
            RaltaraLogUtils.i(TAG, "onShowCustomView")
            mWebViewCallback?.onSetFullScreen(view, callback)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            RaltaraLogUtils.i(TAG, "onHideCustomView")
            mWebViewCallback?.onQuitFullScreen()
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // If no callback is set, the superclass result is returned; otherwise the callback's
            // Boolean decides whether the chooser is handled.
            return mWebViewCallback?.onShowFileChooser(filePathCallback, fileChooserParams) ?: let {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }
    }

}
