/*
 * Exception carrying a failed response's code, message, parsed envelope and raw JSON, with msg as
 * its message.
 */
package com.peldania.lib_http

data class ResponseNotSuccessException(
    val code: Int, val msg: String?, val resp: HttpResp<out Any?>,
    val json: String
) :
    Exception(msg)
