/*
 * Reads one user's contact rows as a Flow that emits again whenever the contact table changes.
 */
package com.landalia.database_shared.dao

import androidx.room.Dao
import androidx.room.Query
import com.landalia.database_shared.entity.ContactEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactDao {
    @Query("SELECT * from contact WHERE activeUser IN (:userId)")
    fun loadDevsByUserId(userId: String): Flow<List<ContactEntity>>
}
