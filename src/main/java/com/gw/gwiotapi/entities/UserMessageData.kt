/*
 * Serializable holder pairing an end flag with an optional message list that defaults to null.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.Serializable

@Serializable
data class UserMessageData(
    val end: Boolean,
    val list: List<UserMessage>? = null
)
