package com.landalia.compo_dev_setting.listener

/**
 * Receives a device's firmware version, online status (with its timestamp) and MCU version as the
 * device model reports them.
 */
interface IDevStatusListener {
    fun onDevVersion(contactId: String, version: String)

    fun onDevStatus(contactId: String, status: Int, ts: Long)

    fun onDevMcuVersion(contactId: String, version: String)
}
