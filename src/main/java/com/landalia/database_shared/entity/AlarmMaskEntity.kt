package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id on insert lets Room assign the next rowid.
 */
@Entity(tableName = "alarm_mask")
data class AlarmMaskEntity(
        @PrimaryKey(autoGenerate = true)val id: Int?,
        val deviceId: String?,
        val activeUser: String?
)
