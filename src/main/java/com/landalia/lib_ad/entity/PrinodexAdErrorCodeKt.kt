/*
 * Maps a raw integer back to its PrinodexAdErrorCode entry by scanning all entries, giving null
 * when no code matches.
 */
@file:JvmName("PrinodexAdErrorCodeKt")

package com.landalia.lib_ad.entity

/**
 * 查找与该错误码对应的YooseeAdErrorCode
 * @return PrinodexAdErrorCode? 没有对应项时为null
 */
fun Int.isGwError():PrinodexAdErrorCode?{
    return PrinodexAdErrorCode.entries.firstOrNull {
        it.errorCode == this
    }
}
