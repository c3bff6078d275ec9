package com.landalia.impl_monitor.player

import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.utils.PlayerUtils

/**
 * Every field is a var, so a shared instance can change under code that holds it.
 */
data class PlayerErrorInfo(
    //错误码
    var errorCode: Int,
    //处理策略
    var errorOption: Int,
    var unlockUtc: Int,
    //质量mask
    var qualityMask: Int
) {
    /** Message shown for this error, from its option and code. */
    val errorDesc: String
        get() = PlayerUtils.getErrorMsg(AppEnv.APP, errorOption, errorCode)
}
