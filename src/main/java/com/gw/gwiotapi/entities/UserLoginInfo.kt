/*
 * Holds a user's login credentials and account flags as one serializable record, with each
 * property mapped to a database column and exposed through IUserLoginInfo. Every field has a
 * default value, so an instance can be built with no arguments.
 */
package com.gw.gwiotapi.entities

import androidx.room.ColumnInfo
import kotlinx.serialization.Serializable

@Serializable
data class UserLoginInfo(
    @ColumnInfo(
        name = "user_id"
    ) override var userId: String = "",
    @ColumnInfo(
        name = "access_id"
    ) override var accessId: String = "",
    @ColumnInfo(
        name = "access_token"
    ) override var accessToken: String = "",
    @ColumnInfo(
        name = "expire_time"
    ) override var expireTime: String = "",
    @ColumnInfo(
        name = "terminal_id"
    )
    override var terminalId: String = "",
    @ColumnInfo(
        name = "area"
    ) override var area: String = "",
    @ColumnInfo(
        name = "reg_region"
    ) override var regRegion: String = "",
    @ColumnInfo(
        name = "first_login"
    )  override val firstLogin: Boolean = false,
    @ColumnInfo(
        name = "has_bind_account"
    ) override val hasBindAccount: Boolean = false
) : IUserLoginInfo{
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it; rows without a value read back as 0.
     */
    @ColumnInfo(defaultValue = "0", name = "access_token_update_time")
    internal var accessTokenUpdateTime: Long = 0

    /**
     * Copies the seven shared fields from access info; firstLogin and hasBindAccount keep their
     * default of false.
     */
    internal constructor(accessInfo: IUserAccessInfo): this(
        accessInfo.userId,
        accessInfo.accessId,
        accessInfo.accessToken,
        accessInfo.expireTime,
        accessInfo.terminalId,
        accessInfo.area,
        accessInfo.regRegion
    )
}
