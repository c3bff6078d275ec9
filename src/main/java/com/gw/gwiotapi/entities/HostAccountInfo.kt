/*
 * Plain holder of a host account's identity, with an optional avatar URL.
 */
package com.gw.gwiotapi.entities

data class HostAccountInfo (
    val accessId: String,
    val nickName: String,
    val avatarUrl: String? = null
)
