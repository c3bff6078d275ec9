/*
 * Persists config-net settings in a Preferences DataStore: the last bind time, one password per
 * Wi-Fi SSID, and an auto-play-sound flag. Each getter reads its key with a fallback value, and
 * the matching setter writes that same key.
 */
package com.gw.cp_config_net.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.peldania.lib_datastore.DataStoreUtils.getData
import com.peldania.lib_datastore.DataStoreUtils.putData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ConfigNetStoreImpl @Inject constructor(
    @ApplicationContext context: Context
):IConfigNetStoreApi{

    private val dataStore: DataStore<Preferences> = context.getDataStore()

    companion object {
        private const val KEY_CONFIG_WIFI_INFO = "WIFI_PWD"
        private const val KEY_LAST_BING_TIME = "last_bing_time"
        private const val DEFAULT_PLAY_SOUND = "default_play_sound"
    }

    override fun setLastBindTime(time: Long) {
        dataStore.putData(KEY_LAST_BING_TIME, time)
    }

    override fun getLastBindTime(): Long {
        // 0L is the fallback passed for when no bind time has been stored yet.
        return dataStore.getData(KEY_LAST_BING_TIME, 0L)
    }


    /**
     * 获取根据WiFiName获取的密码
     */
    override fun getWifiInfo(ssid: String):String{
        // The key is the prefix joined directly to the SSID, so SSID "Home" maps to
        // "WIFI_PWDHome"; an SSID never saved falls back to the empty string.
        return dataStore.getData("${KEY_CONFIG_WIFI_INFO}${ssid}","")
    }

    override fun saveWifiInfo(ssid: String, ssidPwd: String) {
        dataStore.putData("${KEY_CONFIG_WIFI_INFO}${ssid}", ssidPwd)
    }

    /**
     * 获取是否开启自动播放声音
     */
    override fun getAutoPlaySound():Boolean{
        return dataStore.getData(DEFAULT_PLAY_SOUND,false)
    }

    /**
     * 设置是否开启自动播放声音
     */
    override fun setAutoPlaySound(autoPlay: Boolean){
        dataStore.putData(DEFAULT_PLAY_SOUND,autoPlay)
    }
}
