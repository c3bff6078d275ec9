/*
 * Sets a Float preference by name inside a mutable preferences edit.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

internal suspend fun putFloatDataEdit(preferences: MutablePreferences, key: String, value: Float) {
    // Any value already stored under this key is replaced.
    preferences[floatPreferencesKey(key)] = value
}
