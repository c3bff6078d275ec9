/*
 * Room entity for one row of the system_msg table, with every column nullable.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * PrimaryKey(true) turns on autoGenerate, so inserting with a null id lets SQLite assign the row
 * id.
 */
@Entity(tableName = "system_msg")
data class SystemMessageEntity(
    @PrimaryKey(true)
    val id: Int?,
    val msgindex: String?,
    val sys_title: String?,
    val sys_content: String?,
    val sys_time: String?,
    val sys_picture: String?,
    val sys_url: String?,
    val activeUser: String?,
    val isRead: Int?
)
