package com.landalia.lib_base_architecture.trash.mvvm.livedatabus.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Main-thread work runs at once when already on the main thread, else is posted; background work
 * runs on one shared worker thread.
 */
class DefaultTasksExecutor : TasksExecutor {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val background: ExecutorService = Executors.newSingleThreadExecutor()

    override fun executeOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    override fun executeOnBackground(runnable: Runnable) {
        background.execute(runnable)
    }
}
