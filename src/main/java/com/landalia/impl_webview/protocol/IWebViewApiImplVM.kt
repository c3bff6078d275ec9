package com.landalia.impl_webview.protocol

/**
 * 向web页面抛行为事件
 */
interface IWebViewApiImplVM {
    /**
     * 下载模型状态
     * @param deviceId 设备ID
     * @param status 下载模型状态
     */
    fun onAiBoxModelDownloadStatus(deviceId: String?, status: Int)
}
