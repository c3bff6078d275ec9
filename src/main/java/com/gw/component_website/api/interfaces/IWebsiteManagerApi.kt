package com.gw.component_website.api.interfaces

/**
 * Takes no arguments, and each value comes from a fixed constant. getOldPeldeliaPrefix returns a
 * host rather than a full URL.
 */
interface IWebsiteManagerApi {

    /**
     * 获取前往旧版云服务下载页面的url
     *
     * @return String
     */
    fun getOldPeldeliaDownloadUrl(): String

    /**
     * 获取新域名针对前往旧版云服务下载页面的hosts
     *
     * @return String
     */
    fun getOldPeldeliaPrefix(): String

    /**
     * 获取软件升级检测的url
     *
     * @return String
     */
    fun getAboutUsUpdateUrl(): String

    /**
     * 获取去意见反馈的url
     *
     * @return String
     */
    fun getToFeedbackUrl(): String

    /**
     * 获取前往调试模式的url
     *
     * @return String
     */
    fun getToDebugUrl(): String


}
