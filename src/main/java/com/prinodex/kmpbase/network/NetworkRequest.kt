/*
 * Holds an HTTP request as mutable fields and builds its final URL string. url joins the base and
 * path with a single slash. urlWithQuery appends the query pairs, percent-encoded byte by byte.
 */
package com.prinodex.kmpbase.network

data class NetworkRequest(
    var baseUrl: String = "",
    var path: String = "",
    var method: HttpMethod = HttpMethod.GET,
    var headers: Map<String, String> = emptyMap(),
    var queryParams: Map<String, String> = emptyMap(),
    var body: Any? = null
)

// Percent-encodes every UTF-8 byte outside the unreserved URL character set
private fun encodeQueryComponent(value: String): String {
    /**
     * Encoding to UTF-8 first makes a non-ASCII character yield one escape per byte, so "é"
     * becomes "%C3%A9".
     */
    val bytes = value.encodeToByteArray()
    /**
     * Three characters per byte is the largest possible output.
     */
    return buildString(bytes.size * 3) {
        bytes.forEach { byte ->
            val code = byte.toInt() and 0xFF
            val ch = code.toChar()
            if (ch.isUnreservedUrlChar()) {
                append(ch)
            } else {
                append('%')
                // A newline (10) gives "a", which is uppercased and padded to "%0A".
                append(code.toString(16).uppercase().padStart(2, '0'))
            }
        }
    }
}

/**
 * A blank path returns the base URL unchanged.
 */
fun NetworkRequest.url(): String = if (path.isBlank()) {
    baseUrl
} else {
    baseUrl.trimEnd('/') + "/" + path.trimStart('/')
}

fun NetworkRequest.urlWithQuery(): String =
    if (queryParams.isEmpty()) {
        url()
    } else {
        // Keys and values are both encoded, so an '=' or '&' inside them cannot split a pair.
        val queryString = queryParams.entries.joinToString("&") { (key, value) ->
            val encodedKey = encodeQueryComponent(key)
            val encodedValue = encodeQueryComponent(value)
            "$encodedKey=$encodedValue"
        }
        // A URL that already has a query, such as "a?x=1", is extended with '&' instead of a
        // second '?'.
        val separator = if (url().contains('?')) '&' else '?'
        "${url()}$separator$queryString"
    }

private fun Char.isUnreservedUrlChar(): Boolean =
    this in 'A'..'Z' ||
        this in 'a'..'z' ||
        this in '0'..'9' ||
        this == '-' ||
        this == '.' ||
        this == '_' ||
        this == '~'
