/*
 * Declares the operations the device-list implementation exposes to its view model. These cover
 * back and background events, reloading devices from the server and updating a single device's
 * profile mode, power, permission, defence or version state. It also opens the battery-box,
 * traffic and cloud-storage pages, with the source page and an optional promotion name.
 */
package com.landalia.impl_dev_list.protocol

import com.landalia.api_dev_list.entity.SmartDefenceMsgResp
import com.landalia.contact.Contact

interface IDevListApiImplWithVM {

    fun onKeyBackClick()

    fun onRefreshDevFromServer()

    fun updateDevProfileModeState(deviceId: String, profileMode: Byte)

    fun setDevicePowerOn(deviceId: String, isPowerOn: Boolean)

    /**
     * T is bounded by Any, so the new value cannot be null; refreshComplete, if given, receives
     * whether the refresh succeeded.
     */
    fun <T : Any> refreshContactProperty(
        devId: String,
        propertyName: String,
        propertyValue: T,
        refreshComplete: ((success: Boolean) -> Unit)?
    )

    fun refreshDevDefenceState(contact: Contact)
    @Deprecated("已经废弃，不会走")
    fun receiveSmartGuardMsg(guardMsg: SmartDefenceMsgResp)
    fun refreshUploadImageCloud(deviceId: String, uploadImageCloud: Int)
    fun refreshDevPermission(devId: String, permission: Long)
    fun refreshContactUpVersion(contact: Contact)

    fun onBackground()

    /**
     * 进入电池箱页面
     */
    fun intoBatteryBox(fromPage: String, contact: Contact, promotionName: String? = null)


    /**
     * 进入流量页面
     */
    fun intoTrafficServer(fromPage: String, contact: Contact, promotionName: String? = null)

    /**
     * 进入云存页面
     */
    fun intoCloudStorage(fromPage: String, contact: Contact, promotionName: String? = null)
}
