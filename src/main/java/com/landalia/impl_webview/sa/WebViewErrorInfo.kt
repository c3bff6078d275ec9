/*
 * Error event payload that adds result (default "0") and err_msg to the inherited entry fields.
 */
package com.landalia.impl_webview.sa

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class WebViewErrorInfo(
    override var webUrl: String,
    override var webviewType: String,
    @SerializedName("result")
    val result: String = "0",
    @SerializedName("err_msg")
    val errorMsg: String = "",
) : WebViewInfo(webUrl, webviewType), IJsonEntity
