/*
 * A contract for reading and writing the last bind time, per-SSID Wi-Fi passwords and the
 * auto-play-sound flag.
 */
package com.gw.cp_config_net.datastore

interface IConfigNetStoreApi {
    fun setLastBindTime(time: Long)
    fun getLastBindTime(): Long
    fun getWifiInfo(ssid: String):String
    fun saveWifiInfo(ssid: String,ssidPwd:String)
    fun getAutoPlaySound():Boolean
    fun setAutoPlaySound(autoPlay: Boolean)
}
