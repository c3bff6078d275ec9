/*
 * Holds a shared string constant used as a route extra key.
 */
package com.peldania.lib_router

object RouterParam {
    const val PARAM_NEED_LOGIN = "param_need_login"
}
