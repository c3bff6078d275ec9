/*
 * Removes the string-typed preference stored under the given key name from these mutable
 * preferences.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal fun MutablePreferences.removeStringData(key: String) {
    remove(stringPreferencesKey(key))
}
