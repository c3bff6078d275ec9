/*
 * Issues increasing request IDs from one shared counter guarded by a coroutine Mutex, so
 * concurrent callers get distinct values; nextId and nextIdWithPrefix both draw from nextIdL.
 */
package com.prinodex.kmpsaas.accountmgr.util

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 接口请求ID管理器（单例）
 * 提供线程安全的自增请求ID生成
 */
object RequestIdManager {

    // 当前请求ID
    private var currentId: Long = 0L

    // 互斥锁，确保线程安全
    private val mutex = Mutex()

    /**
     * 获取当前请求ID（不自增）
     */
    suspend fun currentId(): Long {
        return mutex.withLock {
            currentId
        }
    }

    /**
     * 生成下一个请求ID（自增1）
     */
    suspend fun nextId(): RequestUUID {
        return RequestUUID(nextIdL())
    }

    suspend fun nextIdL(): Long {
        return mutex.withLock {
            // Increments before reading, so after reset(0) the first ID is 1, which
            // RequestUUID.isValid accepts.
            currentId++
            currentId
        }
    }

    /**
     * 生成下一个带前缀的请求ID
     * @param prefix ID前缀，如"user" -> "user:1", "user:2"...
     */
    suspend fun nextIdWithPrefix(prefix: String): RequestUUID {
        return RequestUUID(nextIdL(), prefix)
    }

    /**
     * 重置ID计数器
     * @param value 重置后的起始值，默认为0
     */
    suspend fun reset(value: Long = 0L) {
        // Setting a value below IDs already issued makes those IDs come out again.
        mutex.withLock {
            currentId = value
        }
    }
}
