/*
 * Stateless helpers for request signing: HMAC-SHA1 over UTF-8 bytes returned as standard Base64,
 * form URL encoding in UTF-8, and SHA-256 as lowercase hex.
 */
package com.prinodex.kmpsaas.accountmgr.util

import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignatureCodec {
    fun hmacSha1Base64(message: String, key: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.encodeToByteArray(), "HmacSHA1"))
        return Base64.getEncoder().encodeToString(mac.doFinal(message.encodeToByteArray()))
    }

    fun formUrlEncode(value: String): String = URLEncoder.encode(value, "UTF-8")

    fun sha256Hex(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.encodeToByteArray())
            .joinToString("") { byte -> "%02x".format(byte) }
}
