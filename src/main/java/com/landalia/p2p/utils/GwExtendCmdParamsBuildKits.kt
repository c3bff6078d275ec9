/*
 * Builds a 16-byte block whose first byte is 80 and whose other bytes are zero.
 */
package com.landalia.p2p.utils

object GwExtendCmdParamsBuildKits {

    fun sdCardCapacity(): ByteArray {
        val bytes = ByteArray(16)
        bytes[0] = 80
        return bytes
    }

}
