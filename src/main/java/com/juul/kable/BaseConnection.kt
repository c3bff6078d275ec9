/*
 * Gives each connection a named coroutine scope whose job is a child of the parent context's job.
 */
package com.juul.kable

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job

internal abstract class BaseConnection(
    parentContext: CoroutineContext,
    name: String,
) : CoroutineScope {

    val job: CompletableJob = Job(parentContext.job)

    /**
     * job is added after parentContext, so it replaces the parent's Job for every coroutine
     * launched in this scope.
     */
    override val coroutineContext: CoroutineContext = parentContext + job + CoroutineName(name)
}
