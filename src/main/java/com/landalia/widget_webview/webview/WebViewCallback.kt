/*
 * Declares the set of hooks a WebView host receives: load start and finish, load and HTTP errors,
 * title, progress, the real url, file chooser requests, entering and leaving fullscreen, and url
 * interception. The two Boolean hooks hand a decision back to the caller instead of just reporting
 * an event.
 */
package com.landalia.widget_webview.webview

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * Only onPageFinished has a default body, so every implementer must supply all the other members,
 * even when they do nothing.
 */
interface WebViewCallback {
    /**
     * 开始加载
     */
    fun onStart(url: String?)

    /**
     * 加载失败的回调
     */
    fun onError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)

    /**
     * 收到HTTP错误响应的回调
     */
    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?)

    /**
     * 在网页上获取到了标题
     */
    fun onTitleChange(title: String?)


    /**
     * 当前进度发生变化
     */
    fun onProgressChange(view: WebView?, curProgress: Int)

    /**
     * 返回当前给webview的真实url
     */
    fun onWebViewUrl(url: String?)

    /**
     * 点击了文件上传按钮的回调
     */
    fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean

    /**
     * 进入全屏模式
     */
    fun onSetFullScreen(view: View?, callback: WebChromeClient.CustomViewCallback?)

    /**
     * 退出全屏模式
     */
    fun onQuitFullScreen()


    /**
     * 当内嵌的html界面加载成功之后的方法
     */
    fun onPageFinished() {}


    /**
     * 作用于url:在shouldOverrideUrlLoading中的url
     * 作用：父类能拿到url，决定是否拦截
     */
    fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean
}
