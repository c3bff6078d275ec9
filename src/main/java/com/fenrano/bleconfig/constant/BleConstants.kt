/*
 * Holds the encryption flag values: 0 for plain and 1 for encrypted.
 */
package com.fenrano.bleconfig.constant

class BleConstants {
    object EncryptType {
        /**
         * 不加密
         */
        const val TYPE_NOT_ENCRYPT = 0

        /**
         * 加密
         */
        const val TYPE_ENCRYPT = 1
    }
}
