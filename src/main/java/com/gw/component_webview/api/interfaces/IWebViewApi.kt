/*
 * Declares entry points for showing web content: a titled web view page, a sized dialog wired to a
 * JavaScript callback, and a graphic captcha dialog.
 */
package com.gw.component_webview.api.interfaces

import android.app.Activity
import com.peldania.widget_webview.entity.ValidationResult
import com.peldania.widget_webview.jsinterface.WebViewJsCallback

interface IWebViewApi {
    fun openWebView(url: String, title: String, deviceId: String? = null)
    fun showWebViewDialog(activity: Activity, width: Int, height: Int, url: String?, deviceId: String?, callBack: WebViewJsCallback?): Boolean

    /**
     * Results of showGraphicCaptchaDialog arrive through this callback, on finish or on close.
     */
    interface OnValidationCallback {
        fun onValidationFinish(result: ValidationResult?)

        fun onCloseDialog()
    }

    fun showGraphicCaptchaDialog(callback: OnValidationCallback?)
}
