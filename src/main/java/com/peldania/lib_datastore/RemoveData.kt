/*
 * Chooses the typed remover from the runtime type of the default value, so a caller can remove a
 * key without naming its type.
 */
package com.peldania.lib_datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Removes [key] using the remover matching the type of [defaultValue].
 */
internal suspend fun removeData(dataStore: DataStore<Preferences>, key: String, defaultValue: Any?): Preferences {
    // For example, a defaultValue of 0L fails the Int check and goes to removeLongData, while null
    // or any other type throws IllegalArgumentException.
    return when (defaultValue) {
        is Int -> DataStoreUtils.removeIntData(dataStore, key)
        is Long -> DataStoreUtils.removeLongData(dataStore, key)
        is String -> DataStoreUtils.removeStringData(dataStore, key)
        is Boolean -> DataStoreUtils.removeBooleanData(dataStore, key)
        is Float -> DataStoreUtils.removeFloatData(dataStore, key)
        is Double -> DataStoreUtils.removeDoubleData(dataStore, key)
        else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
    }
}
