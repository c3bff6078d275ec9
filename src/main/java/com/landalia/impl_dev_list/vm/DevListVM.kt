/*
 * Backs the device list screen: it loads the account's devices, keeps them current through
 * background-task, network, permission and notice callbacks, and turns list clicks into dialogs,
 * toasts, page jumps or device commands. loadData registers the listeners and starts a server
 * sync. loadAllDevSuspend then reloads the cache from the database, and updateDevListState asks
 * the non-IoT devices for their state in batches. Device data lives in DevListRepository and
 * DevListCacheManager, which the callbacks here share; the screen reads devsData and the LiveData
 * fields, where loadDialogState 2 shows the loading dialog and 1 closes it. onViewDestroy and
 * onDestroyView undo what loadData registered, so they are meant to follow it.
 */
package com.landalia.impl_dev_list.vm

import app.http.HttpMethods
import app.http2.SubscriberCallback

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.IBGTaskEventListener
import com.landalia.api_backstage_task.INetworkCallback
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.api.IMessageCenterBackStageApi
import com.landalia.api_backstage_task.entity.AlarmEventEntity
import com.landalia.api_backstage_task.entity.LocalNetDevInfo
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListVM
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_dev_list.entity.GDevStatusEntity
import com.landalia.api_dev_list.entity.PlaybackEntranceEntity
import com.landalia.api_dev_list.entity.SmartDefenceMsgResp
import com.landalia.api_monitor.api.CallApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_share_dev.master.IMasterShareDevApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_shell.constant.AppShellConstant
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_dev_list.impl.SyncDeviceTaskImpl
import com.landalia.impl_dev_list.listener.IGetDevFromServerListener
import com.landalia.impl_dev_list.repository.DevListCacheManager
import com.cydara.entity.DeviceSync
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.listener.IBaseListener
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.ui.ViewClickUtils
import com.landalia.common.entity.CommonDialogStateData
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.INordaRelApi
import com.landalia.compo_dev_setting.listener.NordaRelListener
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.contact.ContactDB
import com.landalia.database_shared.olddb.jacontact.JAContact
import com.landalia.database_shared.olddb.jacontact.JAContactDB
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.g_saas.event.auth_manager.NotifyAuthManagerMsgManager
import com.landalia.g_saas.kits.GDeviceVersionKits
import com.landalia.g_saas.kits.GExtendCmdParamsKits
import com.landalia.g_saas.kits.GProfileInfoGetSetKits
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.entity.DialogInfoEntity
import com.landalia.impl_dev_list.kits.DevListKeyValueKit
import com.landalia.impl_dev_list.kits.NVRDevKits
import com.landalia.impl_dev_list.mmkv.DevListSPUtils
import com.landalia.impl_dev_list.protocol.IDevListApiImplWithVM
import com.landalia.impl_dev_list.protocol.IDevListUIApiImplWithVM
import com.landalia.impl_dev_list.repository.DevListRepository
import com.landalia.impl_dev_list.utils.DevicesQueryMgr
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.lib_utils.view.GwToast
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgGetDevSettings
import com.landalia.p2p.entity.GwMsgGetDevStatus
import com.landalia.p2p.entity.GwMsgInputParams
import com.landalia.p2p.entity.GwMsgSetDevSettings
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.http.CardInfo
import com.landalia.t_saas.bean.http.SystemMessage
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.t_saas.kits.IoTHttpUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener
import com.fenrano.api_msg_center.api.IMsgCenterApi
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import com.fenrano.api_msg_center.notice.listener.OnLoadedNoticeInfoListener
import com.fenrano.api_msg_center.notice.listener.OnNewDevFreeReceiveInfoListChangedListener
import com.cydara.entity.DeviceBindedStatusResult
import com.cydara.entity.FirstBindFreeServiceResponse
import com.cydara.entity.QueryDeviceInfoResponse
import com.cydara.entity.VasBaseResult
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Implements IDevListVM for the list screen and WeakHandler.IHandler, so mHandler can run the
 * one-second ticker on the main looper through posted Runnables.
 */
class DevListVM : ABaseVM(), WeakHandler.IHandler, IDevListVM {

    /**
     * The three REFRESH_STATE_* values are what mRefreshState carries: starting before a sync or
     * status query, success after data arrives or an item changes in place, and failure when the
     * server sync or a status batch fails.
     */
    companion object {
        const val REFRESH_STATE_STARTING = 1
        const val REFRESH_STATE_SUCCESS = 2
        const val REFRESH_STATE_FAILURE = 3

        const val STATE_CMD_WAIT_CALLBACK = 10
        const val REFRESH_TIME_OUT = 10 * 1000L // 刷新超时时间
        const val START_FROM_DEV_LIST = "start_from_dev_list"
        const val DIALOG_TAG_SMART_GUARD_DIALOG = "smart_guard_dialog"
        private const val TAG = "DevListVM"
    }

    /**
     * Count of customer-service messages from the last sync's onCustomerService; showCustomWindow
     * hides the window instead of showing it while this is zero or less.
     */
    var customServerCount = 0

    /**
     * Newest alarm chosen by onReceiveNewSmartGuardMsg. It is reset to null when the alarm is
     * filtered out, and after onNewSmartGuardClick; haveNewMsg only reports whether it is set.
     */
    var msgDataBean: AlarmEventEntity.AlarmEvent? = null

    /**
     * Set true only on the first accepted status batch in onGDevStatusInfo; nothing in this class
     * sets it back to false.
     */
    var needToFirstItem = false

    /**
     * True while the screen is paused; canShowDeviceFirmwareUpdateDialog refuses the dialog in
     * that state. The setter stores the value and logs each change.
     */
    var mViewIsPause = false
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set mViewIsPause:$value")
        }

    /**
     * Dialog requests for the screen, told apart by the first DialogInfoEntity argument: 1 with a
     * contact for a device without a password, 2 with the NVR hint text, 3 with true after a
     * defence change, 4 with false when a profile change starts.
     */
    val mDialogShow = MutableLiveData<DialogInfoEntity>()

    /**
     * Created on first use and shared by loadAllDev, the permission and visitor listeners,
     * updateDevListState and the paging cache in devsData; coroutines launched on it switch to
     * Dispatchers.IO themselves.
     */
    val mainScopse: CoroutineScope by lazy {
        MainScope()
    }

    // 标记通知的展示状态
    var mNoticeShowingStatus = NoticeShowingStatus.NOT_SHOW

    /**
     * Display states of the H5 notice. resetNoticeShowingStatus sends SHOWING_H5_PAGE,
     * TRY_TO_SHOW_H5_DIALOG and SHOWN_H5_DIALOG back to NOT_SHOW, and the firmware update dialog
     * is allowed only in NOT_SHOW.
     */
    enum class NoticeShowingStatus {
        /** 尚未尝试显示 */
        NOT_SHOW,

        /** 尝试显示中 */
        TRY_TO_SHOW_H5_DIALOG,

        /** H5对话框，展示中 */
        SHOWING_H5_DIALOG,

        /** H5页面，展示中 */
        SHOWING_H5_PAGE,

        /** H5对话框，已经展示完毕 */
        SHOWN_H5_DIALOG
    }

    enum class TryShowNoticeSourceType {
        RESUME,
        REFRESH,
        PUSH
    }

    /**
     * Refresh progress as one of the REFRESH_STATE_* values. Several callbacks post
     * REFRESH_STATE_SUCCESS only to make the list redraw after a change to a single device.
     */
    val mRefreshState = MutableLiveData<Int>()

    /**
     * mDialogState carries the smart-guard dialog request tagged DIALOG_TAG_SMART_GUARD_DIALOG;
     * mSceneMode carries the defence mode to draw, and 3 is posted while a defence command waits
     * for its reply.
     */
    val mDialogState = MutableLiveData<CommonDialogStateData>()
    val mDefenceState = MutableLiveData<Int>()
    val mSceneMode = MutableLiveData<Int>()
    /**
     * Float banner from INoticeMgrApi; loadFloatBanner writes it and onFloatBannerClick reads it
     * back.
     */
    val mFloatBannerData = MutableLiveData<SystemMessage.Data.Banner>()
    /**
     * Posted once in loadData from the stored show_cloud_service_guide1 flag, and false when the
     * key-value service is absent.
     */
    val mGuideShowState = MutableLiveData<Boolean>()

    /**
     * Index the list showed before a refresh, -1 when none; the setter only stores and logs.
     */
    var mShowItemIndexBeforeRefresh = -1
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set mShowItemIndexBeforeRefresh:$value")
        }

    /**
     * True after a network change, when the network becomes available and when onRefreshDevList
     * runs; false on disconnect.
     */
    val mNetStateViewVisibility = MutableLiveData<Boolean>()

    /**
     * Row index of a single item to redraw, posted by onSetDevProfile after that item's contact is
     * marked pending.
     */
    val mNotifySingleItemRefresh = MutableLiveData<Int>()
    /**
     * Alarm for the smart-guard card, or null to hide the card; onReceiveNewSmartGuardMsg,
     * onNewSmartGuardClick and updateDevListState (when there are no non-IoT devices) write it.
     */
    val mNewSmartGuardMsgState = MutableLiveData<AlarmEventEntity.AlarmEvent>()
    /**
     * Total unread count from loadUnReadMsgCount; the active count that comes with it is not used.
     */
    val mNewPersonalMsgState = MutableLiveData<Int>()
    /**
     * Carries the onlyPushMsg flag of each notice load to the screen.
     */
    val mTryToHandleMsg = MutableLiveData<Boolean>()
    /**
     * Asks the screen to reload the list. It is posted after a server sync, a notice load, a
     * free-service list change and a successful camera power change.
     */
    val mRefreshListLd = MutableLiveData<Boolean>()
    /**
     * Posted by checkToNotifyDataChanged on each tick while a device has free service to claim,
     * and once more on the tick the count drops to zero.
     */
    val mNotifyDataChanged = MutableLiveData<Boolean>()
    /**
     * Posted after each notice load so the screen reloads its head banner.
     */
    val mLoadHeadBannerLd = MutableLiveData<Boolean>()

    /**
     * True until the first status batch is accepted in onGDevStatusInfo; that batch also raises
     * needToFirstItem.
     */
    var isFirstLoadDevStatus = true
    /**
     * mCustomServerCount and mAIJumpUrlLD mirror the sync listener's onCustomerService count and
     * onReceiveAIJumpUrl link; customServerCount holds the same count for showCustomWindow.
     */
    val mCustomServerCount = MutableLiveData<Int>()
    val mAIJumpUrlLD = MutableLiveData<String>()
    /**
     * Search mode. changeSearchStatus keeps DevListRepository.isSearch in step with it, and
     * searchStatus reads it as false until it is first set.
     */
    var isSearching = MutableLiveData<Boolean>()

    /**
     * Banner from INoticeMgrApi's important-notice callback. It is written with value, and
     * LiveData only allows that on the main thread, so the callback has to arrive there.
     */
    val mImportantNoticeCallback = MutableLiveData<SystemMessage.Data.Banner>()

    /**
     * Free-service device count seen at the previous tick; it lets checkToNotifyDataChanged notice
     * the drop to zero.
     */
    private var mLastFreeServiceAvailableDeviceCount = 0

    /**
     * Runs when notices finish loading. It reloads the float banner, asks the screen to reload the
     * head banner and the list, and passes on whether only push messages were loaded.
     */
    private val mOnLoadedNoticeInfoListener = object : OnLoadedNoticeInfoListener {
        override fun onLoadedNoticeInfo(onlyPushMsg: Boolean) {
            RaltaraLogUtils.i(TAG, "mOnLoadedNoticeInfoListener.onLoadedNoticeInfo(onlyPushMsg = $onlyPushMsg)")
            loadFloatBanner()
            mLoadHeadBannerLd.postValue(true)
            mRefreshListLd.postValue(true)
            mTryToHandleMsg.postValue(onlyPushMsg)
        }
    }

    /**
     * A change in the new-device free-service list only needs a list reload.
     */
    private val mOnNewDevFreeReceiveInfoListChangedListener = object : OnNewDevFreeReceiveInfoListChangedListener {
        override fun onNewDevFreeReceiveInfoListChanged() {
            RaltaraLogUtils.i(TAG, "mOnNewDevFreeReceiveInfoListChangedListener.onNewDevFreeReceiveInfoListChanged()")
            mRefreshListLd.postValue(true)
        }
    }

    /**
     * Handler on the main looper with this VM as its IHandler; in this class it only runs
     * m1SecTickerRunnable.
     */
    private val mHandler = WeakHandler(Looper.getMainLooper(), this)

    override fun handleMsg(msg: Message?) {

    }

    /**
     * After each check it reschedules itself through start1SecTicker, so it repeats every second
     * until stop1SecTicker removes it.
     */
    private val m1SecTickerRunnable = object : Runnable {
        override fun run() {
            checkToNotifyDataChanged()
            start1SecTicker()
        }
    }

    /**
     * Posts while DevListRepository reports devices with free service, and once more on the first
     * tick that sees zero after a positive count. Example: counts 2, 1, 0, 0 on four ticks post
     * true, true and true, then nothing, because the last tick sees 0 after 0.
     */
    fun checkToNotifyDataChanged() {
        if (DevListRepository.mFreeServiceAvailableDeviceCount > 0) {
            mNotifyDataChanged.postValue(true)
        } else if (DevListRepository.mFreeServiceAvailableDeviceCount == 0 && mLastFreeServiceAvailableDeviceCount > 0) {
            mNotifyDataChanged.postValue(true)
        }

        mLastFreeServiceAvailableDeviceCount = DevListRepository.mFreeServiceAvailableDeviceCount
    }

    /**
     * Removing the pending runnable first keeps at most one tick queued, so repeated starts do not
     * add extra ticks.
     */
    fun start1SecTicker() {
        mHandler.removeCallbacks(m1SecTickerRunnable)
        mHandler.postDelayed(m1SecTickerRunnable, 1000L)
    }

    fun stop1SecTicker() {
        mHandler.removeCallbacks(m1SecTickerRunnable)
    }

    /**
     * Does nothing when the requested state equals the current LiveData value. Otherwise the
     * repository flag changes at once, while the LiveData changes later through postValue.
     */
    fun changeSearchStatus(mIsSearch: Boolean) {
        if (isSearching.value != mIsSearch) {
            DevListRepository.isSearch = mIsSearch
            isSearching.postValue(mIsSearch)
        }
    }

    /**
     * Repository change listener installed by loadData and removed by onViewDestroy. Each change
     * posts success to redraw the list and refreshes the G devices' P2P version state.
     */
    private val mDevListChangeListener = object : DevListRepository.IDevListDataChangeListener {
        override fun onDataChange() {
            RaltaraLogUtils.i(TAG, "onDataChange")
            mRefreshState.postValue(REFRESH_STATE_SUCCESS)
            // 更新设备的升级状态
            DevListRepository.setGDevP2PVersion()
        }
    }

    // 后台任务接口
    val mBackStageEventListener: IBGTaskEventListener = object : IBGTaskEventListener {
        // The repository first judges whether the status text changes anything. The return inside
        // apply leaves onGDevStatusInfo itself, because apply is inline. Only after that is the
        // text parsed as a list of DevInfo and applied; a parse failure is logged and no success
        // is posted.
        override fun onGDevStatusInfo(devStatusInfo: String) {
            DevListRepository.onReceiveNewStatusInfo(devStatusInfo).apply {
                RaltaraLogUtils.i(TAG, "onDevStatusInfo isNeedRefreshUI:${this}")
                if (!this) return
                try {
                    DevListRepository.updateGDevStatus(
                        Gson().fromJson<ArrayList<GDevStatusEntity.MsgData.DevInfo>>(
                            devStatusInfo,
                            object : TypeToken<ArrayList<GDevStatusEntity.MsgData.DevInfo>>() {}.type
                        )
                    )

                    // Only the first accepted batch turns isFirstLoadDevStatus off and raises
                    // needToFirstItem; later batches leave both alone.
                    if (isFirstLoadDevStatus) {
                        RaltaraLogUtils.i(TAG, "onDevStatusInfo isFirstLoadDevStatus:${isFirstLoadDevStatus}")
                        isFirstLoadDevStatus = false
                        needToFirstItem = true
                    }
                    mRefreshState.postValue(REFRESH_STATE_SUCCESS)
                } catch (e: Exception) {
                    RaltaraLogUtils.e(TAG, "onDevStatusInfo exception:${e.message}")
                }
            }
        }

        // Only LocalNetDevInfo elements are kept. An empty result, including a list that holds
        // only other types, clears the local network info instead.
        override fun onSearchLocalDev(localDevs: List<*>) {
            //局域网设备搜索
            val localNetDevs = localDevs.filterIsInstance<LocalNetDevInfo>()
            if (localNetDevs.isNotEmpty()) {
                DevListRepository.onSearchLocalNetDevInfo(localNetDevs.toMutableList())
            } else {
                DevListRepository.onClearLocalNetInfo()
            }
        }

        override fun onTDevVersionInfo(devId: String, versionInfo: String) {
            DevListRepository.updateDevVersion(devId, versionInfo)
        }

        override fun onTDevMcuVersionInfo(devId: String, mcuVersionInfo: String) {
            DevListRepository.updateDevMcuVersion(devId, mcuVersionInfo)
        }

        // The online state goes to the FList instance too, unless FList is marked deprecated, and
        // then to the repository together with the offline time.
        override fun onTDevStatusInfo(devId: String, onlineStatus: Int, offlineTime: Long) {
            if (!IFListApi.DEPRECATED_FLIST) (GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java) as IFListApi).fListInstance.refreshOnlineType(
                devId,
                onlineStatus
            )
            DevListRepository.onTDevStatusInfo(devId, onlineStatus, offlineTime)
        }
    }

    /**
     * Device-list calls from other modules land here and are passed on to the repository or to
     * this VM's helpers.
     */
    val mDevListApiImplWithVM: IDevListApiImplWithVM = object : IDevListApiImplWithVM {
        // The switch is sent only when the device model reports cameraOn support. A device with no
        // model info is refused in the same way, with an error log and no toast.
        override fun setDevicePowerOn(deviceId: String, isPowerOn: Boolean) {
            //判断设备是否支持电源开关功能
            val action = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getAction(deviceId)
            if (action != null && action.cameraOn.support()) {
                changePowerOnStatus(deviceId, isPowerOn)
                return
            }
            RaltaraLogUtils.e(TAG, "device $deviceId not support power on")
        }

        override fun updateDevProfileModeState(deviceId: String, profileMode: Byte) {
            DevListRepository.updateDevProfile(deviceId, profileMode.toInt())
        }

        // Passes one property change to the repository; refreshComplete goes along unchanged and
        // may be null.
        override fun <T : Any> refreshContactProperty(
            deviceId: String, propertyName: String, propertyValue: T, refreshComplete: ((Boolean) -> Unit)?
        ) {
            DevListRepository.updateContactProperty(deviceId, propertyName, propertyValue, refreshComplete)
        }

        override fun refreshUploadImageCloud(deviceId: String, uploadImageCloud: Int) {
            DevListRepository.refreshUploadImageCloud(deviceId, uploadImageCloud)
        }

        override fun refreshDevDefenceState(contact: Contact) {
            DevListRepository.updateDevDefenceState(contact.contactId, contact.defenceState)
        }

        override fun refreshContactUpVersion(contact: Contact) {
            DevListRepository.refreshContactUpVersion(contact.contactId, contact.up_version)
        }

        override fun receiveSmartGuardMsg(guardMsg: SmartDefenceMsgResp) {
        }

        // The back key leaves search: the repository clears its search state and isSearching is
        // posted false directly, without going through changeSearchStatus.
        override fun onKeyBackClick() {
            RaltaraLogUtils.i(TAG, "onKeyBackClick")
            DevListRepository.onClearSearchStatus()
            isSearching.postValue(false)
        }

        // Local network device info is cleared when the app goes to the background, as it is on a
        // network disconnect.
        override fun onBackground() {
            RaltaraLogUtils.i(TAG, "onBackground")
            DevListRepository.onClearLocalNetInfo()
        }

        override fun onRefreshDevFromServer() {
            onRefreshDevList()
        }

        override fun refreshDevPermission(devId: String, permission: Long) {
            DevListRepository.updateDevPermission(devId, permission)
        }

        // A device with vasAccessWay opens the value-added web page at once. Otherwise the device
        // must look reachable before toCloudService runs.
        override fun intoCloudStorage(fromPage: String, contact: Contact, promotionName: String?) {
            RaltaraLogUtils.i(TAG, "ACTION ENTER_CLOUD_STORAGE")
            if (contact.vasAccessWay) {
                RaltaraLogUtils.d(TAG, "go2BuyCloud")
                val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                iWebViewApi?.openVasMainWebView(AppEnv.APP, contact.contactId, fromPage, null, promotionName)
            } else {
                RaltaraLogUtils.d(TAG, "Not support T platform cloud storage")
                // The infix and binds tighter than ||, so this reads (offline and has a
                // cur_version) or online. Example: onLineState 0 with an empty cur_version fails
                // both parts and shows the offline toast; onLineState 1 passes whatever
                // cur_version holds.
                if ((contact.onLineState == 0) and !TextUtils.isEmpty(contact.cur_version) || contact.onLineState == 1
                ) {
                    toCloudService(contact, fromPage)
                    // Setting vasRemind to -1 clears the reminder on the contact; success is
                    // posted only when the value actually changed, so the item redraws.
                    if (-1 != contact.vasRemind) {
                        contact.vasRemind = -1
                        mRefreshState.postValue(REFRESH_STATE_SUCCESS)
                    }
                } else {
                    loadDialogState.postValue(1)
                    RaltaraLogUtils.e(TAG, "ENTER_CLOUD_STORAGE offline")
                    GwToast.showShort(R.string.offline)
                }
            }
        }

        // IoT devices get their card purchase URL through get4GUrl; other devices go through
        // goToG4G and the card config query.
        override fun intoTrafficServer(fromPage: String, contact: Contact, promotionName: String?) {
            if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                get4GUrl(contact, promotionName)// 跳转到4G流量
            } else {
                goToG4G(contact, promotionName)
            }
        }

        override fun intoBatteryBox(fromPage: String, contact: Contact, promotionName: String?) {
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.openAiBaoBoxWebView(
                AppEnv.APP, contact.contactId, fromPage, null, promotionName, contact
            )
        }
    }

    /**
     * Queries the list UI makes back into the VM: whether a firmware dialog may show, and closing
     * the loading dialog.
     */
    val mIDevListUIApiImplWithVM: IDevListUIApiImplWithVM = object : IDevListUIApiImplWithVM {

        /**
         * 页面未暂停且没有通知在展示时，才可以显示固件升级对话框
         */
        override fun canShowDeviceFirmwareUpdateDialog(): Boolean {
            RaltaraLogUtils.i(
                TAG, "IDevListUIApiImplWithVM.canShowDeviceFirmwareUpdateDialog(), " + "mViewIsPause = " + mViewIsPause + ", mNoticeShowingStatus = " + mNoticeShowingStatus
            )
            return !mViewIsPause && mNoticeShowingStatus == NoticeShowingStatus.NOT_SHOW
        }

        override fun cancelLoadingDialog() {
            loadDialogState.postValue(1)
        }
    }

    /**
     * Network callback added in loadData and removed in onViewDestroy.
     */
    private val netListener = object : INetworkCallback {
        override fun onConnectChange(netType: Int) {
            mNetStateViewVisibility.postValue(true)
        }

        // A disconnect hides the network state view and clears local network device info, since
        // LAN search results no longer hold.
        override fun onDisconnect() {
            mNetStateViewVisibility.postValue(false)
            DevListRepository.onClearLocalNetInfo()
        }

        override fun onAvailable() {
            mNetStateViewVisibility.postValue(true)
        }
    }

    /**
     * Permission changes pushed from the auth manager update the cached device permission on an IO
     * coroutine in mainScopse.
     */
    private val mGAKitsAuthManagerListener = object : NotifyAuthManagerMsgManager.PermissionChangedListener {
        override fun onPermissionChanged(deviceId: String, permission: Long, modifyTime: Long) {
            RaltaraLogUtils.i(TAG, "onPermissionChanged deviceId:$deviceId, permission:$permission, modifyTime:$modifyTime")
            mainScopse.launch(Dispatchers.IO) {
                //更新缓存里面设备权限
                DevListRepository.updateDevPermission(deviceId, permission)
            }
        }
    }

    /**
     * Visitor deletion runs handleVisitorDeleted on IO and passes this VM, so the follow-up
     * loadAllDev runs on it.
     */
    private val mGVisitorDeleteListener = object : NotifyAuthManagerMsgManager.VisitorDeletedListener {
        override fun onVisitorDeleted(deviceId: String, modifyTime: Long) {
            //说明是访客删除
            mainScopse.launch(Dispatchers.IO) {
                handleVisitorDeleted(deviceId, modifyTime, this@DevListVM)
            }
        }
    }

    /**
     * Undoes loadData's registrations: the repository listener and state, the network callback and
     * both auth-manager listeners. The notice listeners are removed separately in onDestroyView.
     */
    fun onViewDestroy() {
        RaltaraLogUtils.i(TAG, "onViewDestroy")
        DevListRepository.setDataChangeListener(null)
        DevListRepository.onCleared()
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.removeNetChangeCallback(netListener)
        NotifyAuthManagerMsgManager.removeVisitorDeletedListener(mGVisitorDeleteListener)
        NotifyAuthManagerMsgManager.removePermissionChangedListener(mGAKitsAuthManagerListener)
    }

    /**
     * Entry point from the screen. The network callback is added before any login check, so it
     * stays registered even when loadData returns early. After the first check the loading dialog
     * shows, and the listeners are registered before DevListRepository.init, so changes reported
     * during init reach mDevListChangeListener.
     */
    override fun loadData() {
        RaltaraLogUtils.i(TAG, "loadData start")
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.addNetChangeCallback(netListener)

        //判断是否登录
        val iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Returns before any listener is registered when there is no valid session inside the
        // Prinodex app.
        if (!isLogin() && inPrinodexApp(iPluginApi)) {
            //未登录
            RaltaraLogUtils.i(TAG, "loadData is not login")
            return
        }
        //显示加载中
        loadDialogState.postValue(2)
        addLoadedNoticeInfoListener()
        addImportantNoticeCallback()
        NotifyAuthManagerMsgManager.addPermissionChangedListener(mGAKitsAuthManagerListener)
        NotifyAuthManagerMsgManager.addVisitorDeletedListener(mGVisitorDeleteListener)

        DevListRepository.setDataChangeListener(mDevListChangeListener)
        DevListRepository.init()
        // A second check, against the plugin's own login state, closes the loading dialog and
        // stops before any server sync; the listeners registered above stay in place.
        if (iPluginApi?.isUserLogin() != true) {
            RaltaraLogUtils.e(TAG, "loadData is not login")
            loadDialogState.postValue(1)
            return
        }

        // 启动协程，延迟1秒，运行任务
        MainScope().launch(Dispatchers.IO) {
            // The sync, float banner and unread count start one second later on an IO coroutine in
            // a new MainScope, separate from mainScopse.
            delay(1000)
            loadAllDev()
            loadFloatBanner()
            loadUnReadMsgCount()
        }

        mGuideShowState.postValue(DevListKeyValueKit.shellKeyValueService?.getBoolean("show_cloud_service_guide1", false) ?: false)

        // The newest alarm is checked on the calling thread, before either coroutine gets to run.
        checkDefenceMsg()

        MainScope().launch(Dispatchers.IO) {
            // The database load and the G device requests run alongside the delayed sync, not
            // after it.
            loadDataCoroutine()
        }
    }

    /**
     * Each call launches its own sync on mainScopse, and the log records the caller's stack trace
     * to show who asked. The three callbacks are optional and are invoked from the sync listener
     * in loadAllDevSuspend.
     */
    override fun loadAllDev(
        onError: ((Throwable) -> Unit)?,
        onCompleted: (() -> Unit)?,
        onSuccess: (() -> Unit)?,
    ) {
        RaltaraLogUtils.i(TAG, "loadAllDev stack=:${Exception().stackTraceToString()}")
        mainScopse.launch(Dispatchers.IO) {
            loadAllDevSuspend(onError, this@DevListVM, onCompleted, onSuccess)
        }
    }

    /**
     * 加载浮窗提示
     */
    fun loadFloatBanner() {
        // Posts only a non-null banner; a null one leaves the previous value in mFloatBannerData.
        RaltaraLogUtils.i(TAG, "loadFloatBanner()")
        GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)?.floatBanner?.let {
            mFloatBannerData.postValue(it)
        }
    }

    /**
     * Asks the message center for counts and posts the total count only.
     */
    private fun loadUnReadMsgCount() {
        GwCompoMediator.getInstance().getCompoApi(IMsgCenterApi::class.java)?.loadAllMsgCount(object : IMsgCenterApi.OnLoadAllMsgCountListener {
            override fun loadMsgCount(count: Int, activeCount: Int) {
                mNewPersonalMsgState.postValue(count)
            }
        })
    }

    fun on4GJump(contact: Contact, operationName: String?) {
        // Uses the same from-page tag as onAIBBXClick, dev_list_ai_box.
        RaltaraLogUtils.i(TAG, "on4GJump clickDev:${contact.contactId}, operationName:$operationName")
        mDevListApiImplWithVM.intoTrafficServer("dev_list_ai_box", contact, operationName)
    }

    /**
     * 处理AI宝电量盒点击
     * @param clickDev 当前设备信息
     * @param operationName 运营位名称
     */
    fun onAIBBXClick(clickDev: Contact, operationName: String? = null) {
        RaltaraLogUtils.i(TAG, "onAIBBXClick clickDev:${clickDev.contactId}, operationName:$operationName")
        mDevListApiImplWithVM.intoBatteryBox("dev_list_ai_box", clickDev, operationName)
    }

    fun onCloudStorageClick(clickDev: Contact, operationName: String? = null) {
        // Reports the click to GA, then enters cloud storage with the from-page deviceList.
        RaltaraLogUtils.i(TAG, "cloudStorage clickDev:${clickDev.contactId}, operationName:$operationName")
        GA.onEvent("home_cloud_storage", "home_cloud_storage")
        mDevListApiImplWithVM.intoCloudStorage("deviceList", clickDev, operationName)
    }

    /**
     * 跳转到4G流量加载界面
     */
    private fun get4GUrl(contact: Contact, promotionName: String? = null) {
        // Shows loading, then queries the card for the device id converted with strToLong. Every
        // reply path closes the loading dialog first; onStart does nothing.
        loadDialogState.postValue(2)
        val tModelCardHttpListener: SubscriberCallback<CardInfo> = object : SubscriberCallback<CardInfo> {
            override fun onStart() {
            }

            override fun onNext(cardInfo: CardInfo?) {
                loadDialogState.postValue(1)
                val iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                if (inPrinodexApp(iPluginApi)) {
                    // In the Prinodex app, a null purchaseUrl returns after closing the loading
                    // dialog, and no page is opened.
                    val purchaseUrl = cardInfo?.data?.purchaseUrl ?: return
                    RaltaraLogUtils.i(TAG, "get4GUrl: cardInfo = $cardInfo")
                    if (!TextUtils.isEmpty(purchaseUrl)) {
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(
                            AppEnv.APP, purchaseUrl, contact.contactId, null, -1, "device_list_4g", null, promotionName
                        )
                    }
                } else {
                    // Outside the Prinodex app, the plugin traffic page opens whatever cardInfo
                    // holds.
                    iPluginApi?.openTrafficPage(contact.contactId)
                }
            }

            override fun onError(error_code: String, throwable: Throwable) {
                RaltaraLogUtils.e(TAG, "queryCard error:${error_code}throwable:${throwable.message}")
                loadDialogState.postValue(1)
            }
        }
        IoTAccountMgrHttp.queryCard(strToLong(contact.contactId), tModelCardHttpListener)
    }

    private fun goToG4G(contact: Contact, promotionName: String?) {
        // Loading shows in onStart. A null result or a non-zero code ends with a toast; code 0
        // moves on to the purchaseUrl entry of the data map.
        val iotHttpCallBack: SubscriberCallback<VasBaseResult<Map<String, String>>> =
            object : SubscriberCallback<VasBaseResult<Map<String, String>>> {
                override fun onStart() {
                    RaltaraLogUtils.d(TAG, "queryCardConfig onStart")
                    loadDialogState.postValue(2)
                }

                override fun onNext(mapVasBaseResult: VasBaseResult<Map<String, String>>?) {
                    RaltaraLogUtils.d(TAG, "queryCardConfig onNext")
                    loadDialogState.postValue(1)
                    if (null == mapVasBaseResult) {
                        RaltaraLogUtils.e(TAG, "mapVasBaseResult is null")
                        GwToast.showShort(AppEnv.APP.resources.getString(R.string.net_error_tip))
                        return
                    }
                    if (0 != mapVasBaseResult.code) {
                        RaltaraLogUtils.e(TAG, "queryCardConfig error code:" + mapVasBaseResult.code)
                        HttpErrorToastUtils.showErrorToast(mapVasBaseResult.code.toString())
                        return
                    }
                    try {
                        // A present purchaseUrl is stored through set4GChargeUrl even when it is
                        // empty; the page opens only for a non-empty URL with IWebViewApi
                        // available.
                        val url = mapVasBaseResult.getData()["purchaseUrl"]
                        url?.let {
                            DevListSPUtils.instance.set4GChargeUrl(url)
                        }

                        if (GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java) != null
                            && !TextUtils.isEmpty(url) && url != null
                        ) {
                            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(
                                AppEnv.APP, url, contact.contactId, null, -1, "device_list_4g", null, promotionName
                            )
                            RaltaraLogUtils.d(TAG, "Go PublicWebViewActivity purchaseUrl:$url")
                        }
                    } catch (e: Exception) {
                        // Exceptions while reading the data map or opening the page are logged and
                        // not rethrown.
                        e.printStackTrace()
                        RaltaraLogUtils.e(TAG, "Go PublicWebViewActivity e:${e.message}")
                    }
                }

                override fun onError(error_code: String, throwable: Throwable) {
                    RaltaraLogUtils.e(TAG, "onError ${throwable.message},$error_code")

                    loadDialogState.postValue(1)
                    GwToast.showShort(AppEnv.APP.resources.getString(R.string.net_error_tip))
                }
            }
        HttpMethods.getInstance().queryCardConfig(contact.contactId, iotHttpCallBack)
    }

    private fun loadGDevStatus(devArrayIds: Array<String>, isNeedRefreshDevList: Boolean) {
        // Sends one status request for the given ids; loadGDevStatusCallback applies the reply and
        // posts success or failure only when isNeedRefreshDevList is true.
        RaltaraLogUtils.i(TAG, "loadGDevStatus devArrayIds:${devArrayIds.contentToString()}")
        GwVideoSdk.gwMessageApi().getDevsStatusInfo(
            GwMsgGetDevStatus(devArrayIds), loadGDevStatusCallback(isNeedRefreshDevList, this)
        )
    }

    /**
     * 拉取非IoT设备的状态，每200台一批
     */
    private fun updateDevListState(isNeedRefreshDevList: Boolean = true) {
        // Runs on IO in mainScopse, and nothing happens when obtainDevList returns null. With
        // devices, only non-IoT ids are queried, 200 per request, after starting is posted once.
        RaltaraLogUtils.i(TAG, "updateDevListState")
        mainScopse.launch(Dispatchers.IO) {
            DevListRepository.obtainDevList()?.let { devList ->
                val devIds = mutableListOf<String>()
                for (contact in devList) {
                    if (!IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                        devIds.add(contact.contactId)
                    }
                }
                val devIdArray = Array(devIds.size) { devIds[it] }
                if (devIds.size > 0) {
                    mRefreshState.postValue(REFRESH_STATE_STARTING)
                    // Example: 450 ids give three requests, for indexes 0 to 199, 200 to 399 and
                    // 400 to 449, because coerceAtMost caps the end at the list size.
                    for (i in 0 until devIds.size step 200) {
                        loadGDevStatus(
                            devIds.subList(i, (i + 200).coerceAtMost(devIds.size)).toTypedArray(),
                            isNeedRefreshDevList
                        )
                    }
                } else {
                    // With no non-IoT devices the smart-guard card is hidden and loading closes;
                    // success is posted only for callers that asked for a refresh.
                    mNewSmartGuardMsgState.postValue(null)
                    loadDialogState.postValue(1)
                    RaltaraLogUtils.i(TAG, "updateDevListState dev list size is 0")
                    if (isNeedRefreshDevList) {
                        mRefreshState.postValue(REFRESH_STATE_SUCCESS)
                    }
                }
            }
        }.invokeOnCompletion { e ->
            loadDialogState.postValue(1)
            // The completion handler closes the loading dialog when the coroutine ends, which
            // comes after the batches are sent, not after their replies; an exception that ended
            // the coroutine is logged here.
            if (e != null) {
                RaltaraLogUtils.e(TAG, "updateDevListState exception:$e")
            } else {
                RaltaraLogUtils.i(TAG, "updateDevListState completion")
            }
        }
    }

    /**
     * 摄像开关状态
     */
    fun changePowerOnStatus(deviceId: String, isPowerOn: Boolean) {
        // Shows loading and asks IotDeviceActionUtils to switch the camera;
        // changePowerOnStatusCallback closes the dialog on either outcome.
        loadDialogState.postValue(2)

        IotDeviceActionUtils.getInstance().actionTurnOnOrOffCamera(
            deviceId, isPowerOn, changePowerOnStatusCallback(isPowerOn, deviceId, this)
        )
    }

    fun onClickSetting(contact: Contact?) {
        // A null contact is ignored, and nothing happens when IAppShellApi is absent.
        contact ?: return
        SA.track("DevList_SettingButtonClick", mutableMapOf("deviceid" to contact.contactId))
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.let {
            val intent = Intent()
            val data = PageJumpData(intent)
            // Non-IoT devices open the G setting page with the extras contact and type 2; IoT
            // devices open the IoT setting page with put_contact. The jump is set with value, so
            // this must run on the main thread.
            val activityClass = if (!IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                val settingClass = it.getActivityClass("ACTIVITY_URL_G_SETTING")
                intent.putExtra("contact", contact)
                intent.putExtra("type", 2)
                settingClass
            } else {
                val settingClass = it.getActivityClass("ACTIVITY_URL_IOT_SETTING")
                intent.putExtra("put_contact", contact)
                settingClass
            }
            intent.setClass(AppEnv.APP, activityClass)
            pageJumpData.value = data
        }
    }

    fun isLogin(): Boolean {
        val mine = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getActiveAccountInfo()
        // Logged in means the active account has a SessionId2 that is neither empty nor "0", and a
        // non-empty three_number different from the one excluded value. An absent AccountSPApi or
        // account counts as logged out.
        return mine?.SessionId2 != null && !TextUtils.isEmpty(mine.SessionId2) && "0" != mine.SessionId2 && "0517401" != mine.three_number && !TextUtils.isEmpty(
            mine.three_number
        )

    }

    fun onGoToAi(clickDev: Contact?) {
        RaltaraLogUtils.i(TAG, "onGoToAi")
        // Checks run in order and the first failure wins: an empty id toasts, an empty password
        // asks for dialog 1, and an offline device (onLineState 0) toasts. Values are set
        // directly, so this runs on the main thread.
        clickDev?.let { contact ->
            GA.onEvent("home_AI", "home AI")
            if (TextUtils.isEmpty(contact.contactId)) {
                toastIntentData.value = ToastIntentData(R.string.username_error)
                return
            }
            if (TextUtils.isEmpty(contact.contactPassword)) {
                mDialogShow.value = DialogInfoEntity(1, contact)
                return
            }
            if (contact.onLineState == 0) {
                toastIntentData.value = ToastIntentData(R.string.offline)
                return
            }
            GA.onEvent("click_debice_list_ai_service", "click device list ai service")

            val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            // The AI page URL comes from IDebugApi's web server settings; no page opens when the
            // API or the URL is absent.
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.gAIUrl?.let {
                iWebViewApi?.startWebActivity(
                    AppEnv.APP, it, contact.contactId, null, null, "deviceList"
                )
            }
        }
    }

    /**
     * 广告栏点击跳转事件
     */
    fun onFloatBannerClick() {
        // Uses the banner posted last. A non-null url is tracked as an ad detail click before the
        // jump; jumpType 2 opens the system browser and any other type opens the in-app web page.
        mFloatBannerData.value?.let { banner ->
            val iAppShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)

            banner.url?.apply {
                iAppShellApi?.adSystemDetailTrack(
                    "AD_DetailClick", 4, this
                )
            }
            if (!TextUtils.isEmpty(banner.url)) {
                val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                if (banner.jumpType == 2) {
                    iWebViewApi?.openUrlBySystemWebView(AppEnv.APP, Uri.parse(banner.url))
                } else {
                    iWebViewApi?.startWebActivity(
                        AppEnv.APP, banner.url, null, null, null, "home_float_banner"
                    )
                }
            }
        }

    }

    fun onComebackFromOtherPage() {
        // Coming back from another page refreshes the list, checks for a new alarm and reloads the
        // unread count.
        RaltaraLogUtils.i(TAG, "onComebackFromOtherPage")
        onRefreshDevList()
        checkDefenceMsg()
        loadUnReadMsgCount()
    }

    fun onRefreshDevList() {
        // Marks the refresh as starting and shows the network state view before the sync reports
        // its own progress.
        mRefreshState.postValue(REFRESH_STATE_STARTING)
        mNetStateViewVisibility.postValue(true)
        loadAllDev()
    }

    fun onSetDevProfile(setDev: Contact, profileMode: Int, recListIndex: Int) {
        // Requests dialog 4, marks the contact's FishMode as -1 while the command is pending and
        // redraws that one row. It then sends the work mode with the device password and its IP as
        // an int; SetDevProfileListener gets the previous FishMode and the row index.
        RaltaraLogUtils.i(TAG, "onSetDevProfile profileMode:$profileMode")
        mDialogShow.postValue(DialogInfoEntity(4, false))
        val oldFishMode = setDev.FishMode
        // 设置状态等待刷新
        setDev.FishMode = -1
        mNotifySingleItemRefresh.postValue(recListIndex)
        GProfileInfoGetSetKits.setWorkMode(
            setDev.contactId, setDev.password, profileMode, 0, NetAddressUtils.ipToIntValue(setDev.ipadressAddress),
            SetDevProfileListener(setDev, this, recListIndex, oldFishMode)
        )
    }

    fun onClickShare(contact: Contact?) {
        // IoT devices may always be shared; other devices only when online (onLineState 1), or an
        // error toast shows instead.
        GA.onEvent("device_list_share", "device list share")
        contact?.run {
            //判断设备是否在线
            if (IoTDeviceUtils.isIoTDevice(this.contactId) || this.onLineState == 1) {
                GwCompoMediator.getInstance().getCompoApi(IMasterShareDevApi::class.java)
                    ?.startShareDeviceActivity(AppEnv.APP, contact, 2)
                RaltaraLogUtils.i(TAG, "Go ShareDeviceActivity")
            } else {
                toastIntentData.setValue(ToastIntentData(R.string.AA2181))
            }
        }

    }

    fun onDestroyView() {
        // Removes the notice listeners that loadData added; the other listeners go in
        // onViewDestroy.
        RaltaraLogUtils.i(TAG, "addLoadedNoticeInfoListener()")
        removeLoadedNoticeInfoListener()
    }

    fun onSetPwDevWhenUnSet(contact: Contact): Boolean {
        // Returns true when FList holds an unset-password record for the contact, and false when
        // it has none. addType 1 waits for the device to come online at the record's address, 2
        // asks for dialog 1, and other types start the old-device add flow.
        val tmpDev =
            (GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java) as IFListApi).fListInstance.isContactUnSetPassword(
                contact.contactId
            )
        val iAppShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
        return tmpDev?.let {
            when (contact.addType) {
                1 -> {
                    GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)?.startWaitDeviceOnLineActivity(
                        AppEnv.APP, contact.contactId, true,
                        NetAddressUtils.ipToIntValue(it.address.hostAddress)
                    )
                }

                2 -> {
                    mDialogShow.value = DialogInfoEntity(1, contact)
                }

                else -> {
                    val devIp = it.address.hostAddress
                    val configDeviceApi = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                    if (configDeviceApi != null && devIp != null) {
                        configDeviceApi.startAddOldDeviceActivity(
                            AppEnv.APP, contact.contactId,
                            devIp.substring(devIp.lastIndexOf(".") + 1, devIp.length), devIp, true
                        )
                    }
                }
            }
            true
        } ?: false
    }

    /**
     * 免费服务按钮点击事件
     */
    fun onFreeServiceGetBtClicked(devListEntity: DevListEntity) {
        // Shows loading and asks the server to bind the free service to the device. A reply with
        // both packageName and serviceType marks the notice read and queries the device's
        // value-added info; any other reply closes loading with a network error toast.
        RaltaraLogUtils.i(TAG, "onFreeServiceGetBtClicked(devListEntity), devListEntity = $devListEntity")
        loadDialogState.postValue(2)
        if (null != devListEntity.devInfo) {
            IoTAccountMgrHttp.firstBindFreeService(
                devListEntity.devInfo.contactId,
                object : SubscriberCallback<FirstBindFreeServiceResponse> {
                    override fun onStart() {

                    }

                    override fun onNext(firstBindFreeServiceResponse: FirstBindFreeServiceResponse?) {
                        RaltaraLogUtils.i(
                            TAG, "onFreeServiceGetBtClicked(devListEntity).onNext(FirstBindFreeServiceResponse), " + "FirstBindFreeServiceResponse = $firstBindFreeServiceResponse"
                        )
                        val data = firstBindFreeServiceResponse?.data
                        if (null != data && !TextUtils.isEmpty(data.packageName) && !TextUtils.isEmpty(data.serviceType)) {
                            setFreeServiceMsgRead(devListEntity)
                            queryDeviceInfo(devListEntity, data)
                        } else {
                            loadDialogState.postValue(1)
                            toastIntentData.postValue(ToastIntentData(R.string.net_error))
                        }
                    }

                    override fun onError(error_code: String?, throwable: Throwable?) {
                        RaltaraLogUtils.e(
                            TAG, "onFreeServiceGetBtClicked(devListEntity).onError(error_code = $error_code, " + "throwable = $throwable)"
                        )
                        loadDialogState.postValue(1)
                        val info = devListEntity.newDevFreeReceiveInfo?.info
                        // expireTime is compared with the current time in seconds, so an expired
                        // offer shows its own toast before the error-code toast.
                        if (null != info && info.expireTime < System.currentTimeMillis() / 1000) {
                            toastIntentData.postValue(ToastIntentData(R.string.AA2172))
                        }
                        // These two error codes show get_fail and still mark the notice read; any
                        // other code shows the network error.
                        if ("19011" == error_code || "19012" == error_code) {
                            toastIntentData.postValue(ToastIntentData(R.string.get_fail))
                            setFreeServiceMsgRead(devListEntity)
                        } else {
                            toastIntentData.postValue(ToastIntentData(R.string.net_error))
                        }
                    }

                })
        }
    }

    /**
     * 领取成功后，查询设备的增值服务信息
     */
    private fun queryDeviceInfo(devListEntity: DevListEntity, serviceInfo: FirstBindFreeServiceResponse.ServiceInfo) {
        // Closes loading and toasts get_success when the reply arrives, then stores the returned
        // value-added device info in the repository when it is present.
        RaltaraLogUtils.i(TAG, "queryDeviceInfo(devListEntity, firstBindFreeServiceResponse, setMsgStatusResponse)")
        devListEntity.devInfo?.let {

            DevicesQueryMgr.queryDeviceInfo(it.contactId, object : SubscriberCallback<QueryDeviceInfoResponse> {
                override fun onStart() {

                }

                override fun onNext(t: QueryDeviceInfoResponse?) {
                    RaltaraLogUtils.i(
                        TAG, "queryDeviceInfo(..), queryDeviceInfo, onNext(..), QueryDeviceInfoResponse = $t"
                    )
                    loadDialogState.postValue(1)
                    toastIntentData.postValue(ToastIntentData(R.string.get_success))
                    t?.data?.let {
                        it.deviceInfo?.let {

                            DevListRepository.updateVasInfo(it)
                        }
                    }
                }

                override fun onError(error_code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG, "queryDeviceInfo(..). queryDeviceInfo, onError(error_code = $error_code, " + "throwable = $throwable)"
                    )
                    loadDialogState.postValue(1)
                    toastIntentData.postValue(ToastIntentData(R.string.get_success))
                }
            })
        }
    }

    /**
     * 将免费服务消息标记为已读
     */
    private fun setFreeServiceMsgRead(devListEntity: DevListEntity) {
        // Marks the device's new-device free-service notice read (status 1); no request is made
        // when the entity has no notice.
        RaltaraLogUtils.i(TAG, "setFreeServiceMsgRead(devListEntity, firstBindFreeServiceResponse)")
        val newDevFreeReceiveInfo = devListEntity.newDevFreeReceiveInfo
        newDevFreeReceiveInfo?.let {
            IoTAccountMgrHttp.setUserMsgStatus(
                it.msgId, 1, SetFreeServiceMsgReadCallback(devListEntity)
            )
        }

    }

    private fun addLoadedNoticeInfoListener() {
        // Adds both notice listeners; removeLoadedNoticeInfoListener takes the same two off, so
        // they stay paired.
        RaltaraLogUtils.i(TAG, "addLoadedNoticeInfoListener()")
        val iNoticeMgrApi = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)
        iNoticeMgrApi?.addOnLoadedNoticeInfoListener(mOnLoadedNoticeInfoListener)
        iNoticeMgrApi?.addOnNewDevFreeReceiveInfoListChangedListener(mOnNewDevFreeReceiveInfoListChangedListener)
    }

    private fun removeLoadedNoticeInfoListener() {
        RaltaraLogUtils.i(TAG, "removeLoadedNoticeInfoListener()")
        val iNoticeMgrApi = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)
        iNoticeMgrApi?.removeOnLoadedNoticeInfoListener(mOnLoadedNoticeInfoListener)
        iNoticeMgrApi?.removeOnNewDevFreeReceiveInfoListChangedListener(mOnNewDevFreeReceiveInfoListChangedListener)
    }

    fun readSystemMsg(msgTag: String) {
        // Sets the status of the notice with this tag to 1 on the server.
        IoTAccountMgrHttp.setNoticeStatus(msgTag, 1, ReadSystemMsgCallback())
    }

    /**
     * 设置推送开关
     */
    private fun changePushState(deviceId: String) {
        // Loading shows while INordaRelApi switches the device's alert push. An error code becomes
        // an error toast, and success is posted either way so the row redraws.
        loadDialogState.postValue(2)
        GwCompoMediator.getInstance().getCompoApi(INordaRelApi::class.java)?.alertPushSwitch(
            deviceId, 0, true, object : NordaRelListener.OnOpenPushListener {
                override fun onResult(errorCode: Int, position: Int, isOpen: Boolean) {
                    loadDialogState.postValue(1)
                    if (errorCode != 0) {
                        HttpErrorToastUtils.showErrorToast(errorCode.toString())
                    }
                    mRefreshState.postValue(REFRESH_STATE_SUCCESS)
                }
            }
        )
    }


    fun onDefenceClick(defenceDev: Contact?) {
        // Null and offline devices stop early. IoT devices with alert push on get the push
        // switched; otherwise the smart-guard dialog is requested. Non-IoT devices that support
        // scene modes swap between modes 1 and 2, and the rest flip defenceState with a P2P
        // command.
        RaltaraLogUtils.i(
            TAG, "onDefenceClick nickName:${defenceDev?.contactName}, defenceState:${defenceDev?.defenceState}, sceneMode:${defenceDev?.sceneMode}"
        )
        defenceDev ?: return

        if (defenceDev.onLineState == 0) {
            toastIntentData.postValue(ToastIntentData(R.string.offline))
            return
        }
        if (IoTDeviceUtils.isIoTDevice(defenceDev.contactId)) {
            RaltaraLogUtils.d(TAG, "iot device click defence")
            // 推送开关已打开时修改推送开关，否则弹出智能守护对话框
            if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isAlertOpen(defenceDev.contactId) == true) {
                changePushState(defenceDev.contactId)
                return
            }
            mDialogState.postValue(
                CommonDialogStateData(DIALOG_TAG_SMART_GUARD_DIALOG, 1, null, defenceDev)
            )
        } else {
            if (defenceDev.isSupportFunction2(1)) {
                //支持场景模式开关
                GA.onEvent("device_change_mode", "device_change_mode")
                // Example: sceneMode 1 sends 2 and sceneMode 2 sends 1. Any other mode leaves
                // setMode at -1, so nothing is sent, but the method still returns below.
                var setMode = -1
                val sceneMode = defenceDev.sceneMode
                if (sceneMode == 1 || sceneMode == 2) {
                    if (sceneMode == 1) {
                        // 布防切撤防
                        GA.onEvent("home_switch_to_disable_alerts", "home_switch_to_disable_alerts")
                        setMode = 2
                    } else if (sceneMode == 2) {
                        // 撤防切布防
                        GA.onEvent("home_switch_to_on_guard", "home_switch_to_on_guard")
                        setMode = 1
                    }
                }
                if (setMode >= 0) {
                    // 只有合法的模式才设置
                    val apModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
                    // isGuest is true only when IApModeApi exists, the app is not in AP mode and
                    // the user is a guest on this device.
                    val isGuest = apModeApi != null && !apModeApi.isApMode() && DevPermissionUtils.isGuest(defenceDev)

                    GExtendCmdParamsKits.setGuardPlan(
                        defenceDev.contactId, defenceDev.password, setMode, isGuest, 0, NetAddressUtils.ipToIntValue(defenceDev.ipadressAddress), object : IGwRespMsgDataListener<Boolean> {
                            override fun onError(errorCode: Int, errorMsg: String?) {
                                // On error the screen redraws with defenceDev's current sceneMode.
                                mSceneMode.postValue(defenceDev.sceneMode)
                            }

                            override fun onStart() {
                                super.onStart()
                                mSceneMode.postValue(3)
                            }

                            override fun onSuccess(data: Boolean) {
                                RaltaraLogUtils.i(
                                    TAG, "setGuardPlan onNext, success:$data," + " before set value:${defenceDev.sceneMode}"
                                )
                                // A false result posts nothing. On true, the contact takes the new
                                // mode, and confirmation dialog 3 is requested only while
                                // guard_Plan_dialog_show_flag is not stored as true.
                                if (data) {
                                    defenceDev.sceneMode = setMode
                                    mSceneMode.postValue(defenceDev.sceneMode)

                                    if (DevListKeyValueKit.shellKeyValueService?.getBoolean("guard_Plan_dialog_show_flag") == true) {
                                    } else {
                                        mDialogShow.postValue(DialogInfoEntity(3, true))
                                    }
                                }
                            }
                        })
                    // 收到返回前，界面处于等待状态
                    val contact = (GwCompoMediator.getInstance()
                        .getCompoApi(IFListApi::class.java) as IFListApi).fListInstance.isContact(defenceDev.contactId)
                    // The FList contact keeps its mode in lastSceneMode and shows 3 until the
                    // reply arrives.
                    contact.lastSceneMode = contact.sceneMode
                    contact.sceneMode = 3
                }
                return
            }

            // 不支持场景模式
            var setValue = defenceDev.defenceState
            // defenceState 1 sends 0 and 0 sends 1. Any other state only reads the settings, and
            // setValue keeps the old state. Example: defenceState 2 sends GwMsgGetDevSettings, and
            // on reply mSceneMode gets 2 because setValue is not 1.
            val cmd: GwMsgInputParams = when (defenceDev.defenceState) {
                1 -> {
                    setValue = 0
                    GwMsgSetDevSettings(
                        defenceDev.contactId, defenceDev.password, 0, setValue
                    )
                }

                0 -> {
                    setValue = 1
                    GwMsgSetDevSettings(
                        defenceDev.contactId, defenceDev.password, 0, setValue
                    )
                }

                else -> {
                    GwMsgGetDevSettings(defenceDev.contactId, defenceDev.password)
                }
            }
            GwVideoSdk.gwMessageApi().sendGwP2PMsg(
                cmd, object : IGwResultListener<String> {

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        mSceneMode.postValue(defenceDev.sceneMode)
                    }

                    override fun onStart() {
                        mSceneMode.postValue(3)
                    }

                    // On reply FList is told the defence state was fetched by a click, the contact
                    // and the repository take setValue, and the same dialog flag as the scene path
                    // decides on dialog 3.
                    override fun onNext(receiveData: String?): Boolean {
                        (GwCompoMediator.getInstance()
                            .getCompoApi(IFListApi::class.java) as IFListApi).fListInstance.setIsClickGetDefenceState(
                            defenceDev.contactId, true
                        )
                        defenceDev.defenceState = setValue
                        DevListRepository.updateDevDefenceState(defenceDev.contactId, setValue)
                        mSceneMode.postValue(if (1 == setValue) 1 else 2)
                        if (DevListKeyValueKit.shellKeyValueService?.getBoolean("guard_Plan_dialog_show_flag") == true) {
                        } else {
                            mDialogShow.postValue(DialogInfoEntity(3, true))
                        }
                        RaltaraLogUtils.i(TAG, "send defence cmd ret:$receiveData")
                        return true
                    }

                })
        }
    }


    fun notifyCheckSDKState(status: Int) {
        // Status 0 shows loading, 2 and 3 close it, and any other status changes nothing.
        when (status) {
            0 -> {
                loadDialogState.postValue(2)
            }

            2, 3 -> {
                loadDialogState.postValue(1)
            }
        }
    }

    fun showCustomWindow(activity: FragmentActivity, count: Int) {
        // customServerCount decides whether to show at all, while the count passed in is what the
        // window displays.
        if (customServerCount <= 0) {
            hideCustomWindow()
            return
        }
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.showCustomServerWindow(activity, count, true)
    }

    fun hideCustomWindow() {
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.hideCustomServerWindow()

    }

    fun haveNewMsg(): Boolean {
        // True while onReceiveNewSmartGuardMsg has kept an alarm that no click has cleared yet.
        return msgDataBean != null
    }

    /**
     * 检测最新的报警信息
     */
    private fun checkDefenceMsg() {
        // Reads the newest events from the message center back stage; an absent API gives null,
        // which onReceiveNewSmartGuardMsg only logs.
        RaltaraLogUtils.i(TAG, "checkDefenceMsg")
        val newestEvent =
            GwCompoMediator.getInstance().getCompoApi(IMessageCenterBackStageApi::class.java)?.getNewestEvent()
        onReceiveNewSmartGuardMsg(newestEvent)
    }

    /**
     * 接收新的智能感知上报信息
     */
    private fun onReceiveNewSmartGuardMsg(newestEvent: List<AlarmEventEntity.AlarmEvent>?) {
        // Only the first event is considered; a null list is logged and an empty one returns, and
        // neither changes msgDataBean or the card.
        if (newestEvent == null) {
            RaltaraLogUtils.e(TAG, "onReceiveNewSmartGuardMsg msgDataBean is null")
            return
        }
        if (newestEvent.isEmpty()) {
            return
        }
        msgDataBean = newestEvent[0]

        RaltaraLogUtils.i(TAG, "onReceiveNewSmartGuardMsg: $msgDataBean")

        // The device id is turned into text with toString; an event whose device is not in the
        // repository is dropped and msgDataBean is reset.
        if (DevListRepository.obtainDevByDevId(msgDataBean?.deviceId.toString()) == null) {
            RaltaraLogUtils.e(TAG, "device is null")
            msgDataBean = null
            return
        }
        msgDataBean?.let {
            // Events with any of these four eventType values are dropped before any card decision
            // is made.
            if (it.eventType == 4294967296L || it.eventType == 8589934592L || it.eventType == 17179869184L || it.eventType == 34359738368L) {
                // 低电量、离线等非报警消息不展示
                msgDataBean = null
                RaltaraLogUtils.e(TAG, "not alarm maybe low battery or device offline not need show msg")
                return
            }

            //获取关闭时间
            val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""

            val lastCloseTime = DevListKeyValueKit.shellKeyValueService?.getLong(
                "key_close_smart_guard_msg_hint_time" + userId, 0L
            ) ?: 0L
            RaltaraLogUtils.d(
                TAG,
                "onReceiveNewSmartGuardMsg lastCloseTime:$lastCloseTime,diff:${System.currentTimeMillis() - lastCloseTime}"
            )

            val lastShowSmartGuardTime =
                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.getLastShowSmartGuardTime()
                    ?: 0L
            // Example: lastShowSmartGuardTime 500 and alarmTime 400 give 100 > 0, so the alarm
            // counts as already shown; equal times pass on to the checks below.
            if (lastShowSmartGuardTime - it.alarmTime > 0) {
                // 已经展示过，不需要再显示
                RaltaraLogUtils.i(TAG, "onReceiveNewSmartGuardMsg: msg is showed, lastShowSmartGuardTime:$lastShowSmartGuardTime")
                mNewSmartGuardMsgState.postValue(null)
                return
            }

            // 已经展示过的ID + 设备
            val lastAlarmIdAndDev = DevListKeyValueKit.shellKeyValueService?.getString(
                "KEY_VALUE_HOME_ALARM_DEVICE_ALARM_ID_HAVE_SHOW", ""
            ) ?: ""
            // The pair stored as shown is the device id text followed directly by the alarm id,
            // with no separator.
            val currentAlarm = it.deviceId.toString() + it.alarmId
            // The window is 1000*60*60*24 = 86,400,000 ms after the stored close time. A close
            // time in the future gives a negative difference and falls outside it; with no stored
            // time, the default 0 puts the difference far outside.
            if (System.currentTimeMillis() - lastCloseTime <= 1000 * 60 * 60 * 24 && System.currentTimeMillis() - lastCloseTime >= 0 || (lastAlarmIdAndDev == currentAlarm)
            ) { //关闭之后24h，重复展示消息不展示
                mNewSmartGuardMsgState.postValue(null)
                RaltaraLogUtils.i(TAG, "onReceiveNewSmartGuardMsg: no msg")
            } else {
                mNewSmartGuardMsgState.postValue(it)
                RaltaraLogUtils.i(TAG, "onReceiveNewSmartGuardMsg: show msg" + "lastShowAlarmIdAndDev:$lastAlarmIdAndDev,currentAlarm$currentAlarm")
            }
        }
    }

    /**
     * 用户点击新智能报警信息按钮
     */
    fun onNewSmartGuardClick(isClickClose: Boolean) {
        // Hides the card in both cases. Closing stores the close time per user, which starts the
        // 24-hour silence in onReceiveNewSmartGuardMsg; opening records the entry time in seconds,
        // hands the alarm's device id to ISmartGuardApi and switches to the smart-guard tab.
        // msgDataBean is cleared last, after it has been read.
        mNewSmartGuardMsgState.postValue(null)
        if (isClickClose) {
            val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
            DevListKeyValueKit.shellKeyValueService?.writeData(
                "key_close_smart_guard_msg_hint_time" + userId, System.currentTimeMillis()
            )
            GA.onEvent("home_intelligent_card_close", "home_intelligent_card_close")
        } else {
            GA.onEvent("home_intelligent_card_click", "home_intelligent_card_click")
            DevListSPUtils.instance.smartGuideEnterTime = System.currentTimeMillis() / 1000
            GA.onEvent("home_smart_Guard", "alarm_messages")
            msgDataBean?.let {
                val deviceId = it.deviceId
                GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.setLastCloudDefenceDeviceID(deviceId.toString())
            }
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.switchFragment(AppShellConstant.MainFgTag.MAIN_FG_TAG_SMART_GUARD)
        }
        msgDataBean = null
    }

    /**
     * 设备列表保留项，暂时无用
     */
    fun onObtainFishEyeInfo(queryDevInfo: Contact) {
    }

    fun onQueryNVRDevInfo(dev: Contact?) {
        // Asks the NVR for its info, with loading shown from onStart until the reply or error. A
        // JAContact reply is stored, updating the record found for the active user and device id
        // or inserting a new one; its formatted hint, when there is one, becomes dialog request 2.
        dev ?: return
        GExtendCmdParamsKits.queryNvRDevInfo(
            dev.contactId, dev.password, NetAddressUtils.ipToIntValue(dev.ipadressAddress), 5, object : IGwResultListener<Any?> {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    loadDialogState.postValue(1)
                }

                override fun onStart() {
                    super.onStart()
                    loadDialogState.postValue(2)
                }

                override fun onNext(receiveData: Any?): Boolean {
                    loadDialogState.postValue(1)
                    if (receiveData is JAContact) {
                        val jaContact = receiveData
                        val activeUser = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""

                        if (ContactDB.findJAContactByActiveUserAndContactId(
                                AppEnv.APP, activeUser, dev.contactId
                            ) != null
                        ) {
                            JAContactDB.updateJAContact(AppEnv.APP, jaContact)
                        } else {
                            JAContactDB.insertJAContact(AppEnv.APP, jaContact)
                        }
                        NVRDevKits.formatNVRInfoHint(jaContact)?.let {
                            mDialogShow.postValue(DialogInfoEntity(2, it))
                        }
                    }
                    return true
                }
            }
        )
    }

    fun resetNoticeShowingStatus() {
        // NOT_SHOW and SHOWING_H5_DIALOG are left as they are, because the else branch returns
        // before the assignment.
        mNoticeShowingStatus = when (mNoticeShowingStatus) {
            NoticeShowingStatus.SHOWING_H5_PAGE, NoticeShowingStatus.TRY_TO_SHOW_H5_DIALOG, NoticeShowingStatus.SHOWN_H5_DIALOG -> NoticeShowingStatus.NOT_SHOW
            else -> {
                return
            }
        }
    }

    fun onCallDev(devInfo: Contact?) {
        // Null devices are ignored. An empty id toasts; an empty password shows ConfigDeviceApi's
        // password error dialog, or does nothing when that API is absent; otherwise CallApi starts
        // the call screen.
        devInfo?.let { contact ->
            GA.onEvent("home_monitoring", "home_monitoring")

            if (TextUtils.isEmpty(contact.contactId)) {
                toastIntentData.postValue(ToastIntentData(R.string.username_error))
                return
            }
            if (TextUtils.isEmpty(contact.contactPassword)) {
                GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)?.let {
                    it.showPwdErrorDialog(AppEnv.APP, contact.contactId)
                    return
                }
            } else {
                GwCompoMediator.getInstance().getCompoApi(CallApi::class.java)?.startCallActivity(contact.contactId, true, -1)
            }
        }
    }

    /**
     * 用户点击监控图标按钮
     */
    fun onCheckDevBindStatus(checkBindStatusDev: Contact?) {
        checkBindStatusDev ?: return

        RaltaraLogUtils.i(TAG, "contact = ${checkBindStatusDev.addType}")
        // Only devices with addType 0 that are online ask the server for their bind status.
        // needUpdatePwd is true only for error_code "0" with bindedCount 1; every other path, a
        // request error included, goes to the monitor with false.
        if (0 == checkBindStatusDev.addType && 1 == checkBindStatusDev.onLineState) {
            HttpMethods.getInstance().getDeviceBindedStatus(
                checkBindStatusDev.contactId, object : SubscriberCallback<DeviceBindedStatusResult> {
                    override fun onStart() {
                        RaltaraLogUtils.d(TAG, "getDeviceBindedStatus onStart")
                    }

                    override fun onError(error_code: String, throwable: Throwable) {
                        RaltaraLogUtils.d(TAG, "error_code$error_code")
                        toMonitorGDev(checkBindStatusDev, false)
                    }

                    override fun onNext(deviceBindMasterResult: DeviceBindedStatusResult) {
                        RaltaraLogUtils.e(TAG, deviceBindMasterResult.toString())
                        if ("0" == deviceBindMasterResult.error_code) {
                            if (1 == deviceBindMasterResult.bindedCount) {
                                toMonitorGDev(checkBindStatusDev, true)
                            } else {
                                toMonitorGDev(checkBindStatusDev, false)
                            }
                        } else {
                            toMonitorGDev(checkBindStatusDev, false)
                        }
                    }
                })
        } else {
            toMonitorGDev(checkBindStatusDev, false)
        }
    }

    private fun toMonitorGDev(contact: Contact, needUpdatePwd: Boolean) {
        RaltaraLogUtils.d(TAG, "toMonitor: \n" + "contact = $contact, \n" + "needUpdatePwd = $needUpdatePwd")

        // Goes on only when FList has no unset-password record for the device. An empty id toasts,
        // a fast second click is ignored, and IMonitorCompoApi starts the monitor with the device
        // id and needUpdatePwd; nothing starts when IAppShellApi is absent.
        if ((GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java) as IFListApi).fListInstance.isContactUnSetPassword(contact.contactId) == null) {
            if (contact.contactId == null || "" == contact.contactId) {
                toastIntentData.postValue(ToastIntentData(R.string.username_error))
                return
            }
            if (ViewClickUtils.isFastDoubleClick()) {
                return
            }
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.run {
                val intent = Intent()
                intent.putExtra("contact", contact)
                intent.putExtra("connectType", 0)
                intent.putExtra("needUpdatePwd", needUpdatePwd)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val config = MonitorLaunchConfig.Builder()
                    .withDeviceId(contact.contactId).withNeedUpdatePwd(needUpdatePwd).build()

                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                    ?.startMonitorActivity(AppEnv.APP, config)
            }
        }
    }


    fun onPlaybackClick(playbackDev: Contact?) {
        //判断设备是否有模型
        if (playbackDev != null) {
            GA.onEvent("home_playback", "home playback")
            RaltaraLogUtils.i(TAG, "onPlaybackClick")
            // IoT devices need the model's writable properties before playback. When these are
            // absent the device info is read first: success goes on to playback, failure shows a
            // timeout toast.
            if (IoTDeviceUtils.isIoTDevice(playbackDev.contactId)) {
                val proWritable =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.queryDevWritable(playbackDev.contactId)
                //有数据
                proWritable?.let {
                    RaltaraLogUtils.d(TAG, "go to playback")
                    tCheckPlayBack(playbackDev)
                } ?: run {
                    RaltaraLogUtils.d(TAG, "device model info is null")
                    //模型为空,开始拉取
                    GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
                        ?.readDeviceInfo(playbackDev.contactId, object : OnReadDeviceListener {
                            override fun getMessageFailed(errorCode: Int, errorMsg: String) {
                                //拉取失败
                                toastIntentData.postValue(ToastIntentData(R.string.time_out_check_network))
                            }

                            override fun getMessageSuccess() {
                                //拉取成功，进入回放页面
                                RaltaraLogUtils.d(TAG, "get device model info success")
                                tCheckPlayBack(playbackDev)
                            }
                        })
                }
            } else {
                //判断云存储是否到期
                if (playbackDev.addType == 1 && "0" == playbackDev.storageDeadline) {
                    loadVasPermission(object : IBaseListener {
                        override fun onError(errorCode: String, throwable: Throwable?) {
                            loadDialogState.postValue(1)

                            toPlayBack(playbackDev)
                        }

                        override fun onCompleted() {
                            loadDialogState.postValue(1)

                            toPlayBack(playbackDev)
                        }

                        override fun onStart() {
                        }

                    })
                } else {
                    //根据设备类型跳转到不同的回放界面
                    toPlayBack(playbackDev)
                }
            }
        }
    }

    private fun tCheckPlayBack(contact: Contact) {
        // addType 1 devices that support value-added services ask for the playback entrance first;
        // others open playback directly with the web entrance off.
        if (1 == contact.addType && contact.isSupportVas) {
            devPlayBackEntrance(contact)
        } else {
            GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
                ?.startPlaybackActivity(AppEnv.APP, contact.contactId, false)
        }
    }

    private fun devPlayBackEntrance(contact: Contact) {
        // Asks the account service whether the playback entrance should be displayed, using
        // AccountMgrApi's manager or a default instance from AccountMgrInstance. A reply without
        // an entrance counts as false; IoT devices then open the playback component and other
        // devices the G playback page.
        loadDialogState.postValue(2)

        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()

        accountMgr.httpService.playBackEntrance(contact.contactId, object : SubscriberListener {
            override fun onSuccess(`object`: JsonObject) {
                loadDialogState.postValue(1)
                val entranceEntity = GsonKit.jsonToEntity<PlaybackEntranceEntity>(
                    `object`.toString(), PlaybackEntranceEntity::class.java
                )
                val display = entranceEntity?.entrance?.display ?: false
                if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                    GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
                        ?.startPlaybackActivity(AppEnv.APP, contact.contactId, display)
                } else {
                    toGPlayback(contact, display)
                }
            }

            override fun onFail(throwable: Throwable) {
                loadDialogState.postValue(1)
                // Failure closes loading and shows the error code taken from the throwable; no
                // playback page opens.
                HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(throwable))
            }

            override fun onStart() {

            }
        })
    }

    private fun toGPlayback(playbackDev: Contact, showWeb: Boolean) {
        // Opens the page registered as ACTIVITY_URL_G_PLAY_BACK, and nothing when it is not
        // registered. The jump is posted, so this may run off the main thread.
        val mContact = playbackDev
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.getActivityClass("ACTIVITY_URL_G_PLAY_BACK")?.let {
            val intent = Intent()
            intent.putExtra("contact", mContact)
            var isOpenCloudStorageService = false
            // isOpenStorageService is true only when storageDeadline converts to a number greater
            // than the current time in milliseconds; empty text or a conversion that throws leaves
            // it false. Example: "0" gives 0 - now < 0, so false.
            if (!TextUtils.isEmpty(playbackDev.storageDeadline)) {
                try {
                    isOpenCloudStorageService = strToLong(playbackDev.storageDeadline) - System.currentTimeMillis() > 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            intent.setClass(AppEnv.APP, it)
            intent.putExtra("isShowCloudPlayback", true)
            intent.putExtra("isOpenStorageService", isOpenCloudStorageService)
            intent.putExtra("showWebEntrance", showWeb)
            pageJumpData.postValue(PageJumpData(intent))
            RaltaraLogUtils.d(TAG, "Go VasPlayBackListActivity")
        }
    }

    private fun toPlayBack(devInfo: Contact?) {
        // Devices with vasAccessWay ask for the playback entrance; the rest open G playback with
        // the web entrance off.
        devInfo ?: return
        if (devInfo.vasAccessWay) {
            devPlayBackEntrance(devInfo)
        } else {
            toGPlayback(devInfo, false)
        }
    }


    private fun loadVasPermission(listener: IBaseListener) {
        // Passes the API's own device id string to updateDevVasState; when IDevVasAndCloudApi is
        // absent, only an error is logged.
        GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi::class.java)?.let {
            it.updateDevVasState(it.getDeviceIdsStr(), listener)
        } ?: run {
            RaltaraLogUtils.e(TAG, "loadVasPermission: IDevVasAndCloudApi = null")
        }
    }

    private fun toCloudService(contact: Contact, fromPage: String) {
        // A cur_version other than empty, "0" or "1" opens the value-added page at once. Otherwise
        // the version is fetched first, from the device itself for the master and from the status
        // query for a visitor.
        GA.onEvent("click_cloud_service", "click cloud service")
        RaltaraLogUtils.i(TAG, "toCloudService fromPage:$fromPage")
        val cur_version = contact.cur_version
        if (!TextUtils.isEmpty(cur_version) && "0" != cur_version && "1" != cur_version) {
            val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            iWebViewApi?.openVasMainWebView(AppEnv.APP, contact.contactId, fromPage, null, null)

            RaltaraLogUtils.i(TAG, "Go ValueAddedWebActivity")
            return
        }
        if (DevPermissionUtils.isMaster(contact)) {
            masterDevLoadVersion(contact, fromPage)
        } else {
            visitorDevLoadVersion(contact, fromPage)
        }
    }

    private fun masterDevLoadVersion(contact: Contact, fromPage: String) {
        // 拉取版本号
        GDeviceVersionKits.getDevVersionInfo(
            contact.contactId, contact.contactPassword, contact.deviceIp, object : IGwResultListener<String> {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.e(TAG, "masterDevLoadVersion toCloudService onError, errorCode:$errorCode, errorMsg:$errorMsg")
                    loadDialogState.postValue(1)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onStart() {
                    super.onStart()
                    loadDialogState.postValue(2)
                }

                override fun onNext(receiveData: String?): Boolean {
                    loadDialogState.postValue(1)
                    RaltaraLogUtils.i(TAG, "masterDevLoadVersion toCloudService query devInfo callback:$receiveData")
                    contact.cur_version = receiveData
                    if (receiveData != null) {
                        DevListRepository.updateDevVersion(contact.contactId, receiveData)
                    }
                    val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    iWebViewApi?.openVasMainWebView(AppEnv.APP, contact.contactId, fromPage, null, null)
                    return true
                }

            }
        )
    }


    private fun visitorDevLoadVersion(contact: Contact, fromPage: String) {
        // The page opens only when the reply's first message has result 1, a non-empty device list
        // and a non-zero devVersion; otherwise loading closes and no page opens.
        val ids = arrayOf(contact.contactId)
        GwVideoSdk.gwMessageApi().getDevsStatusInfo(
            GwMsgGetDevStatus(ids), object : IGwResultListener<String> {
                override fun onStart() {
                    super.onStart()
                    loadDialogState.postValue(2)
                }

                override fun onNext(receiveData: String?): Boolean {
                    loadDialogState.postValue(1)
                    val entity: GDevStatusEntity? = Gson().fromJson(receiveData, GDevStatusEntity::class.java)
                    val msgData = entity?.msgData
                    if (null != msgData && !msgData.isEmpty() && 1 == msgData[0]?.result && msgData[0]?.devInfoList?.isEmpty() == false) {
                        val devInfoList = msgData[0]?.devInfoList
                        val devInfo = devInfoList?.get(0)
                        DevListRepository.updateGDevStatus(devInfoList.orEmpty())
                        if (devInfo != null && 0L != devInfo.devVersion) {
                            // devVersion packs four bytes, lowest first: main, middle, minor and
                            // release, which are printed highest first. Example: 0x01020304 gives
                            // main 4, middle 3, minor 2, release 1 and the text 1.2.3.4.
                            val main = devInfo.devVersion and 0xFFL
                            val middle = devInfo.devVersion shr 8 and 0xFFL
                            val minor = devInfo.devVersion shr 16 and 0xFFL
                            val release = devInfo.devVersion shr 24 and 0xFFL
                            val version = "$release.$minor.$middle.$main"
                            DevListRepository.updateDevVersion(contact.contactId, version)
                            val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            iWebViewApi?.openVasMainWebView(AppEnv.APP, contact.contactId, fromPage, null, null)
                        } else {
                            RaltaraLogUtils.e(TAG, "devVersion is 0")
                        }
                    }
                    return true
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.e(TAG, "visitorDevLoadVersion toCloudService onError, errorCode:$errorCode, errorMsg:$errorMsg")
                    loadDialogState.postValue(1)
                }
            }
        )
    }

    fun readUserMsg(msgId: Long) {
        // Sets the status of the user message with this id to 1 on the server.
        IoTAccountMgrHttp.setUserMsgStatus(msgId, 1, ReadUserMsgCallback())
    }

    /**
     * Built once on first read and cached in mainScopse.
     */
    val devsData: Flow<PagingData<DevListEntity>> by lazy {
        DevListRepository.getDevListData().cachedIn(mainScopse)
    }

    /**
     * Reads false until isSearching has been set at least once.
     */
    val searchStatus: Boolean
        get() = isSearching.value ?: false

    private fun addImportantNoticeCallback() {
        val iNoticeMgrApi = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)
        // Registered each time loadData gets past its login checks; each banner replaces the
        // previous value.
        iNoticeMgrApi?.addImportantNoticeCallback { banner ->
            mImportantNoticeCallback.value = banner
        }
    }


    /**
     * The master removed this user's guest access: the device leaves the cache and the groups,
     * and the list is synced again with the server.
     */
    private fun handleVisitorDeleted(deviceId: String, modifyTime: Long, vm: DevListVM) {
        RaltaraLogUtils.i(TAG, "handleVisitorDeleted deviceId:$deviceId, modifyTime:$modifyTime")
        // A device that is not in the repository skips both deletes, but the list is still synced
        // again.
        DevListRepository.obtainDevByDevId(deviceId)?.let {
            DevListCacheManager.deleteDev(it)
            DevListRepository.deleteDev(it)
        }
        vm.loadAllDev()
    }

    /**
     * The stored devices are read into the cache, then the G devices' settings, versions and
     * permission management are asked for.
     */
    private fun loadDataCoroutine() {
        // Runs on an IO coroutine started by loadData; the cache is filled from the database
        // before the three G requests go out.
        DevListCacheManager.loadAllDevFromDB()
        DevListRepository.checkAndRequestGMasterStartPermissionManage()
        DevListRepository.loadAllGSetting()
        DevListRepository.loadAllGVersionInfo()
    }

    /**
     * Syncs the account's devices with the server (the local database follows the server), reads
     * them into the cache and then asks the G devices for their state.
     */
    private fun loadAllDevSuspend(
        onError: ((Throwable) -> Unit)?,
        vm: DevListVM,
        onCompleted: (() -> Unit)?,
        onSuccess: (() -> Unit)?,
    ) {
        SyncDeviceTaskImpl.build().with(AppEnv.APP).syncAllDevise(object : IGetDevFromServerListener {
            override fun onStart() {
                vm.mRefreshState.postValue(REFRESH_STATE_STARTING)
            }

            override fun onSuccess(devices: List<DeviceSync>) {
                RaltaraLogUtils.i(TAG, "loadAllDev onSuccess size:${devices.size}")
                // The database now follows the server, so the cache is reloaded and observers are
                // notified before the screen reloads and the per-device queries start.
                DevListCacheManager.loadAllDevFromDB()
                DevListCacheManager.notifyDataChange()
                vm.mRefreshListLd.postValue(true)
                DevListRepository.queryDevSupportAI()
                DevListRepository.queryDevVasSupport()
                // updateDevListState runs with its default, so status replies post success or
                // failure to mRefreshState.
                vm.updateDevListState()
                // onSuccess runs once the status requests are launched, not after their replies.
                onSuccess?.invoke()
            }

            override fun onError(errorCode: String, throwable: Throwable?) {
                RaltaraLogUtils.e(TAG, "loadAllDev onError errorCode:$errorCode, throwable:$throwable")
                vm.mRefreshState.postValue(REFRESH_STATE_FAILURE)
                vm.loadDialogState.postValue(1)
                // A null throwable is replaced by one whose message is the error code, so onError
                // always receives a Throwable.
                onError?.invoke(throwable ?: Throwable(errorCode))
            }

            override fun onCompleted() {
                onCompleted?.invoke()
            }

            override fun onConfirmArea() {
            }

            override fun onCustomerService(msgCount: Int) {
                vm.customServerCount = msgCount
                vm.mCustomServerCount.postValue(msgCount)
            }

            override fun onReceiveAIJumpUrl(aiJumpUrl: String) {
                vm.mAIJumpUrlLD.postValue(aiJumpUrl)
            }
        })
    }

    /**
     * The G devices' state reply: the cached states are updated, and success is posted when the
     * caller asked for a list refresh.
     */
    private fun loadGDevStatusCallback(isNeedRefreshDevList: Boolean, vm: DevListVM) =
        object : IGwResultListener<String> {
            override fun onNext(receiveData: String?): Boolean {
                // Only the first message's device list is applied. A null reply parses to null and
                // changes nothing, yet success is still posted when a refresh was asked for.
                val entity: GDevStatusEntity? = Gson().fromJson(receiveData, GDevStatusEntity::class.java)
                entity?.msgData?.firstOrNull()?.devInfoList?.let { DevListRepository.updateGDevStatus(it) }
                if (isNeedRefreshDevList) {
                    vm.mRefreshState.postValue(REFRESH_STATE_SUCCESS)
                }
                return true
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(TAG, "loadGDevStatus onError errorCode:$errorCode, errorMsg:$errorMsg")
                if (isNeedRefreshDevList) {
                    vm.mRefreshState.postValue(REFRESH_STATE_FAILURE)
                }
            }
        }

    /**
     * The reply to switching the camera on or off: success refreshes the list, a failure shows
     * the operation error.
     */
    private fun changePowerOnStatusCallback(isPowerOn: Boolean, deviceId: String, vm: DevListVM) =
        object : IotDeviceActionUtils.OnDeviceActionListener {
            override fun onActionSuccess() {
                RaltaraLogUtils.i(TAG, "changePowerOnStatus success deviceId:$deviceId, isPowerOn:$isPowerOn")
                vm.loadDialogState.postValue(1)
                // Success only asks the screen to reload; the device state itself is not changed
                // here.
                vm.mRefreshListLd.postValue(true)
            }

            override fun onActionFailed(code: Int, errorMsg: String?) {
                RaltaraLogUtils.e(TAG, "changePowerOnStatus failed deviceId:$deviceId, code:$code, errorMsg:$errorMsg")
                vm.loadDialogState.postValue(1)
                vm.toastIntentData.postValue(ToastIntentData(R.string.operator_error))
            }
        }
}
