package com.peldelia.iotplugin.tools

import java.security.MessageDigest

object MD5Util {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes of [str].
     */
    fun md5(str: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
