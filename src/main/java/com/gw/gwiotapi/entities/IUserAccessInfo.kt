/*
 * Describes a user's access credentials, with helpers for expiry and full printing.
 */
package com.gw.gwiotapi.entities

import com.gw.gwiotapi.platform

interface IUserAccessInfo {
    val accessId: String
    val userId: String
    val accessToken: String
    val terminalId: String
    val area: String
    val regRegion: String
    val expireTime: String
}

val IUserAccessInfo.isExpired: Boolean get() {
    // "1700000000.5" becomes 1700000000; a value that does not parse becomes 0, so it counts as
    // expired.
    val expireTime = this.expireTime.toDoubleOrNull()?.toLong() ?: this.expireTime.toLongOrNull() ?: 0L

    val currentTimeMillis = platform.currentTimeMillis()

    // expireTime is compared in seconds
    return currentTimeMillis / 1000 > expireTime
}

/**
 * Unlike a masked form, this prints accessToken in full.
 */
fun IUserAccessInfo.toStringFull() =
    "${IUserAccessInfo::class.simpleName}(userId='${userId}', " +
            "accessId='${accessId}', accessToken='${accessToken}', expireTime='${expireTime}', " +
            "terminalId='${terminalId}', area='${area}', regRegion='${regRegion}')"
