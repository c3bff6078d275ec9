/*
 * Callback given a device id and a DevModelInfoType value, and IDevModelInfoChangeApi adds and
 * removes it.
 */
package com.landalia.compo_dev_setting.api

interface OnDevModelInfoChangedListener {
    fun onDevModelInfoChanged(deviceId:String,type: DevModelInfoType)
}
