/*
 * Suspends until the deferred completes and returns its value, rethrowing any exception it
 * completed with.
 */
package com.galsalia.arogal

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitDeferred(deferred: CompletableDeferred<Any?>): Any? {
    return deferred.await()
}
