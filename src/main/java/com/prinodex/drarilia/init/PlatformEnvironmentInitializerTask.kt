/*
 * The album setup runs only through the suspend initialize. initializeSync does no work and
 * returns a message saying a suspend runtime is needed, so callers must use initialize for this
 * task.
 */
package com.prinodex.drarilia.init

object PlatformEnvironmentInitializerTask : DrariLiaInitializerTask {
    override val name: String = "PlatformEnvironment"

    override suspend fun initialize(config: DrariLiaRuntimeConfig): DrariLiaInitializerResult {
        return AlbumSeedInitializer.initialize()
    }

    override fun initializeSync(config: DrariLiaRuntimeConfig): DrariLiaInitializerResult {
        return DrariLiaInitializerResult(
            name = name,
            message = "Platform environment initialization requires suspend runtime",
        )
    }
}
