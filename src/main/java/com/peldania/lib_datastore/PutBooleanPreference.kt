/*
 * Stores a Boolean in a mutable preferences snapshot under a Boolean-typed key built from the
 * given name.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal suspend fun MutablePreferences.putBooleanPreference(key: String, value: Boolean) {
    val dataStoreKey = booleanPreferencesKey(key)
    this[dataStoreKey] = value
}
