/*
 * Holds one process-wide DiContainer: start builds it, the load and unload calls hand off to it,
 * and stop drops it. Any access through container before start or after stop throws
 * IllegalStateException from checkNotNull.
 */
package com.prinodex.kmpbase.di

object PrinodexDi {

    private var diContainer: DiContainer? = null

    val container: DiContainer
        get() = checkNotNull(diContainer) {
            "PrinodexDi has not been started"
        }

    fun isStarted(): Boolean {
        return diContainer != null
    }

    /**
     * A second call replaces the existing container.
     */
    fun start(modules: List<DiModule>) {
        diContainer = DiContainer(modules)
    }

    fun loadModule(module: DiModule) {
        container.loadModule(module)
    }

    fun loadModules(modules: List<DiModule>) {
        container.loadModules(modules)
    }

    fun unloadModule(module: DiModule) {
        container.unloadModule(module)
    }

    fun unloadModules(modules: List<DiModule>) {
        container.unloadModules(modules)
    }

    fun stop() {
        diContainer = null
    }
}
