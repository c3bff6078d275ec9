/*
 * Deletes the Double preference named by key from a mutable edit.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

internal suspend fun removeDoubleDataEdit(preferences: MutablePreferences, key: String) {
    // An absent key leaves the edit unchanged.
    preferences.remove(doublePreferencesKey(key))
}
