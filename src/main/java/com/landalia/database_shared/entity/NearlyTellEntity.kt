/*
 * Holds one row of the Room table nearly_tell. Every column is nullable.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "nearly_tell")
data class NearlyTellEntity(
    //自增ID
    @PrimaryKey(autoGenerate = true)
    val id: Int?,//唯一id
    val tellId: String?,
    val tellState: String?,
    val tellType: String?,
    val tellTime: String?,
    val activeUser: String?
)
