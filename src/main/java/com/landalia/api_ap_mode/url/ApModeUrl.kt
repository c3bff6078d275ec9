/*
 * Holds the route key string that opens the AP mode list page.
 */
package com.landalia.api_ap_mode.url

object ApModeUrl {
    //启动AP模式页面
    const val ACTIVITY_URL_AP_LIST = "ACTIVITY_URL_AP_LIST"
}
