/*
 * Holds fixed URLs for the old cloud-service download, feedback and debug-mode pages, plus one
 * bare host; WebsiteManagerImpl returns each of them unchanged.
 */
package com.gw.component_website.api.constants

object WebsiteManagerConstant {

    /**
     * 前往旧版云服务下载页面的url
     */
    const val OLD_PELDELIA_DOWNLOAD_URL = "https://www.legacy-cloud.example/cloud/d"

    /**
     * 新域名针对前往旧版云服务下载页面的hosts
     */
    const val OLD_PELDELIA_PREFIX = "smarthome.cloud-host.example"

    /**
     * 去意见反馈的url
     */
    const val GO_TO_FEEDBACK = "https://app.example/d/?p=APP_DEBUG&u=GO_TO_FEEDBACK"

    /**
     * 前往调试模式的url
     */
    const val GO_TO_DEBUG_MODE = "https://app.example/d/?p=APP_DEBUG&u=GO_TO_DEBUG_MODE"

}
