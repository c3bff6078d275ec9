/*
 * Read-only user profile values: showId, email, mobile number with mobileArea, nick and avatarUrl.
 */
package com.gw.gwiotapi.entities

interface IUserProfileInfo {
    val showId: String
    val email: String

    val mobile: String
    val mobileArea: String

    val nick: String

    val avatarUrl: String
}
