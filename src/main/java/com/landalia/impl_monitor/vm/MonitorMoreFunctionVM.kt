/*
 * Backs the monitor screen's "more functions" popup menu. It decides which menu items exist, keeps
 * their switch states in a MenuRepository, and publishes everything the UI must react to through
 * LiveData fields: the item list, visibility, dialogs, popups, toasts and page jumps. Control runs
 * like this: initData stores the device and loads its contact, show() calls updateData, and
 * updateData adds the items it can decide locally and sends device queries. Those query listeners
 * add or update more items, and every change that the repository reports is posted through
 * notifyUIRefresh. Clicks come back through onMoreFunctionPopupMenuItemClicked, which sends set
 * requests; their result handlers hide the loading dialog and, on failure, flip the item back.
 * initData must run before show or any request, and onUIDestroy cancels the main-looper timers and
 * the permission listener.
 */
package com.landalia.impl_monitor.vm

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.serializable_utils.SerializableUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.g_saas.entity.GDeviceSettingInfo
import com.landalia.g_saas.entity.GarageLightState
import com.landalia.g_saas.entity.Sensor
import com.landalia.g_saas.event.auth_manager.NotifyAuthManagerMsgManager
import com.landalia.g_saas.kits.GExtendCmdParamsKits
import com.landalia.g_saas.kits.GGarageLightStatusKits
import com.landalia.g_saas.kits.GGetSettingInfoKits
import com.landalia.g_saas.kits.GPrepointGetSetKits
import com.landalia.g_saas.kits.GProfileInfoGetSetKits
import com.landalia.g_saas.kits.GSensorUtils
import com.landalia.g_saas.kits.GSetSettingInfoKits
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.repository.MenuRepository
import com.landalia.impl_monitor.ui.fragment.IMonitorMoreFunction
import com.landalia.impl_monitor.ui.widget.prepoint.PrepointPopWindow
import com.landalia.impl_monitor.ui.widget.prepoint.entity.OnePrepoint
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.GAlarmUtils
import com.landalia.impl_monitor.utils.PrePointUtils
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.monitor.monitor_more_menu.MonitorMoreFunctionPopupMenu
import com.landalia.impl_monitor.R as R_2
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Acts both as the page's ViewModel and as the IMonitorMoreFunction the monitor page drives. The
 * pending timers and the permission listener outlive a single call, so every setup done in
 * initData is undone in onUIDestroy.
 */
class MonitorMoreFunctionVM : ABaseVM(), IMonitorMoreFunction {
    /**
     * Set only by initData. Every request passes deviceId!!, so a request sent before initData
     * throws a NullPointerException.
     */
    private var deviceId: String? = null
    /**
     * Assigned only inside updateContact, and only when both the device lookup and
     * SerializableUtils.deepCopyObject return non-null. Until that first happens, any read throws
     * UninitializedPropertyAccessException. Every request function reads password and
     * ipadressAddress from it.
     */
    lateinit var contact: Contact
        private set

    /**
     * 是否为 AP 模式
     */
    private var isApMode = false
    /**
     * When true, onToMultiMonitorBeforeToMultiMonitor asks the hosting activity to finish before
     * the multi-screen view opens.
     */
    private var isFromMultiMonitor = false
    /**
     * Replaced by a new list in onToMultiMonitorStartDelayToMultiMonitor, and posted to
     * updateMonitorDeviceListLD on every change.
     */
    private var multiMonitorDeviceList: ArrayList<String>? = null
    /**
     * Recomputed on every successful updateContact and passed to every prepoint request. When
     * true, a move to a prepoint does not start the 10 s position check, so no screenshot follows
     * the move.
     */
    private var isHxstDevice = false
    /**
     * Counts failed setting-info requests for the retry logic in getSettingInfoListener.onError.
     * It returns to 0 only there, after the count passes 3.
     */
    private var loadCount: Int = 0

    /**
     * Values posted to visibilityLD. onOrientationChanged treats 0 and 2 as "shown"; 1 is also the
     * field's initial value.
     */
    object VisibilityConts {
        const val SHOW_NOT_WITH_ANIMATOR = 0
        const val DISMISS_NOT_WITH_ANIMATOR = 1
        const val SHOW_WITH_ANIMATOR = 2
        const val DISMISS_WITH_ANIMATOR = 3
    }

    /**
     * Posted only from notifyUIRefresh, with whatever menuRepository.menuItemList holds at that
     * moment.
     */
    val menuItemListLD = MutableLiveData<List<MonitorMoreFunctionPopupMenu.MenuItem>>()
    val visibilityLD = MutableLiveData<Int>(VisibilityConts.DISMISS_NOT_WITH_ANIMATOR)
    /**
     * Set true before any request sent with showLoadingDialog, and before the three light toggles.
     * The matching result or error handler sets it false again; onLoadingDialogTimeout covers the
     * case where none of them runs.
     */
    val showLoadingDialogLD = MutableLiveData<Boolean>(false)
    /**
     * Set true when an alarm click arrives for a smart-home contact. The chosen row comes back
     * through onProfileSelectDialogItemClicked as a work mode.
     */
    val showProfileSelectDialogLD = MutableLiveData<Boolean>(false)
    /**
     * Set true when the drive item is switched on, so expulsion starts only after confirmation.
     * Both dialog buttons set it false again.
     */
    val showExpulsionDialogLD = MutableLiveData<Boolean>(false)
    /**
     * Becomes true once a sensor-mode reply with type byte 1 has been parsed. A reply of any other
     * type leaves it unchanged.
     */
    val hasLoadedSensorListDataLD = MutableLiveData<Boolean>(false)
    val showSensorListPopupWindowLD = MutableLiveData<Boolean>(false)
    /**
     * Carries an index into menuRepository.sensorList, so the sensor popup can redraw just that
     * row.
     */
    val updateSensorItemLD = MutableLiveData<Int>()
    val showPrepointPopupWindowLD = MutableLiveData<Boolean>(false)
    /**
     * Carries the byte returned by a successful removal, widened to Int; -1 is the initial value
     * before any removal.
     */
    val deletePrepointInPrepointPopWindowLD = MutableLiveData<Int>(-1)
    /**
     * Carries the prepoint position whose screenshot has just been saved, so the popup can show
     * that point.
     */
    val addOnePointInPrepointPopWindowLD = MutableLiveData<Int>(-1)

    /*****************************************      监听 预置点页面左右展开内容变化        **********************************/
    val onPrepointPopWindowStatusChangedListener = object : PrepointPopWindow.OnStatusChangedListener {

        override fun onShowEvent(){}

        override fun onAddEvent(position: Int) {
            // 根据 position 设置预置点
            requestSetPrepoint(position, true)
        }

        // A null prepoint is ignored. Otherwise its name is toasted and the move request is sent
        // with a loading dialog; the move result may then start the 10 s position check.
        override fun onPrepointClickedInUnselectedMode(onePrepoint: OnePrepoint?) {
            onePrepoint?.let {
                toastIntentData.postValue(ToastIntentData(str = it.name))
                requestMoveToPrepoint(it.prepoint, true)
            }
        }

        // The delete request is not sent here: prepointInByteToDelete travels through the
        // confirmation dialog LiveData. onConfirmDeletePrepointDialogConfirmButtonClicked then
        // passes it to requestRemovePrepointInfo. An empty or null path list only shows the
        // "select at least one" toast.
        override fun onDeleteEvent(prepointImagePathsTobeDelete: List<String>?, prepointInByteToDelete: Int) {
            if (prepointImagePathsTobeDelete == null || prepointImagePathsTobeDelete.size <= 0) {
                toastIntentData.postValue(ToastIntentData(R_2.string.selecte_least_one))
                return
            }

            showConfirmDeletePrepointDialogLD.postValue(prepointInByteToDelete)
        }

        override fun onDismissEvent(){}
    }
    /**
     * Declared after the listener that posts to it. That is harmless, because the listener body
     * runs only when the popup fires an event, well after construction has finished.
     */
    val showConfirmDeletePrepointDialogLD = MutableLiveData<Int>(-1)
    /**
     * Only one callback is held at a time. It is cleared in onUIDestroy, and
     * screenShotCurrentPosition does nothing while it is null.
     */
    private var eventCallback: IMonitorMoreFunction.EventCallback? = null

    /**
     * Holds all menu state: the item list and switch states, the sensor list, the prepoint byte,
     * the white-light support and state, the defence state and the garage light snapshots.
     */
    private val menuRepository = MenuRepository()
    val toMultiMonitorLD = MutableLiveData<Boolean>(false)
    val updateMonitorDeviceListLD = MutableLiveData<ArrayList<String>>()
    val multiMonitorDialogIsPortraitLD = MutableLiveData<Boolean>(true)
    /**
     * Null-safe read of the LiveData; a value that was never set counts as not loaded.
     */
    fun hasLoadedSensorListData(): Boolean {
        return hasLoadedSensorListDataLD.value ?: false
    }

    fun getSensorList(): MutableList<Sensor>? {
        return menuRepository.sensorList
    }

    /**
     * Returns the last byte stored by onReceivedGetPrepointInfo. That byte is refreshed after
     * every successful prepoint set or removal.
     */
    fun getPrepointInByte(): Byte {
        return menuRepository.prePointInByte
    }

    /**
     * The steps run in a fixed order. The ids and lists are stored first, AP mode is read, then
     * updateContact loads the contact that later requests depend on, and finally the permission
     * listener is registered. show() or updateData must not be called before this.
     */
    fun initData(deviceId: String?, fromMultiMonitor: Boolean, multiMonitorDeviceList: ArrayList<String>?) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "initData(deviceId = $deviceId, fromMultiMonitor = $fromMultiMonitor, multiMonitorDeviceList = $multiMonitorDeviceList)")
        this.deviceId = deviceId
        this.isFromMultiMonitor = fromMultiMonitor
        this.multiMonitorDeviceList = multiMonitorDeviceList
        updateMonitorDeviceListLD.postValue(multiMonitorDeviceList)
        isApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        updateContact()
        registerPermissionChangedListener()
    }

    /**
     * Cancels both pending main-looper runnables so they cannot touch the menu after the UI is
     * gone. It also unregisters the permission listener, drops the event callback and has the
     * repository clean its state. Replies that are already in flight are not cancelled here.
     */
    fun onUIDestroy() {
        stopTimerToExecuteDriveLightOpenCallback()
        stopTimerToCheckDeviceIsAtOnePrepoint()
        unregisterPermissionChangedListener()
        eventCallback = null
        menuRepository.clean()
    }

    /**
     * Only shows a toast; the dialog's own dismissal is left to the UI.
     */
    fun onLoadingDialogTimeout() {
        toastIntentData.postValue(ToastIntentData(R_2.string.other_was_checking))
    }

    /**
     * Dispatches on menuItem.mode by comparing it with each MenuRepository.Mode index. A mode not
     * listed is ignored. Toggle handlers read menuItem.open as the state to request.
     */
    fun onMoreFunctionPopupMenuItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "onMoreFunctionPopupMenuItemClicked(..), menuItem = $menuItem")
        when (menuItem.mode) {
            MenuRepository.Mode.PLAYBACK.index -> {
                onPlaybackItemClicked(menuItem)
            }
            MenuRepository.Mode.ALARM.index -> {
                onAlarmItemClicked(menuItem)
            }
            MenuRepository.Mode.INFRARED.index -> {
                onInfraRedItemClicked(menuItem)
            }
            MenuRepository.Mode.WHITELIGHT.index -> {
                onWhiteLightItemClicked(menuItem)
            }
            MenuRepository.Mode.LIGHT.index -> {
                onLightItemClicked(menuItem)
            }
            MenuRepository.Mode.DRIVELIGHT.index -> {
                onDriveItemClicked(menuItem)
            }
            MenuRepository.Mode.GARAGELIGHT.index -> {
                onGarageLightItemClicked(menuItem)
            }
            MenuRepository.Mode.SENSOR.index -> {
                onSensorListItemClicked(menuItem)
            }
            MenuRepository.Mode.PRESETPOINT.index -> {
                onPresetItemClicked(menuItem)
            }
            MenuRepository.Mode.MULTICALL.index -> {
                onMultiItemClicked(menuItem)
            }
            MenuRepository.Mode.ALBUM.index -> {
                onAlbumItemClicked(menuItem)
            }
            else -> {}
        }
    }

    /**
     * Annotated for the main thread because it sets visibilityLD.value directly, and
     * LiveData.setValue must run on the main thread. Turning to landscape hides a shown menu
     * without animation and closes the prepoint popup. Turning to portrait never reopens either of
     * them, while the orientation is always forwarded to the multi-monitor dialog.
     */
    @MainThread
    fun onOrientationChanged(isPortrait: Boolean) {
        if (visibilityLD.value == VisibilityConts.SHOW_WITH_ANIMATOR || visibilityLD.value == VisibilityConts.SHOW_NOT_WITH_ANIMATOR) {
            if (isPortrait.not()) {
                visibilityLD.value = VisibilityConts.DISMISS_NOT_WITH_ANIMATOR
            }
        }

        if (isPortrait.not()) {
            showPrepointPopupWindowLD.postValue(false)
        }

        multiMonitorDialogIsPortraitLD.postValue(isPortrait)
    }

    /**
     * The dialog row position is used directly as the work mode sent to the device, with a loading
     * dialog.
     */
    fun onProfileSelectDialogItemClicked(position: Int, contactPosition: Int) {
        requestSetWorkMode(position, true)
    }

    /**
     * Only the local DRIVELIGHT switch is reset to off, and no request is sent, because nothing
     * reaches the device until the user confirms.
     */
    fun onExpulsionDialogCancelButtonClicked() {
        showExpulsionDialogLD.postValue(false)
        updateMenuItem(MenuRepository.Mode.DRIVELIGHT, false)
    }

    /**
     * State 1 starts expulsion; a successful reply of type 0 with alarm value 1 then starts the 20
     * s auto-off timer.
     */
    fun onExpulsionDialogConfirmButtonClicked() {
        showExpulsionDialogLD.postValue(false)
        requestSetGarageExpulsionState(1, true)
    }

    /**
     * Non-control sensors and null are ignored. lampState 1 or 3 requests off and 2 or 4 requests
     * on; any other value sends nothing. For example, lampState 2 sends
     * requestSetSensorStatus(sensor, true). In every case lampState is then cleared to 0 and the
     * row is redrawn, and onReceivedGetOrSetSensorInfo later writes the device's actual state from
     * the reply.
     */
    fun onSensorListItemClicked(position: Int, sensor: Sensor?) {
        if (sensor == null || !sensor.isControlSensor()) {
            return
        }

        when(sensor.lampState.toInt()) {
            1 -> {
                requestSetSensorStatus(sensor, false)
            }
            2 -> {
                requestSetSensorStatus(sensor, true)
            }
            3 -> {
                requestSetSensorStatus(sensor, false)
            }
            4 -> {
                requestSetSensorStatus(sensor, true)
            }
        }

        sensor.lampState = 0x00.toByte()
        updateSensorItemLD.postValue(position)
    }

    /**
     * Sends the removal with a loading dialog, using the byte that onDeleteEvent passed through
     * showConfirmDeletePrepointDialogLD.
     */
    fun onConfirmDeletePrepointDialogConfirmButtonClicked(prepointInByteToDelete: Int) {
        requestRemovePrepointInfo(prepointInByteToDelete, true)
    }

    fun onConfirmDeletePrepointDialogCancelButtonClicked(prepointInByteToDelete: Int) {

    }

    /********************************         IMonitorMoreFunction         ***********************************************/
    override fun setEventCallback(eventCallback: IMonitorMoreFunction.EventCallback) {
        // Replaces any earlier callback.
        this.eventCallback = eventCallback
    }

    /**
     * Every call re-runs updateData, so device queries go out again each time the menu opens, not
     * just the first time.
     */
    override fun show(withAnimator: Boolean) {
        if (withAnimator) {
            visibilityLD.postValue(VisibilityConts.SHOW_WITH_ANIMATOR)
        } else {
            visibilityLD.postValue(VisibilityConts.SHOW_NOT_WITH_ANIMATOR)
        }
        updateData()
    }

    /**
     * Also closes the prepoint popup, which the menu's visibility does not control.
     */
    override fun dismiss(withAnimator: Boolean) {
        if (withAnimator) {
            visibilityLD.postValue(VisibilityConts.DISMISS_WITH_ANIMATOR)
        } else {
            visibilityLD.postValue(VisibilityConts.DISMISS_NOT_WITH_ANIMATOR)
        }
        showPrepointPopupWindowLD.postValue(false)
    }

    /**
     * Refreshes the contact, then adds the items that can be decided without the device. PLAYBACK
     * is added unless addType is 2 with permission management on and permission 5 missing. ALARM
     * is added only if absent: always for addType 0 and 1, and for addType 2 only with management
     * on and permission 6. WHITELIGHT and SENSOR are skipped for addType 2, and MULTICALL and
     * ALBUM depend on AP mode. The three queries are answered asynchronously, and their handlers
     * add the remaining items.
     */
    override fun updateData() {
        RaltaraLogUtils.i("MonitorMoreFunctionVM","updateData()")
        updateContact()

        if (contact.addType == 2) {
            if (contact.isStartPermissionManage()) {
                if (contact.hasPermission(5)) {
                    addMenuItem(MenuRepository.Mode.PLAYBACK)
                }
            } else {
                addMenuItem(MenuRepository.Mode.PLAYBACK)
            }
        } else {
            addMenuItem(MenuRepository.Mode.PLAYBACK)
        }

        if (!menuRepository.containMode(MenuRepository.Mode.ALARM)) {
            when (contact.addType) {
                0, 1 -> {
                    addMenuItem(MenuRepository.Mode.ALARM, GAlarmUtils.alarmOn(contact))
                }
                2 -> {
                    if (contact.isStartPermissionManage && contact.hasPermission(6)) {
                        addMenuItem(MenuRepository.Mode.ALARM, GAlarmUtils.alarmOn(contact))
                    }
                }
                else -> {}
            }
        }

        if (contact.addType != 2) {
            // A null contactConfig or any value other than 1 skips the item here.
            // onReceivedWhiteLightSupportInfo and onReceivedWhiteLightState can still add it once
            // the device reports support.
            if (contact.contactConfig?.supportWhiteLight == 1) {
                addMenuItem(MenuRepository.Mode.WHITELIGHT)
            }
        }

        if (contact.isSmartHomeContatct()) {
            // SmartHome 设备，需要添加”传感器列表“
            if (contact.addType != 2) {
                addMenuItem(MenuRepository.Mode.SENSOR)
            }
        }

        if (!isApMode) {
            addMenuItem(MenuRepository.Mode.MULTICALL)
        }

        // All replies go to getSettingInfoListener, which adds LIGHT, INFRARED, PRESETPOINT and
        // white-light state, and retries on errors.
        requestGetDeviceSettingInfo()

        // 驱逐入侵 / 开灯
        requestGetGarageLightStatus(false)

        // The reply fills the sensor list and then sends one status query per control sensor.
        requestGetSensorMode()

        if (isApMode) {
            addMenuItem(MenuRepository.Mode.ALBUM)
        }
    }

    /**********************        以上为实现 IMonitorMoreFunction 接口func        **********************/

    /**
     * 添加一个 [MonitorMoreFunctionPopupMenu.MenuItem]，并通知 UI 层刷新
     *
     * @param mode
     * @return
     */
    private fun addMenuItem(mode: MenuRepository.Mode): Boolean {
        // notifyUIRefresh runs only when the repository returns true, so a call the repository
        // rejects posts nothing.
        return menuRepository.addMenuItem(mode).apply {
            if (this) {
                notifyUIRefresh()
            }
        }
    }

    /**
     * 支持同时设置开关状态
     *
     * @param mode
     * @param isOpen
     * @return
     */
    private fun addMenuItem(mode: MenuRepository.Mode, isOpen: Boolean): Boolean {
        // Same as the one-argument overload, but the item's initial switch state is given along
        // with it.
        return menuRepository.addMenuItem(mode, isOpen).apply {
            if (this) {
                notifyUIRefresh()
            }
        }
    }

    /**
     * 移除一个 [MonitorMoreFunctionPopupMenu.MenuItem]，并通知 UI 层刷新
     *
     * @param mode
     * @return
     */
    private fun removeMenuItem(mode: MenuRepository.Mode): Boolean {
        return menuRepository.removeMenuItem(mode).apply {
            if (this) {
                notifyUIRefresh()
            }
        }
    }

    /**
     * 更新一个 [MonitorMoreFunctionPopupMenu.MenuItem]，并通知 UI 层刷新
     * 例如当点击了开关按钮，就需要更新对应 [MonitorMoreFunctionPopupMenu.MenuItem] 的按钮状态
     *
     * @param mode
     * @param newOpenState
     * @return
     */
    private fun updateMenuItem(mode: MenuRepository.Mode, newOpenState: Boolean): Boolean {
        // Used both to show a confirmed state and to undo a failed toggle. Failure handlers pass
        // the inverse of isMenuItemOpened, which flips whatever the repository currently holds.
        return menuRepository.updateMenuItem(mode, newOpenState).apply {
            if (this) {
                notifyUIRefresh()
            }
        }
    }

    /**
     * 通知 UI 层，数据发生发生改变
     */
    private fun notifyUIRefresh() {
        // postValue lets device callbacks publish from any thread. If several posts happen before
        // the main thread runs, observers see only the last value.
        menuItemListLD.postValue(menuRepository.menuItemList)
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "notifyUIRefresh()")
    }

    private fun updateContact() {
        // When the device is unknown or the copy returns null, contact and isHxstDevice keep their
        // previous values. On the first call from initData, that leaves contact uninitialized.
        DeviceUtils.getDeviceById(deviceId)?.let { device ->
            val copy = SerializableUtils.deepCopyObject(device, 4096)
            if (copy != null) {
                contact = copy
                isHxstDevice = com.landalia.lib_saas.utils.DeviceUtils.isHXSTDevice(contact)
                RaltaraLogUtils.i(
                    "MonitorMoreFunctionVM",
                    "updateContact(), contact = ${contact}"
                )
                RaltaraLogUtils.i(
                    "MonitorMoreFunctionVM",
                    "updateContact(), isHxstDevice = ${isHxstDevice}"
                )
            }
        }
    }

    private fun registerPermissionChangedListener() {
        NotifyAuthManagerMsgManager.addPermissionChangedListener(permissionChangedListener)
    }

    private fun unregisterPermissionChangedListener() {
        NotifyAuthManagerMsgManager.removePermissionChangedListener(permissionChangedListener)
    }

    /**
     * Cancels any check still pending, so only the most recent move gets its check. After 10 s it
     * asks the device, without a loading dialog, whether it sits at that position; the answer
     * triggers the screenshot.
     */
    private fun startTimerToCheckDeviceIsAtOnePrepoint(position: Int) {
        if (this.checkDeviceIsAtOnePrepoint != null) {
            handler.removeCallbacks(this.checkDeviceIsAtOnePrepoint!!)
        }

        this.checkDeviceIsAtOnePrepoint = Runnable {
            requestIsAtPrepoint(position, false)
        }

        handler.postDelayed(this.checkDeviceIsAtOnePrepoint!!,10 * 1000)
    }

    /**
     * Removes the pending runnable and forgets it, so a later start has nothing stale to cancel.
     */
    private fun stopTimerToCheckDeviceIsAtOnePrepoint() {
        if (this.checkDeviceIsAtOnePrepoint != null) {
            handler.removeCallbacks(this.checkDeviceIsAtOnePrepoint!!)
        }
        checkDeviceIsAtOnePrepoint = null
    }

    /*********************        开始、停止开灯 20s timer        ****************************/

    private fun startTimerToExecuteDriveLightOpenCallback() {
        // The runnable is removed before it is posted, so turning expulsion on again restarts the
        // 20 s window instead of queuing a second callback.
        handler.removeCallbacks(driveLightOpen20sCallback)
        handler.postDelayed(driveLightOpen20sCallback,20 * 1000)
    }

    private fun stopTimerToExecuteDriveLightOpenCallback() {
        handler.removeCallbacks(driveLightOpen20sCallback)
    }

    /**********************************        请求相关函数        *******************************************/
    internal fun requestGetDeviceSettingInfo() {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetDeviceSettingInfo()")
        GGetSettingInfoKits.getDeviceSetting(
            deviceId!!, contact.password, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress),
            getSettingInfoListener = getSettingInfoListener
        )
    }

    /**
     * Both outcomes go to onReceivedSetLampStatusInfo; an error counts as false, so it triggers
     * the same switch rollback as a rejected set.
     */
    private fun requestSetLampStatus(open: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetLampStatus(open = $open)")
        GSetSettingInfoKits.setLampStatus(deviceId!!, contact.password, open, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Boolean> {
            override fun onSuccess(success: Boolean) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetLampStatus: onSuccess: success = $success")
                onReceivedSetLampStatusInfo(success)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetLampStatus: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                onReceivedSetLampStatusInfo(false)
            }
        })
    }

    /**
     * As with the lamp, an error is mapped to false so onReceivedSetRedLightStatusInfo reverts the
     * INFRARED switch.
     */
    private fun requestSetRedLightStatus(open: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetRedLightStatus(open = $open)")
        GSetSettingInfoKits.setRedLightStatus(deviceId!!, contact.password, open, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Boolean> {
            override fun onSuccess(success: Boolean) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetRedLightStatus: onSuccess: success = $success")
                onReceivedSetRedLightStatusInfo(success)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetRedLightStatus: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                onReceivedSetRedLightStatusInfo(false)
            }
        })
    }

    /**
     * An error is mapped to false so onReceivedSetWhitLightStatusInfo reverts the WHITELIGHT
     * switch.
     */
    private fun requestSetWhitLightStatus(open: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetWhitLightStatus(open = $open)")
        GSetSettingInfoKits.setWhitLightStatus(deviceId!!, contact.password, open, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Boolean> {
            override fun onSuccess(success: Boolean) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetWhitLightStatus: onSuccess: success = $success")
                onReceivedSetWhitLightStatusInfo(success)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetWhitLightStatus: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                onReceivedSetWhitLightStatusInfo(false)
            }
        })
    }

    /**
     * 请求驱逐、开灯、关灯相关的状态信息
     *
     * @param showLoadingDialog
     */
    private fun requestGetGarageLightStatus(showLoadingDialog: Boolean) {
        // updateData passes false, so the background refresh shows no dialog. On error, only code
        // 1011 produces a toast; other errors are just logged, and the garage items stay as they
        // were.
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetGarageLightStatus(showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        GGarageLightStatusKits.getGarageLightStatus(deviceId!!, contact.password, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<ByteArray> {
            override fun onSuccess(msgData: ByteArray) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetGarageLightStatus: onSuccess: msgData = ${msgData.contentToString()}")
                onReceivedGarageLightStatus(msgData, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetGarageLightStatus: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                if (showLoadingDialog) {
                    showLoadingDialogLD.postValue(false)
                }

                if (errorCode == 1011) {
                    toastIntentData.postValue(ToastIntentData(R_2.string.net_error))
                }
            }
        })
    }

    /**
     * 开灯、关灯
     *
     * @param state
     * @param showLoadingDialog
     */
    private fun requestSetGarageLightStatus(state: Int, showLoadingDialog: Boolean) {
        // Shares the success path with the status query, since onReceivedGarageLightStatus tells
        // replies apart by msgData[2]. Errors go to the handler that restores both garage
        // switches.
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetGarageLightStatus(state = $state, showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        GGarageLightStatusKits.setLightState(deviceId!!, contact.password, state, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<ByteArray> {
            override fun onSuccess(msgData: ByteArray) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetGarageLightStatus: onSuccess: msgData = ${msgData.contentToString()}")
                onReceivedGarageLightStatus(msgData, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetGarageLightStatus: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                onReceivedSetGarageLightStatusErrorInfo(errorCode, errorMsg, showLoadingDialog)
            }
        })
    }

    /**
     * 驱逐入侵
     *
     * @param state
     * @param showLoadingDialog
     */
    private fun requestSetGarageExpulsionState(state: Int, showLoadingDialog: Boolean) {
        // State 1 starts expulsion and 0 stops it. Success and error follow the same two handlers
        // as requestSetGarageLightStatus.
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetGarageExpulsionState(state = $state, showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        GGarageLightStatusKits.setExpulsionState(deviceId!!, contact.password, state, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<ByteArray> {
            override fun onSuccess(msgData: ByteArray) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetGarageExpulsionState: onSuccess: msgData = ${msgData.contentToString()}")
                onReceivedGarageLightStatus(msgData, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetGarageExpulsionState: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                onReceivedSetGarageLightStatusErrorInfo(errorCode, errorMsg, showLoadingDialog)
            }
        })
    }

    /**
     * Errors are only logged, so a failed query leaves the sensor list and
     * hasLoadedSensorListDataLD unchanged.
     */
    private fun requestGetSensorMode() {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetSensorMode()")
        GProfileInfoGetSetKits.getSensorMode(deviceId!!, contact.password, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<ByteArray> {
            override fun onSuccess(msgData: ByteArray) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetSensorMode: onSuccess: msgData = ${msgData.contentToString()}")
                onReceivedGetSensorModeInfo(msgData)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetSensorMode: onError: errorCode = $errorCode, errorMsg = $errorMsg")
            }
        })
    }

    /**
     * The sensor is identified to the device by its sensorData. Failures are only logged, and the
     * row keeps its current lampState.
     */
    private fun requestGetSensorInfo(sensorInfo: Sensor) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetSensorInfo(..), sensorInfo = $sensorInfo")
        GProfileInfoGetSetKits.getLampStatus(deviceId!!, contact.password, sensorInfo.sensorData, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<ByteArray> {
            override fun onSuccess(msgData: ByteArray) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetSensorInfo: onSuccess: msgData = ${msgData.contentToString()}")
                onReceivedGetOrSetSensorInfo(msgData)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetSensorInfo: onError: errorCode = $errorCode, errorMsg = $errorMsg")
            }
        })
    }

    private fun requestSetSensorStatus(sensorInfo: Sensor, open: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetSensorStatus(...), sensorInfo = $sensorInfo, open = $open")
        // The reply has the same layout as a status query reply, so it is routed through the same
        // handler.
        GProfileInfoGetSetKits.setLampStatus(deviceId!!, contact.password, sensorInfo.sensorData, open, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<ByteArray> {
            override fun onSuccess(msgData: ByteArray) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetSensorStatus: onSuccess: msgData = ${msgData.contentToString()}")
                onReceivedGetOrSetSensorInfo(msgData)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetSensorStatus: onError: errorCode = $errorCode, errorMsg = $errorMsg")
            }
        })
    }

    /**
     * On success the raw reply is handed to the device-list component so it can store the new
     * mode; nothing in this menu changes.
     */
    private fun requestSetWorkMode(workMode: Int, showLoadingDialog: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetWorkMode(workMode = $workMode, showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        GProfileInfoGetSetKits.setWorkMode(deviceId!!, contact.password, workMode, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<ByteArray> {
            override fun onSuccess(msgData: ByteArray) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetWorkMode: onSuccess: msgData = ${msgData.contentToString()}")
                onReceivedSetWorkModeInfo(msgData, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetWorkMode: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                if (showLoadingDialog) {
                    showLoadingDialogLD.postValue(false)
                }

                if (errorCode == 1011) {
                    toastIntentData.postValue(ToastIntentData(R_2.string.net_error))
                }
            }
        })
    }

    /**
     * Sent without a loading dialog. It runs when the device reports prepoint support while the
     * item is missing, and again after every successful set or removal.
     */
    private fun requestGetPrepointInfo() {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetPrepointInfo()")
        GPrepointGetSetKits.getPrepoint(deviceId!!, contact.password, isHxstDevice, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Byte> {
            override fun onSuccess(msgData: Byte) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetPrepointInfo: onSuccess: msgData = ${msgData.toInt()}")
                onReceivedGetPrepointInfo(msgData)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestGetPrepointInfo: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                if (errorCode == 1011) {
                    toastIntentData.postValue(ToastIntentData(R_2.string.net_error))
                }
            }
        })
    }

    private fun requestSetPrepoint(position: Int, showLoadingDialog: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetPrepoint(position = $position, showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        // The reply is a position, used for the screenshot file. A prepoint refresh follows so the
        // prepoint byte stays current.
        GPrepointGetSetKits.setPrepoint(deviceId!!, contact.password, isHxstDevice, position, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Int> {
            override fun onSuccess(msgData: Int) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetPrepoint: onSuccess: msgData = $msgData")
                onReceivedSetPrepointInfo(msgData, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetPrepoint: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                if (showLoadingDialog) {
                    showLoadingDialogLD.postValue(false)
                }

                if (errorCode == 1011) {
                    toastIntentData.postValue(ToastIntentData(R_2.string.net_error))
                }
            }
        })
    }

    private fun requestIsAtPrepoint(position: Int, showLoadingDialog: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestIsAtPrepoint(position = $position, showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        GPrepointGetSetKits.isAtPrepoint(deviceId!!, contact.password, isHxstDevice, position, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Int> {
            override fun onSuccess(msgData: Int) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestIsAtPrepoint: onSuccess: msgData = $msgData")
                // 返回值超出 0~5 时使用请求时的 position
                val realPosition = if (msgData < 0 || msgData > 5) {
                    position
                } else {
                    msgData
                }
                onReceivedIsAtPrepointInfo(realPosition, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestIsAtPrepoint: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                if (showLoadingDialog) {
                    showLoadingDialogLD.postValue(false)
                }

                if (errorCode == 1011) {
                    toastIntentData.postValue(ToastIntentData(R_2.string.net_error))
                }
            }
        })
    }

    /**
     * The reply byte is passed to the popup as the prepoint to remove, and the prepoint byte is
     * then fetched again.
     */
    private fun requestRemovePrepointInfo(prePointToDelete: Int, showLoadingDialog: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestRemovePrepointInfo(prePointToDelete = $prePointToDelete, showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        GPrepointGetSetKits.removePrepoint(deviceId!!, contact.password, isHxstDevice, prePointToDelete, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Byte> {
            override fun onSuccess(msgData: Byte) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestRemovePrepointInfo: onSuccess: msgData = ${msgData.toInt()}")
                onReceivedRemovePrepointInfo(msgData, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestRemovePrepointInfo: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                if (showLoadingDialog) {
                    showLoadingDialogLD.postValue(false)
                }

                if (errorCode == 1011) {
                    toastIntentData.postValue(ToastIntentData(R_2.string.net_error))
                }
            }
        })
    }

    /**
     * The reply carries no data, so the requested position is kept for the follow-up check.
     */
    private fun requestMoveToPrepoint(position: Int, showLoadingDialog: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestMoveToPrepoint(position = $position, showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        GPrepointGetSetKits.moveToPrepoint(deviceId!!, contact.password, isHxstDevice, position, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Unit> {
            override fun onSuccess(msgData: Unit) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestMoveToPrepoint: onSuccess(Unit)")
                onReceivedMoveIoPrepointInfo(position, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestMoveToPrepoint: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                if (showLoadingDialog) {
                    showLoadingDialogLD.postValue(false)
                }

                if (errorCode == 1011) {
                    toastIntentData.postValue(ToastIntentData(R_2.string.net_error))
                }
            }
        })
    }

    private fun requestSetGuardPlan(sceneMode: Int,showLoadingDialog: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetGuardPlan(sceneMode = $sceneMode, showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        // A missing AP-mode API falls back to true, so isGuest becomes false. isGuest is also
        // false in AP mode. Only when the API exists and reports that the device is not in AP mode
        // does DevPermissionUtils.isGuest decide.
        val isGuest = if (!(GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: true)) {
            DevPermissionUtils.isGuest(contact)
        } else {
            false
        }

        // An error is reported as false, so the same handler reverts the ALARM switch.
        GExtendCmdParamsKits.setGuardPlan(deviceId!!, contact.password, sceneMode, isGuest, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Boolean> {
            override fun onSuccess(msgData: Boolean) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetGuardPlan: onSuccess: success = $msgData")
                onReceivedSetGuardPlanInfo(msgData, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetGuardPlan: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                onReceivedSetGuardPlanInfo(false, showLoadingDialog)
            }
        })
    }

    private fun requestSetRemoteDefence(open: Boolean, showLoadingDialog: Boolean) {
        RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetRemoteDefence(open = $open, showLoadingDialog = $showLoadingDialog)")
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(true)
        }

        // An error is reported as false. On success onReceivedSetRemoteDefenceInfo toggles the
        // stored defence state and does not read it from the reply.
        GSetSettingInfoKits.setRemoteDefence(deviceId!!, contact.password, open, ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress), listener = object: IGwRespMsgDataListener<Boolean> {
            override fun onSuccess(msgData: Boolean) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetRemoteDefence: onSuccess: success = $msgData")
                onReceivedSetRemoteDefenceInfo(msgData, showLoadingDialog)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.i("MonitorMoreFunctionVM", "requestSetRemoteDefence: onError: errorCode = $errorCode, errorMsg = $errorMsg")
                onReceivedSetRemoteDefenceInfo(false, showLoadingDialog)
            }
        })
    }

    /****************************************        请求结果回调处理逻辑        **********************************************/
    private fun onReceivedGetSensorModeInfo(data: ByteArray) {
        // Only replies whose type byte is 1 and that are at least 14 bytes long are used; anything
        // else leaves the list and the loaded flag unchanged.
        if (data[2].toInt() == 1 && data.size >= 14) {
            val parserSensorList = GSensorUtils.parserSensorData(data)
            parserSensorList?.apply {
                // New control sensors are appended only when GSensorUtils.getSameSensorInList
                // finds no match, so repeated menu openings do not duplicate entries.
                this.forEach { sensor ->
                    if (sensor.isControlSensor()) {
                        val sameSensor = GSensorUtils.getSameSensorInList(sensor, menuRepository.sensorList)
                        if (sameSensor == null) {
                            menuRepository.sensorList.add(sensor)
                        }
                    }
                }
            }

            // Every control sensor in the list is queried, including those kept from earlier
            // replies, so their lampState is refreshed as well.
            menuRepository.sensorList.forEach { sensor ->
                if (sensor.isControlSensor()) {
                    requestGetSensorInfo(sensor)
                }
            }

            hasLoadedSensorListDataLD.postValue(true)
        }
    }

    private fun onReceivedGetOrSetSensorInfo(data: ByteArray) {
        // The type byte picks the handling. With type 1, data[3] is the lamp state and the sensor
        // is matched from offset 4. With type 10, the matched sensor is queried again. Other types
        // are ignored.
        when(data[2].toInt()) {
            1 -> {
                val sensor = GSensorUtils.getSameSensorInList(data, 4, menuRepository.sensorList)
                if (sensor == null) {
                    RaltaraLogUtils.e("MonitorMoreFunctionVM", "sensor为空")
                    return
                }

                sensor.lampState = data[3]
                val indexOf = menuRepository.sensorList.indexOf(sensor)
                updateSensorItemLD.postValue(indexOf)
            }

            10 -> {
                val sensor = GSensorUtils.getSameSensorInList(data, 4, menuRepository.sensorList)
                if (sensor != null) {
                    requestGetSensorInfo(sensor)
                }
            }
            else -> {}
        }
    }

    private fun onReceivedSetWorkModeInfo(msgData: ByteArray, showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(false)
        }

        // Does nothing when the device-list component is not available.
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.updateDeviceModeState(deviceId!!, msgData)
    }

    private fun onReceivedPresetPosSupportInfo(settingInfo: GDeviceSettingInfo) {
        // A value of 0 removes the item. Any other value fetches the prepoint byte only while the
        // item is missing, because onReceivedGetPrepointInfo is what adds it.
        if (settingInfo.value == 0L) {
            removeMenuItem(MenuRepository.Mode.PRESETPOINT)
        } else {
            if (!menuRepository.containMode(MenuRepository.Mode.PRESETPOINT)) {
                // 如果没有预置点入口，那么需要从设备获取预置点信息
                requestGetPrepointInfo()
            }
        }
    }

    private fun onReceivedGetPrepointInfo(msgData: Byte) {
        if (contact.addType != 2) {
            // The byte is stored before addMenuItem, so getPrepointInByte is refreshed even when
            // the item already exists.
            menuRepository.prePointInByte = msgData
            addMenuItem(MenuRepository.Mode.PRESETPOINT)
        }
    }

    private fun onReceivedLampInfo(settingInfo: GDeviceSettingInfo) {
        if (contact.addType != 2) {
            // The switch is on only for value 1. The add is repeated on every reply, so what
            // happens to an existing item depends on MenuRepository.addMenuItem.
            addMenuItem(MenuRepository.Mode.LIGHT, settingInfo.value == 1L)
        }
    }

    private fun onReceivedInfraredInfo(settingInfo: GDeviceSettingInfo) {
        if (contact.addType != 2) {
            // Added only when absent. Later setting replies therefore do not change the switch
            // state of an existing INFRARED item.
            if (!menuRepository.containMode(MenuRepository.Mode.INFRARED)) {
                addMenuItem(MenuRepository.Mode.INFRARED, settingInfo.value == 1L)
            }
        }
    }

    /**
     * White-light support (subCmd 61) and white-light state (subCmd 59) may arrive in either
     * order, and whichever comes second creates or updates the item. For example, state 1 arrives
     * first and is only stored; support value 3 then sets supportWhiteLight to 1 and adds
     * WHITELIGHT switched on. Only value 3 counts as support here.
     */
    private fun onReceivedWhiteLightSupportInfo(settingInfo: GDeviceSettingInfo) {
        // 如果无权限修改不添加
        if (contact.addType != 2) {
            if (settingInfo.value == 3L) {
                menuRepository.supportWhiteLight = 1

                // 更新白光 menuItem
                if (menuRepository.whiteLightState != -1) {
                    if (menuRepository.containMode(MenuRepository.Mode.WHITELIGHT)) {
                        val isOpen = (menuRepository.whiteLightState == 1)
                        updateMenuItem(MenuRepository.Mode.WHITELIGHT, isOpen)
                    } else {
                        val isOpen = (menuRepository.whiteLightState == 1)
                        addMenuItem(MenuRepository.Mode.WHITELIGHT, isOpen)
                    }
                }
            } else {
                menuRepository.supportWhiteLight = 0
            }
        } else {
            menuRepository.supportWhiteLight = 0
        }
    }

    /**
     * The state is stored even when support is not yet known, so that the later support reply can
     * use it.
     */
    private fun onReceivedWhiteLightState(settingInfo: GDeviceSettingInfo) {
        if (contact.addType != 2) {
            menuRepository.whiteLightState = settingInfo.value.toInt()
            if (menuRepository.supportWhiteLight == 1) {
                val isOpen = (menuRepository.whiteLightState == 1)
                if (menuRepository.containMode(MenuRepository.Mode.WHITELIGHT)) {
                    updateMenuItem(MenuRepository.Mode.WHITELIGHT, isOpen)
                } else {
                    addMenuItem(MenuRepository.Mode.WHITELIGHT, isOpen)
                }
            }
        }
    }

    private fun onReceivedDefenceStateInfo(settingInfo: GDeviceSettingInfo) {
        // Stored for onReceivedSetRemoteDefenceInfo, which computes the new state by toggling this
        // value.
        menuRepository.defenceState = settingInfo.value.toInt()
    }

    private fun onReceivedIsAtPrepointInfo(msgData: Int, showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(false)
        }

        screenShotCurrentPosition(msgData)
    }

    /**
     * The file path is built from the contact id and the position, so taking a new screenshot for
     * the same point reuses that path. Only a successful capture posts the position to the popup;
     * a failure shows a toast instead. With no callback set, nothing happens.
     */
    private fun screenShotCurrentPosition(position: Int) {
        if (eventCallback != null) {
            val prepointPath = PrePointUtils.getPrepointPath(contact.contactId, position)
            eventCallback!!.screeShot(prepointPath, object: IResultCallback {
                override fun onError(errorCode: Int, errorMsg: String) {
                    toastIntentData.postValue(ToastIntentData(R_2.string.capture_failed))
                }

                override fun onSuccess(code: Int, msg: String) {
                    addOnePointInPrepointPopWindowLD.postValue(position)
                }
            })
        }
    }

    private fun onReceivedSetPrepointInfo(msgData: Int, showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(false)
        }

        // Uses the position the device returned, not the one requested.
        screenShotCurrentPosition(msgData)

        // 重新获取一遍预置点信息
        requestGetPrepointInfo()
    }

    private fun onReceivedRemovePrepointInfo(msgData: Byte, showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(false)
        }

        deletePrepointInPrepointPopWindowLD.postValue(msgData.toInt())
        // 重新获取一遍预置点信息
        requestGetPrepointInfo()
    }

    private fun onReceivedMoveIoPrepointInfo(position: Int, showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(false)
        }

        // Non-Hxst devices get a delayed position check ending in a screenshot; Hxst devices get
        // no follow-up.
        if (!isHxstDevice) {
            startTimerToCheckDeviceIsAtOnePrepoint(position)
        }
    }

    private fun onReceivedSetWhitLightStatusInfo(success: Boolean) {
        // Hidden unconditionally because the click handler showed the dialog unconditionally.
        showLoadingDialogLD.postValue(false)
        if (success) {
            toastIntentData.postValue(ToastIntentData(R_2.string.set_wifi_success))
        } else {
            // 失败提示
            toastIntentData.postValue(ToastIntentData(R_2.string.set_wifi_pwd_fail))

            // 恢复白灯入口开关状态
            updateMenuItem(MenuRepository.Mode.WHITELIGHT, !menuRepository.isMenuItemOpened(MenuRepository.Mode.WHITELIGHT))
        }
    }

    private fun onReceivedSetLampStatusInfo(success: Boolean) {
        showLoadingDialogLD.postValue(false)
        if (success) {
            toastIntentData.postValue(ToastIntentData(R_2.string.set_wifi_success))
        } else {
            // 失败提示
            toastIntentData.postValue(ToastIntentData(R_2.string.operator_error))
            // 恢复灯光入口开关状态
            updateMenuItem(MenuRepository.Mode.LIGHT, !menuRepository.isMenuItemOpened(MenuRepository.Mode.LIGHT))
        }
    }

    private fun onReceivedSetRedLightStatusInfo(success: Boolean) {
        showLoadingDialogLD.postValue(false)
        if (success) {
            toastIntentData.postValue(ToastIntentData(R_2.string.set_wifi_success))
        } else {
            // 失败提示
            toastIntentData.postValue(ToastIntentData(R_2.string.operator_error))
            // 恢复红外入口开关状态
            updateMenuItem(MenuRepository.Mode.INFRARED, !menuRepository.isMenuItemOpened(MenuRepository.Mode.INFRARED))
        }
    }

    private fun onReceivedSetRemoteDefenceInfo(msgData: Boolean, showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(false)
        }

        if (msgData) {
            // 状态设置成功，需要更新本地布防信息
            if (menuRepository.defenceState == 1) {
                menuRepository.defenceState = 0
            } else {
                menuRepository.defenceState = 1
            }

            contact.defenceState = menuRepository.defenceState
            // A missing AP-mode API gives null, which is not true, so the stored device is
            // refreshed in that case too.
            if (GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() != true) {
                DeviceUtils.refreshContact(contact)
            }
        } else {
            // 设置失败，紧急报警开关状态恢复
            updateMenuItem(MenuRepository.Mode.ALARM, !menuRepository.isMenuItemOpened(MenuRepository.Mode.ALARM))
        }
    }

    /**
     * The new permission is applied to the copied contact first, so hasPermission reads it. Apart
     * from addType 2 with permission management on, this only adds PLAYBACK and ALARM. In that
     * case permission 5 decides PLAYBACK and permission 6 decides ALARM, each item being added or
     * removed.
     */
    private fun onReceivedPermissionChangedInfo(permission: Long) {
        contact.setPermission(permission)
        if (contact.addType != 2) {
            addMenuItem(MenuRepository.Mode.PLAYBACK)
            if (!menuRepository.containMode(MenuRepository.Mode.ALARM)) {
                addMenuItem(MenuRepository.Mode.ALARM, GAlarmUtils.alarmOn(contact))
            }
        } else {
            if (contact.isStartPermissionManage) {
                if (contact.hasPermission(5)) {
                    addMenuItem(MenuRepository.Mode.PLAYBACK)
                } else {
                    removeMenuItem(MenuRepository.Mode.PLAYBACK)
                }

                if (contact.hasPermission(6)) {
                    if (!menuRepository.containMode(MenuRepository.Mode.ALARM)) {
                        addMenuItem(MenuRepository.Mode.ALARM, GAlarmUtils.alarmOn(contact))
                    }
                } else {
                    removeMenuItem(MenuRepository.Mode.ALARM)
                }
            } else {
                addMenuItem(MenuRepository.Mode.PLAYBACK)
                if (!menuRepository.containMode(MenuRepository.Mode.ALARM)) {
                    addMenuItem(MenuRepository.Mode.ALARM, GAlarmUtils.alarmOn(contact))
                }
            }
        }
    }

    /**
     * Uses the account component's manager when available and the default instance otherwise. The
     * reply is handled by DevPlayBackEntranceListener, which receives the contact, the storage
     * flag, the activity class and this ViewModel.
     */
    private fun devPlayBackEntrance(contact: Contact, clazz: Class<*>, isOpenStorageService: Boolean) {
        (GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr ?: AccountMgrInstance.YOSEE.get())
            .httpService.playBackEntrance(contact.contactId, DevPlayBackEntranceListener(contact, isOpenStorageService, clazz, this))
    }

    /**********************************************************************************************************/

    /**************************************    开、关灯计时任务相关逻辑    **********************************************/
    private var handler = Handler(Looper.getMainLooper())

    /**
     * 开灯过程 20 秒的回调任务
     */
    private val driveLightOpen20sCallback = Runnable {
        // 到时后将高级配置里的驱逐入侵、车库灯的开关都关闭
        if (menuRepository.containMode(MenuRepository.Mode.DRIVELIGHT)) {
            updateMenuItem(MenuRepository.Mode.DRIVELIGHT, false)
        }

        if (menuRepository.containMode(MenuRepository.Mode.GARAGELIGHT)) {
            updateMenuItem(MenuRepository.Mode.GARAGELIGHT, false)
        }
    }

    /**
     * 判断设备是否处于某个预置点的 timer
     */
    private var checkDeviceIsAtOnePrepoint: Runnable? = null

    /**************************************    UI 层操作处理逻辑        **********************************************/
    /**
     * 点击告警相关的最后处理逻辑
     *
     * @param menuItem
     */
    private fun onAlarmItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        // Smart-home contacts open the work-mode dialog instead of toggling. Otherwise contacts
        // where isSupportFunction2(1) is true get a guard plan, 1 for on and 2 for off; all other
        // contacts get a remote-defence toggle.
        if (contact.isSmartHomeContatct()) {
            showProfileSelectDialogLD.postValue(true)
        } else {
            if (contact.isSupportFunction2(1)) {
                requestSetGuardPlan(if(menuItem.open) 1 else 2, true)
            } else {
                requestSetRemoteDefence(menuItem.open, true)
            }
        }
    }

    private fun onPlaybackItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        // Does nothing when the shell API or the activity class is missing.
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
            ?.getActivityClass("ACTIVITY_URL_G_PLAY_BACK")
            ?.let { clazz ->
                val storageDeadline = contact.storageDeadline
                // The deadline is parsed as a Long and compared with System.currentTimeMillis().
                // For example, a deadline 5000 ms after now gives true. An empty deadline, one
                // already passed, or one that fails to parse all give false.
                val isOpenStorageService = if (!TextUtils.isEmpty(storageDeadline)) {
                    try {
                        val storageDeadlineLong: Long = storageDeadline.strToLong()
                        val currentTimeLong: Long = System.currentTimeMillis()
                        storageDeadlineLong - currentTimeLong > 0L
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }

                // Contacts with vasAccessWay go through the account HTTP service, which receives
                // the class and the flag. All other contacts open the playback activity directly
                // with the contact and flags as extras.
                if (contact.vasAccessWay) {
                    devPlayBackEntrance(contact, clazz, isOpenStorageService)
                } else {
                    val intent = Intent().apply {
                        putExtra("contact", contact)
                        putExtra("isShowCloudPlayback", true)
                        putExtra("isOpenStorageService", isOpenStorageService)
                        putExtra("showWebEntrance", false)
                        setClass(AppEnv.APP, clazz)
                    }
                    pageJumpData.postValue(PageJumpData(intent))
                }
            }
    }

    private fun onInfraRedItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        // The loading dialog is shown here rather than inside the request, so
        // onReceivedSetRedLightStatusInfo always hides it.
        showLoadingDialogLD.postValue(true)
        requestSetRedLightStatus(menuItem.open)
    }

    private fun onWhiteLightItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        showLoadingDialogLD.postValue(true)
        requestSetWhitLightStatus(menuItem.open)
    }

    private fun onLightItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        showLoadingDialogLD.postValue(true)
        requestSetLampStatus(menuItem.open)
    }

    private fun onDriveItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        // Turning expulsion on waits for the confirmation dialog, while turning it off sends state
        // 0 at once.
        if (menuItem.open) {
            showExpulsionDialogLD.postValue(true)
        } else {
            requestSetGarageExpulsionState(0, true)
        }
    }

    private fun onGarageLightItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        // The intended state is written into the local garage snapshot before the request. On
        // error 1011 it is restored from lastGarageLightState.
        val setState = if (menuItem.open) 1 else 0
        menuRepository.garageLightState?.let {
            it.lightState = setState
        }
        requestSetGarageLightStatus(setState, true)
    }

    private fun onSensorListItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        showSensorListPopupWindowLD.postValue(true)
    }

    private fun onPresetItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        showPrepointPopupWindowLD.postValue(true)
    }

    private fun onMultiItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        toMultiMonitorLD.postValue(true)
    }

    private fun onAlbumItemClicked(menuItem: MonitorMoreFunctionPopupMenu.MenuItem) {
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
            ?.getActivityClass("ACTIVITY_URL_ALBUM")
            ?.let {
                val jumpIntent = Intent().apply {
                    setClass(AppEnv.APP, it)
                }
                pageJumpData.postValue(PageJumpData(jumpIntent))
            }
    }

    /**
     * Records when the user tried to open multi-screen mode, for the 2 s test in
     * onToMultiMonitorStartDelayToMultiMonitor.
     */
    fun onToMultiMonitorBeforeToMultiMonitor(selectedDeviceList: List<String>) {
        if (isFromMultiMonitor) {
            finishActivityLD.postValue(true)
        }
        lastTimeTryToMultiMonitor = System.currentTimeMillis()
    }

    fun onToMultiMonitorDialogConfirmButtonClickedEvent(selectedDeviceList: List<String>) {
        // A missing account API gives an empty user id, and the selection is still saved under
        // that key.
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        MonitorSPUtils.instance.setMultiDevList(userId, selectedDeviceList)
    }

    fun onToMultiMonitorNoEnoughDeviceEvent(deviceCount: Int) {
        toastIntentData.postValue(ToastIntentData(R_2.string.same_screen_tips1))
    }

    private var lastTimeTryToMultiMonitor: Long = 0

    /**
     * The selection is copied into a new ArrayList so that later changes to the caller's list do
     * not affect it. With lastTimeTryToMultiMonitor at t, a call at t+1500 ms keeps monitoring,
     * while one at t+2500 ms stops it. While the field is still 0, the monitor is always stopped.
     */
    fun onToMultiMonitorStartDelayToMultiMonitor(selectedDeviceList: List<String>) {
        multiMonitorDeviceList = arrayListOf<String>().apply {
            selectedDeviceList.forEach {
                this.add(it)
            }
        }
        updateMonitorDeviceListLD.postValue(multiMonitorDeviceList)

        // 距上次尝试跳转多画面超过 2s 时才停止监控
        if (System.currentTimeMillis() - lastTimeTryToMultiMonitor > 2000L) {
            eventCallback?.stopMonitor()
        }
    }

    /***********************************    接收到设备权限变更推送相关逻辑        ******************************************/
    private val permissionChangedListener = object : NotifyAuthManagerMsgManager.PermissionChangedListener {
        // Pushes for other devices are ignored. The stored device, not this ViewModel's copy,
        // gives the modifyTime baseline. For example, a stored "100" rejects a push with
        // modifyTime 100 and accepts 101. A permission of -1 or an unparsable stored time also
        // discards the push.
        override fun onPermissionChanged(permissionDeviceID: String, permission: Long, modifyTime: Long) {
            if (permissionDeviceID != deviceId) {
                return
            }

            val contact = DeviceUtils.getDeviceById(permissionDeviceID) ?: return
            try {
                if (modifyTime <= contact.modifyTime.strToLong() || permission == -1L) {
                    return
                }
            } catch (e: NumberFormatException) {
                RaltaraLogUtils.e(TAG, "contact.modifyTime 无法解析为 Long型数据", e)
                return
            }
            onReceivedPermissionChangedInfo(permission)
        }
    }

    /*************************************   请求设备信息的回调处理逻辑及重试逻辑   ********************************************/
    private val getSettingInfoListener = object : IGwRespMsgDataListener<List<GDeviceSettingInfo>> {
        // Each entry is handled by its subCmd, which the log labels name. SubCmds not listed are
        // skipped, and a null list does nothing.
        override fun onSuccess(msgData: List<GDeviceSettingInfo>?) {
            if (msgData == null) {
                return
            }

            for (settingInfo in msgData) {
                when (settingInfo.subCmd) {
                    0 -> {
                        RaltaraLogUtils.i(
                            "MonitorMoreFunctionVM",
                            "getSettingInfoListener: SETTING_REMOTE_DEFENCE: settingInfo: $settingInfo"
                        )
                        onReceivedDefenceStateInfo(settingInfo)
                    }

                    34 -> {
                        RaltaraLogUtils.i(
                            "MonitorMoreFunctionVM",
                            "getSettingInfoListener: SETTING_ID_LAMP: settingInfo: $settingInfo"
                        )
                        onReceivedLampInfo(settingInfo)
                    }

                    61 -> {
                        RaltaraLogUtils.i(
                            "MonitorMoreFunctionVM",
                            "getSettingInfoListener: SETTING_ID_WHITE_LIGHT_SUPPORT: settingInfo: $settingInfo"
                        )
                        onReceivedWhiteLightSupportInfo(settingInfo)
                    }

                    59 -> {
                        RaltaraLogUtils.i(
                            "MonitorMoreFunctionVM",
                            "getSettingInfoListener: SETTING_ID_WHITE_LIGHT_STATE: settingInfo: $settingInfo"
                        )
                        onReceivedWhiteLightState(settingInfo)
                    }

                    46 -> {
                        RaltaraLogUtils.i(
                            "MonitorMoreFunctionVM",
                            "getSettingInfoListener: SETTING_ID_GET_PRESET_POS_SUPPORT: settingInfo: $settingInfo"
                        )
                        onReceivedPresetPosSupportInfo(settingInfo)
                    }

                    86 -> {
                        RaltaraLogUtils.i(
                            "MonitorMoreFunctionVM",
                            "getSettingInfoListener: SETTING_ID_RED_LIGHT_STATE_AND_SUPPORT: settingInfo: $settingInfo"
                        )
                        onReceivedInfraredInfo(settingInfo)
                    }
                }
            }
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            RaltaraLogUtils.i("MonitorMoreFunctionVM", "getSettingInfoListener: onError: errorcode = $errorCode, errorMsg = $errorMsg")
            // Allows three retries. Errors 1, 2 and 3 each re-send the request on the IO
            // dispatcher; the 4th consecutive error resets the count to 0 and shows a toast only
            // when the code is 1011.
            loadCount++

            if (loadCount > 3) {
                loadCount = 0
                if (errorCode == 1011) {
                    toastIntentData.postValue(ToastIntentData(R_2.string.net_error))
                }
            } else {
                RaltaraLogUtils.e("MonitorMoreFunctionVM", "reload gDeviceSetting:$loadCount")
                MainScope().launch(Dispatchers.IO) {
                    requestGetDeviceSettingInfo()
                }
            }
        }
    }

    /*****************************************        请求结果处理公共函数        **********************************************/
    private fun onReceivedSetGuardPlanInfo(success: Boolean, showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(false)
        }

        // Only a failure changes the menu, by flipping the ALARM switch; a success keeps the state
        // the user chose.
        if (!success) {
            // 设置失败，相关开关状态恢复
            updateMenuItem(MenuRepository.Mode.ALARM, !menuRepository.isMenuItemOpened(MenuRepository.Mode.ALARM))
        }
    }

    /**
     * Replies shorter than 4 bytes are dropped. msgData[2] chooses the handling. Type 1 is a full
     * status: both snapshots are rebuilt and both items are added from expulsionState and
     * lightState. Type 0 is a set result: the current snapshot is updated and a copy is kept for
     * error recovery. Other types are ignored.
     */
    private fun onReceivedGarageLightStatus(msgData: ByteArray, showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(false)
        }

        if (msgData.size < 4) {
            return
        }

        showLoadingDialogLD.postValue(false)

        when(msgData[2].toInt()) {
            1 -> {
                menuRepository.garageLightState = GarageLightState(msgData)
                menuRepository.lastGarageLightState = GarageLightState(msgData)
                addMenuItem(MenuRepository.Mode.DRIVELIGHT, menuRepository.garageLightState!!.expulsionState == 1)
                addMenuItem(MenuRepository.Mode.GARAGELIGHT, menuRepository.garageLightState!!.lightState == 1)
            }

            0 -> {
                menuRepository.garageLightState?.let {
                    it.retSetResult(msgData)
                    // 每次接收到新的数据，需要保存起来，以便在接收到返回错误码的时候使用
                    menuRepository.lastGarageLightState = GarageLightState(msgData)
                }

                // 根据设置的结果进行提示
                if (msgData.size > 12) {
                    when(GarageLightState.getTypeFromData(msgData)) {
                        0 -> {
                            // 灯
                            if (GarageLightState.getValueFromData(msgData) == 1) {
                                toastIntentData.postValue(ToastIntentData(R_2.string.light_open))
                            } else {
                                toastIntentData.postValue(ToastIntentData(R_2.string.light_close))
                            }
                        }

                        2 -> {
                            // 报警
                            if (GarageLightState.getValueFromData(msgData) == 1) {
                                toastIntentData.postValue(ToastIntentData(R_2.string.emergency_alert_open))
                                // 打开驱逐入侵 20s 定时器
                                startTimerToExecuteDriveLightOpenCallback()
                            } else {
                                toastIntentData.postValue(ToastIntentData(R_2.string.emergency_alert_close))
                                stopTimerToExecuteDriveLightOpenCallback()
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Error 1011 flips both the DRIVELIGHT and GARAGELIGHT items and restores both snapshot fields
     * from lastGarageLightState when both snapshots exist. Error 1012 flips both items without
     * touching the snapshots. Any other code only hides the loading dialog and leaves the switches
     * as they are.
     */
    private fun onReceivedSetGarageLightStatusErrorInfo(errorCode: Int, errorMsg: String?, showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showLoadingDialogLD.postValue(false)
        }

        when(errorCode) {
            1011 -> {
                // 恢复紧急警报开关状态
                updateMenuItem(MenuRepository.Mode.DRIVELIGHT, !menuRepository.isMenuItemOpened(MenuRepository.Mode.DRIVELIGHT))
                if (menuRepository.garageLightState != null && menuRepository.lastGarageLightState != null) {
                    menuRepository.garageLightState!!.expulsionState = menuRepository.lastGarageLightState!!.expulsionState
                }

                // 恢复灯光入口开关状态
                updateMenuItem(MenuRepository.Mode.GARAGELIGHT, !menuRepository.isMenuItemOpened(MenuRepository.Mode.GARAGELIGHT))
                if (menuRepository.garageLightState != null && menuRepository.lastGarageLightState != null) {
                    menuRepository.garageLightState!!.lightState = menuRepository.lastGarageLightState!!.lightState
                }

                // 其他人正在操作
                toastIntentData.postValue(ToastIntentData(R_2.string.other_was_checking))
            }

            1012 -> {
                // 恢复紧急警报开关状态
                updateMenuItem(MenuRepository.Mode.DRIVELIGHT, !menuRepository.isMenuItemOpened(MenuRepository.Mode.DRIVELIGHT))

                // 恢复灯光入口开关状态
                updateMenuItem(MenuRepository.Mode.GARAGELIGHT, !menuRepository.isMenuItemOpened(MenuRepository.Mode.GARAGELIGHT))

                // 操作权限不足
                toastIntentData.postValue(ToastIntentData(R_2.string.insufficient_permissions))
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Used only by the modifyTime parse error log; the other logs use the class name as a
         * literal tag.
         */
        private const val TAG = "MonitorMoreFunctionVM"
    }
}
