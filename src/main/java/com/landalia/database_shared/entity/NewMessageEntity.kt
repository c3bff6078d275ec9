/*
 * Maps one row of the Room table new_message. Every column is nullable, and all columns except the
 * key and MesgType are stored as strings.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "new_message")
data class NewMessageEntity(
    //自增ID
    @PrimaryKey(autoGenerate = true)
    val id: Int?,//唯一id
    val active_user: String?,

    val mesgid: String?,
    val topicType: String?,
    val topicVersion: String?,
    val showOption: String?,
    val optOption: String?,
    val pageIndex: String?,

    val title: String?,
    val summary: String?,
    val url: String?,
    val isRead: String?,
    val recieve_time: String?,
    val isShow: String?,
    val content: String?,
    val MesgType: Int?

)
