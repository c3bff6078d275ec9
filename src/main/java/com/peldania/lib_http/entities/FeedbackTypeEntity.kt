/*
 * One feedback type: id and name, plus the integer hot and helpCenterType values.
 */
package com.peldania.lib_http.entities

data class FeedbackTypeEntity(
    val id: Int,
    val name: String,
    val hot: Int,
    val helpCenterType: Int
)
