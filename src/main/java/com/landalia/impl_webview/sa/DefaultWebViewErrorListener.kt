/*
 * Turns WebView load failures into a log line and an analytics event. Each callback builds one
 * text message from the request and error or response details, logs it as an error, and passes it
 * to WebViewSa.reportWebViewError with the WebView's current page URL and the constructor's type.
 * The HTTP callback skips reporting when its request or response is missing.
 */
package com.landalia.impl_webview.sa

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.widget_webview.webview.OnWebViewErrorListener

/**
 * 默认 WebView 错误监听器。
 *
 * - HTTP 错误 (onReceivedHttpError)：
 *   打印状态码、错误描述、请求信息等，并上报神策 `APP_view` 事件 (`err_msg`)。
 *
 * - 网络错误 (onError)：
 *   打印错误码、错误描述、请求信息等，并上报神策 `APP_view` 事件 (`err_msg`)。
 *
 * @param type WebView 类型 (弹窗/页面)，用于区分上报来源。
 */
class DefaultWebViewErrorListener(private val type: WebViewType) : OnWebViewErrorListener {

    private companion object {
        const val TAG = "WebViewError"

        /** HTTP 请求成功 */
        const val CODE_HTTP_SUCCESS = 200
    }

    /**
     * 网络错误回调
     *
     * @param view             WebView 对象
     * @param request          请求对象 (可能为 MainFrame 错误或子资源错误)
     * @param error            具体的错误信息
     */
    override fun onError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Each value is read with a safe call, so a missing error or request shows as null in the
        // message instead of throwing.
        val errMsg = "onError: " +
                ", errorCode=${error?.errorCode}" +
                ", description=${error?.description}" +
                ", requestUrl=${request?.url}" +
                ", method=${request?.method}" +
                ", isForMainFrame=${request?.isForMainFrame}" +
                ", isRedirect=${request?.isRedirect}" +
                ", hasGesture=${request?.hasGesture()}" +
                ", requestHeaders=${request?.requestHeaders}"
        RaltaraLogUtils.e(TAG, errMsg)
        // entry_detail gets the WebView's current URL, not the URL of the failing request, which
        // appears only inside errMsg; a null view gives an empty URL.
        WebViewSa.reportWebViewError(view?.url ?: "", type, errMsg)
    }

    /**
     * HTTP 错误回调
     *
     * @param view             WebView 对象
     * @param request          请求对象 (可能为 MainFrame 错误或子资源错误)
     * @param errorResponse    HTTP 响应信息
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        // With no request or response there is nothing to describe, so the nulls are logged and no
        // event is sent.
        if (errorResponse == null || request == null) {
            RaltaraLogUtils.e(TAG, "onReceivedHttpError: view=$view" +
                    ", request=$request" +
                    ", errorResponse=$errorResponse")
            return
        }
        // Unlike onError, these fields are read without safe calls because both objects were
        // checked for null above.
        val errMsg = "onReceivedHttpError: " +
                "statusCode=${errorResponse.statusCode}" +
                ", reasonPhrase=${errorResponse.reasonPhrase}" +
                ", url=${request.url}" +
                ", isForMainFrame=${request.isForMainFrame}" +
                ", isRedirect=${request.isRedirect}" +
                ", method=${request.method}" +
                ", mimeType=${errorResponse.mimeType}" +
                ", encoding=${errorResponse.encoding}" +
                ", responseHeaders=${errorResponse.responseHeaders}" +
                ", requestHeaders=${request.requestHeaders}"
        RaltaraLogUtils.e(TAG, errMsg)
        WebViewSa.reportWebViewError(view?.url ?: "", type, errMsg)
    }
}
