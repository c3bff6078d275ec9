/*
 * Integer skip-type codes: -1 as the default, and nested web page codes 1, 2 and 3, the first two
 * written in hex.
 */
package com.gw.lib_plugin_service.host

object PageSkipType {
    /**
     * 默认类型
     */
    const val DEFAULT_TYPE = -1

    /**
     * 设备h5页面跳转描述
     */
    object WebPageType {
        /**
         * 云服务页面
         */
        const val CLOUD_SERVICE: Int = 0x01

        /**
         * 4G服务页面
         */
        const val CLOUD_4G_SERVICE: Int = 0x02

        /**
         * 帮助与反馈
         */
        const val HELP_AND_FEEDBACK = 3
    }
}
