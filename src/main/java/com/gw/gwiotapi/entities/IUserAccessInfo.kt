package com.gw.gwiotapi.entities

/**
 * All fields are read-only; expireTime is a String, so no format is enforced.
 */
interface IUserAccessInfo {
    val accessId: String
    val userId: String
    val accessToken: String
    val terminalId: String
    val area: String
    val regRegion: String
    val expireTime: String
}
