/*
 * Builds a PrinodexProjectConfig, runs its onProjectInit, then assigns it to the debug tools API
 * taken from the DI container.
 */
package com.prinodex.drarilia.init

import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi

object DebugToolInitializerTask : DrariLiaInitializerTask {
    override val name: String = "DebugTool"

    override fun initializeSync(config: DrariLiaRuntimeConfig): DrariLiaInitializerResult {
        val projectConfig = PrinodexProjectConfig()
        projectConfig.onProjectInit()
        // Resolved from PrinodexDi, so DI must already be started.
        PrinodexDi.container.get(DebugToolsFeatureApi::class, null, emptyDiParameters)
            .projectConfig = projectConfig
        return DrariLiaInitializerResult(name, "initialized")
    }

    /**
     * This does nothing, because the object keeps no state besides its name.
     */
    fun resetForTest() {}
}
