package com.peldania.module_mount.initializetask

import java.io.IOException

/**
 * The dispatcher runs tasks one after another. An exception from run is logged, and the next task
 * still runs.
 */
interface IInitializeTask {

    /**
     * 执行任务
     */
    @Throws(IOException::class)
    suspend fun run()

    /**
     * 执行在主线程？
     */
    fun isRunOnMainThread(): Boolean

    /**
     * 优先级
     * [TaskPriority.PRIORITY_HIGHEST]
     * [TaskPriority.PRIORITY_HIGH]
     * [TaskPriority.PRIORITY_DEFAULT]
     * [TaskPriority.PRIORITY_LOW]
     * [TaskPriority.PRIORITY_LOWEST]
     * @return 具体任务优先级 优先级为数字 且越高优先级越高 按照优先级高低顺序执行
     */
    fun priority(): TaskPriority
}
