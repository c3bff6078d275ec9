/*
 * Reads and writes typed values in a Preferences DataStore by string key. Each getter builds a
 * typed key, maps the data flow to the stored value or the caller's default, and takes the first
 * emission inside runBlocking, so it blocks the calling thread. The generic getData and putData
 * choose a typed path from the runtime type of the default or value. The put and remove helpers
 * each run one edit transaction that delegates to per-type edit functions in this package.
 */
package com.peldania.lib_datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

object DataStoreUtils {

    // Blocks the caller until the first stored value is read; falls back to the default if the key is absent.
    fun getDoubleData(
        dataStore: DataStore<Preferences>,
        key: String,
        default: Double,
    ): Double = runBlocking {
        dataStore.data.map {
            it[doublePreferencesKey(key)] ?: default
        }.first()
    }

    /**
     * Same first-emission read as getDoubleData, using a float key; an absent key yields the given
     * default.
     */
    fun getFloatData(
        dataStore: DataStore<Preferences>,
        key: String,
        default: Float,
    ): Float = runBlocking {
        dataStore.data.map {
            it[floatPreferencesKey(key)] ?: default
        }.first()
    }

    fun getIntData(
        dataStore: DataStore<Preferences>,
        key: String,
        default: Int,
    ): Int = runBlocking {
        dataStore.data.map {
            it[intPreferencesKey(key)] ?: default
        }.first()
    }

    fun getBooleanData(
        dataStore: DataStore<Preferences>,
        key: String,
        default: Boolean,
    ): Boolean = runBlocking {
        dataStore.data.map {
            it[booleanPreferencesKey(key)] ?: default
        }.first()
    }

    /**
     * The reader is picked from the runtime type of default: 0L goes to readLongData, "" to
     * readStringData and 1.5f to getFloatData. A bare literal such as 5 is an Int and reads an int
     * key, not a long one. The result is cast back to T without a check, hence the suppression. A
     * null default matches no branch and throws IllegalArgumentException, as does any unlisted
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> DataStore<Preferences>.getData(key: String, default: T): T = when (default) {
        is Int -> getIntData(this, key, default)
        is Long -> runBlocking { readLongData(this@getData, key, default) }
        is String -> runBlocking { readStringData(this@getData, key, default) }
        is Boolean -> getBooleanData(this, key, default)
        is Float -> getFloatData(this, key, default)
        is Double -> getDoubleData(this, key, default)
        else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
    } as T

    /**
     * The extension above compiles to the same JVM signature (DataStore, String, Object), so this
     * overload needs a distinct JVM name to avoid a clash.
     */
    @JvmName("getDataFrom")
    fun <T> getData(dataStore: DataStore<Preferences>, key: String, default: T): T =
        dataStore.getData(key, default)

    /**
     * Blocks until putValue finishes; putValue decides from value which typed key is written.
     */
    fun <T> DataStore<Preferences>.putData(key: String, value: T) {
        runBlocking { putValue(value, this@putData, key) }
    }

    /**
     * Renamed on the JVM for the same signature clash as getDataFrom.
     */
    @JvmName("putDataTo")
    fun <T> putData(dataStore: DataStore<Preferences>, key: String, value: T) =
        dataStore.putData(key, value)

    /**
     * Each put helper runs a single edit transaction and returns the Preferences that edit reports
     * after the change.
     */
    suspend fun putIntData(dataStore: DataStore<Preferences>, key: String, value: Int): Preferences =
        dataStore.edit { putIntDataEdit(it, key, value) }

    suspend fun putLongData(dataStore: DataStore<Preferences>, key: String, value: Long): Preferences =
        dataStore.edit { putLongDataEdit(it, key, value) }

    suspend fun putStringData(dataStore: DataStore<Preferences>, key: String, value: String): Preferences =
        dataStore.edit { putStringDataEdit(it, key, value) }

    suspend fun putBooleanData(dataStore: DataStore<Preferences>, key: String, value: Boolean): Preferences =
        dataStore.edit { it.putBooleanPreference(key, value) }

    suspend fun putFloatData(dataStore: DataStore<Preferences>, key: String, value: Float): Preferences =
        dataStore.edit { putFloatDataEdit(it, key, value) }

    suspend fun putDoubleData(dataStore: DataStore<Preferences>, key: String, value: Double): Preferences =
        dataStore.edit { putDoubleDataEdit(it, key, value) }

    /**
     * The package-qualified call reaches the top-level removeData, not this member of the same
     * name, which would otherwise recurse.
     */
    fun removeData(dataStore: DataStore<Preferences>, key: String, defaultValue: Any?): Preferences =
        runBlocking { com.peldania.lib_datastore.removeData(dataStore, key, defaultValue) }

    /**
     * Each remove helper drops one typed key inside a single edit and returns the resulting
     * Preferences.
     */
    suspend fun removeIntData(dataStore: DataStore<Preferences>, key: String): Preferences =
        dataStore.edit { removeIntDataEdit(it, key) }

    suspend fun removeLongData(dataStore: DataStore<Preferences>, key: String): Preferences =
        dataStore.edit { it.removeLongData(key) }

    suspend fun removeStringData(dataStore: DataStore<Preferences>, key: String): Preferences =
        dataStore.edit { it.removeStringData(key) }

    suspend fun removeBooleanData(dataStore: DataStore<Preferences>, key: String): Preferences =
        dataStore.edit { removeBooleanDataEdit(it, key) }

    suspend fun removeFloatData(dataStore: DataStore<Preferences>, key: String): Preferences =
        dataStore.edit { removeFloatDataEdit(it, key) }

    suspend fun removeDoubleData(dataStore: DataStore<Preferences>, key: String): Preferences =
        dataStore.edit { removeDoubleDataEdit(it, key) }
}
