/*
 * Startup task that, at high priority and off the main thread, creates the storage singleton with
 * the application context so the storage paths are resolved before later callers ask for them.
 */
package com.peldania.lib_utils

import android.content.Context
import android.util.Log
import com.peldania.lib_utils.file.StorageMgr
import com.peldania.module_mount.initializetask.IInitializeTask
import com.peldania.module_mount.initializetask.TaskPriority

class StorageInitTask(private val context: Context) : IInitializeTask {

    companion object {
        private const val TAG= "StorageInitTask"
    }

    override fun priority(): TaskPriority = TaskPriority.PRIORITY_HIGH

    override suspend fun run() {
        Log.i(TAG, "run")
        StorageMgr.getInstance(context.applicationContext)
    }

    override fun isRunOnMainThread(): Boolean = false
}
