package com.gw.cp_msg.datastore

import android.content.Context
import com.landalia.base_appenv.AppEnv
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MsgDataStore @Inject constructor() : IMsgDataStoreApi {

    companion object {
        private const val SP_NAME = "msg_data_store"
        private const val KEY_DEV_UPGRADE = "dev_upgrade_"
        private const val KEY_APP_UPGRADE = "app_upgrade"
        private const val KEY_ALARM_EVENT = "alarm_event"
    }

    private val sp by lazy { AppEnv.APP.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }

    override fun setDevUpgradeRead(deviceId: String, upgrade: String) {
        sp.edit().putString(KEY_DEV_UPGRADE + deviceId, upgrade).apply()
    }

    override fun getDevUpgradeRead(deviceId: String): String? = sp.getString(KEY_DEV_UPGRADE + deviceId, null)

    override fun setAppUpgradeRead(upgrade: String) {
        sp.edit().putString(KEY_APP_UPGRADE, upgrade).apply()
    }

    override fun getAppUpgradeRead(): String? = sp.getString(KEY_APP_UPGRADE, null)

    override fun setAlarmEventRead(alarmEvent: String) {
        sp.edit().putString(KEY_ALARM_EVENT, alarmEvent).apply()
    }

    override fun getAlarmEventRead(): String? = sp.getString(KEY_ALARM_EVENT, null)
}
