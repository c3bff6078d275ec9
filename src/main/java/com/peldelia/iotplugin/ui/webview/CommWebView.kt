/*
 * One WebView fills the frame for its whole life. Page start, finish, progress and main-frame load
 * errors go to whichever callback is held when the event fires, so removeCallback silences them
 * without replacing the clients. Only startCallback installs the clients and loads the stored url,
 * so events are reported only after it has run. releaseWebview destroys the WebView, after which
 * the view cannot be used again.
 */
package com.peldelia.iotplugin.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * Frame around the plugin's WebView. setCurWebUrl and addJavascriptInterface chain; startCallback
 * hooks the page events to a WebViewCallback and loads the current url when nothing is loaded yet.
 * A page asking for full-screen video is shown over the frame and the listener is told.
 */
class CommWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class NetErrorConfig {
        DEFAULT_BUTTON,
        NO_BUTTON,
    }

    interface OnVedioFullScreenListener {
        fun onSetFullScreen()
        fun onQuitFullScreen()
    }

    /**
     * Renames the property getter to innerWebView so it does not clash on the JVM with the
     * explicit getWebView() below.
     */
    @get:JvmName("innerWebView")
    val webView: WebView = WebView(context)
    private var curWebUrl: String? = null
    private var netErrorConfig = NetErrorConfig.DEFAULT_BUTTON
    private var callback: WebViewCallback? = null
    private var fullScreenListener: OnVedioFullScreenListener? = null
    private var customView: View? = null

    init {
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Returns the same WebView as the property, typed nullable.
     */
    fun getWebView(): WebView? = webView

    /**
     * Only stored here; startCallback loads it, and only while the WebView has no page yet.
     */
    fun setCurWebUrl(url: String?): CommWebView {
        curWebUrl = url
        return this
    }

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    fun addJavascriptInterface(obj: Any?, name: String): CommWebView {
        webView.addJavascriptInterface(obj, name)
        return this
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun startCallback(callback: WebViewCallback): CommWebView {
        this.callback = callback
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The field is read at event time, so a callback swapped in later or cleared by
                // removeCallback takes effect without new clients.
                this@CommWebView.callback?.onStart()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                this@CommWebView.callback?.onPageFinished()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Failures of sub-resources such as images or scripts are ignored; only a failed
                // main page reaches onError, with code 0 when the error object is null.
                if (request?.isForMainFrame == true) {
                    this@CommWebView.callback?.onError(
                        error?.errorCode ?: 0, error?.description?.toString(), request.url?.toString()
                    )
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                this@CommWebView.callback?.onProgress(newProgress)
            }

            override fun onShowCustomView(view: View?, customViewCallback: CustomViewCallback?) {
                // A null view is ignored; otherwise it is kept so onHideCustomView can remove it,
                // and being added after the WebView it draws on top of it.
                customView = view ?: return
                addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                fullScreenListener?.onSetFullScreen()
            }

            override fun onHideCustomView() {
                // With no custom view shown nothing is removed, but the listener is still told to
                // quit full screen.
                customView?.let { removeView(it) }
                customView = null
                fullScreenListener?.onQuitFullScreen()
            }
        }
        val url = curWebUrl
        // A WebView that already shows a page is not reloaded, so calling startCallback again only
        // replaces the callback and clients; a null or empty url loads nothing.
        if (webView.url == null && !url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
        return this
    }

    fun removeCallback() {
        callback = null
    }

    fun setNetErrorConfig(config: NetErrorConfig) {
        netErrorConfig = config
    }

    fun setOnVedioFullScreenListener(listener: OnVedioFullScreenListener?) {
        fullScreenListener = listener
    }

    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        webView.evaluateJavascript(script, resultCallback)
    }

    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() {
        webView.goBack()
    }

    fun releaseWebview() {
        // Both listeners are cleared first so no page or full-screen event reaches them during
        // teardown, and the WebView is detached from the frame before destroy().
        callback = null
        fullScreenListener = null
        webView.stopLoading()
        removeView(webView)
        webView.removeAllViews()
        webView.destroy()
    }
}
