/*
 * Exposes the device-list component API as a thin facade. Most calls go straight to
 * DevListRepository, DevListCacheManager, DevAIBoxKits, EventTypeUtils or DevListSPUtils.
 * Screen-related calls are forwarded to an optional IDevListApiImplWithVM installed through
 * setApiImplWithVM, and those calls do nothing while it is unset. refreshContactProperty and
 * setDevicePowerOn choose between that VM path and a direct path at call time. setDevicePowerOn
 * turns a callback-based camera action into a suspending Boolean result through a one-slot
 * Channel.
 */
package com.landalia.impl_dev_list.impl

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevListVM
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_dev_list.entity.EventFilterEntity
import com.landalia.api_dev_list.entity.SmartDefenceMsgResp
import com.landalia.api_dev_list.listener.DeleteDeviceCallback
import com.landalia.api_dev_list.listener.IDevInfoUpdateCallback
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.g_saas.entity.ContactConfig
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.impl_dev_list.kits.DeleteDeviceKits
import com.landalia.impl_dev_list.kits.DevAIBoxKits
import com.landalia.impl_dev_list.mmkv.DevListSPUtils
import com.landalia.impl_dev_list.protocol.IDevListApiImplWithVM
import com.landalia.impl_dev_list.repository.DevListCacheManager
import com.landalia.impl_dev_list.repository.DevListRepository
import com.landalia.impl_dev_list.ui.fragment.DevListFragment
import com.landalia.impl_dev_list.utils.DevicesQueryMgr
import com.landalia.impl_dev_list.utils.EventTypeUtils
import com.landalia.impl_dev_list.vm.DevListVM
import com.landalia.lib_base_architecture.view.PlaceHolderFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.t_saas.bean.DevFunCode
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils
import com.cydara.entity.DeviceSync
import com.prinodex.component_modules.api_plugin.IPluginApi
import kotlinx.coroutines.channels.Channel

class DevListImpl : IDevListApi {

    /**
     * VM-backed implementation that receives the forwarded calls; it starts null, and every use
     * goes through ?. so a call made before it is set is silently dropped rather than failing.
     */
    private var mApiImplWithVM: IDevListApiImplWithVM? = null

    /**
     * Passing null detaches the current implementation, after which forwarded calls stop reaching
     * anything until a new one is set.
     */
    fun setApiImplWithVM(apiImplWithVM: IDevListApiImplWithVM?) {
        mApiImplWithVM = apiImplWithVM
    }

    /**
     * Uses the same repository call as obtainDevListForJava, which calls it without suspending, so
     * the suspend modifier here adds no coroutine work of its own.
     */
    override suspend fun obtainDevList(): List<Contact> {
        return DevListRepository.obtainDevList()
    }

    override fun obtainFragment(
        url: String,
        onHaveNewMsgListener: IDevListApi.OnHaveNewMsgListener
    ): Fragment {
        // Only the exact string "gw_dev_list_fragment" yields the real list fragment, and only
        // that branch receives the listener; any other url, including an empty one, gets a
        // PlaceHolderFragment, so callers always get a non-null Fragment.
        return if (url == "gw_dev_list_fragment") {
            DevListFragment.newInstance(onHaveNewMsgListener)
        } else {
            PlaceHolderFragment()
        }
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    /**
     * Same lookup as obtainDevInfoWithDevId below, offered in suspend form; both return whatever
     * nullable Contact the repository finds for the id.
     */
    override suspend fun getDevInfoWithDevId(devId: String): Contact? {
        return DevListRepository.obtainDevByDevId(devId)
    }

    override fun obtainDevInfoWithDevId(devId: String): Contact? {
        return DevListRepository.obtainDevByDevId(devId)
    }

    override fun onBackground() {
        mApiImplWithVM?.onBackground()
    }

    override fun syncDevFromServer() {
        mApiImplWithVM?.onRefreshDevFromServer()
    }

    override fun receiveSmartGuardMsg(guardMsg: SmartDefenceMsgResp) {
        mApiImplWithVM?.receiveSmartGuardMsg(guardMsg)
    }

    override fun onKeyBackClick() {
        mApiImplWithVM?.onKeyBackClick()
    }

    override fun loadDeviceSettings(
        deviceId: String,
        listener: IGwRespMsgDataListener<ContactConfig>?
    ) {
        DevListRepository.loadGSetting(deviceId, listener)
    }

    override fun refreshContactUpVersion(contact: Contact) {
        mApiImplWithVM?.refreshContactUpVersion(contact)
    }

    override fun refreshDevDefenceState(contact: Contact) {
        mApiImplWithVM?.refreshDevDefenceState(contact)
    }

    override fun getAiCustomServerUrl(): String? {
        return DevListRepository.aiCustomServerUrl
    }

    override fun getCurCustomerMsgCount(): Int {
        return DevListRepository.getOnlineCustomerServiceMsgCount()
    }

    override fun updateCurCustomerMsgCount(count: Int) {
        return DevListRepository.cacheOnlineCustomerServiceMsgCount(count)
    }

    override fun getAllowShowCustomerMsg(): Boolean {
        return DevListRepository.isAllowShowCustomerMsg()
    }

    /**
     * Writes the flag through the repository's Boolean-argument overload of
     * isAllowShowCustomerMsg, the counterpart of the no-argument read used by
     * getAllowShowCustomerMsg.
     */
    override fun setAllowShowCustomerMsg(isShow: Boolean) {
        DevListRepository.isAllowShowCustomerMsg(isShow)
    }

    override fun getDeviceName(deviceID: String): String {
        return DevListRepository.getDeviceName(deviceID)
    }

    override fun updateDeviceName(deviceId: String, name: String) {
        // The property key comes from Contact::contactName.name, so it follows a rename of that
        // field, unlike the literal "linkType" key used by updateLinkType; no completion callback
        // is passed.
        DevListCacheManager.onRefreshContactProperty(deviceId, Contact::contactName.name, name, null)
    }

    override fun updateDeviceOnlineStatus(
        devId: String,
        onlineStatus: Int,
        offlineTime: Long,
        isForce: Boolean
    ) {
        // While the FList is not deprecated, the FList component must be registered: the !! throws
        // NullPointerException if the mediator returns none. The repository is updated in either
        // case.
        if (!IFListApi.DEPRECATED_FLIST) {
            GwCompoMediator.getInstance()
                .getCompoApi(IFListApi::class.java)!!
                .fListInstance.refreshOnlineType(devId, onlineStatus)
        }
        DevListRepository.onTDevStatusInfo(devId, onlineStatus, offlineTime)
    }

    override fun updateDevVersion(deviceId: String, devVersionInfo: String) {
        DevListRepository.updateDevVersion(deviceId, devVersionInfo)
    }

    override fun updateLinkType(deviceId: String, linkType: Int) {
        // The literal key must match the Contact property name expected by the cache manager; no
        // completion callback is passed.
        DevListCacheManager.onRefreshContactProperty(deviceId, "linkType", linkType, null)
    }

    /**
     * Only the byte at index 3 is forwarded, so msgData must hold at least four bytes; the call is
     * dropped while no VM implementation is set.
     */
    override fun updateDeviceModeState(deviceId: String, msgData: ByteArray) {
        mApiImplWithVM?.updateDevProfileModeState(deviceId, msgData[3])
    }

    override fun deviceConfigRefresh(deviceId: String, loadDevInfo: Boolean) {
        DevListRepository.configSuccessRefresh(deviceId, loadDevInfo)
    }

    override fun updateCurDevInfo(deviceId: String, updateComplete: () -> Unit) {
        DevListCacheManager.updateCurrentDevInfo(deviceId, updateComplete)
    }

    override fun <T : Any> refreshContactProperty(
        devId: String,
        propertyName: String,
        propertyValue: T,
        refreshComplete: ((Boolean) -> Unit)?
    ) {
        // Outside the Prinodex app, the property is written straight through the repository and the
        // VM path is skipped. If no plugin API is registered, or it is the Prinodex app, the update
        // goes to the VM implementation and is dropped while none is set.
        GwCompoMediator.getInstance()
            .getCompoApi(IPluginApi::class.java)?.let {
                if (!it.isPrinodexApp) {
                    DevListRepository.updateContactProperty(devId, propertyName, propertyValue, refreshComplete)
                    return
                }
            }
        mApiImplWithVM?.refreshContactProperty(devId, propertyName, propertyValue, refreshComplete)
    }

    override fun refreshDevPermission(devId: String, permission: Long) {
        mApiImplWithVM?.refreshDevPermission(devId, permission)
    }

    override fun registerCustomerMsgCountListener(listener: IDevListApi.OnCustomerWindowMsgListener) {
        DevListRepository.registerCustomerMessageCountListener(listener)
    }

    override fun unregisterCustomerMsgCountListener() {
        DevListRepository.unRegisterCustomerMessageCountListener()
    }

    override fun set4GChargeUrl(purchaseUrl: String) {
        DevListSPUtils.instance.set4GChargeUrl(purchaseUrl)
    }

    override fun get4GChargeUrl(): String {
        return DevListSPUtils.instance.get4GChargeUrl()
    }

    override fun intoCloudStorage(fromPage: String, contact: Contact, promotionName: String?) {
        mApiImplWithVM?.intoCloudStorage(fromPage, contact, promotionName)
    }

    override fun queryDevCloudStatus(deviceId: String, listener: SubscriberCallback<Any?>) {
        DevicesQueryMgr.getDeviceCloudStatus(deviceId, listener)
    }

    override fun refreshUploadImageCloud(devId: String, uploadImageCloud: Int) {
        mApiImplWithVM?.refreshUploadImageCloud(devId, uploadImageCloud)
    }

    /**
     * Looks the device up in the repository and reads the WIFI_4G bit of its devFunCode; a set bit
     * gives getBitValue 1 and so true, while an unknown device id or a cleared bit gives false.
     */
    override fun verifyIsWifi4GDevice(devId: String): Boolean {
        obtainDevInfoWithDevId(devId)?.let {
            return 1 == BitUtils.getBitValue(it.devFunCode, DevFunCode.FunCode.WIFI_4G.bit)
        }
        return false
    }

    override fun addDevInfoUpdateCallback(
        callback: IDevInfoUpdateCallback,
        owner: LifecycleOwner?
    ) {
        DevListCacheManager.addDevInfoUpdateCallback(callback, owner)
    }

    override fun removeDevInfoUpdateCallback(callback: IDevInfoUpdateCallback): Boolean {
        return DevListCacheManager.removeDevInfoUpdateCallback(callback)
    }

    /**
     * Applies each DeviceSync to the cache one at a time in list order; an empty list changes
     * nothing.
     */
    override fun flashDeviceCache(devices: List<DeviceSync>) {
        for (item in devices) {
            DevListCacheManager.updateVasInfo(item)
        }
    }

    override fun obtainDevListForJava(): List<Contact> {
        return DevListRepository.obtainDevList()
    }

    /**
     * Builds a fresh DevListVM on every call, so separate callers never share one instance.
     */
    override fun getDevListVM(): IDevListVM {
        return DevListVM()
    }

    override fun getDevSupportEventType(deviceId: String): Map<Int, EventFilterEntity> {
        return EventTypeUtils.getSupportEventTypeByDeviceId(deviceId)
    }

    /**
     * toMutableList always copies, so callers can edit the returned list without touching the
     * repository's own collection.
     */
    override fun getLocalNetDev(): MutableList<String> {
        return DevListRepository.getLocalNetDev().toMutableList()
    }

    override fun getCurDevOfflineText(deviceId: String): List<String> {
        return DevListRepository.getOfflineText(deviceId)
    }

    /**
     * Logout clears the repository's state through onCleared.
     */
    override fun onLoginOutNotify() {
        DevListRepository.onCleared()
    }

    /**
     * This and the support, unLock and enable wrappers that follow all pass the device id straight
     * to DevAIBoxKits and return its answer unchanged.
     */
    override fun supportAIBoxFunc(deviceId: String): Boolean {
        return DevAIBoxKits.supportAIBoxFunc(deviceId)
    }

    override fun unLockAIBoxHumanDetect(deviceId: String): Boolean {
        return DevAIBoxKits.unLockAIBoxHumanDetect(deviceId)
    }

    override fun unLockAIBoxCarDetect(deviceId: String): Boolean {
        return DevAIBoxKits.unLockAIBoxCarDetect(deviceId)
    }

    override fun unLockAIBoxPetDetect(deviceId: String): Boolean {
        return DevAIBoxKits.unLockAIBoxPetDetect(deviceId)
    }

    override fun unLockAIBoxGestureDetect(deviceId: String): Boolean {
        return DevAIBoxKits.unLockAIBoxGestureDetect(deviceId)
    }

    override fun unLockAIBoxFireDetect(deviceId: String): Boolean {
        return DevAIBoxKits.unLockAIBoxFireDetect(deviceId)
    }

    override fun unLockAIBoxCryDetect(deviceId: String): Boolean {
        return DevAIBoxKits.unLockAIBoxCryDetect(deviceId)
    }

    override fun supportAIBoxRegion(deviceId: String): Boolean {
        return DevAIBoxKits.supportAIBoxRegion(deviceId)
    }

    override fun supportAIBoxHumanDetect(deviceId: String): Boolean {
        return DevAIBoxKits.supportAIBoxHumanDetect(deviceId)
    }

    override fun supportAIBoxCarDetect(deviceId: String): Boolean {
        return DevAIBoxKits.supportAIBoxCarDetect(deviceId)
    }

    override fun supportAIBoxPetDetect(deviceId: String): Boolean {
        return DevAIBoxKits.supportAIBoxPetDetect(deviceId)
    }

    override fun supportAIBoxGestureDetect(deviceId: String): Boolean {
        return DevAIBoxKits.supportAIBoxGestureDetect(deviceId)
    }

    override fun supportAIBoxFireDetect(deviceId: String): Boolean {
        return DevAIBoxKits.supportAIBoxFireDetect(deviceId)
    }

    override fun supportAIBoxCryDetect(deviceId: String): Boolean {
        return DevAIBoxKits.supportAIBoxCryDetect(deviceId)
    }

    override fun enableAIBoxHumanDetect(deviceId: String): Boolean {
        return DevAIBoxKits.enableAIBoxHumanDetect(deviceId)
    }

    override fun enableAIBoxCarDetect(deviceId: String): Boolean {
        return DevAIBoxKits.enableAIBoxCarDetect(deviceId)
    }

    override fun enableAIBoxPetDetect(deviceId: String): Boolean {
        return DevAIBoxKits.enableAIBoxPetDetect(deviceId)
    }

    override fun enableAIBoxGestureDetect(deviceId: String): Boolean {
        return DevAIBoxKits.enableAIBoxGestureDetect(deviceId)
    }

    override fun enableAIBoxFireDetect(deviceId: String): Boolean {
        return DevAIBoxKits.enableAIBoxFireDetect(deviceId)
    }

    override fun enableAIBoxCryDetect(deviceId: String): Boolean {
        return DevAIBoxKits.enableAIBoxCryDetect(deviceId)
    }

    override fun serverEventTypeToLocalTypes(
        deviceId: String,
        saasCloud: Boolean,
        serverTypes: List<String>
    ): List<Int> {
        return EventTypeUtils.serverEventTypeToLocal(deviceId, saasCloud, serverTypes)
    }

    override fun deleteDev(contact: Contact) {
        DevListRepository.deleteDev(contact)
    }

    /**
     * An id with no cached contact reports onDeviceNotExist and never reaches DeleteDeviceKits;
     * otherwise the callback is handed over and DeleteDeviceKits reports the outcome.
     */
    override fun deleteDevice(deviceId: String, deleteDeviceCallback: DeleteDeviceCallback) {
        val contact = DevListRepository.obtainDevByDevId(deviceId)
        if (contact != null) {
            DeleteDeviceKits.deleteDevice(contact, deleteDeviceCallback)
            return
        }
        deleteDeviceCallback.onDeviceNotExist()
    }

    override suspend fun setDevicePowerOn(deviceId: String, isPowerOn: Boolean): Boolean {
        // Capacity 1 lets the first trySend succeed without suspending, even from a callback on
        // another thread, while receive at the end waits for that value.
        val channel = Channel<Boolean>(1)
        // With a VM implementation set, the result is true as soon as the request is passed on; it
        // does not wait for the device to respond.
        mApiImplWithVM?.let {
            it.setDevicePowerOn(deviceId, isPowerOn)
            channel.trySend(true)
        } ?: run {
            // Without a VM implementation, the device's model info decides the outcome. If
            // IDevModelInfoApi is not registered, or getDevModelInfo returns null, this let yields
            // null and the elvis below sends false.
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.let { api ->
                val info = api.getDevModelInfo(deviceId)
                info?.let {
                    // A model whose cameraOn action is unsupported sends false and skips the
                    // device action; return@let leaves only the inner let, so no second value is
                    // sent.
                    if (!it.action.cameraOn.support()) {
                        RaltaraLogUtils.e(TAG, "Device model does not support camera on/off")
                        channel.trySend(false)
                        return@let
                    }

                    IotDeviceActionUtils.getInstance()
                        .actionTurnOnOrOffCamera(
                            deviceId,
                            isPowerOn,
                            object : IotDeviceActionUtils.OnDeviceActionListener {
                                // The waiting caller is released with true before the cached
                                // action is updated. For example, isPowerOn false stores stVal 2
                                // on cameraOn, and refreshAction then saves the changed action for
                                // this device.
                                override fun onActionSuccess() {
                                    channel.trySend(true)
                                    val action = it.action
                                    action?.cameraOn?.stVal = if (isPowerOn) 1 else 2
                                    api.refreshAction(deviceId, action!!)
                                }

                                // Failure sends false; the error code and message are only logged,
                                // not returned.
                                override fun onActionFailed(code: Int, msg: String?) {
                                    channel.trySend(false)
                                    RaltaraLogUtils.e(
                                        TAG,
                                        "Failed to set device power on: $code, $msg"
                                    )
                                }

                            })
                }
            } ?: run {
                // Reached when the model-info API is missing or the device has no model info.
                channel.trySend(false)
            }
        }
        // Suspends the caller until one of the paths above sends a value, then returns that first
        // value.
        return channel.receive()
    }

    companion object {
        /**
         * Tag for the error logs written by setDevicePowerOn.
         */
        private const val TAG = "DevListImpl"
    }
}
