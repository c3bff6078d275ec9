/*
 * Chooses which pair of offline error-page URLs CommonWebView.refreshPager loads.
 */
package com.landalia.widget_webview.webview

public enum class NetErrorConfig {
    //H5的网络加载异常的页面“自带”的“刷新”按钮【默认，非指 Js注入的default_err.html的刷新按钮】
    DEFAULT_BODY,
    //H5的网络加载异常的页面“自带”的“设置”按钮
    DEFAULT_BUTTON
}
