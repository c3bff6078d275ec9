/*
 * Shared integer codes for cloud storage state (1 to 4) and package kind (1 to 3). The two groups
 * reuse the values 1 to 3, so a bare number does not show which group it belongs to.
 */
package com.peldelia.iotplugin.entity

object DeviceCloudStorageStatus {


    /**
     * 1 表示云存正常
     */
    const val CLOUD_STORAGE_NORMAL = 1

    /**
     * 2 表示待续费
     */
    const val CLOUD_STORAGE_WAIT_RENEW = 2

    /**
     * 3 表示已逾期
     */
    const val CLOUD_STORAGE_PAST_DUE = 3

    /**
     * 4 表待生效
     */
    const val CLOUD_STORAGE_WAIT_EFFECT = 4

    /**
     * 时间套餐
     */
    const val CLOUD_STORAGE_TYPE_FUN_TIME = 1

    /**
     * 事件套餐
     */
    const val CLOUD_STORAGE_TYPE_EVENT_TIME = 2

    /**
     * 免费套餐
     */
    const val CLOUD_STORAGE_TYPE_FREE = 3
}
