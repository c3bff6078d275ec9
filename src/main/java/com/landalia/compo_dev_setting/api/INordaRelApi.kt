/*
 * Declares device-setting actions: custom-page checks taking a Contact, upload and alert state
 * reads, alert and push switches that report through NordaRelListener callbacks, and 4G operator
 * change timing. One alertPushSwitch overload is implemented here as a lambda adapter over the
 * listener-object one.
 */
package com.landalia.compo_dev_setting.api

import com.landalia.compo_dev_setting.listener.NordaRelListener
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_dev_setting.api_impl.NordaRelApiImpl")
interface INordaRelApi: IBaseCompoApi {
    /**
     * This and supportCustom take a Contact rather than a device id string.
     */
    fun goToCustom(device: Contact)
    fun supportCustom(device: Contact): Boolean
    fun hasOpenUpload(deviceId: String): Boolean
    fun hasOpenAlert(deviceId: String): Boolean
    /** 开启自己云端*/
    fun openUploadVideo(
        deviceId: String,
        channelId: Int,
        pushActionEnable: Boolean,
        onOpenAlertListener: NordaRelListener.OnOpenAlertListener
    )
    /**
     * Takes only the device id, and no interval value is passed.
     */
    fun setPushIntervalTime(deviceId: String)
    fun alertSwitch(deviceId: String, channelId: Int, openAlert: Boolean,onOpenAlertListener: NordaRelListener.OnOpenAlertListener)
    fun alertPushSwitch(deviceId: String, channelId: Int, openAlert: Boolean,onOpenPushListener: NordaRelListener.OnOpenPushListener)

    /**
     * Same switch; the listener gets true when the device answered with error code 0.
     */
    fun alertPushSwitch(deviceId: String, channelId: Int, openAlert: Boolean, listener: (isSuccess: Boolean) -> Unit) =
        alertPushSwitch(deviceId, channelId, openAlert, object : NordaRelListener.OnOpenPushListener {
            override fun onResult(errorCode: Int, position: Int, isOpen: Boolean) {
                // position and isOpen are dropped, so a caller that needs them must pass an
                // OnOpenPushListener instead.
                listener(errorCode == 0)
            }
        })
    fun save4GOperatorChangeTime(deviceId: String, changeTime: Long)
    fun canChange4GOperator(deviceId: String):Boolean
    fun saShowCustomSystem(von:String ,entrance:String)
    fun saPressCustomSystem(von:String ,entrance:String)
}
