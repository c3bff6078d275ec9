/*
 * Runs the live monitoring screen for one device. It attaches the video layout through
 * IoTMonitorOwner, a lifecycle observer registered at construction, and wires the title bar,
 * settings, back, cloud-renewal banner and accompany bell controls. onViewCreated runs initView
 * (JalvoVel host only), then initEvent, then initData. Each PLAYING status starts the one-time
 * setting tip, then the monitoring guide, and refreshes the signal icon. State comes from the
 * shared caches DeviceInfoCache, DeviceManager.modelInfo, SPManager and EventManager. Bell toggles
 * pass from AccompanyBellLayout through switchAccompanyBellItem and updateAccompanyBellItem, and
 * may go through an overlay-permission request that onActivityResult resumes.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gw.lib_plugin_service.PluginServiceMgr
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentMonitorBinding
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide1Binding
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide2Binding
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide3Binding
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide4Binding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.AccompanyBellItem
import com.peldelia.iotplugin.entity.Event
import com.peldelia.iotplugin.entity.QuestionEntity
import com.peldelia.iotplugin.global.EventManager
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.IoTMainCmd
import com.peldelia.iotplugin.ui.floating.AccompanyBellLayout
import com.peldelia.iotplugin.ui.floating.AccompanyBellSettingsLayout
import com.peldelia.iotplugin.ui.main.MainEventModel
import com.peldelia.iotplugin.ui.nps.NpsActivity
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.PermissionsDialog
import com.peldelia.iotplugin.ui.widget.newwidget.GuideLayout
import com.peldelia.iotplugin.ui.widget.window.NpsHintPopWindow
import com.peldelia.iotplugin.ui.widget.window.TipsPopWindow
import kotlin.math.ceil

/**
 * Views are reached through the viewBinding of the monitor layout binding that BasicFragment
 * supplies; getCmdObjClazz ties this fragment to MonitorFragmentCmd.
 */
class MonitorFragment : BasicFragment<XtPluginFragmentMonitorBinding>() {

    /**
     * The init block reads this lazy value, so the owner is created while the fragment is being
     * constructed and is observing before any lifecycle event arrives.
     */
    private val ioTMonitorOwner: IoTMonitorOwner by lazy {
        IoTMonitorOwner(this)
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this); only getNpsInfo uses it.
     */
    private val mainModel: MainEventModel by lazy {
        ViewModelProvider(this)[MainEventModel::class.java]
    }

    /**
     * Settings overlay for the bell. onSettingsClick creates it once and reuses it; it is removed
     * from clRoot by its close listener and when the screen turns to portrait while the bell
     * layout is visible.
     */
    internal var mBellSettingsLayout: AccompanyBellSettingsLayout? = null

    /**
     * Built on the first cross-device bell switch and reused afterwards; changeDevItem holds the
     * item that the current prompt concerns.
     */
    private var changeDevDialog: ConfirmOrCancelDialog? = null
    private var changeDevItem: AccompanyBellItem? = null
    private var permissionDialog: PermissionsDialog? = null
    /**
     * Bell item waiting for overlay permission. updateAccompanyBellItem sets it when the
     * permission is missing, and showAccompanyBellWindow applies it once the permission is
     * granted.
     */
    private var mAccompanyBellItem: AccompanyBellItem? = null

    private var mAccompanyBellLayout: AccompanyBellLayout? = null

    /**
     * Latest NPS result from getNpsInfo, handed to NpsActivity; it is null until the model has
     * answered.
     */
    private var questionEntity: QuestionEntity? = null

    /**
     * Source code passed to WebViewActivity by the renew button. changeDeviceServiceInfo sets it
     * to 22 or 23 for the 4G banner and to 3 or 4 for the VSS banner.
     */
    private var sourceId = 3
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    private var scaleHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Registers the owner in the constructor so it sees every lifecycle callback from creation on;
     * homePageOnDestroy removes it again.
     */
    init {
        lifecycle.addObserver(ioTMonitorOwner)
    }

    /**
     * One-time setting tip. Its dismiss listener marks the tip done and starts the monitoring
     * guide, so dismissing it anywhere, onPause included, moves the guide chain on.
     */
    private var tipsPopWindow: PopupWindow? = null
    private var npsHintPopWindow: NpsHintPopWindow? = null

    /**
     * Shared leave-confirmation dialog for talking and recording. It is created in initData, and
     * isCanSkipOperation replaces its text and listener on every call; until initData runs it is
     * null and the calls on it do nothing.
     */
    private var mTalkOrRecordHintDialog: ConfirmOrCancelDialog? = null
    /**
     * Set by setCareBell; initView and showOperationUI read it to decide whether the bell icon may
     * show.
     */
    private var isSupportCareBell = false


    /**
     * initMonitor must run first so the monitor layout is bound before anything else touches it;
     * passing an empty string clears the bit-rate text.
     */
    private fun initData() {
        ioTMonitorOwner.initMonitor(viewBinding.idIotMonitorLayout)
        onAvBytesPerSec("")
        viewBinding.idTitleTv.text = DeviceInfoCache.getDeviceInfoEntity().deviceName
        //显示不同的为您服务信息
        changeDeviceServiceInfo()
        // Asks for the NPS survey; its answer shows or hides the survey entry.
        getNpsInfo()

        // Pushes the current network state to the command side, so it starts from the real state
        // rather than waiting for a change.
        val networkState = NetTools.getNetworkState(BasicCls.application)
        RaltaraLogUtils.i(logTag, "changeNetwork status $networkState")
        MacroPluginCmd.changeNetworkStatus(networkState)

        // Built once with talk_break_hint; isCanSkipOperation later overwrites the text to match
        // whether talking, recording or both are active.
        mTalkOrRecordHintDialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentText(resources.getString(R.string.talk_break_hint))
                .setLeftButtonText(resources.getString(R.string.cancel))
                .setRightButtonText(resources.getString(R.string.confirm))
        )
    }

    private fun initEvent() {
        viewBinding.idNpsIv.setOnClickListener {
            val activity = context ?: return@setOnClickListener
            NpsActivity.startActivity(activity, questionEntity)
        }
        viewBinding.idSettingIv.setOnClickListener {
            // A null current command leaves the click with no effect.
            val monitorFragmentCmd = (getCurrentAnyCmd() as MonitorFragmentCmd?)
            monitorFragmentCmd?.skipSkipOperation(SettingActivity::class.java)
        }
        // In portrait, isCanSkipOperation returns true when nothing is being talked or recorded,
        // and then the screen goes back at once. Otherwise it shows the confirmation dialog, and
        // only the right button leads to backClick. Landscape goes back without the check.
        viewBinding.idBackIv.setOnClickListener {
            if (BasicTools.isScreenPortrait()) {
                if (isCanSkipOperation(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
                        override fun onLeftClick(view: View?, data: Bundle?) {
                        }

                        // The wrapper installed by isCanSkipOperation has already stopped an
                        // active intercom before this runs.
                        override fun onRightClick(view: View?, data: Bundle?) {
                            backClick()
                        }
                    })
                ) {
                    backClick()
                }
            } else {
                backClick()
            }
        }

        // Places the back icon below the status bar. For example, a 72 px status bar plus a 30 px
        // dp_10 gives a 102 px top margin.
        val statusHeight = DimensTools.getStatusBarHeight(context)
        RaltaraLogUtils.i(FRAGMENT_TAG, "statusHeight = $statusHeight")
        val layoutParams = viewBinding.idBackIv.layoutParams as ConstraintLayout.LayoutParams
        val newMargin = statusHeight + resources.getDimensionPixelSize(R.dimen.dp_10)
        layoutParams.topMargin = newMargin
        viewBinding.idBackIv.layoutParams = layoutParams

        viewBinding.idRenewTv.setOnClickListener { v ->
            val currentContext = this@MonitorFragment.context ?: return@setOnClickListener
            // The tag comes from changeDeviceServiceInfo: "1" for the 4G phone-service banner, "2"
            // for the VSS banner. It reaches WebViewActivity as an int.
            val isService = v.tag.toString()
            val cloudUrl = if (BasicCls.is4GDevice)
                BasicTools.get4GServiceCloudUrl()
            else BasicTools.getCloudUrl()
            // With no cloud URL available, the click does nothing.
            if (cloudUrl != null) {
                val urlTitle = if (BasicCls.is4GDevice)
                    currentContext.resources.getString(R.string.cloud_4g_service)
                else currentContext.resources.getString(R.string.cloud_service)
                WebViewActivity.startActivity(
                    currentContext, urlTitle,
                    cloudUrl, sourceId, isService.toInt()
                )
            }
        }

        // Stores the closed flag that changeDeviceServiceInfo reads to suppress the VSS banner.
        // For a 4G banner (close tag "1") it also stores 4G status "1", and since the 4G banner
        // requires status "0", it stays away next time.
        viewBinding.idCloseIv.setOnClickListener {
            SPManager.putDeviceCSEHStatus()
            val isService = it.tag.toString()
            if (BasicCls.is4GDevice && isService == "1") {
                SPManager.putDevice4GStatus("1")
            }
            viewBinding.idCloudStorageLayout.visibility = View.GONE
        }

        viewBinding.idIotMonitorLayout.setScaleListener { _, _ ->
        }

        // The bell icon click is only wired for the JalvoVel host; it does nothing if setCareBell
        // never created the bell layout.
        if(PluginAppObj.hostJalvoVel()){
            viewBinding.ivBell.setOnClickListener {
                mAccompanyBellLayout?.showBellLayout(DeviceInfoCache.deviceId)
            }
        }
    }

    private fun initGuide() {
        // The saved step lets the guide resume where the user left it; -1 marks the guide as
        // finished, and then nothing is built.
        val guideStep = SPManager.getGuideStep("GUIDE_TYPE_MONITORING")
        if (guideStep == -1) return
        val guideList: MutableList<ViewBinding> = mutableListOf()
        // The page set depends on the device: a single device gets pages 1, 2 and 3, a dual device
        // gets pages 2, 3 and 4.
        if (!BasicCls.isDualDevice) {
            val vip1 =
                XtPluginViewMonitoringGuide1Binding.inflate(LayoutInflater.from(requireContext()))
            guideList.add(vip1)
        }
        val vip2 =
            XtPluginViewMonitoringGuide2Binding.inflate(LayoutInflater.from(requireContext()))
        guideList.add(vip2)
        val vip3 =
            XtPluginViewMonitoringGuide3Binding.inflate(LayoutInflater.from(requireContext()))
        guideList.add(vip3)
        if (BasicCls.isDualDevice) {
            val vip4 =
                XtPluginViewMonitoringGuide4Binding.inflate(LayoutInflater.from(requireContext()))
            guideList.add(vip4)
        }

        // Starts the guide at the saved step with the pages collected above.
        viewBinding.idGuideLayout.builderCurrentStep(guideStep)
            .builderGuideStepListener(object : GuideLayout.OnGuideStepListener {
                override fun onGuideOver() {
                    // Brings back the PTZ focus image, found by its drawable tag, that onGuideStep
                    // hid. It shows only when the PTZ permission check is not NEW_NO_PERMISSION.
                    val jiaodianImage = view?.findViewWithTag<View>(R.drawable.ic_jiaodian)
                    jiaodianImage?.let {
                        it.visibility =
                            if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                    // Saving -1 ends the guide for good; initGuide returns early from then on.
                    SPManager.saveGuideStep(
                        "GUIDE_TYPE_MONITORING",
                        -1
                    )
                }

                // Each step hides the focus image so it does not sit over the guide, and saves the
                // step so a later start resumes there.
                override fun onGuideStep(step: Int) {
                    val jiaodianImage = view?.findViewWithTag<View>(R.drawable.ic_jiaodian)
                    if (jiaodianImage != null && jiaodianImage.visibility != View.GONE) {
                        jiaodianImage.visibility = View.GONE
                    }
                    SPManager.saveGuideStep(
                        "GUIDE_TYPE_MONITORING",
                        step
                    )
                }
            }).builderGuideList(guideList)
            .builder()
    }

    /**
     * Orders the two onboarding tips: while the setting tip is not done it is shown, and the
     * monitoring guide waits for its dismissal; once the tip is done, the guide starts directly.
     */
    private fun initSetGuide() {
        val guideStep = SPManager.getGuideStep("GUIDE_TYPE_SETTING")
        if (guideStep == -1) {
            initGuide()
            return
        }
        // A detached fragment shows nothing, and the setting tip stays pending for the next
        // PLAYING status.
        val activity = context ?: return
        val arrowOffset = activity.resources.getDimensionPixelOffset(R.dimen.dp_m_16)
        val activityStr = if (BasicCls.is4GDevice)
            activity.getString(R.string.cloud_4g_service)
        else activity.getString(R.string.cloud_service)
        // The hint text names the 4G cloud service or the regular one, matching the device type,
        // and the tip is anchored to the settings icon.
        tipsPopWindow = TipsPopWindow(activity)
            .builderHintStr(activity.getString(R.string.setting_tips_hint, activityStr))
            .builderShowArrow(false, true, false, false)
            .showAsGoUpTopNormalForce(
                viewBinding.idSettingIv,
                0, 0, arrowOffset, 2
            )
        // Dismissal marks the tip as seen, so it appears only once, then hands over to the
        // monitoring guide.
        tipsPopWindow?.setOnDismissListener {
            SPManager.saveGuideStep(
                "GUIDE_TYPE_SETTING",
                -1
            )
            initGuide()
        }
    }

    /**
     * Runs only for the JalvoVel host; it applies the stored care-bell flag, which builds the bell
     * layout when supported.
     */
    private fun initView() {
        RaltaraLogUtils.i(FRAGMENT_TAG, "isSupportCareBell:${isSupportCareBell}")
        setCareBell(isSupportCareBell)
    }

    /**
     * 显示陪护铃悬浮窗
     */
    private fun showAccompanyBellWindow() {
        // Does nothing without overlay permission. This is what lets onActivityResult call it
        // blindly after the settings screen.
        if (PermissionTools.hasOverlaysPermission(BasicCls.application)) {
            // The pending item goes through switchAccompanyBellItem. When no device prompt
            // intervenes, that reaches updateAccompanyBellItem, which clears mAccompanyBellItem
            // first, so a nested call here finds nothing pending and does not loop.
            mAccompanyBellItem?.let {
                switchAccompanyBellItem(it)
                mAccompanyBellItem = null
            }
            // Binds the floating service, shows the bell window, records this device as the bell's
            // device (switchAccompanyBellItem compares against it) and marks the layout as
            // showing.
            BasicCls.bindFloatingWindowService()
            BasicCls.floatingServiceBinder?.showBellFloatWindow()
            EventManager.setAccompanyBellFloatingDevice(DeviceInfoCache.deviceId)
            mAccompanyBellLayout?.onAccompanyBellShow(true)
        }
    }

    /**
     * 显示NPS弹窗
     */
    private fun showNpsPopupWindow() {
        // measure(0, 0) uses unspecified specs, so measuredWidth is available even before layout.
        // For example, a 72 px icon, 60 px margin and 48 px dp_16 give an x offset of 36 + 30 + 48
        // = 114 px.
        viewBinding.idNpsIv.measure(0, 0)
        val margin = DimensTools.dip2px(20)
        val npsWidth = viewBinding.idNpsIv.measuredWidth
        // Only one NPS hint is kept: any earlier popup is dismissed before a new one is made.
        npsHintPopWindow?.dismiss()
        npsHintPopWindow = NpsHintPopWindow(context, 1)
        npsHintPopWindow?.setOnTakeListener(object : NpsHintPopWindow.OnTakeListener {
            override fun onTake() {
                val activity = context ?: return
                NpsActivity.startActivity(activity, questionEntity)
            }

            override fun onLaterTake() {
                // a time far in the future, so the tip is not shown again
                val millis = "7968556800000".toLong()
                // showOperationUI shows the hint only when the current time is later than the
                // saved value.
                SPManager.saveNpsTipWarnTime(millis)
            }

        })

        // Each offset falls back to 0 when the fragment has no context.
        val xOffset = context?.resources?.getDimensionPixelSize(R.dimen.dp_16) ?: 0
        val yOffset = context?.resources?.getDimensionPixelSize(R.dimen.dp_5) ?: 0
        val margin_10 = context?.resources?.getDimensionPixelSize(R.dimen.dp_10) ?: 0
        // The y offset is negative, so the popup is pulled up by dp_16 plus dp_10 over the icon's
        // bottom edge.
        npsHintPopWindow?.showAsDropDown(
            viewBinding.idNpsIv,
            (npsWidth / 2) + (margin / 2) + xOffset,
            -(xOffset + margin_10),
            Gravity.END
        )
    }

    /**
     * Does nothing when no MonitorFragmentCmd is registered with the factory.
     */
    private fun stopTalk() {
        RaltaraLogUtils.i(logTag, "stop talk")
        val monitorFragmentCmd =
            PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        monitorFragmentCmd?.stopTalking(pluginCmd)
    }

    /**
     * 切换魔音铃选项
     */
    private fun switchAccompanyBellItem(item: AccompanyBellItem) {
        RaltaraLogUtils.i(
            FRAGMENT_TAG,
            "switchAccompanyBellItem item:${item},DeviceInfoCache:${DeviceInfoCache.deviceId},BellDeviceId:${EventManager.mAccompanyBellDeviceId}"
        )
        // Asks for confirmation only when switching an item on for this device while the floating
        // bell belongs to another device. For example, bell device "A", current device "B" and an
        // item that is OFF give the prompt. Switching off, or switching on with no bell device,
        // goes straight to updateAccompanyBellItem.
        if (!EventManager.mAccompanyBellDeviceId.isNullOrEmpty()
            && DeviceInfoCache.deviceId != EventManager.mAccompanyBellDeviceId
            && item.status == SwitchViewStatus.SWITCH_OFF
        ) {
            // The dialog is built on the application context, which has no activity window, so it
            // needs an overlay window type: TYPE_APPLICATION_OVERLAY from API 26, TYPE_PHONE
            // before.
            if (changeDevDialog == null) {
                val dialog = ConfirmOrCancelDialog(
                    BasicCls.application,
                    getString(R.string.string_AA0170),
                    getString(R.string.cancel),
                    getString(R.string.confirm)
                )
                dialog.isShowCenter(true)
                dialog.window?.let { window ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                    } else {
                        window.setType(WindowManager.LayoutParams.TYPE_PHONE)
                    }
                    val attr = window.attributes
                    attr.gravity = Gravity.CENTER
                    window.attributes = attr
                }

                dialog.setOnClickComeBackListener(
                    object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
                        override fun onLeftClick(view: View?, data: Bundle?) {
                            dialog.dismiss()
                        }

                        // Reads changeDevItem at click time rather than an item captured at build
                        // time, because the dialog is reused; the confirmation always applies the
                        // latest item.
                        override fun onRightClick(view: View?, data: Bundle?) {
                            dialog.dismiss()
                            changeDevItem?.let { updateAccompanyBellItem(it) }
                        }
                    }
                )
                changeDevDialog = dialog
            }
            changeDevItem = item
            // 335 dp converted to pixels for the dialog width.
            val width = DimensTools.dip2px(335f)
            changeDevDialog?.showDialog(width)
        } else {
            updateAccompanyBellItem(item)
        }
    }

    /**
     * 切换魔音铃选项
     */
    internal fun updateAccompanyBellItem(item: AccompanyBellItem) {
        RaltaraLogUtils.i(logTag, "updateAccompanyBellItem item:${item}")
        mAccompanyBellItem = null
        // Turning on needs overlay permission. Without it, the item is parked as pending, the
        // permission dialog opens, and the early return leaves the item OFF and the layout
        // un-notified.
        if (SwitchViewStatus.SWITCH_OFF == item.status) {
            // With no context, turning on does nothing, but the layout is still notified below.
            context?.let { context ->
                if (!PermissionTools.hasOverlaysPermission(context)) {
                    RaltaraLogUtils.i(logTag, "app have not floating window permission")
                    mAccompanyBellItem = item
                    showRequestOverlayPermissionDialog()
                    return
                }
                // Listening is registered before the status flips to ON. checkHouseSetting then
                // makes sure the matching detection is on in the device, and
                // showAccompanyBellWindow shows the floating bell.
                EventManager.addEventTypeListening(DeviceInfoCache.deviceId, item.alarmType)
                item.status = SwitchViewStatus.SWITCH_ON
                checkHouseSetting(item.alarmType)
                showAccompanyBellWindow()
            }
        } else if (SwitchViewStatus.SWITCH_ON == item.status) {
            // Turning off only unregisters the event type and flips the status; the floating
            // window is handled below.
            EventManager.removeEventTypeListening(DeviceInfoCache.deviceId, item.alarmType)
            item.status = SwitchViewStatus.SWITCH_OFF
        }
        mAccompanyBellLayout?.notifyItemChange(item)

        // The bell icon is selected while any item stays open. When none does, the in-page event
        // float closes, and so does the service's floating bell if it belongs to this device.
        val isAnyEnabled = mAccompanyBellLayout?.isOpen() ?: false
        viewBinding.ivBell.isSelected = isAnyEnabled
        if (!isAnyEnabled && viewBinding.layoutAccompanyBellFloat.visibility == View.VISIBLE) {
            viewBinding.layoutAccompanyBellFloat.closeEventFloatWindow()
        }

        if (!isAnyEnabled && TextUtils.equals(
                DeviceInfoCache.deviceId,
                EventManager.mAccompanyBellDeviceId
            )
        ) {
            BasicCls.floatingServiceBinder?.closeBellFloatWindow()
        }
    }

    /**
     * 展示悬浮窗权限设置弹窗
     */
    private fun showRequestOverlayPermissionDialog() {
        // Left does nothing. Right opens the system overlay-permission screen for this package
        // with REQUEST_CODE_FLOATING_PERMISSION, which onActivityResult handles.
        val confirmDialog = ConfirmOrCancelDialog(ConfirmOrCancelDialog.Builder(context)
            .setContentViewGravity(Gravity.START)
            .setContentText(getString(R.string.string_AA0157))
            .setLeftButtonText(getString(R.string.string_AA0158))
            .setRightButtonText(getString(R.string.go_set))
        )
        confirmDialog.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onLeftClick(view: View?) {

            }

            override fun onRightClick(view: View?) {
                val uri = Uri.parse("package:${BasicCls.application.packageName}")
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                (activity as? ComponentActivity)?.startActivityForResult(
                    intent,
                    REQUEST_CODE_FLOATING_PERMISSION
                )
            }
        })
        confirmDialog.showCenter(DimensTools.dip2px(328), WindowManager.LayoutParams.WRAP_CONTENT)
    }


    companion object {
        const val FRAGMENT_TAG = "MonitorFragment"
        const val OPERATION_EVENT = "OPERATION_EVENT"
        /**
         * Must match the case in onActivityResult that resumes the bell after the overlay settings
         * screen.
         */
        const val REQUEST_CODE_FLOATING_PERMISSION = 3
    }

    /**
     * Goes back through IoTMainCmd when that command is registered; otherwise it falls back to the
     * activity's onBackPressed.
     */
    internal fun backClick() {
        PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)?.backClick()
            ?: (activity as? ComponentActivity)?.onBackPressed()
    }

    /**
     * 根据消息类型检查宠物侦测/婴儿哭声/有人走动设置
     * @param[eventType]
     */
    private fun checkHouseSetting(eventType: Long) {
        RaltaraLogUtils.i(logTag, "checkHouseSetting alarmType:$eventType")
        // A missing model or guard parameter makes param null, so none of the "== 0" checks pass
        // and nothing is written.
        val housekeeperEntity = DeviceManager.modelInfo
        val param = housekeeperEntity?.writable?.guardParm?.param
        // Only the three listed alarm types have a setting. For each, 1 is written only when the
        // current value is exactly 0; other alarm types are ignored. The write results are only
        // logged, and a failed write leaves the bell item ON.
        when (eventType) {
            2L -> {
                //打开有人走动侦测
                if (param?.humanDet == 0) {
                    DeviceWriteModel.INSTANCE.setPeopleMoveEnable(
                        1,
                        object : DeviceWriteModel.OnDeviceWriteResultListener {
                            override fun onError(errorCode: Int, errorMsg: String) {
                                RaltaraLogUtils.e(
                                    logTag,
                                    "setPeopleMoveEnable failed errorCode : $errorCode errorMsg : $errorMsg"
                                )
                            }

                            override fun onSuccess() {
                                RaltaraLogUtils.i(
                                    logTag,
                                    "checkHouseSetting setPeopleMoveEnable onSuccess"
                                )
                            }

                            override fun onStart() {
                            }
                        })
                }
            }

            1048576L -> {
                //打开宠物侦测
                if (param?.petDetEn == 0) {
                    DeviceWriteModel.INSTANCE.writePetDetEn(
                        1,
                        object : DeviceWriteModel.OnDeviceWriteResultListener {
                            override fun onError(errorCode: Int, errorMsg: String) {
                                RaltaraLogUtils.e(
                                    logTag,
                                    "checkHouseSetting writePetDetEn failed errorCode : $errorCode errorMsg : $errorMsg"
                                )
                            }

                            override fun onSuccess() {
                                RaltaraLogUtils.i(
                                    logTag,
                                    "checkHouseSetting writePetDetEn onSuccess"
                                )
                            }

                            override fun onStart() {
                            }
                        })
                }
            }

            8388608L -> {
                //打开宝宝哭声侦测
                if (param?.cryDetEn == 0) {
                    DeviceWriteModel.INSTANCE.writeBabyCryEnable(
                        1,
                        object : DeviceWriteModel.OnDeviceWriteResultListener {
                            override fun onError(errorCode: Int, errorMsg: String) {
                                RaltaraLogUtils.e(
                                    logTag,
                                    "checkHouseSetting writeCryDetEn failed errorCode : $errorCode errorMsg : $errorMsg"
                                )
                            }

                            override fun onSuccess() {
                                RaltaraLogUtils.i(
                                    logTag,
                                    "checkHouseSetting writeCryDetEn onSuccess"
                                )
                            }

                            override fun onStart() {
                            }

                        })
                }
            }
        }
    }


    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T> {
        // Always returns MonitorFragmentCmd's class; the cast is unchecked, so the caller's T must
        // fit that class.
        return MonitorFragmentCmd::class.java as Class<T>
    }

    fun startTalking() {
    }

    fun startRecord() {
    }

    /**
     * initView runs only for the JalvoVel host and comes before initEvent and initData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(PluginAppObj.hostJalvoVel()){
            initView()
        }
        initEvent()
        initData()

    }

    /**
     * Shows the given text as it is; initData passes an empty string to clear it.
     */
    fun onAvBytesPerSec(kbsVal: String) {
        RaltaraLogUtils.i(logTag, "onAvBytesPerSec: kbsVal = $kbsVal")
        viewBinding.idCodeRateTv.text = kbsVal
    }

    override fun onDestroy() {
        super.onDestroy()
        if(PluginAppObj.hostJalvoVel()){
            viewBinding.idCloudStorageLayout.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the current zoom scale for the next start, or -1f when there is no video view.
        val scale = viewBinding.idIotMonitorLayout.getIoTVideoView()?.currentScale() ?: -1f
        SPManager.saveMonitoringRatio(scale)

        // Dismissing the setting tip fires its dismiss listener, so leaving the screen also marks
        // the tip as seen and starts the monitoring guide.
        if (tipsPopWindow != null && tipsPopWindow!!.isShowing) {
            tipsPopWindow?.dismiss()
        }
        val monitorFragmentCmd =
            PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        monitorFragmentCmd?.hiddenTalkHint()
    }

    /**
     * Re-reads the device name on every resume, so the title follows the cache after returning
     * from another screen.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.idTitleTv.text = DeviceInfoCache.getDeviceInfoEntity().deviceName
    }

    /**
     * Detaches the observer first so no further lifecycle callbacks reach the owner, then lets the
     * owner release its resources.
     */
    fun homePageOnDestroy() {
        lifecycle.removeObserver(ioTMonitorOwner)
        ioTMonitorOwner.homePageOnDestroy()
    }

    fun refreshSign() {
        val deviceModelInfo = DeviceManager.modelInfo
        val connectInfo = deviceModelInfo?.readOnly?.connectInfo
        val intensity = connectInfo?.connectValue?.intensity ?: -1
        val connectType = connectInfo?.connectValue?.connectType ?: -1
        // The icon is hidden unless this is a 4G device with a known intensity and a connect type
        // other than 0 or 1.
        if (intensity == -1 || !BasicCls.is4GDevice ||
            connectType == 1 || connectType == 0
        ) {
            viewBinding.idSignIv.visibility = View.GONE
            return
        }
        when {
            // Buckets of 20. For example, intensity 55 shows ic_sign_4 and 81 shows ic_sign_6; any
            // value up to 20 other than -1, negatives included, shows ic_sign_2.
            intensity <= 20 -> {
                viewBinding.idSignIv.setImageResource(R.drawable.ic_sign_2)
            }
            intensity in 21..40 -> {
                viewBinding.idSignIv.setImageResource(R.drawable.ic_sign_3)
            }
            intensity in 41..60 -> {
                viewBinding.idSignIv.setImageResource(R.drawable.ic_sign_4)
            }
            intensity in 61..80 -> {
                viewBinding.idSignIv.setImageResource(R.drawable.ic_sign_5)
            }
            intensity > 80 -> {
                viewBinding.idSignIv.setImageResource(R.drawable.ic_sign_6)
            }
        }
        viewBinding.idSignIv.visibility = View.VISIBLE
    }

    private fun getJalvovelVssExpireTime(): Int {
        val vasExpireTime = PluginServiceMgr.getHostService()?.getCloudExpirationTime(DeviceInfoCache.deviceId) ?: 0L
        // Milliseconds until the host's expiry, in whole seconds. When there is no host service
        // the expiry is 0L, which gives a large negative value.
        val diffTime = (vasExpireTime - System.currentTimeMillis()) / 1000
        RaltaraLogUtils.i(logTag, "getJalvovelVssExpireTime vasExpireTime $vasExpireTime, diffTime $diffTime")
        val diffDay = diffTime.toFloat() / TimeTools.oneDaySecond()
        RaltaraLogUtils.i(logTag, "getJalvovelVssExpireTime diffDay $diffDay, ceil ${ceil(diffDay)}")
        // Rounds up, so 2.2 days left gives 3 and 0.1 day gives 1; an expiry half a day ago gives
        // -0.5, which ceils to 0.
        return ceil(diffDay).toInt()
    }

    /**
     * Updates the device service information.
     *
     * This function retrieves the device's cloud storage information,
     * and determines whether to display the "4G cell phone information",
     * "Cloud Storage Expiration Prompt" or "VSS Expiration Hint".
     */
    fun changeDeviceServiceInfo() {
        RaltaraLogUtils.i(logTag, "changCloudStorageInfo")
        val deviceCloudStorage = DeviceInfoCache.deviceCloudStorage
        val fourCardItem = DeviceInfoCache.deviceCloudInfoItemEntity?.fourCard
        // Without 4G card data the expiry defaults to now, the difference becomes 0, and the "> 0"
        // test keeps the 4G banner away.
        val fourGExpireTime = fourCardItem?.fgExpireTime ?: System.currentTimeMillis()
        val vssExpireTime = deviceCloudStorage.endTimePaid
        RaltaraLogUtils.i(logTag, "vssExpireTime time $vssExpireTime")
        RaltaraLogUtils.i(logTag, "fourGExpireTime time $fourGExpireTime")
        RaltaraLogUtils.i(logTag, "fgRenew ${fourCardItem?.fgRenew}")
        // The close tag is "0" unless the 4G branch sets it to "1", and only "1" makes the close
        // click store the 4G status.
        viewBinding.idCloseIv.tag = "0"
        RaltaraLogUtils.i(logTag, "changCloudStorageInfo is open cloud storage")
        // A detached fragment stops here, after the tag reset alone.
        val context = this.context ?: return
        // Both times go through getTimeLength10, so the differences share the unit of
        // moreDaySecond and oneDaySecond.
        val currentTime = TimeTools.getTimeLength10(System.currentTimeMillis())
        RaltaraLogUtils.i(logTag, "currentTime $currentTime")
        val fourGDiffTime = TimeTools.getTimeLength10(fourGExpireTime) - currentTime

        //处理4G手机服务到期时的文本显示
        if (BasicCls.is4GDevice && SPManager.getDevice4GStatus() == "0" &&
            fourGDiffTime < TimeTools.moreDaySecond(4) && fourGDiffTime > 0 &&
            (fourCardItem != null && fourCardItem.fgRenew == 0)
        ) { //手机服务
            // The 4G banner shows only for a 4G device whose 4G hint is not closed (status "0"),
            // with positive time left under moreDaySecond(4) and fgRenew 0. The return at the end
            // of this branch means the VSS banner is not evaluated when this branch runs.
            RaltaraLogUtils.i(logTag, "changeDeviceServiceInfo show 4G status")
            viewBinding.idCloudStorageLayout.visibility = View.VISIBLE
            BasicTools.appImageIconColor(
                viewBinding.idCloudStorageHintIv,
                ContextCompat.getColor(context, R.color.c_ed6f21)
            )
            // Integer division truncates to whole days, so 2.9 days becomes 2.
            val diffDay = fourGDiffTime / TimeTools.oneDaySecond()
            if (PluginAppObj.hostJalvoVel()) {
                // The JalvoVel host shows diffDay + 1: 0.5 days left reads "1", 2.9 days reads
                // "3", and a truncated 3 days hides the banner.
                when (diffDay) {
                    0L, 1L, 2L -> {
                        viewBinding.idCloudStorageHintTv.text = context.getString(
                            R.string.cloud_4g_storage_expire_hint,
                            (diffDay + 1).toString()
                        )
                        sourceId = 22
                    }

                    else -> {
                        viewBinding.idCloudStorageLayout.visibility = View.GONE
                    }
                }
            } else {
                // Other hosts show the expired text with source 23 below one day, and otherwise
                // the day count with source 22.
                if (diffDay < 1){
                    viewBinding.idCloudStorageHintTv.text =
                        getString(R.string.cloud_4g_storage_expire)
                    sourceId = 23
                }else{
                    viewBinding.idCloudStorageHintTv.text =
                    getString(
                        R.string.cloud_4g_storage_expire_hint,
                        (if (diffDay <= 0) "1" else diffDay.toString())
                    )
                    sourceId = 22
                }
            }
            // Tags the close and renew buttons as the 4G case, which their click handlers read,
            // and resets the stored 4G status to "0".
            viewBinding.idCloseIv.tag = "1"
            SPManager.putDevice4GStatus("0")
            viewBinding.idRenewTv.text = getString(R.string.go_recharge)
            viewBinding.idRenewTv.tag = "1"
            return
        }
        // From here on the VSS banner starts hidden and shows only when every check below passes.
        viewBinding.idCloudStorageLayout.visibility = View.GONE //VSS服务

        // A 4G device that reports no VSS support (isSupportVss() == 0) gets no VSS hint; neither
        // does a device without cloud service open.
        val isShowVssHint =
            !(BasicCls.is4GDevice && DeviceInfoCache.isSupportVss() == 0)
        RaltaraLogUtils.i(logTag, "changeDeviceServiceInfo isShowVssHint $isShowVssHint")
        if (!DeviceInfoCache.isOpenCloudService || !isShowVssHint) {
            viewBinding.idCloudStorageLayout.visibility = View.GONE
            return
        }

        RaltaraLogUtils.i(logTag, "autoRenewEnable ${deviceCloudStorage.autoRenewEnable}")
        // With auto-renew on, the banner stays hidden.
        if (deviceCloudStorage.autoRenewEnable) {
            return
        }

        // The JalvoVel host supplies its own expiry through the host service. A missing service
        // gives 0L, which lands in the past and so shows no hint.
        val vssTime = if (PluginAppObj.hostJalvoVel()) {
            val vasExpireTime = PluginServiceMgr.getHostService()?.getCloudExpirationTime(DeviceInfoCache.deviceId) ?: 0L
            TimeTools.getTimeLength10(vasExpireTime)
        } else TimeTools.getTimeLength10(vssExpireTime)
        RaltaraLogUtils.i(logTag, "changCloudStorageInfo vssTime $vssTime")
        // The banner shows only for a remaining time above 0 and below moreDaySecond(4), and only
        // if the user has not closed it before.
        val vssDiffTime = vssTime - currentTime
        RaltaraLogUtils.i(logTag, "changCloudStorageInfo vss diffTime $vssDiffTime")
        //如果到期时间大于 3 天，不提示用户续费
        if (vssDiffTime < TimeTools.moreDaySecond(4) && vssDiffTime > 0) {
            //vss续费提示点击关闭后的本地保存结果
            if (SPManager.getDeviceCSEHStatus()) {
                RaltaraLogUtils.i(
                    logTag,
                    "changCloudStorageInfo ${SPManager.getDeviceCSEHStatus()}"
                )
                return
            }
            // Renew tag "2" makes the renew click report the VSS case; close tag "0" makes the
            // close click store only the VSS closed flag.
            viewBinding.idRenewTv.tag = "2"
            viewBinding.idCloudStorageLayout.visibility = View.VISIBLE
            BasicTools.appImageIconColor(
                viewBinding.idCloudStorageHintIv,
                ContextCompat.getColor(context, R.color.c_ed6f21)
            )
            val diffDay = vssDiffTime / TimeTools.oneDaySecond()
            viewBinding.idCloseIv.tag = "0"
            // JalvoVel rounds the remaining days up with ceil, so 2.2 days reads "3" where the
            // truncated diffDay would give 2.
            if (PluginAppObj.hostJalvoVel()){
                // Reads the host expiry again with ceil instead of using vssDiffTime. A ceiled
                // count above 3 hides the banner even inside the window: for example, 3.5 days
                // gives 4 and hides it.
                val vssExpireDays = getJalvovelVssExpireTime()
                RaltaraLogUtils.i(logTag, "vssExpireDays $vssExpireDays")
                when {
                    vssExpireDays <= 0 -> {
                        viewBinding.idCloudStorageHintTv.text =
                            getString(R.string.cloud_storage_expire)
                        sourceId = 4
                    }

                    vssExpireDays <= 3 -> {
                        viewBinding.idCloudStorageHintTv.text =
                            getString(
                                R.string.cloud_storage_expire_hint,
                                vssExpireDays.toString()
                            )
                        sourceId = 3
                    }

                    else -> {
                        viewBinding.idCloudStorageLayout.visibility = View.GONE
                    }
                }
            }else{
                // Truncated days: below one day shows the expired text with source 4; 1.5 days
                // reads "1" with source 3.
                if (diffDay < 1) {
                    viewBinding.idCloudStorageHintTv.text =
                        getString(R.string.cloud_storage_expire)
                    sourceId = 4
                } else {
                    viewBinding.idCloudStorageHintTv.text = getString(
                        R.string.cloud_storage_expire_hint,
                        if (diffDay > 0) diffDay.toString() else "1"
                    )
                    sourceId = 3
                }
            }

        } else {
            viewBinding.idCloudStorageLayout.visibility = View.GONE
        }
    }

    fun changeOrientation(orientation: Int) {
        this.orientation = orientation
        RaltaraLogUtils.i(logTag, "changeOrientation orientation $orientation")
        viewBinding.idIotMonitorLayout.changeOrientation(orientation)
        // Read before the orientation branch. Without the care-bell ability, the final check hides
        // the bell guide whatever the branch did.
        val isCareBell = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CARE_BELL)
        when (orientation) {
            // Portrait hides the bell guide; a visible bell layout is closed and its settings
            // overlay removed, because the bell is a landscape-only control here.
            Configuration.ORIENTATION_PORTRAIT -> {
                if (PluginAppObj.hostJalvoVel()){
                    viewBinding.layoutBellGuide.visibility = View.GONE
                    mAccompanyBellLayout?.let {
                        if (it.visibility == View.VISIBLE){
                            it.hiddenBellLayout()
                            viewBinding.clRoot.removeView(mBellSettingsLayout)
                        }
                    }
                }
                viewBinding.idSettingIv.visibility = View.VISIBLE
            }

            // Landscape shows the bell guide only to an owner who has not yet seen it, hides the
            // settings icon and sets up the landscape video tools. Orientation values other than
            // portrait and landscape only reach the monitor layout.
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (PluginAppObj.hostJalvoVel()) {
                    if (DeviceInfoCache.isOwner && !SPManager.getBellGuideTip()) {
                        viewBinding.layoutBellGuide.visibility = View.VISIBLE
                    } else {
                        viewBinding.layoutBellGuide.visibility = View.GONE
                    }
                }
                viewBinding.idSettingIv.visibility = View.GONE
                viewBinding.idIotMonitorLayout.initLandVideoToolsView()
            }
        }
        if (PluginAppObj.hostJalvoVel() && !isCareBell){
            viewBinding.layoutBellGuide.visibility = View.GONE
        }
    }

    /**
     * 1 starts the inspection animation; any other value stops it.
     */
    fun changeCruiseStatus(status: Int) {
        if (status == 1) {
            viewBinding.inspectionLayout.startInspection()
        } else {
            viewBinding.inspectionLayout.stopInspection()
        }
    }

    fun isCanSkipOperation(listener: ConfirmOrCancelDialog.OnClickComeBackDataListener): Boolean {
        // The player is captured once; the dialog's right button checks its intercom state again
        // at click time.
        val player = pluginCmd?.iIoTVideoPlayer
        // Wraps the caller's listener so the right button first stops an active intercom, then
        // forwards. Recording is not stopped here; only the forwarded callback follows.
        mTalkOrRecordHintDialog?.setOnClickComeBackListener(
            object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onLeftClick(view: View?, data: Bundle?) {
                    listener.onLeftClick(view, data)
                }

                override fun onRightClick(view: View?, data: Bundle?) {
                    if (player != null && player.isIntercomActive()) {
                        stopTalk()
                    }
                    listener.onRightClick(view, data)
                }
            }
        )
        RaltaraLogUtils.i(FRAGMENT_TAG, "isCanSkipOperation player?.isTalking ${player?.isIntercomActive()} player?.isRecording ${player?.isRecording()}")
        // Returns true when there is no player or nothing is active. Otherwise the dialog opens
        // with the text for both, talk only or record only, checked in that order, and false is
        // returned so the caller waits for the dialog.
        if (player != null && player.isIntercomActive() && player.isRecording()) {
            mTalkOrRecordHintDialog?.setContent(getString(R.string.talk_record_break_hint))
            mTalkOrRecordHintDialog?.showDialog()
            return false
        } else if (player != null && player.isIntercomActive()) {
            mTalkOrRecordHintDialog?.setContent(getString(R.string.talk_break_hint))
            mTalkOrRecordHintDialog?.showDialog()
            return false
        } else if (player != null && player.isRecording()) {
            mTalkOrRecordHintDialog?.setContent(getString(R.string.record_break_hint))
            mTalkOrRecordHintDialog?.showDialog()
            return false
        }
        return true
    }

    fun onStatus(status: PlayerStatus) {
        // Only PLAYING acts. Each time playback starts, the tip/guide chain runs (it returns early
        // once both are done) and the signal icon refreshes.
        when (status) {
            PlayerStatus.PLAYING -> {
                initSetGuide()
                refreshSign()
            }

            else -> {}
        }
    }

    fun stopMonitor() {
        viewBinding.idIotMonitorLayout.stopMonitor()
    }

    fun startMonitor() {
        viewBinding.idIotMonitorLayout.startLinkDevice()
    }

    fun onViewerNumberChanged(viewerNumber: Int) {
        RaltaraLogUtils.i(FRAGMENT_TAG, "onViewerNumberChanged ${viewerNumber}")
        // A count of 0 or 1 hides the counter and the eye icon.
        if (viewerNumber <= 1) {
            viewBinding.idViewNumberTv.visibility = View.GONE
            viewBinding.idEye.visibility = View.GONE
        } else {
            val isLanguage =
                DeviceInfoCache.getDeviceInfoEntity(false).locale.toLanguageTag().contains("en")
            // A space separates the number only when the language tag contains "en": for example,
            // 3 gives "3 " followed by the people string there, and "3" followed by it otherwise.
            val isOn = "$viewerNumber${if (isLanguage) " " else ""}${getString(R.string.people)}"
            viewBinding.idViewNumberTv.text = isOn
            viewBinding.idViewNumberTv.visibility = View.VISIBLE
            viewBinding.idEye.visibility = View.VISIBLE
        }
    }

    fun titleShowOrHide() {
        // Toggles between VISIBLE and INVISIBLE; a GONE layout counts as not invisible and becomes
        // INVISIBLE.
        if (viewBinding.idTitleLayout.visibility == View.INVISIBLE) {
            viewBinding.idTitleLayout.visibility = View.VISIBLE
        } else {
            viewBinding.idTitleLayout.visibility = View.INVISIBLE
        }
    }

    fun showOperationUI() {
        viewBinding.idTitleLayout.visibility = View.VISIBLE
        if (viewBinding.idNpsIv.visibility == View.VISIBLE) {
            // The NPS hint appears 200 ms after the controls, and only while the NPS icon is
            // visible and the saved warn time has passed.
            val warnTime = SPManager.getNpsTipWarnTime()
            if (System.currentTimeMillis() > warnTime) {
                viewBinding.idNpsRedIv.postDelayed({
                    showNpsPopupWindow()
                }, 200)
            }
        }
        // The bell icon shows only for the JalvoVel host in landscape, for an owner on a device
        // that supports the care bell.
        if (PluginAppObj.hostJalvoVel()){
            if (Configuration.ORIENTATION_LANDSCAPE == BasicTools.screenOrientation){
                if (DeviceInfoCache.isOwner && isSupportCareBell) {
                    viewBinding.ivBell.visibility = View.VISIBLE
                } else {
                    viewBinding.ivBell.visibility = View.GONE
                }
            }else{
                viewBinding.ivBell.visibility = View.GONE
            }
        }
        val housekeeperEntity = DeviceManager.modelInfo
        val ptzCruise = housekeeperEntity?.action?.ptzCruise
        // Restarts the inspection animation that hideOperationUI stopped, but only while the
        // device's ptzCruise action reports 101.
        if (ptzCruise?.intVal == 101) {
            changeCruiseStatus(1)
        }
    }

    fun changeTalkSoundTypeStr(soundType: Int) {
        // Sound types 0, 1 and 2 map to their labels; any other value shows an empty label.
        val soundTypeStr = when (soundType) {
            0 -> {
                getString(R.string.raw_sound)
            }

            1 -> {
                getString(R.string.big_uncle_sound)
            }

            2 -> {
                getString(R.string.kid_sound)
            }

            else -> {
                ""
            }
        }
        viewBinding.idTalkTimeLayout.changeSoundTypeStr(soundTypeStr)
    }

    fun hideOperationUI() {
        // Always stops the inspection animation; showOperationUI restarts it only when the cruise
        // state allows.
        changeCruiseStatus(0)
        viewBinding.idTitleLayout.visibility = View.INVISIBLE
        npsHintPopWindow?.dismiss()
    }

    /**
     * Used when the talk permission has been denied for good; the right button opens this app's
     * system details page, where the permission can be granted.
     */
    fun neverAskStartTalkingPermission() {
        val confirmDialog = ConfirmOrCancelDialog(
            context,
            getString(R.string.string_AA0484),
            getString(R.string.cancel),
            getString(R.string.string_AA0019)
        )
        confirmDialog.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onLeftClick(view: View?) {
                confirmDialog.dismiss()
            }

            override fun onRightClick(view: View?) {
                confirmDialog.dismiss()
                val uri = Uri.parse("package:${BasicCls.application.packageName}")
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
            }
        })
        confirmDialog.showDialog()
    }

    fun neverAskStartRecordPermission() {
        ToastTools.showToastLong(R.string.string_AA0043)
    }

    fun cancelAllEventTip() {
        // Clears every listened event type for this device, empties the bell layout, marks it as
        // not showing, closes the in-page float and deselects the icon.
        EventManager.removeAllEventType(DeviceInfoCache.deviceId)
        mAccompanyBellLayout?.cancelAllEvent()
        mAccompanyBellLayout?.onAccompanyBellShow(false)
        viewBinding.layoutAccompanyBellFloat.closeEventFloatWindow()
        viewBinding.ivBell.isSelected = false
    }

    fun cancelEventTip(alarmType: Long) {
        // Same closing rules as switching an item off in updateAccompanyBellItem, but keyed by
        // alarm type: the floating bell closes only when nothing stays open and it belongs to this
        // device.
        EventManager.removeEventTypeListening(DeviceInfoCache.deviceId, alarmType)
        mAccompanyBellLayout?.cancelEvent(alarmType)
        val isAnyEnabled = mAccompanyBellLayout?.isOpen() ?: false
        viewBinding.ivBell.isSelected = isAnyEnabled
        if (!isAnyEnabled && TextUtils.equals(
                DeviceInfoCache.deviceId,
                EventManager.mAccompanyBellDeviceId
            )
        ) {
            BasicCls.floatingServiceBinder?.closeBellFloatWindow()
        }
    }

    /**
     * 显示魔音铃事件提示
     * @param[alarmEvent]
     */
    fun showAccompanyBellEventTip(alarmEvent: Event) {
        RaltaraLogUtils.i(logTag, "showAccompanyBellEventTip alarmEvent:${alarmEvent}")
        viewBinding.layoutAccompanyBellFloat.setEventData(alarmEvent)
    }

    fun closeFloat() {
        ioTMonitorOwner.closeFloatingWindow()
    }

    fun closeAccompanyBellWindow() {
        mAccompanyBellLayout?.onAccompanyBellShow(false)
    }

    fun showAudioPermissionDialog() {
        // Only one permission dialog is kept: the old one is dismissed before a new one is
        // created; with no context, nothing is shown.
        permissionDialog?.dismiss()
        context?.let {
            permissionDialog = PermissionTools.showPermissionDialog(
                it,
                getString(R.string.string_AA0503, getString(R.string.string_AA0589)),
                getString(R.string.string_AA0484),
                getString(R.string.string_AA0502),
                getString(R.string.agree_text),
                {
                    RaltaraLogUtils.i(
                        logTag,
                        "showAudioPermissionDialog onLeftClick"
                    )
                }) {
                // Agreeing starts talking through the permission check, which may request the
                // microphone permission; the answer comes back through onRequestPermissionsResult.
                MonitorFragmentPermissionsDispatcher.startTalkingWithPermissionCheck(this)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the grant result so the permission check can go on with talking or report the
        // refusal.
        MonitorFragmentPermissionsDispatcher.onRequestPermissionsResult(
            this,
            requestCode,
            grantResults
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RaltaraLogUtils.i(
            logTag,
            "onActivityResult requestCode = $requestCode, resultCode = $resultCode"
        )
        // Request code 3 resumes the bell after the overlay settings screen; request code 2
        // rebinds the floating window service through the owner; other codes are ignored.
        when (requestCode) {
            REQUEST_CODE_FLOATING_PERMISSION -> {
                // showAccompanyBellWindow checks overlay permission again, so a refused grant shows
                // nothing.
                showAccompanyBellWindow()
            }

            2 -> {
                ioTMonitorOwner.bindFloatingWindowService()
            }
        }
    }

    fun getNpsInfo() {
        RaltaraLogUtils.i(logTag, "getNpsInfo()")
        mainModel.getNpsIntervalQuestions(object : MainEventModel.OnNpsListener {
            override fun getNpsResult(entity: QuestionEntity?) {
                RaltaraLogUtils.i(logTag, "entity ${entity}")
                // A missing entity or missing response data hides both the NPS icon and its red
                // dot; otherwise both show.
                if (entity?.responseData == null) {
                    viewBinding.idNpsIv.visibility = View.GONE
                    viewBinding.idNpsRedIv.visibility = View.GONE
                } else {
                    viewBinding.idNpsIv.visibility = View.VISIBLE
                    viewBinding.idNpsRedIv.visibility = View.VISIBLE
                }
                // Stored even when null, so NpsActivity always receives the latest answer.
                questionEntity = entity
            }

        })
    }

    fun setCareBell(isSupportCareBell: Boolean) {
        this.isSupportCareBell = isSupportCareBell
        // Support builds a bell layout, wires item switches to switchAccompanyBellItem and the
        // settings button to the settings overlay, then adds the layout full-size to clRoot.
        if (isSupportCareBell) {
            context?.let { context ->
                mAccompanyBellLayout = AccompanyBellLayout(context)
                mAccompanyBellLayout?.setOnClickListener(object : AccompanyBellLayout.OnClickListener{
                    override fun onItemSwitch(item: AccompanyBellItem) {
                        RaltaraLogUtils.i(logTag,"onItemSwitch item:${item}")
                        switchAccompanyBellItem(item)
                    }

                    override fun onSettingsClick() {
                        RaltaraLogUtils.i(logTag,"onSettingsClick")
                        this@MonitorFragment.context?.let { context ->
                            if (mBellSettingsLayout == null){
                                mBellSettingsLayout = AccompanyBellSettingsLayout(context)
                                mBellSettingsLayout?.setCloseListener {
                                    viewBinding.clRoot.removeView(mBellSettingsLayout)
                                }
                            }
                            else{
                                viewBinding.clRoot.removeView(mBellSettingsLayout)
                            }
                            // Added full-size over the screen. The removal just before is needed
                            // because a view that already has a parent cannot be added again
                            // without an IllegalStateException.
                            viewBinding.clRoot.addView(mBellSettingsLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                    }
                })
                viewBinding.clRoot.addView(mAccompanyBellLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A null list skips the restore. An empty list still feeds the layout but leaves
                // the icon unselected.
                val eventTypeList = EventManager.getEventTypeList(DeviceInfoCache.deviceId)
                eventTypeList?.let {
                    // Restores state 100 ms later: the icon is selected when any type is listened
                    // to, the layout is marked showing when the floating bell belongs to this
                    // device, and the list is fed to the layout.
                    BasicCls.handler.postDelayed({
                        if (eventTypeList.isNotEmpty()) {
                            viewBinding.ivBell.isSelected = true
                        }
                        if (TextUtils.equals(EventManager.mAccompanyBellDeviceId, DeviceInfoCache.deviceId)) {
                            mAccompanyBellLayout?.onAccompanyBellShow(true)
                        }
                        mAccompanyBellLayout?.notifyDataChange(eventTypeList)
                    }, 100)
                }
            }
        }else{
            // Without support, the layout view is taken off clRoot, but the field keeps its
            // reference, so calls through mAccompanyBellLayout still reach it.
            mAccompanyBellLayout?.let {
                viewBinding.clRoot.removeView(it)
            }
        }
        val isOwner = DeviceInfoCache.isOwner
        val orientation = BasicTools.screenOrientation
        RaltaraLogUtils.i(FRAGMENT_TAG,"setCareBell:${isSupportCareBell}, isOwner:${isOwner}, " +
                "Orientation:${orientation}")
        // The icon shows only for an owner of a device that supports the care bell while the
        // screen is in landscape.
        if (DeviceInfoCache.isOwner && isSupportCareBell && Configuration.ORIENTATION_LANDSCAPE == BasicTools.screenOrientation){
            viewBinding.ivBell.visibility = View.VISIBLE
        }else{
            viewBinding.ivBell.visibility = View.GONE
        }
    }

    /**
     * Hands the alarm type straight to the layout's closeItemByIndex, without the cross-device
     * prompt or the EventManager changes of the item-based overload.
     */
    fun switchAccompanyBellItem(alarmType: Long){
        mAccompanyBellLayout?.closeItemByIndex(alarmType)
    }
}
