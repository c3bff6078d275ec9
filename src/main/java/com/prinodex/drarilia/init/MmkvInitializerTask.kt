/*
 * Initializes MMKV and returns whatever initializeMMKV produces as the message of a result named
 * "MMKV".
 */
package com.prinodex.drarilia.init

import com.prinodex.kmpbase.mmkv.initializeMMKV

object MmkvInitializerTask : DrariLiaInitializerTask {
    override val name: String = "MMKV"

    override fun initializeSync(config: DrariLiaRuntimeConfig): DrariLiaInitializerResult {
        val result = initializeMMKV()
        return DrariLiaInitializerResult(name, result)
    }
}
