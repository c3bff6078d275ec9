/*
 * Describes a user's profile and session credentials. The ID, terminal, access and expiry fields
 * are non-null, while profile details, flags and the union token may be null.
 */
package com.peldania.cp_account.api.kapi

interface IUserInfo {
    val userId: String
    val headUrl: String?
    val email: String?
    val phone: String?
    val area: String?
    val showId: String?
    val nickName: String?
    val terminalId: String
    val accessId: String
    val accessToken: String
    val expireTime: String
    val hasBindAccount :Boolean?
    val regRegion :String?
    val firstLogin :Boolean?
    fun getInsensitiveName(withNickName: Boolean = false): String
    val unionIdToken :String?
}
