/*
 * Room access to UserConfig rows, where only the single newest config is read back, either once or
 * as a Flow.
 */
package com.gw.gwiotapi.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gw.gwiotapi.entities.UserConfigData
import kotlinx.coroutines.flow.Flow

@Dao
interface UserConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userConfig: UserConfigData)

    /**
     * The highest product_conf_ver wins, and create_time only breaks ties, so an older row with a
     * higher version still wins. Returns null on an empty table.
     */
    @Query("SELECT * FROM UserConfig ORDER BY product_conf_ver DESC, create_time DESC LIMIT 1")
    suspend fun getLatest(): UserConfigData?

    @Query("SELECT * FROM UserConfig ORDER BY product_conf_ver DESC, create_time DESC LIMIT 1 ")
    fun getLatestAsFlow(): Flow<UserConfigData?>

    @Query("DELETE FROM UserConfig")
    suspend fun deleteAll()
}
