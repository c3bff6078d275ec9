/*
 * Declares the Room queries on the user_info table. Rows stream as Flow or LiveData, so observers
 * are updated when the table changes, and the interface adds a replace-on-conflict insert and a
 * full wipe.
 */
package com.peldania.lib_room.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.peldania.lib_room.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao : BaseDao<UserInfo> {
    @Query("SELECT * FROM user_info")
    fun getAllUser(): Flow<List<UserInfo>>

    @Query("SELECT * FROM user_info WHERE user_id = :id")
    fun getUserById(id: String): Flow<UserInfo?>

    @Query("SELECT * FROM user_info WHERE user_id = :id")
    fun getUserLiveDataById(id: String): LiveData<UserInfo?>

    /**
     * With no ORDER BY, SQLite decides which row comes first; an empty table yields null.
     */
    @Query("SELECT * FROM user_info limit 1")
    fun getUserLiveDataForFirst(): LiveData<UserInfo>

    @Query("SELECT area FROM USER_INFO limit 1")
    fun getUserArea(): LiveData<String?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: UserInfo)

    @Query("DELETE FROM user_info")
    fun deleteAllUsers()
}
