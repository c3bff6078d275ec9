/*
 * Decides whether a device id belongs to an IoT device by parsing it as a number and testing it
 * against a fixed start value.
 */
package com.landalia.t_saas.kits

import com.landalia.base_gw_utils.num.strToLong

/**
 *IoT设备数据处理
 */
object IoTDeviceUtils {

    /**
     * 给IoT设备设置的Id开始值
     */
    private const val START_ID_OF_IOT_DEVICE: Long = 4294967296


    /**
     * 是否是IoT设备
     *
     * @param deviceId String?
     * @return Boolean
     */
    fun isIoTDevice(deviceId: String?): Boolean {
        return if (deviceId != null) {
            var transNumber: Long
            try {
                // If strToLong throws NumberFormatException, the id counts as not IoT.
                transNumber = deviceId.strToLong()
            } catch (e: NumberFormatException) {
                // 说明有字符串无法转数字
                return false
                //转不过去就应该不是IoT设备 日后新设备要注意一下
            }
            // Negative values and values above 4294967296 count as IoT. For example, 4294967297
            // gives true, while 4294967296 itself and 100 give false.
            transNumber < 0 || transNumber > START_ID_OF_IOT_DEVICE
        } else {
            false
        }
    }
}
