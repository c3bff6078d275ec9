/*
 * Room entity for the user_info table: one row per user, keyed by user_id, with profile and
 * session fields.
 */
package com.peldania.lib_room.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Defaulted parameters may be left out when constructing. Changing a var field alters only the
 * object; the stored row changes once the object is written again, for example by
 * UserDao.insertUser replacing the row with the same user_id.
 */
@Entity(tableName = "user_info")
data class UserInfo(
    @PrimaryKey @ColumnInfo(name = "user_id") val id: String,
    @ColumnInfo(name = "terminal_id") val terminalId: String,
    @ColumnInfo(name = "email") var email: String?,
    @ColumnInfo(name = "phone") var phone: String?,
    @ColumnInfo(name = "mobile_area") var mobileArea: String? = null,//电话区域
    @ColumnInfo(name = "nick_name") var nickname: String?,
    @ColumnInfo(name = "head_url") var headUrl: String?,
    @ColumnInfo(name = "unionid_token") val unionIdToken: String?,
    @ColumnInfo(name = "session_id") val sessionId: String,
    @ColumnInfo(name = "access_id") val accessId: String,
    @ColumnInfo(name = "access_token") var accessToken: String,
    @ColumnInfo(name = "expire_time") var expireTime: String,
    @ColumnInfo(name = "first_login") val firstLogin: Boolean?,
    @ColumnInfo(name = "has_bind") val hasBindAccount: Boolean?,
    @ColumnInfo(name = "show_id") var showId: String? = null,
    @ColumnInfo(name = "area") val area: String? = null,
    @ColumnInfo(name = "regRegion") val regRegion: String? = null// 注册地位
)
