/*
 * Turns SQLDelight change listeners into a Flow that emits the Query itself; collectors execute it
 * for rows.
 */
@file:JvmName("QueryFlowKt")

package com.prinodex.drarilia.core.data.device.sqldelight

import app.cash.sqldelight.Query

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Emits the query once and again every time its results change.
 */
fun <T: Any> Query<T>.asFlow(): Flow<Query<T>> {
  return callbackFlow {
    val listener = Query.Listener {
      trySend(this@asFlow)
    }
    addListener(listener)
    // Sent after addListener, so no change slips in between.
    trySend(this@asFlow)
    awaitClose { removeListener(listener) }
  }.conflate()
}
