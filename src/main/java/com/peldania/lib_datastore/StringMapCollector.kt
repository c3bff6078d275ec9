/*
 * Turns each Preferences snapshot into one String by looking up a single String-typed key and
 * passing the result to the wrapped collector.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class StringMapCollector(private val thisUnsafeFlow: FlowCollector<String>, private val key: String, private val default: String): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val preferenceKey = stringPreferencesKey(key)
        // A missing key emits default instead, so every upstream snapshot yields exactly one value
        // downstream.
        thisUnsafeFlow.emit(value[preferenceKey] ?: default)
    }
}
