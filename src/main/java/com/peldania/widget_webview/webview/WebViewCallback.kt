/*
 * Lists the page events a host receives through CommonWebView's delegate: load start, progress,
 * title, errors, HTTP errors, URL overrides, entering and leaving full screen, and file choosing.
 * Only onPageFinished has a default body, which is empty. CommonWebView itself calls onError with
 * code 202 when refreshPager finds no network.
 */
package com.peldania.widget_webview.webview

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface WebViewCallback {
    fun onError(errorCode: Int, description: String?, failingUrl: String?)

    fun onProgressChange(view: WebView?, curProgress: Int)

    fun onTitleChange(title: String?)

    fun onPageFinished() {
        // 必要的情况下实现这一步骤，不是强制实现
    }

    fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean
    fun onStart(url: String?)

    fun onSetFullScreen(view: View?, callback: WebChromeClient.CustomViewCallback?)

    fun onQuitFullScreen()

    fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    )

    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean
}
