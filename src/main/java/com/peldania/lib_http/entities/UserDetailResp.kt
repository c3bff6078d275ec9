/*
 * Holds user profile details; all six fields are nullable, read-only and have no defaults.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

data class UserDetailResp(
    val email: String?,
    val mobileArea: String?,
    val mobile: String?,
    val nick: String?,
    val showId: String?,
    val headUrl: String?,
) : IJsonEntity
