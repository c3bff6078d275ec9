/*
 * initialize defaults to calling initializeSync, so a task overrides initialize only when it needs
 * suspend work.
 */
package com.prinodex.drarilia.init

interface DrariLiaInitializerTask {
    val name: String

    @Throws(InterruptedException::class)
    suspend fun initialize(
        config: DrariLiaRuntimeConfig
    ): DrariLiaInitializerResult = initializeSync(config)

    @Throws(InterruptedException::class)
    fun initializeSync(
        config: DrariLiaRuntimeConfig
    ): DrariLiaInitializerResult
}
