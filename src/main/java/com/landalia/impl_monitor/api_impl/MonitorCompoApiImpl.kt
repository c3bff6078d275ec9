/*
 * Implements the monitor component's public API as a singleton that other components reach through
 * GwCompoMediator. Most calls either forward a per-device event to every listener
 * NotifyMonitorManager holds for that device id, or read and write per-device and per-user values
 * through MonitorSPUtils and MonitorKeyValueKit. It also keeps in-memory state about what is being
 * monitored now (nothing, one device or a list of devices), which setMonitoringType checks and
 * stores and the monitoring getters read back. Other paths build UI: a free-video tap leads to a
 * web page, a cloud purchase dialog or a dialog shaped for the current orientation, and
 * getDeviceIconAdapter fills an adapter with service entitlement icons, some added at once and
 * some later from a coroutine. changeShowFrameStatus is shared by the cloud, smart-alert and
 * AI-detect callbacks; it pushes the AI frame switch to the device and then tells the device's
 * listeners.
 */
package com.landalia.impl_monitor.api_impl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.TopImageBottomConfirmDialog
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.constants.MonitoringType
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_monitor.listener.OnToMultiMonitorEventListener
import com.landalia.api_operation.api.ICloudServiceApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.global.constants.FreeVideoType
import com.landalia.impl_monitor.R
import com.landalia.impl_monitor.entity.LayoutCamId
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.ui.activity.MainMonitorLandActivity
import com.landalia.impl_monitor.ui.activity.MainMonitorPortraitActivity
import com.landalia.impl_monitor.ui.fragment.PlayerFragment
import com.landalia.impl_monitor.ui.fragment.functionbar.DevShowFrameUtils
import com.landalia.impl_monitor.ui.fragment.title.DeviceIconAdapter
import com.landalia.impl_monitor.ui.fragment.title.DeviceIconBean
import com.landalia.impl_monitor.ui.fragment.title.DeviceRightsDialog
import com.landalia.impl_monitor.ui.fragment.title.RightAtLeast.Expired
import com.landalia.impl_monitor.ui.fragment.title.RightAtLeast.Forever
import com.landalia.impl_monitor.ui.fragment.title.RightAtLeast.LeastOnTime
import com.landalia.impl_monitor.ui.fragment.title.RightAtLeast.NotActive
import com.landalia.impl_monitor.utils.ClickSelectTypeKit
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.MonitorKeyValueKit
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.impl_monitor.utils.ToMultiMonitorHelper
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.res_shared.R as resR
import com.landalia.t_saas.bean.DevFunCode
import com.landalia.t_saas.bean.prowritable.AiDetectType
import com.landalia.view_page_dialog.entity.PageItemEntity
import com.fenrevo.iotvideo.utils.JSONUtils
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a Kotlin object, the monitoring fields and the two cached dialogs below are single instances
 * shared by every caller in the process, and they are lost when the process ends.
 */
object MonitorCompoApiImpl : IMonitorCompoApi {

    private val TAG = "MonitorCompoApiImpl"
    /**
     * Only setMonitoringType writes this; isMonitoring maps it to true for both single and multi
     * monitoring.
     */
    private var mMonitoringType = MonitoringType.NOT_MONITORING
    /**
     * Holds a value only after a SINGLE_MONITORING call; setMonitoringType sets it to null for the
     * other two modes even when an id was passed.
     */
    private var mSingleMonitoringDeviceId: String? = null
    /**
     * Holds a value only after a MULTI_MONITORING call; setMonitoringType sets it to null for the
     * other two modes.
     */
    private var mMultiMonitoringDeviceIdList: List<String>? = null

    /**
     * Replaced by a new dialog on each showPortraitFreeDialog call that gets past the activity
     * check; the dialog's confirm listener reads this field to dismiss.
     */
    private var portraitFreeDialog: TopImageBottomConfirmDialog? = null
    /**
     * Replaced by a new dialog on each showLandFreeDialog call that gets past the activity check;
     * both button listeners read this field to dismiss.
     */
    private var landFreeDialog: DoubleChooseDialog? = null


    /**
     * Decides whether the device's AI frame display should change and, if so, asks the device to
     * switch it and then tells the device's monitor listeners the new state. Nothing happens when
     * the device id is unknown, when the user is neither master nor holds category 2 permission,
     * or when the model supports neither frame kind.
     */
    private fun changeShowFrameStatus(deviceId: String, fromMonitorOpen: Boolean) {
        RaltaraLogUtils.i(
            TAG,
            "changeShowFrameStatus deviceId=${deviceId} fromMonitorOpen=${fromMonitorOpen}"
        )
        // An unknown device id returns here, before any permission or model lookup.
        val device = DeviceUtils.getDeviceById(deviceId) ?: return
        val isMaster = DevPermissionUtils.isMaster(device)
        val hasCategory2 = DevPermissionUtils.hasTPermissionCategory2(device)
        // A missing IDevModelInfoApi counts as no support, so both frame flags fall back to false
        // and the method goes no further than the check below.
        val supportHumanFrame =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportHumanFrame(deviceId)
                ?: false

        val supportFrame =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportFrame(deviceId)
                ?: false

        // Example: a master user on a model that supports only the human frame passes; a user who
        // is not master and lacks category 2 stops here even when the model supports frames.
        if ((isMaster || hasCategory2) && (supportHumanFrame || supportFrame)) {
            val pageItemEntityList = arrayListOf<PageItemEntity>()
            // Only the returned mode is used in this method; a mode of 0 leads to a target state
            // of false below and any other mode to true.
            val showFrameMode = DevShowFrameUtils.getAiFrameMode(deviceId, pageItemEntityList)
            val hasOpenMainSwitch =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.hasOpenMainSwitchShowFrame(deviceId)
                    ?: false
            // Both active branches use the same expression, so the flags only decide whether a
            // change is sent at all. Example: main switch off and fromMonitorOpen false gives null
            // and nothing is sent; main switch on with a nonzero mode gives true; main switch on
            // with mode 0 gives false.
            val needChangeStatus = if (hasOpenMainSwitch) {
                showFrameMode != 0
            } else if (fromMonitorOpen) {
                showFrameMode != 0
            } else {
                null
            }
            if (needChangeStatus != null) {
                // The device call runs in a new coroutine on the main dispatcher, so this method
                // returns before the change finishes; listeners hear about it only when
                // changeFrameMode reports success, and they get the same target value that was
                // sent.
                MainScope().launch {
                    val result = DevShowFrameUtils.changeFrameMode(
                        deviceId,
                        needChangeStatus
                    )
                    if (result) {
                        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
                            .forEach {
                                it.onDevShowFrameUpdate(deviceId, needChangeStatus)
                            }
                    }
                }
            }
        }
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    /**
     * Forwards to every listener registered for this device id; with no listeners registered
     * nothing happens.
     */
    override fun destroyMonitorActivity(deviceId: String) {
        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
            .forEach {
                it.onDestroyActivity()
            }
    }

    /**
     * The voice state is stored per device id, and getDevMonitorVoiceState reads the same entry
     * back.
     */
    override fun setDevMonitorVoiceState(deviceId: String, isOpen: Boolean) {
        MonitorSPUtils.instance.setDevMonitorVoiceState(deviceId, isOpen)
    }

    override fun getDevMonitorVoiceState(deviceId: String): Boolean {
        return MonitorSPUtils.instance.getDevMonitorVoiceState(deviceId)
    }

    /**
     * Listeners are told first, then changeShowFrameStatus runs with fromOpenFrame as its
     * fromMonitorOpen flag; isOpen and needShowAIFrame reach only the listeners and do not affect
     * the frame decision.
     */
    override fun openCloud(deviceId: String, isOpen: Boolean, fromOpenFrame: Boolean, needShowAIFrame: Boolean) {
        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
            .forEach {
                it.openCloud(deviceId, isOpen, fromOpenFrame, needShowAIFrame)
            }
        changeShowFrameStatus(deviceId, fromOpenFrame)
    }

    /**
     * Same order as openCloud: listeners first, then the frame decision driven only by
     * fromOpenFrame; isOpen goes to the listeners alone.
     */
    override fun openSmartAlert(deviceId: String, isOpen: Boolean, fromOpenFrame: Boolean) {
        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
            .forEach {
                it.openSmartAlert(deviceId, isOpen, fromOpenFrame)
            }
        changeShowFrameStatus(deviceId, fromOpenFrame)
    }

    /**
     * This and the next three methods only fan the event out to the device's listeners and keep no
     * state in this object.
     */
    override fun onTalkModeChanged(deviceId: String) {
        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
            .forEach {
                it.onTalkModeChanged(deviceId)
            }
    }

    override fun onCloseUpChanged(deviceId: String) {
        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
            .forEach {
                it.onCloseUpChanged(deviceId)
            }
    }

    override fun onFinishMonitor(deviceId: String) {
        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
            .forEach {
                it.onFinishMonitor(deviceId)
            }
    }

    override fun onWorkModeChanged(deviceId: String) {
        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
            .forEach {
                it.onWorkModeChanged(deviceId)
            }
    }

    /**
     * Returns the stored split-screen camera order for the device, or ascending order when nothing
     * valid is stored, so the result is never null despite the nullable type. The pane count
     * equals the device's video count, or 1 when the model-info API is missing.
     */
    override fun getMonitorLayoutCamList(deviceId: String): List<Int>? {
        //读本地分屏顺序
        val localSplitScreenOrder = MonitorKeyValueKit.getMonitorLayoutCamList(deviceId)
        //分屏数量: 设备支持几块镜头,就分几屏
        val splitScreenCount =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getDevVideoCount(deviceId)
                ?: 1
        //本地分屏顺序转对象
        val layoutCamIdFromLocal = localSplitScreenOrder?.let {
            // Parsing may give null for bad JSON or a missing list, and a null here falls through
            // to the ascending default.
            JSONUtils.JsonToEntity(localSplitScreenOrder, LayoutCamId::class.java)?.layoutCamIdList
        }

        //如果本地数据异常.默认给按序
        val defaultCamIdList = layoutCamIdFromLocal?.takeIf {
            // Stored data is kept only when it is a full permutation of 0 until the pane count.
            // Example with a count of 3: [2,0,1] is kept; [0,1] fails the size check, [0,1,3]
            // fails the range check and [0,0,1] fails the distinct check.
            it.size == splitScreenCount && //1. 看集合是否为全集
                    it.all { it in 0 until splitScreenCount } && //2. 看元素有没有超过边界
                    it.toSet().size == splitScreenCount //3. 看集合是否没有重复元素
        } ?: run {
            //给一个按序的
            if (localSplitScreenOrder != null) {
                // The error is logged only when something was stored, so a device that never saved
                // an order gets the default without a log entry.
                RaltaraLogUtils.e(TAG, "camIdList error pls check: ${layoutCamIdFromLocal}")
            }
            // Example: a pane count of 2 gives [0, 1]; a count of 1 gives [0].
            val camIdList = ArrayList<Int>()
            for (i in 0 until splitScreenCount) {
                camIdList.add(i)
            }
            camIdList
        }
        return defaultCamIdList
    }

    /**
     * Stores the order only when it passes the same permutation checks as getMonitorLayoutCamList
     * against the device's current video count; otherwise the stored value stays as it was and an
     * error is logged.
     */
    override fun setMonitorLayoutCamList(deviceId: String, camIdList: List<Int>) {
        //分屏数量: 设备支持几块镜头,就分几屏
        val splitScreenCount =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getDevVideoCount(deviceId)
                ?: 1

        camIdList.takeIf {
            it.size == splitScreenCount && //1. 看集合是否为全集
                    it.all { //2. 看元素有没有超过边界
                        it in 0 until splitScreenCount
                    } && //3. 看集合是否没有重复元素
                    it.toSet().size == splitScreenCount
        }?.let {
            // Wrapped in LayoutCamId and written as JSON so that getMonitorLayoutCamList can parse
            // it back into layoutCamIdList; the list is cleared first so only the passed ids end
            // up in it.
            val localValue = LayoutCamId().apply {
                layoutCamIdList.clear()
                layoutCamIdList.addAll(camIdList)
            }
            val jsonValue = GsonUtils.entity2Json(localValue)
            MonitorKeyValueKit.setMonitorLayoutCamList(deviceId, jsonValue)
        } ?: RaltaraLogUtils.e(TAG, "camIdList error pls check: ${camIdList}")
    }

    /**
     * The top camera id is read and written per device through MonitorKeyValueKit with no checks
     * here, and null is returned when nothing is stored or the kit yields none.
     */
    override fun getMonitorTopCamId(deviceId: String): Int? {
        return MonitorKeyValueKit.getMonitorTopCamId(deviceId)
    }

    override fun setMonitorTopCamId(deviceId: String, camId: Int) {
        MonitorKeyValueKit.setMonitorTopCamId(deviceId, camId)
    }

    /**
     * Reads the per-user flag that saveRecordCacheFailed writes; the setter stores its success
     * argument exactly as given.
     */
    override fun getRecordCacheSuccess(userId: String): Boolean {
        return MonitorSPUtils.instance.getRecordSuccess(userId)
    }

    override fun saveRecordCacheFailed(userId: String, success: Boolean) {
        MonitorSPUtils.instance.setRecordSuccess(userId, success)
    }

    override fun getRecordFilePathWithCamId(deviceId: String): Map<Long, String> {
        return PlayerUtils.getRecordFilePathWithCamId(deviceId)
    }

    override fun onSelectTypeClick(deviceId: String?, eventType: Int, selected: Boolean) {
        ClickSelectTypeKit.onSelectTypeClick(deviceId, eventType, selected)
    }

    override fun onLockItemClick(
        activity: Activity,
        eventType: Int,
        lockType: EventFilterLockType,
        deviceId: String,
        fromPage: String
    ) {
        ClickSelectTypeKit.onClickLockItem(activity, eventType, lockType, deviceId, fromPage)
    }

    /**
     * Writes -1 as the device clarity, while cleanIoTClarity below goes through a separate
     * MonitorSPUtils call that clears the stored value.
     */
    override fun resetDefaultDefinition(deviceId: String) {
        MonitorSPUtils.instance.setDeviceClarity(deviceId, -1)
    }

    override fun cleanIoTClarity(deviceId: String) {
        MonitorSPUtils.instance.cleanDeviceClarity(deviceId)
    }

    /**
     * Listeners get only the new name, without the device id, because the listener list is already
     * chosen by device id.
     */
    override fun notifyDeviceNameChange(deviceId: String, deviceName: String) {
        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
            .forEach {
                it.onResetDeviceName(deviceName)
            }
    }

    /**
     * Starts as NOT_MONITORING and changes only through setMonitoringType.
     */
    override val monitoringType: MonitoringType
        get() = mMonitoringType

    /**
     * Records the monitoring mode and the device ids that go with it. Each mode expects a certain
     * argument shape; a mismatch throws IllegalArgumentException in debug builds and is only
     * logged in release builds, where the mode is still stored and the ids are set to what that
     * mode keeps.
     */
    override fun setMonitoringType(
        monitoringType: MonitoringType,
        singleMonitoringDeviceId: String?,
        multiMonitoringDeviceIdList: List<String>?
    ) {
        RaltaraLogUtils.i(
            TAG,
            "setIsMonitoring(monitoringType = $monitoringType, singleMonitoringDeviceId = $singleMonitoringDeviceId, multiMonitoringDeviceIdList = $multiMonitoringDeviceIdList)"
        )
        // The mode is stored before the argument check, so when a debug build throws, the new mode
        // stays set while both id fields keep their previous values.
        mMonitoringType = monitoringType
        when (monitoringType) {
            MonitoringType.NOT_MONITORING -> {
                // NOT_MONITORING expects no single id and no nonempty list; an empty list passes
                // the check.
                if (singleMonitoringDeviceId != null || multiMonitoringDeviceIdList?.isNotEmpty() == true) {
                    if (AppEnv.IS_DEBUG) {
                        throw IllegalArgumentException("参数不合法: monitoringType = MonitoringType.NOT_MONITORING, 但是: singleMonitoringDeviceId = $singleMonitoringDeviceId, multiMonitoringDeviceIdList = $multiMonitoringDeviceIdList")
                    } else {
                        RaltaraLogUtils.i(
                            TAG,
                            "参数不合法: monitoringType = MonitoringType.NOT_MONITORING, 但是: singleMonitoringDeviceId = $singleMonitoringDeviceId, multiMonitoringDeviceIdList = $multiMonitoringDeviceIdList"
                        )
                    }
                }
                mSingleMonitoringDeviceId = null
                mMultiMonitoringDeviceIdList = null
            }

            MonitoringType.SINGLE_MONITORING -> {
                // SINGLE_MONITORING needs a single id and no nonempty list; an empty or null list
                // passes, and any list is dropped.
                if (singleMonitoringDeviceId == null || multiMonitoringDeviceIdList?.isNotEmpty() == true) {
                    if (AppEnv.IS_DEBUG) {
                        throw IllegalArgumentException("参数不合法: monitoringType = MonitoringType.SINGLE_MONITORING, 但是: singleMonitoringDeviceId = $singleMonitoringDeviceId, multiMonitoringDeviceIdList = $multiMonitoringDeviceIdList")
                    } else {
                        RaltaraLogUtils.i(
                            TAG,
                            "参数不合法: monitoringType = MonitoringType.SINGLE_MONITORING, 但是: singleMonitoringDeviceId = $singleMonitoringDeviceId, multiMonitoringDeviceIdList = $multiMonitoringDeviceIdList"
                        )
                    }
                }
                mSingleMonitoringDeviceId = singleMonitoringDeviceId
                mMultiMonitoringDeviceIdList = null
            }

            MonitoringType.MULTI_MONITORING -> {
                // MULTI_MONITORING needs a nonempty list and no single id; in a release build a
                // null or empty list is still stored as given.
                if (singleMonitoringDeviceId != null || multiMonitoringDeviceIdList.isNullOrEmpty()) {
                    if (AppEnv.IS_DEBUG) {
                        throw IllegalArgumentException("参数不合法: monitoringType = MonitoringType.MULTI_MONITORING, 但是: singleMonitoringDeviceId = $singleMonitoringDeviceId, multiMonitoringDeviceIdList = $multiMonitoringDeviceIdList")
                    } else {
                        RaltaraLogUtils.i(
                            TAG,
                            "参数不合法: monitoringType = MonitoringType.MULTI_MONITORING, 但是: singleMonitoringDeviceId = $singleMonitoringDeviceId, multiMonitoringDeviceIdList = $multiMonitoringDeviceIdList"
                        )
                    }
                }
                mSingleMonitoringDeviceId = null
                mMultiMonitoringDeviceIdList = multiMonitoringDeviceIdList
            }
        }
    }

    /**
     * True for both single and multi monitoring; the when covers every MonitoringType value, so
     * adding a value to the enum requires a branch here.
     */
    override val isMonitoring: Boolean
        get() = when (mMonitoringType) {
            MonitoringType.NOT_MONITORING -> {
                false
            }

            MonitoringType.SINGLE_MONITORING -> {
                true
            }

            MonitoringType.MULTI_MONITORING -> {
                true
            }
        }

    override val singleMonitoringDeviceId: String?
        get() = mSingleMonitoringDeviceId

    /**
     * After a completed setMonitoringType call for another mode the single id is null, so this
     * returns false for every device id.
     */
    override fun isSingleMonitoring(deviceId: String): Boolean = mSingleMonitoringDeviceId == deviceId

    override val multiMonitoringDeviceIdList: List<String>?
        get() = mMultiMonitoringDeviceIdList

    override fun getSnapshotPathWithCamId(
        deviceId: String,
        cloudPlayer: Boolean
    ): Map<Long, String> {
        return PlayerUtils.getSnapshotPathWithCamId(deviceId, cloudPlayer)
    }

    /**
     * The guide flag is keyed by the user id from AccountSPApi, and showLandGuideFinish writes the
     * flag this reads using the same lookup.
     */
    override fun haveShowLandGuide(): Boolean {
        val userId: String = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        return MonitorKeyValueKit.haveShowMonitorLandGuide(userId)
    }

    override fun showLandGuideFinish() {
        val userId: String = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        MonitorKeyValueKit.setMonitorLandGuideHaveShow(userId, true)
    }

    /**
     * The list is stored per user with its element type passed straight through to MonitorSPUtils.
     */
    override fun <T> setMultiDevList(userId: String, dataList: List<T>) {
        MonitorSPUtils.instance.setMultiDevList(userId, dataList)
    }

    /**
     * The upload-image cloud reminder flag is kept per device id.
     */
    override fun setUploadImageCloudRemind(deviceId: String, isRemind: Boolean) {
        MonitorSPUtils.instance.setUploadImageCloudRemind(deviceId, isRemind)
    }

    /**
     * Only logs and reruns the frame decision; isOpen is logged but plays no part in whether the
     * frame state changes.
     */
    override fun onDevAiDetectUpdate(deviceId: String, isOpen: Boolean, fromMonitorOpen: Boolean) {
        RaltaraLogUtils.i(
            TAG,
            "onDevAiDetectUpdate deviceId=${deviceId} isOpen=${isOpen} fromMonitorOpen=${fromMonitorOpen}"
        )
        changeShowFrameStatus(deviceId, fromMonitorOpen)
    }

    override fun saEventSearchKey(deviceId: String?, key: String) {

    }

    /**
     * Picks one of three outcomes for a free-video tap: open the configured web page, show the
     * cloud purchase dialog for Free_lock_event, or show a prompt dialog that matches the current
     * orientation. Only the last outcome returns a dialog; the other two return null.
     */
    override fun onFreeVideoClick(
        activity: Activity,
        deviceId: String,
        freeVideoType: FreeVideoType,
        fromPage: String
    ): Dialog? {
        val webUrl =
            GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)?.getFreeVideoUrl()
        // A nonempty configured URL wins over every other path; the type value of freeVideoType is
        // appended straight onto the URL, and the page is started with AppEnv.APP rather than the
        // passed activity.
        if (webUrl != null && webUrl.isNotEmpty()) {
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                ?.startWebActivity(
                    AppEnv.APP,
                    "${webUrl}${freeVideoType.type}",
                    deviceId
                )
            return null
        }

        //如果是 Free_lock_event 场景不需要免费提示框.
        if (FreeVideoType.Free_lock_event == freeVideoType) {
            // The purchase dialog needs a FragmentActivity; for any other activity nothing is
            // shown, and null is still returned.
            if (activity is FragmentActivity) {
                GwCompoMediator.getInstance()
                    .getCompoApi(ICloudServiceApi::class.java)
                    ?.showBuyCloudWebDialog(activity, deviceId, true)
            }

            return null
        }

        // Example: a tap in a landscape monitor screen gets the two-button landscape dialog, while
        // portrait or any other orientation value gets the confirm dialog with a top image.
        return if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandFreeDialog(activity, deviceId, fromPage)
        } else {
            showPortraitFreeDialog(activity, deviceId, fromPage)
        }
    }

    /**
     * Builds a new confirm dialog on each call, stores it in portraitFreeDialog, shows it and
     * returns it.
     */
    private fun showPortraitFreeDialog(
        context: Activity,
        deviceId: String,
        fromPage: String
    ): Dialog? {
        RaltaraLogUtils.i(TAG, "showPortraitFreeDialog")
        // Checked before anything is built, so an activity that isActivityUsable rejects gets null
        // and portraitFreeDialog keeps its previous value.
        if (!ActivityUtils.isActivityUsable(context)) {
            return null
        }
        val second =
            GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                ?.getFreeVideoSecond(deviceId)
                ?: 4

        GwStringUtils.formatStr(
            AppEnv.APP.getString(resR.string.AA2700), second
        )
        // The dialog width is the screen width minus 56 dp; for example a 1080 px wide screen at
        // density 3 gives 1080 - 168 = 912 px.
        portraitFreeDialog = TopImageBottomConfirmDialog.DialogBuilder(context)
            .confirmTxt(AppEnv.APP.getString(resR.string.open_service_now))
            .needTitle(false)
            .topImageRes(R.drawable.ic_monitor_free_event_img)
            .msg(AppEnv.APP.getString(resR.string.AA2985) + "\n" + AppEnv.APP.getString(resR.string.AA2986))
            .dialogTheme(resR.style.transparent_dialog)
            .width(DensityUtil.getScreenWidth(AppEnv.APP) - DensityUtil.dip2px(AppEnv.APP, 56)).build() as TopImageBottomConfirmDialog?
        portraitFreeDialog?.setOnBottomBtnListener {
            // The confirm button opens the service web page first and then dismisses the dialog
            // held in portraitFreeDialog.
            freeVasGoToVasWeb(context, deviceId,fromPage)
            portraitFreeDialog?.dismiss()
        }
        // A freshly built dialog is not yet showing, so this check passes and the dialog is shown.
        if (portraitFreeDialog?.isShowing == false) {
            portraitFreeDialog?.show()
        }
        return portraitFreeDialog
    }

    /**
     * Same flow as the portrait dialog but with a two-button dialog: the first button opens the
     * service web page and dismisses, the second only dismisses. An activity that isActivityUsable
     * rejects is logged by class name and gets null.
     */
    private fun showLandFreeDialog(
        context: Activity,
        deviceId: String,
        fromPage: String
    ): Dialog? {

        if (!ActivityUtils.isActivityUsable(context)) {
            RaltaraLogUtils.i(TAG, "activity is not active:" + context.javaClass.name)
            return null
        }
        landFreeDialog = DoubleChooseDialog(context)
        landFreeDialog?.showTitle(false)
        // The message joins the same two strings as the portrait dialog with a line break.
        landFreeDialog?.setContentTv(AppEnv.APP.getString(resR.string.AA2985) + "\n" + AppEnv.APP.getString(resR.string.AA2986))
        landFreeDialog?.setContentTvGravity(Gravity.CENTER)
        landFreeDialog?.setFirstTv(AppEnv.APP.getString(resR.string.open_service_now))
        landFreeDialog?.setSecondTv(AppEnv.APP.getString(resR.string.cancel_txt))
        landFreeDialog?.setFirstViewBg(R.drawable.shape_25_radius_ffdc99)
        landFreeDialog?.setFirstTvBg(resR.color.transparent)
        //文字颜色深色
        landFreeDialog?.setFirstTvColor(AppEnv.APP.resources.getColor(resR.color.color_2c2c30))
        landFreeDialog?.setSecondTvColor(AppEnv.APP.resources.getColor(resR.color.color_2c2c30))
        landFreeDialog?.setSecondViewBg(resR.color.white_100)
        // Both handlers dismiss through landFreeDialog rather than a captured reference, so they
        // act on whatever dialog that field holds when the button is pressed.
        landFreeDialog?.setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
            override fun onFirstClick() {
                freeVasGoToVasWeb(context, deviceId,fromPage)
                landFreeDialog?.dismiss()
            }

            override fun onSecondClick() {
                landFreeDialog?.dismiss()
            }

        })
        // A freshly built dialog is not yet showing, so this shows it; the same dialog is then
        // returned to the caller.
        if (landFreeDialog?.let { !it.isShowing } == true) {
            landFreeDialog?.show()
        }
        return landFreeDialog
    }


    /**
     * Opens the service web page whose URL comes from the debug component's web server settings,
     * started from the activity and carrying fromPage, unlike the configured free-video URL path
     * in onFreeVideoClick.
     */
    private fun freeVasGoToVasWeb(
        context: Activity,
        deviceId: String,
        fromPage: String,

    ) {
        val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
        val iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
        // A null at any step, either a missing IDebugApi or a missing URL, leaves webUrl null and
        // nothing opens.
        val webUrl = iDebugApi?.webServerUrl?.replaceVVasGrayUrl
        if (webUrl != null) {
            iWebViewApi
                ?.startWebActivity(context, webUrl, deviceId, fromPage = fromPage)
        }
    }


    /**
     * Creates a new PlayerFragment on every call, always with true as its second argument.
     */
    override fun getPlayerFragment(deviceId: String, callType: Int): Fragment {
        return PlayerFragment.newInstance(deviceId, true, callType)
    }

    /**
     * A launch from the multi-view screen opens the landscape monitor activity; every other launch
     * opens the portrait one.
     */
    override fun startMonitorActivity(context: Context, config: MonitorLaunchConfig) {
        if (config.fromMultiViewActivity) {
            MainMonitorLandActivity.startActivity(context, config)
        } else {
            MainMonitorPortraitActivity.startActivity(context, config)
        }
    }

    /**
     * Uses the resumed activity when there is one and the application context otherwise, then
     * opens the multi-monitor page with no preselected devices, no current device, no delay and no
     * listener.
     */
    override fun openMultiLivePage() {
        val context = ActivityLifecycleManager.getResumeActivity() ?: AppEnv.APP
        ToMultiMonitorHelper.toMultiMonitor(
            context, null as List<String>?, null, 0, null)
    }

    /**
     * Passes every argument unchanged to ToMultiMonitorHelper.
     */
    override fun toMultiMonitor(
        context: Context,
        defaultSelectedDeviceIdList: List<String>?,
        currentDeviceId: String?,
        delayInMillsSeconds: Long,
        onToMultiMonitorEventListener: OnToMultiMonitorEventListener?
    ) {
        ToMultiMonitorHelper.toMultiMonitor(
            context,
            defaultSelectedDeviceIdList,
            currentDeviceId,
            delayInMillsSeconds,
            onToMultiMonitorEventListener
        )
    }

    /**
     * Listeners get no arguments; they are chosen by device id and re-read whatever device info
     * they need.
     */
    override fun notifyDeviceInfoChange(deviceId: String) {
        NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId).forEach { it.onNotifyDeviceInfoChange() }
    }

    /**
     * Returns the adapter at once and fills it in two stages: cloud, traffic card, AI recognition
     * and AI talk icons are built and pushed before returning, then a main-dispatcher coroutine
     * may append AI definition and bird identity icons to the same list and push it again. If the
     * device list API or the device info is missing, the adapter is returned without any data
     * pushed.
     */
    override fun getDeviceIconAdapter(devId: String): RecyclerView.Adapter<*> {
        val adapter = DeviceIconAdapter()
        val iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val iDevPayServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
        // contact is the device info that supplies each service's end time in seconds.
        iDevListApi?.obtainDevInfoWithDevId(devId)?.let { contact ->
            val beanList = arrayListOf<DeviceIconBean>()
            // Each service block first checks support and then maps the server status to an icon;
            // an unsupported service adds nothing.
            if (iDevPayServerApi?.devSupportVas(devId) == true) {
                // Statuses other than the three handled add no icon for this service.
                when (iDevPayServerApi?.devVasServerStatus(devId)) {
                    IDevPayServerApi.ServerType.EXPIRED -> {
                        beanList.add(DeviceIconBean.CloudVip.createInActive(Expired))
                    }
                    IDevPayServerApi.ServerType.ACTIVATED -> {
                        // End times are seconds and the clock is milliseconds, so both become
                        // Durations before subtracting. Example: an end time of 1,000,000 s and a
                        // clock of 999,940,000 ms leave 60 s, giving an active icon; at or past
                        // the end time an ACTIVATED service is shown as expired.
                        val expireTime = contact.vasExpireTime.seconds
                        val leftTime = expireTime - System.currentTimeMillis().milliseconds
                        if (leftTime > Duration.ZERO) {
                            beanList.add(
                                DeviceIconBean.CloudVip.createActive(
                                    LeastOnTime(
                                        leftTime
                                    )
                                )
                            )
                        } else {
                            beanList.add(DeviceIconBean.CloudVip.createInActive(Expired))
                        }
                    }
                    IDevPayServerApi.ServerType.NOT_ACTIVATED -> {
                        beanList.add(DeviceIconBean.CloudVip.createInActive(NotActive))
                    }

                    else -> {}
                }

            }
            // Traffic icons need both server support and a 4G device; the three status outcomes
            // match the cloud block, and each card flow icon also carries the device id.
            if (iDevPayServerApi?.devSupportTraffic(devId) == true) {
                if (contact.isSupport4g) {
                    when (iDevPayServerApi?.devTrafficServerStatus(devId)) {
                        IDevPayServerApi.ServerType.EXPIRED -> {
                            beanList.add(DeviceIconBean.CardFlow.createInActive(Expired, devId))
                        }
                        IDevPayServerApi.ServerType.ACTIVATED -> {
                            // Remaining traffic time comes from fourGExpireTime using the same
                            // seconds-to-Duration math as the cloud block.
                            val expireTime = contact.fourGExpireTime.seconds
                            val leftTime = expireTime - System.currentTimeMillis().milliseconds
                            if (leftTime > Duration.ZERO) {
                                beanList.add(
                                    DeviceIconBean.CardFlow.createActive(
                                        LeastOnTime(leftTime), devId
                                    )
                                )
                            } else {
                                beanList.add(DeviceIconBean.CardFlow.createInActive(Expired, devId))
                            }
                        }
                        IDevPayServerApi.ServerType.NOT_ACTIVATED -> {
                            beanList.add(DeviceIconBean.CardFlow.createInActive(NotActive, devId))
                        }
                        else -> {}
                    }
                }
            }
            // AI recognition follows the same three outcomes, with the remaining time taken from
            // iisEndTime.
            if (iDevPayServerApi?.devSupportIIS(devId) == true) {
                when (iDevPayServerApi?.devIIServerStatus(devId)) {
                    IDevPayServerApi.ServerType.EXPIRED -> {
                        beanList.add(DeviceIconBean.AiRecognition.createInActive(Expired))
                    }
                    IDevPayServerApi.ServerType.ACTIVATED -> {
                        val expireTime = contact.iisEndTime.seconds
                        val leftTime = expireTime - System.currentTimeMillis().milliseconds
                        if (leftTime > Duration.ZERO) {
                            beanList.add(
                                DeviceIconBean.AiRecognition.createActive(
                                    LeastOnTime(
                                        leftTime
                                    )
                                )
                            )
                        } else {
                            // 过期了
                            beanList.add(DeviceIconBean.AiRecognition.createInActive(Expired))
                        }
                    }
                    IDevPayServerApi.ServerType.NOT_ACTIVATED -> {
                        // 未激活
                        beanList.add(DeviceIconBean.AiRecognition.createInActive(NotActive))
                    }
                    else -> {}
                }
            }
            // AI talk follows the same three outcomes, with the remaining time taken from
            // icsEndTime.
            if (iDevPayServerApi?.devSupportICS(devId) == true) {
                when (iDevPayServerApi?.devICSServerStatus(devId)) {
                    IDevPayServerApi.ServerType.EXPIRED -> {
                        beanList.add(DeviceIconBean.AiTalk.createInActive(Expired))
                    }
                    IDevPayServerApi.ServerType.ACTIVATED -> {
                        val expireTime = contact.icsEndTime.seconds
                        val leftTime = expireTime - System.currentTimeMillis().milliseconds
                        if (leftTime > Duration.ZERO) {
                            beanList.add(
                                DeviceIconBean.AiTalk.createActive(
                                    LeastOnTime(
                                        leftTime
                                    )
                                )
                            )
                        } else {
                            beanList.add(DeviceIconBean.AiTalk.createInActive(Expired))
                        }
                    }
                    IDevPayServerApi.ServerType.NOT_ACTIVATED -> {
                        beanList.add(DeviceIconBean.AiTalk.createInActive(NotActive))
                    }

                    else -> {}
                }
            }

            //异步检测if下面的条件, 需要携程去调用.
            MainScope().launch {
                // If the AI definition API is missing the whole coroutine ends here, which also
                // skips the bird identity check further down.
                val iAIDefinitionApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)?: return@launch
                //查看AI Definition 是否可以展示
                val aIDefinitionDisplayable = withContext(Dispatchers.IO) {
                    iAIDefinitionApi.displayable(devId)
                }
                // displayable runs on the IO dispatcher and its result comes back before beanList
                // is touched, so this coroutine's edits to the list run on the main dispatcher.
                if (aIDefinitionDisplayable) {
                    //查看AI Definition 是否有权益
                    val hasEntitlement =  iAIDefinitionApi.hasEntitlement(devId)
                    // An entitled device gets an active icon marked Forever; otherwise the icon is
                    // shown as not active.
                    val aDefinition =  if (hasEntitlement) {
                        DeviceIconBean.AIDefinition.createActive(Forever)
                    } else {
                        DeviceIconBean.AIDefinition.createInActive(NotActive)
                    }
                    beanList.add(aDefinition)
                    // The same list object that was already pushed synchronously is changed and
                    // pushed again.
                    adapter.updateData(beanList)
                }
                val iDevModelInfoApi =GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                //判断 鸟识别.
                val supportBirdIdentify = iDevModelInfoApi?.querySupportByDevFunCode(devId, DevFunCode.FunCode.BIRD_IDENTIFY)?: false
                //判断驱赶松鼠功能.
                val supportSquirrel = iDevModelInfoApi?.supportOrOpenDetectByType(devId, AiDetectType.TYPE_SUPPORT_SQUIRREL_EXPEL)?: false
                //判断召鸟功能.
                val supportBirdSummon = iDevModelInfoApi?.querySupportByDevFunCode(devId, DevFunCode.FunCode.BIRD_SUMMON)?: false
                // Any one of the three bird-related capabilities is enough; a missing model-info
                // API counts as none of them.
                val shouldShowBirdIdentity = supportBirdIdentify || supportSquirrel || supportBirdSummon

                // Needs both BIS support and at least one bird capability; the adapter is
                // refreshed for this block only when the block runs.
                if (iDevPayServerApi?.devSupportBIS(devId) == true && shouldShowBirdIdentity) {
                    when (iDevPayServerApi.devBISStatus(devId)) {
                        IDevPayServerApi.ServerType.EXPIRED -> {
                            beanList.add(DeviceIconBean.BirdIdentityIcon.createInActive(Expired))
                        }
                        IDevPayServerApi.ServerType.ACTIVATED -> {
                            // Remaining bird identity time comes from bisEndTime, converted and
                            // compared with zero the same way as the other services.
                            val expireTime = contact.bisEndTime.seconds
                            val leftTime = expireTime - System.currentTimeMillis().milliseconds
                            if (leftTime > Duration.ZERO) {
                                beanList.add(
                                    DeviceIconBean.BirdIdentityIcon.createActive(
                                        LeastOnTime(leftTime)
                                    )
                                )
                            } else {
                                beanList.add(DeviceIconBean.BirdIdentityIcon.createInActive(Expired))
                            }
                        }
                        IDevPayServerApi.ServerType.NOT_ACTIVATED -> {
                            beanList.add(DeviceIconBean.BirdIdentityIcon.createInActive(NotActive))
                        }
                        else -> {}
                    }
                    // Pushes the list again so that the bird identity icon, when one was added,
                    // appears after the earlier entries.
                    adapter.updateData(beanList)
                }
            }
            // Pushes the synchronously built icons; the coroutine above adds to this same list
            // later and pushes it again.
            adapter.updateData(beanList)
        }


        return adapter
    }
    /**
     * Returns a new DeviceRightsDialog on every call and does not call show on it; deviceId may be
     * null.
     */
    override fun getDeviceRightsDialog(context: Context, deviceId: String?): Dialog {
        return DeviceRightsDialog(context, deviceId)
    }
}
