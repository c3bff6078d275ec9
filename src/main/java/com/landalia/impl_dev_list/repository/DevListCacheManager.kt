/*
 * Holds a process-wide, in-memory cache of the user's devices keyed by contact id, together with
 * per-device settings, status, VAS and AI data. loadAllDevFromDB fills the device map from the
 * contact database. The update methods then patch the cached Contact objects in place, either on
 * the caller's thread or in coroutines launched on the IO dispatcher. List changes go through
 * notifyDataChange, which debounces them into a single onDataChange call on the main thread.
 * onCleared empties every cache and cancels a pending notification, but keeps the listeners and
 * the registered update callbacks.
 */
package com.landalia.impl_dev_list.repository

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.entity.LocalNetDevInfo
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_dev_list.entity.GDevStatusEntity
import com.landalia.api_dev_list.listener.IDevInfoUpdateCallback
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.serializable_utils.SerializableUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.contact.ContactDB
import com.landalia.g_saas.entity.ContactConfig
import com.landalia.g_saas.entity.GDeviceSettingInfo
import com.landalia.impl_dev_list.utils.DevicesQueryMgr
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.cydara.entity.DeviceSync
import com.cydara.entity.SupportAIResult
import com.cydara.entity.SupportVasResult
import com.prinodex.component_modules.api_plugin.IPluginApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object DevListCacheManager {
    private const val TAG = "DevListCacheManager"

    /**
     * The live device cache, keyed by contactId. Readers get the stored Contact instances unless
     * they ask obtainDevLists for deep copies, so any change a caller makes to a returned Contact
     * also changes the cache.
     */
    val mDevListMap = ConcurrentHashMap<String, Contact>()
    /**
     * The last settings payload serialized by onUpdateGDevSettings for each device id. It is
     * compared with the next payload so that identical settings are skipped.
     */
    private val gNordaRelInfoJsonStr = ConcurrentHashMap<String, String>()
    /**
     * The ContactConfig built for each device id from its latest settings payload. The same object
     * is also set on the cached Contact.
     */
    internal val gDevSettingsInfo = ConcurrentHashMap<String, ContactConfig>()

    internal var mSupportVasRetJsonStr: String? = null
    internal var mSupportAIRetJsonStr: String? = null
    internal var mGDevStatusJsonStr: String? = null
    /**
     * The status list read by setGDevStatusInfo. onUpdateDevDefenceState edits its entries in
     * place, so a new defence state reaches a Contact only the next time setGDevStatusInfo runs
     * for it.
     */
    internal var mGDevStatusInfo: List<GDevStatusEntity.MsgData.DevInfo>? = null
    internal val mSupportVasMap = ConcurrentHashMap<String, SupportVasResult.DataBean>()
    /**
     * Copy-on-write, so the list can be iterated while callbacks are added or removed.
     */
    internal val curDevUpdateCallbackList = CopyOnWriteArrayList<IDevInfoUpdateCallback>()

    var mOnlineCustomerListener: IDevListApi.OnCustomerWindowMsgListener? = null
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set mOnlineCustomerListener:${value}")
        }

    internal val mSupportAIInfoMap = ConcurrentHashMap<String, SupportAIResult.DataBean>()
    /**
     * Ids from the latest onUpdateLocalNetDevInfo call. It is a plain ArrayList that
     * getLocalNetDev hands out directly.
     */
    private val mCacheLocalDevList = ArrayList<String>()

    var mChangeListener: DevListRepository.IDevListDataChangeListener? = null
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set mChangeListener:${value}")
        }

    private const val VALID_NOTIFY_DATA_CHANGE_MIN_INTERVAL = 200.toLong()
    private val mMainHandle: Handler = Handler(Looper.getMainLooper())
    /**
     * Reads mChangeListener when it runs, not when it is posted. A listener swapped in during the
     * delay therefore gets the call, and one cleared to null gets nothing.
     */
    private val notifyChangeTask = Runnable {
        mChangeListener?.onDataChange()
    }

    /**
     * 合并短时间内的多次数据变化通知，延迟后只通知一次
     */
    internal fun notifyDataChange() {
        // Drops every pending message on this handler, including an earlier notifyChangeTask, so
        // only the last call in a burst fires. Example: calls at 0, 50 and 100 ms lead to one
        // onDataChange at about 300 ms.
        mMainHandle.removeCallbacksAndMessages(null)
        // With no listener set, the pending task is still removed, but nothing new is queued.
        if (mChangeListener != null) {
            mMainHandle.postDelayed(notifyChangeTask, VALID_NOTIFY_DATA_CHANGE_MIN_INTERVAL)
        }
    }

    /**
     * Copies the stored ContactConfig for this id onto the contact, or null if none is stored.
     */
    private fun setDevSettings(devInfo: Contact) {
        gDevSettingsInfo?.let {
            devInfo.contactConfig = it[devInfo.contactId]
        }
    }

    /**
     * Finds the status entry with a matching devId and copies its fields onto the contact. It
     * returns true if any tracked field changed. A zero field in the status entry counts as
     * unknown and leaves the contact's value as it is. The defence, fish and scene mode calls do
     * not set the return flag.
     */
    internal fun setGDevStatusInfo(devInfo: Contact): Boolean {
        var isChanged = false

        mGDevStatusInfo?.forEach {
            if (devInfo.contactId == it.devId.toString()) {

                // The type is filled in only while the contact's own type is still 0. A known type
                // is never overwritten.
                if (devInfo.contactType == 0
                    && it.devType != 0
                    && devInfo.contactType != it.devType
                ) {
                    isChanged = true
                    devInfo.contactType = it.devType
                }
                if (it.devSubType != 0 && devInfo.subType != it.devSubType) {
                    devInfo.subType = it.devSubType
                    isChanged = true
                }
                if (it.p2pLibVersion != 0 && it.p2pLibVersion != devInfo.p2pLibVersion) {
                    devInfo.p2pLibVersion = it.p2pLibVersion
                    isChanged = true
                }
                // devConfig must hold at least three entries and devChangeableInfo at least one,
                // because the indexes are read directly.
                if (it.devConfig[0] != 0 && it.devConfig[0] != devInfo.configFunction) {
                    devInfo.configFunction = it.devConfig[0]
                    isChanged = true
                }

                // 0xFF in devDefenceState means no state is reported, so it is skipped here and
                // also below.
                if (it.defenceFlag != 0
                    && devInfo.isSmartHomeContatct()
                    && 0xFF != it.devDefenceState
                ) {
                    devInfo.setFishMode(it.devDefenceState, it.defenceFlag)
                }

                if (it.devConfig[2] != 0
                    && it.devConfig[2] != devInfo.configFunction2
                ) {
                    devInfo.configFunction2 = it.devConfig[2]
                    isChanged = true
                }

                if (it.devChangeableInfo[0] != 0
                    && it.devChangeableInfo[0] != devInfo.infos
                ) {
                    devInfo.infos = it.devChangeableInfo[0]
                    isChanged = true;
                }

                // The online state is always copied, so 0 (offline) also counts as a change.
                if (devInfo.onLineState != it.devStatus) {
                    isChanged = true
                    devInfo.onLineState = it.devStatus
                }
                // Bit 0 of devConfig[2] is taken even when that word is 0. Example: devConfig[2] =
                // 5 gives 1, and 4 gives 0, which clears the flag.
                val newSupportPermissionManage = 1 and it.devConfig[2]
                if (newSupportPermissionManage != devInfo.supportPermissionManage) {
                    isChanged = true
                    devInfo.supportPermissionManage = newSupportPermissionManage
                }
                val newStartPermissionManager = 1 and it.devUseAuthManage
                if (newStartPermissionManager != devInfo.startPermissionManage) {
                    isChanged = true
                    devInfo.startPermissionManage = newStartPermissionManager
                }
                // 版本号按字节打包，高字节在前
                if (0L != it.devVersion) {
                    val versionLow = it.devVersion.and(0xff)
                    val versionHigh = it.devVersion.ushr(8).and(0xff)
                    val ordinaryVersion = (it.devVersion.ushr(16).and(0xff))
                    val customerVersion = (it.devVersion.ushr(24).and(0xff))
                    val curSdkVersionStr = "$customerVersion.$ordinaryVersion.${versionHigh}.${versionLow}"
                    if (!TextUtils.equals(devInfo.cur_version, curSdkVersionStr)) {
                        isChanged = true
                        devInfo.cur_version = curSdkVersionStr
                    }
                }

                // Whether isSupportFunction2(1) is true decides whether the reported state goes to
                // the scene mode or to the defence state.
                if (0xFF != it.devDefenceState) {
                    if (devInfo.isSupportFunction2(1)) {
                        devInfo.setSceneMode(
                            it.devDefenceState,
                            it.defenceFlag
                        )
                    } else {
                        devInfo.setDefenceState(it.devDefenceState, it.defenceFlag)
                    }
                }
            }
        }
        return isChanged
    }

    internal fun setTDevStatusInfo(devInfo: Contact) {
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.let {
            val devReadOnly = it.getDevReadOnly(devInfo.contactId)
            // If the model API or the device's read-only data is missing, onLineState stays as it
            // is.
            devReadOnly?.online?.let { online ->
                val value = online.value
                // 在线状态 2 按在线(1)处理
                devInfo.onLineState = if (2 == value) 1 else value
            }
        }
    }

    fun updateCurrentDevInfo(deviceId: String, updateComplete: () -> Unit = {}) {
        DevicesQueryMgr.queryDeviceInfo(deviceId, UpdateCurrentDevInfoCallback(updateComplete))
    }

    fun updateVasInfo(deviceSync: DeviceSync, updateComplete: () -> Unit = {}) {
        RaltaraLogUtils.i(TAG, "updateVasInfo(deviceSync), deviceSync = $deviceSync")

        // Returns at once. The update and updateComplete run in a new MainScope coroutine on the
        // IO dispatcher.
        MainScope().launch(Dispatchers.IO) { vasInfoUpdate(deviceSync, updateComplete) }
    }

    /**
     * A callback is stored only once. A lifecycle observer is still added for the owner on every
     * call, even when the callback was already in the list.
     */
    fun addDevInfoUpdateCallback(callback: IDevInfoUpdateCallback, owner: LifecycleOwner?) {
        if (!curDevUpdateCallbackList.contains(callback)) {
            curDevUpdateCallbackList.add(callback)
        }
        owner?.lifecycle?.addObserver(devInfoUpdateCallbackObserver(callback))
    }

    /**
     * 删除联系人 -删除设备
     */
    fun deleteDev(devInfo: Contact) {
        // Removes the device from the device, settings and settings-JSON maps only. VAS and AI
        // entries for the id stay.
        mDevListMap.remove(devInfo.contactId)
        gDevSettingsInfo.remove(devInfo.contactId)
        gNordaRelInfoJsonStr.remove(devInfo.contactId)
        notifyDataChange()
    }

    fun gDevStatusInfo() = mGDevStatusInfo

    fun getDevInfoWithDevId(devId: String): Contact? {
        return mDevListMap[devId]
    }

    /**
     * Returns the shared Contact instances except IoT devices, after the plugin filter in
     * obtainDevLists. It returns an empty list rather than null when nothing matches.
     */
    fun getGDevlist(): MutableList<Contact> {
        val contactList =
            obtainDevLists(false)?.filter { it -> !IoTDeviceUtils.isIoTDevice(it.contactId) }

        val result = mutableListOf<Contact>()
        contactList?.let {
            result.addAll(it)
        }
        return result
    }

    fun getLocalNetDev(): List<String> {
        return mCacheLocalDevList
    }


    /**
     * Synchronized on this object, so two loads cannot run at the same time. Entries are added or
     * overwritten but never removed, so contacts already cached stay in the map.
     */
    @Synchronized
    fun loadAllDevFromDB() {
        try {
            val userId = GwCompoMediator.getInstance()
                .getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
            // With no logged-in user id, the cache is left untouched.
            if (TextUtils.isEmpty(userId)) {
                RaltaraLogUtils.i(TAG, "loadAllDevFromDB, userId is empty return")
                return
            }

            val sqlInfoList =
                ContactDB.findContactByActiveUser(AppEnv.APP, userId)

            sqlInfoList?.forEach { contact ->
                RaltaraLogUtils.i(TAG, "loadAllDevFromDB devInfo = $contact")
                mDevListMap[contact.contactId] = contact

                // Only IoT contacts get their online state from the model API while they are
                // loaded.
                if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                    setTDevStatusInfo(contact)
                }
            }
            RaltaraLogUtils.i(
                TAG,
                "loadAllDevFromDB load data from db, the size of dev list in db is ${sqlInfoList?.size ?: 0}"
            )

        } catch (exception: Exception) {
            // Contacts put into the map before the exception stay cached.
            RaltaraLogUtils.e(
                TAG,
                "loadAllDevFromDB, exception cause:${Log.getStackTraceString(exception.cause)} message:${exception.message}"
            )
        }
    }

    // 默认不用深拷贝
    fun obtainDevLists(
        isDeepCopy: Boolean = false
    ): List<Contact>? {
        // The order follows the ConcurrentHashMap iteration order, not the database order.
        val contactList = mutableListOf<Contact>()
        mDevListMap.entries.forEach {
            val sendData =
                if (isDeepCopy) {
                    // A deep copy means that changes to the result do not reach the cache.
                    SerializableUtils.deepCopyObject(
                        it.value,
                        4096
                    ) as Contact
                } else {
                    it.value
                }

            // With no plugin API, or inside the Prinodex app, every device is returned; otherwise
            // only devices isPrinodexDevice accepts.
            if (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                    .run { this == null || this.isPrinodexApp }
            ) {
                contactList.add(sendData)
                return@forEach
            }
            // The plugin API is looked up again for each entry, in both checks.
            if (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                    .run { this == null || this.isPrinodexDevice(sendData.contactId) }
            ) {
                contactList.add(sendData)
                return@forEach
            }
        }
        // An empty result comes back as null, so callers must handle null as no devices.
        return if (contactList.isEmpty()) {
            null
        } else {
            contactList
        }
    }

    /**
     * 刷新通讯录当前缓存设备列表的 local dev 值
     */
    fun onClearLocalNetInfo() {
        RaltaraLogUtils.i(TAG, "onClearLocalNetInfo")

        // Clears the address on every cached contact but leaves mCacheLocalDevList as it is. No
        // change notification is sent.
        mDevListMap.values.forEach {
            it.ipadressAddress = null
        }
    }

    fun onCleared() {
        RaltaraLogUtils.i(TAG, "onCleared")
        mDevListMap.clear()
        gNordaRelInfoJsonStr.clear()
        gDevSettingsInfo.clear()

        mSupportVasMap.clear()
        mSupportAIInfoMap.clear()

        mCacheLocalDevList.clear()

        mGDevStatusInfo = null

        mGDevStatusJsonStr = null
        mSupportAIRetJsonStr = null
        mSupportVasRetJsonStr = null
        // Cancels a pending debounced notification so the listener is not told about data that has
        // just been cleared.
        mMainHandle.removeCallbacksAndMessages(null)
    }

    fun onDevMcuVersionUpdate(deviceId: String, mcuVersion: String) {
        MainScope().launch(Dispatchers.IO) { devMcuVersionUpdate(deviceId, mcuVersion) }
    }

    fun onDevPermissionUpdate(deviceId: String, devPermission: Long) {
        MainScope().launch(Dispatchers.IO) {
            devPermissionUpdate(deviceId, devPermission)
        }
    }

    fun onDevStartPermissionManagerUpdate(deviceId: String) {
        MainScope().launch(Dispatchers.IO) {
            devStartPermissionManagerUpdate(deviceId)
        }
    }

    fun onDevVersionUpdate(
        deviceId: String,
        devVersionInfo: String,
        reviseTime: String? = null
    ) {
        MainScope().launch(Dispatchers.IO) { devVersionUpdate(deviceId, devVersionInfo, reviseTime) }
    }

    fun <T : Any> onRefreshContactProperty(
        devId: String,
        propertyName: String,
        propertyValue: T,
        refreshComplete: ((Boolean) -> Unit)?,
    ) {
        RaltaraLogUtils.i(
            TAG,
            "onUpdateDevUploadCloudState(devId = $devId, propertyName = $propertyName, propertyValue = $propertyValue)"
        )
        // Only an empty property name is rejected. The failure callback is then run on the main
        // dispatcher, not on the caller's thread.
        if (propertyName.isEmpty()) {
            RaltaraLogUtils.e(TAG, "onUpdateDevUploadCloudState error, propertyName or propertyValue is null")
            MainScope().launch(Dispatchers.Main) {
                refreshContactPropertyFailed(refreshComplete)
            }
            return
        }

        MainScope().launch(Dispatchers.IO) {
            refreshContactProperty(this, devId, propertyName, propertyValue, refreshComplete)
        }
    }

    /**
     * Changes the cached contactConfig in place. It does nothing if the device or its config is
     * missing, or if the value is the same. No change notification is sent.
     */
    fun onRefreshUploadImageCloud(devId: String, uploadImageCloud: Int) {
        var curCache = mDevListMap[devId]
        if (null == curCache) {
            RaltaraLogUtils.e(
                TAG,
                "onUpdateDevUploadImageCloudState failure: cache dev contact is null"
            )
            return
        }

        val contactConfig = curCache.contactConfig
        if (contactConfig == null) {
            RaltaraLogUtils.e(
                TAG,
                "onUpdateDevUploadImageCloudState failed: contactConfig is null"
            )
            return
        }

        if (contactConfig.uploadImageCloud != uploadImageCloud) {
            contactConfig.uploadImageCloud = uploadImageCloud
        } else {
            RaltaraLogUtils.i(
                TAG,
                "onUpdateDevUploadImageCloudState failed: uploadImageCloud are equal"
            )
        }
    }


    fun onUpdateAIInfo(supportRet: SupportAIResult) {
        RaltaraLogUtils.i(TAG, "onUpdateAIInfo")

        MainScope().launch(Dispatchers.IO) { updateAiInfo(supportRet) }
    }

    fun onUpdateDevDefenceState(devId: String, defenceState: Int) {
        RaltaraLogUtils.i(TAG, "onUpdateDevDefenceState")

        mGDevStatusInfo?.let { statusInfoList ->
            statusInfoList.forEach {
                if ((devId == it.devId.toString())) {
                    // 0xFF is ignored here, matching how setGDevStatusInfo treats it.
                    if (0xFF != defenceState) {
                        it.devDefenceState = defenceState
                    }
                }
            }
        } ?: kotlin.run {
            RaltaraLogUtils.e(TAG, "onUpdateDevDefenceState failure:cache dev info is null")
        }
    }

    fun onUpdateGDevSettings(devId: String, msgData: List<GDeviceSettingInfo>) {
        if (msgData.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "onUpdateGDevSettings failure:input setting data is invalid")
            return
        }

        try {
            val valueString = GsonKit.entityToJsonStr(msgData)
            // Identical settings are skipped even if the device was not cached when they were
            // first stored. The JSON is saved before the device lookup.
            if (valueString == gNordaRelInfoJsonStr[devId]) {
                RaltaraLogUtils.i(TAG, "dev setting data not change")
                return
            }
            gNordaRelInfoJsonStr[devId] = valueString

            val curDev = mDevListMap[devId]
            if (null != curDev) {
                // The settings are split into parallel arrays. Example: entries (subCmd 3, value
                // 1) and (subCmd 7, value 0) give [3, 7] and [1, 0], with a count of 2.
                val subCmds = IntArray(msgData.size)
                val values = IntArray(msgData.size)
                for (i in 0 until msgData.size) {
                    subCmds[i] = msgData[i].subCmd
                    values[i] = msgData[i].value.toInt()
                }
                val contactConfig = ContactConfig(msgData.size, subCmds, values)
                curDev.contactConfig = contactConfig
                gDevSettingsInfo[devId] = contactConfig
                // When the flag is off, the IFListApi component is required: a missing component
                // throws, and the catch below logs it.
                if (!IFListApi.DEPRECATED_FLIST) {
                    GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!
                        .getFListInstance().updateNoOperateDB(curDev)
                }
                notifyDataChange()
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "loadGSetting onSuccess exception:${e.message}")
        }
    }

    fun onUpdateLocalNetDevInfo(localDevs: MutableList<LocalNetDevInfo>) {
        // Replaces the list rather than adding to it. Ids without a cached contact are still
        // recorded.
        mCacheLocalDevList.clear()
        localDevs.forEach {
            mCacheLocalDevList.add(it.devId)
            mDevListMap[it.devId]?.let { dev ->
                RaltaraLogUtils.d(
                    TAG,
                    "onUpdateLocalNetDevInfo cache dev ip:devName:${it.devId}, ${it.devLocalNetIp}"
                )
                // Only devices in this call get an address. Devices missing from the new list keep
                // their old address until onClearLocalNetInfo runs.
                dev.ipadressAddress = NetAddressUtils.intToInetAddress(it.devLocalNetIp)
            }
        }

    }

    fun onUpdateVasInfo(supportRet: SupportVasResult) {
        RaltaraLogUtils.i(TAG, "onUpdateVasInfo")

        // Any nonzero result code is rejected before the IO work starts.
        if (supportRet.code != 0) {
            RaltaraLogUtils.e(TAG, "onUpdateVasInfo failure:invalid input data")
            return
        }

        MainScope().launch(Dispatchers.IO) { updateSupportVasInfo(supportRet) }
    }

    fun refreshContactUpVersion(devId: String, upVersion: String) {
        RaltaraLogUtils.i(
            TAG,
            "refreshContactUpVersion devId:$devId, upVersion:$upVersion"
        )
        // Sets up_version on the cached contact only. It does nothing for an unknown id and sends
        // no notification.
        mDevListMap[devId]?.let {
            it.up_version = upVersion
        }
    }

    fun removeDevInfoUpdateCallback(callback: IDevInfoUpdateCallback): Boolean {
        return curDevUpdateCallbackList.remove(callback)
    }

    fun updateGDevStatusInfo(gDevStatusInfo: String) {
        RaltaraLogUtils.i(TAG, "updateGDevStatusInfo")

        MainScope().launch(Dispatchers.IO) { gDevStatusInfoUpdate(gDevStatusInfo) }
    }

    fun updateOrAddDevInfo(newDevInfo: Contact) {
        MainScope().launch(Dispatchers.IO) { orAddDevInfoUpdate(newDevInfo) }
    }

    fun updateTDevStatusInfo(devId: String, onlineStatus: Int, offlineTime: Long) {
        RaltaraLogUtils.i(
            TAG,
            "updateTDevStatusInfo devId:$devId, onlineStatus:$onlineStatus, offlineTime:$offlineTime"
        )

        // Maps status 2 to online (1) before dispatching, the same way setTDevStatusInfo does.
        val realOnlineStatus =
            if (onlineStatus == 2) {
                1
            } else {
                onlineStatus
            }

        MainScope().launch(Dispatchers.IO) {
            tDevStatusInfoUpdate(devId, realOnlineStatus, offlineTime)
        }
    }
}
