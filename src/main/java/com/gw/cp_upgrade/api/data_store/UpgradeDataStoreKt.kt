/*
 * Exposes a single preferences DataStore named upgrade through getDataStore, with the top-level
 * delegate keeping one instance for the process.
 */
package com.gw.cp_upgrade.api.data_store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.upgradeDataStore: DataStore<Preferences> by preferencesDataStore(name = "upgrade")

internal fun getDataStore(context: Context): DataStore<Preferences> = context.upgradeDataStore
