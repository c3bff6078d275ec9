/*
 * Wraps a single WebView with fixed settings, a host allow-list and client callbacks, and relays
 * page events to an optional WebViewCallback. The Builder gathers the context, callbacks,
 * allow-list and an initial URL, then builds the delegate and loads that URL. Navigation passes
 * through checkDomain whenever the allow-list is non-empty, both in loadUrl and in the
 * WebViewClient and popup client. The two inner clients share the delegate's state: they update
 * the current URL and title that callers read through the getters. Because build applies the
 * allow-list before loading the first URL, that URL is checked too.
 */
package com.landalia.widget_webview.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.widget_webview.R as R_2
import com.landalia.widget_webview.jsinterface.WebViewJSInterface
import com.landalia.widget_webview.jsinterface.WebViewJsCallback

import java.lang.reflect.InvocationTargetException
import java.net.URI
import java.net.URISyntaxException

@SuppressLint("SetJavaScriptEnabled")
class WebViewDelegate private constructor(private val context: Context) {

    /**
     * Created with the constructor context as soon as the delegate exists; the init block below
     * configures it, which works because Kotlin runs property initializers and init blocks in
     * textual order.
     */
    private var mWebView: WebView = WebView(context)
    private var mWebViewCallback: WebViewCallback? = null

    /**
     * Updated only from onProgressChanged, so it stays empty until the first progress change on a
     * page that is not a file: page.
     */
    private var mCurrentWebUrl = ""
    /**
     * Written by onPageFinished, onProgressChanged and onReceivedTitle, so its value comes from
     * whichever of these callbacks ran last.
     */
    private var mCurrentTitle = ""
    val currentTitle: String get() = mCurrentTitle
    val currentUrl: String get() = mCurrentWebUrl
    val webView: WebView get() = mWebView

    private var mNetErrorConfig = NetErrorConfig.DEFAULT_BODY
    /**
     * Matched against the host of each URL; while it is empty, no domain check runs anywhere in
     * the delegate.
     */
    private var mWhiteList = ArrayList<String>()

    /**
     * Accepts a URL only if it starts with one of the listed scheme prefixes, has a parseable
     * host, and that host equals an allow-list entry or is a subdomain of one, ignoring case. With
     * the entry "example.com", "api.example.com" passes because it ends with ".example.com", but
     * "badexample.com" fails both tests. A missing host or a URISyntaxException leaves the result
     * false.
     */
    private fun checkDomain(url: String): Boolean {
        var result = false
        RaltaraLogUtils.i(TAG, "checkDomain url:$url")
        if (url.startsWith(HTTP) || url.startsWith(HTTPS) ||
            url.startsWith(FILE) || url.startsWith(TEL_URL) ||
            url.startsWith(ALI_URL) || url.startsWith(WEIXIN_URL)
        ) {
            try {
                val url = URI(url)
                val validHost = url.host
                if (validHost != null) {
                    for (host in mWhiteList) {
                        if (validHost.endsWith(".$host", ignoreCase = true) ||
                            validHost.equals(host, ignoreCase = true)
                        ) {
                            result = true
                            break
                        }
                    }
                }
            } catch (e: URISyntaxException) {
                RaltaraLogUtils.e(TAG, "URISyntaxException : ${e.message}")
            }
        }
        RaltaraLogUtils.i(TAG, "checkDomain result:$result")
        return result
    }

    /**
     * Returns silently, with nothing loaded and no callback, when the allow-list is non-empty and
     * the URL fails checkDomain.
     */
    fun loadUrl(url: String, headers: Map<String, String>? = null) {
        RaltaraLogUtils.i(TAG, "loadUrl url:$url headers:$headers")
        if (mWhiteList.isNotEmpty() && !checkDomain(url)) {
            return
        }
        if (headers == null) {
            mWebView.loadUrl(url)
        } else {
            mWebView.loadUrl(url, headers)
        }
    }

    /**
     * Exposes the interface object to page scripts under the global name "nativeObj"; a later call
     * replaces the earlier object under the same name.
     */
    fun setJsCallback(source: String, jsCallback: WebViewJsCallback) {
        mWebView.addJavascriptInterface(
            WebViewJSInterface(
                this.context, source, jsCallback
            ), "nativeObj"
        )
    }


    fun setNetErrorConfig(netErrorConfig: NetErrorConfig) {
        this.mNetErrorConfig = netErrorConfig
    }

    fun setWebViewCallback(mWebViewCallback: WebViewCallback?) {
        this.mWebViewCallback = mWebViewCallback
    }

    /**
     * Appends to the existing list instead of replacing it, so calling it repeatedly only widens
     * the set of accepted hosts.
     */
    fun setWhiteList(list: List<String>) {
        mWhiteList.addAll(list)
    }


    init {
        // LOAD_NO_CACHE fetches every page from the network instead of the cache, and
        // MIXED_CONTENT_NEVER_ALLOW blocks http subresources on https pages. Multiple-window
        // support is required for onCreateWindow to be called.
        mWebView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            useWideViewPort = true
            setSupportMultipleWindows(true)
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        mWebView.webViewClient = DefaultWebViewClient()
        mWebView.webChromeClient = DefaultWebChromeClient()

    }

    inner class DefaultWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            RaltaraLogUtils.i(TAG, "onPageStarted")
            // Notifies the callback before the superclass runs, so onStart sees the URL as soon as
            // the page begins loading.
            mWebViewCallback?.onStart(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            RaltaraLogUtils.i(TAG, "onPageFinished")
            super.onPageFinished(view, url)
            // The string template turns a null title into the literal text "null".
            mCurrentTitle = "${view.title}"
            mWebViewCallback?.onPageFinished()
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            view: WebView, handler: SslErrorHandler, error: SslError?
        ) {
            RaltaraLogUtils.e(TAG, "onReceivedSslError error:$error ")
            // Do not load pages whose certificate is invalid; tell the user instead
            handler.cancel()
            val ctx = view.context
            // The dialog is shown only when the view sits in an Activity that ActivityUtils
            // reports as usable; in any other case the load is cancelled without a message.
            if (ctx is Activity && ActivityUtils.isActivityUsable(ctx)) {
                val dialog = ConfirmWithTitleDialog.Builder(ctx)
                    .noTitle(true)
                    .msg(ctx.getString(R_2.string.notification_error_ssl_cert_invalid))
                    .build()
                dialog.show()
                // The listener is added after show(), and confirming only closes the dialog.
                dialog.addConfirmListener {
                    dialog.dismiss()
                }
            }
        }

        /**
         * Returning true tells the WebView not to load the URL itself, returning false lets it
         * load. The checks run in this order: an empty URL loads, a URL rejected by the allow-list
         * is blocked, and a URL claimed by the callback is consumed. tel, alipays and weixin URLs
         * go to an ACTION_VIEW intent, and everything else loads normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            RaltaraLogUtils.d(TAG, "shouldOverrideUrlLoading url = $url")
            if (TextUtils.isEmpty(url)) {
                return false
            }
            if (mWhiteList.isNotEmpty()) {
                if (!checkDomain(url)) {
                    return true
                }
            }
            if (mWebViewCallback?.shouldOverrideUrlLoading(view, url) == true) {
                return true
            }
            try {
                if (url.startsWith(ALI_URL) ||
                    url.startsWith(WEIXIN_URL) ||
                    url.startsWith(TEL_URL)
                ) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    view?.context?.startActivity(intent)
                    return true
                }
            } catch (ex: Exception) {
                return true
            }
            return false
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            val currentUrl = view?.url
            val method = request?.method
            val errorCode = error?.errorCode
            val description = error?.description
            val requestHeaders = request?.requestHeaders

            RaltaraLogUtils.e(
                TAG,
                "onReceivedError currentUrl:$currentUrl  method: $method" +
                        "\n  errorCode: $errorCode" +
                        "\n  description: $description" +
                        "\n  requestHeaders: $requestHeaders"
            )


            // The callback runs before the superclass handler and gets the raw request and error,
            // which may be null.
            mWebViewCallback?.onError(view, request, error)
            super.onReceivedError(view, request, error)

        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            val currentUrl = view?.url
            val url = request?.url
            val method = request?.method
            val statusCode = errorResponse?.statusCode
            val reasonPhrase = errorResponse?.reasonPhrase
            val mimeType = errorResponse?.mimeType
            val encoding = errorResponse?.encoding
            val responseHeaders = errorResponse?.responseHeaders
            val requestHeaders = request?.requestHeaders

            RaltaraLogUtils.e(
                TAG,
                "onReceivedHttpError" +
                        "\n  currentUrl:$currentUrl  url: $url" +
                        "\n  method: $method" +
                        "\n  statusCode: $statusCode" +
                        "\n  reasonPhrase: $reasonPhrase" +
                        "\n  mimeType: $mimeType" +
                        "\n  encoding: $encoding" +
                        "\n  responseHeaders: $responseHeaders" +
                        "\n  requestHeaders: $requestHeaders"
            )



            // Called for HTTP error status responses of any request on the page; the logged
            // request URL shows which one failed.
            mWebViewCallback?.onReceivedHttpError(view, request, errorResponse)
            super.onReceivedHttpError(view, request, errorResponse)
        }

    }

    inner class DefaultWebChromeClient : WebChromeClient() {

        /**
         * Remembers the last reported progress so repeated values do not trigger work or callbacks
         * again.
         */
        private var mOldProgress = 0

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            RaltaraLogUtils.i(TAG, "onShowFileChooser")
            // Passes the chooser to the callback when one is set; with no callback, the default
            // WebChromeClient behaviour applies.
            return mWebViewCallback?.onShowFileChooser(filePathCallback, fileChooserParams)
                ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            RaltaraLogUtils.d(
                TAG,
                "onProgressChanged newProgress:$newProgress oldProgress:$mOldProgress"
            )
            // Only a changed value is handled; for example, two reports of 100 in a row result in
            // a single onProgressChange call.
            if (mOldProgress != newProgress) {
                mOldProgress = newProgress
                //记录当前的url（不记录 file: 页面）
                if (view != null && !TextUtils.isEmpty(view.url) && view.url!!.length >= 5 && !TextUtils.equals(
                        "file:", view.url?.subSequence(0, 5)
                    )
                ) {
                    // Pages whose URL begins with "file:", such as a local asset page, are
                    // skipped, so currentUrl keeps the last non-file page.
                    mCurrentWebUrl = view.url ?: ""
                }
                mCurrentTitle = view?.title ?: ""
                mWebViewCallback?.onProgressChange(view, newProgress)
            }

        }

        /**
         * onWebViewUrl fires for every title report, even when the title is rejected below.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            RaltaraLogUtils.i(TAG, "onReceivedTitle title:$title，url:${view?.url}")
            mWebViewCallback?.onWebViewUrl(view?.url)
            val webUrl = view?.url
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(webUrl)) {
                return
            }
            val validUri = Uri.parse(title!!)
            val isTitle = validUri.scheme != null || validUri.host != null
            val isUrlContainsTitle = webUrl!!.contains(title)
            if (!isTitle && !isUrlContainsTitle) {
                mCurrentTitle = title
                mWebViewCallback?.onTitleChange(title)
            }
        }

        override fun onCreateWindow(
            webView: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            RaltaraLogUtils.i(
                TAG,
                "onCreateWindow isDialog:$isDialog, isUserGesture:$isUserGesture, message:$resultMsg"
            )
            // The popup view comes from a new CommonWebView; when that yields no WebView, the
            // default handling is used and no window opens.
            val context = webView.context
            val commonWebView = CommonWebView(context)
            val mWebView = commonWebView.webView ?: return super.onCreateWindow(
                webView,
                isDialog,
                isUserGesture,
                resultMsg
            )
            // Handing the new WebView to the transport and sending the message attaches it as the
            // popup window.
            val data = (resultMsg?.obj as WebView.WebViewTransport)
            data.webView = mWebView
            resultMsg.sendToTarget()
            // Navigation inside the popup never loads in the popup itself: allowed URLs are loaded
            // into the originating view passed to onCreateWindow, and every request returns true.
            mWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val loadUrl = request?.url?.toString() ?: ""
                    if (mWhiteList.isEmpty() || checkDomain(loadUrl)) {
                        webView.loadUrl(loadUrl)
                    }
                    return true
                }
            }
            return true
        }


        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            RaltaraLogUtils.i(TAG, "onShowCustomView")
            // Gives the callback the full-screen view, such as video, together with the callback
            // that must be used to leave full screen.
            mWebViewCallback?.onSetFullScreen(view, callback)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            RaltaraLogUtils.i(TAG, "onHideCustomView")
            mWebViewCallback?.onQuitFullScreen()
        }

    }

    class Builder {

        /**
         * build() throws UninitializedPropertyAccessException if setContext was never called.
         */
        private lateinit var mContext: Context
        private var mUrl: String? = null
        private var mNetErrorConfig = NetErrorConfig.DEFAULT_BODY
        private var mWebViewCallback: WebViewCallback? = null
        private var mWebViewJsCallback: WebViewJsCallback? = null
        private var mWhiteList = ArrayList<String>()

        fun setContext(context: Context): Builder {
            this.mContext = context
            return this
        }

        fun setUrl(url: String): Builder {
            mUrl = url
            return this
        }

        fun setNetErrorConfig(netErrorConfig: NetErrorConfig): Builder {
            this.mNetErrorConfig = netErrorConfig
            return this
        }

        fun setWebViewCallback(webViewCallback: WebViewCallback?): Builder {
            this.mWebViewCallback = webViewCallback
            return this
        }

        fun setJsCallback(jsCallback: WebViewJsCallback): Builder {
            this.mWebViewJsCallback = jsCallback
            return this
        }

        fun addWhiteList(url: String): Builder {
            mWhiteList.add(url)
            return this
        }

        fun addWhiteList(urlList: List<String>): Builder {
            mWhiteList.addAll(urlList)
            return this
        }

        /**
         * Calls createCredentialProtectedStorageContext by reflection. The result is used only if
         * it is a Context; when the method is missing, inaccessible or throws, the failure is
         * logged and the given context is returned.
         */
        private fun getNormalContext(context: Context): Context {
            try {
                val method = Context::class.java.getMethod(CREATE_CREDENTIAL_CONTEXT_METHOD)
                val secureContext = method.invoke(context)
                if (secureContext is Context) {
                    return secureContext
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

        /**
         * The order matters: the allow-list is applied before the initial URL is loaded, so a URL
         * outside the list is not loaded. The JS interface is registered before that load as well.
         */
        fun build(): WebViewDelegate {
            val webViewDelegate = WebViewDelegate(mContext)
            //网络异常页面
            webViewDelegate.setNetErrorConfig(mNetErrorConfig)
            webViewDelegate.setWebViewCallback(mWebViewCallback)
            //安全域名
            webViewDelegate.setWhiteList(mWhiteList)
            //js 桥
            mWebViewJsCallback?.let { webViewDelegate.setJsCallback(TAG, it) }

            mUrl?.let {
                webViewDelegate.loadUrl(it)
            }

            return webViewDelegate
        }

    }

    companion object {
        private const val TAG = "WebViewDelegate"
        /**
         * Scheme prefixes compared with startsWith. checkDomain accepts only these, and the last
         * three are opened through an external intent instead of in the WebView.
         */
        private const val HTTP = "http://"
        private const val HTTPS = "https://"
        private const val FILE = "file://"
        private const val TEL_URL = "tel://"
        private const val ALI_URL = "alipays://"
        private const val WEIXIN_URL = "weixin://"
        private const val CREATE_CREDENTIAL_CONTEXT_METHOD = "createCredentialProtectedStorageContext"
    }


}
