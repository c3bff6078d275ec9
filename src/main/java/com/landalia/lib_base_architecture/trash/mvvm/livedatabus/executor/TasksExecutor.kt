/*
 * Two ways to run a task: on the main thread, or off it in the background.
 */
package com.landalia.lib_base_architecture.trash.mvvm.livedatabus.executor

/**
 * Where [com.landalia.lib_base_architecture.trash.mvvm.livedatabus.LiveDataBus] delivers events.
 */
interface TasksExecutor {
    fun executeOnMainThread(runnable: Runnable)

    fun executeOnBackground(runnable: Runnable)
}
