/*
 * Wraps a WebView built by WebViewDelegate in a full-size LinearLayoutCompat and offers chainable
 * setters that forward callbacks, the whitelist and the error-page style to that delegate. Loading
 * goes through the delegate, whose currentUrl is also what webUrl and refresh read, while history
 * navigation and JavaScript evaluation act on the WebView directly. Page script can call
 * NativeObj.refreshPager, which reloads when online or else loads a built-in error page chosen by
 * the stored NetErrorConfig and language, then reports onError. releaseWebView tears the WebView
 * down and nulls it, after which the mWebView?.-guarded calls do nothing.
 */
package com.landalia.widget_webview.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.network_utils.NetworkUtils
import com.landalia.widget_webview.R as R_2
import com.landalia.widget_webview.jsinterface.WebViewJsCallback

class CommonWebView : LinearLayoutCompat {
    companion object {
        private const val TAG = "CommonWebView"

        /**
         * Prefixes and a fragment tested by isPaymentUrl; a history URL matching any of them is
         * treated as a payment page and skipped by goToPreviousNonPaymentPage.
         */
        private const val ALIPAY_PAY_TITLE = "alipay"
        private const val ALIPAY_S_PAY_TITLE = "alipays"

        private const val WX_PAY_TITLE = "weixin"

        private const val WX_S_PAY_TITLE = "://wx"
    }

    /**
     * Read only by transparent(), where true makes both this layout and the WebView transparent.
     */
    private var mIsTransparent: Boolean = false
    /**
     * Kept here as well as in the delegate so refreshPager can report onError after falling back
     * to the error page.
     */
    private var mCallback: WebViewCallback? = null
    /**
     * Kept locally because refreshPager picks the offline error-page URL from it; the default
     * selects the DEFAULT_BODY pair of strings.
     */
    private var mNetErrorConfig: NetErrorConfig = NetErrorConfig.DEFAULT_BODY

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Stored before initView so the JS bridge created there can later use it for runOnUiThread
        // and the network check.
        mContext = context
        RaltaraLogUtils.i(TAG, "mContext = $mContext")
        initView()
    }

    private lateinit var mContext: Context
    private var mWebView: WebView? = null
    /**
     * Assigned in initWebView during construction, so every public method can use it without a
     * null check.
     */
    private lateinit var mWebViewDelegate: WebViewDelegate
    private fun initView() {
        initWebView()
    }

    private fun initWebView() {
        // Built with mNetErrorConfig while it is still DEFAULT_BODY, since no setter can run
        // before construction ends; setNetErrorConfig later updates the delegate as well.
        mWebViewDelegate =
            WebViewDelegate.Builder().setContext(context).setNetErrorConfig(mNetErrorConfig)
                .build()
        mWebView = mWebViewDelegate.webView
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        addView(mWebView, layoutParams)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        mWebView?.setLayerType(LAYER_TYPE_HARDWARE, null)
        // Registers the bridge under the name NativeObj at construction, before any URL is loaded,
        // so page script can call NativeObj.refreshPager().
        mWebView?.addJavascriptInterface(JSCallJava(), "NativeObj")
    }

    private fun transparent() {
        // Applies only when the flag is true; passing false leaves the current background colours
        // unchanged.
        if (mIsTransparent) {
            setBackgroundColor(Color.TRANSPARENT)
            mWebView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 添加Js与java交互桥梁
     */
    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(mapClazz: Any, objName: String): CommonWebView {
        // Does nothing once the WebView has been released; returns this so calls can be chained.
        mWebView?.addJavascriptInterface(mapClazz, objName)
        return this
    }

    val webView: WebView?
        get() = this.mWebView

    fun canGoBack() = mWebView?.canGoBack() ?: false

    fun evaluateJavascript(js: String, callback: ValueCallback<String>): CommonWebView {
        RaltaraLogUtils.i(TAG, "evaluateJavascript(..), js = $js")
        mWebView?.evaluateJavascript(js, callback)
        return this
    }

    /**
     * 获取当前url
     */
    val webUrl: String
        get() {
            RaltaraLogUtils.i(TAG, "getWebUrl()")
            // Returns the delegate's recorded URL rather than WebView.getUrl, so it matches what
            // refresh reloads.
            return mWebViewDelegate.currentUrl
        }

    fun goBack() {
        mWebView?.goBack()
    }

    /**
     * 回退到非支付相关的页面
     */
    fun goToPreviousNonPaymentPage() {
        mWebView?.let {
            try {
                val history = it.copyBackForwardList()
                // Scans backwards from the entry before the current one, skipping payment URLs.
                // Example: history [A, pay1, pay2, current] has currentIndex 3; index goes 2, then
                // 1, stops at 0 for A, and goBackOrForward(0 - 3) jumps back three steps.
                var index = history.currentIndex - 1
                while (index >= 0 && isPaymentUrl(history.getItemAtIndex(index)?.url)) {
                    index--
                }
                // index is -1 when every earlier entry is a payment page or there is none, and
                // then a plain one-step goBack is used.
                if (index >= 0) {
                    it.goBackOrForward(index - history.currentIndex)
                } else {
                    goBack()
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "goToPreviousNonPaymentPage(..) error: ${e.message}")
                //解析history出错，则使用goBack回退
                goBack()
            }
        }
    }

    private fun isPaymentUrl(url: String?): Boolean {
        // A null URL from a history item counts as non-payment, so the backward scan stops on it.
        if (url == null) return false
        return url.startsWith(ALIPAY_PAY_TITLE) || url.startsWith(ALIPAY_S_PAY_TITLE) ||
                url.startsWith(WX_PAY_TITLE) || url.contains(WX_S_PAY_TITLE)
    }

    fun loadWebUrl(url: String): CommonWebView {
        RaltaraLogUtils.i(TAG, "loadWebUrl(..), url = $url")
        mWebViewDelegate.loadUrl(url)
        return this
    }

    fun refresh() {
        RaltaraLogUtils.i(TAG, "refresh()")
        // Reloads by URL through the delegate rather than with WebView.reload, so the delegate's
        // loading path runs again.
        loadWebUrl(mWebViewDelegate.currentUrl)
    }

    fun releaseWebView() {
        RaltaraLogUtils.i(TAG, "releaseWebView()")
        mWebView?.let {
            mWebViewDelegate.setWebViewCallback(null)
            val container = it.parent as ViewGroup
            // Taken out of its parent before destroy, so the view is no longer in the hierarchy
            // when it is torn down.
            container.removeView(it)
            it.stopLoading()
            it.settings.javaScriptEnabled = false
            it.clearCache(true)
            it.clearHistory()
            it.clearView()
            it.removeAllViews()
            try {
                // Guarded so an exception from destroy is only logged and the field is still
                // nulled below.
                it.destroy()
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "webView destroy exception:" + e.message)
            }
        }
        // From here on every mWebView?.-guarded method is a no-op; the delegate itself is kept.
        mWebView = null
    }

    @SuppressLint("JavascriptInterface")
    fun setCommonJSCallback(jsCallback: WebViewJsCallback): CommonWebView {
        RaltaraLogUtils.i(TAG, "setCommonJSCallback(..)")
        // Handed to the delegate under the name CommonWebView; this class keeps no reference of
        // its own.
        mWebViewDelegate.setJsCallback("CommonWebView", jsCallback)
        return this
    }

    fun setNetErrorConfig(netErrorConfig: NetErrorConfig): CommonWebView {
        mNetErrorConfig = netErrorConfig
        mWebViewDelegate.setNetErrorConfig(netErrorConfig = netErrorConfig)
        return this
    }

    fun setTransparent(isTransparent: Boolean): CommonWebView {
        mIsTransparent = isTransparent
        transparent()
        return this
    }

    fun setWebViewCallback(callback: WebViewCallback): CommonWebView {
        mCallback = callback
        mWebViewDelegate.setWebViewCallback(callback)
        return this
    }

    fun setWhiteList(whiteList: List<String>): CommonWebView {
        mWebViewDelegate.setWhiteList(whiteList)
        return this
    }

    inner class JSCallJava() {
        @JavascriptInterface
        fun refreshPager() {
            (mContext as Activity).runOnUiThread {
                if (NetworkUtils.isNetworkConnected(mContext)) {
                    RaltaraLogUtils.i(
                        TAG,
                        "refreshPager(), NetworkUtils.isNetworkConnected() == true, refresh"
                    )
                    refresh()
                } else {
                    // flag is the result of LanguageUtils.isZhCn; together with mNetErrorConfig it
                    // picks one of four string resources, e.g. DEFAULT_BUTTON with flag false
                    // loads comm_hdl_web_url_default2_other.
                    val flag = LanguageUtils.isZhCn(context)

                    //按错误页配置和语言选择默认错误页面的url
                    val errorUrl = if (NetErrorConfig.DEFAULT_BODY == mNetErrorConfig) {
                        if (flag) {
                            context.resources.getString(R_2.string.comm_hdl_web_url_default_zh)
                        } else {
                            context.resources.getString(R_2.string.comm_hdl_web_url_default_other)
                        }
                    } else {
                        if (flag) {
                            context.resources.getString(R_2.string.comm_hdl_web_url_default2_zh)
                        } else {
                            context.resources.getString(R_2.string.comm_hdl_web_url_default2_other)
                        }
                    }
                    RaltaraLogUtils.i(
                        TAG,
                        "refreshPager(), NetworkUtils.isNetworkConnected() == false" +
                                ", errorUrl = $errorUrl, loadWebUrl this errorUrl"
                    )
                    loadWebUrl(errorUrl)
                    // Called after the error page has been loaded, with both other arguments null,
                    // so the host learns of the failure without further detail.
                    mCallback?.onError(mWebView, null, null)
                }
            }
        }
    }
}
