/*
 * Presents a Preferences flow as a Flow<String>. Each collect subscribes upstream through a fresh
 * StringMapCollector, so no lookup happens until collection starts.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringMapFlow(private val thisUnsafeTransform: Flow<Preferences>, private val key: String, private val default: String): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        thisUnsafeTransform.collect(StringMapCollector(collector, key, default))
    }
}
