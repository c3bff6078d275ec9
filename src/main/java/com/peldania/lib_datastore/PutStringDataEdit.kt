/*
 * Sets a String preference by name inside a mutable preferences edit.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun putStringDataEdit(preferences: MutablePreferences, key: String, value: String) {
    // Any value already stored under this key is replaced.
    preferences[stringPreferencesKey(key)] = value
}
