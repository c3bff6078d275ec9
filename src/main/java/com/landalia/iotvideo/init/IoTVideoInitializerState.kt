/*
 * Initializer lifecycle and error states, each tied to the integer code used for lookup.
 */
package com.landalia.iotvideo.init

enum class IoTVideoInitializerState(val value: Int) {
    IDLE(-10),
    UNREGISTERING(-1),
    REGISTERING(0),
    ONLINE(1),
    OFFLINE(2),
    ACCESS_TOKEN_ERROR(3),
    DEV_ID_INIT_ERROR(4),
    INVALID_DEV_ID(5),
    KICK_OFF(6),
    DEV_DISABLE(7),

    /**
     * Codes 8 to 11 have no entry, so transform returns IDLE for them.
     */
    DEV_REACTIVED(12), //	设备重新激活
    TOKEN_EXPIRED(13), //	TOKEN过期
    TOKEN_DECRYPT_FAIL(14), //	TOKEN解密失败
    TOKEN_CHKVAL_ERR(15), //	校验文件错误
    TOKEN_CMP_FAIL(16), //	与本地TOKEN比较失败
    TERMID_INVALID(17);

    companion object {
        /**
         * Scans the entries in order; for example, 13 gives TOKEN_EXPIRED, and any unmatched code
         * gives IDLE.
         */
        fun transform(stateValue: Int): IoTVideoInitializerState {
            for (t in values()) {
                if (t.value == stateValue) {
                    return t
                }
            }
            return IDLE
        }
    }
}
