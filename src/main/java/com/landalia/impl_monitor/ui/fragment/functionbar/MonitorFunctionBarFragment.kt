/*
 * Runs the row of function buttons under a camera view: a scrolling list of FunctionItem entries
 * for live monitoring, replaced by a playback list while an event plays. Most live rebuilds go
 * through setMonitorAdapterData, which gets the items from MonitorFunctionBarVM and then reapplies
 * stored device states onto them. Device-model, passthrough, permission and player callbacks then
 * patch single items by functionType, and most of them ignore any device other than mDeviceId.
 * LiveData from the view model opens dialogs and starts other screens. A WeakHandler runs a
 * one-second expel countdown and the 500 ms press delay before push-to-talk starts.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.api.ISaasEventApi
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_cloud_smartguard.entity.Bird
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_dev_list.listener.IDevInfoUpdateCallback
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_monitor.listener.OnToMultiMonitorEventListener
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.DevModelInfoType
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.IDevModelInfoChangeApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.compo_dev_setting.api.OnDevModelInfoChangedListener
import com.landalia.confirm_with_img.ConfirmWithImgDialog
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.FragmentMonitorFunctionBinding
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.entity.FunctionItem
import com.landalia.impl_monitor.entity.FunctionItem.FunctionType
import com.landalia.impl_monitor.entity.LocalSaveFunctionItems
import com.landalia.impl_monitor.entity.PlaybackStatus
import com.landalia.impl_monitor.manger.DownloadState
import com.landalia.impl_monitor.manger.OnMonitorStatusListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.impl_monitor.ui.fragment.monitor_view.MonitorViewVM
import com.landalia.impl_monitor.ui.fragment.playback_view.PlaybackViewVM
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.MonitorKeyValueKit
import com.landalia.impl_monitor.utils.ToMultiMonitorHelper
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_utils.text.GwTextUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.recycle_dialog.GwItemMoveHelper
import com.landalia.recycle_dialog.RecyclerConfirmCancelCloseDialog
import com.landalia.t_saas.bean.action.CameraOnStatus
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent
import com.landalia.t_saas.bean.penetrate.PenetrateWhiteLight
import com.landalia.view_page_dialog.entity.PageItemEntity
import com.landalia.wheel_pick_dialog.PickDialog
import com.landalia.widget_common.ktx.dp
import com.fenrano.widget_dynamic_linearlayout.DynamicLinearLayout
import com.prinodex.component_modules.api_plugin.IPluginApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.ViewPagerLabeledDialog
import java.util.Collections

/**
 * Implements many listener interfaces so that monitor-state, drag, multi-monitor, device-info,
 * handler, dev-info-update, model-info and passthrough callbacks all reach this one fragment. Each
 * callback finds its item in functionAdapter's list by functionType and notifies only that
 * position where it can.
 */
class MonitorFunctionBarFragment :
    ABaseMonitorFragment<FragmentMonitorFunctionBinding, MonitorFunctionBarVM>(),
    OnMonitorStatusListener, GwItemMoveHelper.GwItemTouchCallback,
    OnToMultiMonitorEventListener, ISaasEventApi.OnDeviceInfoChangedListener,
    WeakHandler.IHandler, IDevInfoUpdateCallback, OnDevModelInfoChangedListener,
    OnPassthroughMsgListener {

    /**
     * Event now in playback, set in onPlayBack. The bird info dialog, the feedback dialog and the
     * playback screen read it. Nothing clears it when the bar goes back to live mode, so it keeps
     * the last event.
     */
    private var currentEventInfo: EventInfo? = null
    /**
     * Adapter of the visible bar. Every refresh helper below searches its dataList by
     * functionType, so if the current list has no item of a type, that helper does nothing.
     */
    private var functionAdapter: FunctionItemAdapter? = null
    /**
     * Adapter inside the edit dialog. It is created together with the dialog, refilled each time
     * the dialog opens, and onMove reorders its data in place during drags.
     */
    private var editAdapter: EditFunctionAdapter? = null
    private var nightViewDialog: PickDialog? = null
    private var confirmWithImgDialog: ConfirmWithImgDialog? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Built on the first showEditItemDialog call and reused afterwards, so its confirm and close
     * listeners are attached only once.
     */
    private var editDialog: RecyclerConfirmCancelCloseDialog? = null
    private var openAlertDialog: CommonDialog? = null
    /**
     * Scoped to the activity rather than the fragment, so the monitor and playback view models
     * registered there can be found from here with filterIsInstance.
     */
    private val managerChildVM: ChildVMManagerVM by viewModels(ownerProducer = { requireActivity() })
    private var mDeviceId: String? = null
    /**
     * True only when showPtzControl reported both show and a gun-ball device. Every rebuild
     * reapplies it as the selection of the PTZ item.
     */
    private var showPtz = false
    /**
     * Kept up to date by the scroll view's state listener. A delayed talk start is dropped while
     * this is true, so a press that turns into a scroll does not open talk.
     */
    private var isScrollNow = false
    /**
     * True in live mode. onPlayBack sets it to false and onMonitor sets it back to true.
     * setEnable, downloadUI, onResume, onPermissionUpdated, onDevInfoUpdate and the item click
     * handler all branch on it.
     */
    private var onMonitor = true
    private var fromMultiMonitor = false
    /**
     * Time of the last ACTION_DOWN on the talk item, in milliseconds. A release within 1000 ms of
     * it shows toast AA2485.
     */
    private var talkDownTime: Long = 0
    /**
     * Set when the delayed MSG_START_TALK fires and touch talk starts. While it is true,
     * onTalkModeChanged skips its rebuild and notifyTalkState sets the AA2485 label. The release
     * handler clears it and rebuilds once.
     */
    private var haveTouchTalk = false

    /**
     * Built once, on first use. Its confirm listener reads lowBatteryDisableEntity at confirm
     * time, not at build time.
     */
    private var lowBatteryDisableDialog: ConfirmWithTitleDialog? = null
    /**
     * Newest request for the low-battery dialog. Each show overwrites it, so confirming acts on
     * the latest request only.
     */
    private var lowBatteryDisableEntity: DisableFunctionEntity? = null
    /**
     * Delivers MSG_REMAINING_EXPEL_TIME and MSG_START_TALK to handleMsg. A device change and
     * onDestroyView both remove all its messages.
     */
    private val weakHandler = WeakHandler(this)

    /**
     * Passed to initMonitorFunctionItems and clickFunctionItem. onThreeCamPorVideoChanged sets it
     * and a device change resets it to false.
     */
    private var threeCamSplit: Boolean = false

    /**
     * Reads the MonitorLaunchConfig that newInstance stored under KEY_MONITOR_CONFIG. If the
     * arguments or the config are null, mDeviceId stays null and every device-driven setup step
     * behind mDeviceId?.let is skipped.
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        if (arguments != null) {
            val monitorConfig = arguments.getSerializable(KEY_MONITOR_CONFIG) as MonitorLaunchConfig?
            mDeviceId = monitorConfig?.deviceId
            fromMultiMonitor = monitorConfig?.fromMultiViewActivity ?: false
        }
    }

    /**
     * Adds the device-info, model-info and passthrough listeners before the view is created.
     * onDestroyView removes exactly these three.
     */
    override fun onPreViewCreate() {
        super.onPreViewCreate()
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)?.addOnDeviceInfoChangedListener(this)
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi::class.java)?.addDevModelInfoChangedListener(this)
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.addPassthroughMsgListener(this)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Starts empty and is filled by initData once mDeviceId is known.
        functionAdapter = FunctionItemAdapter(ArrayList())
        mViewBinding.dlFunction.setFunctionViewAdapter(functionAdapter!!)
        mViewBinding.cScrollBar.attachScrollView(mViewBinding.ehsScroll)
        // Fixes the button that returns from playback to live view at 90 dp wide. onPlayBack makes
        // this button visible and onMonitor hides it.
        val params = mViewBinding.clSeeMonitor.layoutParams
        params.width = 90.dp
        mViewBinding.clSeeMonitor.layoutParams = params
        // Click path for items: the talk item is dropped unless audio mode applies, every other
        // item goes to the view model, and PTZ and bird items get extra local handling afterwards.
        functionAdapter?.setOnItemClickListener(object : DynamicLinearLayout.AItemAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                itemView: View,
                adapter: DynamicLinearLayout.AItemAdapter<*, *>
            ) {
                val item: FunctionItem = adapter.dataList[position] as FunctionItem
                val deviceId = item.deviceId
                deviceId?.let {
                    // -1 when the model API is missing. -1 never equals 1, so such a device counts
                    // as outside call mode.
                    val audioMode =
                        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getAudioMode(
                            it
                        ) ?: -1
                    val supportAudioMode =
                        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                            ?.isSupportAudioMode(it) ?: false

                    // the talk item only reacts to clicks in call mode; otherwise it is handled by touch
                    if (item.functionType == FunctionType.FUNCTION_TYPE_TALK && (!supportAudioMode || audioMode != 1)) {
                        return@onItemClick
                    }

                    // The view model carries out the item's action. The branches below read
                    // item.select after this call, so they see whatever state the view model left
                    // on the item.
                    mFgViewModel.clickFunctionItem(item, position, itemView, onMonitor, threeCamSplit)

                    // PTZ shows or hides the see-position and PTZ-reset items. When PTZ is
                    // selected their isHidePtzExpand is false (shown), otherwise true; a null
                    // select counts as unselected.
                    if (item.functionType == FunctionType.FUNCTION_TYPE_PTZ) {
                        val functionItems = functionAdapter?.dataList
                        functionItems?.forEach { functionItem ->
                            if (functionItem.functionType == FunctionType.FUNCTION_TYPE_SEE_POSITION || functionItem.functionType == FunctionType.FUNCTION_TYPE_PTZ_RESET) {
                                functionItem.isHidePtzExpand =
                                    !(item.select ?: false)
                                functionAdapter?.notifyItemChanged()
                            }
                        }
                    } else if (item.functionType == FunctionType.FUNCTION_TYPE_BIRD_IDENTIFY) {
                        // Only the identification list of the first pet is passed on. A null
                        // birdIdentify, null data or empty pets list gives null, and the dialog
                        // still opens with the item's lock flag and the current event's alarm id
                        // and summary.
                        val birdIdentify = item.birdIdentify
                        var birdList: List<Bird>? = null
                        birdIdentify?.apply {
                            birdList = identifyData?.pets?.firstOrNull()?.identification
                        }

                        activity?.let { context ->
                            GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.showBirdInfoDialog(
                                context,
                                deviceId,
                                item.lock,
                                currentEventInfo?.alarmId,
                                currentEventInfo?.summary,
                                birdList = birdList,
                                showDetail = true
                            )
                        }
                    }
                }
            }
        })

        mViewBinding.ehsScroll.setOnScrollStateListener { scrollNow -> isScrollNow = scrollNow }
        // Builds a throwaway item of functionType 13 for the current device and sends it through
        // clickFunctionItem with position -1 and no view, because no bar item stands behind this
        // button.
        mViewBinding.clSeeMonitor.setOnClickListener {
            val item = FunctionItem()
            item.deviceId = mDeviceId
            item.functionType = 13
            mFgViewModel.clickFunctionItem(item, -1, null)
        }

        // Push-to-talk for devices outside audio mode 1 or without audio-mode support. ACTION_DOWN
        // stops the scroll view from taking the gesture and schedules MSG_START_TALK after 500 ms.
        // ACTION_UP or ACTION_CANCEL gives the gesture back, drops a start that has not fired yet,
        // and sends talkTouchUp to every listener.
        functionAdapter?.setOnTouchClickListener(object : DynamicLinearLayout.AItemAdapter.OnItemTouchListener {
            override fun onItemTouchListener(
                itemView: View,
                event: MotionEvent,
                position: Int,
                adapter: DynamicLinearLayout.AItemAdapter<*, *>
            ) {
                val data = adapter.dataList[position]
                val notifyMonitorDataChangedListenerList = getNotifyMonitorDataChangedListenerList(mDeviceId)
                if (data is FunctionItem) {
                    data.deviceId?.let {
                        val audioMode =
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getAudioMode(
                                it
                            ) ?: -1
                        // Despite its name, this holds true when the device does not support audio
                        // mode or the API is missing. So the test below passes for every device
                        // except a supporting device in mode 1.
                        val supportAudioMode =
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.let { api ->
                                !api.isSupportAudioMode(it)
                            } ?: true
                        if (supportAudioMode || 1 != audioMode) {
                            // Touching any other item ends any talk in progress on every listener
                            // and then stops, so only the talk item reaches the timer logic.
                            if (data.functionType != FunctionType.FUNCTION_TYPE_TALK) {
                                notifyMonitorDataChangedListenerList.forEach {
                                    it.talkTouchUp()
                                }
                                return
                            }

                            when (event.action) {
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                    mViewBinding.ehsScroll.requestDisallowInterceptTouchEvent(false)
                                    weakHandler.removeMessages(MSG_START_TALK)
                                    // Example: down at 0 ms and up at 300 ms cancels the timer
                                    // before talk starts and shows the toast. Up at 800 ms shows
                                    // it too, although talk had already started at 500 ms. Up at
                                    // 1500 ms shows nothing.
                                    if (System.currentTimeMillis() - talkDownTime <= 1000) {
                                        GwToast.showShort(R_2.string.AA2485)
                                    }
                                    notifyMonitorDataChangedListenerList.forEach {
                                        it.talkTouchUp()
                                    }
                                    // Only a press that actually started talk rebuilds the bar.
                                    // Posting to dlFunction runs the rebuild after the current
                                    // touch dispatch has returned.
                                    if (haveTouchTalk) {
                                        haveTouchTalk = false
                                        mViewBinding.dlFunction.post {
                                            mDeviceId?.let {
                                                setMonitorAdapterData(
                                                    it
                                                )
                                            }
                                        }
                                    }
                                }

                                MotionEvent.ACTION_DOWN -> {
                                    mViewBinding.ehsScroll.requestDisallowInterceptTouchEvent(true)
                                    talkDownTime = System.currentTimeMillis()
                                    weakHandler.sendEmptyMessageDelayed(MSG_START_TALK, 500)
                                }
                            }
                        }
                    }
                }
            }
        })

        mViewBinding.viewGuide.setOnClickListener { v: View? ->
            closePtzGuide()
        }
    }

    /**
     * First fill of the bar. It then registers for device-info updates, passing this fragment as
     * both arguments, which routes updates to onDevInfoUpdate.
     */
    override fun initData() {
        super.initData()
        mDeviceId?.let {
            setMonitorAdapterData(it)
        }
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.addDevInfoUpdateCallback(this, this)
    }

    /**
     * Live-mode rebuild: replaces every item, resets the talk icon to idle, and asks the model API
     * to refresh the expel and laser actions. It then reapplies each stored state onto the new
     * items. The setDefault steps must follow setNewData, because each one searches the new list
     * for its item by type.
     */
    private fun setMonitorAdapterData(deviceId: String) {
        functionAdapter?.setNewData(mFgViewModel.initMonitorFunctionItems(deviceId, false, threeCamSplit))
        notifyTalkState(false)
        val devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        devModelInfoApi?.notifyDevModel(deviceId, "Action.expelCtrl")

        val devModelInfoApi2 = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        devModelInfoApi2?.notifyDevModel(deviceId, "Action.laserCtrl")
        setDefaultLaser(deviceId)
        setDefaultExpel(deviceId)
        setDefaultAlarm(deviceId)
        setDefaultNight(deviceId)
        setDefaultVasOr4G(deviceId)
        setDefaultAudioMode(deviceId)
        refreshItemSelect(FunctionType.FUNCTION_TYPE_PTZ, showPtz)
    }

    /**
     * The alarm item is selected only when alert is open, the pass alert type is 3 and the push
     * status is negative. Example: open, type 3 and push -1 selects it; push 0 leaves it
     * unselected. A missing API gives push 0 and open false, so the item stays unselected.
     */
    private fun setDefaultAlarm(deviceId: String) {
        val pushStatus = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getPushStatus(
            deviceId
        ) ?: 0
        val openAlert = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isAlertOpen(
            deviceId
        ) ?: false
        val select =
            openAlert && GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getPassAlertType(
                deviceId
            ) == 3 && pushStatus < 0
        refreshItemSelect(FunctionType.FUNCTION_TYPE_ALARM, select)
    }

    /**
     * Updates only the first item of type 1, 9 or 28, then stops. vasOrFlowType comes from the
     * view model's pay-server status for that type. Type 1 takes the device's vasCornerUrl and the
     * other two take fourGCornerUrl; an unknown device gives null.
     */
    private fun setDefaultVasOr4G(deviceId: String) {
        functionAdapter?.let {
            for (index in 0 until it.dataList.size) {
                val item: FunctionItem = it.dataList[index]
                if (item.functionType == 1 || item.functionType == 9 || item.functionType == 28) {
                    item.vasOrFlowType =
                        item.functionType?.let { type ->
                            mFgViewModel.getPayServerStatus(
                                deviceId, type
                            )
                        }
                    item.cornerUrl = if (item.functionType == 1) {
                        DeviceUtils.getDeviceById(deviceId)?.vasCornerUrl
                    } else {
                        DeviceUtils.getDeviceById(deviceId)?.fourGCornerUrl
                    }
                    RaltaraLogUtils.i(TAG, "vasOr4GType ${item.vasOrFlowType}")
                    it.notifyItemChanged(index)
                    break
                }
            }
        }
    }

    /**
     * Changes only the talk icon, and only when the device supports talk and the user has
     * category-2 permission or the device uses the old permission mode. The call icon needs all
     * of: not AP mode, a present model API, and audio mode 1. Every other case, including -1 from
     * a missing API, gets the talk icon.
     */
    private fun setDefaultAudioMode(deviceId: String) {
        val isMaster = DeviceUtils.getDeviceById(deviceId)?.let { DevPermissionUtils.hasTPermissionCategory2(it) } ?: false
        val isTOldMode = DeviceUtils.getDeviceById(deviceId)?.let { DevPermissionUtils.isTOldPermissionMode(it) } ?: false
        val apMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        val supportAudioMode = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportTalk(deviceId) ?: false
        if (supportAudioMode && (isMaster || isTOldMode)) {
            functionAdapter?.let {
                for (index in 0 until it.dataList.size) {
                    val item: FunctionItem = it.dataList[index]
                    if (item.functionType == FunctionType.FUNCTION_TYPE_TALK) {
                        val devModelInfoApi =
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        val audioMode =
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getAudioMode(
                                deviceId
                            ) ?: -1
                        val imgRes = if (!apMode && devModelInfoApi != null && audioMode == 1) {
                            R_2.drawable.ic_monitor_call
                        } else {
                            R_2.drawable.ic_monitor_talk
                        }
                        item.imageResId = imgRes
                        it.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }


    /**
     * Refreshes the night-view icon when auto or plain night view is supported, passing false as
     * the second argument of getNightResId. notifyUpdateNightView passes the V2 support flag in
     * that place instead.
     */
    private fun setDefaultNight(deviceId: String) {
        val supportAutoNightView =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportAutoNightView(deviceId)
                ?: false
        val supportNightView =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportNightView(deviceId)
                ?: false
        if (supportAutoNightView || supportNightView) {
            functionAdapter?.let {
                for (index in 0 until it.dataList.size) {
                    val item: FunctionItem = it.dataList[index]
                    if (item.functionType == FunctionType.FUNCTION_TYPE_NIGHT_VIEW) {
                        item.imageResId = mFgViewModel.getNightResId(deviceId, false)
                        it.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }

    /**
     * The laser item is selected when laser mode equals 2. A missing API gives 1, so the item is
     * unselected. Devices without laser-mode support keep the item exactly as the view model built
     * it.
     */
    private fun setDefaultLaser(deviceId: String) {
        val laserMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getLaserMode(deviceId) ?: 1
        val supportLaserMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportLaserMode(deviceId)
                ?: false
        val select = laserMode == 2
        if (supportLaserMode) {
            refreshItemSelect(
                FunctionType.FUNCTION_TYPE_LASER,
                select
            )
        }
    }

    /**
     * The stored expel value is used as an epoch time in seconds, and subtracting now/1000 gives
     * the seconds left. Example: a value of T+45, where T is the current epoch second, gives 45.
     * The item then shows "45s" and the countdown continues from 45. A result of 0 or less, or a
     * closed expel, shows the closed state with no countdown.
     */
    private fun setDefaultExpel(deviceId: String) {
        val expelCtrl =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getExpelCtrl(deviceId) ?: -1
        val supportExpelCtrl =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportExpelCtrl(deviceId)
                ?: false
        val expelRemainingTime = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getExpelRemainingTime(deviceId) ?: -1L
        val open = expelCtrl == 2
        RaltaraLogUtils.i(TAG, "expelCtrl:$expelCtrl,supportExpelCtrl:$supportExpelCtrl,remainingTime:$expelRemainingTime")
        if (supportExpelCtrl) {
            val remainingTime = expelRemainingTime - System.currentTimeMillis() / 1000
            if (open && remainingTime > 0) {
                notifyExpelStatus(deviceId, true, "${remainingTime}s")
                sendExpelMsg(deviceId, remainingTime.toInt())
            } else {
                notifyExpelStatus(deviceId, false)
            }
        }
    }

    /**
     * Removes any queued tick first, so at most one countdown message exists. The message carries
     * the device id in obj and the seconds left in arg1, and is delivered 1000 ms later.
     */
    private fun sendExpelMsg(deviceId: String, remainingTime: Int) {
        weakHandler.removeMessages(MSG_REMAINING_EXPEL_TIME)
        val msg = weakHandler.obtainMessage()
        msg.what = MSG_REMAINING_EXPEL_TIME
        msg.obj = deviceId
        msg.arg1 = remainingTime
        weakHandler.sendMessageDelayed(msg, 1000)
    }

    /**
     * Both message types are checked separately, so each message is handled by at most one of the
     * two blocks below.
     */
    override fun handleMsg(msg: Message?) {
        if (msg == null) {
            return
        }

        // Each tick subtracts one, then either re-arms or ends. Example: arg1=3 shows "2s" and
        // queues the next tick. arg1=1 reaches 0, asks the model API to refresh the expel action,
        // and shows the item closed.
        if (MSG_REMAINING_EXPEL_TIME == msg.what) {
            var num = msg.arg1
            // A non-String obj falls back to an empty id, and that empty id is still sent on to
            // the model API and the listeners.
            val deviceId: String = if (msg.obj is String) {
                (msg.obj as String)
            } else {
                ""
            }
            num -= 1

            if (num <= 0) {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.notifyDevModel(deviceId, "Action.expelCtrl")
                notifyExpelStatus(deviceId, false)
            } else {
                sendExpelMsg(deviceId, num)
                notifyExpelStatus(deviceId, true, "${num}s")
            }
        }

        // Runs 500 ms after a talk press, unless the bar is scrolling. haveTouchTalk is set first,
        // so the release path and onTalkModeChanged already treat talk as started. showTalkWindow
        // may show a one-time popup before talkTouchDown goes to the listeners.
        if (MSG_START_TALK == msg.what && !isScrollNow) {
            haveTouchTalk = true
            val notifyMonitorDataChangedListenerList = getNotifyMonitorDataChangedListenerList(mDeviceId)
            showTalkWindow(mDeviceId)
            notifyMonitorDataChangedListenerList.forEach {
                it.talkTouchDown()
            }
        }
    }

    /**
     * Resets per-device state before the rebuild: the download icon, every queued countdown and
     * talk message, and the PTZ and split flags. Clearing the handler matters because a queued
     * countdown message carries the old device id.
     */
    override fun onChangeMonitorDevice(deviceId: String) {
        super.onChangeMonitorDevice(deviceId)
        mDeviceId = deviceId
        downloadUI(DownloadState.IDLE)
        weakHandler.removeCallbacksAndMessages(null)
        showPtz = false
        threeCamSplit = false
        setMonitorAdapterData(deviceId)
    }

    /**
     * Teardown order: loading and other dialogs first, then the scroll view's timer and all
     * handler messages, then the three listeners added in onPreViewCreate, and super.onDestroyView
     * last.
     */
    override fun onDestroyView() {
        dismissLoading()
        dismissAlertDialog()
        dismissEditDialog()
        lowBatteryDisableDialog?.dismiss()
        dismissNightViewDialog()
        dismissConfigWithImgDialog()
        mViewBinding.ehsScroll.cancelTimer()
        weakHandler.removeCallbacksAndMessages(null)
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)?.removeOnDeviceInfoChangedListener(this)
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi::class.java)?.removeDevModelInfoChangedListener(this)
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.removePassthroughMsgListener(this)
        super.onDestroyView()
    }

    /**
     * Both starting and stopping play disable the items that follow the player. Only onPlaying
     * enables them again, so those items are usable only while a stream is actually playing.
     */
    override fun onStartPlay() {
        setEnable(false)
    }

    override fun onStopPlay() {
        setEnable(false)
    }

    /**
     * The passthrough bytes are decoded with the platform default charset and parsed as a
     * white-light message. Only the current device is handled, and status 1 means the light is on.
     * A null result or a missing data block leaves the item unchanged.
     */
    override fun onReceiveChange(bytes: ByteArray, deviceId: String) {
        val jsonString = String(bytes)
        RaltaraLogUtils.i(TAG, "receivePassthroughMsg deviceId:${deviceId}, receiveData:${jsonString}")
        if (deviceId == mDeviceId) {
            val penetrateWhiteLight =
                GsonKit.jsonToEntity(jsonString, PenetrateWhiteLight::class.java)
            penetrateWhiteLight?.data?.let { data ->
                onWhiteLightStatusChanged(deviceId, data.status == 1)
            }
        }
    }

    override fun onPlaying() {
        setEnable(true)
    }

    /**
     * In live mode, rebuilding on each resume picks up changes made on other screens, such as
     * settings or the edit dialog.
     */
    override fun onResume() {
        // Runs every time the fragment resumes, in live mode and in playback.
        super.onResume()
        // While the view model's isClickFourGDevToPlayback flag is set, the device list is asked
        // to refresh this device on each resume. This method does not clear that flag.
        if (mFgViewModel.isClickFourGDevToPlayback) {
            mDeviceId?.let {
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.updateCurDevInfo(it)
            }
        }
        // Only live mode rebuilds here. A playback list is left as it is, so returning from
        // another screen does not replace event items with live ones.
        if (onMonitor) {
            mDeviceId?.let {
                setDefaultAlarm(it)
                setMonitorAdapterData(it)
            }
        }
        val webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Outside the Prinodex app, a web view flag asks for one device info reload, and the flag is
        // cleared afterwards.
        if (pluginApi != null && !pluginApi.isPrinodexApp) {
            if (webViewApi != null && webViewApi.needUpdateDeviceInfo) {
                val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                mDeviceId?.let { devId ->
                    devListApi?.updateCurDevInfo(devId)
                }
                // Reloads the whole device list with an empty completion callback. The web view
                // flag is then cleared, so the next resume skips this unless it is set again.
                devListApi!!.getDevListVM().loadAllDev {
                }
                webViewApi.needUpdateDeviceInfo = false
            }
        }
    }

    /**
     * Offers the playback guide only when an event finished playing, the device has no cloud
     * storage open, and the screen is not landscape; orientation 2 is
     * Configuration.ORIENTATION_LANDSCAPE.
     */
    override fun onEventPlayStatus(playbackStatus: PlaybackStatus) {
        if (PlaybackStatus.COMPLETE == playbackStatus && !DeviceUtils.isDeviceOpenCloud(mDeviceId) && 2 != resources.configuration.orientation) {
            showToPlaybackGuide()
        }
    }

    /**
     * Shown at most while MonitorSPUtils' per-user flag is unset; this method only reads that
     * flag. It takes the child of dlFunction at the playback item's index, which assumes the child
     * views are in the same order as the adapter data, and hands that view to the listeners as the
     * guide's anchor.
     */
    internal fun showToPlaybackGuide() {
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        if (!MonitorSPUtils.instance.getShowPlaybackGuide(userId)) {
            var playbackEntryView: View? = null
            val size = functionAdapter?.data?.size ?: 0
            for (index in 0 until size) {
                val childView: View = mViewBinding.dlFunction.getChildAt(index)
                val playbackItem: FunctionItem? = functionAdapter?.data?.get(index)
                RaltaraLogUtils.i(TAG, "find playbackItem:$playbackItem")
                if (playbackItem?.functionType == FunctionType.FUNCTION_TYPE_PLAYBACK) {
                    playbackEntryView = childView
                    break
                }
            }
            playbackEntryView?.let { itView ->
                val notifyMonitorDataChangedListenerList = getNotifyMonitorDataChangedListenerList(mDeviceId)
                notifyMonitorDataChangedListenerList.forEach {
                    it.onPlaybackGuide(itView, true)
                }
            }
        }
    }

    /**
     * Ignored in playback. Types 1, 9, 0, 12, 17, 7 and 28 are always enabled, whatever the player
     * state. Type 29 changes only when disabling, and then follows whether onLineState is 1. Every
     * other type follows the argument. Example: setEnable(false) on an online device leaves type
     * 29 enabled and disables the rest.
     */
    private fun setEnable(enable: Boolean) {
        if (onMonitor) {
            RaltaraLogUtils.i(TAG, "setEnable:${enable}")
            functionAdapter?.let {
                for (index in 0 until it.dataList.size) {
                    val item: FunctionItem = it.dataList[index]
                    item?.apply {
                        when (functionType) {
                            1, 9, 0, 12, 17, 7, 28 -> {
                                setEnable(true)
                            }

                            29 -> {
                                if (!enable) {
                                    setEnable(GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(mDeviceId.orEmpty())?.onLineState == 1)
                                }
                            }

                            else -> {
                                setEnable(enable)
                            }
                        }
                    }
                }
                it.notifyItemChanged()
            }
        }
    }


    /**
     * Switches the bar to playback. downloadUI runs after onMonitor is false, because downloadUI
     * does nothing in live mode; at that point it resets the download icon of the list still
     * shown. The event's items are then loaded in a coroutine, and the scroll bar is hidden when
     * there are 3 or fewer items.
     */
    override fun onPlayBack(eventInfo: EventInfo, isFirstEvent: Boolean, isLastEvent: Boolean) {
        currentEventInfo = eventInfo
        mViewBinding.clSeeMonitor.visibility = View.VISIBLE
        onMonitor = false
        // 重置下载状态图标
        downloadUI(DownloadState.IDLE)
        mDeviceId?.let {
            lifecycleScope.launch {
                val functionItemList = mFgViewModel.initPlaybackFunctionItems(it, eventInfo)
                functionAdapter?.setNewData(functionItemList, false, true)

                mViewBinding.cScrollBar.visibility = if (functionItemList.size <= 3) View.GONE else View.VISIBLE
            }
        }
        // Image events on devices without cloud storage try the guide right away. Video events get
        // it later, from onEventPlayStatus, when playback completes.
        if (!eventInfo.isVideo) {
            if (DeviceUtils.isDeviceOpenCloud(mDeviceId)) {
                return
            }

            // The guide lookup reads dlFunction's child views, so it is queued on that view's
            // message queue and then run on the main dispatcher rather than called inline.
            MainScope().launch(Dispatchers.IO) {
                mViewBinding.dlFunction.post {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showToPlaybackGuide()
                    }
                }
            }

        }


    }

    /**
     * Playback only. The first download item gets the downloading icon for START_DOWNLOAD or
     * DOWNLOADING and the plain icon for any other state, then the method returns.
     */
    private fun downloadUI(downloadState: DownloadState) {
        functionAdapter?.dataList?.let {
            if (!onMonitor) {
                it.forEachIndexed { i, functionItem ->
                    if (FunctionType.FUNCTION_TYPE_DOWNLOAD == functionItem.functionType) {
                        val resId = if (DownloadState.START_DOWNLOAD == downloadState || DownloadState.DOWNLOADING == downloadState) {
                            R_2.drawable.ic_monitor_downloading
                        } else {
                            R_2.drawable.ic_monitor_download
                        }
                        functionItem.imageResId = resId
                        functionAdapter?.notifyItemChanged(it.indexOf(functionItem))
                        return
                    }
                }
            }
        }
    }

    /**
     * Reapplies the stored showPtz as the PTZ selection, undoing a selection change made
     * elsewhere.
     */
    override fun gunBallDeviceDismissPtz() {
        refreshItemSelect(FunctionType.FUNCTION_TYPE_PTZ, showPtz)
    }

    override fun onCurrentZoomChanged(deviceId: String, currentZoom: Float) {

    }

    /**
     * Registers this view model with the activity-scoped manager. It then installs lambdas that
     * let the view model reach sibling view models: each one looks up the first PlaybackViewVM or
     * MonitorViewVM at call time, and does nothing or returns null when none is registered.
     */
    override fun initLiveData(viewModel: MonitorFunctionBarVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        managerChildVM.register(viewModel, this)
        viewModel.let {
            it.toggleAIDefinition = {
                (managerChildVM.viewModels.filterIsInstance<PlaybackViewVM>()).firstOrNull()
                    ?.toggleAIDefinition(context)
            }
            it.callPlayerPlay = {
                (managerChildVM.viewModels.filterIsInstance<MonitorViewVM>()).firstOrNull()
                    ?.startPlay()
            }
            it.getAiEntitlementInfo = setGetAiEntitlementInfo@{
                val monitorPlayViewModel =
                    (managerChildVM.viewModels.filterIsInstance<MonitorViewVM>()).firstOrNull()
                        ?: return@setGetAiEntitlementInfo null
                monitorPlayViewModel.getAiEntitlementInfo()
            }
        }
        mFgViewModel.showEditFunctionDialog.observe(this, {
            showEditItemDialog()
        })
        // Load state 2 shows the loading dialog; any other value, null included, dismisses it.
        mFgViewModel.obtainLoadDialogState()?.observe(this, {
            if (it == 2) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
        mFgViewModel.showCommonDialogLD?.observe(this, {
            it?.let { commonDialogType ->
                when (commonDialogType) {
                    MonitorFunctionBarVM.CommonDialogType.TYPE_ALERT -> showOpenAlertDialog()
                }
            }
        })
        mFgViewModel.notifyItemChangeLD.observe(this, {
            functionAdapter?.notifyItemChanged(it)
        })
        // Opens multi-monitor only while ActivityUtils reports the activity usable. It passes
        // mDeviceId for both device arguments, 500, and this fragment, so the
        // OnToMultiMonitorEventListener callbacks further down receive the events.
        mFgViewModel.multiMonitorLD.observe(this, {
            activity?.apply {
                if (ActivityUtils.isActivityUsable(this)) {
                    ToMultiMonitorHelper.toMultiMonitor(
                        this,
                        mDeviceId,
                        mDeviceId,
                        500,
                        this@MonitorFunctionBarFragment
                    )
                }
            }
        })

        // Items marked isNewNightVision open another screen through skipAutoNightModel. All others
        // open the wheel picker dialog.
        mFgViewModel.nightViewLD.observe(this, {
            if (it.isNewNightVision) {
                skipAutoNightModel(it)
            } else {
                showNightViewDialog(it)
            }
        })
        mFgViewModel.showLaserDialogLD.observe(this, {
            showLaserDazzlingDialog(it)
        })

        mFgViewModel.frameModeChangedLD.observe(this, {
            // Frame mode drives both the AI and the human frame items.
            refreshItemSelect(FunctionType.FUNCTION_TYPE_AI_FRAME, it)
            refreshItemSelect(FunctionType.FUNCTION_TYPE_HUMAN_FRAME, it)
        })

        // The map from the view model is read loosely: a missing or non-String deviceId becomes an
        // empty id, and a missing openExpel becomes false. Opening starts a fresh 60-second
        // countdown labelled START_EXPEL_STR. Closing drops any queued tick.
        mFgViewModel.expelModeChangedLD.observe(this, {
            val deviceId = if (it["deviceId"] is String) {
                it["deviceId"] as String
            } else {
                ""
            }
            val openExpel = if (it["openExpel"] is Boolean) {
                it["openExpel"] as Boolean
            } else {
                false
            }
            notifyExpelStatus(deviceId, openExpel, if (openExpel) START_EXPEL_STR else "")
            if (openExpel) {
                sendExpelMsg(deviceId, 60)
            } else {
                weakHandler.removeMessages(MSG_REMAINING_EXPEL_TIME)
            }

        })
        mFgViewModel.goToPlaybackLD.observe(this, {
            // Event start times are in seconds, so they are multiplied by 1000 for the playback
            // screen. The value is 0 when no event has played.
            val startTime = currentEventInfo?.startTime?.times(1000L) ?: 0L
            mDeviceId?.let {deviceId ->
                GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
                    ?.startPlaybackActivity(
                        AppEnv.APP,
                        deviceId,
                        it,
                        startTime
                    )
            }

        })
        mFgViewModel.showMonitorAIDialogLD.observe(this, {
            showAIDialog(it)
        })
        mFgViewModel.showLowBatteryDisableDialogLD.observe(this, {
            showLowBatteryDisableDialog(it)
        })
        // Matches the bird item on both type and alarm id, so a result for an event whose item is
        // no longer listed is dropped. The item is locked only when no identification came back
        // and the bird service is not ACTIVATED. Example: a null list with NOT_ACTIVATED, which is
        // also the fallback when the API is missing, locks it; any list, or an ACTIVATED service,
        // unlocks it.
        mFgViewModel.birdDetailLd.observe(this, {
            val alarmId = it.first
            val bird = it.second
            var birdList: List<Bird>? = null
            functionAdapter?.data?.let { data ->
                val pos = data.indexOfFirst { functionItem ->
                    FunctionType.FUNCTION_TYPE_BIRD_IDENTIFY == functionItem.functionType && functionItem.alarmId == alarmId
                }
                if (pos < 0) return@let
                bird?.let { bird2 -> birdList = bird2.identifyData?.pets?.firstOrNull()?.identification }
                val item = data[pos]
                val serverType = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                    ?.devBISStatus(item.deviceId.orEmpty()) ?: IDevPayServerApi.ServerType.NOT_ACTIVATED
                item.lock = birdList == null && serverType != IDevPayServerApi.ServerType.ACTIVATED
                item.birdIdentify = bird
                functionAdapter?.notifyItemChanged()
            }
        })

        // Looked up once, at this point. If no PlaybackViewVM is registered yet, neither the
        // observer below nor aiEnableFunc will ever see one, because aiEnableFunc captures this
        // value.
        val playbackViewVM =
            managerChildVM.viewModels.filterIsInstance<PlaybackViewVM>().firstOrNull()
        val aiEnableLD = playbackViewVM?.aiEnableLD
        aiEnableLD?.observe(this) {
            refreshItemSelect(FunctionType.FUNCTION_TYPE_AI_DEFINITION, it ?: false)
        }
        viewModel.apply {
            aiEnableFunc = {
                playbackViewVM?.aiEnableLD
            }
            // Needs both a current event and a device id; when either is missing the lambda
            // returns without showing anything. The feedback dialog gets an empty bird list and an
            // empty submit callback.
            showIISFeedBackDialog = setShowIISFeedBackDialog@{
                currentEventInfo?.apply {
                    activity?.let {
                        GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.showFeedbackDialog(
                            context = it,
                            iotId = mDeviceId ?: return@setShowIISFeedBackDialog,
                            alarmId = this.alarmId,
                            summary = this.summary,
                            birdList = listOf(),
                            toMoneyPage = false,
                            onSummit = {
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The dialog is built once per fragment, and the entity is replaced on every call. On confirm
     * only EXPEL entries act: they call changeExpelMode with false as the third argument, while
     * changeExpelStatus passes true.
     */
    private fun showLowBatteryDisableDialog(entity: DisableFunctionEntity) {
        activity?.apply {
            lowBatteryDisableEntity = entity
            if (lowBatteryDisableDialog == null) {
                lowBatteryDisableDialog = ConfirmWithTitleDialog.Builder(this)
                    .confirm(getString(R_2.string.i_get_it))
                    .msg(getString(R_2.string.low_power_disable_ptz))
                    .noTitle(true).build()

                lowBatteryDisableDialog?.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
                    override fun onConfirm() {
                        lowBatteryDisableDialog?.dismiss()
                        val current = lowBatteryDisableEntity ?: return
                        if (DisableFunctionType.EXPEL == current.type) {
                            mFgViewModel.changeExpelMode(current.deviceId, current.openStatus, false)
                        }
                    }
                })
            }

            if (lowBatteryDisableDialog?.isShowing == false) {
                lowBatteryDisableDialog?.show()
            }
        }
    }

    /**
     * A new dialog is built on every call. An empty list or a null first content falls back to
     * string AA2673, and a missing bottom text falls back to human_mark_hint. Confirm starts
     * startTNordaRel for the current device with the first and last flags true, and does nothing
     * if the device is unknown.
     */
    private fun showAIDialog(pageItemEntity: MutableList<PageItemEntity>) {
        activity?.apply {
            ViewPagerLabeledDialog.Builder(this)
                .setContent(if (pageItemEntity.isEmpty() || pageItemEntity[0].content == null) getString(R_2.string.AA2673) else pageItemEntity[0].content)
                .setBottomHint(if (pageItemEntity.isNotEmpty()) pageItemEntity[0].bottomText
                    ?: getString(R_2.string.human_mark_hint) else getString(R_2.string.human_mark_hint))
                .setItems(pageItemEntity).setConfirmListener {
                    mDeviceId?.let { deviceId ->
                        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(deviceId)?.let {
                            val app = AppEnv.APP

                            GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)?.startTNordaRel(
                                app,
                                it,
                                true,
                                false,
                                false,
                                false,
                                false,
                                false,
                                true
                            )
                        }
                    }

                }.show()
        }
    }

    /**
     * The dialog is built once, but its message and click listener are set again on every call,
     * the listener after show(). The message fills AA2008 with the device's contactName, and stays
     * as before when the device is not found. The right button opens the activity class registered
     * as ACTIVITY_URL_IOT_SETTING, passing the device and go_2_smart_alert set to true.
     */
    private fun showOpenAlertDialog() {
        activity?.apply {
            if (openAlertDialog == null) {
                openAlertDialog =
                    CommonDialog.Builder(this).isNoTitle(true)
                        .rightBtn(getString(R_2.string.vas_start_cloud_storage)).build()
            }
            val contact = DeviceUtils.getDeviceById(mDeviceId)
            contact?.apply {
                openAlertDialog?.setMsg(
                    GwStringUtils.formatStr(
                        getString(R_2.string.AA2008), contactName
                    )
                )
            }
            openAlertDialog?.show()
            openAlertDialog?.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onLeftBtnClick() {
                }

                override fun onRightBtnClick() {
                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.getActivityClass(
                        "ACTIVITY_URL_IOT_SETTING"
                    )?.let {
                        val intent = Intent(this@MonitorFunctionBarFragment.activity, it)
                        intent.putExtra("put_contact", DeviceUtils.getDeviceById(mDeviceId))
                        intent.putExtra("go_2_smart_alert", true)
                        this@MonitorFunctionBarFragment.startActivity(intent)
                    }
                }
            })
        }
    }

    private fun dismissAlertDialog() {
        openAlertDialog?.dismiss()
    }

    /**
     * Does nothing for a null or empty device id, or a device the list API does not know.
     * Otherwise it starts startTNordaRel with only the last flag true.
     */
    private fun skipAutoNightModel(functionItem: FunctionItem) {
        functionItem.deviceId?.let {
            if (it.isEmpty()) return
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(it)?.let { contact ->
                val iExDevMgrApi = GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
                iExDevMgrApi?.startTNordaRel(
                    AppEnv.APP,
                    contact,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    null,
                    false,
                    true
                )
            }
        }
    }

    /**
     * The picker is built and styled once, and its listener is attached at that moment. Data and
     * the selected position are reloaded from the view model on every call. A picked entry's text
     * is mapped back to a mode with getNightViewModeWithTxt. After the change callback, the night
     * icon is recomputed and the item's position notified, whatever success reports.
     */
    private fun showNightViewDialog(functionItem: FunctionItem) {
        activity?.apply {
            if (this@MonitorFunctionBarFragment.nightViewDialog == null) {
                this@MonitorFunctionBarFragment.nightViewDialog = PickDialog(this)
                this@MonitorFunctionBarFragment.nightViewDialog?.setPickDataListener { items, position ->
                    dismissNightViewDialog()
                    mDeviceId?.let { deviceId ->
                        val mode = mFgViewModel.getNightViewModeWithTxt(items.toString())
                        mFgViewModel.changeNightMode(deviceId, mode) { success ->
                            val index: Int? = functionAdapter?.run {
                                val data: MutableList<FunctionItem>? = functionAdapter?.dataList
                                data?.let {
                                    functionAdapter?.dataList?.indexOf(functionItem)
                                }
                            }

                            index?.let {
                                functionItem.imageResId = mFgViewModel.getNightResId(deviceId, false)
                                functionAdapter?.notifyItemChanged(index)
                            }
                        }
                    }

                }
                val spannableStringBuilder = getNightViewTitle()
                this@MonitorFunctionBarFragment.nightViewDialog?.setTitle(spannableStringBuilder)
                this@MonitorFunctionBarFragment.nightViewDialog?.setCyclic(true)
                this@MonitorFunctionBarFragment.nightViewDialog?.setPickViewHeight(
                    DensityUtil.dip2px(
                        AppEnv.APP,
                        150
                    )
                )
                this@MonitorFunctionBarFragment.nightViewDialog?.setVisibleCount(3)
                this@MonitorFunctionBarFragment.nightViewDialog?.setSelectItemTxtColor(R_2.color.black_90)
                this@MonitorFunctionBarFragment.nightViewDialog?.setItemTxtColor(R_2.color.black_40)
                this@MonitorFunctionBarFragment.nightViewDialog?.setItemTxtSize(
                    DensityUtil.sp2px(
                        AppEnv.APP,
                        20f
                    )
                )
                this@MonitorFunctionBarFragment.nightViewDialog?.setSaveImg(R_2.drawable.icon_common_confirm_black)
                this@MonitorFunctionBarFragment.nightViewDialog?.setCancelImg(R_2.drawable.icon_common_cancel_black)

            }
            mDeviceId?.let {
                nightViewDialog?.setData(mFgViewModel.initNightViewItems(it))
                nightViewDialog?.setSelected(mFgViewModel.getSelectNightViewSelectPos(it))
            }
            if (nightViewDialog?.isShowing == false) {
                nightViewDialog?.show()
            }
        }
    }

    /**
     * Two-part title: AA2663 plus a newline, in black_90 at sp_18, then AA2664 in black_60 at
     * sp_12.
     */
    private fun getNightViewTitle(): SpannableStringBuilder {
        val nightVideoHint: String =
            (getString(R_2.string.AA2663) + "\n")
        val autoSwitchHint: String = getString(R_2.string.AA2664)
        val twoColorSizeStyleString = GwTextUtils.getTwoColorSizeStyleString(
            nightVideoHint, autoSwitchHint, resources.getColor(R_2.color.black_90),
            resources.getColor(R_2.color.black_60), resources.getDimension(R_2.dimen.sp_18).toInt(),
            resources.getDimension(R_2.dimen.sp_12).toInt()
        )
        return twoColorSizeStyleString
    }

    private fun dismissNightViewDialog() {
        nightViewDialog?.dismiss()
    }

    /**
     * The dialog is built once, when a context exists. The get-it callback is set again on every
     * call so it uses the latest deviceId. Confirming stores the not-mind choice, closes the
     * dialog, and turns the laser on through changeLaserMode(deviceId, true).
     */
    private fun showLaserDazzlingDialog(deviceId: String) {
        //激光灯弹窗提示
        if (context != null && confirmWithImgDialog == null) {
            confirmWithImgDialog =
                ConfirmWithImgDialog.Builder(context).imgRes(R_2.drawable.icon_laser_dazzling)
                    .msg(getString(R_2.string.AA2415))
                    .notMindTxt(getString(R_2.string.AA2416))
                    .build()
        }
        if (confirmWithImgDialog != null && confirmWithImgDialog!!.isShowing.not()) {
            confirmWithImgDialog?.show()
        }
        confirmWithImgDialog?.setOnGetItCallBack { notMind ->
            MonitorKeyValueKit.setNotMindOpenLaser(notMind)
            dismissConfigWithImgDialog()
            mFgViewModel.changeLaserMode(deviceId, true)
        }
    }

    private fun dismissConfigWithImgDialog() {
        confirmWithImgDialog?.dismiss()
    }

    /**
     * Each call while attached stores a new LoadingDialog in the field. That dialog dismisses
     * itself after 10000 ms if nothing else does.
     */
    private fun showLoading() {
        activity?.apply {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.visibleLoadTxt(false)
        }
        loadingDialog?.showWithTimeout(10000, null)
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * The dialog is built once: a full-width dialog at the bottom, whose GwItemMoveHelper reports
     * drags back to this fragment through onMove, onItemSelect and onItemClear. Each opening
     * reloads the editable list with initMonitorFunctionItems(id, true). Confirm saves the
     * adapter's current order as LocalSaveFunctionItems JSON for this device and user, then
     * rebuilds the bar.
     */
    private fun showEditItemDialog() {
        activity?.apply {
            if (editDialog == null) {
                editDialog = RecyclerConfirmCancelCloseDialog.Builder(this)
                    .moveHelper(GwItemMoveHelper(3, null, this@MonitorFunctionBarFragment))
                    .titleType(2).title(getString(R_2.string.AA2658))
                    .width(DensityUtil.getScreenWidth(AppEnv.APP))
                    .setCloseImgResId(R_2.drawable.icon_common_cancel_black)
                    .setConfirmResId(R_2.drawable.icon_common_confirm_black)
                    .gravity(Gravity.BOTTOM).visibleClose(false)
                    .build()

                mDeviceId?.apply {
                    editAdapter =
                        EditFunctionAdapter(mFgViewModel.initMonitorFunctionItems(this, true))
                }
                editDialog?.setAdapter(editAdapter)
                editDialog?.addOnConfirmListener {
                    val data = editAdapter?.data
                    val localSaveFunctionItems = LocalSaveFunctionItems()
                    localSaveFunctionItems.localItems = data
                    val userId =
                        GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
                    mDeviceId?.apply {
                        MonitorKeyValueKit.saveFunctionItems(
                            this, userId,
                            GsonUtils.entity2Json(localSaveFunctionItems)
                        )
                    }
                    RaltaraLogUtils.i(TAG, "data:$data")
                    mDeviceId?.apply {
                        setMonitorAdapterData(this)
                    }
                    dismissEditDialog()
                }

                editDialog?.addOnCloseListener {
                    dismissEditDialog()
                }
            }


            // Refilled on every opening, so order changes that were dragged but not confirmed are
            // thrown away when the dialog is opened again.
            mDeviceId?.apply {
                editAdapter?.setNewData(mFgViewModel.initMonitorFunctionItems(this, true))
            }
            editDialog?.show()
        }
    }

    private fun dismissEditDialog() {
        editDialog?.dismiss()
    }

    /**
     * Asks the listeners for the talk popup only when every check passes: smoke support,
     * audio-mode support, audio mode 0, not AP mode, user is master, and the per-user talk notice
     * not yet shown. A null user id counts as already shown, and AP mode forces master to false,
     * so either case gives no popup.
     */
    private fun showTalkWindow(deviceId: String?) {
        var showTalkWindow = true
        val apMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        val device = DeviceUtils.getDeviceById(deviceId)
        val master: Boolean = if (apMode || device == null)
            false
        else DevPermissionUtils.isMaster(device)
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
        val showTalkNotice =
            if (userId == null) true else MonitorSPUtils.instance.getHasShowTalkNotice(userId)
        deviceId?.run {
            if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportSmoke(this) != true) {
                showTalkWindow = false
            }
            if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isSupportAudioMode(this) != true
            ) {
                showTalkWindow = false
            }
            if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getAudioMode(this) != 0) {
                showTalkWindow = false
            }
            if (showTalkWindow && !apMode && master && !showTalkNotice) {
                val notifyMonitorDataChangedListenerList =
                    getNotifyMonitorDataChangedListenerList(deviceId)
                notifyMonitorDataChangedListenerList.forEach { item ->
                    item.showTalkPopup()
                }
            }
        }
    }

    override fun onNoEnoughDeviceEvent(deviceCount: Int) {
        GwToast.showShort(R_2.string.same_screen_tips1)
    }

    override fun beforeToMultiMonitor(list: List<String>) {
        super.beforeToMultiMonitor(list)
    }

    override fun onShowMultiMonitorDeviceSelectDialog(dialog: IMonitorCompoApi.IMultiMonitorDeviceSelectDialog) {
        super.onShowMultiMonitorDeviceSelectDialog(dialog)
    }

    override fun onDismissMultiMonitorDeviceSelectDialog(dialog: IMonitorCompoApi.IMultiMonitorDeviceSelectDialog) {
        super.onDismissMultiMonitorDeviceSelectDialog(dialog)
    }

    override fun onDialogCancelButtonClickedEvent() {
        super.onDialogCancelButtonClickedEvent()
    }

    /**
     * Saves the device ids chosen for multi-monitor under the current user id.
     */
    override fun onDialogConfirmButtonClickedEvent(selectedDeviceList: List<String>) {
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        MonitorSPUtils.instance.setMultiDevList(userId, selectedDeviceList)
    }

    override fun onStartDelayToMultiMonitor(list: List<String>) {
        super.onStartDelayToMultiMonitor(list)

    }

    override fun afterToMultiMonitor() {
        super.afterToMultiMonitor()
    }


    override fun getLayoutId(): Int {
        return R_2.layout.fragment_monitor_function
    }

    /**
     * Shows or hides the PTZ guide overlay. Tapping the overlay calls closePtzGuide.
     */
    override fun showPtzGuide(show: Boolean) {
        mViewBinding.viewGuide.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun changeExpelStatus(deviceId: String, status: Boolean) {
        mFgViewModel.changeExpelMode(deviceId, status, true)
    }

    /**
     * The status argument is not used here. The view model decides whether to toggle the laser at
     * once or to publish showLaserDialogLD, which opens the laser confirmation dialog.
     */
    override fun changeLaserStatus(deviceId: String, status: Boolean) {
        mFgViewModel.changeLaserOrShowLaserDialog(deviceId)
    }

    override fun changeWhiteLightStatus(deviceId: String, status: Boolean) {
        mFgViewModel.changeWhiteLight(deviceId, status)
    }

    override fun downloadEventResult(deviceId: String, downloadState: DownloadState) {
        downloadUI(downloadState)
    }

    /**
     * Both flags must be true. The value is applied on the next rebuild or when
     * gunBallDeviceDismissPtz runs.
     */
    override fun showPtzControl(show: Boolean, gunBallDevice: Boolean) {
        showPtz = show && gunBallDevice
    }

    override fun onFormatSDResult(code: String, flag: Int) {
        super.onFormatSDResult(code, flag)
    }

    override fun getCurrentDeviceId(): String {
        return mDeviceId.orEmpty()
    }

    /**
     * Skipped for devices with more than one camera. Otherwise it simulates a tap on whichever PTZ
     * or show-mode item comes first in the list, passing that item's real position to the view
     * model.
     */
    override fun onEventEmptyNotifyShowPtz() {
        mDeviceId?.apply {
            if (DeviceUtils.deviceMoreThanOneCam(this, false)) {
                RaltaraLogUtils.i(TAG, "current device is gunball device:${mDeviceId}")
                return
            }
            var playbackItem: FunctionItem? = null
            var playbackPos = 0
            functionAdapter?.dataList?.let { dataList ->
                for (item in dataList) {
                    if (FunctionType.FUNCTION_TYPE_PTZ == item.functionType) {
                        playbackItem = item
                        playbackPos = dataList.indexOf(item)
                        break
                    } else if (FunctionType.FUNCTION_TYPE_SHOW_MODE == item.functionType) {
                        playbackItem = item
                        playbackPos = dataList.indexOf(item)
                        break
                    }
                }

                playbackItem?.let {
                    mFgViewModel.clickFunctionItem(it, playbackPos, null, onMonitor, threeCamSplit)
                }
            }
        }

    }


    /**
     * Rebuilds with setNewData directly, not through setMonitorAdapterData. On this path the talk,
     * laser, expel, alarm, night and PTZ states are not reapplied to the new items.
     */
    override fun onThreeCamPorVideoChanged(split: Boolean) {
        RaltaraLogUtils.i(
            TAG,
            "onThreeCamPorVideoChanged:$split,deviceId:${mDeviceId}"
        )
        this.threeCamSplit = split
        mDeviceId?.let { deviceId ->
            val initMonitorFunctionItems = mFgViewModel.initMonitorFunctionItems(deviceId, false, split)
            RaltaraLogUtils.i(TAG, "onThreeCamPorVideoChanged: ${initMonitorFunctionItems.size}")
            functionAdapter?.setNewData(initMonitorFunctionItems)
        }
    }


    /**
     * Moves one element from moveToPosition to targetPosition with adjacent swaps, shifting the
     * elements in between by one. Example: moving 1 to 4 swaps (1,2), (2,3) and (3,4), so the
     * element ends at 4 and the old 2..4 move to 1..3. Moving 4 to 1 swaps (4,3), (3,2) and (2,1).
     */
    override fun onMove(moveToViewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        RaltaraLogUtils.i(TAG, "onItemMove")
        val moveToPosition = moveToViewHolder.layoutPosition
        val targetPosition = target.layoutPosition
        editAdapter?.data?.let { list ->
            if (moveToPosition < targetPosition) {
                for (i in moveToPosition until targetPosition) {
                    Collections.swap(list, i, i + 1)
                }
            } else {
                for (i in moveToPosition downTo targetPosition + 1) {
                    Collections.swap(list, i, i - 1)
                }
            }
            editAdapter?.notifyItemMoved(moveToPosition, targetPosition)
        }
    }

    override fun onSwipe(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * Clears the saved item order of the changed device for the current user, whether or not that
     * device is shown. toString() turns a null deviceId into the text "null". Only the shown
     * device in live mode is rebuilt.
     */
    override fun onPermissionUpdated(devPermissionUpdate: DevPermissionUpdateEvent) {
        val deviceId: String = devPermissionUpdate.deviceId.toString()
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        MonitorKeyValueKit.saveFunctionItems(deviceId, userId, "")
        if (deviceId == mDeviceId) {
            if (onMonitor) {
                setMonitorAdapterData(deviceId)
            }
        }
    }

    override fun openCloud(
        deviceId: String,
        isOpen: Boolean,
        fromOpenFrame: Boolean,
        needShowAIFrame: Boolean
    ) {
        RaltaraLogUtils.i(TAG, "openCloud: $isOpen, fromOpenFrame: $fromOpenFrame, needShowAIFrame: $needShowAIFrame")
    }

    override fun openSmartAlert(deviceId: String, isOpen: Boolean, fromOpenFrame: Boolean) {
        RaltaraLogUtils.i(TAG, "openSmartAlert: $isOpen, fromOpenFrame: $fromOpenFrame")
    }

    /**
     * Reads the laser mode fresh from the model API: 2 selects the item, and a missing API gives
     * 1, which leaves it unselected.
     */
    override fun onDeviceLaserChanged(deviceId: String) {
        val laserMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getLaserMode(deviceId) ?: 1
        val select =
            laserMode == 2
        if (deviceId == mDeviceId) {
            refreshItemSelect(
                FunctionType.FUNCTION_TYPE_LASER, select
            )
        }
    }

    override fun onLaserStatusChanged(deviceId: String, isOpen: Boolean) {
        if (deviceId != mDeviceId) {
            return
        }
        refreshItemSelect(FunctionType.FUNCTION_TYPE_LASER, isOpen)
    }

    /**
     * leftTime becomes the item's centerTxt, so a closed state with an empty leftTime also clears
     * the countdown text.
     */
    override fun onExpelStatusChanged(deviceId: String, status: Boolean, leftTime: String) {
        if (deviceId != mDeviceId) {
            return
        }
        refreshItemSelect(FunctionType.FUNCTION_TYPE_EXPEL, status, leftTime)
    }

    /**
     * Sets the selection of the first white-light item only. Its centerTxt is left unchanged,
     * unlike refreshItemSelect.
     */
    override fun onWhiteLightStatusChanged(deviceId: String, isOpen: Boolean) {
        if (deviceId == mDeviceId) {
            functionAdapter?.dataList?.let { functionItems ->
                for (functionItem in functionItems) {
                    if (functionItem.functionType == FunctionType.FUNCTION_TYPE_WHITE_LIGHT) {
                        val index = functionItems.indexOf(functionItem)
                        functionItem.select = isOpen
                        functionAdapter?.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }

    /**
     * Updates only the first item of the given type: it sets select, overwrites centerTxt (the
     * default empty text clears any countdown), and notifies that position. When the type is not
     * in the list, it only logs.
     */
    private fun refreshItemSelect(type: Int, event: Boolean, centerTxt: String = "") {
        RaltaraLogUtils.i(
            TAG,
            "refreshItemSelect type:${type}, selected:${event}, centerTxt:${centerTxt}"
        )
        functionAdapter?.dataList?.let { functionItems ->
            for (item in functionItems) {
                if (item?.functionType == type) {
                    val pos = functionItems.indexOf(item)
                    item?.select = event
                    item?.centerTxt = centerTxt
                    functionAdapter?.notifyItemChanged(pos)
                    break
                }
            }
        }
    }

    /**
     * Posts a timestamp so observers see each change, even one repeated with the same mode. The
     * rebuild is skipped during a touch talk, because the release handler rebuilds afterwards.
     */
    override fun onTalkModeChanged(deviceId: String) {
        if (deviceId == mDeviceId) {
            mFgViewModel.talkModeChange?.postValue(System.currentTimeMillis())
            if (!haveTouchTalk) {
                setMonitorAdapterData(deviceId)
            }
        }
    }

    override fun onDeviceExpelChanged(deviceId: String) {

    }

    override fun onDeviceBatteryChanged(deviceId: String) {

    }

    /**
     * Writable property changes refresh the night icon and action changes refresh the camera
     * on/off item. Other model types are ignored.
     */
    override fun onDevModelInfoChanged(deviceId: String, modelType: DevModelInfoType) {
        if (deviceId == mDeviceId) {
            if (DevModelInfoType.PRO_WRITABLE == modelType) {
                notifyUpdateNightView(deviceId)
            } else if (DevModelInfoType.ACTION == modelType) {
                notifyUpdateCameraOn(deviceId)
            }
        }
    }

    /**
     * Goes through frameModeChangedLD, whose observer updates both the AI frame and the human
     * frame items.
     */
    override fun onDevShowFrameUpdate(deviceId: String, isOpen: Boolean) {
        if (deviceId == mDeviceId) {
            mFgViewModel.frameModeChangedLD.postValue(isOpen)
        }
    }

    /**
     * Finds the camera on/off item and returns the view model's result for turning it on. Returns
     * false when the item is not in the bar.
     */
    override suspend fun onSwitchCameraOn(): Boolean {
        val index: Int? = functionAdapter?.run {
            val data: MutableList<FunctionItem>? = functionAdapter?.data
            data?.let { list ->
                list.indexOfFirst { it.functionType == FunctionType.FUNCTION_TYPE_TURN_ON_OR_OFF_CAMERA }
            } ?: -1
        }

        if (index != null && index != -1) {
            val item = functionAdapter?.data?.get(index)
            item?.apply {
                return mFgViewModel.turnOnOrOffCamera(this, index, true)
            }
        }
        return false
    }

    override fun onVideoCallStatusChanged(deviceId: String, status: Boolean) {
        if (deviceId != mDeviceId) {
            return
        }
        refreshItemSelect(FunctionType.FUNCTION_TYPE_VIDEO_CALL, status)
    }

    /**
     * Unlike setDefaultNight, this passes isSupportNightViewModeV2 as getNightResId's second
     * argument, and it refreshes the icon whether or not night view is supported.
     */
    private fun notifyUpdateNightView(deviceId: String) {
        functionAdapter?.dataList?.let { functionItems ->
            for (item in functionItems) {
                if (item?.functionType == FunctionType.FUNCTION_TYPE_NIGHT_VIEW) {
                    val supportNightView =
                        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportNightViewModeV2(
                            deviceId
                        ) ?: false
                    item.imageResId = mFgViewModel.getNightResId(deviceId, supportNightView)
                    val pos = functionAdapter?.dataList?.indexOf(item)
                    pos?.apply {
                        if (this != -1) {
                            functionAdapter?.notifyItemChanged(this)
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * select and the label both follow hasOpenCamera == OPEN. An open camera shows the turn-off
     * text, and a closed or unknown one shows the turn-on text.
     */
    private fun notifyUpdateCameraOn(deviceId: String) {
        functionAdapter?.dataList?.let { functionItems ->
            for (item in functionItems) {
                if (item?.functionType == FunctionType.FUNCTION_TYPE_TURN_ON_OR_OFF_CAMERA) {
                    val hasOpenCamera =
                        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                            ?.hasOpenCamera(deviceId) == CameraOnStatus.OPEN
                    item.select = hasOpenCamera
                    val resId =
                        if (hasOpenCamera) R_2.string.prinodex_turn_off_camera else R_2.string.prinodex_turn_on_camera
                    item.text = AppEnv.APP.getString(resId)
                    val pos = functionAdapter?.dataList?.indexOf(item)
                    pos?.apply {
                        if (this != -1) {
                            functionAdapter?.notifyItemChanged(this)
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * Ignored in playback or for other devices. The adapter is touched inside runOnUiThread, and
     * nothing happens once the fragment is detached and activity is null.
     */
    override fun onDevInfoUpdate(deviceId: String) {
        if (!onMonitor || deviceId != mDeviceId) {
            return
        }
        activity?.runOnUiThread { setDefaultVasOr4G(deviceId) }
    }

    /**
     * Publishes the expel state in two ways: postValue on expelStatusLD, and direct calls to that
     * device's monitor listeners. The listeners feed back into onExpelStatusChanged, which updates
     * the item.
     */
    private fun notifyExpelStatus(
        deviceId: String,
        openExpel: Boolean,
        leftTime: String = ""
    ) {
        mFgViewModel.expelStatusLD.postValue(
            Triple(
                deviceId,
                openExpel,
                leftTime
            )
        )
        val notifyMonitorDataChangedListenerList = getNotifyMonitorDataChangedListenerList(deviceId)
        notifyMonitorDataChangedListenerList.forEach {
            it.onExpelStatusChanged(deviceId, openExpel, leftTime)
        }
    }

    /**
     * For a supporting device in audio mode 1 only the call icon changes. Otherwise the talk icon
     * and the big background follow openTalk, and during a touch talk the label becomes AA2485.
     * The label is not reset here; the rebuild after release replaces the item.
     */
    private fun notifyTalkState(openTalk: Boolean) {
        val dataList: List<FunctionItem>? = functionAdapter?.dataList
        dataList?.forEach {
            it?.apply {
                if (FunctionType.FUNCTION_TYPE_TALK == functionType) {
                    val pos = dataList.indexOf(this)

                    deviceId?.run {
                        val audioMode =
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                                ?.getAudioMode(this) ?: -1
                        val supportAudioMode =
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                                ?.isSupportAudioMode(this) ?: false
                        if (1 == audioMode && supportAudioMode) {
                            imageResId =
                                if (openTalk) R_2.drawable.ic_monitor_call_select else R_2.drawable.ic_monitor_call
                        } else {
                            imageResId =
                                if (openTalk) R_2.drawable.ic_monitor_talk_select else R_2.drawable.ic_monitor_talk
                            showBigBg = openTalk
                            if (haveTouchTalk) {
                                text = getString(R_2.string.AA2485)
                            }
                        }
                        functionAdapter?.notifyItemChanged(pos)
                    }
                }
            }
        }
    }

    override fun startTalking() {
        notifyTalkState(true)
    }

    override fun stopTalking() {
        notifyTalkState(false)
    }

    /**
     * Back to live mode: shows the scroll bar, hides the button that returns from playback, sets
     * onMonitor before the rebuild, and replaces the playback list with live items.
     */
    override fun onMonitor() {
        mViewBinding.cScrollBar.visibility = View.VISIBLE
        mViewBinding.clSeeMonitor.visibility = View.GONE
        onMonitor = true
        mDeviceId?.let {
            setMonitorAdapterData(it)
        }
    }


    /**
     * Restores the white background when a dragged row is dropped in the edit dialog; onItemSelect
     * gives it the share_link_bg colour while it is being dragged.
     */
    override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setBackgroundColor(AppEnv.APP.resources.getColor(R_2.color.white_100))
    }

    override fun onItemSelect(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setBackgroundColor(AppEnv.APP.resources.getColor(R_2.color.share_link_bg))
    }


    /**
     * Unchecked cast. The base class gets MonitorFunctionBarVM whatever T the caller asks for.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MonitorFunctionBarVM::class.java as Class<T>
    }

    companion object {
        private const val TAG = "MonitorFunctionBarFragment"

        /**
         * Puts the config into arguments under KEY_MONITOR_CONFIG, which onParseParams reads back.
         */
        @JvmStatic
        fun newInstance(monitorConfig: MonitorLaunchConfig): MonitorFunctionBarFragment {
            val args = Bundle()
            args.putSerializable(KEY_MONITOR_CONFIG, monitorConfig)
            val fragment = MonitorFunctionBarFragment()
            fragment.arguments = args
            return fragment
        }

        private const val KEY_MONITOR_CONFIG = "monitorConfig"
        /**
         * Must match the 60 that the expel observer passes to sendExpelMsg, because the first tick
         * replaces this text with "59s".
         */
        private const val START_EXPEL_STR = "60s"
        private const val MSG_REMAINING_EXPEL_TIME = 1001
        private const val MSG_START_TALK = 1002
        private const val EVENT_DOWNLOAD_JSON_FILE_NAME = "download/download_video.json"
    }
}
