/*
 * Room row for prepoint, holding five nickname columns per device and active user.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room assign the key.
 */
@Entity(tableName = "prepoint")
data class PrePointEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val deviceId: String?,
    val activeUser: String?,
    val nickname0: String?,
    val nickname1: String?,
    val nickname2: String?,
    val nickname3: String?,
    val nickname4: String?
)
