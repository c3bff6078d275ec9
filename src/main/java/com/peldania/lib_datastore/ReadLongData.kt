/*
 * Reads a stored Long once. first() takes the current snapshot's value, or default, and then stops
 * collecting.
 */
package com.peldania.lib_datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

internal suspend fun readLongData(dataStore: DataStore<Preferences>, key: String, default: Long): Long {
    return LongMapFlow(dataStore.data, key, default).first()
}
