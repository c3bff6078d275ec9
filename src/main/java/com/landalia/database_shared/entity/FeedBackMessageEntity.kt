/*
 * Defines the Room table feedback_message, whose columns take the property names exactly as
 * written, since nothing renames them, and all of which are nullable.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id is a nullable Int with autoGenerate, building the entity with id = null lets Room
 * assign the next key on insert; MesgType and isRead are stored as INTEGER and the rest as TEXT.
 */
@Entity(tableName = "feedback_message")
data class FeedBackMessageEntity(@PrimaryKey(autoGenerate = true) val id: Int?,
                                 val active_user: String?,
                                 val userId: String?,
                                 val feedback_info: String?,
                                 val type: String?,
                                 val title: String?,
                                 val content: String?,
                                 val url: String?,
                                 val MesgId:String?,
                                 val MesgType:Int?,
                                 val isRead: Int?,
                                 val recieve_time: String?,
                                 val isShow: String?,
                                 val create_time: String?
)
