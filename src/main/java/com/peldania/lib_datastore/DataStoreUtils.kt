package com.peldania.lib_datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * first() ends collection after one emission, so each call returns one snapshot and never sees
 * later writes.
 */
object DataStoreUtils {

    // Blocks the caller until the first stored value is read; falls back to the default if the key is absent.
    fun getDoubleData(
        dataStore: DataStore<Preferences>,
        key: String,
        default: Double,
    ): Double = runBlocking {
        dataStore.data.map {
            it[PreferencesKeys.doubleKey(key)] ?: default
        }.first()
    }

    /**
     * runBlocking stalls the calling thread, including the main thread, until DataStore has
     * loaded.
     */
    fun getFloatData(
        dataStore: DataStore<Preferences>,
        key: String,
        default: Float,
    ): Float = runBlocking {
        dataStore.data.map {
            it[PreferencesKeys.floatKey(key)] ?: default
        }.first()
    }

    fun getIntData(
        dataStore: DataStore<Preferences>,
        key: String,
        default: Int,
    ): Int = runBlocking {
        dataStore.data.map {
            it[PreferencesKeys.intKey(key)] ?: default
        }.first()
    }
}
