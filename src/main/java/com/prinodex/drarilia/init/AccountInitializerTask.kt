/*
 * Initializes the auth repository at startup with the app's package name.
 */
package com.prinodex.drarilia.init

import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.drarilia.core.data.account.repository.AuthRepository
import kotlinx.coroutines.runBlocking

/**
 * Resolves AuthRepository from PrinodexDi's container, so DI must be started before this task runs.
 */
object AccountInitializerTask : DrariLiaInitializerTask {
    override val name: String = "AccountMgr"

    @Throws(InterruptedException::class)
    override fun initializeSync(config: DrariLiaRuntimeConfig): DrariLiaInitializerResult {
        // runBlocking lets this synchronous method call the suspend initialize, so the calling
        // thread waits until the repository finishes, and an interrupt surfaces as
        // InterruptedException.
        runBlocking {
            PrinodexDi.container.get(AuthRepository::class, null, emptyDiParameters)
                .initialize(config.packageName)
        }
        return DrariLiaInitializerResult(name)
    }
}
