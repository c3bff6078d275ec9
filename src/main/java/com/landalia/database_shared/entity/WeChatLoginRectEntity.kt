/*
 * Room entity for one row of the wechatloginrecoder table, whose columns besides the id are all
 * nullable strings.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate on the primary key, a row inserted with a null id gets its id assigned by
 * SQLite.
 */
@Entity(tableName = "wechatloginrecoder")
data class WeChatLoginRectEntity(
    @PrimaryKey(true)
    val id: Int?,
    val jwlogintype: String?,
    val unionid: String?,
    val jwcontactid: String?,
    val jwemail: String?,
    val jwcountrycode: String?,
    val phone: String?,
    val jwautoid: String?,
    val wxname: String?,
    val wximgurl: String?,
)
