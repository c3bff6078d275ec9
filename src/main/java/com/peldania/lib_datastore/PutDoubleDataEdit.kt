/*
 * Sets a Double preference by name inside a mutable preferences edit.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

internal suspend fun putDoubleDataEdit(preferences: MutablePreferences, key: String, value: Double) {
    // Any value already stored under this key is replaced.
    preferences[doublePreferencesKey(key)] = value
}
