/*
 * Declares the listener contract for load failures and HTTP error responses from a WebView; the
 * shown code calls it only from WebViewCallbackImpl's matching methods.
 */
package com.landalia.widget_webview.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface OnWebViewErrorListener {
    fun onError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?)
}
