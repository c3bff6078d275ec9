/*
 * WebView kinds; each type string is reported as entry_type.
 */
package com.landalia.impl_webview.sa

enum class WebViewType(val type: String) {
    POPUP("弹窗"),
    PAGE("页面"),
}
