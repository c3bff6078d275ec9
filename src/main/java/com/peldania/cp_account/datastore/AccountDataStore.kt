/*
 * Persists three account settings in a Preferences DataStore named account_data_store: whether the
 * protocol prompt is still needed, a token refresh time, and the user's district stored as JSON.
 * Each property reads or writes straight through DataStoreUtils with a default value, so nothing
 * is cached here.
 */
package com.peldania.cp_account.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.landalia.lib_json_kit.GsonUtils
import com.peldania.lib_datastore.DataStoreUtils
import com.peldania.lib_http.entities.DistrictEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Declared at top level so the delegate yields a single DataStore for this file name.
 */
private val Context.accountDataStore: DataStore<Preferences> by preferencesDataStore(name = "account_data_store")

@Singleton
class AccountDataStore @Inject constructor(
    @ApplicationContext private val context: Context
) : AccountDataStoreApi {
    // Resolved on first access, so the store is not opened until a property is used.
    private val dataStore: DataStore<Preferences> by lazy { context.accountDataStore }

    companion object {
        private const val KEY_NEED_SHOW_PROTOCOL = "key_need_show_protocol"
        private const val KEY_TOKEN_REFRESH_TIME = "key_token_refresh_time"
        private const val KEY_USER_DISTRICT = "key_user_district"
    }

    override var needShowProtocol: Boolean
        get() = DataStoreUtils.getData(dataStore, KEY_NEED_SHOW_PROTOCOL, true)
        set(value) {
            DataStoreUtils.putData(dataStore, KEY_NEED_SHOW_PROTOCOL, value)
        }

    override var tokenRefreshTime: Long
        get() = DataStoreUtils.getData(dataStore, KEY_TOKEN_REFRESH_TIME, 0L)
        set(value) {
            DataStoreUtils.putData(dataStore, KEY_TOKEN_REFRESH_TIME, value)
        }

    override var userDistrictEntity: DistrictEntity?
        get() = DataStoreUtils.getData(dataStore, KEY_USER_DISTRICT, "")
            .takeIf { it.isNotEmpty() }
            ?.let { GsonUtils.jsonToEntity(it, DistrictEntity::class.java) }
        set(value) {
            if (value == null) {
                // A null district removes the key, so a later read falls back to the empty default
                // and returns null.
                DataStoreUtils.removeData(dataStore, KEY_USER_DISTRICT, "")
            } else {
                DataStoreUtils.putData(dataStore, KEY_USER_DISTRICT, GsonUtils.entity2Json(value))
            }
        }
}
