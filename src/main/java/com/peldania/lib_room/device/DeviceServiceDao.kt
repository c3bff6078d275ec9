/*
 * Room DAO for device_service, adding reads and deletes keyed by dev_id to the inherited BaseDao
 * operations. Reads come in blocking, Flow and LiveData forms, and the Flow and LiveData forms
 * emit again whenever the table changes.
 */
package com.peldania.lib_room.device

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.peldania.lib_room.BaseDao

import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceServiceDao : BaseDao<DeviceService> {
	@Query("SELECT * FROM device_service")
	fun getAllDevProp(): Flow<MutableList<DeviceService>>

	@Query("select * from device_service where dev_id = :deviceId")
	fun getDeviceServiceByDevId(deviceId: String): DeviceService?

	@Query("SELECT * FROM device_service WHERE dev_id = :id")
	fun getDevPropById(id: String): Flow<DeviceService?>

	@Query("SELECT * FROM device_service WHERE dev_id = :id")
	fun getDevPropByIdAsync(id: String): LiveData<DeviceService?>

	@Query("delete from device_service where dev_id in (:deviceIds)")
	fun deleteBy(deviceIds: MutableList<String>)

	/**
	 * Maps the row count to 1 or 0, which Room reads as a Boolean. Because dev_id is the primary
	 * key, the count is never above 1.
	 */
	@Query("select case when count(1) > 0 then 1 else 0 end as exist  from device_service where dev_id = :id")
	fun deviceServiceExist(id: String): Boolean

	@Query("DELETE FROM device_service")
	fun deleteDevProp()
}
