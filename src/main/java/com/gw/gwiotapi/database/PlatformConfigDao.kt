/*
 * Room access to PlatformConfig rows, where only the newest row by create_time is read back,
 * either once or as a Flow.
 */
package com.gw.gwiotapi.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gw.gwiotapi.entities.PlatformConfig
import kotlinx.coroutines.flow.Flow

@Dao
interface PlatformConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(platformConfig: PlatformConfig)

    /**
     * Returns null on an empty table. When two rows have equal create_time values, which one is
     * returned is not fixed.
     */
    @Query("SELECT * FROM PlatformConfig ORDER BY create_time DESC LIMIT 1 ")
    suspend fun getLatest(): PlatformConfig?

    @Query("SELECT * FROM PlatformConfig ORDER BY create_time DESC LIMIT 1 ")
    fun getLatestAsFlow(): Flow<PlatformConfig?>

    @Query("DELETE FROM PlatformConfig")
    suspend fun deleteAll()
}
