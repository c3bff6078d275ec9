/*
 * Carries one message id with an optional result code and message text.
 */
package com.peldania.lib_http.entities

data class MsgStatusChangeBean(
    val msgId: Long,
    val code: Int?,
    val message: String?,
)
