/*
 * Runs runtime start-up as an ordered sequence of initializer tasks and keeps the outcome in one
 * state field. Both entry points build the task list from the config, mark the state Initializing,
 * and collect each task's result. They end in Initialized, or in Failed with the results gathered
 * before the error.
 */
package com.prinodex.drarilia.init

/**
 * Single owner of runtime initialization: runs the enabled initializer tasks in order
 * and records the resulting [DrariLiaRuntimeState].
 */
object DrariLiaRuntime {

    /**
     * Shared by both entry points and resetForTest; it is the only record of whether tasks have
     * run.
     */
    private var state: DrariLiaRuntimeState = DrariLiaRuntimeState.NotInitialized

    fun currentState(): DrariLiaRuntimeState = state

    suspend fun initialize(config: DrariLiaRuntimeConfig): DrariLiaRuntimeState {
        // Initialized and Initializing come back unchanged with no task run, while Failed and
        // NotInitialized start a full run from the first task.
        return when (state) {
            is DrariLiaRuntimeState.Initialized -> state
            DrariLiaRuntimeState.Initializing -> state
            is DrariLiaRuntimeState.Failed,
            DrariLiaRuntimeState.NotInitialized,
            -> {
                // Set before any task runs, so a nested call made from inside a task gets
                // Initializing back instead of starting a second run.
                state = DrariLiaRuntimeState.Initializing
                // Only tasks that finished add a result, so a throw in the third task leaves
                // Failed holding two results.
                val results = mutableListOf<DrariLiaInitializerResult>()
                runCatching {
                    buildTasks(config).forEach { task ->
                        results += task.initialize(config)
                    }
                }.fold(
                    onSuccess = { state = DrariLiaRuntimeState.Initialized(results) },
                    onFailure = { error ->
                        state = DrariLiaRuntimeState.Failed(
                            results = results,
                            throwable = error,
                        )
                    },
                )
                state
            }
        }
    }

    /**
     * Same state flow as initialize, but each task runs through initializeSync, so no coroutine is
     * needed.
     */
    fun initializeSync(config: DrariLiaRuntimeConfig): DrariLiaRuntimeState {
        return when (state) {
            is DrariLiaRuntimeState.Initialized -> state
            DrariLiaRuntimeState.Initializing -> state
            is DrariLiaRuntimeState.Failed,
            DrariLiaRuntimeState.NotInitialized,
            -> {
                state = DrariLiaRuntimeState.Initializing
                val results = mutableListOf<DrariLiaInitializerResult>()
                runCatching {
                    buildTasks(config).forEach { task ->
                        results += task.initializeSync(config)
                    }
                }.fold(
                    onSuccess = { state = DrariLiaRuntimeState.Initialized(results) },
                    onFailure = { error ->
                        state = DrariLiaRuntimeState.Failed(
                            results = results,
                            throwable = error,
                        )
                    },
                )
                state
            }
        }
    }

    /**
     * Resets the Di and DebugTool tasks along with the state, so the next call starts from
     * NotInitialized.
     */
    fun resetForTest() {
        DiInitializerTask.resetForTest()
        DebugToolInitializerTask.resetForTest()
        state = DrariLiaRuntimeState.NotInitialized
    }

    /**
     * PlatformEnvironment always runs first, and the rest keep this fixed order when enabled;
     * enableMmkv = false gives Platform, Logger, Di, IoTVideo, Account, DebugTool.
     */
    private fun buildTasks(config: DrariLiaRuntimeConfig): List<DrariLiaInitializerTask> =
        buildList {
            add(PlatformEnvironmentInitializerTask)
            if (config.enableLogger) add(LoggerInitializerTask)
            if (config.enableMmkv) add(MmkvInitializerTask)
            if (config.enableDi) add(DiInitializerTask)
            if (config.enableIoTVideo) add(IoTVideoInitializerTask)
            if (config.enableAccount) add(AccountInitializerTask)
            if (config.enableDebugTool) add(DebugToolInitializerTask)
        }
}
