/*
 * Declares read-only server host addresses as String properties for an implementation to supply;
 * callers can only read them, since no setters are declared.
 */
package com.landalia.api_debug.web_url

/**
 * 服务器链接配置 （host）
 */
interface IHostUrl {
    /**
     *  运营支持
     */
    val customServerUrl: String
    val gUpdateUrl: String
    val gChargeUrl: String
    /**
     * The only multi-valued host entry; the list may hold several addresses, or none.
     */
    val gSaasUrl: List<String>
    val gVasUrl: String
    val gP2PUrl: String
    val gNoticeUrl: String
    val gUploadImageUrl: String
    val vP2PUrl: String
    val vSaasUrl: String
    val vasPlaybackUrl: String
    val adServer: String

    /**
     * 临时中间服务器，兼容原固件请求
     *      此链接的post参数是plist格式
     */
    val gUploadLocationUrl: String

    /**
     * G设备第三方登录链接（该链接兼容android ios）
     */
    val gThirdLoginUrl: String

    /**
     * V设备第三方登录链接（该链接兼容android ios）
     */
    val thirdLoginUrl: String
}
