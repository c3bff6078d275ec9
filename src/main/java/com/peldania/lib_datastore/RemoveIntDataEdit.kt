/*
 * Deletes the Int preference named by key from a mutable edit.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal suspend fun removeIntDataEdit(preferences: MutablePreferences, key: String) {
    // An absent key leaves the edit unchanged.
    preferences.remove(intPreferencesKey(key))
}
