package com.landalia.compo_dev_setting.api

/**
 * The callback carries only the device id and no gesture data. Listeners are registered through
 * IStartNordaRelApi.
 */
interface OnGestureUpdateListener {
    fun onGestureUpdate(deviceId:String)
}
