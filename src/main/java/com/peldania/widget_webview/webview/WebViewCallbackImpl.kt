/*
 * Implements every WebViewCallback member with an empty body, so a host can subclass it and
 * override only the events it needs. Both Boolean callbacks, shouldOverrideUrlLoading and
 * onShowFileChooser, return false, which reports that the request was not handled.
 */
package com.peldania.widget_webview.webview

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * WebViewCallback的实现,若不需实现对应的回调方法,直接继承这个类即可
 */
open class WebViewCallbackImpl : WebViewCallback {
    override fun onError(errorCode: Int, description: String?, failingUrl: String?) {
    }

    override fun onProgressChange(view: WebView?, curProgress: Int) {
    }

    override fun onTitleChange(title: String?) {
    }

    override fun onPageFinished() {
        // Calls the interface default, which does nothing.
        super.onPageFinished()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        return false
    }

    override fun onStart(url: String?) {
    }

    override fun onSetFullScreen(view: View?, callback: WebChromeClient.CustomViewCallback?) {
    }

    override fun onQuitFullScreen() {
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        return false
    }
}
