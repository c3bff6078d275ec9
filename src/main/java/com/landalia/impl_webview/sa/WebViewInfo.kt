/*
 * Sealed base holding the entry_detail and entry_type fields that the open and error payloads
 * share.
 */
package com.landalia.impl_webview.sa

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

sealed class WebViewInfo(
    @SerializedName("entry_detail")
    open var webUrl: String,
    @SerializedName("entry_type")
    open var webviewType: String,
) : IJsonEntity
