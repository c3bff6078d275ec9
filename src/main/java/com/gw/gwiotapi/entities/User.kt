package com.gw.gwiotapi.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * 登录用户
 */
@Serializable
@Entity(tableName = "User", primaryKeys = ["user_id"])
data class User(
    @Embedded val loginInfo: UserLoginInfo,
    @Embedded val profileInfo: UserProfileInfo
) : IUserLoginInfo by loginInfo, IUserProfileInfo by profileInfo {
    /**
     * 是否在登录状态
     */
    @ColumnInfo(name = "is_login")
    internal var isLogin = false

    /**
     * 主用户的userid
     */
    @ColumnInfo(name = "host_user_id", defaultValue = "")
    var hostUserId = ""

    /**
     * 是否由C2C登录方式登录
     */
    @ColumnInfo(name = "is_c2c_login")
    var isC2CLogin = false
}
