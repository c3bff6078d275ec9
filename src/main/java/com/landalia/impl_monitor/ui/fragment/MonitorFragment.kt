/*
 * Runs a live monitor screen for one device. It reads a launch config from its arguments, builds
 * child fragments for the player, the upper overlay, the title bar, the more-functions panel and
 * alarms, and routes their callbacks through itself. Player status changes arrive through the
 * player callback. On PLAYING, that callback enables the controls, attaches the bit-rate and
 * viewer-count listeners, restores the saved mute state, may start talk, and schedules the
 * one-time auto record. Any other status detaches those listeners and ends talk and recording. The
 * view model drives the rest through LiveData observed in initLiveData: the loading dialog, the
 * watch timer, password, upgrade and dialog triggers, and the start-play signal. The shared flags
 * mIsRecording, mIsTalking and mScreenOrientation keep the portrait and landscape bottom bars in
 * step, and most steps return early when the launch config is null.
 */
package com.landalia.impl_monitor.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel

import com.raltara.loglibs.RaltaraLogUtils
import com.raltara.pano.WeakHandler
import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.api_monitor.api.IMultiMonitorApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_monitor.constants.MonitorConstants.MonitorStatus
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.device.OrientationUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.common.CommonTopImageDialog
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_api_user_center.IUserSettingApi
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_config_net.api.listener.IUpdatePwdListener
import com.landalia.confirm_dialog.ConfirmDialog
import com.landalia.count_time_dialog.CountTimeDialog
import com.landalia.g_saas.kits.SessionErrorUtils
import com.landalia.image.scale_img.LocalRecUtils
import com.landalia.image.scale_img.entity.LocalRec
import com.landalia.image.screenshot.ScreenshotView
import com.landalia.impl_monitor.databinding.FragmentMonitorBinding
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.player.IVideoRecordCallback
import com.landalia.impl_monitor.player.IVideoViewListener
import com.landalia.impl_monitor.ui.widget.GMonitorDirectionControlView
import com.landalia.impl_monitor.ui.widget.MonitorBottomControlView
import com.landalia.impl_monitor.ui.widget.ScreenShotDialog
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.impl_monitor.utils.SetUploadImageCloudUtils
import com.landalia.impl_monitor.vm.MonitorFragmentVm
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.p2p.utils.ThreadUtils
import com.landalia.password_error_dialog.PasswordErrorDialog
import com.landalia.res_shared.R
import com.landalia.widget_common.immersive.getStatusBarHeight

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * Fulfils IMonitorFunction through stopMonitor and WeakHandler.IHandler through handleMsg, which
 * receives the delayed auto-record start posted on mHandler.
 */
class MonitorFragment :
    ABaseMVVMDBFragment<FragmentMonitorBinding, MonitorFragmentVm>(), IMonitorFunction,
    WeakHandler.IHandler {

    object Arguments {
        /**
         * Bundle key under which newInstance stores the serializable config and onParseParams
         * reads it back.
         */
        const val KEY_LAUNCH_CONFIG = "launch_config"
    }

    companion object {

        @JvmStatic
        fun newInstance(config: MonitorLaunchConfig): MonitorFragment = MonitorFragment().apply {
            arguments = Bundle().apply {
                putSerializable(Arguments.KEY_LAUNCH_CONFIG, config)
            }
        }

        private const val TAG = "MonitorFragment"
        /**
         * What code for the delayed record start; handleMsg reposts it every 500 ms until
         * recording can begin.
         */
        private const val MSG_START_RECORD = 0
        /**
         * Request id given to PermissionUtils.getPermissionCombined; mPermissionCallback ignores
         * results that carry any other id.
         */
        private const val REQUEST_AUDIO_SPEAK_PERMISSION_ID = 1
    }
    /**
     * Rebuilt on each requestRecordAudioPermissionDialog call; dismissed on cancel, on an ACCEPT
     * result, or when the settings launcher returns with the permission granted.
     */
    private var voicePermissionDialog: CommonTopImageDialog? = null

    // 声音权限
    private var voicePermissionLauncher : ActivityResultLauncher<Intent>? = null

    /**
     * Created lazily the first time the view model's load state is 2, then reused for every later
     * show and dismiss.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Replaced on each show and set back to null on dismiss, so at most one instance is held at a
     * time.
     */
    private var mDeleteDeviceLoadingDialog: LoadingDialog? = null

    /**
     * Filled by onParseParams. While it is null, initView, the init helpers, isDoorDevice and
     * isSupportDoor all return early or return false.
     */
    private var mMonitorLaunchConfig: MonitorLaunchConfig? = null
    /**
     * Set only inside initPlayerFragment when the view model has a data resource; until then every
     * mPlayerFunction?. call in this class does nothing.
     */
    private var mPlayerFunction: IPlayerFunction? = null
    private var mPlayerUpperLayerFunction: IPlayerUpperLayerFunction? = null
    private var mMonitorTitleBarFunction: IMonitorTitleBarFunction? = null
    private var mMonitorMoreFunction: IMonitorMoreFunction? = null
    private var mMonitorAlarmFunction: IMonitorAlarmFunction? = null
    private var mOrientationListener: OrientationEventListener? = null
    private var mScreenShotView: ScreenshotView? = null
    /**
     * Set by startRecord after the lookups succeed and cleared by stopRecord; stopMonitor and the
     * non-playing status branch read it to decide whether a recording must be stopped.
     */
    private var mIsRecording: Boolean = false
    /**
     * Becomes true only in the startTalk success callback and false on its error or in stopTalk;
     * stopMonitor, the status callback and updateViewByOrientation test it before calling
     * stopTalk.
     */
    private var mIsTalking: Boolean = false
    /**
     * Starts true and is recomputed in onPreViewCreate. When it is true, the viewer-count listener
     * is neither added nor removed on status changes.
     */
    private var mIsVisitor: Boolean = true
    /**
     * Last orientation accepted by updateViewByOrientation. It gates the landscape-only hide/show
     * animations, picks the GA event names in the long-watch dialog, and is passed to the
     * screenshot preview.
     */
    private var mScreenOrientation: Int = Configuration.ORIENTATION_PORTRAIT
    /**
     * Makes the auto-record check run only on the first transition to PLAYING in this fragment
     * instance; later reconnects skip it.
     */
    private var mHadPlayed: Boolean = false
    /**
     * Built lazily by showLongTimeDialog and set to null after either button or a time-limit stop,
     * so the next warning builds a fresh dialog.
     */
    private var mMonitorCountTimeDialog: CountTimeDialog? = null
    /**
     * Routes messages to handleMsg through this fragment as its IHandler; onDestroyView clears all
     * pending messages.
     */
    private val mHandler: WeakHandler = WeakHandler(this)

    /**
     * Kept only so that rotating to landscape can dismiss it while it is showing.
     */
    private var mUploadImageCloudDialog: Dialog? = null
    /**
     * Holds the most recently opened preview dialog; each tap on the screenshot thumbnail replaces
     * it.
     */
    private var mScreenShotDialog: ScreenShotDialog? = null

    /**
     * Set from goToUpdatePwd in updatePwd; onActivityResult forwards matching result codes to it.
     */
    var callback: IUpdatePwdListener.OnResultFromH5WebCallback? = null
    /**
     * Last orientation derived from the sensor. It is separate from mScreenOrientation, so only a
     * change in the sensor-derived value triggers a requestedOrientation update.
     */
    private var currentOrientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * Added to the player on PLAYING and removed on any other status, so bit-rate updates reach
     * only the landscape title.
     */
    private val mVideoBitRateListener = object : IVideoBitRateListener {

        override fun onVideoBitRateChange(bitRate: Int) {
            mViewBinding.viewLandMonitorTitle.setBitRate(bitRate)
        }
    }

    private val mNumberChangedListener = object : INumberChangedListener {

        override fun onNumberChanged(number: Int) {
            // Posts the update to the main thread, so the listener can be invoked from any thread
            // without touching views off it.
            ThreadUtils.runOnMainThread(this) {
                mViewBinding.viewLandMonitorTitle.setWatchNumber(number, true)
            }
        }
    }

    /**
     * One instance serves both the portrait and the landscape bottom bars, so either bar produces
     * the same actions.
     */
    private val functionClickListener = object : MonitorBottomControlView.OnFunctionClickedListener {

        override fun onExitLandscape() {
            // Forcing portrait leads to onConfigurationChanged, which swaps the bars back through
            // updateViewByOrientation.
            getActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        override fun onMoreClicked(selected: Boolean) {
            if (selected) {
                mMonitorMoreFunction?.show(true)
            } else {
                mMonitorMoreFunction?.dismiss(true)
            }
        }

        override fun onMuteClicked(mute: Boolean) {
            RaltaraLogUtils.i(TAG, "onMuteClicked mute:$mute")
            setMute(mute)
        }

        override fun onRecordClicked(isRecord: Boolean) {
            RaltaraLogUtils.i(TAG, "onRecordClicked isRecord:$isRecord")
            // Record toggles do nothing unless the player reports playing; the button state set by
            // the bar itself is not reverted here.
            if (mPlayerFunction?.isPlaying() == true) {
                if (isRecord) {
                    startRecord()
                } else {
                    stopRecord()
                }
            }
        }

        override fun onScreenShot() {
            screenShot()
        }

        override fun onTalkClicked(speak: Boolean) {
            RaltaraLogUtils.i(TAG, "onTalkClicked speak:$speak")
            // The return inside let leaves the whole listener method when the device is not found.
            // Door devices treat talk as a toggle click, while other devices use onTalkLongStart
            // and onTalkLongEnd; initView sets the bars' talk mode from the same isDoorDevice
            // test.
            mMonitorLaunchConfig?.let {
                DeviceUtils.getDeviceById(it.deviceId) ?: return
                if (isDoorDevice()) {
                    if (speak) {
                        startTalk()
                    } else {
                        stopTalk()
                    }
                }
            }
        }

        override fun onTalkLongEnd() {
            RaltaraLogUtils.i(TAG, "onTalkLongEnd")
            // Releasing a long press ends talk for non-door devices only; door devices stop talk
            // through onTalkClicked instead.
            mMonitorLaunchConfig?.let {
                DeviceUtils.getDeviceById(it.deviceId) ?: return
                if (!isDoorDevice()) {
                    stopTalk()
                }
            }
        }

        override fun onTalkLongStart() {
            RaltaraLogUtils.i(TAG, "onTalkLongStart")
            // Press-and-hold starts talk for non-door devices; startTalk may show the permission
            // dialog instead of talking.
            mMonitorLaunchConfig?.let {
                DeviceUtils.getDeviceById(it.deviceId) ?: return
                if (!isDoorDevice()) {
                    startTalk()
                }
            }
        }
    }

    /**
     * Read by handleMsg; while it is true, the delayed record start keeps reposting itself every
     * 500 ms.
     */
    private var requestPermission: Boolean = false
    /**
     * Captured just before the system request as shouldShowRequestPermissionRationale. On
     * REFUSE_FOREVER, a true value is consumed and reset, and the settings page is not opened for
     * that result.
     */
    private var checkIfPermissionDialogShown = false
    private val mPermissionCallback: PermissionUtils.OnPermissionCombinedResult = object : PermissionUtils.OnPermissionCombinedResult {
        override fun onResult(requestId: Int, type: PermissionUtils.PermissionResultType) {
            RaltaraLogUtils.i(TAG, "OnPermissionCombinedResult onResult requestId:$requestId type:$type")
            if (requestId == REQUEST_AUDIO_SPEAK_PERMISSION_ID) {
                when (type) {
                    PermissionUtils.PermissionResultType.ACCEPT -> {
                        // A granted permission starts talk only when isSupportDoor also passes;
                        // the dialog is dismissed either way.
                        if (isSupportDoor()) {
                            startTalk()
                        }
                        voicePermissionDialog?.dismiss()
                    }
                    PermissionUtils.PermissionResultType.REFUSE_FOREVER -> {
                        if (checkIfPermissionDialogShown) {
                            checkIfPermissionDialogShown = false
                            return
                        }
                        // Opens the app settings page through the launcher registered in initView,
                        // whose result handler re-checks the permission.
                        voicePermissionLauncher?.launch(PermissionUtils.goToAppSettingIntent(requireContext()))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs the app-update check with its own dialog. Dismissal, error and no new version all
     * continue the view model's chain with checkNeedUpdatePwd, while a session error takes the
     * default session action and stops the chain.
     */
    private fun appUpdateWithAppUpdateDialog() {
        RaltaraLogUtils.i(TAG, "appUpdateWithAppUpdateDialog()")
        val activity = getActivity()
        if (activity == null || !ActivityUtils.isActivityUsable(activity)
            || mMonitorLaunchConfig == null
        ) return

        // The !! throws when no AppUpdateApi is registered with the mediator.
        val iAppUpdate = GwCompoMediator.getInstance().getCompoApi(AppUpdateApi::class.java)!!
        iAppUpdate.appUpdateWithAppUpdateDialog(
            activity,
            object : AppUpdateApi.AppUpdateWithDialogCallback {

                override fun onAppUpdateDialogDismiss() {
                    mFgViewModel.checkNeedUpdatePwd()
                }

                override fun onError(error_code: String, throwable: Throwable?) {
                    mFgViewModel.checkNeedUpdatePwd()
                }

                override fun onNoNewVersion() {
                    mFgViewModel.checkNeedUpdatePwd()
                }

                override fun onSessionError() {
                    SessionErrorUtils.onSessionErrorDefaultAction()
                }
            }
        )
    }

    private fun dismissDeleteDeviceLoadingDialogLd() {
        RaltaraLogUtils.i(TAG, "dismissDeleteDeviceLoadingDialogLd()")
        // Does nothing when the activity is unusable, which leaves the dialog and its timeout in
        // place.
        if (!ActivityUtils.isActivityUsable(getActivity())) return

        mDeleteDeviceLoadingDialog?.apply {
            // Cancels the timeout started by showWithTimeout before dismissing, then drops the
            // reference so a later show starts clean.
            cancelTimeout()
            dismiss()
            mDeleteDeviceLoadingDialog = null
        }
    }

    private fun hideRecordingView() {
        mViewBinding.viewVideoStatus.visibility = View.GONE
    }

    /**
     * Configures the PTZ direction pad with the device type and forwards each pad command
     * unchanged to the player.
     */
    private fun initDirectionControlView() {
        mMonitorLaunchConfig?.let {
            mViewBinding.viewDirection.setDeviceType(DeviceUtils.isHXSTDevice(it.deviceId), 1)
            mViewBinding.viewDirection.setDirectionControlCallback(object : GMonitorDirectionControlView.IDirectionControlCallback {

                override fun onPtzControl(control: Int, data: ByteArray?) {
                    mPlayerFunction?.onPTZControl(control, data)
                }
            })
        }
    }

    private fun initMonitorAlarmFragment() {
        val monitorConfig = mMonitorLaunchConfig ?: return
        // The function handle is taken from the new fragment before the transaction commits;
        // FragmentTransaction.commit is scheduled rather than run immediately.
        MonitorAlarmFragment.newInstance(monitorConfig.deviceId).also {
            mMonitorAlarmFunction = it.function
            childFragmentManager.beginTransaction().apply {
                add(com.landalia.impl_monitor.R.id.fcv_alarm, it)
            }.commit()
        }
    }

    /**
     * Adds the more-functions panel. Its screenshot request goes straight to the player without
     * the toast, gallery save or preview that screenShot adds, and its stop request runs this
     * fragment's stopMonitor.
     */
    private fun initMoreFunctionFragment() {
        val monitorConfig = mMonitorLaunchConfig ?: return
        MonitorMoreFunctionFragment.newInstance(
            monitorConfig.deviceId,
            monitorConfig.fromMultiViewActivity,
            monitorConfig.multiMonitorDeviceList
        ).also {
            mMonitorMoreFunction = it.getFunction()
            mMonitorMoreFunction?.setEventCallback(object : IMonitorMoreFunction.EventCallback {

                override fun screeShot(path: String, resultCallback: IResultCallback) {
                    mPlayerFunction?.let { playerFunction ->
                        playerFunction.getPlayer()?.screenShot(path, resultCallback)
                    }
                }

                override fun stopMonitor() {
                    this@MonitorFragment.stopMonitor()
                }
            })
            childFragmentManager.beginTransaction().apply {
                add(com.landalia.impl_monitor.R.id.cl_more_function_control, it)
            }.commit()
        }
    }

    private fun initOrientationListener() {
        // Maps sensor angles to an orientation and requests it only when it changes and the device
        // has auto-rotation on. It is enabled as soon as it is created and disabled in onDestroy.
        mOrientationListener = object : OrientationEventListener(context) {

            override fun onOrientationChanged(orientation: Int) {
                getActivity()?.apply {
                    // ORIENTATION_UNKNOWN is reported when the device lies flat, and such readings
                    // are skipped.
                    if (orientation == ORIENTATION_UNKNOWN) return

                    // 重新定义下上下左右
                    val newOrientation = OrientationUtils.getOrientationByRotation(orientation)
                    // The tracked value is updated even when auto-rotation is off, so turning
                    // auto-rotation on later reacts only to the next change.
                    if (currentOrientation != newOrientation) {
                        currentOrientation = newOrientation
                        if (OrientationUtils.isAutoRotation(this)) {
                            RaltaraLogUtils.i(TAG, "onOrientation Change as: $newOrientation")
                            requestedOrientation = newOrientation
                        }
                    }
                }
            }
        }.apply { enable() }
    }

    /**
     * Creates the player child fragment, with autoplay set to true and the launch connect type,
     * only when the view model already holds a data resource; otherwise no player is added and
     * mPlayerFunction stays null.
     */
    private fun initPlayerFragment() {
        mMonitorLaunchConfig?.let {
            val playerFragment = PlayerFragment.newInstance(it.deviceId, true, it.connectType)
            mFgViewModel.mMonitorDataResource?.let { dataResource ->
                playerFragment.setDataResource(dataResource)
                mPlayerFunction = playerFragment
                playerFragment.setPlayerCallback(object : IPlayerCallback {

                    override fun onVideoPTSChange(videoPts: Long) {
                        mPlayerUpperLayerFunction?.onVideoPTSChange(videoPts)
                    }

                    override fun onPlayerStatusChange(status: MonitorStatus) {
                        RaltaraLogUtils.i(TAG, "IPlayerCallback.onPlayerStatusChange(status = $status)")
                        // The view model is told first, then both bars are enabled only for
                        // PLAYING, and then the overlay is notified.
                        mFgViewModel.onPlayerStatusChange(status)
                        mViewBinding.landBottomControlView.setViewEnable(status == MonitorStatus.PLAYING)
                        mViewBinding.porBottomControlView.setViewEnable(status == MonitorStatus.PLAYING)
                        mPlayerUpperLayerFunction?.onPlayerStatusChange(status)
                        if (status == MonitorStatus.PLAYING) {
                            // The direction pad is usable only while playing and only for users
                            // with PTZ permission on this device.
                            if (DeviceUtils.hasPTZPermission(it.deviceId)) {
                                mViewBinding.viewDirection.onViewEnabled(true)
                            } else {
                                mViewBinding.viewDirection.onViewEnabled(false)
                            }
                            // Listeners are attached on each entry to PLAYING and detached in the
                            // else branch; the viewer count is skipped for visitors.
                            mPlayerFunction?.getPlayer()?.let { player ->
                                player.addVideoBitRateListener(mVideoBitRateListener)
                                if (!mIsVisitor) {
                                    player.addNumberChangedListener(mNumberChangedListener)
                                }
                            }
                            // The stored value means voice on, so it is inverted for setMute.
                            // Example: stored false gives setMute(true), which writes false back.
                            val defVoiceState = MonitorSPUtils.instance.getDevMonitorVoiceState(it.deviceId)
                            setMute(!defVoiceState)
                            mMonitorTitleBarFunction?.showNumberAndTrafficInfo(true)
                            mMonitorMoreFunction?.updateData()
                            if (DeviceUtils.is180PanoramaDevice(it.deviceId)) {
                                mPlayerFunction?.getPlayer()?.setPanoramaMode(6)
                            }

                            // Talk starts automatically once playing only when the launch asked
                            // for the door and the device supports talk.
                            if (it.supportOpenDoor && DeviceUtils.isSupportTalk(it.deviceId)) {
                                startTalk()
                            }

                            if (!mHadPlayed) {
                                val iUserSettingApi = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                                // A missing user-setting API counts as auto record enabled;
                                // recording also needs requestRecord from the launch config.
                                val needAutoRecord = iUserSettingApi?.getAlarmAutoRecordState() ?: true
                                if (it.requestRecord && needAutoRecord) {
                                    // Recording starts 500 ms later through mHandler rather than
                                    // inside this callback.
                                    startRecordDelay500ms()
                                }
                                mHadPlayed = true
                            }
                        } else {
                            // Every status other than PLAYING lands here and tears down the
                            // direction pad, the listeners, talk and recording.
                            mViewBinding.viewDirection.onViewEnabled(false)
                            mPlayerFunction?.getPlayer()?.let { player ->
                                player.removeVideoBitRateListener(mVideoBitRateListener)
                                if (!mIsVisitor) {
                                    player.removeNumberChangedListener(mNumberChangedListener)
                                }
                            }
                            mMonitorTitleBarFunction?.showNumberAndTrafficInfo(false)
                            if (mIsTalking) {
                                stopTalk()
                            }
                            if (mIsRecording) {
                                stopRecord()
                            }
                        }
                    }
                })
                mPlayerFunction?.setVideoViewClickListener(object : IVideoViewListener {

                    override fun onSingleClick(e: MotionEvent?) {
                        RaltaraLogUtils.i(TAG, "IVideoViewListener.onSingleClick(e = $e)")
                        mPlayerUpperLayerFunction?.onSingleClick(e)
                    }

                    override fun onDoubleClick(e: MotionEvent?) {
                        RaltaraLogUtils.i(TAG, "IVideoViewListener.onDoubleClick(e = $e)")
                        mPlayerUpperLayerFunction?.onDoubleClick(e)
                    }

                    override fun onFling(direction: Int) {
                        // Swipes drive PTZ only with permission. The swipe direction is converted
                        // by PlayerUtils for the current context and sent with a 4-byte zeroed
                        // payload.
                        val hasPTZPermission = DeviceUtils.hasPTZPermission(it.deviceId)
                        RaltaraLogUtils.i(TAG, "IVideoViewListener.onFling(direction = $direction), hasPTZPermission = $hasPTZPermission")
                        if (!hasPTZPermission) return

                        context?.let { context ->
                            mPlayerFunction?.onPTZControl(
                                PlayerUtils.getRelPTZDirection(context, direction),
                                ByteArray(4)
                            )
                        }
                    }

                    override fun onSingleMoveClick(downEvent: MotionEvent, upEvent: MotionEvent) {
                        RaltaraLogUtils.i(TAG, "IVideoViewListener.onSingleMoveClick(downEvent = $downEvent, upEvent = $upEvent)")
                        mPlayerUpperLayerFunction?.onSingleMove(downEvent, upEvent)
                    }
                })
                // Playback errors are handled by the view model's listener, not by this fragment.
                mPlayerFunction?.addPlayerErrorListener(mFgViewModel.mPlayErrorListener)
                childFragmentManager.beginTransaction().apply {
                    add(com.landalia.impl_monitor.R.id.fl_player_container, playerFragment)
                }.commit()
            }
        }
    }

    /**
     * Adds the overlay fragment. isSupportDoor is evaluated once here, so the overlay's talk
     * support does not change for the life of the fragment.
     */
    private fun initPlayerLayerFragment() {
        mMonitorLaunchConfig?.let {
            val isSupportTalk = isSupportDoor()
            val playerUpperLayerFragment = PlayerUpperLayerFragment.newInstance(it.deviceId, isSupportTalk)
            mPlayerUpperLayerFunction = playerUpperLayerFragment
            playerUpperLayerFragment.setPlayerUpperLayerCallback(object : IPlayerUpperLayerCallback {

                override fun onHideControl() {
                    RaltaraLogUtils.i(TAG, "IPlayerUpperLayerCallback.onHideControl()")
                    // The hide and show controls apply only in landscape; the portrait bar is
                    // never animated away.
                    if (Configuration.ORIENTATION_LANDSCAPE == mScreenOrientation) {
                        mViewBinding.landBottomControlView.apply {
                            // An already hidden bar is left alone, so repeated hide requests do
                            // not restart the fade.
                            if (visibility != View.VISIBLE) return@apply
                            val animOut = AnimationUtils.loadAnimation(this@MonitorFragment.context, R.anim.alpha_anim_out)
                            // 淡出结束后隐藏底部控制栏与横屏标题栏
                            animOut.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation?) {
                                }

                                // Both views are set to GONE only when the fade ends; the same
                                // Animation object is started on both views, so this single
                                // listener handles both.
                                override fun onAnimationEnd(animation: Animation?) {
                                    this@apply.visibility = View.GONE
                                    mViewBinding.viewLandMonitorTitle.visibility = View.GONE
                                }

                                override fun onAnimationRepeat(animation: Animation?) {
                                }
                            })
                            startAnimation(animOut)
                            mViewBinding.viewLandMonitorTitle.startAnimation(animOut)
                        }
                    }
                }

                override fun onShowControl() {
                    RaltaraLogUtils.i(TAG, "IPlayerUpperLayerCallback.onShowControl()")
                    if (Configuration.ORIENTATION_LANDSCAPE == mScreenOrientation) {
                        mViewBinding.landBottomControlView.apply {
                            // The bar fades back in, while the landscape title just becomes
                            // visible without animation.
                            this.visibility = View.VISIBLE
                            startAnimation(AnimationUtils.loadAnimation(this@MonitorFragment.context, R.anim.alpha_anim_in))
                        }
                        mViewBinding.viewLandMonitorTitle.visibility = View.VISIBLE
                    }
                }

                override fun onPanoramaModeSelected(panoramaMode: Int) {
                    RaltaraLogUtils.i(TAG, "IPlayerUpperLayerCallback.onPanoramaModeSelected(panoramaMode = $panoramaMode)")
                    mPlayerFunction?.getPlayer()?.setPanoramaMode(panoramaMode)
                }

                override fun onDefinitionChange(definition: Int) {
                    RaltaraLogUtils.i(TAG, "IPlayerUpperLayerCallback.onDefinitionChange(definition = $definition)")
                    mPlayerFunction?.setDefinition(definition)
                }

                override fun onPtzControl(control: Int, data: ByteArray?) {
                    RaltaraLogUtils.i(TAG, "IPlayerUpperLayerCallback.onPtzControl(control = $control, data = $data)")
                    mPlayerFunction?.onPTZControl(control, data)
                }

                override fun onZoomAdd() {
                    RaltaraLogUtils.i(TAG, "IPlayerUpperLayerCallback.onZoomAdd()")
                    mPlayerFunction?.onZoomAdd()
                }

                override fun onZoomReduce() {
                    RaltaraLogUtils.i(TAG, "IPlayerUpperLayerCallback.onZoomReduce()")
                    mPlayerFunction?.onZoomReduce()
                }

                override fun onZoomChange(progress: Int) {
                    RaltaraLogUtils.i(TAG, "IPlayerUpperLayerCallback.onZoomChange(panoramaMode = $progress)")
                    // The zoom slider value goes to the view model with the device id; the
                    // resulting focus position returns through mDeviceZoomFocusPositionLd.
                    mFgViewModel.requestSetZoomFocus(mMonitorLaunchConfig?.deviceId, progress)
                }
            })
            childFragmentManager.beginTransaction().apply {
                add(com.landalia.impl_monitor.R.id.fl_player_layer_container, playerUpperLayerFragment)
            }.commit()
        }
    }

    /**
     * Adds the title bar fragment. Its listener register and unregister requests act on whatever
     * player exists at the moment of the call, and nothing happens before the player is created.
     */
    private fun initTitleBarFragment() {
        mMonitorLaunchConfig?.let {
            val titleBarFragment = MonitorTitleBarFragment.newInstance(
                it.deviceId,
                it.requestRecord,
                it.fromMultiViewActivity,
                it.multiMonitorDeviceList
            )
            mMonitorTitleBarFunction = titleBarFragment.function
            mMonitorTitleBarFunction?.setEventCallback(object : IMonitorTitleBarFunction.EventCallback {

                override fun registerNumberChangedListener(numberChangedListener: INumberChangedListener) {
                    mPlayerFunction?.getPlayer()?.let { player ->
                        player.addNumberChangedListener(numberChangedListener)
                    }
                }

                override fun registerVideoBitRateListener(videoBitRateListener: IVideoBitRateListener) {
                    mPlayerFunction?.getPlayer()?.let { player ->
                        player.addVideoBitRateListener(videoBitRateListener)
                    }
                }

                override fun stopMonitor() {
                    this@MonitorFragment.stopMonitor()
                }

                override fun unregisterNumberChangedListener(numberChangedListener: INumberChangedListener) {
                    mPlayerFunction?.getPlayer()?.let { player ->
                        player.removeNumberChangedListener(numberChangedListener)
                    }
                }

                override fun unregisterVideoBitRateListener(videoBitRateListener: IVideoBitRateListener) {
                    mPlayerFunction?.getPlayer()?.let { player ->
                        player.removeVideoBitRateListener(videoBitRateListener)
                    }
                }
            })
            childFragmentManager.beginTransaction().apply {
                add(com.landalia.impl_monitor.R.id.cl_title_bar, titleBarFragment)
            }.commit()
        }
    }

    /**
     * True when the launch requested the door or the device's contactType is 5; false when either
     * the config or the device lookup is missing.
     */
    private fun isDoorDevice(): Boolean {
        val launchConfig = mMonitorLaunchConfig ?: return false
        val contact = DeviceUtils.getDeviceById(launchConfig.deviceId) ?: return false
        return launchConfig.supportOpenDoor || contact.contactType == 5
    }

    /**
     * Applies the same door test as isDoorDevice plus a permission test. It fails only when
     * addType is 2, permission management is on, and permission 7 is absent; for example, addType
     * 2 with management off still passes.
     */
    private fun isSupportDoor(): Boolean {
        val launchConfig = mMonitorLaunchConfig ?: return false
        val contact = DeviceUtils.getDeviceById(launchConfig.deviceId) ?: return false
        if (!launchConfig.supportOpenDoor && contact.contactType != 5) return false
        return contact.addType != 2 || !contact.isStartPermissionManage ||
            contact.hasPermission(7)
    }

    // 申请开启语音功能，用于对讲
    private fun requestRecordAudioPermissionDialog() {
        // Builds the dialog on each call. The right button (1) starts the system permission
        // request, and the left button (0) just dismisses.
        activity?.let {
            // The !! throws when PermissionUtils returns no hint text.
            val msg = PermissionUtils.getHintStr(it, true, Manifest.permission.RECORD_AUDIO) // 通过申请权限 组合出 需要打开的权限
            voicePermissionDialog = CommonTopImageDialog.Builder(it)
                .topImageRes(R.drawable.icon_audio_permission)
                .msg(msg!!)
                .leftText(it.getString(R.string.cancel_txt))
                .rightText(it.getString(R.string.device_set))
                .build() as CommonTopImageDialog
            // Recorded before the system request so that mPermissionCallback can distinguish a
            // denial that follows a rationale-eligible request.
            checkIfPermissionDialogShown = activity?.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) == true
            voicePermissionDialog?.apply {
                setOnConfirmCancelListener { integer, view ->
                    if (integer == 1) {
                        // 权限设置
                        PermissionUtils.getPermissionCombined(
                            this@MonitorFragment,
                            REQUEST_AUDIO_SPEAK_PERMISSION_ID,
                            mPermissionCallback,
                            Manifest.permission.RECORD_AUDIO
                        )
                    } else if (integer == 0) {
                        // 取消
                        voicePermissionDialog?.dismiss()
                    }
                }
            }
            voicePermissionDialog?.show()
        }
    }

    /**
     * Captures a still only while playing; a missing config gives an empty device id for the path.
     * On success it toasts, saves the file to the gallery and shows a thumbnail, while errors are
     * only logged.
     */
    private fun screenShot() {
        if (mPlayerFunction?.isPlaying() != true) return

        val deviceId = mMonitorLaunchConfig?.deviceId ?: ""
        val path = PlayerUtils.getScreenShotPath(deviceId)
        RaltaraLogUtils.i(TAG, "screenShot path:$path")
        mPlayerFunction?.getPlayer()?.screenShot(
            videoPath = path,
            callback = object : IResultCallback {
                override fun onSuccess(code: Int, msg: String) {
                    RaltaraLogUtils.i(TAG, "screenShot onSuccess")
                    var txt = resources.getString(R.string.capture_success)
                    txt += IScreenshotApi.SCREENSHOT_PATH
                    GwToast.showShort(txt)
                    // Same gallery helper as the recording path, with 0 here and 1 in
                    // onStopRecord.
                    SaveImageUtils.saveImgToGallery(path, 0, arrayOf(IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH))
                    showScreenShot(path)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(TAG, "screenShot onError errorCode:$errorCode errorMsg:$errorMsg")
                }
            }
        )
    }

    /**
     * Applies mute to the player and to both bars so rotation shows the same state, then persists
     * the inverse as the device's voice-on flag.
     */
    private fun setMute(mute: Boolean) {
        RaltaraLogUtils.i(TAG, "setMute mute:$mute")
        mPlayerFunction?.getPlayer()?.setMute(mute)
        mPlayerFunction?.getPlayer()?.setMute(mute)
        mViewBinding.porBottomControlView.setMute(mute)
        mViewBinding.landBottomControlView.setMute(mute)
        mMonitorLaunchConfig?.let {
            MonitorSPUtils.instance.setDevMonitorVoiceState(it.deviceId, !mute)
        }
    }

    /**
     * Shows the upload-to-cloud prompt for the device. When it completes, the callback continues
     * the view model chain with checkNeedUpdateDevice, and the dialog is kept so landscape can
     * dismiss it.
     */
    private fun shouldCheckSetUpdateImageCloud() {
        RaltaraLogUtils.i(TAG, "shouldCheckSetUpdateImageCloud()")
        val activity = getActivity()
        if (activity == null || !ActivityUtils.isActivityUsable(activity)) return

        val launchConfig = mMonitorLaunchConfig ?: return
        mUploadImageCloudDialog = SetUploadImageCloudUtils
            .showUploadImageCloudDialog(activity, launchConfig.deviceId) {
                mFgViewModel.checkNeedUpdateDevice()
            }
    }

    /**
     * Dismisses any previous instance before creating a new one. After 20000 ms (20 s) without a
     * dismiss, the timeout callback shows a toast.
     */
    private fun showDeleteDeviceLoadingDialogLd() {
        RaltaraLogUtils.i(TAG, "showDeleteDeviceLoadingDialogLd()")
        if (!ActivityUtils.isActivityUsable(getActivity())) return
        if (mDeleteDeviceLoadingDialog != null) {
            mDeleteDeviceLoadingDialog?.dismiss()
            mDeleteDeviceLoadingDialog = null
        }
        mDeleteDeviceLoadingDialog = LoadingDialog(requireActivity())
        mDeleteDeviceLoadingDialog?.apply {
            visibleLoadTxt(false)
            showWithTimeout(20000L) {
                GwToast.showShort(R.string.other_was_checking)
            }
        }
    }

    private fun showLandFunctionView() {
        RaltaraLogUtils.i(TAG, "showLandFunctionView()")
        mViewBinding.porBottomControlView.visibility = View.GONE
        mViewBinding.landBottomControlView.visibility = View.VISIBLE
    }

    private fun showLongTimeDialog() {
        if (mMonitorCountTimeDialog == null) {
            // The warning text is formatted with "10", and the right button keeps watching.
            mMonitorCountTimeDialog = CountTimeDialog(context, GwStringUtils.formatStr(resources.getString(R.string.watch_long_time), "10"), resources.getString(R.string.exit), resources.getString(R.string.unregisted_continue))
            mMonitorCountTimeDialog?.apply {
                // 退出
                setOnButtonOkListener {
                    if (mScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        GA.onEvent("monitor_vertical_protect_out", "TJ_MONITOR_VERTICAL_PROTECT_OUT")
                    } else {
                        GA.onEvent("monitor_full_protect_out", "TJ_MONITOR_FULL_PROTECT_OUT")
                    }
                    mMonitorCountTimeDialog?.dismiss()
                    mMonitorCountTimeDialog = null
                    mFgViewModel.clearMonitorTimer()
                    getActivity()?.finish()
                }

                // 继续观看
                setOnButtonCancelListener {
                    if (mScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        GA.onEvent("monitor_vertical_protect_on", "TJ_MONITOR_VERTICAL_PROTECT_ON")
                    } else {
                        GA.onEvent("monitor_full_protect_on", "TJ_MONITOR_FULL_PROTECT_ON")
                    }
                    mMonitorCountTimeDialog?.dismiss()
                    mMonitorCountTimeDialog = null
                    // 清空 重新计时
                    mFgViewModel.clearMonitorTimer()
                    mFgViewModel.startMonitorTimer()
                }
            }
        }

        // Prevents a second show when the timer LiveData emits false again while the dialog is
        // already up.
        if (mMonitorCountTimeDialog?.isShowing == false) {
            mMonitorCountTimeDialog?.showDialog()
        }
    }

    private fun showPorFunctionView() {
        RaltaraLogUtils.i(TAG, "showPorFunctionView()")
        mViewBinding.porBottomControlView.visibility = View.VISIBLE
        mViewBinding.landBottomControlView.visibility = View.GONE
    }

    /**
     * Shows the wrong-password dialog only when the device still exists; button clicks are handled
     * by the view model's listener.
     */
    private fun showPwdErrorDialog() {
        RaltaraLogUtils.i(TAG, "showPwdErrorDialog()")
        if (!ActivityUtils.isActivityUsable(getActivity())) return

        mMonitorLaunchConfig?.let {
            DeviceUtils.getDeviceById(it.deviceId) ?: return
            val passwordErrorDialog = PasswordErrorDialog(getActivity()).apply {
                setLeftBtnVisible()
                setTxButton(GwContextUtils.getString(R.string.delete))
                setOnDialogButtonClickListener(mFgViewModel.mOnPwdErrorDialogClickedListener)
            }
            passwordErrorDialog.show()
        }
    }

    /**
     * Shows the recording indicator in the given state and starts its animation. The bottom margin
     * of 92 is in raw pixels, since LayoutParams margins are not density-scaled.
     */
    private fun showRecordingView(status: Int) {
        mViewBinding.viewVideoStatus.state = status
        val layoutParams = mViewBinding.viewVideoStatus.layoutParams
        // The cast throws unless the status view's parent is a ConstraintLayout.
        val marginLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        marginLayoutParams.bottomMargin = 92
        mViewBinding.viewVideoStatus.layoutParams = marginLayoutParams
        mViewBinding.viewVideoStatus.visibility = View.VISIBLE
        mViewBinding.viewVideoStatus.startLoading()
    }

    /**
     * Reuses a single ScreenshotView added to rlScreenShot on first use. Each call rebinds its
     * click handler to the newest path and reloads it with the current orientation.
     */
    private fun showScreenShot(path: String) {
        if (mScreenShotView == null) {
            mScreenShotView = ScreenshotView(context)
            mViewBinding.rlScreenShot.addView(mScreenShotView)
        }

        mScreenShotView?.setOnClickListener {
            showScreenShotDialog(path)
        }
        // 全景设备截图按 1:1 显示，其余按 16:9 显示
        val radio: Float = if (DeviceUtils.isPanoramaDevice(mMonitorLaunchConfig?.deviceId)) 1f else 16f / 9f
        mScreenShotView?.loading(
            path,
            mScreenOrientation,
            radio,
            mViewBinding.rlScreenShot
        )
    }

    /**
     * Opens the preview dialog only when the image file exists; otherwise the tap does nothing.
     */
    private fun showScreenShotDialog(path: String) {
        val file = File(path)
        if (file.exists()) {
            val localRec = LocalRecUtils.getInfo(file, LocalRec.Type.TypeImage)
            mScreenShotDialog = ScreenShotDialog(context, localRec, IScreenshotApi.SCREENSHOT_PATH)
            mScreenShotDialog?.showDialog()
        }
    }

    /**
     * Informs a visitor that the owner removed them; the confirm handler re-checks the activity
     * because time may have passed since the dialog opened.
     */
    private fun showVisitorDeletedDialog() {
        RaltaraLogUtils.i(TAG, "showVisitorDeletedDialog()")
        if (!ActivityUtils.isActivityUsable(getActivity())) return
        val confirmDialog = ConfirmDialog(requireActivity()).apply {
            setTitle(GwContextUtils.getString(R.string.delete_by_owner))
            setGravity(Gravity.CENTER)
            setTxButton(GwContextUtils.getString(R.string.i_get_it))
            setOnComfirmClickListener {
                if (!ActivityUtils.isActivityUsable(getActivity())) return@setOnComfirmClickListener
                dismiss()
                mFgViewModel.onVisitorDeletedDialogConfirmBtClicked()
            }
        }
        confirmDialog.show()
    }

    private fun startMonitor() {
        mFgViewModel.startMonitor()
    }

    private fun startRecord() {
        RaltaraLogUtils.i(TAG, "startRecord()")
        // `mIsRecording` is set and the recording view is shown after the config, device and
        // player lookups. `onStopRecord` hides the view and resets both record buttons whether the
        // recording succeeded or failed.
        val launchConfig = mMonitorLaunchConfig ?: return
        // If the device is unknown or there is no player, nothing starts and mIsRecording stays
        // false.
        DeviceUtils.getDeviceById(launchConfig.deviceId)?.let {
            val player = mPlayerFunction?.getPlayer() ?: return
            mIsRecording = true
            showRecordingView(2)
            // The output path is built from both the device id and the device record.
            player.startRecord(PlayerUtils.getVideoPath(launchConfig.deviceId, it), object : IVideoRecordCallback {
                override fun onStartRecord() {
                    RaltaraLogUtils.i(TAG, "onStartRecord")
                }

                override fun onRecordTimeUpdate(videoTime: Long, audioTime: Long) {
                }

                override fun onStopRecord(code: Int, path: String) {
                    RaltaraLogUtils.i(TAG, "onStopRecord code:$code")
                    if (code == 0) {
                        SaveImageUtils.saveImgToGallery(path, 1, arrayOf(IScreenshotApi.SCREENSHOT_PATH,
                            VideoRecordConstants.LOCAL_VIDEO_PATH)
                        )
                        val stopRecoderTip: String = resources.getString(R.string.recoder_stop) + path
                        GwToast.showLong(stopRecoderTip)
                    } else {
                        //提醒用户录制失败
                        GwToast.showLong(R.string.recoder_error)
                    }
                    // 停止录像回调
                    hideRecordingView()

                    mViewBinding.porBottomControlView.setVideoRecordStatus(false)
                    mViewBinding.landBottomControlView.setVideoRecordStatus(false)
                }

                // Only toasts the code; the flag, the indicator and the buttons are left for
                // onStopRecord or stopRecord to reset.
                override fun onRecordError(errorCode: Int) {
                    GwToast.showLong("${resources.getString(R.string.internal_error)}: $errorCode")
                }
            })
        }
    }

    /**
     * Defers the record start through mHandler; handleMsg keeps retrying every 500 ms until the
     * conditions hold.
     */
    private fun startRecordDelay500ms() {
        RaltaraLogUtils.i(TAG, "startRecordDelay500ms()")
        mHandler.sendEmptyMessageDelayed(MSG_START_RECORD, 500)
    }

    /**
     * Without RECORD_AUDIO permission, it opens the request dialog when attached and deselects
     * both talk buttons. With permission, it asks the player to start talk, and the UI and
     * mIsTalking change only in the result callback.
     */
    private fun startTalk() {
        val mPermission = PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)
        RaltaraLogUtils.i(TAG, "startTalk(), hasAudioPermission = $mPermission")
        if (!mPermission) {
            if (activity != null) {
                // 申请权限
                requestRecordAudioPermissionDialog()
            }

            mViewBinding.porBottomControlView.setTalkSelected(false)
            mViewBinding.landBottomControlView.setTalkSelected(false)
            return
        }
        mPlayerFunction?.getPlayer()?.startTalk(false, object : IResultCallback {
            override fun onSuccess(code: Int, msg: String) {
                RaltaraLogUtils.i(TAG, "startTalk onSuccess")
                mViewBinding.ivTalking.visibility = View.VISIBLE
                mViewBinding.ivTalking.startLoading()
                mViewBinding.porBottomControlView.setTalkSelected(true)
                mViewBinding.landBottomControlView.setTalkSelected(true)
                mIsTalking = true
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.e(TAG, "startTalk onError errorCode:$errorCode errorMsg:$errorMsg")
                mViewBinding.ivTalking.visibility = View.GONE
                mViewBinding.ivTalking.stopLoading()
                mViewBinding.porBottomControlView.setTalkSelected(false)
                mViewBinding.landBottomControlView.setTalkSelected(false)
                mIsTalking = false
            }
        })
    }

    /**
     * Clears the flag and hides the indicator at once rather than waiting for onStopRecord;
     * callers such as stopMonitor reset the record buttons themselves.
     */
    private fun stopRecord() {
        RaltaraLogUtils.i(TAG, "stopRecord()")
        mPlayerFunction?.getPlayer()?.stopRecord()
        mIsRecording = false
        hideRecordingView()
    }

    /**
     * Deselects both buttons and clears mIsTalking at once. The talking indicator is hidden only
     * when the player reports back, with the same handling on success or error.
     */
    private fun stopTalk() {
        RaltaraLogUtils.i(TAG, "stopTalk()")
        mViewBinding.porBottomControlView.setTalkSelected(false)
        mViewBinding.landBottomControlView.setTalkSelected(false)
        mPlayerFunction?.getPlayer()?.stopTalk(object : IResultCallback {
            override fun onSuccess(code: Int, msg: String) {
                mViewBinding.ivTalking.visibility = View.GONE
                mViewBinding.ivTalking.stopLoading()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                mViewBinding.ivTalking.visibility = View.GONE
                mViewBinding.ivTalking.stopLoading()
            }
        })
        mIsTalking = false
    }

    /**
     * Starts the device password update flow when the device exists. Its loading view is the
     * player's status view, closing its dialog restarts monitoring through the view model, and the
     * player status is then set to STOP.
     */
    private fun updatePwd() {
        RaltaraLogUtils.i(TAG, "updatePwd()")
        if (!ActivityUtils.isActivityUsable(getActivity())) return

        mMonitorLaunchConfig?.also {
            DeviceUtils.getDeviceById(it.deviceId) ?: return

            val iConfigDevice = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
            callback = iConfigDevice?.let { api ->
                api.goToUpdatePwd(getActivity()!!, it.deviceId, object : IUpdatePwdListener.ILoadingView {

                    override fun getLoadingViewVisibility(): Int {
                        return mPlayerFunction?.getStatusViewVisibility() ?: View.GONE
                    }

                    override fun setLoadingViewVisibility(value: Int) {
                        mPlayerFunction?.setStatusViewVisibility(value)
                    }
                }, object : IUpdatePwdListener.OnUpdatePwdDialogListener {

                    override fun onCloseBTClick(dialogType: Int) {
                        mFgViewModel.startMonitor()
                    }
                })
            }
            mPlayerFunction?.setMonitorStatusViewStatus(MonitorStatus.STOP, 0, "")
        }
    }

    /**
     * The title bar's top margin follows resources.configuration, while the navigator and
     * everything after it follow the argument; from onConfigurationChanged the two agree. Example:
     * landscape gives a margin of 0, a hidden navigator, the landscape bar with the portrait bar's
     * record state, and a hidden PTZ area.
     */
    private fun updateViewByOrientation(orientation: Int) {
        val isLandscape = Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation

        (mViewBinding.clTitleBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = if (isLandscape) 0 else this@MonitorFragment.getStatusBarHeight()
        }

        mViewBinding.vNavigator.visibility = if (orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE

        // The margin and the navigator are updated even without a config, but mScreenOrientation
        // and the bars are not.
        if (mMonitorLaunchConfig == null) return
        mScreenOrientation = orientation
        RaltaraLogUtils.i(TAG, "updateViewByOrientation(orientation = $orientation)")

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandFunctionView()
            // Copies the record toggle from the bar that was just visible so the state survives
            // the bar swap; the portrait branch copies the other way.
            mViewBinding.landBottomControlView.setVideoRecordStatus(mViewBinding.porBottomControlView.getVideoRecordStatus())
            mViewBinding.clDirection.visibility = View.GONE
            mViewBinding.porBottomControlView.setMoreSelected(false)
            mViewBinding.viewLandMonitorTitle.visibility = View.VISIBLE
            if (mUploadImageCloudDialog?.isShowing == true) {
                mUploadImageCloudDialog?.dismiss()
            }
        } else {
            showPorFunctionView()
            mViewBinding.porBottomControlView.setVideoRecordStatus(mViewBinding.landBottomControlView.getVideoRecordStatus())
            if (DeviceUtils.isSupportPTZ(mMonitorLaunchConfig?.deviceId)) {
                mViewBinding.clDirection.visibility = View.VISIBLE
            } else {
                mViewBinding.clDirection.visibility = View.GONE
            }
            mViewBinding.viewLandMonitorTitle.visibility = View.GONE
        }

        // Press-and-hold talk (non-door) is stopped on every orientation update, while door-device
        // toggle talk keeps running.
        if (mIsTalking && !isDoorDevice()) {
            stopTalk()
        }
    }

    override fun getLayoutId(): Int {
        return com.landalia.impl_monitor.R.layout.fragment_monitor
    }

    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            MSG_START_RECORD -> {
                // Records only when requestPermission is false and the player is either absent or
                // playing; otherwise the same message is reposted after 500 ms. Example: a player
                // that starts playing after 1.2 s is retried at 500 ms and 1000 ms and records at
                // the 1500 ms check.
                if (!requestPermission && (mPlayerFunction?.getPlayer() == null || mPlayerFunction?.getPlayer()!!.isPlaying())) {
                    mViewBinding.porBottomControlView.setVideoRecordStatus(true)
                    mViewBinding.landBottomControlView.setVideoRecordStatus(true)
                    startRecord()
                } else {
                    RaltaraLogUtils.i(TAG, "requestPermission now")
                    mHandler.sendEmptyMessageDelayed(MSG_START_RECORD, 500)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The view model receives the orientation at start-up, before any configuration change
        // reaches onConfigurationChanged.
        mFgViewModel.initData(resources.configuration.orientation)
    }

    /**
     * Does nothing without a config. Otherwise it wires both bars, the landscape title and the
     * settings launcher, adds the child fragments, and finally lays out the views for the current
     * orientation.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        if (mMonitorLaunchConfig == null) return

        mViewBinding.landBottomControlView.apply {
            setOnFunctionClickedListener(functionClickListener)
            setScreenOrientation(Configuration.ORIENTATION_LANDSCAPE)
            // The talk mode comes from isDoorDevice, the same test that the talk callbacks use to
            // choose between toggle clicks and long presses.
            setTalkMode(!isDoorDevice())
            if (!DeviceUtils.isSupportTalk(mMonitorLaunchConfig?.deviceId)) {
                setTalkEnable(false)
            }
        }

        mViewBinding.porBottomControlView.apply {
            setOnFunctionClickedListener(functionClickListener)
            setScreenOrientation(Configuration.ORIENTATION_PORTRAIT)
            setAlpha(1f)
            setTalkMode(!isDoorDevice())
            if (!DeviceUtils.isSupportTalk(mMonitorLaunchConfig?.deviceId)) {
                setTalkEnable(false)
            }
        }

        mViewBinding.viewLandMonitorTitle.let {
            it.screenType(0)
            it.setTitleText(DeviceUtils.getDeviceById(mMonitorLaunchConfig?.deviceId)?.contactName)
            // From the multi-view screen, back stops monitoring and then, after 200 ms, reopens
            // the multi-monitor activity with the device list and this device id before finishing.
            // Otherwise back just forces portrait.
            it.setBackClickListener {
                mMonitorLaunchConfig?.let {
                    if(it.fromMultiViewActivity) {
                        stopMonitor()
                        // Posted on a new main-looper Handler rather than mHandler, so the clear
                        // in onDestroyView does not remove it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            mMonitorLaunchConfig!!.multiMonitorDeviceList?.let { deviceList ->
                                GwCompoMediator.getInstance().getCompoApi(IMultiMonitorApi::class.java)?.startMultiMonitorActivity(AppEnv.APP, deviceList, mMonitorLaunchConfig!!.deviceId)
                            }
                            if (ActivityUtils.isActivityUsable(getActivity())) activity?.finish()
                        }, 200)
                        return@setBackClickListener
                    }
                }
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        activity?.let {
             // When the user returns from the settings page, the permission is checked again; if
             // it is granted, talk starts when isSupportDoor passes, and if it is still denied the
             // dialog stays open.
             voicePermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (PermissionUtils.hasPermissions(it ,Manifest.permission.RECORD_AUDIO)) {
                    if (  isSupportDoor()) {
                        startTalk()
                    }
                    voicePermissionDialog?.dismiss()
                }
            }
        }

        mViewBinding.topHintView.setOnEventListener(mFgViewModel.mTopHintViewClickListener)

        initOrientationListener()
        initTitleBarFragment()
        initPlayerFragment()
        initPlayerLayerFragment()
        initDirectionControlView()
        initMoreFunctionFragment()
        initMonitorAlarmFragment()

        updateViewByOrientation(resources.configuration.orientation)
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // An unchecked cast; it always returns MonitorFragmentVm regardless of T.
        return MonitorFragmentVm::class.java as Class<T>
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RaltaraLogUtils.i(TAG, "onActivityResult(..)")
        // Only request code 2 with result 1, 2 or 3 reaches the password-update callback;
        // everything else is ignored.
        if (2 == requestCode && (1 == resultCode || 2 == resultCode || 3 == resultCode)) {
            callback?.onResult(resultCode)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the new configuration's orientation, so the bars swap after every rotation, whether
        // it was forced or sensor-driven.
        updateViewByOrientation(newConfig.orientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the sensor listener and the watch timer when the fragment itself is destroyed, not
        // just its view.
        mOrientationListener?.disable()
        mFgViewModel.clearMonitorTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view model's view work and the password flow, removes pending record
        // starts, and clears permission subscriptions before the views go away.
        mFgViewModel.onDestroyView()
        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)?.apply {
            destroyUpdatePwd()
        }
        mHandler.removeCallbacksAndMessages(null)
        mPlayerUpperLayerFunction = null
        PermissionUtils.clearSubscription()
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        // A missing or wrong-typed argument leaves the config null and finishes the activity; the
        // other setup steps then return early.
        mMonitorLaunchConfig = arguments?.getSerializable(Arguments.KEY_LAUNCH_CONFIG) as MonitorLaunchConfig?
        if (mMonitorLaunchConfig == null) {
            RaltaraLogUtils.e(TAG, "monitor data is invalid")
            activity?.finish()
        }
    }

    override fun onPause() {
        super.onPause()
        mFgViewModel.onPause()
        val iConfigDevice = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
        // Monitoring keeps running while a password update is in progress; otherwise pausing runs
        // stopMonitor, which ends talk, recording and playback.
        if (iConfigDevice?.isUpdatingPwd() == true) {
            RaltaraLogUtils.i(TAG, "isUpdatingPwd")
        } else {
            stopMonitor()
        }

        // The more panel is closed and the portrait More button deselected on every pause.
        mMonitorMoreFunction?.dismiss(true)
        mViewBinding.porBottomControlView.setMoreSelected(false)
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        mMonitorLaunchConfig?.let {
            // The visitor flag is fixed here, before the view exists, so the status callback knows
            // whether to manage the viewer-count listener.
            mIsVisitor = DeviceUtils.isVisitor(it.deviceId)
            mFgViewModel.onPreViewCreate(it)
        }
    }

    override fun onResume() {
        super.onResume()
        mFgViewModel.onResume()
        // Each resume restarts the view model's start sequence, whose mStartMonitorLd true
        // emission calls startPlay.
        mFgViewModel.startProcessOfStartMonitor()
    }

    override fun onStart() {
        super.onStart()
        // Registers the password broadcast on every start through the ConfigDeviceApi, when one is
        // available.
        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)?.registerPwdBroadcast()
    }

    /**
     * Ends talk first, then any recording, resetting both record buttons because stopRecord does
     * not, and finally stops playback.
     */
    override fun stopMonitor() {
        if (mIsTalking) {
            stopTalk()
        }

        if (mIsRecording) {
            mViewBinding.porBottomControlView.setVideoRecordStatus(false)
            mViewBinding.landBottomControlView.setVideoRecordStatus(false)
            stopRecord()
        }

        mPlayerFunction?.stopPlay()
    }

    override fun initLiveData(viewModel: MonitorFragmentVm, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)

        // 加载框
        mFgViewModel.obtainLoadDialogState().observe(this) {
            // Load state 2 shows the shared dialog and 1 dismisses it; any other value is ignored.
            when (it) {
                2 -> {
                    if (mLoadingDialog == null) {
                        mLoadingDialog = LoadingDialog(context)
                    }
                    mLoadingDialog?.show()
                }

                1 -> {
                    mLoadingDialog?.dismiss()
                }
            }
        }

        // 计时数据大于时长
        mFgViewModel.mCountTimeData.observe(this) {
            // true means the watch limit was reached, so the player shows STOP with the 4G
            // time-limit code and the warning dialog is dropped; false opens the continue-or-exit
            // warning.
            if (it) {
                mPlayerFunction?.setMonitorStatusViewStatus(
                    MonitorStatus.STOP,
                    MonitorConstants.GErrorOption.TIME_LIMIT_4G.code, getString(R.string.AA2271)
                )
                stopMonitor()
                if (mMonitorCountTimeDialog?.isShowing == true) {
                    mMonitorCountTimeDialog?.dismiss()
                }
                mMonitorCountTimeDialog = null
            } else {
                showLongTimeDialog()
            }
        }

        mFgViewModel.mDeviceZoomFocusPositionLd.observe(this) {
            ThreadUtils.runOnMainThread(this@MonitorFragment) {
                // Only focus positions 0 to 10 reach the overlay; the !! throws if the LiveData
                // emits null.
                if (it!! in 0..10) {
                    mPlayerUpperLayerFunction?.onFocusChange(it)
                }
            }
        }

        mFgViewModel.mZoomFocusState.observe(this) {
            RaltaraLogUtils.i(TAG, "ZoomFocusState :$it")
            mPlayerUpperLayerFunction?.setZoomFocusState(it!!)
            mMonitorLaunchConfig?.let { config ->
                val supportZoom = 1 == it
                MonitorSPUtils.instance.setIsSupportVirtualCamera(config.deviceId, supportZoom)
            }
        }

        mFgViewModel.mTopHintMsgState.observe(this){
            when(it){
                // Hint state 2 shows the 4G tip, 1 the VAS tip and 5 closes the hint; other values
                // change nothing.
                2 -> {
                    mViewBinding.topHintView.show4GTip()
                }
                1 -> {
                    mViewBinding.topHintView.showVasTip(false)
                }
                5 -> {
                    mViewBinding.topHintView.close()
                }
            }
        }

        // 密码错误对话框
        mFgViewModel.mShowPwdErrorDialogLd.observe(this){
            if(it) showPwdErrorDialog()
        }
        mFgViewModel.mShowUploadImageCloudDialogLd.observe(this){
            if(it) shouldCheckSetUpdateImageCloud()
        }
        mFgViewModel.mAppUpdateWithAppUpdateDialogLd.observe(this){
            if(it) appUpdateWithAppUpdateDialog()
        }
        mFgViewModel.mUpdatePwdLd.observe(this){
            if(it) updatePwd()
        }
        mFgViewModel.mStartMonitorLd.observe(this){
            RaltaraLogUtils.i(TAG, "start = ${it}, mPlayerFunction = $mPlayerFunction")
            // Playback starts only on true, and only after initPlayerFragment has set
            // mPlayerFunction.
            if(it) mPlayerFunction?.startPlay()
        }
        mFgViewModel.mShowVisitorDeletedDialogLd.observe(this){
            if(it) showVisitorDeletedDialog()
        }
        mFgViewModel.mDeleteDeviceLoadingDialogLd.observe(this){
            // true shows the 20-second delete loading dialog, and false dismisses it and cancels
            // its timeout.
            if(it) showDeleteDeviceLoadingDialogLd() else dismissDeleteDeviceLoadingDialogLd()
        }
        mFgViewModel.mShowDirectionControlViewLd.observe(this){
            // updateViewByOrientation also sets this visibility, so whichever runs last decides
            // it.
            mViewBinding.clDirection.visibility = if(it) View.VISIBLE else View.GONE
        }
    }
}
