package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names keep the properties' mixed styles, such as fromId beside active_user, because
 * nothing overrides them.
 */
@Entity(tableName = "message")
data class MessageEntity(@PrimaryKey(autoGenerate = true) val id: Int?,
                         val fromId: String?,
                         val toId: String?,
                         val msg: String?,
                         val msgTime: String?,
                         val active_user: String?,
                         val msg_state: String?,
                         val msg_flag: String?)
