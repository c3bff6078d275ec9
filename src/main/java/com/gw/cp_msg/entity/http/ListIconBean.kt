/*
 * Holds an optional title, content and redirect URL, all private and defaulting to null.
 */
package com.gw.cp_msg.entity.http

data class ListIconBean(
    private val title:String? = null,
    private val content:String? = null,
    private val redirectUrl:String? = null,
)
