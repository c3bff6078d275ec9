/*
 * The four HTTP verbs, each paired with its exact request-line string.
 */
package com.prinodex.kmpbase.network

enum class HttpMethod(val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE")
}
