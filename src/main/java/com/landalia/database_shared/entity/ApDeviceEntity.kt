package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names follow property names, so renaming one changes the table schema.
 */
@Entity(tableName = "ap_device")
data class ApDeviceEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val deviceId: String?,
    val name: String?,
    val activeUser: String?,
    val apmode_mark: Int?,
    val maintype: Int?,
    val subtype: Int?,
    val deviceEncryptType: Int?,
)
