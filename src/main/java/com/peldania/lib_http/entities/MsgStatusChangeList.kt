/*
 * Wraps a nullable list of MsgStatusChangeBean entries, so null and empty are distinct.
 */
package com.peldania.lib_http.entities

data class MsgStatusChangeList(
    val list: List<MsgStatusChangeBean>?,
)
