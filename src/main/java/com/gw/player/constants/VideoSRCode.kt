/*
 * Holds the SR result codes as compile-time int constants: SR_CODE_SUCCESS is 0, the failure codes
 * run from 1000 to 1005, and the last two are 1998 and 1999.
 */
package com.gw.player.constants

/**
 * 视频超分检测返回值
 */
object VideoSRCode {
    const val SR_CODE_SUCCESS                       = 0
    const val SR_CREATE_FAILED                      = 1000
    const val MODEL_NOT_INIT                        = 1001
    const val MODEL_INIT_FAILED                     = 1002
    const val DEVICE_NOT_SUPPORT                    = 1003
    const val HW_NOT_SUPPORT                        = 1004
    const val LICENSE_EXPIRED                       = 1005
    const val SR_NOT_SUPPORT                        = 1998
    const val ERROR_UNKNOWN                         = 1999
}
