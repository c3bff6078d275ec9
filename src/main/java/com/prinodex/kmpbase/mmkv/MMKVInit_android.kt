/*
 * Initializes MMKV with the application context, reusing an already set root directory, and
 * returns that root directory.
 */
package com.prinodex.kmpbase.mmkv

import com.prinodex.kmpbase.platform.getPlatformContext

internal fun initializeMMKV(): String? {
    val app = getPlatformContext().application
    val existing = com.tencent.mmkv.MMKV.getRootDir()
    if (!existing.isNullOrEmpty()) {
        return existing
    }
    return com.tencent.mmkv.MMKV.initialize(app)
}
