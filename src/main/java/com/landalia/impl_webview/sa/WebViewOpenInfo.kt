/*
 * Open event payload that carries only the inherited entry fields.
 */
package com.landalia.impl_webview.sa

import com.landalia.lib_json_kit.IJsonEntity

data class WebViewOpenInfo(
    override var webUrl: String,
    override var webviewType: String,
) : WebViewInfo(webUrl, webviewType), IJsonEntity
