/*
 * Shows one device's live video tile inside the multi-device screen hosted by SameScreenActivity,
 * with mute, talk, selection styling and error overlays. A device arrives through
 * changeSameScreenInfo, which releases the old player, builds a new MultiMonitorPlayerImpl in
 * initMonitor and then calls startPlay, which checks for deletion and network state before
 * starting video. Player status events are moved to the main thread and update the buttons, the
 * loading view, and the shared flags on mCurrentPlayEntity and isMonitoring. Those flags then
 * decide how changeSelect styles the tile and whether errors are shown. Talking goes through the
 * generated permission dispatcher into startOrStopTalking, and the lifecycle drives startPlay on
 * resume, stop on pause and removeMonitoringData on destroy.
 */
package com.peldelia.iotplugin.ui.samescreen

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentSameScreenPlayerBinding
import com.peldelia.iotplugin.entity.SameScreenDevice
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.samescreen.monitor.IStatusListener
import com.peldelia.iotplugin.samescreen.monitor.MultiMonitorPlayerFactory
import com.peldelia.iotplugin.samescreen.monitor.MultiMonitorPlayerImpl
import com.peldelia.iotplugin.samescreen.monitor.OperationCallback
import com.peldelia.iotplugin.samescreen.monitor.PlayerStatus
import com.peldelia.iotplugin.samescreen.monitor.VideoClickListener
import com.peldelia.iotplugin.samescreen.monitor.XTMultiMonitorPlayer
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.widget.dialog.PermissionsDialog
import com.peldelia.iotplugin.ui.widget.dialog.WebViewDialog
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.visitlog.VisitLogManager
import com.peldelia.iotplugin.visitlog.VisitType
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.RuntimePermissions

/**
 * Makes PermissionsDispatcher generate SameScreenFragmentPermissionsDispatcher, which supplies
 * startOrStopTalkingWithPermissionCheck and the permission-result routing used below; the
 * annotated methods must stay non-private for the generated code to call them.
 */
@RuntimePermissions
class SameScreenFragment : BasicFragment<XtPluginFragmentSameScreenPlayerBinding>() {
    /**
     * Half of the window size in each dimension, set once in onViewCreated; a 1920x1080 window
     * gives 960 and 540, and both stay 0 when no context is attached.
     */
    private var currentWidth = 0
    private var currentHeight = 0

    /**
     * Set true on the first successful ready event that arrives while isMonitoring is still false,
     * and reset to false in removeMonitoringData.
     */
    private var isOpenMonitoringA = false

    /**
     * Device shown in this tile; it is null until changeSameScreenInfo runs and goes back to null
     * in removeMonitoringData, and its isMute, isTalking, isSelect, isSameScreen and isDelete
     * flags are written throughout this class.
     */
    internal var mCurrentPlayEntity: SameScreenDevice? = null
    private var permissionDialog: PermissionsDialog? = null

    /**
     * Becomes true only after EVENT_PLAYER_READY_RTN reports code 0, and is cleared when a network
     * check fails or in removeMonitoringData; open and ready errors are shown only while it is
     * true, and changeSelect picks its drawables from it.
     */
    internal var isMonitoring: Boolean = false
    /**
     * Decimal form of the entity's vendorDevId; it keys the per-device mobile-data preference and
     * the player removed from MultiMonitorPlayerFactory, with null passed on as "".
     */
    private var currentDeviceId: String? = ""
    internal var cursorSelect = false //光标是否选中
    private var webViewDialog: WebViewDialog? = null

    /**
     * Built per device in initMonitor and set to null in playerRelease; every call on it uses ?.,
     * so button and network handlers do nothing when no player exists.
     */
    internal var iIoTVideoPlayer: MultiMonitorPlayerImpl? =
        null

    /**
     * Unchecked cast of SameScreenCmd's class to the caller's T; a caller asking for an unrelated
     * T gets a ClassCastException only where the value is used.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return SameScreenCmd::class.java as Class<T>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Runs only with an attached context; otherwise currentWidth and currentHeight keep
            // their initial 0.
            val size = DimensTools.getWindowSize(it)
            currentWidth = (size.x) / 2
            currentHeight = (size.y) / 2
        }

        viewBinding.idTalkTimeLayout.builderSoundTypeStatus(false)
        viewBinding.idPlayLoadAnimView.setViewType(2)

        initEvent()
    }

    /**
     * Every tap on the tile goes to changeItemSelect(this) on the activity, so selection is
     * decided by the host; the cast requires the host to be a SameScreenActivity, and any other
     * host throws ClassCastException.
     */
    private fun initEvent() {
        val sameScreenAct = activity as SameScreenActivity
        viewBinding.idPlayLoadAnimView.setOnClickListener {
            RaltaraLogUtils.i(TAG, "idPlayLoadAnimView ClickListener")
            sameScreenAct.changeItemSelect(this)
        }

        viewBinding.idRootLayout.setOnClickListener {
            RaltaraLogUtils.i(TAG, "idRootLayout ClickListener")
            sameScreenAct.changeItemSelect(this)
        }

        viewBinding.idPlayLoadAnimView.builderRefreshListener(object :
            PlayStatusLayout.OnRefreshListener {
            override fun onRefresh(errorCode: Int) {
                // Error code 30011 on refresh opens the privacy dialog instead of replaying; any
                // other code selects this tile and restarts playback.
                if (errorCode == 30011) {
                    showPrivacyDialog()
                } else {
                    val sameScreenAct = activity as SameScreenActivity
                    sameScreenAct.changeItemSelect(this@SameScreenFragment)
                    startPlay()
                }
            }

            override fun showAddWhiteListDialog() {

            }

            // Product ids that DeviceTools reports as G or QJ devices get a toast and no open;
            // otherwise the loader starts and openDevice is told whether the cached
            // DeviceInfoCache.deviceId equals this tile's decimal id, with the outcome returning
            // through OpenDeviceCallback and the EVENT_PLAYER_OPEN_DEV_RTN status.
            override fun onOpenDevice() {
                val productId = mCurrentPlayEntity?.deviceInfo?.productId
                if (productId != null && (DeviceTools.isGDevice(productId) || DeviceTools.isQJDevice(productId))) {
                    ToastTools.showToastShort(R.string.tip_talk_or_sound_disable)
                    return
                }
                viewBinding.idPlayLoadAnimView.start()

                val did: String? = DeviceTools.getDecimalDeviceId(mCurrentPlayEntity?.deviceInfo?.vendorDevId)
                iIoTVideoPlayer?.openDevice(
                    OpenDeviceCallback(this@SameScreenFragment),
                    DeviceInfoCache.deviceId == did
                )
            }

            override fun onCheckBoxCheck(isAutoMode: Boolean) {
                // Stores the per-device flag that startPlay, changeSameScreenInfo and
                // networkStatusChange read when the network type is 2 through 5.
                SPManager.putDeviceMobileDataPlay(isAutoMode, currentDeviceId ?: "")
            }

        })

        // Trace: if this tile is not talking and the activity reports talk open elsewhere, a toast
        // is shown and the tap stops; if it is talking, the permission path runs and toggles talk
        // off. The no_open_multi_talk branch is reached only when isTalking is null, that is with
        // no entity, while talk is open elsewhere.
        viewBinding.idTalkIv.setOnClickListener {
            val openTalkMonitoring = sameScreenAct.currentOpenTalkMonitoring()
            RaltaraLogUtils.i(TAG, "idTalkIv ClickListener isTalking = ${mCurrentPlayEntity?.isTalking} isOpenTalkMonitoring = ${openTalkMonitoring}")

            if (mCurrentPlayEntity?.isTalking == false && sameScreenAct.currentOpenTalkMonitoring()) {
                ToastTools.showToastLong(R.string.tip_other_talking)
                return@setOnClickListener
            }

            if (mCurrentPlayEntity?.isTalking == true) {
                checkAudioPermission()
            } else if (openTalkMonitoring) {
                ToastTools.showToastLong(R.string.no_open_multi_talk)
            } else {
                checkAudioPermission()
            }
        }
        // Checked once during setup, so the talk button's visibility does not follow later
        // permission changes until the view is rebuilt.
        if (DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION == DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.TALK)) {
            viewBinding.idTalkIv.visibility = View.GONE
        } else {
            viewBinding.idTalkIv.visibility = View.VISIBLE
        }

        viewBinding.idSoundIv.setOnClickListener {
            // Same guard as the talk button: a tile that is not talking cannot change sound while
            // another tile has talk open.
            if (mCurrentPlayEntity?.isTalking == false && sameScreenAct.currentOpenTalkMonitoring()) {
                ToastTools.showToastLong(R.string.tip_other_talking)
                return@setOnClickListener
            }
            RaltaraLogUtils.i(TAG, "idSoundIv isMute : ${mCurrentPlayEntity?.isMute} ")
            if (mCurrentPlayEntity?.isMute == true) {
                // Before unmuting, any sound the activity reports open on another tile is closed;
                // after that, deviceMute(false, true) unmutes this one.
                if (sameScreenAct.currentOpenSoundMonitoring()) {
                    (this.activity as SameScreenActivity?)?.closeOpenSoundMonitoring()
                }
                deviceMute(false, true)
            } else {
                deviceMute(true, true)
            }
        }
    }

    /**
     * Result codes from the player: 0 reads the new state back through changeMuteStatus; -1 shows
     * a failure toast; -2 disables only the sound button for a null or XTMultiMonitorPlayer player
     * and both buttons for any other player. Any other code is ignored, and showDisabledTip only
     * controls the toast.
     */
    fun deviceMute(isMute: Boolean, showDisabledTip: Boolean) {
        RaltaraLogUtils.i(TAG, "deviceMute isMute:$isMute")
        iIoTVideoPlayer?.mute(isMute, object : OperationCallback {
            override fun onResult(code: Int, msg: String) {
                when (code) {
                    -1 -> {
                        ToastTools.showToastLong(R.string.operation_fail)
                    }

                    0 -> {
                        changeMuteStatus()
                    }

                    -2 -> {
                        if (iIoTVideoPlayer == null || iIoTVideoPlayer is XTMultiMonitorPlayer)
                        {
                            viewBinding.idSoundIv.setViewEnabled(false)
                            if (showDisabledTip) {
                                ToastTools.showToastShort(R.string.tip_talk_or_sound_disable)
                            }
                        }
                        else
                        {
                            viewBinding.idSoundIv.setViewEnabled(false)
                            viewBinding.idTalkIv.setViewEnabled(false)
                            if (showDisabledTip) {
                                ToastTools.showToastShort(R.string.tip_talk_or_sound_disable)
                            }
                        }
                    }
                }
            }

        })
    }

    /**
     * The entity falls back to muted (true) when the player is null, while the icon's selected
     * state falls back to false; with a player reporting muted, both become true.
     */
    private fun changeMuteStatus() {
        val audio = iIoTVideoPlayer?.isMute()
        mCurrentPlayEntity?.isMute = audio ?: true
        viewBinding.idSoundIv.setSelected(audio ?: false)
    }

    /**
     * Called by the dispatcher after RECORD_AUDIO is denied with "never ask again";
     * PluginAppObj.hostJalvoVel() picks between a formatted message and a plain one.
     */
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun neverAskStartTalkingPermission() {
        if (PluginAppObj.hostJalvoVel()) {
            ToastTools.showToastLong(getString(R.string.AP0004, getString(R.string.string_AA0589)))
        } else {
            ToastTools.showToastLong(R.string.open_permission_audio)
        }

    }

    /**
     * Without audio permission, an explanatory dialog is shown first, and its agree button starts
     * the dispatcher; with permission, the dispatcher runs at once. Nothing happens when no
     * context is attached.
     */
    private fun checkAudioPermission() {
        context?.let {
            if (!PermissionTools.hasAudioPermission(it)) {
                showAudioPermissionDialog()
            } else {
                SameScreenFragmentPermissionsDispatcher.startOrStopTalkingWithPermissionCheck(this)
            }
        }
    }

    private fun showTalkView() {
        viewBinding.idOperationLayout.visibility = View.VISIBLE
        // Clearing pending messages stops an earlier delayed UI_RESET_MESSAGE from hiding the
        // layout that was just shown.
        sameScreenHandler.removeCallbacksAndMessages(null)
    }

    private fun hideOperationLayout() {
        viewBinding.idOperationLayout.visibility = View.GONE
        // Also drops any pending reset, so a later tap starts a fresh 5-second timer.
        sameScreenHandler.removeCallbacksAndMessages(null)
    }

    private fun initMonitor() {
        // Without an entity carrying deviceInfo, no player is built and the listeners below are
        // not attached.
        val device = mCurrentPlayEntity?.deviceInfo ?: return
        viewBinding.idSoundIv.setSelected(mCurrentPlayEntity?.isMute ?: true)
        RaltaraLogUtils.i(TAG, "initMonitor : context $context")
        context?.let {
            // A player is obtained only with an attached context; otherwise iIoTVideoPlayer keeps
            // its previous value.
            iIoTVideoPlayer = MultiMonitorPlayerFactory.getPlayer(it, device)
        }

        iIoTVideoPlayer?.setVideoClickListener(object : VideoClickListener {
            // Shows the controls and selects the tile; while talking they stay visible, otherwise
            // a hide is scheduled for UI_RESET_MESSAGE_DELAYED_TIME (5000 ms), and every new tap
            // restarts that timer.
            override fun onSingleClick() {
                RaltaraLogUtils.i(TAG, "onSingleClick")
                val sameScreenAct = activity as SameScreenActivity

                viewBinding.idOperationLayout.visibility = View.VISIBLE
                sameScreenAct.changeItemSelect(this@SameScreenFragment)
                if (mCurrentPlayEntity?.isTalking == true) return
                sameScreenHandler.removeCallbacksAndMessages(null)
                sameScreenHandler.sendEmptyMessageDelayed(
                    UI_RESET_MESSAGE,
                    UI_RESET_MESSAGE_DELAYED_TIME
                )
            }

            override fun onDoubleClick() {
                RaltaraLogUtils.i(TAG, "onDoubleClick")
            }
        })

        iIoTVideoPlayer?.subscriptStatusListener(object : IStatusListener {
            override fun onStatusChange(status: PlayerStatus, code: Int) {
                RaltaraLogUtils.i(
                    TAG,
                    "iIoTVideoPlayer $iIoTVideoPlayer onStatusChange index ${mCurrentPlayEntity?.index} status : $status code : $code"
                )
                // Player status may arrive off the main thread, so each event is moved to
                // Dispatchers.Main before views are touched.
                MainScope().launch(Dispatchers.Main) {
                    when (status) {
                        // A nonzero open result is shown only while isMonitoring. DEVICE_OFFLINE
                        // maps to ERROR_7998, ERROR_NO_PERMISSION maps to -2, and
                        // ERROR_DEV_QOTA_FULL is only logged with no error view; any other code
                        // shows ERROR_7995.
                        PlayerStatus.EVENT_PLAYER_OPEN_DEV_RTN -> {
                            if (code != 0) {
                                if (isMonitoring) {

                                    var errorId = IotErrorCode.ERROR_7995
                                    if (code == OpenDeviceCallback.DEVICE_OFFLINE) {
                                        errorId = IotErrorCode.ERROR_7998
                                    } else if (code == OpenDeviceCallback.ERROR_NO_PERMISSION) {
                                        errorId = -2
                                    } else if (code == OpenDeviceCallback.ERROR_DEV_QOTA_FULL) {
                                        RaltaraLogUtils.e(TAG, "打开空闲角色失败，走hook逻辑！")
                                        return@launch
                                    }

                                    RaltaraLogUtils.e(TAG, "打开设备失败，改黑屏？$errorId ")
                                    IotErrorTools.errorToTv(
                                        context,
                                        errorId,
                                        viewBinding.idPlayLoadAnimView
                                    )
                                }
                            }
                        }

                        // An error shows ERROR_7995 and stops any talk; code 0 enables both
                        // buttons, hides the loader without removing its UI and sets isMonitoring,
                        // which changes how changeSelect styles the tile.
                        PlayerStatus.EVENT_PLAYER_READY_RTN -> {
                            RaltaraLogUtils.i(TAG, "EVENT_PLAYER_FIRST_VIDEO_READY : $code")
                            if (code != 0) {
                                if (isMonitoring) {

                                    var errorId = IotErrorCode.ERROR_7995
                                    IotErrorTools.errorToTv(
                                        context,
                                        errorId,
                                        viewBinding.idPlayLoadAnimView
                                    )

                                    iIoTVideoPlayer?.stopTalk(null)
                                    RaltaraLogUtils.e(
                                        TAG,
                                        "EVENT_PLAYER_FIRST_VIDEO_READY error Code : $code"
                                    )
                                }
                            } else {
                                if (!isMonitoring) {
                                    if (!isOpenMonitoringA) {
                                        isOpenMonitoringA = true
                                    }
                                }
                                // 监控加载成功 将按钮置可用
                                viewBinding.idSoundIv.setViewEnabled(true)
                                viewBinding.idTalkIv.setViewEnabled(true)
                                viewBinding.idPlayLoadAnimView.stopNoRemoveUI()
                                isMonitoring = true
                            }
                        }

                        // A failed talk start stops talk and shows a toast; success switches the
                        // timer to the talking background, starts the timer, marks the entity as
                        // talking, selects the talk button and hides the controls, which also
                        // cancels any pending reset.
                        PlayerStatus.EVENT_PLAYER_TALK_RTN -> {
                            if (code != 0) {
                                iIoTVideoPlayer?.stopTalk(null)
                                ToastTools.showToastLong(R.string.operation_fail)
                                RaltaraLogUtils.e(
                                    TAG,
                                    "EVENT_PLAYER_TALK_RTN error Code : $code"
                                )
                            } else {
                                RaltaraLogUtils.i(
                                    TAG,
                                    "------------------EVENT_PLAYER_TALK_RTN start success---------------"
                                )
                                context?.let {
                                    val background =
                                        ContextCompat.getDrawable(it, R.drawable.shape_f54c4c_000000_r8_bg)
                                    viewBinding.idTalkTimeLayout.setBackground(background)
                                }
                                viewBinding.idTalkTimeLayout.builderSoundTypeStatus(false)
                                viewBinding.idTalkTimeLayout.startTalkTime(true)
                                mCurrentPlayEntity?.isTalking = true
                                viewBinding.idTalkIv.isEnabled = true
                                viewBinding.idTalkIv.setSelected(true)
                                hideOperationLayout()
                            }
                        }

                        // Treated as the end of talk: talk is stopped, the button is re-enabled
                        // and unselected, the entity is marked not talking and the timer stops.
                        PlayerStatus.CMD_PLAYER_TALK_RTN -> {
                            iIoTVideoPlayer?.stopTalk(null)
                            RaltaraLogUtils.e(TAG, "EVENT_PLAYER_TALK_COMPLETION")
                            viewBinding.idTalkIv.isEnabled = true
                            viewBinding.idTalkIv.isSelected = false
                            mCurrentPlayEntity?.isTalking = false
                            viewBinding.idTalkTimeLayout.stopTalkTime()
                        }
                        else -> {}
                    }
                }
            }
        })

        // Listeners are attached before initPlayer so they are in place when the player starts;
        // the container is cleared first, so only this player's view fills it.
        iIoTVideoPlayer?.initPlayer()
        viewBinding.flVideoContainer.removeAllViews()
        iIoTVideoPlayer?.getPlayerView()?.let {
            viewBinding.flVideoContainer.addView(it, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }


    /**
     * Builds two consent entries, protocolType 1 from isAgree and protocolType 2 from isFixAgree.
     * For example, true and false give [{AGREE,1},{REFUSE,2}]. They are sent for the decimal
     * device id, or "" when none exists.
     */
    private fun agreePrivacy(isAgree: Boolean, isFixAgree: Boolean) {
        RaltaraLogUtils.i(logTag, "agreePrivacy isAgree:$isAgree isFixAgree:$isFixAgree")
        val privateCodes: MutableList<Map<String, Any>> = ArrayList()
        privateCodes.add(
            hashMapOf(
                "operateType" to (if (isAgree) "AGREE" else "REFUSE"),
                "protocolType" to 1
            )
        )
        privateCodes.add(
            hashMapOf(
                "operateType" to (if (isFixAgree) "AGREE" else "REFUSE"),
                "protocolType" to 2
            )
        )
        val deviceId: String = DeviceTools.getDecimalDeviceId(
            mCurrentPlayEntity?.deviceInfo?.vendorDevId
        )
            ?: ""
        AuthManager.gwPrivacy(this, object : HttpResultObserver<Any?>() {
            // On success the consent is cached and stored per device before playback retries, so a
            // later refresh does not reopen the dialog through this path.
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(logTag, "------------------verify privacy status end success---------------")
                DeviceInfoCache.updateGwAuthInfoPrivacy(deviceId, isAgree, isFixAgree)
                SPManager.putUserDeviceProtocolStatus(
                    true,
                    deviceId
                )
                startPlay()
            }

            override fun onFailed(errorCode: Int, errMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errMsg, httpMsg)
                RaltaraLogUtils.e(logTag, "agreePrivacy errorMsg $errMsg errorCode $errorCode")
                // Failure shows error 30010 on the loading view, the same code shown when the user
                // declines in showPrivacyDialog.
                IotErrorTools.errorToTv(context, 30010, viewBinding.idPlayLoadAnimView)
            }
        }, privateCodes, deviceId)
    }

    /**
     * Picks one of four styles from select and isMonitoring. Deselecting a monitoring tile hides
     * the controls only when isTalking is exactly false, so a null entity keeps them. cursorSelect
     * is updated only when a context is attached.
     */
    fun changeSelect(select: Boolean) {
        RaltaraLogUtils.i(TAG, "changeSelect $select index ${mCurrentPlayEntity?.index}")
        mCurrentPlayEntity?.isSelect = select
        context?.let {
            if (select) {
                if (isMonitoring) {
                    val background = ContextCompat.getDrawable(it, R.drawable.shape_0a59f7_00000000_r8_bg)
                    viewBinding.idBgLayout.background = background
                    viewBinding.idPlayLoadAnimView.setCustomBackgroundDrawable(background)
                } else {
                    viewBinding.idBgLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            it,
                            R.color.c_303030
                        )
                    )
                    val background = ContextCompat.getDrawable( it, R.drawable.shape_0a59f7_303030_r8_bg)
                    viewBinding.idPlayLoadAnimView.setCustomBackgroundDrawable(background)
                }
                cursorSelect = true
            } else {
                if (isMonitoring) {
                    val colorBg = ContextCompat.getColor(it, R.color.transparent)
                    viewBinding.idBgLayout.setBackgroundColor(colorBg)
                    viewBinding.idPlayLoadAnimView.setCustomBackground(colorBg)
                    if (mCurrentPlayEntity?.isTalking == false) {
                        hideOperationLayout()
                    }
                } else {
                    val colorBg = ContextCompat.getColor(it, R.color.c_303030)
                    viewBinding.idBgLayout.setBackgroundColor(colorBg)
                    viewBinding.idPlayLoadAnimView.setCustomBackground(colorBg)
                }
                cursorSelect = false
            }
        }
    }

    /**
     * Reached only through the dispatcher once RECORD_AUDIO is granted. It toggles on the player's
     * own isTalking, not the entity flag, and disables the talk button until a result arrives.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun startOrStopTalking() {
        RaltaraLogUtils.i(logTag, "startTalking get permission")

        viewBinding.idTalkIv.isEnabled = false
        if (iIoTVideoPlayer?.isTalking() == true) {
            VisitLogManager.push(VisitType.CLOSE_TALK_IN_MULTIPLE_MONITOR)
            iIoTVideoPlayer?.stopTalk(object : OperationCallback {
                override fun onResult(code: Int, msg: String) {
                    RaltaraLogUtils.i(logTag, "stopTalk code:$code msg:$msg")
                    // A successful stop re-selects and enables the sound button and stops the
                    // timer, but leaves idTalkIv disabled here; the status listener's talk
                    // branches are the places that set it enabled again.
                    MainScope().launch(Dispatchers.Main) {
                        if (code != 0) {
                            viewBinding.idTalkIv.isEnabled = false
                            if (code == -2) {
                                viewBinding.idSoundIv.setViewEnabled(false)
                                viewBinding.idTalkIv.setViewEnabled(false)
                                ToastTools.showToastShort(R.string.tip_talk_or_sound_disable)
                            }
                        } else {
                            viewBinding.idSoundIv.setSelected(true)
                            viewBinding.idSoundIv.setViewEnabled(true)
                            viewBinding.idTalkTimeLayout.stopTalkTime()
                        }
                    }
                }
            })
        } else {
            VisitLogManager.push(VisitType.OPEN_TALK_IN_MULTIPLE_MONITOR)
            iIoTVideoPlayer?.startTalk(object : OperationCallback {
                override fun onResult(code: Int, msg: String) {
                    RaltaraLogUtils.i(logTag, "startTalk code:$code msg:$msg")
                    // A successful start is handled by EVENT_PLAYER_TALK_RTN, so this callback
                    // only deals with failures: -2 disables both buttons, and any other code shows
                    // operation_fail.
                    MainScope().launch(Dispatchers.Main) {
                        if (code != 0) {
                            viewBinding.idTalkIv.isEnabled = false
                            when (code) {
                                -2 -> {
                                    viewBinding.idSoundIv.setViewEnabled(false)
                                    viewBinding.idTalkIv.setViewEnabled(false)
                                    ToastTools.showToastShort(R.string.tip_talk_or_sound_disable)
                                }

                                else -> {
                                    ToastTools.showToastLong(R.string.operation_fail)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 监控播放
     */
    fun startPlay() {
        // The visit is logged before the null check, so it is recorded even when there is nothing
        // to play.
        VisitLogManager.push(VisitType.MONITOR_TO_MULTIPLE_MONITOR)

        val deviceInfo = mCurrentPlayEntity?.deviceInfo
        if (mCurrentPlayEntity == null || deviceInfo == null) {
            RaltaraLogUtils.e(TAG, "current deviceInfo is null mCurrentPlayEntity = $mCurrentPlayEntity")
            return
        }
        viewBinding.idPlayLoadAnimView.visibility = View.VISIBLE
        viewBinding.idPlayLoadAnimView.start()
        viewBinding.idNameTv.setText(deviceInfo?.deviceName)
        RaltaraLogUtils.i(logTag, "startPlay $currentDeviceId")
        // 这边 要判断设备是否已删除 删除则播放失败
        if (mCurrentPlayEntity?.isDelete == true) {
            IotErrorTools.errorToTv(
                context,
                IotErrorCode.ERROR_7996,
                viewBinding.idPlayLoadAnimView
            )
        } else {
            // 检查网络状态 3G/4G 播放是否允许
            val netType = NetTools.getNetworkState(context)
            // A network type of 0 shows ERROR_7998, and types 2 through 5 need the per-device flag
            // or show ERROR_7999. Both failures clear isMonitoring and return before the player is
            // touched, and changeSameScreenInfo repeats the same checks.
            if (netType == 0) {
                isMonitoring = false
                IotErrorTools.errorToTv(
                    context,
                    IotErrorCode.ERROR_7998,
                    viewBinding.idPlayLoadAnimView
                )
                return
            } else if (netType == 2
                || netType == 3
                || netType == 4
                || netType == 5
            ) {
                if (!SPManager.getDeviceMobileDataPlay(currentDeviceId ?: "")) {
                    isMonitoring = false
                    IotErrorTools.errorToTv(
                        context,
                        IotErrorCode.ERROR_7999,
                        viewBinding.idPlayLoadAnimView
                    )
                    return
                }
            }

            // With a null player these calls do nothing, and the loader started above keeps
            // running.
            iIoTVideoPlayer?.setDeviceInfo(deviceInfo)
            iIoTVideoPlayer?.startPlay()
        }
    }

    fun changeSameScreenInfo(sameScreenDevice: SameScreenDevice?) {
        // The old player and its factory entry are released under the old currentDeviceId, which
        // is recomputed only afterwards, so the previous device's player is the one removed.
        playerRelease()
        MultiMonitorPlayerFactory.removePlayer(currentDeviceId ?: "")
        RaltaraLogUtils.i(TAG, "changeSameScreenInfo sameScreenInfo:$sameScreenDevice")
        // A different previous entity is marked unselected and no longer on the same screen before
        // it is replaced.
        if (mCurrentPlayEntity != null && mCurrentPlayEntity != sameScreenDevice) {
            mCurrentPlayEntity?.isSelect = false
            mCurrentPlayEntity?.isSameScreen = false
        }

        mCurrentPlayEntity = sameScreenDevice
        currentDeviceId = DeviceTools.getDecimalDeviceId(mCurrentPlayEntity?.deviceInfo?.vendorDevId)
        // The new tile is selected and its controls shown before initMonitor, so changeSelect
        // still sees isMonitoring from the previous device until the ready event arrives.
        changeSelect(true)
        showTalkView()
        initMonitor()
        val netType = NetTools.getNetworkState(context)
        if (netType == 0) {
            isMonitoring = false
            IotErrorTools.errorToTv(
                context,
                IotErrorCode.ERROR_7998,
                viewBinding.idPlayLoadAnimView
            )
            return
        } else if (netType == 2
            || netType == 3
            || netType == 4
            || netType == 5
        ) {
            if (!SPManager.getDeviceMobileDataPlay(currentDeviceId ?: "")) {
                isMonitoring = false
                IotErrorTools.errorToTv(
                    context,
                    IotErrorCode.ERROR_7999,
                    viewBinding.idPlayLoadAnimView
                )
                return
            }
        }

        RaltaraLogUtils.i(TAG, "changeSameScreenInfo startPlay mCurrentPlayEntity:$mCurrentPlayEntity")

        startPlay()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Exceptions thrown while saving state are logged and swallowed, so saving state never
        // crashes the host.
        try {
        super.onSaveInstanceState(outState)
        }catch (e: Exception){
            RaltaraLogUtils.e(TAG, "onSaveInstanceState error:${e.message}")
        }
    }

    override fun onDestroy() {
        removeMonitoringData()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Any Throwable from the superclass onCreate is logged and swallowed, so the fragment
            // goes on to create its view.
            super.onCreate(savedInstanceState)
        }catch (e: Throwable){
            RaltaraLogUtils.e(logTag, "onCreate: ${e.message}", e)
        }

    }

    override fun onResume() {
        super.onResume()
        // Each resume replays the current device; with no entity, startPlay only logs and returns.
        startPlay()
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops playback but keeps the player, so onResume can restart it without calling
        // initMonitor again.
        stop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to the dispatcher is what triggers startOrStopTalking or
        // neverAskStartTalkingPermission after the system dialog.
        SameScreenFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    fun playerRelease() {
        // The listener is removed before release, so status events raised during or after release
        // do not reach this fragment.
        iIoTVideoPlayer?.subscriptStatusListener(null)
        iIoTVideoPlayer?.releasePlayer()
        iIoTVideoPlayer = null
    }

    fun stop() {
        iIoTVideoPlayer?.pausePlay()
        iIoTVideoPlayer?.stopPlay()
    }

    /**
     * 监控停止播放
     */
    fun removeMonitoringData() {
        RaltaraLogUtils.i(TAG, "removeMonitoringData")

        mCurrentPlayEntity?.isMute = true
        mCurrentPlayEntity?.isSameScreen = false
        mCurrentPlayEntity?.isTalking = false
        isMonitoring = false
        viewBinding.idSoundIv.setSelected(true)
        viewBinding.idPlayLoadAnimView.start()
        viewBinding.idPlayLoadAnimView.stopNoRemoveUI()
        viewBinding.idTalkIv.setViewEnabled(true)
        viewBinding.idSoundIv.setViewEnabled(true)
        playerRelease()
        MultiMonitorPlayerFactory.removePlayer(currentDeviceId ?: "")
        viewBinding.flVideoContainer.removeAllViews()
        isOpenMonitoringA = false
        context?.let {
            val colorBg = ContextCompat.getColor(it, R.color.c_303030)
            viewBinding.idBgLayout.setBackgroundColor(colorBg)
        } ?: return
        mCurrentPlayEntity = null
        iIoTVideoPlayer = null
    }

    /**
     * Compares decimal device ids; on a match the entity is marked deleted, playback stops if
     * running, and ERROR_7996 is shown, and later startPlay calls show it again.
     */
    fun onDeviceDelete(deviceId: String) {
        RaltaraLogUtils.i(TAG, "onDeviceDelete deviceId:${BasicTools.getPrivateMsg(deviceId)}")
        if (TextUtils.equals(
                deviceId,
                DeviceTools.getDecimalDeviceId(mCurrentPlayEntity?.deviceInfo?.vendorDevId)
            )
        ) {
            mCurrentPlayEntity?.isDelete = true
            if (isMonitoring) {
                iIoTVideoPlayer?.stopPlay()
            }
            IotErrorTools.errorToTv(
                context,
                IotErrorCode.ERROR_7996,
                viewBinding.idPlayLoadAnimView
            )
            RaltaraLogUtils.i(TAG, "onDeviceDelete currentDeviceId $currentDeviceId")
        }
    }

    /**
     * Does nothing without a player. Status 1 restarts only a tile that is showing ERROR_7999.
     * Statuses 2 through 5 without the per-device flag pause a monitoring tile and show
     * ERROR_7999, so a later status 1 restarts it through startPlay.
     */
    fun networkStatusChange(netStatus: Int) {
        RaltaraLogUtils.i(TAG, "networkStatusChange netStatus:$netStatus")
        if (iIoTVideoPlayer == null) {
            RaltaraLogUtils.i(TAG, "no device play")
            return
        }
        if (netStatus == 1) {
            if (IotErrorCode.ERROR_7999 == viewBinding.idPlayLoadAnimView.getPlayErrorStatus()) {
                startPlay()
            }
        } else if (netStatus == 2
            || netStatus == 3
            || netStatus == 4
            || netStatus == 5
        ) {
            if (!SPManager.getDeviceMobileDataPlay(currentDeviceId ?: "")) {
                if (isMonitoring) {
                    iIoTVideoPlayer?.pausePlay()
                }
                IotErrorTools.errorToTv(
                    context,
                    IotErrorCode.ERROR_7999,
                    viewBinding.idPlayLoadAnimView
                )
            }
        }
    }

    /**
     * Compares raw vendorDevId values; TextUtils.equals returns true when both are null, so an
     * empty tile matches a device without deviceInfo.
     */
    fun isSameInfo(deviceInfo: SameScreenDevice): Boolean =
        TextUtils.equals(
            mCurrentPlayEntity?.deviceInfo?.vendorDevId,
            deviceInfo.deviceInfo?.vendorDevId
        )

    fun isSelect(): Boolean = cursorSelect

    fun isExistSameScreenInfo(): Boolean = mCurrentPlayEntity != null

    private fun showAudioPermissionDialog() {
        // Any earlier dialog is dismissed first, so at most one stays tracked; the left button
        // only closes the dialog.
        permissionDialog?.dismiss()
        context?.let {
            permissionDialog = PermissionTools.showPermissionDialog(
                context = it,
                title = getString(R.string.string_AA0503, getString(R.string.string_AA0589)),
                content = getString(R.string.string_AA0504),
                leftText = getString(R.string.string_AA0502),
                rightText = getString(R.string.agree_text),
                onLeftClick = {},
                onRightClick = {
                    RaltaraLogUtils.i(TAG, "showAudioPermissionDialog onRightClick")
                    SameScreenFragmentPermissionsDispatcher.startOrStopTalkingWithPermissionCheck(
                        this
                    )
                }
            )
        }
    }

    /**
     * Returns early while the dialog is showing. The size is 43% of the window view's width by 84%
     * of its height, so a 1920x1080 view gives 825x907, and a missing view gives 0x0.
     */
    private fun showPrivacyDialog() {
        if (webViewDialog != null && webViewDialog!!.isShowing) {
            RaltaraLogUtils.i(TAG, "showPrivacyDialog dialog is show")
            return
        }
        if (webViewDialog != null) {
            webViewDialog!!.dismiss()
        }
        webViewDialog = WebViewDialog(activity, false)
        webViewDialog!!.setWebViewOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        val windowHeight = getWindowView()?.height ?: 0
        val windowWidth = getWindowView()?.width ?: 0
        val dialogHeight = ((windowHeight) * .84f).toInt()
        val dialogWidth = ((windowWidth) * .43f).toInt()
        RaltaraLogUtils.i(
            TAG,
            "webViewDialog windowHeight:${windowHeight} windowWidth:$windowWidth dialogHeight:${dialogHeight} dialogWidth:$dialogWidth"
        )
        webViewDialog?.showCenter(dialogWidth, dialogHeight)
        webViewDialog?.setClickListener(object : WebViewDialog.onClickListener {
            // Declining asks the activity to remove this device from the screen.
            override fun onLeftClick(view: View?) {
                val sameScreenAct = activity as SameScreenActivity
                mCurrentPlayEntity?.let { sameScreenAct.removeSameScreen(it) }
            }

            override fun onRightClick(view: View?, isAgree: Boolean, isFixedAgree: Boolean) {
                // Only agreement is sent to the server; a refusal shows error 30010 locally
                // without calling agreePrivacy.
                if (isAgree) {
                    agreePrivacy(isAgree, isFixedAgree)
                } else {
                    IotErrorTools.errorToTv(
                        context,
                        30010,
                        viewBinding.idPlayLoadAnimView
                    )
                }
            }
        })
        webViewDialog!!.setCancelable(false)
        // The dialog cannot be cancelled by touch, and the back key only dismisses it, with the
        // key event consumed.
        webViewDialog!!.setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webViewDialog != null && webViewDialog!!.isShowing) {
                    webViewDialog?.dismiss()
                }
                true
            } else
                false
        }
    }

    companion object {

        const val TAG = "SameScreenFragment"
        const val UI_RESET_MESSAGE = 1
        const val UI_RESET_MESSAGE_DELAYED_TIME: Long = 5000

        /**
         * Holds the fragment weakly, so a pending 5-second reset does not keep a destroyed
         * fragment reachable; UI_RESET_MESSAGE hides the controls if the fragment still exists.
         */
        class SameScreenHandler(sameScreenFragment: SameScreenFragment) : Handler() {
            private val sameScreenFragment: WeakReference<SameScreenFragment> = WeakReference(sameScreenFragment)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    UI_RESET_MESSAGE -> {
                        sameScreenFragment.get()?.hideOperationLayout()
                    }
                }
            }
        }
    }

    /**
     * Created lazily; the no-argument Handler binds to the Looper of the thread that first
     * accesses this property.
     */
    internal val sameScreenHandler: SameScreenHandler by lazy { SameScreenHandler(this) }
}
