/*
 * Turns each Preferences snapshot into one Long by looking up a single Long-typed key and passing
 * the result to the wrapped collector.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class LongMapCollector(private val thisUnsafeFlow: FlowCollector<Long>, private val key: String, private val default: Long): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val preferenceKey = longPreferencesKey(key)
        // A missing key emits default instead, so every upstream snapshot yields exactly one value
        // downstream.
        thisUnsafeFlow.emit(value[preferenceKey] ?: default)
    }
}
