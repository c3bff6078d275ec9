/*
 * Stores and reads string read-markers: per device for upgrades, and single values for app
 * upgrades and alarm events.
 */
package com.gw.cp_msg.datastore

interface IMsgDataStoreApi {
    fun setDevUpgradeRead(deviceId: String, upgrade: String)

    fun getDevUpgradeRead(deviceId: String): String?

    fun setAppUpgradeRead(upgrade: String)

    fun getAppUpgradeRead(): String?

    fun setAlarmEventRead(alarmEvent: String)

    fun getAlarmEventRead(): String?
}
