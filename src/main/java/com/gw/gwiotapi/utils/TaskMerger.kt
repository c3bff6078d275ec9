/*
 * Collapses concurrent suspend calls that share an id into one run of the block, and reuses a
 * successful result for cachedDuration seconds. A caller first checks resultMap for a fresh
 * Success, then joins a pending Deferred for the same id, and otherwise starts the block itself.
 * One Mutex guards both maps. Every caller releases it before awaiting, because the running task
 * must take it again to store its result. Failures are never cached, so a call after a failed task
 * runs the block again.
 */
package com.gw.gwiotapi.utils

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.log.Log
import com.gw.gwiotapi.platform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val SHARED_TASK_ID = "SharedId"

internal class TaskMerger<T>(val name: String = "TaskMerger") {
    data class CacheData<T>(
        val updateTime: Long,
        val data: T
    )

    private val resultMap = mutableMapOf<String, CacheData<GWResult<T>>>()
    private val pendingTasks = mutableMapOf<String, Deferred<GWResult<T>>>() // action id --> Deferred
    private val mutex = Mutex()

    private val TAG = "GWIoT.TM"

    suspend fun execute(
        id: String = SHARED_TASK_ID, // Share the same action when parameter is the same
        cachedDuration: Int = 2,
        block: suspend () -> GWResult<T>
    ): GWResult<T> {
        // This flag tracks whether this call still holds the mutex, so that finally unlocks only
        // on paths that have not already unlocked by hand.
        var locked = true
        mutex.lock()
        try {
            val currentResult = resultMap[id]

            val platform = platform
            val shortName = "$name${if (id == SHARED_TASK_ID) "" else "-$id"}"

            // 1.  Check results in cache
            if (currentResult != null) {
                val durationInMs = platform.currentTimeMillis() - currentResult.updateTime
                // With cachedDuration 2 the limit is 2000 ms: a result stored 1500 ms ago is
                // returned, and one stored 2000 ms ago is not.
                if (durationInMs < cachedDuration * 1000L) {
                    Log.d(TAG, "$shortName found valid cache")
                    return currentResult.data
                }
            }

            // 2.  Check the task that is in currently running.
            val existingTask = pendingTasks[id]
            if (existingTask != null) {
                Log.d(TAG, "$shortName found existing task")
                // The mutex is released before awaiting so that the running task can take it to
                // cache its result, and so other callers are not blocked.
                mutex.unlock()
                locked = false
                return existingTask.await()
            }

            // 3.  Run the new action and update the cache the result
            val task = CoroutineScope(Dispatchers.Default).async {
                val result = block()
                if (result is GWResult.Success) { // Cache success result only
                    mutex.withLock { resultMap[id] = CacheData(platform.currentTimeMillis(), result) }
                    Log.d(TAG, "$shortName cache result")
                }
                result
            }

            task.invokeOnCompletion {
                // The handler is not a suspend function, so taking the mutex to remove the entry
                // needs a coroutine of its own.
                CoroutineScope(Dispatchers.Default).async {
                    mutex.lock()
                    try {
                        pendingTasks.remove(id)
                        Log.d(TAG, "$shortName removed")
                    } finally {
                        mutex.unlock()
                    }
                }
            }

            // The task is registered before unlocking, so any caller that takes the lock next
            // finds it at step 2.
            pendingTasks[id] = task
            Log.d(TAG, "$shortName execute")
            mutex.unlock()
            locked = false
            return task.await()
        } finally {
            if (locked) mutex.unlock()
        }
    }
}
