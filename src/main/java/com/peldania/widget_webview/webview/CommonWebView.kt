/*
 * Wraps a WebView built by WebViewDelegate in a full-size LinearLayoutCompat, so a screen can load
 * pages, run JavaScript and go back through one view whose setters return this for chaining.
 * Construction builds the delegate and the WebView at once, enables JavaScript and hardware
 * layers, and registers JSCallJava under nativeObj. Later setters forward callbacks, the whitelist
 * and the error config to the delegate. When a page calls refreshPager, the bridge reloads the
 * current URL or, when offline, loads an error-page URL from string resources and reports onError.
 * releaseWebView must come last: afterwards the methods that use mWebView directly do nothing and
 * canGoBack returns false.
 */
package com.peldania.widget_webview.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.peldania.lib_webview.R
import com.peldania.widget_webview.jsinterface.WebViewJsCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.network_utils.NetworkUtils

class CommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * 网络异常显示内容的配置
     */
    private var mNetErrorConfig: NetErrorConfig = NetErrorConfig.DEFAULT_BODY

    /**
     * Created in initWebView during construction, so it is set before any public method can run.
     * It handles loading and the current URL for this view.
     */
    private lateinit var mWebViewDelegate: WebViewDelegate

    /**
     * Must stay declared above the init block. Kotlin runs property initializers and init blocks
     * in source order, so moving this below init would reset it to null after initWebView set it.
     * It becomes null again after releaseWebView.
     */
    private var mWebView: WebView? = null

    /**
     * 是否透明化，即无白色背景
     */
    private var mIsTransparent = false

    private lateinit var mContext: Context

    /**
     * WebViewCallback的回调
     */
    private var mCallback: WebViewCallback? = null

    init {
        mContext = context
        RaltaraLogUtils.i(TAG, "mContext = $context")
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        initWebView()
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        // Uses the config held at this point, which is DEFAULT_BODY because construction runs
        // before any setter. setNetErrorConfig later updates the delegate directly.
        mWebViewDelegate = WebViewDelegate.Builder()
            .setContext(context)
            .setNetErrorConfig(mNetErrorConfig)
            .build()
        mWebView = mWebViewDelegate.getWebView()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // MATCH_PARENT on both axes makes the WebView fill this container.
        addView(mWebView, params)

        // 启用硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // 开启JavaScript
        mWebView?.settings?.apply {
            javaScriptEnabled = true
        }

        // WebView同样启用硬件加速
        mWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // 添加JS回调接口
        mWebView?.addJavascriptInterface(JSCallJava(), "nativeObj")
    }

    /**
     * 透明化
     */
    private fun transparent() {
        // Only a true flag changes anything: both the container and the WebView switch to software
        // layers, replacing the hardware layers set in initWebView, and get transparent
        // backgrounds. A false flag leaves the current layers and colours as they are.
        if (mIsTransparent) {
            // 将 WebViewContainer 和 WebView 均设置为透明背景
            mWebView?.setLayerType(LAYER_TYPE_SOFTWARE, null)
            setBackgroundColor(Color.TRANSPARENT)
            mWebView?.setBackgroundColor(Color.TRANSPARENT)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(mapClazz: Any, objName: String): CommonWebView {
        mWebView?.addJavascriptInterface(mapClazz, objName)
        return this
    }

    fun canGoBack(): Boolean {
        mWebView?.let {
            return it.canGoBack()
        }
        // Reached once releaseWebView has cleared the WebView.
        return false
    }

    /**
     * 执行JS代码
     */
    fun evaluateJavascript(js: String, callback: ValueCallback<String>): CommonWebView {
        RaltaraLogUtils.i(TAG, "evaluateJavascript(..), js = $js")
        mWebView?.evaluateJavascript(js, callback)
        return this
    }

    fun getWebUrl(): String {
        RaltaraLogUtils.i(TAG, "getWebUrl()")
        return mWebViewDelegate.getCurrentUrl()
    }

    fun getWebView(): WebView? {
        return mWebView
    }

    /**
     * 回退上一页
     */
    fun goBack() {
        mWebView?.goBack()
    }

    /**
     * 加载网页地址
     */
    fun loadWebUrl(url: String): CommonWebView {
        RaltaraLogUtils.i(TAG, "loadWebUrl(..), url = $url")
        mWebViewDelegate.loadUrl(url)
        return this
    }

    /**
     * 刷新页面,通常默认刷新当前网页地址
     */
    fun refresh() {
        RaltaraLogUtils.i(TAG, "refresh()")
        // Reloads whatever URL the delegate reports as current, going through loadWebUrl so the
        // reload is logged and passes through the delegate like any other load.
        loadWebUrl(mWebViewDelegate.getCurrentUrl())
    }

    /**
     * 释放网页相关的所有资源
     */
    fun releaseWebView() {
        RaltaraLogUtils.i(TAG, "releaseWebView()")
        // Returns at once when already released, so a second call only logs. Callbacks are
        // detached first so no events reach the caller during teardown. The view is then removed
        // from its parent, which must be a ViewGroup, before anything is destroyed.
        val webView = mWebView ?: return
        // 清空引用
        mWebViewDelegate.setWebViewCallback(null)

        // 需要先把webview从viewgroup中移除
        (webView.parent as ViewGroup).removeView(mWebView)

        webView.apply {
            // Loading is stopped and JavaScript disabled before the cache, history and child views
            // are cleared.
            mWebView?.stopLoading()

            // 关闭JS的使用
            settings.javaScriptEnabled = false
            clearCache(true)
            clearHistory()
            clearView()
            removeAllViews()

            // 最后销毁webView
            try {
                // An exception from destroy is only logged, so the field is still cleared below.
                mWebView?.destroy()
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "webView destroy exception:${e.message}")
            }
        }
        mWebView = null
    }

    @SuppressLint("JavascriptInterface")
    fun setCommonJSCallback(jsCallback: WebViewJsCallback): CommonWebView {
        RaltaraLogUtils.i(TAG, "setCommonJSCallback(..)")
        // Hands the callback to the delegate under the name CommonWebView rather than registering
        // it on the WebView here.
        mWebViewDelegate.setJsCallback("CommonWebView", jsCallback)
        return this
    }

    fun setNetErrorConfig(netErrorConfig: NetErrorConfig): CommonWebView {
        mNetErrorConfig = netErrorConfig
        // Also stored in mNetErrorConfig because refreshPager reads that field to pick its error
        // page.
        mWebViewDelegate.setNetErrorConfig(netErrorConfig)
        return this
    }

    /**
     * 设置透明化背景
     */
    fun setTransparent(transparent: Boolean): CommonWebView {
        mIsTransparent = transparent
        transparent()
        return this
    }

    fun setWebViewCallback(callback: WebViewCallback): CommonWebView {
        mCallback = callback
        mWebViewDelegate.setWebViewCallback(callback)
        return this
    }

    /**
     * 设置网页地址白名单,用于对网页加载的限制
     */
    fun setWhiteList(whiteList: List<String>): CommonWebView {
        mWebViewDelegate.setWhiteList(whiteList)
        return this
    }

    // -----------------------------------------------------------
    // -- JS接口的通用定义
    // -----------------------------------------------------------
    inner class JSCallJava {
        /**
         * Called from page JavaScript on a WebView background thread, so the work is posted to the
         * UI thread. This requires the view to have been created with an Activity context, since
         * mContext is cast to Activity.
         */
        @JavascriptInterface
        fun refreshPager() {
            (mContext as Activity).runOnUiThread {
                if (NetworkUtils.isNetworkConnected(mContext)) {
                    // 有网络则刷新
                    RaltaraLogUtils.i(
                        TAG,
                        "refreshPager(), NetworkUtils.isNetworkConnected() == true, refresh"
                    )
                    refresh()
                } else {
                    // 无网络,则直接展示异常网页
                    val isZhCn = LanguageUtils.isZhCn(context)
                    // Chooses one of four pages by config and language. For example, DEFAULT_BODY
                    // in a Chinese locale loads comm_hdl_web_url_default_zh, while DEFAULT_BUTTON
                    // in any other locale loads comm_hdl_web_url_default2_other.
                    val errorUrl = if (NetErrorConfig.DEFAULT_BODY == mNetErrorConfig) {
                        // 主体内容展示异常
                        if (isZhCn) {
                            context.resources.getString(R.string.comm_hdl_web_url_default_zh)
                        } else {
                            context.resources.getString(R.string.comm_hdl_web_url_default_other)
                        }
                    } else {
                        // 单独按钮展示
                        if (isZhCn) {
                            context.resources.getString(R.string.comm_hdl_web_url_default2_zh)
                        } else {
                            context.resources.getString(R.string.comm_hdl_web_url_default2_other)
                        }
                    }
                    RaltaraLogUtils.i(
                        TAG,
                        "refreshPager(), NetworkUtils.isNetworkConnected() == false, errorUrl = $errorUrl, loadWebUrl this errorUrl"
                    )

                    // 加载异常网页
                    loadWebUrl(errorUrl)
                    // Reports code 202, with the URL the WebView gives at this moment, to the
                    // WebViewCallback set through setWebViewCallback, if any.
                    mCallback?.onError(202, "No Netwark", mWebView?.url)
                }
            }
        }
    }


    companion object {
        private const val TAG = "CommonWebView"
    }
}
