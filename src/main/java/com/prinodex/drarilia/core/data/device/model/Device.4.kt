package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.Serializable

/**
 * 设备信息
 * @param bis 设备付费云存储信息数据类型
 */
@Serializable
class Device(private val bis: Bis) {

    /**
     * 设备云运营信息
     * @param entId 渠道id
     * @param switch 渠道开关 0: 未开启 1:开启
     * @param url 渠道点击跳转地址
     */
    @Serializable
    data class CustCare(
        val entId: String = "",
        val switch: Int = -1,
        val url: String = ""
    )


    /**
     * 设备付费云存储信息数据类型
     *
     * @param support 设备是否支持云服务，-1-不支持 0-支持
     * @param status 设备云服务状态， 1-正常 0-异常
     * @param endTime 设备付费云服务结束时间。当此值与当前时间比较，结果小于或等于0时，即为到期
     */
    @Serializable
    data class Bis(
        val support: Int = -1,
        val status: Int = -1,
        val endTime: Long = -1
    )

    enum class CloudStatusOption(val rawValue: Int) {
        /**
         * Raw values are distinct single bits, so one status value can carry several options.
         */
        CLOUD_SERVICE(0x1),
        SHARED_OTHERS(0x2);

        companion object {
            fun parse(value: Int): Set<CloudStatusOption> {
                // Each option whose bit is set in value is kept, so 3 gives both options, 0 gives
                // an empty set, and bits other than 0x1 and 0x2 are ignored.
                return entries.filter { it.rawValue and value != 0 }.toSet()
            }
        }
    }
}
