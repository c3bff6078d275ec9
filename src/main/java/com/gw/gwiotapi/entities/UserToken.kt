/*
 * Serializable pair of an access token and its expiry time.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.Serializable

@Serializable
data class UserToken (
    val accessToken: String,
    val expireTime: String
)
