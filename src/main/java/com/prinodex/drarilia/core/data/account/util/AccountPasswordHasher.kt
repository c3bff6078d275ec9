/*
 * MD5 of the password's UTF-8 bytes, as 32 lowercase hex characters, two per byte.
 */
package com.prinodex.drarilia.core.data.account.util

import java.security.MessageDigest

object AccountPasswordHasher {
    fun md5(password: String): String =
        MessageDigest.getInstance("MD5").digest(password.encodeToByteArray())
            .joinToString("") { byte -> "%02x".format(byte) }
}
