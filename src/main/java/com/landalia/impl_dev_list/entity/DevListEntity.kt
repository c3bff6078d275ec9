/*
 * Holds one row of the device list, tagged by a data type, and orders rows so a sorted list groups
 * them by type and ranks normal devices by their free-service expiry time.
 */
package com.landalia.impl_dev_list.entity

import com.landalia.contact.Contact
import com.fenrano.api_msg_center.notice.entity.NewDevFreeReceiveInfo

/**
 * 关于设备列表 数据类型
 */
data class DevListEntity(
    val dataType: Int,
    val devInfo: Contact? = null,
    var newDevFreeReceiveInfo: NewDevFreeReceiveInfo? = null
) : Comparable<DevListEntity> {

    /**
     * Rows of different types order by the numeric type, e.g. NO_DEV (1) before NORMAL_DEV (2);
     * two equal non-device types compare as 0.
     */
    override fun compareTo(other: DevListEntity): Int {
        val myDataType = dataType
        val otherDataType = other.dataType
        // 设备类型相同且 是设备类型
        if (myDataType == otherDataType && DATA_TYPE_NORMAL_DEV == dataType) {
            if (devInfo == null || other.devInfo == null) {
                return 0
            }
            val me = getFreeServiceExpiredTime(this)
            val ot = getFreeServiceExpiredTime(other)
            // Devices with a positive expiry sort earliest-expiring first; a device with expiry 0
            // sorts after one that has an expiry; ties fall back to the Contact ordering.
            return if (me > 0 && ot > 0) {
                when {
                    me < ot -> -1
                    me > ot -> 1
                    else -> devInfo.compareTo(other.devInfo)
                }
            } else if (me == 0L && ot > 0) {
                1
            } else if (me > 0 && ot == 0L) {
                -1
            } else {
                devInfo.compareTo(other.devInfo)
            }
        }
        return myDataType - otherDataType
    }

    companion object {

        const val DATA_TYPE_NO_DEV = 1
        const val DATA_TYPE_NORMAL_DEV = 2
        const val DATA_TYPE_AD = 3
        const val DATA_TYPE_SEARCH_NO_DEV = 4

        fun getFreeServiceExpiredTime(devListEntity: DevListEntity): Long {
            return devListEntity.newDevFreeReceiveInfo?.info?.expireTime ?: 0L
        }
    }
}
