/*
 * Deletes the Boolean preference named by key from a mutable edit.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal suspend fun removeBooleanDataEdit(preferences: MutablePreferences, key: String) {
    // An absent key leaves the edit unchanged.
    preferences.remove(booleanPreferencesKey(key))
}
