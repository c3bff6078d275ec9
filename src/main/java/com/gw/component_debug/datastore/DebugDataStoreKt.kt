/*
 * Declares one preferences DataStore named "debug", created lazily by the preferencesDataStore
 * delegate and exposed inside the module through getDataStore.
 */
package com.gw.component_debug.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.debugDataStore: DataStore<Preferences> by preferencesDataStore(name = "debug")

internal fun Context.getDataStore(): DataStore<Preferences> = debugDataStore
