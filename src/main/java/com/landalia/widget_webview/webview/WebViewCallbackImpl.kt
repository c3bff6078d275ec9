/*
 * Gives a WebViewCallback whose hooks do nothing by default, so callers subclass it and override
 * only what they need. The two error hooks pass their arguments unchanged to an optional
 * OnWebViewErrorListener. Both Boolean hooks answer false unless overridden.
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
 * errorListener defaults to null; in that case the error hooks just drop their events.
 */
open class WebViewCallbackImpl(private val errorListener: OnWebViewErrorListener? = null) : WebViewCallback {

    override fun onStart(url: String?) {

    }

    override fun onError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        errorListener?.onError(view,request,error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
       errorListener?.onReceivedHttpError(view,request,errorResponse)

    }

    override fun onTitleChange(title: String?) {

    }

    override fun onProgressChange(view: WebView?, curProgress: Int) {

    }

    override fun onWebViewUrl(url: String?) {

    }

    /**
     * Returns false so the request is declined unless a subclass overrides this and takes over the
     * filePathCallback.
     */
    override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
       return  false
    }
    /**
     * Returns false for every url, so nothing is intercepted unless a subclass overrides this.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
return false
    }
    override fun onSetFullScreen(view: View?, callback: WebChromeClient.CustomViewCallback?) {

    }

    override fun onQuitFullScreen() {

    }

    /**
     * Overrides the interface's empty default with another empty body, so subclasses can override
     * it like every other hook here.
     */
    override fun onPageFinished() {

    }

}
