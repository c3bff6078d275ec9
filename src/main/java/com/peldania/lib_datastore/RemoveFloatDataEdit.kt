/*
 * Deletes the Float preference named by key from a mutable edit.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

internal suspend fun removeFloatDataEdit(preferences: MutablePreferences, key: String) {
    // An absent key leaves the edit unchanged.
    preferences.remove(floatPreferencesKey(key))
}
