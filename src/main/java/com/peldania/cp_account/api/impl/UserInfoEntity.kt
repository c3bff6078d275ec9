/*
 * Exposes a stored user record through IUserInfo by reading each property from the wrapped record
 * on every access. It also builds a display name that masks part of the phone number or email.
 */
package com.peldania.cp_account.api.impl

import com.peldania.cp_account.api.kapi.IUserInfo
import com.peldania.lib_room.user.UserInfo

class UserInfoEntity(val info: UserInfo) : IUserInfo {
    override val userId: String get() = info.id
    override val headUrl: String? get() = info.headUrl
    override val email: String? get() = info.email
    override val phone: String? get() = info.phone
    override val area: String? get() = info.area
    override val showId: String? get() = info.showId
    override val nickName: String? get() = info.nickname
    override val terminalId: String get() = info.terminalId
    override val accessId: String get() = info.accessId
    override val accessToken: String get() = info.accessToken
    override val expireTime: String get() = info.expireTime
    override val hasBindAccount: Boolean? get() = info.hasBindAccount
    override val regRegion: String? get() = info.regRegion
    override val firstLogin: Boolean? get() = info.firstLogin
    override val unionIdToken: String? get() = info.unionIdToken

    /**
     * Order of choice: the nickname when asked for and non-empty, then the masked phone, then the
     * masked email, then showId, and finally id.
     */
    override fun getInsensitiveName(withNickName: Boolean): String {
        if (withNickName && !info.nickname.isNullOrEmpty()) return info.nickname!!
        val phone = info.phone
        if (!phone.isNullOrEmpty()) {
            // Keeps the first three and last four characters, so 13812345678 (11 characters)
            // becomes 138****5678. Seven or fewer characters are returned unmasked.
            return if (phone.length > 7) phone.replaceRange(3, phone.length - 4, "****") else phone
        }
        val email = info.email
        if (!email.isNullOrEmpty()) {
            val at = email.indexOf('@')
            return if (at > 2) email.replaceRange(2, at, "****") else email
        }
        return info.showId ?: info.id
    }
}
