/*
 * Room entity for the defence_area table; every field is nullable, and Room generates the id when
 * it is null on insert.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "defence_area")
data class DefenceAreaEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val deviceId: String?,
    val activeUser: String?,
    val name: String?,
    val defencegroup: Int?,
    val item: Int?,
    val defencetype: Int?,
    val location: Int?,
    val eflag: Int?
)
