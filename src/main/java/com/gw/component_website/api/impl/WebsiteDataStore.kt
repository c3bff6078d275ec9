/*
 * Exposes one preferences DataStore named "website" on any Context. The delegate creates it lazily
 * and shares it per process.
 */
package com.gw.component_website.api.impl

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "website")
