/*
 * Immutable IDevice record where deviceId, remarkName, productId, productModule, sn and originJson
 * are required; the rest default, relation and permission to 1, isMaster true, and online,
 * powerOn, hasShared null.
 */
package com.gw.component_plugin_service.entity

import com.peldania.component_family.api.interfaces.IDevice

data class DeviceInfo(
    override val deviceId: String,
    override val userId: String = "",
    override val remarkName: String,
    override val relation: Int = 1,
    override val permission: Int = 1,
    override val modifyTime: String = "",
    override val isMaster: Boolean = true,
    override val online: Int? = null,
    override val powerOn: Boolean? = null,
    override val productId: String,
    override val productModule: String,
    override val sn: String,
    override val hasShared: Boolean? = null,
    override val originJson: String?,
) : IDevice
