/*
 * Wraps one private, optional ListIconBean that defaults to null.
 */
package com.gw.cp_msg.entity.http

data class FloatWindowBean(
    private val listIcon:ListIconBean? = null
)
