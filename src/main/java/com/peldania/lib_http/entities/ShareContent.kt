/*
 * Pairs a share link with its expiry time as a Long.
 */
package com.peldania.lib_http.entities

data class ShareContent(
    val shareLink: String,
    val expireTime: Long,
)
