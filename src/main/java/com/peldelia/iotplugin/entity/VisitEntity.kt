/*
 * Describes one visit record, and any field left out is filled from the clock and DeviceInfoCache
 * at construction. The operate time is stored in seconds. The JvmName rename makes Java see the
 * property getter as operateTimeSeconds, which leaves getOperateTime as the milliseconds accessor.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.tools.BasicTools

import java.io.Serializable

/**
 * 访客记录
 */
data class VisitEntity(
    val source: String?,//来源标识，对应消息的tag字段
    val type: Int?,
    val subType: Int?,
    @get:JvmName("operateTimeSeconds") val operateTime: Long? = System.currentTimeMillis() / 1000,//操作时间，单位秒
    val phoneModel: String? = null,//手机型号
    val role: Int? = getCurrentRole(),//角色 1：拥有者 2：访客
    val deviceId: Long? = getCurrentDeviceId(),//设备id
    val recordId: Long? = null,//消息id，非必要字段
) : Serializable {

    /**
     * A null time counts as 0, and 1700 seconds becomes 1700000.
     */
    fun getOperateTime(): Long {
        return (operateTime ?: 0) * 1000
    }

    override fun toString(): String = "VisitEntity(" +
            "source='$source', " +
            "type=$type, " +
            "subType=$subType, " +
            "operateTime=$operateTime, " +
            "phoneModel='$phoneModel', " +
            "role=$role, " +
            "deviceId=${BasicTools.getPrivateMsg(deviceId.toString())}, " +
            "recordId=$recordId)"

    companion object {
        const val ROLE_OWNER = 1
        const val ROLE_VISITOR = 2

        fun getCurrentRole(): Int {
            return if (DeviceInfoCache.isOwner()) {
                ROLE_OWNER
            } else {
                ROLE_VISITOR
            }
        }

        /**
         * 获取当前设备ID
         */
        fun getCurrentDeviceId(): Long? {
            // Returns null when the cached id does not parse as a Long.
            return DeviceInfoCache.deviceId.toLongOrNull()
        }
    }
}
