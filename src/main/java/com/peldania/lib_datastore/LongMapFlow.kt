/*
 * Presents a Preferences flow as a Flow<Long>. Each collect subscribes upstream through a fresh
 * LongMapCollector, so no lookup happens until collection starts.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongMapFlow(private val thisUnsafeTransform: Flow<Preferences>, private val key: String, private val default: Long): Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        thisUnsafeTransform.collect(LongMapCollector(collector, key, default))
    }
}
