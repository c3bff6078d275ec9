/*
 * Room DAO for device_info that adds queries by user or by device ID to the inherited
 * replace-insert, update and delete operations. Rows come either as LiveData or Flow streams that
 * re-emit when the table changes, or as blocking calls that return lists, single rows or null.
 */
package com.peldania.lib_room.device

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.peldania.lib_room.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceInfoDao : BaseDao<DeviceInfo> {

    @Query("SELECT * FROM device_info WHERE user_id = :userId order by _index")
    fun getAllDeviceBy(userId: String): LiveData<List<DeviceInfo>>

    @Query("SELECT * FROM device_info WHERE user_id = :userId")
    fun getAllDeviceSyncBy(userId: String): List<DeviceInfo>

    /**
     * Returns one more than the user's highest _index. max ignores NULL and ifnull turns an empty
     * result into -1, so a user with no indexed devices gets 0, and a maximum of 4 gives 5.
     */
    @Query("select ifnull(max(_index),-1)+1 as max  from device_info where user_id = :userId")
    fun getNextIndex(userId: String): Long

    @Query("select _index from device_info where dev_id = :deviceId")
    fun getIndexByDeviceId(deviceId: String): Long?

    @Query("SELECT dev_id FROM device_info WHERE user_id = :userId")
    fun getAllDeviceIdSyncBy(userId: String): List<String>

    @Query("SELECT * FROM device_info")
    fun getAllDeviceAsync(): LiveData<List<DeviceInfo>>

    @Query("SELECT * FROM device_info")
    fun getAllDevice(): Flow<List<DeviceInfo>>

    @Query("SELECT * FROM device_info WHERE dev_id = :id")
    fun getDeviceInfoById(id: String): Flow<DeviceInfo>

    @Query("SELECT * FROM device_info WHERE dev_id = :id")
    fun getDeviceInfoByIdAsync(id: String): LiveData<DeviceInfo>

    @Query("SELECT * FROM device_info WHERE dev_id = :id")
    fun getDeviceInfoByIdSync(id: String): DeviceInfo?

    @Query("delete from device_info where dev_id in (:deviceIds)")
    fun deleteDeviceById(deviceIds: List<String>)

    @Query("DELETE FROM device_info")
    fun deleteDevice()

    /**
     * Only this column is written and the rest of the row stays as it is, whereas the inherited
     * update rewrites every column of the entity.
     */
    @Query("update device_info set status_online=:status where dev_id=:deviceId")
    fun updateDeviceOnlineStatus(deviceId: String, status: Int)

    @Query("update device_info set power_on=:powerOn where dev_id=:deviceId")
    fun updateDevicePowerOn(deviceId: String, powerOn: Boolean)

    @Query("select origin_json from device_info where dev_id = :deviceId")
    fun getOriginJsonById(deviceId: String): String?

    @Query("select case when count(1) > 0 then 1 else 0 end as exist  from device_info where dev_id = :id")
    fun deviceExist(id: String):Boolean
}
