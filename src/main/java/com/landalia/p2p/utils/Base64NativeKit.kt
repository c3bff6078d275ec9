/*
 * Base64 encoding and decoding run in native code behind two wrappers that add nothing. Calls
 * throw UnsatisfiedLinkError until the native library that implements them is loaded.
 */
package com.landalia.p2p.utils

object Base64NativeKit {

    fun encodeStr(encodeStr: String): ByteArray {
        return nEncodeStr(encodeStr)
    }

    fun decodeStr(decodeStr: String): ByteArray {
        return nDecodeStr(decodeStr)
    }

    /**
     * 编码 Base64
     */
    external fun nEncodeStr(encodeStr: String):ByteArray

    /**
     * 解码 Base64
     */
    external fun nDecodeStr(decodeStr: String):ByteArray
}
