/*
 * Constant keys for passing device-share parameters, such as the device, initial device, source
 * page, user id and share entity.
 */
package com.peldania.component_device_share.api

interface DevShareApi {
    companion object {
        const val KEY_PARAM_DEVICE = "device"
        const val KEY_PARAM_INIT_DEVICE = "initDevice"
        const val KEY_PARAM_PAGE_FROM = "pageFrom"
        const val KEY_PARAM_USER_ID = "userId"
        const val PARAM_DEV_SHARE_ENTITY = "param_dev_share_entity"
    }
}
