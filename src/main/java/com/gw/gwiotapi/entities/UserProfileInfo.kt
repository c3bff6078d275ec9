/*
 * Serializable profile record implementing IUserProfileInfo, with a Room column name on each field
 * and every string defaulting to empty, so missing JSON keys still decode.
 */
package com.gw.gwiotapi.entities

import androidx.room.ColumnInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileInfo (
    @ColumnInfo(name = "nick")
    override val nick: String = "",

    @ColumnInfo(name = "avatar_url")
    @SerialName("headUrl")
    override val avatarUrl: String = "",

    @ColumnInfo(name = "email")
    override val email: String = "",

    @ColumnInfo(name = "show_id")
    override val showId: String = "",

    @ColumnInfo(name = "mobile")
    override val mobile: String = "",

    @ColumnInfo(name = "mobile_area")
    override val mobileArea: String = "",

    ): IUserProfileInfo
