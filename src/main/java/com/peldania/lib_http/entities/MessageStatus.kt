/*
 * Maps each message state to a fixed integer code: 0, 1 or 2.
 */
package com.peldania.lib_http.entities

enum class MessageStatus(val code: Int) {
    UNREAD(0), READ(1), DELETE(2)
}
