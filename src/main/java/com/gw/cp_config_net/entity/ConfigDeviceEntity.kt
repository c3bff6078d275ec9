/*
 * Carries a provisioned device as an IDevice, either with every field given or built from a stored
 * DeviceInfo through the secondary constructor.
 */
package com.gw.cp_config_net.entity

import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_room.device.DeviceInfo

/**
 * @Desc  配网设备实体类
 **/
data class ConfigDeviceEntity(
    override val deviceId: String,
    override val userId: String,
    override val remarkName: String?,
    override val relation: Int,
    override val permission: Int,
    override val modifyTime: String,
    override val isMaster: Boolean,
    override val online: Int?,
    override val powerOn: Boolean?,
    override val productId: String?,
    override val productModule: String?,
    override val sn: String?,
    override val hasShared: Boolean?,
    override val originJson: String?,
    val productModel: String? = null
) : IDevice {

    /**
     * Copies only deviceId, productId, productModule and sn from the DeviceInfo; the other fields
     * get empty strings, zero, false or null, and productModel keeps its null default.
     */
    constructor(info: DeviceInfo) : this(
        deviceId = info.deviceId,
        userId = "",
        remarkName = null,
        relation = 0,
        permission = 0,
        modifyTime = "",
        isMaster = false,
        online = null,
        powerOn = null,
        productId = info.productId,
        productModule = info.productModule,
        sn = info.sn,
        hasShared = null,
        originJson = null
    )
}
