/*
 * Room access to the User table, which can hold several accounts with is_login marking the current
 * one. Login changes go through updateLoginUser(User?). Given a user, it stores that user and
 * flags it, and given null, it deletes every user.
 */
package com.gw.gwiotapi.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.gw.gwiotapi.entities.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: User)

    @Query("SELECT * FROM User WHERE is_login = 1 LIMIT 1")
    suspend fun getLoginUser(): User?

    @Query("SELECT * FROM User WHERE is_login = 1 LIMIT 1")
    fun getLoginUserAsFlow(): Flow<User?>

    @Query("SELECT * FROM User")
    fun getAllAsFlow(): Flow<List<User>>

    @Query("SELECT * FROM User WHERE user_id in (:ids)")
    suspend fun loadMapped(ids: List<String>): Map<String, User>

    @Query("SELECT * FROM User WHERE user_id in (:ids)")
    suspend fun load(ids: List<String>): List<User>

    /**
     * The comparison evaluates to 1 for the matching row and 0 for every other row, so at most one
     * user stays flagged. An id with no row leaves no user logged in.
     */
    @Query("UPDATE User SET is_login = (user_id = :userId)")
    suspend fun updateLoginUser(userId: String)

    @Query("DELETE FROM User")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) as count FROM User")
    suspend fun count(): Int

    /**
     * Order matters: the insert runs first so the row exists, and then the update clears is_login
     * everywhere else and sets it on this user, whatever value the object carried.
     */
    @Transaction
    suspend fun updateLoginUser(user: User?) {
        if(user == null) {
            deleteAll()
        } else {
            insert(user)
            updateLoginUser(user.userId)
        }
    }
}
