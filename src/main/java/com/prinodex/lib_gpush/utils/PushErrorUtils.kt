/*
 * Turns numeric push error codes into message strings held by the PushError enum.
 */
package com.prinodex.lib_gpush.utils

object PushErrorUtils {

    private const val TAG = "PushErrorUtils"

    enum class PushError(var errCode: Long, var errStr: String) {
        UNKNOWN_ERROR(-1, "未知错误"),
        PARAM_ERROR(100, "app配置参数错误"),
        FORMAT_ERROR(101, "app配置参数格式错误"),
        PHONE_UNSUPPORTED(102, "手机不支持厂商推送");
    }

    /**
     * These constants repeat the enum's codes and are what getPushError matches on.
     */
    const val PUSH_UNKNOWN_ERROR = -1L
    const val PUSH_PARAM_ERROR = 100L

    const val PUSH_FORMAT_ERROR = 101L

    const val PUSH_PHONE_UNSUPPORTED = 102L

    fun getPushError(errCode: Long): String {
        // Any other code, including -1 and unlisted values, gives the UNKNOWN_ERROR message.
        return when (errCode) {
            PUSH_PARAM_ERROR -> PushError.PARAM_ERROR.errStr
            PUSH_FORMAT_ERROR -> PushError.FORMAT_ERROR.errStr
            PUSH_PHONE_UNSUPPORTED -> PushError.PHONE_UNSUPPORTED.errStr
            else -> PushError.UNKNOWN_ERROR.errStr
        }
    }
}
