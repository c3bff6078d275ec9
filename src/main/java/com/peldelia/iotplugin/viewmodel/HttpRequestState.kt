/*
 * Holds one request's status, error and JSON result, and turns them into a short tip string.
 */
package com.peldelia.iotplugin.viewmodel

import com.google.gson.JsonObject

class HttpRequestState {

    var e: Throwable? = null

    var status: Status? = null

    var jsonObject: JsonObject? = null

    fun getStatusTip(): String? {
        return when(status) {
            // When jsonObject is unset, Kotlin's nullable toString gives the text "null".
            Status.SUCCESS -> jsonObject.toString()
            Status.ERROR -> e?.message
            Status.START -> "start http request"
            null -> {
                ""
            }
        }
    }

    enum class Status{
        START,SUCCESS,ERROR
    }
}
