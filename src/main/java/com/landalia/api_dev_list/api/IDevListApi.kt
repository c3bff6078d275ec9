/*
 * Declares the device-list component's contract: building the list Fragment, keeping per-device
 * state, and answering capability queries by device id. Devices appear as Contact objects. Several
 * lookups come in a suspend form and a plain form, so both coroutine and Java callers have an
 * entry point. Nested listener interfaces carry alarm, unread and customer-message counts back to
 * the caller. The annotation names the implementing class by its fully qualified name.
 */
package com.landalia.api_dev_list.api

import app.http2.SubscriberCallback

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.landalia.api_dev_list.entity.EventFilterEntity
import com.landalia.api_dev_list.entity.SmartDefenceMsgResp
import com.landalia.api_dev_list.listener.DeleteDeviceCallback
import com.landalia.api_dev_list.listener.IDevInfoUpdateCallback
import com.landalia.contact.Contact
import com.landalia.g_saas.entity.ContactConfig
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.cydara.entity.DeviceSync

/**
 * 设备列表提供者
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_dev_list.impl.DevListImpl")
interface IDevListApi : IBaseCompoApi {
    /**
     * Passed to obtainFragment as a non-null argument; one method reports a new-alarm flag, the
     * other an unread count.
     */
    interface OnHaveNewMsgListener {
        /*告警消息更新*/
        fun onHaveNewAlarm(haveNewMsg: Boolean)

        /*未读消息更新*/
        fun onHaveUnReadMsg(count: Int)
    }

    /**
     * unregisterCustomerMsgCountListener takes no argument, so it cannot name which registered
     * listener to drop.
     */
    interface OnCustomerWindowMsgListener {
        fun onCustomerMsgCount(count: Int)
    }

    interface OnChangeToDevListListener{
        fun onChangeToDevList()
    }

    /**
     * 更新云存储充值以及广告入口链接 要同步更新 充值url需要判断，如果之前是广告链接，就不能被覆盖
     */
    fun get4GChargeUrl(): String

    fun set4GChargeUrl(purchaseUrl: String)

    /**
     * Builds the list Fragment for a url; the listener is non-null, so callers must always supply
     * one.
     */
    fun obtainFragment(
        url: String,
        onHaveNewMsgListener: OnHaveNewMsgListener,
    ): Fragment

    fun onKeyBackClick()
    fun onBackground()
    /**
     * Each AI box capability (human, car, fire, cry, pet, gesture) has three Boolean queries by
     * device id: enable, support and unLock, matching cases in AiCapacityId.
     */
    fun enableAIBoxHumanDetect(deviceId: String): Boolean
    fun supportAIBoxHumanDetect(deviceId: String): Boolean
    fun unLockAIBoxHumanDetect(deviceId: String): Boolean
    fun enableAIBoxCarDetect(deviceId: String): Boolean
    fun supportAIBoxCarDetect(deviceId: String): Boolean
    fun unLockAIBoxCarDetect(deviceId: String): Boolean
    fun enableAIBoxFireDetect(deviceId: String): Boolean
    fun supportAIBoxFireDetect(deviceId: String): Boolean
    fun unLockAIBoxFireDetect(deviceId: String): Boolean
    fun enableAIBoxCryDetect(deviceId: String): Boolean
    fun supportAIBoxCryDetect(deviceId: String): Boolean
    fun unLockAIBoxCryDetect(deviceId: String): Boolean
    fun enableAIBoxPetDetect(deviceId: String): Boolean
    fun supportAIBoxPetDetect(deviceId: String): Boolean
    fun unLockAIBoxPetDetect(deviceId: String): Boolean
    fun supportAIBoxFunc(deviceId: String): Boolean

    fun enableAIBoxGestureDetect(deviceId: String): Boolean
    fun supportAIBoxGestureDetect(deviceId: String): Boolean
    fun unLockAIBoxGestureDetect(deviceId: String): Boolean

    fun supportAIBoxRegion(deviceId: String): Boolean

    fun updateDeviceModeState(deviceId: String, msgData: ByteArray)
    fun deviceConfigRefresh(deviceId: String, loadDevInfo: Boolean)
    fun verifyIsWifi4GDevice(devId: String): Boolean

    fun getCurCustomerMsgCount(): Int
    fun updateCurCustomerMsgCount(count: Int)
    /**
     * updateComplete defaults to an empty lambda, so callers needing no notice can omit it.
     */
    fun updateCurDevInfo(
        deviceId: String,
        updateComplete: () -> Unit = {}
    )

    fun registerCustomerMsgCountListener(listener: OnCustomerWindowMsgListener)
    fun unregisterCustomerMsgCountListener()
    fun getDevListVM(): IDevListVM

    fun getAllowShowCustomerMsg(): Boolean
    fun setAllowShowCustomerMsg(isShow: Boolean)
    /**
     * promotionName defaults to null and may be omitted.
     */
    fun intoCloudStorage(fromPage: String, contact: Contact, promotionName: String? = null)
    fun addDevInfoUpdateCallback(callback: IDevInfoUpdateCallback, owner: LifecycleOwner?)
    fun removeDevInfoUpdateCallback(callback: IDevInfoUpdateCallback) : Boolean
    /**
     * Suspend form; obtainDevListForJava offers a non-suspend call, since Java cannot call suspend
     * functions directly.
     */
    suspend fun obtainDevList(): List<Contact>
    fun obtainDevListForJava(): List<Contact>
    fun refreshContactUpVersion(contact: Contact)
    fun getAiCustomServerUrl(): String?
    fun getLocalNetDev(): MutableList<String>
    /**
     * Nullable suspend lookup; obtainDevInfoWithDevId has the same shape without suspend.
     */
    suspend fun getDevInfoWithDevId(devId: String): Contact?
    fun obtainDevInfoWithDevId(devId: String): Contact?
    fun refreshDevPermission(devId: String, permission: Long)
    fun syncDevFromServer()
    /**
     * The result arrives through a SubscriberCallback typed to Any?, so the caller must cast the
     * payload.
     */
    fun queryDevCloudStatus(deviceId: String, listener: SubscriberCallback<Any?>)
    fun updateDeviceOnlineStatus(
        devId: String,
        onlineStatus: Int,
        offlineTime: Long,
        isForce: Boolean = true
    )

    /**
     * DeleteDeviceCallback is required here, while ISyncServerDevApi.delServerDevice takes it as
     * optional.
     */
    fun deleteDevice(deviceId: String, deleteDeviceCallback: DeleteDeviceCallback)

    fun updateDeviceName(deviceId: String, name: String)
    fun updateDevVersion(deviceId: String, devVersionInfo: String)
    fun refreshUploadImageCloud(devId: String, uploadImageCloud: Int)
    fun refreshDevDefenceState(contact: Contact)
    fun receiveSmartGuardMsg(guardMsg: SmartDefenceMsgResp)
    fun getDeviceName(deviceID: String): String
    /**
     * Generic over a non-null T; refreshComplete is nullable and, when given, receives a success
     * flag.
     */
    fun <T : Any> refreshContactProperty(devId: String,  propertyName: String,propertyValue: T, refreshComplete:((hasSuccess: Boolean) -> Unit)?)
    suspend fun setDevicePowerOn(deviceId: String, isPowerOn: Boolean): Boolean
    fun getCurDevOfflineText(deviceId: String): List<String>
    fun flashDeviceCache(devices: List<DeviceSync>)
    fun deleteDev(contact: Contact)
    fun updateLinkType(deviceId: String, linkType: Int)
    /**
     * Converts a list of server event strings into local Int types for one device, with saasCloud
     * as an extra input.
     */
    fun serverEventTypeToLocalTypes(deviceId: String, saasCloud: Boolean, serverTypes: List<String>): List<Int>
    fun getDevSupportEventType(deviceId: String): Map<Int, EventFilterEntity>
    fun onLoginOutNotify()

    /**
     * G设备加载基本的配置信息
     * @param deviceId 设备id
     * @param listener 接口回调
     */
    fun loadDeviceSettings(deviceId: String, listener: IGwRespMsgDataListener<ContactConfig>?)
}
