package com.fenrano.bleconfig

/**
 * One method serves both directions. encType chooses encrypt or decrypt with the same key
 * argument.
 */
interface IDataProcessor {

    /**
     * 加密/解密
     * @param data 要处理的数据
     * @param encType 加密或解密
     * @return 处理完后的数据
     */
    fun bleAesEncrypt(
        data: ByteArray,
        key: ByteArray,
        encType: BleEncryptType
    ): ByteArray

    enum class BleEncryptType {
        DECRYPTION, ENCRYPTION
    }
}
