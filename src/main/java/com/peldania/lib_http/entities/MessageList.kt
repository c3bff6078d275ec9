/*
 * Pairs a list of MessageBean items, empty by default, with a nullable end flag.
 */
package com.peldania.lib_http.entities

data class MessageList(
    val list: List<MessageBean> = emptyList(),
    val end: Boolean?,

)
