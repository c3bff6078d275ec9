/*
 * Removes the long-typed preference stored under the given key name from these mutable
 * preferences.
 */
package com.peldania.lib_datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal fun MutablePreferences.removeLongData(key: String) {
    remove(longPreferencesKey(key))
}
