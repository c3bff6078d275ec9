/*
 * Starts the shared DI container with the app's module list, or adds those modules to a container
 * another party already started. Two flags record which of these happened, so resetForTest can
 * undo it the matching way. Both flags are object-level state read and written by initializeSync
 * and resetForTest.
 */
package com.prinodex.drarilia.init

import com.prinodex.kmpbase.di.DiModule
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpsaas.blebind.di.bleBindModule
import com.prinodex.drarilia.core.data.di.dataModule
import com.prinodex.drarilia.core.domain.account.di.domainModule
import com.prinodex.drarilia.di.appModule
import com.prinodex.drarilia.features.album.impl.di.albumFeatureModule
import com.prinodex.drarilia.features.debugtools.impl.di.debugToolsFeatureModule

object DiInitializerTask : DrariLiaInitializerTask {
    override val name: String = "PrinodexDi"

    /**
     * modulesLoaded stops a second call from loading the modules twice. ownsDiContext records
     * whether this task started PrinodexDi itself.
     */
    private var modulesLoaded: Boolean = false
    private var ownsDiContext: Boolean = false
    /**
     * The same six-module list is passed to start, loadModules and unloadModules, so exactly what
     * was added is removed.
     */
    private val appModules: List<DiModule> = listOf(
        appModule,
        debugToolsFeatureModule,
        albumFeatureModule,
        domainModule,
        dataModule,
        bleBindModule,
    )

    override fun initializeSync(config: DrariLiaRuntimeConfig): DrariLiaInitializerResult {
        return when {
            // If the container is not running, this task starts it and owns it. If this task
            // already loaded the modules, it does nothing. Otherwise DI was started elsewhere, so
            // only the modules are added.
            !PrinodexDi.isStarted() -> {
                PrinodexDi.start(appModules)
                modulesLoaded = true
                ownsDiContext = true
                DrariLiaInitializerResult(name, "started")
            }

            modulesLoaded -> DrariLiaInitializerResult(name, "already initialized")

            else -> {
                PrinodexDi.loadModules(appModules)
                modulesLoaded = true
                DrariLiaInitializerResult(name, "loaded modules")
            }
        }
    }

    /**
     * This returns early when nothing was loaded. If this task started the container, it stops the
     * whole container. Otherwise it unloads only its modules, and then both flags are cleared.
     */
    fun resetForTest() {
        if (!modulesLoaded) return

        if (ownsDiContext) {
            PrinodexDi.stop()
        } else {
            PrinodexDi.unloadModules(appModules)
        }
        modulesLoaded = false
        ownsDiContext = false
    }
}
