package com.peldania.cp_app_setting.entity

import com.peldania.component_family.api.interfaces.IDevice

/**
 * @brief Data model
 *        used for contacts
 */
data class DevContact(
    val type: Int,// 1: device type
    override val deviceId: String,
    override val userId: String,
    override val remarkName: String?,
    override val relation: Int,
    override val permission: Int,
    /** The last operation time of the device */
    override val modifyTime: String,
    override val isMaster: Boolean,
    override val online: Int?,
    override val powerOn: Boolean?,
    override val productId: String?,
    override val productModule: String?,
    override val sn: String?,
    override val hasShared: Boolean?,
    override val originJson: String?
) :IDevice

/** Converts a device into a contact of the device type */
fun IDevice.toDevContact(): DevContact {
    // Always sets type to 1, the device type, whatever the source; every other field is copied
    // unchanged, so nullable values stay null.
    return DevContact(
        type = 1,
        deviceId = deviceId,
        userId = userId,
        remarkName = remarkName,
        relation = relation,
        permission = permission,
        modifyTime = modifyTime,
        isMaster = isMaster,
        online = online,
        hasShared = hasShared,
        sn = sn,
        powerOn = powerOn,
        productId = productId,
        productModule = productModule,
        originJson = originJson
    )
}
