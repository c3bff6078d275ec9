/*
 * Runs registered initialization tasks one at a time, highest priority value first. Get an
 * instance from createDispatcher, chain addInitializeTask calls, then call start from a coroutine;
 * start sorts the list in place in descending order, so a priority-5 task runs before a priority-2
 * one, and tasks with equal priority keep the order they were added in.
 */
package com.peldania.module_mount.initializetask

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitializeTaskDispatcher private constructor() {
    private val mTaskList: MutableList<IInitializeTask> = ArrayList()

    fun addInitializeTask(task: IInitializeTask): InitializeTaskDispatcher {
        mTaskList.add(task)
        return this
    }

    suspend fun start() {
        if (mTaskList.isEmpty()) {
            return
        }
        // 排序
        mTaskList.sortWith { first: IInitializeTask, second: IInitializeTask ->
            second.priority().priority - first.priority().priority
        }
        // 执行
        for (task in mTaskList) {
            // withContext suspends until the task finishes, so tasks never overlap. A task that
            // throws is logged, and the loop goes on to the next task.
            withContext(if (task.isRunOnMainThread()) Dispatchers.Main else Dispatchers.IO) {
                try {
                    task.run()
                } catch (e: Exception) {
                    Log.e(TAG, "start: error", e)
                }
            }
        }
    }

    companion object {
        private const val TAG = "InitializeTaskDispatche"
        fun createDispatcher(): InitializeTaskDispatcher {
            return InitializeTaskDispatcher()
        }
    }
}
