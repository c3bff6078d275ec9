/*
 * Sets an Int preference by name inside a mutable preferences edit.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal suspend fun putIntDataEdit(preferences: MutablePreferences, key: String, value: Int) {
    // Any value already stored under this key is replaced.
    preferences[intPreferencesKey(key)] = value
}
