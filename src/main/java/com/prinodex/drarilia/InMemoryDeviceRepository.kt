/*
 * Keeps devices for all users in one in-memory StateFlow and serves them as a DeviceRepository.
 * Reads filter that shared list by userId, and deviceId where given, then order by sort, either
 * once from the current value or continuously through mapped flows. Writes replace the whole list
 * inside update, so observers receive each change as a new snapshot.
 */
package com.prinodex.drarilia

import com.prinodex.drarilia.core.data.device.model.Device
import com.prinodex.drarilia.core.data.device.repository.DeviceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class InMemoryDeviceRepository : DeviceRepository {
    /**
     * Holds every user's entries together, and the methods treat the userId and deviceId pair as
     * the key.
     */
    private val devices = MutableStateFlow<List<Device>>(emptyList())

    override fun observeList(userId: String): Flow<List<Device>> =
        devices.map { list ->
            list
                .filter { it.userId == userId }
                .sortedBy { it.sort }
        }

    override suspend fun list(userId: String): List<Device> =
        devices.value
            .filter { it.userId == userId }
            .sortedBy { it.sort }

    override fun observeById(userId: String, deviceId: String): Flow<Device?> =
        devices.map { list ->
            list.firstOrNull { it.userId == userId && it.deviceId == deviceId }
        }

    override suspend fun getById(userId: String, deviceId: String): Device? =
        devices.value.firstOrNull { it.userId == userId && it.deviceId == deviceId }

    override suspend fun upsert(device: Device) {
        // Dropping any entry with the same key before adding it keeps at most one entry per pair,
        // so upserting an existing device replaces it.
        devices.update { current ->
            current
                .filterNot { it.userId == device.userId && it.deviceId == device.deviceId }
                .plus(device)
                .sortedWith(compareBy(Device::userId, Device::sort, Device::deviceId))
        }
    }

    override suspend fun update(device: Device) {
        devices.update { current ->
            val index = current.indexOfFirst { it.userId == device.userId && it.deviceId == device.deviceId }
            // With no match the list is returned unchanged, so update never inserts; a match is
            // replaced in place without re-sorting, and the reads sort by sort themselves.
            if (index < 0) {
                current
            } else {
                current.toMutableList().also { it[index] = device }.toList()
            }
        }
    }

    override suspend fun delete(userId: String, deviceId: String) {
        devices.update { current ->
            current.filterNot { it.userId == userId && it.deviceId == deviceId }
        }
    }

    override suspend fun clearByUserId(userId: String) {
        devices.update { current -> current.filterNot { it.userId == userId } }
    }

    override suspend fun clear() {
        devices.value = emptyList()
    }
}
