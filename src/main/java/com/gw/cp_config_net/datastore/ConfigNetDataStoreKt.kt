/*
 * Gives each Context a single Preferences DataStore named config_net, created lazily by the
 * preferencesDataStore delegate and exposed to this module through getDataStore.
 */
package com.gw.cp_config_net.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.configNetDataStore: DataStore<Preferences> by preferencesDataStore(name = "config_net")

internal fun Context.getDataStore(): DataStore<Preferences> = configNetDataStore
