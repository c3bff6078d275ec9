/*
 * Holds constant ABI name strings and exposes the device's supported ABI list, read from
 * Build.SUPPORTED_ABIS on every access.
 */
package com.landalia.p2p.utils

import android.os.Build

/**
 * Description：工具类
 */
object Utils {
    private const val TAG = "Utils"

    // arm64-v8a架构
    const val ABI_ARM64_V8A = "arm64-v8a"

    // armv7a架构
    const val ABI_ARMEABI_V7A = "armeabi-v7a"

    // armeabi架构
    const val ABI_ARMEABI = "armeabi"

    // Intel架构
    const val ABI_X86 = "x86"

    /**
     * 获取设备支持的cpu框架
     */
    val cpuAbi: Array<String>
        get() = Build.SUPPORTED_ABIS
}
