package com.gw.gwiotapi.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The membership entry of the promotion entrance list; url opens the membership center.
 */
@Serializable
data class MembershipInfo(
    @SerialName("jumpUrl")
    val url: String? = null,
)
