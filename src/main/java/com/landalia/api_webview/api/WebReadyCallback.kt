package com.landalia.api_webview.api

/**
 * Listener for page load progress, title changes, and the request to open the
 * network-configuration page.
 */
interface WebReadyCallback {
    /**
     * 进度变化
     * @param progress Int
     */
    fun onProgressChange(progress: Int)

    /**
     * 标题变化
     * @param title String?
     */
    fun onTitleChange(title: String?)

    /**
     * 前往配网页面
     */
    fun goConfigNetPage()
}
