/*
 * Stores, reads, removes and clears string values by key in the app's default SharedPreferences,
 * which are opened from the given context only on first use.
 */
package com.landalia.gwstatistics.kits

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.landalia.gwstatistics.api.DataStorageAbility

class DataStorageWithSPImpl(private val context: Context) : DataStorageAbility {

    private val sharedPref: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun saveData(key: String, value: String) {
        // apply() updates the in-memory map at once and writes to disk in the background, so no
        // success or failure is reported back.
        sharedPref.edit().putString(key, value).apply()
    }

    override fun getData(key: String): String? {
        // Null when the key was never saved, was removed, or after clearData.
        return sharedPref.getString(key, null)
    }

    override fun removeData(key: String) {
        sharedPref.edit().remove(key).apply()
    }

    override fun clearData() {
        sharedPref.edit().clear().apply()
    }

}
