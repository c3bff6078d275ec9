/*
 * Room access to the Device table, where every read and delete except the argument-less deleteAll
 * is scoped to a user_id. Writes are replace-on-conflict inserts, and replaceAll swaps one user's
 * devices inside a single transaction.
 */
package com.gw.gwiotapi.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.gw.gwiotapi.entities.Device
import kotlinx.coroutines.flow.Flow

@Dao
internal interface DeviceDao {
    /**
     * A row whose key conflicts with an existing one is deleted, and the new row is written in its
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(device: Device)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(devices: List<Device>)

    @Update
    suspend fun update(device: Device)

    @Query("SELECT * FROM Device WHERE dev_id in (:ids) AND user_id = :userId")
    suspend fun loadMapped(ids: List<String>, userId: String): Map<String, Device>

    @Query("SELECT * FROM Device WHERE dev_id in (:ids) AND user_id = :userId")
    suspend fun load(ids: List<String>, userId: String): List<Device>

    @Query("SELECT * FROM Device WHERE user_id = :userId")
    suspend fun getAll(userId: String): List<Device>

    @Query("SELECT * FROM Device WHERE user_id = :userId")
    fun getAllAsFlow(userId: String): Flow<List<Device>>

    /**
     * Takes one logged-in user (LIMIT 1 with no ORDER BY, so any one if several are flagged), then
     * that user's devices, newest saas_last_bind_time first and higher sort first on ties. It
     * emits an empty list when no user is logged in, and it emits again when User or Device
     * changes, such as after a login switch.
     */
    @Query(
        "SELECT Device.* \n" +
                "    FROM (SELECT user_id FROM User WHERE is_login = 1 LIMIT 1) first_user \n" +
                "    INNER JOIN User ON first_user.user_id = User.user_id \n" +
                "    INNER JOIN Device ON User.user_id = Device.user_id \n" +
                "    ORDER BY Device.saas_last_bind_time DESC, Device.sort DESC"
    )
    fun getLoginUserAllAsFlow(): Flow<List<Device>>

    @Query("DELETE FROM Device WHERE dev_id = :deviceId AND user_id = :userId")
    suspend fun delete(deviceId: String, userId: String)

    @Query("DELETE FROM Device WHERE user_id = :userId")
    suspend fun deleteAll(userId: String)

    @Query("DELETE FROM Device")
    suspend fun deleteAll()

    /**
     * Deletes only the rows for userId, then inserts the list as given, so each new row belongs to
     * the user id it carries. Running both in one transaction keeps observers from seeing the
     * empty state in between.
     */
    @Transaction
    suspend fun replaceAll(devices: List<Device>, userId: String) {
        deleteAll(userId)
        insert(devices)
    }

    @Query("SELECT COUNT(*) as count FROM Device WHERE user_id = :userId")
    suspend fun count(userId: String): Int
}
