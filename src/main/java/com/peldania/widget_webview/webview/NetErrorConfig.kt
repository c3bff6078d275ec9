package com.peldania.widget_webview.webview

/**
 * 网络异常显示内容的配置
 */
enum class NetErrorConfig {
    /**
     * Picks which error page CommonWebView.refreshPager loads when there is no network.
     */
    DEFAULT_BODY, // 整个页面展示错误提示
    DEFAULT_BUTTON // 单独按钮展示错误提示
}
