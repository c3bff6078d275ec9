/*
 * Keeps the device list for the signed-in account and links the local contact database, the shared
 * cache in DevListCacheManager, the HTTP server and the P2P video SDK. Reads go through the cache.
 * The cache is filled from the database whenever it is empty or lacks a requested id, and server
 * and SDK replies are written back into it through DevListCacheManager update calls. init must run
 * first so that database inserts, updates and deletes, and permission-start notices, reach the
 * cache; onCleared removes the database hook and resets search state and the once-only flags.
 * Flags such as hasCheckedSupportAI and mHasSetDevP2PVer stop the AI, value-added and P2P version
 * queries from repeating until they are reset.
 */
package com.landalia.impl_dev_list.repository

import app.http.HttpMethods
import app.http2.SubscriberCallback
import android.text.TextUtils
import android.util.Log
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.Gson
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_backstage_task.entity.LocalNetDevInfo
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_dev_list.entity.GDevStatusEntity
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.contact.ContactDB
import com.landalia.database_shared.olddb.contact.IDevDBChangeListener
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.g_saas.entity.ContactConfig
import com.landalia.g_saas.entity.GDeviceSettingInfo
import com.landalia.g_saas.entity.GVersionEntity
import com.landalia.g_saas.event.auth_manager.NotifyAuthManagerMsgManager
import com.landalia.g_saas.kits.GGetSettingInfoKits
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.impl_dev_list.adapter.DevListPagingSource
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.impl.IDevPayServerImpl
import com.landalia.impl_dev_list.impl.SyncDeviceTaskImpl
import com.landalia.impl_dev_list.kits.GDevInfoToFListKits
import com.landalia.impl_dev_list.listener.IGetDevFromServerListener
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgGetDevStatus
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.res_shared.R
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import com.cydara.entity.DeviceSync
import com.cydara.entity.HttpResult
import com.cydara.entity.SupportAIResult
import com.cydara.entity.SupportVasResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import java.util.Locale

/**
 * @Description: 数据仓库
 */
object DevListRepository {
    /**
     * Event key on LiveEventBus. loadDevsForUIShow posts true on it when the cached list holds
     * five or more devices, and false otherwise.
     */
    const val SEARCH_STATUS_EVENT = "search_status_event"
    private const val TAG = "DevListRepository"

    /**
     * Page size handed to PagingConfig in getDevListData, so each page loads up to 300 items.
     */
    private const val PAGE_SIZE = 300

    /**
     * Search text applied by loadDevsForUIShow while isSearch is true. A null value with isSearch
     * true lists every device without filtering. onClearSearchStatus and onCleared reset both.
     */
    var keyName: String? = null
    var isSearch = false

    /**
     * Becomes true only when the AI query returned non-empty data and every online G device
     * reported a version. configSuccessRefresh and onCleared set it back to false so that
     * queryDevSupportAI sends its request again.
     */
    var hasCheckedSupportAI = false
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set hasCheckedSupportAI:$value")
        }

    /**
     * Plays the same role as hasCheckedSupportAI for queryDevVasSupport, and it also drops back to
     * false when that request fails.
     */
    private var hasCheckedSupportVas: Boolean = false

    /**
     * Set once setGDevP2PVersion has handed the id and version arrays to the SDK. Later calls
     * return at once until onCleared resets it.
     */
    private var mHasSetDevP2PVer: Boolean = false

    //缓存当前在线客服消息数量
    private var mOnlineCustomerServiceMsgCount = 0
    /**
     * Recounted from zero on every loadDevsForUIShow pass, adding one for each device that
     * INoticeMgrApi reports free after-sales info for.
     */
    var mFreeServiceAvailableDeviceCount: Int = 0

    //缓存是否展示客服消息的开关
    private var isShowCustomerServiceMsg = true

    var aiCustomServerUrl: String? = null
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set aiCustomServerUrl:$value")
        }

    /**
     * 缓存当前在线的客服消息数量
     */
    fun cacheOnlineCustomerServiceMsgCount(count: Int) {
        mOnlineCustomerServiceMsgCount = count
    }

    /**
     * Walks every cached non-IoT device where the current user is master and permission management
     * is supported (flag 1) but not started (flag not 1), and asks the server to open authority
     * management for it. Replies are only logged. The cache changes later, when
     * mStartPermissionSuccessListener receives the start notice for the active user. A null cached
     * list does nothing.
     */
    fun checkAndRequestGMasterStartPermissionManage() {
        RaltaraLogUtils.i(TAG, "checkAndRequestGMasterStartPermissionManage()")
        val contactList = DevListCacheManager.obtainDevLists()
        contactList?.forEach {
            if (!IoTDeviceUtils.isIoTDevice(it.contactId)
                && DevPermissionUtils.isMaster(it)
                && it.getSupportPermissionManage() == 1
                && it.getStartPermissionManage() != 1
            ) {
                RaltaraLogUtils.i(
                    TAG, "checkAndRequestGMasterStartPermissionManage(), " +
                            "openDeviceAuthorityManagement(deviceId = ${it.contactId}, ..)"
                )
                // The string contact id is converted with strToInt because this HTTP call takes a
                // numeric device id.
                HttpMethods.getInstance().openDeviceAuthorityManagement(strToInt(it.contactId),
                    object : SubscriberCallback<HttpResult?> {
                        override fun onStart() {
                        }

                        override fun onNext(t: HttpResult?) {
                            RaltaraLogUtils.i(
                                TAG, "checkAndRequestGMasterStartPermissionManage(), " +
                                        "openDeviceAuthorityManagement(deviceId = ${it.contactId}, ..), " +
                                        "onNext(..), HttpResult = $t"
                            )
                        }

                        override fun onError(error_code: String?, throwable: Throwable?) {
                            RaltaraLogUtils.i(
                                TAG, "checkAndRequestGMasterStartPermissionManage(), " +
                                        "openDeviceAuthorityManagement(deviceId = ${it.contactId}, ..), " +
                                        "onError(..), error_code = $error_code, throwable = $throwable"
                            )
                        }

                    })
            }
        }
    }

    /**
     * After a device is configured, re-syncs the whole device list from the server on an IO
     * coroutine. If loadDevInfo is true, it then refreshes details for deviceId; with false, only
     * the server sync runs. Nothing happens when no user id is stored.
     */
    fun configSuccessRefresh(deviceId: String, loadDevInfo: Boolean) {
        MainScope().launch(Dispatchers.IO) {
            val userId =
                GwCompoMediator.getInstance()
                    .getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
            if (TextUtils.isEmpty(userId)) return@launch
            val start_time = System.currentTimeMillis()
            RaltaraLogUtils.d(TAG, "configSuccessRefresh,deviceId:$deviceId,loadDevInfo:$loadDevInfo")
            SyncDeviceTaskImpl.build().with(AppEnv.APP).syncAllDevise(object : IGetDevFromServerListener {
                    override fun onSuccess(devices: List<DeviceSync>) {
                    }

                    override fun onCompleted() {
                        RaltaraLogUtils.i(TAG, "configSuccessRefresh onCompleted userId:$userId")
                        if (!loadDevInfo) {
                            RaltaraLogUtils.e(TAG, "configSuccessRefresh load net device list only")
                            return
                        }
                        // Resets both flags so that queryDevSupportAI and queryDevVasSupport,
                        // called below, send their requests for the new device set instead of
                        // returning early.
                        hasCheckedSupportAI = false
                        hasCheckedSupportVas = false
                        // IoT devices are read through the IDevIotReadApi component and skip every
                        // G-device step below: AI, value-added, version, setting and P2P status.
                        if (IoTDeviceUtils.isIoTDevice(deviceId)) {
                            GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
                                ?.readDevice(deviceId)
                            return
                        }
                        RaltaraLogUtils.i(TAG, "configSuccessRefresh load g Device info")
                        val devIdList = ArrayList<String>()
                        val devList = obtainDevList()
                        queryDevSupportAI()
                        queryDevVasSupport()
                        loadGVersionInfo(deviceId)
                        loadGSetting(deviceId, null)
                        // Status is requested for every non-IoT device in the list, not only for
                        // the configured one.
                        devList.forEach {
                            if (!IoTDeviceUtils.isIoTDevice(it.contactId)) {
                                devIdList.add(it.contactId)
                            }
                        }

                        val params = GwMsgGetDevStatus(devIdList.toTypedArray())
                        GwVideoSdk.gwMessageApi()
                            .getDevsStatusInfo(params, object : IGwResultListener<String> {
                                override fun onError(errorCode: Int, errorMsg: String?) {

                                }

                                override fun onNext(receiveData: String?): Boolean {
                                    // The raw reply goes to GDevInfoToFListKits first and is
                                    // parsed after that. The cached status is replaced only when
                                    // the first msgData entry has result 1, so an empty msgData or
                                    // any other result leaves it unchanged.
                                    receiveData?.let { GDevInfoToFListKits.saveDevInfoToFList(it) }
                                    val devStatusInfo = Gson()
                                        .fromJson(
                                            receiveData,
                                            GDevStatusEntity::class.java
                                        )
                                    if (devStatusInfo?.msgData != null &&
                                        devStatusInfo.msgData.isNotEmpty() &&
                                        1 == devStatusInfo.msgData[0].result
                                    ) {
                                        updateGDevStatus(devStatusInfo.msgData[0].devInfoList)
                                    }
                                    RaltaraLogUtils.i(TAG, "devStatusInfo:$devStatusInfo")
                                    return true
                                }

                                override fun onStart() {
                                    super.onStart()
                                }

                                override fun onComplete() {
                                    super.onComplete()
                                }

                            })
                    }

                    override fun onError(errorCode: String, throwable: Throwable?) {
                        RaltaraLogUtils.e(
                            TAG,
                            "configSuccessRefresh onError:$errorCode, ${throwable?.message}"
                        )
                    }

                    override fun onStart() {
                        //空接口不实现
                    }

                    override fun onConfirmArea() {
                    }

                    override fun onReceiveAIJumpUrl(aiJumpUrl: String) {
                    }

                    override fun onCustomerService(msgCount: Int) {
                    }

                })
        }
    }

    /**
     * Removes the device only from the FList group store, and only while FList is not deprecated;
     * the cached device list is left as it is. Removal from the cache happens in
     * mDBDataListener.onDeleteDev when the database row is deleted.
     */
    fun deleteDev(contact: Contact) {
        //如果移除，则从分组移除
        if (!IFListApi.DEPRECATED_FLIST) {
            val flistChnnel =
                GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!
                    .getFListInstance()
            flistChnnel.delete(contact, false)

        }
    }

    /**
     * Counts the entries of the cache map directly, without loading from the database, so it
     * returns 0 until something has filled the cache.
     */
    fun getCacheDevCount(): Int {
        return DevListCacheManager.mDevListMap.size
    }

    fun getCustomerMessageCountListener(): IDevListApi.OnCustomerWindowMsgListener? {
        RaltaraLogUtils.i(
            TAG,
            "getCustomerMessageCountListener listener is null:${(DevListCacheManager.mOnlineCustomerListener == null)}"
        )
        return DevListCacheManager.mOnlineCustomerListener
    }

    /**
     * Each time the pager needs a new source, it builds a DevListPagingSource around this
     * repository, so an invalidation creates a fresh source over the current cache.
     */
    fun getDevListData(): Flow<PagingData<DevListEntity>> = run {
        RaltaraLogUtils.d(TAG, "getDevListData")
        Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
            ),
            pagingSourceFactory = { DevListPagingSource(this) }
        ).flow
    }

    /**
     * Looks the name up in the database for the active user; when no row is found, the id itself
     * is returned.
     */
    fun getDeviceName(deviceID: String): String {
        val userId =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val tempContact =
            ContactDB.findContactByActiveUserAndContactId(userId, deviceID)
        return if (tempContact != null) tempContact.contactName!! else deviceID
    }


    fun getLocalNetDev(): List<String> {
        return DevListCacheManager.getLocalNetDev()
    }

    /**
     * Builds an ordered list of troubleshooting hints for an offline device from its battery
     * support, traffic support, IoT check, connection type and local network mode. Example: a
     * battery-powered non-IoT device with localNetMode 1 and no traffic support gets the three
     * battery hints, the Wi-Fi hint, the change-password hint, the low-temperature hint and the
     * reset hint, seven entries in all. The reset hint is always last.
     */
    fun getOfflineText(deviceId: String): List<String> {
        val modelInfoApi = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
        val isSupportBattery = modelInfoApi?.supportSavePower(deviceId) ?: false
        val connType = modelInfoApi?.getDevConnectType(deviceId)
        val isIoT = IoTDeviceUtils.isIoTDevice(deviceId)
        val userId =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val device =
            ContactDB.findContactByActiveUserAndContactId(userId, deviceId)
        val isGraphDev = IDevPayServerImpl().devSupportTraffic(deviceId)
        val offlineTips: MutableList<String> = arrayListOf()
        if (isSupportBattery) {
            offlineTips.add(AppEnv.APP.getString(R.string.check_battery_location_hint))
            offlineTips.add(AppEnv.APP.getString(R.string.check_battery_solar_hint))
            offlineTips.add(AppEnv.APP.getString(R.string.check_battery_reboot_hint))
        } else {
            offlineTips.add(AppEnv.APP.getString(R.string.offline_device_powered_on))
        }
        if (isGraphDev) {
            offlineTips.add(
                AppEnv.APP.getString(R.string.no_flow_hint_start) +
                        AppEnv.APP.getString(R.string.purchase_data_package)
            )
            offlineTips.add(AppEnv.APP.getString(R.string.check_4g_signal))
        }
        // IoT devices use the connection type from IDevModelInfoApi: 1 adds the wired hint, 2 adds
        // the Wi-Fi hint, and any other value or null adds neither. Non-IoT devices use the
        // database row instead and fall back to the wired hint when the row is missing or
        // localNetMode is not 1.
        if (isIoT) {
            //有线/无线
            if (connType != null && connType == 1) {
                offlineTips.add(AppEnv.APP.getString(R.string.check_wired_signal_hint))
            } else if (connType != null && connType == 2) {
                offlineTips.add(
                    AppEnv.APP.getString(R.string.offline_wifi_devices_hint)
                )
            }
        } else {
            if (device?.localNetMode == 1) {
                offlineTips.add(AppEnv.APP.getString(R.string.offline_wifi_devices_hint))
            } else {
                offlineTips.add(AppEnv.APP.getString(R.string.check_wired_signal_hint))
            }
        }

        // Devices with traffic support already received the data-package and 4G hints above, so
        // the Wi-Fi reconfigure hint is added only for the others.
        if (!isGraphDev) {
            offlineTips.add(
                GwStringUtils.formatStr(
                    AppEnv.APP.getString(R.string.prinodex_text_change_wifi_pwd_reconfig),
                    AppEnv.APP.getString(R.string.retry_connect_device)
                )
            )

        }
        if (isSupportBattery) {
            offlineTips.add(
                AppEnv.APP.getString(R.string.prinodex_tip_low_temperature)
            )
        }
        offlineTips.add(
            GwStringUtils.formatStr(
                AppEnv.APP.getString(R.string.offline_reset_devices_hint),
                AppEnv.APP.getString(R.string.retry_connect_device)
            )
        )
        return offlineTips

    }

    /**
     * 获取在线客服消息数量
     */
    fun getOnlineCustomerServiceMsgCount(): Int {
        return mOnlineCustomerServiceMsgCount
    }

    /**
     * The cache cannot follow database changes until this runs. The DB listener keeps
     * DevListCacheManager in step with inserts, updates and deletes, and the permission listener
     * marks devices whose permission management has started.
     */
    fun init() {
        RaltaraLogUtils.i(TAG, "init")
        ContactDB.setDBChangeListener(mDBDataListener)
        NotifyAuthManagerMsgManager.addStartPermissionSuccessListener(
            mStartPermissionSuccessListener
        )
    }

    fun isAllowShowCustomerMsg(): Boolean {
        return isShowCustomerServiceMsg
    }

    /**
     * True only for a known device whose contactFlag is 0; an unknown id gives false. The lookup
     * goes through obtainDevByDevId, so a missing id first reloads from the database.
     */
    fun isUnSetDevPw(contactId: String): Boolean {
        val contact = obtainDevByDevId(contactId)
        return contact != null && contact.contactFlag == 0
    }

    /**
     * 加载全量的G设备所有配置
     */
    fun loadAllGSetting() {
        // Runs on an IO coroutine and requests settings only for non-IoT devices with onLineState
        // 1; results reach the cache through loadGSetting. The completion handler logs the
        // exception message if the coroutine failed, and an empty suffix otherwise.
        MainScope().launch(Dispatchers.IO) {
            val devList = DevListCacheManager.obtainDevLists()
            devList?.forEach {
                if (!IoTDeviceUtils.isIoTDevice(it.contactId) && 1 == it.onLineState) {
                    loadGSetting(it.contactId, null)
                }
            }
        }.invokeOnCompletion {
            RaltaraLogUtils.i(TAG, "loadAllGSetting finish:${it?.let { "exception message:${it.message}" } ?: ""}")
        }
    }

    /**
     * 加载全量的GVersion
     */
    fun loadAllGVersionInfo() {
        // Works like loadAllGSetting, but fetches the firmware version for each online non-IoT
        // device through loadGVersionInfo.
        MainScope().launch(Dispatchers.IO) {
            val devList = DevListCacheManager.obtainDevLists()
            devList?.forEach {
                if (!IoTDeviceUtils.isIoTDevice(it.contactId) && 1 == it.onLineState) {
                    loadGVersionInfo(it.contactId)
                }
            }
        }.invokeOnCompletion {
            RaltaraLogUtils.i(TAG, "loadAllGVersionInfo finish:${it?.let { "exception message:${it.message}" } ?: ""}")

        }
    }

    /**
     * 加载设备类表显示的实体数据，进行搜索和排序
     */
    fun loadDevsForUIShow(): MutableList<DevListEntity> {
        // Builds the list shown in the UI. Every device becomes an entity of type 2, and one extra
        // entity of type 1, 3 or 4 is added depending on whether the list is empty and whether a
        // search is running.
        val uiList = mutableListOf<DevListEntity>()
        val fitSearchList = mutableListOf<DevListEntity>()
        val onlyIncludeList = mutableListOf<DevListEntity>()

        // 对devList 进行遍历，转为UI的数据类型DevListEntity
        if (DevListCacheManager.mDevListMap.isEmpty()) DevListCacheManager.loadAllDevFromDB()
        val devListLocal = DevListCacheManager.obtainDevLists(true)
        // A null cache list leaves all three lists empty, so without a search the result is a
        // single type 1 entity.
        devListLocal?.let { contactDevList ->
            if (contactDevList.size >= 5) LiveEventBus.get<Boolean>(SEARCH_STATUS_EVENT)
                .post(true) else LiveEventBus.get<Boolean>(SEARCH_STATUS_EVENT).post(false)

            // 重置当前可以参与售后免费服务的设备数量
            mFreeServiceAvailableDeviceCount = 0
            // The after-sales info fetched for each device is stored in its entity and also drives
            // the free-service count.
            contactDevList.forEach { contact ->

                //获取当前设备可参与的售后服务信息
                val dataBean =
                    GwCompoMediator
                        .getInstance()
                        .getCompoApi(INoticeMgrApi::class.java)
                        ?.getNewDevFreeReceiveInfo(contact.contactId)
                //如果有可用的售后信息，说明当前设备可参与免费售后
                if (dataBean != null) {
                    mFreeServiceAvailableDeviceCount++
                }

                // Name matches ignore case, because both sides are upper-cased with Locale.ROOT,
                // which also keeps results the same on every device locale. Id matches are
                // case-sensitive. Example with key "12": a device named "Cam12" goes to
                // fitSearchList, while one named "Door" with id "31245" goes to onlyIncludeList.
                if (isSearch) {
                    keyName?.let {
                        if (contact.contactName.uppercase(Locale.ROOT)
                                .contains(it.uppercase(Locale.ROOT))
                            || contact.contactId.contains(it)
                        ) {
                            val fitSearchDev = DevListEntity(2, contact, dataBean)
                            contact.needCompareVas = false
                            if (contact.contactName.uppercase(Locale.ROOT)
                                    .contains(
                                        it.uppercase(Locale.ROOT)
                                    )
                            ) {
                                fitSearchList.add(fitSearchDev)
                            } else {
                                onlyIncludeList.add(fitSearchDev)
                            }
                        }
                    } ?: run {
                        contact.needCompareVas = false
                        uiList.add(DevListEntity(2, contact, dataBean))
                    }
                } else {
                    contact.needCompareVas = false

                    uiList.add(DevListEntity(2, contact, dataBean))
                }
            }
        }
        RaltaraLogUtils.i(TAG, "isSearch = $isSearch")
        // Searching with a key that matches nothing leaves uiList empty, so a single type 4 entity
        // is shown. With matches, each group is sorted on its own and name matches always come
        // before id-only matches. Without a search, a type 1 entity stands alone for an empty
        // list; otherwise a type 3 entity is added and sorted with the devices, so its position
        // follows DevListEntity's ordering.
        if (isSearch) {
            if (fitSearchList.isEmpty() && onlyIncludeList.isEmpty()) {
                // uiList is non-empty here only when isSearch is true but keyName is null, since
                // then every device went straight into uiList.
                if (uiList.size <= 0) {
                    uiList.add(DevListEntity(4))
                } else {
                    uiList.sort()
                }
            } else {
                fitSearchList.sort()
                onlyIncludeList.sort()
                uiList.addAll(fitSearchList)
                uiList.addAll(onlyIncludeList)
            }
        } else {
            if (uiList.size <= 0) {
                uiList.add(DevListEntity(1))
            } else {
                uiList.add(DevListEntity(3))
            }
            uiList.sort()
        }

        // The FList group store is refreshed from the current cache on every call, after the UI
        // list has been built.
        if (IFListApi.DEPRECATED_FLIST.not()) {
            val flistChnnel =
                GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.getFListInstance()
            flistChnnel.reloadDataFromDevList(DevListCacheManager.obtainDevLists())
        }

        return uiList
    }

    /**
     * Fetches one G device's settings using its id, its password and its cached IP address
     * converted to an int. Non-null results go to DevListCacheManager.onUpdateGDevSettings. A null
     * result is reported to the listener as error -1, and request errors are passed on with their
     * code. An id still missing after the database reload is only logged.
     */
    fun loadGSetting(deviceId: String, listener: IGwRespMsgDataListener<ContactConfig>?) {
        val contact = obtainDevByDevId(deviceId)
        if (contact != null) {
            GGetSettingInfoKits.getDeviceSetting(
                contact.contactId, contact.getPassword(), 0,
                NetAddressUtils.ipToIntValue(contact.ipadressAddress),
                object : IGwRespMsgDataListener<List<GDeviceSettingInfo>> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(receiveData: List<GDeviceSettingInfo>?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "loadGSetting contactId:${contact.contactId},receiveData:$receiveData"
                        )
                        if (receiveData != null) {
                            DevListCacheManager.onUpdateGDevSettings(deviceId, receiveData)
                        } else {
                            listener?.onError(-1, "msg data is null")
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "loadGSetting contactId:${contact.contactId},receiveData:$errorMsg"
                        )
                        listener?.onError(errorCode, errorMsg)
                    }

                })

        } else {
            RaltaraLogUtils.e(TAG, "loadGSetting contact is null")
        }
    }

    /**
     * 加载G设备的版本信息
     */
    fun loadGVersionInfo(deviceId: String) {
        // Fetches one G device's firmware version, packed into an int, and caches it as a dotted
        // string. Only the first reply entry is read, and errors leave the cached version
        // unchanged.
        val contact = obtainDevByDevId(deviceId)
        if (contact != null) {
            RaltaraLogUtils.i(TAG, "loadGVersionInfo deviceId:$deviceId")
            GGetSettingInfoKits.getDeviceVersion(contact.contactId, contact.contactPassword, 0,
                NetAddressUtils.ipToIntValue(contact.ipadressAddress),
                object : IGwRespMsgDataListener<List<GVersionEntity.VersionInfo>> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(gDeviceVersionInfo: List<GVersionEntity.VersionInfo>) {
                        val version = gDeviceVersionInfo[0].curAppVersion
                        val secondVersion = version and 0xff
                        val thirdVersion = (version shr 8) and 0xff
                        val fourVersion = (version shr 16) and 0xff
                        val firstVersion = (version shr 24) and 0xff
                        val versionFormat =
                            "$firstVersion.${fourVersion}.${thirdVersion}.$secondVersion"
                        DevListCacheManager.onDevVersionUpdate(deviceId, versionFormat)
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {

                    }

                })
        } else {
            RaltaraLogUtils.e(TAG, "loadGVersionInfo contact is null")
        }

    }

    /**
     * A missing id triggers a full reload of every device from the database before the lookup. An
     * id absent from the database therefore reloads on every call and still returns null.
     */
    fun obtainDevByDevId(devId: String): Contact? {
        if (DevListCacheManager.mDevListMap
                .isEmpty() || DevListCacheManager.mDevListMap[devId] == null
        ) {
            RaltaraLogUtils.i(TAG, "obtainDevByDevId: devList is null or map not has device")
            DevListCacheManager.loadAllDevFromDB()
        }
        return DevListCacheManager.getDevInfoWithDevId(devId)
    }

    /**
     * Synchronized so that two calls of this method cannot load and read the cache at the same
     * time. It returns a sorted copy, or an empty list when the cache yields null.
     */
    @Synchronized
    fun obtainDevList(): List<Contact> {
        if (DevListCacheManager.mDevListMap.isEmpty()) {
            DevListCacheManager.loadAllDevFromDB()
        }
        val tempList = DevListCacheManager.obtainDevLists(true)
        return tempList?.sorted() ?: ArrayList()
    }

    /**
     * 清除本地历史IPC
     */
    fun onClearLocalNetInfo() {
        DevListCacheManager.onClearLocalNetInfo()
    }

    /**
     * Ends a search, so the next loadDevsForUIShow lists every device and adds the non-search
     * entries.
     */
    fun onClearSearchStatus() {
        keyName = null
        isSearch = false
    }

    /**
     * Removes the database listener set by init and returns the repository to its starting state:
     * flags false, search cleared, cache emptied, and the FList store reloaded with null.
     */
    fun onCleared() {
        RaltaraLogUtils.i(TAG, "onCleared")
        ContactDB.setDBChangeListener(null)
        hasCheckedSupportVas = false
        hasCheckedSupportAI = false
        mHasSetDevP2PVer = false
        isSearch = false
        keyName = null
        DevListCacheManager.onCleared()
        if (IFListApi.DEPRECATED_FLIST.not()) {
            val flistChnnel =
                GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.getFListInstance()
            flistChnnel.reloadDataFromDevList(null)
        }
    }

    /**
     * 设备状态比对，进行刷新操作
     */
    fun onReceiveNewStatusInfo(newStatusInfo: String): Boolean {
        // Returns true when the new status string differs from the cached status serialized by
        // Gson, and also when nothing is cached yet, so the first status always counts as new. A
        // serialization failure returns false, which treats the status as unchanged.
        val gDevStatusInfo = DevListCacheManager.gDevStatusInfo()
            ?: return true
        return try {
            val oldStatusInfo = Gson().toJson(gDevStatusInfo)
            newStatusInfo != oldStatusInfo
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "onReceiveNewStatusInfo exception:${e.message}")
            false
        }
    }

    fun onSearchLocalNetDevInfo(localDevs: MutableList<LocalNetDevInfo>) {
        DevListCacheManager.onUpdateLocalNetDevInfo(localDevs)
    }

    fun onTDevStatusInfo(devId: String, onlineStatus: Int, time: Long) {
        DevListCacheManager.updateTDevStatusInfo(devId, onlineStatus, time)
    }


    /**
     * 查询当前设备列表中是否全部支持AI
     */
    fun queryDevSupportAI() {
        // Sends every G device's id, name and version to the server to learn which devices support
        // AI. The JSON array is built by hand, and only the name goes through Gson, so quotes
        // inside it are escaped. Example for two devices:
        // [{"deviceId":"1","deviceName":"A","versionCode":"5"},{...}], with a comma after every
        // entry but the last.
        val devList = DevListCacheManager.getGDevlist()
        if (devList.isEmpty()) {
            RaltaraLogUtils.e(TAG, "queryDevSupportAI dev list is null")
            return
        }
        // This check comes after the empty-list test, so an empty list logs and returns even when
        // the flag is set.
        if (hasCheckedSupportAI) return
        RaltaraLogUtils.i(TAG, "queryDevSupportAI start")
        var existInvalidVersionDev = false
        val deviceList = StringBuffer()
        deviceList.append("[")
        try {
            // An online device (onLineState not 0) whose version is "0" or empty marks the list as
            // incomplete, and only the first such device is logged. The request is still sent, but
            // hasCheckedSupportAI stays false, so the next call queries again.
            devList.forEachIndexed { index, contact ->
                if (!existInvalidVersionDev && contact.onLineState != 0 && (contact.cur_version == "0" || TextUtils.isEmpty(
                        contact.cur_version
                    ))
                ) {
                    existInvalidVersionDev = true
                    RaltaraLogUtils.i(
                        TAG,
                        "queryDevSupportAI exit dev who dev version info is null, devInfo:$contact"
                    )
                }

                val line =
                    "{\"deviceId\":\"${contact.contactId}\",\"deviceName\":${Gson().toJson(contact.contactName.toString())},\"versionCode\":\"${contact.cur_version}\"}" +
                            if (index < devList.size - 1) "," else ""
                deviceList.append(line)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(
                TAG,
                "queryDevSupportAI(), mCacheDevList occur exception",
                e
            )
        }

        deviceList.append("]")
        HttpMethods.getInstance().queryDevSupportAI(object : SubscriberCallback<SupportAIResult?> {
            override fun onStart() {
            }

            override fun onNext(result: SupportAIResult?) {
                RaltaraLogUtils.i(TAG, "queryDevSupportAI:${result?.data.toString()}")
                try {
                    if (result != null && result.error_code == "0") {
                        // The flag becomes true only for error_code "0" with non-empty data and no
                        // incomplete versions. Data that is non-null, even if empty, still goes to
                        // the cache.
                        hasCheckedSupportAI =
                            (result.data != null && result.data.isNotEmpty() && !existInvalidVersionDev)
                        RaltaraLogUtils.i(
                            TAG,
                            "queryDevSupportAI ret, hasCheckedSupportAI:$hasCheckedSupportAI"
                        )
                        if (result.data != null) {
                            DevListCacheManager.onUpdateAIInfo(result)
                        }

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(error_code: String, throwable: Throwable) {

            }

        }, deviceList.toString().trim { it <= ' ' })
    }

    /**
     * 查询当前设备列表中是否支持增值服务
     */
    fun queryDevVasSupport() {
        // Builds the request and returns early in the same way as queryDevSupportAI, but asks
        // about value-added service support. The cache is updated only when the data is non-empty,
        // and a failed request clears hasCheckedSupportVas so that the next call retries.
        val gDevList = DevListCacheManager.getGDevlist()
        if (gDevList.isEmpty()) {
            RaltaraLogUtils.i(TAG, "gDevList is empty")
            return
        }
        if (hasCheckedSupportVas) {
            RaltaraLogUtils.i(TAG, "queryDevVasSupport has checked vas support")
            return
        }
        var existInvalidVersionDev = false

        val deviceList = StringBuffer()
        deviceList.append("[")
        gDevList.forEachIndexed { index, contact ->
            if (!existInvalidVersionDev && contact.onLineState != 0 &&
                (contact.cur_version == "0" ||
                        TextUtils.isEmpty(contact.cur_version))
            ) {
                existInvalidVersionDev = true
                RaltaraLogUtils.i(
                    TAG,
                    "queryDevVasSupport exit dev who dev version info is null, devInfo:$contact"
                )
            }

            val line =
                "{\"deviceId\":\"${contact.contactId}\",\"deviceName\":${Gson().toJson(contact.contactName.toString())},\"versionCode\":\"${contact.cur_version}\"}" +
                        if (index < gDevList.size - 1) "," else ""
            deviceList.append(line)
        }
        deviceList.append("]")
        RaltaraLogUtils.i(
            TAG,
            "queryDevVasSupport existInvalidVersionDev:$existInvalidVersionDev, deviceList:$deviceList"
        )
        HttpMethods.getInstance().querySupportVas(object : SubscriberCallback<SupportVasResult?> {
            override fun onStart() {
            }

            override fun onNext(result: SupportVasResult?) {
                RaltaraLogUtils.i(TAG, "queryDevVasSupport onNext, 是否支持增值：$result")
                try {
                    if (result != null && result.error_code == "0") {
                        val vasDataList = result.data
                        hasCheckedSupportVas = (vasDataList != null && vasDataList.size > 0 && !existInvalidVersionDev)
                        RaltaraLogUtils.i(
                            TAG,
                            "queryDevVasSupport ret, hasCheckedSupportVas:$hasCheckedSupportVas"
                        )
                        if (!vasDataList.isNullOrEmpty()) {
                            DevListCacheManager.onUpdateVasInfo(result)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    RaltaraLogUtils.e(TAG, "queryDevVasSupport exception:${Log.getStackTraceString(e)}")
                }
            }

            override fun onError(error_code: String, throwable: Throwable) {
                RaltaraLogUtils.e("DevListRepository", "queryDevVasSupport error:$error_code,throwable:${throwable.message}")
                hasCheckedSupportVas = false
            }

        }, deviceList.toString().trim { it <= ' ' })
    }

    fun refreshContactUpVersion(devId: String, upVersion: String) {
        DevListCacheManager.refreshContactUpVersion(devId, upVersion)
    }

    fun refreshUploadImageCloud(devId: String, uploadImageCloud: Int) {
        DevListCacheManager.onRefreshUploadImageCloud(devId, uploadImageCloud)
    }

    /**
     * The listener is kept on DevListCacheManager, where getCustomerMessageCountListener reads it
     * back; registering again replaces the earlier one.
     */
    fun registerCustomerMessageCountListener(listener: IDevListApi.OnCustomerWindowMsgListener) {
        DevListCacheManager.mOnlineCustomerListener = listener
    }

    /**
     * Setter that shares its name with the no-argument isAllowShowCustomerMsg, which returns the
     * stored value.
     */
    fun isAllowShowCustomerMsg(show: Boolean) {
        isShowCustomerServiceMsg = show
    }

    /**
     * The cache manager holds a single listener, so passing null removes it.
     */
    fun setDataChangeListener(listener: IDevListDataChangeListener?) {
        DevListCacheManager.mChangeListener = listener
    }

    /**
     * Hands the SDK every non-IoT device's numeric id and P2P library version, once per session.
     * It returns without setting the flag while no G status is cached, so a later call can try
     * again.
     */
    fun setGDevP2PVersion() {
        if (mHasSetDevP2PVer) return
        MainScope().launch(Dispatchers.IO) {
            if (DevListCacheManager.gDevStatusInfo() == null ||
                DevListCacheManager.gDevStatusInfo()?.run { isNullOrEmpty() } == true
            ) {
                return@launch
            }

            val deviceList = DevListCacheManager.obtainDevLists()
            if (null != deviceList) {
                var count = 0
                // The arrays are sized for the whole list, but empty and IoT ids are skipped, so
                // only the first count slots are filled; count is passed to the SDK with them.
                val devIdArray = IntArray(deviceList.size)

                val p2pVerArray = ShortArray(deviceList.size)
                deviceList.forEach {
                    if (!TextUtils.isEmpty(it.contactId) && !IoTDeviceUtils.isIoTDevice(it.contactId)) {
                        // Ids with a leading zero get Int.MIN_VALUE ORed onto the parsed value,
                        // which sets bit 31, so these entries are always negative.
                        if (it.contactId.substring(0, 1) == "0") {
                            devIdArray[count] = Int.MIN_VALUE.or(it.contactId.strToInt())
                        } else {
                            devIdArray[count] = it.contactId.strToInt()
                        }
                        p2pVerArray[count] = it.p2pLibVersion.toShort()
                        count++
                    }
                }

                // Set inside the coroutine, before the SDK call.
                mHasSetDevP2PVer = true

                GwVideoSdk.initDevP2PVerInfo(devIdArray, p2pVerArray, count)
                RaltaraLogUtils.i(TAG, "setGDevP2PVersion ret:$mHasSetDevP2PVer")
            } else {
                RaltaraLogUtils.i(TAG, "setGDevP2PVersion failure:dev list is null")
            }
        }.invokeOnCompletion {
            RaltaraLogUtils.i(TAG, "setGDevP2PVersion finish:${it?.let { "exception message:${it.message}" } ?: ""}")
        }
    }

    fun unRegisterCustomerMessageCountListener() {
        DevListCacheManager.mOnlineCustomerListener = null
    }

    /**
     * Forwards a named property change to the cache manager, together with refreshComplete when
     * one is given.
     */
    fun <T : Any> updateContactProperty(
        devId: String,
        propertyName: String,
        propertyValue: T,
        refreshComplete: ((Boolean) -> Unit)?
    ) {
        DevListCacheManager.onRefreshContactProperty(devId, propertyName, propertyValue, refreshComplete)
    }

    fun updateDevDefenceState(devId: String, defenceState: Int) {
        DevListCacheManager.onUpdateDevDefenceState(devId, defenceState)
    }

    fun updateDevMcuVersion(devId: String, mcuVersion: String) {
        DevListCacheManager.onDevMcuVersionUpdate(devId, mcuVersion)

    }

    fun updateDevPermission(devId: String, devPermission: Long) {
        DevListCacheManager.onDevPermissionUpdate(devId, devPermission)
    }

    fun updateDevProfile(devId: String, profileMode: Int) {
    }

    /**
     * Stores the version together with the current time in whole seconds, as a string; for
     * example, 1700000000123 ms becomes "1700000000".
     */
    fun updateDevVersion(devId: String, devVersionInfo: String) {
        DevListCacheManager.onDevVersionUpdate(devId, devVersionInfo, (System.currentTimeMillis() / 1000).toString())
    }

    /**
     * 更新G设备在线状态
     */
    fun updateGDevStatus(gDevStatusInfo: List<GDevStatusEntity.MsgData.DevInfo>) {
        // The list is cached as a JSON string, which onReceiveNewStatusInfo later compares
        // incoming strings against. A serialization error is logged and leaves the old status in
        // place.
        try {
            val statusStr = GsonKit.entityToJsonStr(gDevStatusInfo)
            DevListCacheManager.updateGDevStatusInfo(statusStr)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "updateGDevStatus exception:${e.message}, cause:${Log.getStackTraceString(e.cause)}")
        }
    }

    fun updateVasInfo(deviceSync: DeviceSync) {
        DevListCacheManager.updateVasInfo(deviceSync)
    }

    /**
     * Reacts to a permission-start notice only when it is for the signed-in user. Notices for
     * other users, and notices arriving when no user id can be read, are ignored.
     */
    private val mStartPermissionSuccessListener = object : NotifyAuthManagerMsgManager.StartPermissionSuccessListener {
        override fun onSuccess(userId: String, deviceId: String) {
            RaltaraLogUtils.i(TAG, "mStartPermissionSuccessListener.onSuccess(userId = $userId, deviceId = $deviceId)")
            val activeUserId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: return
            if (TextUtils.equals(userId, activeUserId)) {
                DevListCacheManager.onDevStartPermissionManagerUpdate(deviceId)
            }
        }
    }

    /**
     * Keeps the cache in step with the contact database once init has registered it. Inserts and
     * updates both go through updateOrAddDevInfo, so a duplicate insert replaces the cached entry.
     * A delete removes the device from the cache and, while FList is active, from its group store.
     */
    private val mDBDataListener = object : IDevDBChangeListener {
        override fun onDeleteDev(userId: String?, devInfo: Contact) {
            RaltaraLogUtils.d(TAG, "onDeleteDev,devInfo.id = ${devInfo.contactId}")
            DevListCacheManager.deleteDev(devInfo)
            if (IFListApi.DEPRECATED_FLIST.not()) { //移除对应的分组
                val flistChnnel =
                    GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.getFListInstance()
                flistChnnel.delete(devInfo, false)
            }
        }

        override fun onInsertDev(devInfo: Contact) {
            RaltaraLogUtils.d(TAG, "onInsertDev,devInfo.id = ${devInfo.contactId}")
            DevListCacheManager.updateOrAddDevInfo(devInfo)

        }

        override fun onUpdateDev(devInfo: Contact) {
            RaltaraLogUtils.d(TAG, "onUpdateDev,devInfo.id = ${devInfo.contactId}")
            DevListCacheManager.updateOrAddDevInfo(devInfo)
        }

    }

    /**
     * Single callback, stored on DevListCacheManager through setDataChangeListener.
     */
    interface IDevListDataChangeListener {
        fun onDataChange()
    }
}
