/*
 * Holds mutable settings for a QR-code scan page: built-in handling on by default, optional title
 * and description.
 */
package com.gw.gwiotapi.entities

data class ScanQRCodeOptions(
    /**
     * true（默认）： 内部自动处理，外部可在回调中接收到原始二维码值
     * false:  直接将原始二维码值回调
     */
    var enableBuiltInHandling: Boolean = true,
    /**
     * 设置扫描页面的标题
     */
    var title: String? = null,
    /**
     * 设置扫描页面的描述，提示用户扫描二维码内容
     */
    var descTitle: String? = null,
)
