/*
 * Reads a stored String once. first() takes the current snapshot's value, or default, and then
 * stops collecting.
 */
package com.peldania.lib_datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

internal suspend fun readStringData(dataStore: DataStore<Preferences>, key: String, default: String): String {
    return StringMapFlow(dataStore.data, key, default).first()
}
