/*
 * Holds a single string constant for the device list fragment route.
 */
package com.landalia.api_dev_list.url

object DevListApiUrl {
    const val DEV_LIST_FRAGMENT = "gw_dev_list_fragment"
}
