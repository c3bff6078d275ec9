package com.prinodex.kmpbase.mmkv

import com.tencent.mmkv.MMKV

/**
 * Android 平台的 MMKV 构建方法。根据 [MMKVMode] 将枚举值映射为底层的 mode 常量，
 * 并使用底层 `com.tencent.mmkv.MMKV` 的工厂方法创建实例。
 */
fun createMMKV(
    mmapId: String,
    mode: MMKVMode,
    cryptKey: String?,
    rootPath: String?
): MMKVKMP {
    // 将 MMKVMode 映射为底层的 mode 常量：1 表示单进程，2 表示多进程
    val modeCode = when (mode) {
        MMKVMode.SINGLE_PROCESS -> 1
        MMKVMode.MULTI_PROCESS -> 2
    }

    // 使用底层工厂方法创建 MMKV 实例
    val mmkv = MMKV.mmkvWithID(
        mmapId,
        modeCode,
        cryptKey,
        rootPath
    )

    // Wrapped so that common code only sees the MMKVKMP interface.
    return AndroidMMKV(mmkv)
}
