/*
 * Declares the device storage contract: single and bulk writes, reads, and Flow-based observation.
 */
package com.prinodex.drarilia.core.data.device.repository

import com.prinodex.drarilia.core.data.device.model.Device

import kotlinx.coroutines.flow.Flow

/** 按 [userId] 隔离账号下的设备列表（DeviceEntity 主键为 (userId, deviceId)）。 */
interface DeviceRepository {
    suspend fun upsert(device: Device)
    suspend fun update(device: Device)
    suspend fun delete(userId: String, deviceId: String)
    suspend fun clearByUserId(userId: String)
    suspend fun getById(userId: String, deviceId: String): Device?
    suspend fun list(userId: String): List<Device>
    fun observeById(userId: String, deviceId: String): Flow<Device?>
    fun observeList(userId: String): Flow<List<Device>>
    /**
     * Takes no user id, unlike clearByUserId, so it is not limited to one account.
     */
    suspend fun clear()
}
