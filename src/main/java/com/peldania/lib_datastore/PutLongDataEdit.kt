/*
 * Sets a Long preference by name inside a mutable preferences edit.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal suspend fun putLongDataEdit(preferences: MutablePreferences, key: String, value: Long) {
    // Any value already stored under this key is replaced.
    preferences[longPreferencesKey(key)] = value
}
