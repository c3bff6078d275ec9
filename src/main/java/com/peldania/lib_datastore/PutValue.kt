/*
 * Saves a value by passing it to the DataStoreUtils writer that matches its runtime type, and
 * returns whatever that writer returns.
 */
package com.peldania.lib_datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

suspend fun putValue(value: Any?, dataStore: DataStore<Preferences>, key: String): Preferences {
    // Null, or a type not listed here such as Short or Char, falls through to the else branch and
    // throws.
    return when (value) {
        is Int -> DataStoreUtils.putIntData(dataStore, key, value)
        is Long -> DataStoreUtils.putLongData(dataStore, key, value)
        is String -> DataStoreUtils.putStringData(dataStore, key, value)
        is Boolean -> DataStoreUtils.putBooleanData(dataStore, key, value)
        is Float -> DataStoreUtils.putFloatData(dataStore, key, value)
        is Double -> DataStoreUtils.putDoubleData(dataStore, key, value)
        else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
    }
}
