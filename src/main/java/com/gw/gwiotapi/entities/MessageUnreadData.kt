/*
 * Holds an unread message count that kotlinx.serialization can encode and decode.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.Serializable

@Serializable
data class MessageUnreadData(
    val count: Int
)
