/*
 * Persists upgrade state in a Preferences DataStore through DataStoreUtils. It keeps one global
 * last-refresh timestamp and one info string per device. Per-device keys are the prefix plus the
 * deviceId, so save, get and remove must use the same id to reach the same entry.
 */
package com.gw.cp_upgrade.api.data_store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.peldania.lib_datastore.DataStoreUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpgradeDataStore @Inject constructor(
    @ApplicationContext private val context: Context
) : IUpgradeDataStore {
    /**
     * Lazy, so the DataStore is obtained only on the first read or write, not at injection time.
     */
    private val dataStore: DataStore<Preferences> by lazy { getDataStore(context) }

    companion object {
        private const val TAG = "UpgradeDataStore"

        // key值
        private const val KEY_UPGRADE_REFRESH_TIME = "key_upgrade_refresh_time" // 固件升级刷新时间

        private const val KEY_UPDATE_DEVICE = "key_update_device" // 存储升级设备信息
    }

    override fun getLastRefreshTime(): Long {
        // Returns 0L when no timestamp has ever been saved.
        return DataStoreUtils.getData(dataStore, KEY_UPGRADE_REFRESH_TIME, 0L)
    }

    override fun saveLastRefreshTime(timestamp: Long) {
        DataStoreUtils.putData(dataStore, KEY_UPGRADE_REFRESH_TIME, timestamp)
    }

    override fun getUpdateDevInfo(deviceId: String): String {
        // The id is appended with no separator, e.g. deviceId "123" gives key
        // "key_update_device123". Returns "" when nothing is stored, which QueryDevVersionImpl
        // reads as not upgrading.
        return DataStoreUtils.getData(dataStore, KEY_UPDATE_DEVICE + deviceId, "")
    }

    override fun saveUpdateDevInfo(deviceId: String, updateInfo: String) {
        DataStoreUtils.putData(dataStore, KEY_UPDATE_DEVICE + deviceId, updateInfo)
    }

    override fun removeUpdateDevInfo(deviceId: String) {
        DataStoreUtils.removeData(dataStore, KEY_UPDATE_DEVICE + deviceId, "")
    }
}
