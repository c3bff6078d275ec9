/*
 * A reversible string encoding. urlMix adds one to each character's code and Base64-encodes the
 * result. urlDecode Base64-decodes and subtracts one from each character, which undoes urlMix.
 */
package com.landalia.iotvideo.kits

import java.util.Base64

internal fun String.urlMix(): String {
    val encoder = Base64.getEncoder()
    return encoder.encodeToString(
        this.map {
            (it + 1)
        }.joinToString("").toByteArray()
    )
}

internal fun String.urlDecode(): String {
    val decoder = Base64.getDecoder()
    String(decoder.decode(this)).apply {
        return this.map {
            (it - 1)
        }.let {
            it.joinToString("")
        }
    }
}
