/*
 * Keeps one AccountService per string key in a shared map, creating it on first request. Every
 * access goes through a coroutine Mutex, so callers suspend rather than block while another holds
 * it.
 */
package com.prinodex.kmpsaas.accountmgr.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AccountMgr {



    const val DEFAULT_KEY = "default"
    private val _mutex = Mutex()
    private val _allAccounts = mutableMapOf<String, AccountService>()

    suspend fun clear() {
        _mutex.withLock { _allAccounts.clear() }
    }

    suspend fun getOrPut(key: String = DEFAULT_KEY): AccountService {
        return _mutex.withLock {
            // A newly created service comes back uninitialized.
            _allAccounts.getOrPut(key) { AccountService() }
        }
    }

    suspend fun remove(key: String) {
        _mutex.withLock {
            _allAccounts.remove(key)
        }
    }
}
