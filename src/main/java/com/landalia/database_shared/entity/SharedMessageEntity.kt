/*
 * Room row for share_message: one shared message's text, invite code, type, read flag and receive
 * time.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id on insert lets Room assign the key.
 */
@Entity(tableName = "share_message")
data class SharedMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val active_user: String?,
    val masterName: String?,
    val msg: String?,
    val InviteCode: String?,
    val MesgId: String?, // 消息Id
    val MesgType: Int?,
    val isRead: Int?,
    val recieve_time: String?,
    val isShow: String?,
    val shareResult: String?,
    val extension: String?
)
