package com.prinodex.drarilia.init

/**
 * Minimal observable state for the shared runtime.
 *
 * The runtime uses this state to expose a single idempotent entry point
 * while the actual side effects stay localized to the initializer tasks.
 */
sealed interface DrariLiaRuntimeState {
    data object NotInitialized : DrariLiaRuntimeState
    data object Initializing : DrariLiaRuntimeState
    /**
     * Results follow the order the tasks ran.
     */
    data class Initialized(val results: List<DrariLiaInitializerResult>) : DrariLiaRuntimeState
    /**
     * Results cover only tasks that completed before throwable was raised.
     */
    data class Failed(
        val results: List<DrariLiaInitializerResult>,
        val throwable: Throwable,
    ) : DrariLiaRuntimeState
}
