/*
 * Plays recordings stored on one device and lets the user move through them with a time ruler, a
 * 90-day date strip, a calendar dialog and an event grid. initView builds the views, embeds the
 * player fragment and the ruler, and initData searches yesterday and today. Search results pick a
 * file, and startPlayback or playbackFile hands it to the player. Position updates move the ruler,
 * and the end-of-file status chains to the next file through mUiHandler. The shared state is
 * mCurrentLocalPlaybackFile, the timestamp offset between file times and ruler times, and the day
 * lists cached in mFgViewModel. Days with recordings are searched month by month through delayed
 * handler messages, then marked on the date strip and in the calendar.
 */
package com.landalia.compo_impl_monitor_playback.ui.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.EventGridItemDecoration
import com.landalia.alarm_adapter.GridEventAdapter
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.calendar_dialog.GwCalendarDialog
import com.landalia.compo_api_album.ImageSeeApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_impl_monitor_playback.databinding.FragmentLocalPlaybackBinding
import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile
import com.landalia.compo_impl_monitor_playback.mmkv.PlayBackSPUtils
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView
import com.landalia.compo_impl_monitor_playback.utils.VasGetInfoUtils
import com.landalia.compo_impl_monitor_playback.vm.APlaybackVm
import com.landalia.compo_impl_monitor_playback.vm.GLocalPlaybackVmImpl
import com.landalia.compo_impl_monitor_playback.vm.IPlaybackResultListener
import com.landalia.compo_impl_monitor_playback.vm.IRecordDateListener
import com.landalia.contact.Contact
import com.landalia.g_saas.kits.GGetSettingInfoKits
import com.landalia.image.scale_img.LocalRecUtils
import com.landalia.image.scale_img.entity.LocalRec
import com.landalia.image.screenshot.ScreenshotView
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IVideoRecordCallback
import com.landalia.impl_monitor.player.IVideoViewListener
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.impl_monitor.ui.fragment.IPlayerCallback
import com.landalia.impl_monitor.ui.fragment.IPlayerFunction
import com.landalia.impl_monitor.ui.fragment.PlayerFragment
import com.landalia.impl_monitor.ui.widget.ScreenShotDialog
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.monitor.monitor_time_view.MonitorTimeView
import com.landalia.p2p.utils.ThreadUtils
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.p2p.videoplayer.player.IPlaybackListener
import com.landalia.password_error_dialog.PasswordErrorDialog
import com.landalia.res_shared.R
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.landalia.widget_common.date_recycle.DateBean
import com.landalia.widget_common.date_recycle.DateScrollView
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.component_modules.api_plugin.IPluginApi
import command.DeviceCommandApi
import event.EventItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/***
 * 本地回看
 */
class LocalPlaybackFragment : ABaseMVVMDBFragment<FragmentLocalPlaybackBinding, APlaybackVm>(), WeakHandler.IHandler,
    View.OnClickListener, EventTypeView.EventTypeSelectedChangeListener,
    GwCalendarDialog.OnCalendarClickListener {

    private var onSwitchToCloudPlaybackCallback: IPlaybackCompoApi.OnSwitchToCloudPlaybackCallback? = null
    /**
     * dismissLoadingDialog acts only on this dialog, and dismissLoading acts only on
     * loadingDialog. The broadcast result branches close this one.
     */
    private var dialog: LoadingDialog? = null
    /**
     * Stays null until queryRecordType reads the device setting. While it is null, loadCloudEvent
     * asks the device first. A value of 1 clears the event list, and any other value loads events.
     */
    private var recordType: Int? = null
    private var mPlayerFunction: IPlayerFunction? = null
    /**
     * Set by the ruler's onTimeChanged as its seconds times 1000, so it still includes timestamp.
     * onResume and onHiddenChanged subtract timestamp and the file start to get the restart
     * offset.
     */
    private var mCurrentTime: Long = 0L
    /**
     * The file the player is on. Position updates, end-of-file chaining, seeks inside a file,
     * event clicks and resume all read it. Showing the no-video overlay clears it.
     */
    private var mCurrentLocalPlaybackFile: LocalPlaybackFile? = null
    private var mTimerRulerView: TimeRuleView? = null
    /**
     * Offset read once from GwTimeUtils.getTzSec(). Ruler times are file times plus this value,
     * and every path from the ruler back to file times subtracts it.
     */
    private val timestamp = GwTimeUtils.getTzSec()
    private var loadingDialog: LoadingDialog? = null
    /**
     * True from startRecord until stopRecord or a record error. The STOP and PAUSE statuses,
     * onPause and the record button read it to end a recording.
     */
    private var mIsRecording: Boolean = false
    /**
     * Changed only in onConfigurationChanged. It decides which function bar setFunctionVisible
     * shows, whether the controls auto-hide, and the recording indicator's margin.
     */
    private var mOrientation = Configuration.ORIENTATION_PORTRAIT
    private var layoutManager: GridLayoutManager? = null
    private var alarmAdapter: GridEventAdapter? = null
    /**
     * Carries the delayed messages that handleMsg serves: next file, hide controls, gesture guide
     * and record-day search. onDestroy removes all of them.
     */
    private val mUiHandler = WeakHandler(this)
    /**
     * Starts muted. mute() stores the inverse per device, and reaching PLAYING applies the stored
     * value again.
     */
    private var mIsMute = true
    private var mPanoramaTimeView: MonitorTimeView? = null
    private var mHasRegisteredReceiver = false
    /**
     * True while the last player status was STOP, and also before any status arrives. When it is
     * set, a search result starts a full source with startPlayback instead of switching the file
     * in place.
     */
    private var mIsMonitorFinish: Boolean = true
    private var mScreenShotView: ScreenshotView? = null
    private var mScreenShotDialog: ScreenShotDialog? = null
    private var mCalendarViewDialog: GwCalendarDialog? = null
    /**
     * Event type codes that are shown. Filled from the device's supported types in initView and
     * replaced by onSelectedItems. Both view model transforms read it.
     */
    private var allAlarmTypes = ArrayList<Int>()
    private var valueAnimator: ValueAnimator? = null
    /**
     * Set while translateYAnimator runs so that onScrolled does not start another animation. It is
     * cleared once both the animation and the list scroll are idle.
     */
    private var isScroll = false
    /**
     * Number of gesture guide ticks. The guide hides and is remembered once this reaches 3.
     */
    private var showGestureCount: Int = 0
    private var isClickToStartBtn = false
    private var contact: Contact? = null
    /**
     * Day times that have recordings, added up over every successful month search. It feeds the
     * calendar marks, the date strip flags and todayHaveRecord.
     */
    private var markRecordDays = ArrayList<Long>()
    /**
     * Count of successful month searches. Once it is above MAX_SEARCH_DAYS_COUNT, no earlier month
     * is scheduled.
     */
    private var searchDaysCount = 0

    /**
     * Bundle key shared by newInstance when writing and onParseParams when reading.
     */
    object Argument {
        const val DEVICE_ID: String = "deviceId"
    }

    private var deviceId: String? = null
    private var passwordErrorDialog: PasswordErrorDialog? = null

    /**
     * Registered on the application context in regFilter and unregistered in onDestroy. Each
     * branch handles one action. Replies are matched to this device through contact, so replies
     * for other devices are dropped.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.prinodex.RET_GET_DEVICE_INFO" -> {
                    val curVersion = intent.getStringExtra("cur_version")
                    val contactId = intent.getStringExtra("contactId")
                    RaltaraLogUtils.e(
                        TAG,
                        "BroadcastReceiver.onReceive(..): RET_GET_DEVICE_INFO, curVersion = $curVersion, contactId = $contactId"
                    )
                    val curContact = contact
                    // Drops the reply when contact has not been set by initView yet, or when the
                    // reply belongs to another device.
                    if (curContact == null || curContact.contactId != contactId) {
                        return
                    }

                    RaltaraLogUtils.d(
                        TAG, "成功获取到固件版本信息了：contactid = ${contactId}" + "\tcur_version = $curVersion"
                    )

                    VasGetInfoUtils.updateDeviceVersion(curContact, curVersion)
                    // Goes on to the purchase page only if a start-button press was waiting for
                    // this reply. The flag is cleared first, so a second reply does nothing.
                    if (isClickToStartBtn) {
                        isClickToStartBtn = false
                        toVasServiceBuyPage()
                    }
                }

                "g_platform_check_device_cloud" -> {
                    RaltaraLogUtils.e(TAG, "BroadcastReceiver.onReceive(..): G_CHECK_DEVICE_CLOUD")
                    if (contact != null) {
                        val contactId = contact!!.contactId
                        // Replaces contact with a fresh lookup by the same id, so later id checks
                        // and the purchase page use the refreshed entry.
                        contact = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.fListInstance.isContact(contactId)
                    }
                }

                "com.prinodex.ACK_RET_GET_DEVICE_INFO" -> {
                    val deviceId = intent.getStringExtra("deviceId")
                    val result = intent.getIntExtra("result", 0)
                    RaltaraLogUtils.e(
                        TAG,
                        "BroadcastReceiver.onReceive(..): ACK_RET_GET_DEVICE_INFO, deviceId = ${deviceId}, result = ${result}"
                    )
                    if (contact != null) {
                        // When contact is still null, replies for any device pass this check.
                        if (deviceId != contact!!.contactId) return
                    }
                    // Codes other than these four are ignored. 9998 shows a network error toast,
                    // and 9999 shows the password dialog. 9996 and 9995 each show a toast and then
                    // finish the activity.
                    when (result) {
                        9998 -> {
                            dismissLoadingDialog()
                            GwToast.showLong(R.string.net_error)
                        }

                        9999 -> {
                            dismissLoadingDialog()
                            // The password dialog is created once and reused. With no activity the
                            // branch returns without showing anything.
                            if (passwordErrorDialog == null) passwordErrorDialog = PasswordErrorDialog(activity ?: return)
                            passwordErrorDialog?.let {
                                if (!it.isShowing) it.show()
                            }
                        }

                        9996 -> {
                            dismissLoadingDialog()
                            GwToast.showLong(R.string.insufficient_permissions)
                            activity!!.finish()
                        }

                        9995 -> {
                            dismissLoadingDialog()
                            GwToast.showLong(R.string.device_offline)
                            activity!!.finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "LocalPlaybackFragment"
        /**
         * The device id travels in the arguments, so onParseParams restores it. The callback is
         * set directly on the new instance.
         */
        fun newInstance(
            deviceId: String, onSwitchToCloudPlaybackCallback: IPlaybackCompoApi.OnSwitchToCloudPlaybackCallback
        ): LocalPlaybackFragment = LocalPlaybackFragment().apply {
            setOnSwitchToCloudPlaybackCallback(onSwitchToCloudPlaybackCallback)
            val bundle = Bundle()
            bundle.putString(Argument.DEVICE_ID, deviceId)
            arguments = bundle
        }

        private const val HIDE_CONTROL_TIME: Long = 3000
        /**
         * Passed twice per month query in searchRecordDays, once for each of the two day-count
         * parameters.
         */
        private const val DAYS_OF_MONTH = 31
        private const val MSG_LOAD_RECORD_DAYS = 3
        private const val MESSAGE_HIDE_CONTROL = 1
        private const val PLAY_GESTURE_GUIDE = 19
        private const val DEFAULT_SWITCH_TIME: Int = 700 //手势引导库默认切换时间间隔
        private const val MSG_PLAY_NEXT_FILE = 2

        /**
         * 无sd卡
         */
        private const val BOTTOM_TIP_NO_SD_CARD = 0

        private const val WHAT_GET_VETSION_TIMEOUT = 20 * 1000
        /**
         * The counter is raised before this is checked. Counts 1 to 4 each schedule an earlier
         * month, and count 5 stops, so searches cover the starting month plus four earlier ones.
         */
        private const val MAX_SEARCH_DAYS_COUNT = 4

    }

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_monitor_playback.R.layout.fragment_local_playback
    }

    /**
     * The first search spans from the start of yesterday to the end of today, with playTime at the
     * start of today. isFirstLoad makes the result pick the last file and start the record-day
     * search.
     */
    override fun initData() {
        super.initData()
        playCurrentTimePlaybackFile(
            GwTimeUtils.getTodayStart(System.currentTimeMillis() - 86400000L),
            GwTimeUtils.getTodayEnd(System.currentTimeMillis()),
            GwTimeUtils.getTodayStart(System.currentTimeMillis()),
            true
        )
    }

    /**
     * Always supplies GLocalPlaybackVmImpl. searchRecordDays relies on this when it casts
     * mFgViewModel to call getHaveRecordDateList.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        DeviceUtils.isTDevice(deviceId)
        return GLocalPlaybackVmImpl::class.java as Class<T>
    }

    override fun initLiveData(viewModel: APlaybackVm, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Recording segments from the view model become the ruler's time parts. The ruler may not
        // exist yet, so the call is null-safe.
        mFgViewModel.mRulerLiveData.observe(this) {
            RaltaraLogUtils.i(TAG, "set timeRuler data")
            mTimerRulerView?.setTimePartList(it)
        }
        // Only status 2 is handled. It closes the loading dialog, shows the no-SD-card layout and
        // bottom tip, and hides the event type filter. The ruler listeners and event loading also
        // check this value.
        mFgViewModel.mSDCardStatus.observe(this) { it ->
            RaltaraLogUtils.i(TAG, "SDCardStatus :$it")
            when (it) {
                2 -> {
                    dismissLoading()
                    //无SD卡 进行提示
                    mViewBinding.layoutNoSdcard.root.visibility = View.VISIBLE
                    setBottomTipView(BOTTOM_TIP_NO_SD_CARD)
                    mViewBinding.evAlarmType.visibility = View.GONE
                }
            }
        }
        // Tells that alarm loading ended. The value picks which transform turns the loaded alarms
        // into grid items, filtered by the current allAlarmTypes.
        mFgViewModel.loadAlarmEndEvent.observe(this) {
            when (it) {
                /**
                 * 通过ja接口获取事件类型
                 */
                0 -> {
                    mFgViewModel.transformGEventToLocalEventEntity(allAlarmTypes)
                }

                /**
                 * 通过saas接口获取事件类型
                 */
                1 -> {
                    if (deviceId != null) {
                        mFgViewModel.transformSaasEventToLocalEventEntity(deviceId!!, allAlarmTypes)
                    }
                }

            }
        }
        // Final list for the event grid. Showing it replaces the bottom tip, even for an empty
        // list.
        mFgViewModel.localAlarmEntityEvent.observe(this) {
            RaltaraLogUtils.i(TAG, "localAlarmEntityEvent list size:" + it.size)
            mViewBinding.rvEvent.visibility = View.VISIBLE
            mViewBinding.slTip.visibility = View.GONE
            alarmAdapter?.updateData(it)
            val device = DeviceUtils.getDeviceById(deviceId)
            if (device != null) {
                // The filter row is visible only for a device with gSupportSaasCloud, addType 1
                // and no 4G support. Every other combination hides it. initView and portrait
                // rotation apply the same rule.
                mViewBinding.evAlarmType.visibility =
                    if (device.gSupportSaasCloud && device.addType == 1 && device.isSupport4G) View.GONE else if (device.gSupportSaasCloud && device.addType == 1 && !device.isSupport4G) View.VISIBLE else View.GONE
            }
            if (it.isNotEmpty()) {
                // Title rows take the whole three-column row, as decided by getEventSpanSize
                // through this lookup.
                layoutManager?.spanSizeLookup = EventSpanSizeLookup(this, it)
                mViewBinding.slTip.visibility = View.GONE
            }
        }
        mFgViewModel.mRulerEventLiveData.observe(this) {
            RaltaraLogUtils.i(TAG, "mRulerEventLiveData list size:" + it.size)
            // The ruler switches to SD event mode and takes alarm parts only for a list with
            // entries. An empty list leaves the previous parts in place.
            if (it.isNotEmpty()) {
                mTimerRulerView?.sdPlayBackEvent(true)
                mTimerRulerView?.setAlarmPartList(it)
            }
        }
    }

    /**
     * Span for one grid item in the three-column layout. Titles and an empty list take all 3
     * columns, and anything else takes 1. When the list is not empty, position must be a valid
     * index.
     */
    fun getEventSpanSize(eventEntitys: List<EventItem>, position: Int): Int {
        if (eventEntitys.isEmpty()) {
            return 3
        }
        if (eventEntitys[position] is EventTitle) {
            return 3
        }
        return 1
    }

    /**
     * One handler serves the portrait bar, the landscape bar and the right panel. The view id
     * selects the action.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            com.landalia.compo_impl_monitor_playback.R.id.iv_play -> {
                RaltaraLogUtils.i(
                    TAG, "iv_play clicked. playerStatus = ${mPlayerFunction?.getPlayer()?.getPlayerStatus()}"
                )
                // The play button pauses while playing and resumes only from PAUSE. In STOP or any
                // other status the click has no effect.
                if (true == mPlayerFunction?.isPlaying()) {
                    //播放中的情况下点击暂停按钮
                    pausePlayback()
                } else if (MonitorConstants.MonitorStatus.PAUSE == mPlayerFunction?.getPlayer()?.getPlayerStatus()) {
                    //暂停状态下点击继续按钮
                    resumePlayback()
                }
            }

            com.landalia.compo_impl_monitor_playback.R.id.iv_half_screen -> {
                RaltaraLogUtils.i(TAG, "iv_half_screen clicked.")
                // Only the rotation is requested here. The layout swap follows in
                // onConfigurationChanged once the new configuration arrives.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            com.landalia.compo_impl_monitor_playback.R.id.iv_exit_activity, com.landalia.compo_impl_monitor_playback.R.id.iv_portrait_screen -> {
                RaltaraLogUtils.i(TAG, "iv_exit_activity or iv_portrait_screen clicked.")
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            com.landalia.compo_impl_monitor_playback.R.id.iv_playback_fast -> {
                val playBackStatus: Int? = mPlayerFunction?.getPlayer()?.getPlaybackStatus()
                RaltaraLogUtils.i(
                    TAG, "iv_playback_fast clicked. playbackStatus = $playBackStatus"
                )
                // Playback status 1 is the fast state that showFastLayout displays. A click there
                // sends 0f to return to normal speed, and any other status sends 1f.
                if (playBackStatus == 1) {
                    //快放恢复原速
                    fastPlay(0f)
                } else {
                    //倍速播放
                    fastPlay(1f)
                }
            }

            com.landalia.compo_impl_monitor_playback.R.id.iv_playback_screenshot -> {
                RaltaraLogUtils.i(TAG, "iv_playback_screenshot clicked.")
                screenShot()
            }

            com.landalia.compo_impl_monitor_playback.R.id.iv_playback_mute -> {
                RaltaraLogUtils.i(TAG, "iv_playback_mute clicked.")
                mute(!mIsMute)
            }

            com.landalia.compo_impl_monitor_playback.R.id.iv_playback_record -> {
                RaltaraLogUtils.i(
                    TAG, "iv_playback_record clicked. playerStatus = ${mPlayerFunction?.getPlayer()?.getPlayerStatus()}, mIsRecording = $mIsRecording"
                )
                // Recording starts or stops only while the player is playing. Clicks at other
                // times are ignored.
                if (true == mPlayerFunction?.isPlaying()) {
                    if (mIsRecording) {
                        stopRecord()
                    } else {
                        startRecord()
                    }
                }
            }
        }
    }

    /**
     * Used when no file covers the chosen time. Pausing first stops the old file from playing
     * behind the overlay.
     */
    fun showNoVideoState() {
        pausePlayback()
        setNoVideoState(true)
    }

    /**
     * Does nothing unless playing, so repeated calls have no effect and the icon turns to the play
     * image only on a real pause.
     */
    private fun pausePlayback() {
        RaltaraLogUtils.i(
            TAG,
            "pausePlayback(), playerStatus = ${mPlayerFunction?.getPlayer()?.getPlayerStatus()}, playbackStatus = ${mPlayerFunction?.getPlayer()?.getPlaybackStatus()}"
        )
        if (true == mPlayerFunction?.isPlaying()) {
            mPlayerFunction?.getPlayer()?.pausePlay()
            mViewBinding.layoutPortraitFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_play)
            mViewBinding.layoutLandscapeFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_play)
        }
    }

    /**
     * Acts only on a real visibility change. Showing the overlay also clears
     * mCurrentLocalPlaybackFile, so the next scroll or event click looks the file up again, and
     * onResume has nothing to restart.
     */
    private fun setNoVideoState(isShow: Boolean) {
        RaltaraLogUtils.i(TAG, "setNoVideoState(isShow = $isShow)")
        val root = mViewBinding.layoutNoVideo.root
        if (isShow && root.visibility == View.GONE) {
            root.visibility = View.VISIBLE
            mCurrentLocalPlaybackFile = null
        } else if (!isShow && root.visibility == View.VISIBLE) {
            root.visibility = View.GONE
        }
    }

    /**
     * The flag and the recording indicator (state 2) are set before the device lookup and the
     * player call. The callback selects the record button once recording starts, and onRecordError
     * resets the flag and the indicator.
     */
    private fun startRecord() {
        RaltaraLogUtils.i(TAG, "startRecord()")
        mIsRecording = true
        showRecordingView(2)
        val device = DeviceUtils.getDeviceById(deviceId) ?: return
        mPlayerFunction?.getPlayer()?.startRecord(
            PlayerUtils.getVideoPath(device.contactId, device), object : IVideoRecordCallback {
                @SuppressLint("StringFormatInvalid")
                override fun onRecordError(errorCode: Int) {
                    RaltaraLogUtils.e(TAG, "startRecord.IVideoRecordCallback.onRecordError(errorCode = $errorCode)")
                    mIsRecording = false
                    hideRecordingView()
                    val appName: String = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.appName ?: ""
                    // The storage toast names the app taken from IPluginApi, or uses an empty name
                    // when that API is absent.
                    GwToast.showLong(resources.getString(R.string.authority_storage2, appName))
                }

                override fun onStartRecord() {
                    RaltaraLogUtils.i(TAG, "startRecord.IVideoRecordCallback.onStartRecord()")
                    mViewBinding.layoutRightFunction.ivPlaybackRecord.isSelected = true
                }

                override fun onStopRecord(code: Int, path: String) {
                    RaltaraLogUtils.i(TAG, "startRecord.IVideoRecordCallback.onStopRecord(code = $code, path = $path)")
                    // Copies the finished video to the gallery with type 1, while screenshots pass
                    // 0, then shows the saved path.
                    SaveImageUtils.saveImgToGallery(
                        path, 1, IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH
                    )
                    GwToast.showLong(
                        resources.getString(R.string.recoder_stop) + path
                    )
                }

                override fun onRecordTimeUpdate(videoTime: Long, audioTime: Long) {
                }

            })
    }

    /**
     * Sets the indicator state and places it 92 from the bottom, converted from dp in landscape
     * and used as it is in portrait. It then starts the indicator's animation.
     * onConfigurationChanged repeats the same margin rule while recording.
     */
    private fun showRecordingView(status: Int) {
        RaltaraLogUtils.i(TAG, "showRecordingView(status = $status)")
        mViewBinding.viewVideoStatus.state = status
        val params = mViewBinding.viewVideoStatus.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin =
            if (Configuration.ORIENTATION_PORTRAIT != mOrientation) DensityUtil.dip2px(
                AppEnv.APP, 92
            ) else 92
        mViewBinding.viewVideoStatus.layoutParams = params
        mViewBinding.viewVideoStatus.visibility = View.VISIBLE
        mViewBinding.viewVideoStatus.startLoading()
    }

    /**
     * The saved file is reported through onStopRecord of the callback given in startRecord. The
     * flag and the button are reset here without waiting for that callback.
     */
    private fun stopRecord() {
        RaltaraLogUtils.i(TAG, "stopRecord()")
        mPlayerFunction?.getPlayer()?.stopRecord()
        mIsRecording = false
        mViewBinding.layoutRightFunction.ivPlaybackRecord.isSelected = false
        hideRecordingView()
    }

    private fun hideRecordingView() {
        RaltaraLogUtils.i(TAG, "hideRecordingView()")
        mViewBinding.viewVideoStatus.visibility = View.GONE
    }

    /**
     * Unlike pausePlayback, this acts whatever the player status is, and it sets the pause image
     * on both bars.
     */
    private fun stopPlayback() {
        RaltaraLogUtils.i(TAG, "stopPlayback()")
        mPlayerFunction?.getPlayer()?.stopPlay()
        mViewBinding.layoutPortraitFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_pause)
        mViewBinding.layoutLandscapeFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_pause)
    }

    /**
     * Resumes only from PAUSE. From STOP the player needs a new source through startPlayback.
     */
    private fun resumePlayback() {
        RaltaraLogUtils.i(TAG, "resumePlayback(), playerStatus = ${mPlayerFunction?.getPlayer()?.getPlayerStatus()}, playbackStatus = ${mPlayerFunction?.getPlayer()?.getPlaybackStatus()}")
        if (MonitorConstants.MonitorStatus.PAUSE == mPlayerFunction?.getPlayer()?.getPlayerStatus()) {
            mPlayerFunction?.getPlayer()?.resumePlay()
            mViewBinding.layoutPortraitFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_pause)
            mViewBinding.layoutLandscapeFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_pause)
        }
    }

    /**
     * Runs only while playing and with a device id. On success the image is copied to the gallery
     * with type 0 and the floating preview opens. Errors are only logged.
     */
    private fun screenShot() {
        RaltaraLogUtils.i(TAG, "screenShot(), playerStatus = ${mPlayerFunction?.getPlayer()?.getPlayerStatus()}")
        if (true == mPlayerFunction?.isPlaying()) {
            deviceId?.let { id ->
                val path = PlayerUtils.getScreenShotPath(id)
                RaltaraLogUtils.i(TAG, "screenShot path:$path")
                mPlayerFunction?.getPlayer()?.screenShot(path, object : IResultCallback {
                    override fun onSuccess(code: Int, msg: String) {
                        RaltaraLogUtils.i(TAG, "screenShot onSuccess")
                        GwToast.showShort(
                            resources.getString(R.string.capture_success) + IScreenshotApi.SCREENSHOT_PATH
                        )
                        SaveImageUtils.saveImgToGallery(
                            path, 0, IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH
                        )
                        showScreenShot(path)
                    }


                    override fun onError(errorCode: Int, errorMsg: String) {
                        RaltaraLogUtils.e(TAG, "screenShot onError errorCode:$errorCode errorMsg:$errorMsg")
                    }

                })
            }
        }
    }

    /**
     * Updates both bars' icons and the player, then stores !mIsMute, so the stored value is true
     * when sound is on.
     */
    private fun mute(isMute: Boolean) {
        RaltaraLogUtils.i(TAG, "mute(isMute = $isMute)")
        mIsMute = isMute
        if (mIsMute) {
            mViewBinding.layoutLandscapeFunctionBar.ivPlaybackMute.setImageResource(R.drawable.selector_playback_voice_mute)
            mViewBinding.layoutPortraitFunctionBar.ivPlaybackMute.setImageResource(R.drawable.selector_playback_voice_mute)
            mPlayerFunction?.getPlayer()?.setMute(true)
        } else {
            mViewBinding.layoutLandscapeFunctionBar.ivPlaybackMute.setImageResource(R.drawable.selector_playback_voice_open)
            mViewBinding.layoutPortraitFunctionBar.ivPlaybackMute.setImageResource(R.drawable.selector_playback_voice_open)
            mPlayerFunction?.getPlayer()?.setMute(false)
        }
        deviceId?.let {
            PlayBackSPUtils.getInstance().setPlayBackVoiceState(it, !mIsMute)
        }
    }

    /**
     * Runs only while playing. The player receives the position kept by onPositionUpdate, which
     * playbackFile resets, so the speed change continues from the current point. Both results are
     * ignored.
     */
    private fun fastPlay(speed: Float) {
        RaltaraLogUtils.i(
            TAG,
            "fastPlay(speed = $speed), isPlaying = ${mPlayerFunction?.isPlaying()}, playbackStatus = ${mPlayerFunction?.getPlayer()?.getPlaybackStatus()}"
        )
        if (true == mPlayerFunction?.isPlaying()) {
            mPlayerFunction?.getPlayer()?.setPlaybackSpeed(
                speed,
                mFgViewModel.gPlayPositionInCurrentFile,
                object : IResultCallback {
                    override fun onSuccess(code: Int, msg: String) {
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                    }
                }
            )
        }
    }

    /**
     * Plays the shutter sound and opens the snapshot window. Tapping the window opens the image
     * viewer with the contact id and the image path.
     */
    private fun showScreenShot(path: String) {
        RaltaraLogUtils.i(TAG, "showScreenShot(path = $path)")
        ScreenshotShutSoundUtils.getInstance().start(AppEnv.APP)
        GwToast.showShort(R.string.capture_success)
        val fragment = this
        activity?.let { activity ->
            GwSnapRecordWindow.showWindow(
                activity, activity, 1, false
            ) {
                GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)?.startImageSeeActivity(fragment.contact?.contactId, path, false)
            }
        }
    }

    private fun showScreenShotDialog(path: String) {
        RaltaraLogUtils.i(TAG, "showScreenShotDialog(path = $path)")
        val file = File(path)
        if (file.exists()) {
            val info = LocalRecUtils.getInfo(file, LocalRec.Type.TypeImage)
            mScreenShotDialog = ScreenShotDialog(context, info, IScreenshotApi.SCREENSHOT_PATH)
            mScreenShotDialog?.showDialog()
        }
    }

    /**
     * Gets the player fragment from IMonitorCompoApi in mode 2 and keeps it as mPlayerFunction.
     * Playback events move the ruler and chain files, player status enables the controls, and
     * single taps toggle them. Without a device id or a fragment, nothing is set up.
     */
    private fun initPlayerFragment() {
        deviceId?.let {
            var mPlayerFragment = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.getPlayerFragment(it, 2) as PlayerFragment?
            if (mPlayerFragment != null) {
                mPlayerFunction = mPlayerFragment

                mPlayerFragment?.setPlaybackListener(object : IPlaybackListener {
                    override fun onStatusChange(status: Int) {
                        RaltaraLogUtils.i(TAG, "IPlaybackListener.onStatusChange(status = $status)")
                        // Status 0 hides the fast-play overlay, 1 shows it, and 2 means the
                        // current file reached its end.
                        when (status) {
                            0 -> {
                                dismissFastLayout()
                            }

                            1 -> {
                                showFastLayout()
                            }

                            2 -> {
                                // The end of a file is ignored when no file is current.
                                val fileEndTime: Long = mCurrentLocalPlaybackFile?.endTime ?: return
                                dismissFastLayout()
                                // Ruler time minus timestamp gives the played point as a file
                                // time. Without a ruler the end time is used, and that counts as
                                // finished.
                                val currentTime: Long = mTimerRulerView?.currentMillisTime?.minus(timestamp) ?: fileEndTime
                                val difTime: Long = fileEndTime - currentTime
                                RaltaraLogUtils.i(TAG, "IPlaybackListener.onStatusChange(status = $status), fileEndTime = $fileEndTime, currentTime = $currentTime, difTime = $difTime")
                                // Example: end 60,000 and current 59,500 give difTime 500, so the
                                // next file plays now. A current value of 55,000 gives 5,000, so
                                // the next file is queued 5,000 ms later.
                                if ((difTime <= 1000 && fileEndTime > currentTime) || currentTime >= fileEndTime) {
                                    //当前播放时间和文件的结束时间 相差1000毫秒以内 或者当前播放时间超过了文件结束时间 就认为是正常播放完了 直接播放下一个文件
                                    playNextFile()
                                } else {
                                    // Removing the queued message first keeps at most one pending
                                    // next-file request.
                                    mUiHandler.removeMessages(MSG_PLAY_NEXT_FILE)
                                    //当前播放时间和文件结束时间 相差超过1000毫秒 则取出差值后发消息 播放下一个文件
                                    mUiHandler.sendEmptyMessageDelayed(MSG_PLAY_NEXT_FILE, difTime)
                                }
                            }
                        }
                    }

                    // position counts seconds into the current file. Updates before any file is
                    // current are dropped.
                    override fun onPositionUpdate(position: Int, maxTime: Int) {
                        var playbackStatus: Int? = mPlayerFunction?.getPlayer()?.getPlaybackStatus()
                        if (mCurrentLocalPlaybackFile == null) {
                            RaltaraLogUtils.e(TAG, "IPlaybackListener.onPositionUpdate, mCurrentPlaybackFile == null")
                            return
                        }
                        mFgViewModel.gPlayPositionInCurrentFile = position.toLong()
                        // Example: startTime 1,000,000 and position 5 give 1,005,000 plus
                        // timestamp on the ruler.
                        val currentTime = (mCurrentLocalPlaybackFile?.startTime ?: 0L) + position.toLong() * 1000L + timestamp
                        mTimerRulerView?.setCurrentMillisTime(currentTime)
                        // In the fast state, the overlay also shows the time with the offset
                        // removed.
                        if (TextUtils.equals("1", playbackStatus.toString())) {
                            mViewBinding.playBackFastLayout.setFastTime(GwTimeUtils.getTime(currentTime - timestamp))
                        }
                        if (DeviceUtils.isPanoramaDevice(deviceId)) {
                            // The panorama watermark receives the ruler time multiplied by 1000.
                            mPanoramaTimeView?.setTime(currentTime * 1000)
                        }
                    }
                })
                mPlayerFragment?.setPlayerCallback(object : IPlayerCallback {
                    override fun onPlayerStatusChange(status: MonitorConstants.MonitorStatus) {
                        RaltaraLogUtils.i(TAG, "onPlayerStatusChange status:$status")
                        // Any status other than STOP clears the flag, and STOP also hides the fast
                        // overlay.
                        mIsMonitorFinish = MonitorConstants.MonitorStatus.STOP == status
                        if (mIsMonitorFinish) {
                            dismissFastLayout()
                        }
                        when (status) {
                            MonitorConstants.MonitorStatus.PLAYING -> {
                                // Entering PLAYING applies the stored voice state and enables
                                // every control, including both play buttons that initView
                                // disabled.
                                deviceId?.let {
                                    mute(!PlayBackSPUtils.getInstance().getPlayBackVoiceState(it))
                                }
                                setFunctionViewEnable(enable = true)
                                mViewBinding.layoutLandscapeFunctionBar.ivPlay.isEnabled = true
                                mViewBinding.layoutPortraitFunctionBar.ivPlay.isEnabled = true
                                mViewBinding.layoutPortraitFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_pause)
                                mViewBinding.layoutLandscapeFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_pause)
                            }

                            // A stop or a pause ends an active recording before the controls are
                            // disabled.
                            MonitorConstants.MonitorStatus.STOP, MonitorConstants.MonitorStatus.PAUSE -> {
                                if (mIsRecording) {
                                    stopRecord()
                                }
                                setFunctionViewEnable(enable = false)
                            }

                            else -> {

                            }
                        }
                    }

                    override fun onVideoPTSChange(videoPTS: Long) {

                    }
                })
                mPlayerFragment?.setVideoViewClickListener(object : IVideoViewListener {
                    override fun onFling(direction: Int) {

                    }

                    override fun onSingleClick(event: MotionEvent?) {
                        // Toggles the controls, using the right panel's visibility as the current
                        // state.
                        setFunctionVisible(visible = !(mViewBinding.layoutRightFunction.root.visibility == View.VISIBLE))
                    }

                    override fun onSingleMoveClick(event: MotionEvent, upEvent: MotionEvent) {

                    }

                    override fun onDoubleClick(event: MotionEvent?) {

                    }
                })
                // Added as a child fragment into fl_player_container, so it follows this
                // fragment's lifecycle.
                childFragmentManager.beginTransaction().add(com.landalia.compo_impl_monitor_playback.R.id.fl_player_container, mPlayerFragment).commit()
            }
        }

    }

    private fun showFastLayout() {
        RaltaraLogUtils.i(TAG, "showFastLayout()")
        mViewBinding.playBackFastLayout.visibility = View.VISIBLE
    }

    private fun dismissFastLayout() {
        RaltaraLogUtils.i(TAG, "dismissFastLayout()")
        mViewBinding.playBackFastLayout.visibility = View.GONE
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Finishes the activity when the device id resolves to no device. In that case none of the
        // views below are set up.
        val device = DeviceUtils.getDeviceById(deviceId) ?: run {
            RaltaraLogUtils.e(TAG, "device is null")
            activity?.finish()
            return
        }
        // The device object also serves as contact for broadcast checks, gesture guide keys and
        // the image viewer.
        contact = device

        mViewBinding.setView(this)

        var playerLayoutParams = mViewBinding.flPlayerContainer.layoutParams
        //播放器区域
        if (DeviceUtils.isPanoramaDevice(deviceId)) {
            //全景 正方形
            playerLayoutParams.height = DensityUtil.getScreenWidth(context)
            //水印
            mPanoramaTimeView = MonitorTimeView(context)
            mViewBinding.rlScreenShot.addView(mPanoramaTimeView)
        } else {
            // Height is 9/16 of the width with integer division. A width of 1080 gives 1080 / 16 =
            // 67, and 67 * 9 = 603.
            playerLayoutParams.height = DensityUtil.getScreenWidth(context) / 16 * 9
        }
        mViewBinding.flPlayerContainer.layoutParams = playerLayoutParams

        val layoutParams1 = mViewBinding.clTimeScroll.layoutParams
        layoutParams1 as ConstraintLayout.LayoutParams
        // Places the time strip below the player area. translateYAnimator later moves this same
        // margin.
        layoutParams1.topMargin = getTopMarginWithDevice()
        mViewBinding.clTimeScroll.layoutParams = layoutParams1

        // Controls stay disabled until PLAYING. Both play buttons are disabled separately because
        // setFunctionViewEnable does not touch them.
        setFunctionViewEnable(enable = false)
        mViewBinding.layoutLandscapeFunctionBar.ivPlay.isEnabled = false
        mViewBinding.layoutPortraitFunctionBar.ivPlay.isEnabled = false
        setFunctionVisible(visible = true)
        checkGestureGuide()
        regFilter()
        initListener()
        initPlayerFragment()
        initRuler()

        initCalender()
        initEventRv()
        initDateRv()
        mViewBinding.evAlarmType.visibility =
            if (device.gSupportSaasCloud && device.addType == 1 && device.isSupport4G) View.GONE else if (device.gSupportSaasCloud && device.addType == 1 && !device.isSupport4G) View.VISIBLE else View.GONE
        val deviceList = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)

        val contactId: String = device.contactId
        val data = deviceList?.getDevSupportEventType(contactId) ?: HashMap()
        // Every type the device supports starts out selected in allAlarmTypes. With no device list
        // API the map is empty.
        allAlarmTypes.addAll(data.keys)
        mViewBinding.evAlarmType.setEventTypes(contactId, data)
    }

    /**
     * 获取播放条设备名称离屏幕顶部距离
     */
    private fun getTopMarginWithDevice(): Int {
        // Follows the player height: the full width for panorama, otherwise width * 9 / 16, so
        // 1080 gives 607. translateYAnimator moves between this value and 30 dp.
        return if (DeviceUtils.isPanoramaDevice(deviceId)) {
            //全景 正方形
            DensityUtil.getScreenWidth2(AppEnv.APP)
        } else {
            //竖屏进度条的
            DensityUtil.getScreenWidth2(AppEnv.APP) * 9 / 16
        }
    }


    private fun initCalender() {
        // Built only once. Time selection is off and today is preselected. Confirm and cancel come
        // back to this fragment as the listener.
        if (mCalendarViewDialog == null) {
            mCalendarViewDialog =
                GwCalendarDialog.Builder(
                    requireActivity()
                ).closeRes(R.drawable.icon_common_cancel_black).confirmRes(R.drawable.icon_common_confirm_black).gravity(Gravity.BOTTOM).needSelectTime(false).build()
            mCalendarViewDialog?.setAnimation(R.style.dialog_up_down)
            mCalendarViewDialog?.setSelectDay(System.currentTimeMillis())
            mCalendarViewDialog?.setSelectTime("00:00")
            mCalendarViewDialog?.onCalendarClickListener = this
        }
    }

    private fun initDateRv() {
        // The strip is 6/7 of the screen width and shows 90 days ending today. The label starts on
        // today's day of the month.
        mViewBinding.tvFilterDate.text = GwTimeUtils.dateFormatTime(System.currentTimeMillis(), "dd")
        val layoutParams = mViewBinding.dateRv.layoutParams

        layoutParams.width = DensityUtil.getScreenWidth(activity) / 7 * 6
        mViewBinding.dateRv.layoutParams = layoutParams

        DensityUtil.getScreenWidth(activity)

        // Start of the strip, 89 days before now. Item i is now minus (89 - i) days, so item 89 is
        // today and starts selected.
        val TIME_DATE =
            System.currentTimeMillis() - 86400000L * 89
        val dateList: MutableList<DateBean> = java.util.ArrayList()
        for (i in 0..89) {
            val date = DateBean()
            if (i == 89) {
                date.select = true
            } else {
                date.select = false
            }
            date.isToday = false
            val time = TIME_DATE + i * 86400000L
            date.date = GwTimeUtils.dateFormatTime(time, "MM/dd")
            date.selectRes = com.landalia.widget_common.R.drawable.shape_select_date
            // time holds the start of the day. searchRecordDays later sets signHaveData by
            // matching it against markRecordDays.
            date.time = GwTimeUtils.getTodayStart(time)

            date.week = mFgViewModel.getWeek(date.time)
            date.weekNormalColor = resources.getColor(R.color.black_40)
            date.dateNormalColor = resources.getColor(R.color.black_90)
            date.weekSelectColor = resources.getColor(R.color.color_2976FF)
            date.dateSelectColor = resources.getColor(R.color.white_100)
            dateList.add(date)
        }
        mViewBinding.dateRv.setNewData(dateList)
        mViewBinding.dateRv.setOnDateSelectListener(object : DateScrollView.OnDateSelectListener {
            override fun onDateSelect(date: DateBean?) {
                if (date == null) {
                    return
                }
                // Events are cleared on every pick. The day then plays if it is flagged with
                // recordings, or shows no video at its start. Label and selection are updated in
                // both cases.
                mFgViewModel.clearEventEntity()
                alarmAdapter?.updateData(emptyList())
                RaltaraLogUtils.i(TAG, "dateRv.OnDateSelectListener -> DateBean = ${date?.toString() ?: "is null"}")
                if (date.signHaveData) {
                    // Events load here only when the day's record list is already cached.
                    // Otherwise the search's success path loads them.
                    if (mFgViewModel.isLoadRecord(GwTimeUtils.getTodayStart(date.time))) {
                        loadCloudEvent(GwTimeUtils.getTodayStart(date.time), GwTimeUtils.getTodayEnd(date.time))
                    }
                    playCurrentTimePlaybackFile(GwTimeUtils.getTodayStart(date.time), GwTimeUtils.getTodayEnd(date.time), GwTimeUtils.getTodayStart(date.time), false)
                } else {
                    pausePlayback()
                    setNoVideoState(true)
                    mTimerRulerView?.setCurrentMillisTime(GwTimeUtils.getTodayStart(date.time) + timestamp)
                    mViewBinding.rvEvent.visibility = View.GONE
                    // When the status is 2, the no-SD-card tip replaces the hidden event grid.
                    if (2 == mFgViewModel.mSDCardStatus.value) {
                        setBottomTipView(BOTTOM_TIP_NO_SD_CARD)
                    }
                }
                mViewBinding.tvFilterDate.text = GwTimeUtils.dateFormatTime(GwTimeUtils.getTodayStart(date.time), "dd")
                mViewBinding.dateRv.setSelectDay(GwTimeUtils.getTodayStart(date.time))
            }

            override fun onFirstVisibleItem(date: DateBean?) {

            }
        })
    }

    /**
     * 日历弹框确认按钮
     */
    override fun onConfirm(selectTime: Long) {
        dismissCalendarDialog()

        // Whether the day has recordings comes from markRecordDays, so days in months not yet
        // searched count as empty.
        val tmpCalendar = Calendar.getInstance()
        tmpCalendar.timeInMillis = selectTime
        onDaySelected(tmpCalendar, todayHaveRecord(selectTime))
    }


    override fun onCancel() {
        dismissCalendarDialog()
    }

    override fun onMonthChange(monthStartTime: Long) {
    }

    override fun onSelectTime() {

    }

    private fun dismissCalendarDialog() {
        mCalendarViewDialog?.dismiss()
    }

    /**
     * 日期选中
     */
    private fun onDaySelected(calendar: Calendar, markDay: Boolean) {
        // Pauses and moves the ruler to the day's start, clears the events, then plays the day or
        // shows no video, just as a date strip pick does. It ends by syncing the strip and the
        // label.
        RaltaraLogUtils.i(TAG, "onDaySelected(daySelectedCalendar = $calendar, markDay = $markDay)")
        pausePlayback()
        mTimerRulerView?.setCurrentMillisTime(GwTimeUtils.getTodayStart(calendar.getTimeInMillis()) + timestamp)
        mFgViewModel.clearEventEntity()
        alarmAdapter?.updateData(emptyList())
        if (markDay) {
            //当天有录像
            if (mFgViewModel.isLoadRecord(GwTimeUtils.getTodayStart(calendar.timeInMillis))) {
                loadCloudEvent(GwTimeUtils.getTodayStart(calendar.timeInMillis), GwTimeUtils.getTodayEnd(calendar.timeInMillis))
            }
            playCurrentTimePlaybackFile(GwTimeUtils.getTodayStart(calendar.timeInMillis), GwTimeUtils.getTodayEnd(calendar.timeInMillis), GwTimeUtils.getTodayStart(calendar.timeInMillis), false)
        } else {
            //当前没有录像 提示
            setNoVideoState(true)
            GwTimeUtils.getTodayStart(System.currentTimeMillis())
            GwTimeUtils.getTodayStart(calendar.timeInMillis)
            if (2 == mFgViewModel.mSDCardStatus.value) {
                setBottomTipView(BOTTOM_TIP_NO_SD_CARD)
            }
        }
        mViewBinding.tvFilterDate.text = GwTimeUtils.dateFormatTime(GwTimeUtils.getTodayStart(calendar.getTimeInMillis()), "dd")
        mViewBinding.dateRv.setSelectDay(GwTimeUtils.getTodayStart(calendar.getTimeInMillis()))
    }

    private fun updateDayLayoutSelected(daySelectedCalendar: Calendar) {
        val currentDay = (88 - (System.currentTimeMillis() - daySelectedCalendar.timeInMillis) / 86400000L).toInt()
        RaltaraLogUtils.i(TAG, "updateDayLayoutSelected(daySelectedCalendar = $daySelectedCalendar), currentDay = $currentDay")
    }

    fun showCalenderDialog(view: View) {
        RaltaraLogUtils.i(TAG, "showCalenderDialog(view = $view)")
        // Presets the dialog to the ruler's day and HH:mm with the offset removed. Without a ruler
        // both use 0.
        mCalendarViewDialog?.setSelectDay(mTimerRulerView?.currentMillisTime?.minus(timestamp) ?: 0L)
        mCalendarViewDialog?.setSelectTime(GwTimeUtils.dateFormatTime(mTimerRulerView?.currentMillisTime?.minus(timestamp) ?: 0L, "HH:mm"))
        mCalendarViewDialog?.show()
    }

    /**
     * 开始播放文件
     */
    private fun startPlayback(localPlaybackFile: LocalPlaybackFile, pos: Long = 0) {
        // pos counts seconds into the file. The source holds the device id, a numeric password (0
        // when empty), the file name, the start position and the LAN IP. Nothing happens for an
        // unknown device.
        RaltaraLogUtils.i(TAG, "startPlayback playbackFile:$localPlaybackFile, pos:$pos")
        var position: Long = pos
        DeviceUtils.getDeviceById(deviceId)?.let { device ->
            val mDataResource = MonitorDataResource()
            mDataResource.deviceId = device.contactId
            mDataResource.password = if (device.password.isEmpty()) 0 else strToInt(device.password)
            mDataResource.playbackFileName = localPlaybackFile.fileName
            // Example: a file from 0 to 60,000 ms with pos 70 gives 70,000 > 60,000, so playback
            // starts at 0.
            if (position * 1000 > localPlaybackFile.endTime - localPlaybackFile.startTime) {
                RaltaraLogUtils.i(TAG, "startPlayback invalid startPosition:$position, reset startPosition to default value")
                position = 0
            }
            mDataResource.playbackPos = position
            mDataResource.devLocalNetIp = device.deviceIp
            mPlayerFunction?.setDataResource(mDataResource)
            mPlayerFunction?.startPlay()
        }
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        // Without arguments deviceId stays null. A missing key gives an empty string.
        deviceId = arguments?.getString(Argument.DEVICE_ID, "")
    }


    /**
     * 初始化 ruler
     */
    private fun initRuler() {
        // Creates the ruler at scale level 3, shows all alarms and places it in the portrait
        // container. Its listener turns drags and releases into pauses, seeks, file switches or
        // day searches.
        mTimerRulerView = TimeRuleView(context)
        // Set when onTimeChanged crosses into another day, so the following onScrollFinished also
        // loads that day's events.
        var judgeToLoadEvent = false
        mTimerRulerView!!.setScaleLevel(3)
        mTimerRulerView!!.setIsSDCardTime(true)

        //显示全部报警
        mTimerRulerView!!.showAllAlarm()

        addPortraitRuler()
        mTimerRulerView!!.setOnTimeChangedListener(object : TimeRuleView.OnTimeChangedListener {
            override fun onTimeChanged(currentTime: Int, dayOffset: Int) {
                // The ruler reports seconds. Multiplying by 1000 gives milliseconds that still
                // include timestamp.
                mCurrentTime = currentTime * 1000L
                val rel = mCurrentTime - timestamp
                // Compares calendar days, not times, so scrolling within the selected day leaves
                // the date strip alone.
                if (GwTimeUtils.dateFormatTime(rel, "yyyy-MM-dd") != GwTimeUtils.dateFormatTime(mViewBinding.dateRv.selectDate?.time ?: 0L, "yyyy-MM-dd")) {
                    judgeToLoadEvent = true
                    mViewBinding.dateRv.setSelectDay(rel)
                } else {
                    judgeToLoadEvent = false
                }

            }

            /**
             * 滑动回放时间
             */
            override fun onMoving(currentTime: Int, isLeft: Boolean) {
                if (2 == mFgViewModel.mSDCardStatus.value) {
                    return
                }
                // While dragging, fast play is dropped, the time is shown with an arrow for the
                // direction, and playback pauses until release.
                if (1 == mPlayerFunction?.getPlayer()?.getPlaybackStatus()) {
                    fastPlay(0f)
                }

                mViewBinding.tvCurtime.setShowArrow(true)
                mViewBinding.tvCurtime.setCurText(isLeft, GwTimeUtils.getTime(currentTime * 1000L - timestamp))
                if (true == mPlayerFunction?.isPlaying()) {
                    pausePlayback()
                }

            }

            override fun onSelectTime(startTime: Long, endTime: Long) {
                RaltaraLogUtils.i(TAG, "TimeRuleView.OnTimeChangedListener.onSelectTime(startTime = $startTime, endTime = $endTime)")
                mViewBinding.tvCurtime.setShowArrow(false)
                val listener = this
                with(ThreadUtils) {
                    listener.runOnMainThread {
                        mViewBinding.tvCurtime.setCurText(false, "${GwTimeUtils.getTime(startTime)} - ${GwTimeUtils.getTime(endTime)}")
                    }
                }

            }

            // On release, -1 means no video. A day that is already cached seeks inside the current
            // file or switches to the file that covers the time, and any other day is searched.
            // With status 2 the release is ignored.
            override fun onScrollFinished(currentTime: Int, videoType: Int, hasMoveRight: Boolean) {
                val relTime = currentTime * 1000L - timestamp
                RaltaraLogUtils.i(TAG, "TimeRuleView.OnTimeChangedListener.onScrollFinished(currentTime = $currentTime, videoType = $videoType, hasMoveRight = $hasMoveRight), relTime = $relTime, relTime = ${GwTimeUtils.getDateTime(relTime)}")
                if (2 == mFgViewModel.mSDCardStatus.value) {
                    return
                }
                // Moves the time strip back to its lower position before acting.
                translateYAnimator(false)
                if (currentTime == -1) {
                    pausePlayback()
                    setNoVideoState(true)
                    return
                }
                //currentTime单位为秒
                if (mFgViewModel.isLoadRecord(relTime)) {
                    mCurrentLocalPlaybackFile?.let { file ->
                        RaltaraLogUtils.i(TAG, "mCurrentPlaybackFile = ${mCurrentLocalPlaybackFile?.toString()}")
                        //当前播放的文件依然可播放
                        val startTime = file.startTime
                        val endTime = file.endTime
                        // The time lies inside the current file, so only a seek is needed, with
                        // the loading state shown.
                        if (relTime in startTime..endTime) {
                            setNoVideoState(false)
                            mPlayerFunction?.setMonitorStatusViewStatus(MonitorConstants.MonitorStatus.LOADING, 0, "")
                            mPlayerFunction?.getPlayer()?.seek(relTime, file.startTime, file.endTime)
                        } else {
                            if (judgeToLoadEvent) {
                                RaltaraLogUtils.i(TAG, "loadCloudEvent, relTime = $relTime")
                                loadCloudEvent(GwTimeUtils.getTodayStart(relTime), GwTimeUtils.getTodayEnd(relTime))
                                judgeToLoadEvent = false
                            }
                            // Another file covers the time and is played from relTime. When no
                            // file covers it, the no-video state is shown.
                            mFgViewModel.getCurrentTimePlaybackFile(relTime)?.let {
                                RaltaraLogUtils.i(TAG, "getCurrentTimePlaybackFile (file = $it)")
                                setNoVideoState(false)
                                playbackFile(it, relTime)
                            } ?: let {
                                RaltaraLogUtils.i(TAG, "getCurrentTimePlaybackFile (file = null)")
                                showNoVideoState()
                            }
                        }
                    } ?: let {
                        // Same lookup as above, for when no file is current.
                        if (judgeToLoadEvent) {
                            RaltaraLogUtils.i(TAG, "loadCloudEvent, relTime = $relTime")
                            loadCloudEvent(GwTimeUtils.getTodayStart(relTime), GwTimeUtils.getTodayEnd(relTime))
                            judgeToLoadEvent = false
                        }
                        mFgViewModel.getCurrentTimePlaybackFile(relTime)?.let {
                            RaltaraLogUtils.i(TAG, "getCurrentTimePlaybackFile (file = $it)")
                            setNoVideoState(false)
                            playbackFile(it, relTime)
                        } ?: let {
                            RaltaraLogUtils.i(TAG, "getCurrentTimePlaybackFile (file = null)")
                            showNoVideoState()
                        }
                    }

                } else {
                    // The day has not been searched yet, so playback pauses and the search starts.
                    // The ruler first jumps to the day's start.
                    pausePlayback()
                    playCurrentTimePlaybackFile(GwTimeUtils.getTodayStart(relTime), GwTimeUtils.getTodayEnd(relTime), relTime, false)
                }
            }

            override fun onScrollCancel() {

            }

            override fun onSelectMax() {

            }

            override fun onScrollStart() {
            }
        });
    }

    /**
     * 初始化竖屏的 ruler数据
     */
    private fun addPortraitRuler() {
        RaltaraLogUtils.i(TAG, "addPortraitRuler()")
        // The ruler is moved between containers rather than recreated, so it leaves its old parent
        // first. Adding a view that still has a parent throws.
        val ruler = mTimerRulerView ?: return
        (ruler.parent as? ViewGroup)?.removeView(ruler)
        mViewBinding.flLandscapeTimeRulerContainer.visibility = View.GONE
        mViewBinding.flPorTimeRulerContainer.visibility = View.VISIBLE
        mViewBinding.flPorTimeRulerContainer.addView(ruler)
        val params = ruler.layoutParams
        params.height = resources.getDimensionPixelSize(R.dimen.playback_ruler_height)
        ruler.layoutParams = params
    }

    /**
     * 初始化横屏的 ruler数据
     */
    private fun addLandscapeRuler() {
        RaltaraLogUtils.i(TAG, "addLandscapeRuler()")
        // Mirror of addPortraitRuler for the landscape container. Both containers swap visibility
        // so only one shows the ruler.
        mTimerRulerView?.let { ruler ->
            (ruler.parent as? ViewGroup)?.removeView(ruler)
            mViewBinding.flPorTimeRulerContainer.visibility = View.GONE
            mViewBinding.flLandscapeTimeRulerContainer.visibility = View.VISIBLE
            mViewBinding.flLandscapeTimeRulerContainer.addView(ruler)
            val params = ruler.layoutParams
            params.height = resources.getDimensionPixelSize(R.dimen.playback_ruler_height)
            ruler.layoutParams = params
        }
    }

    /**
     * 获取事件数据
     */
    private fun loadCloudEvent(startTime: Long, endTime: Long) {
        // With recordType unknown, queryRecordType fetches it and calls back here. Type 1 shows an
        // empty event grid. Other types load events unless the SD status is 2.
        recordType?.let {
            if (1 == it) {
                RaltaraLogUtils.e(TAG, "alarmRecord do nothing")
                mViewBinding.rvEvent.visibility = View.VISIBLE
                mViewBinding.slTip.visibility = View.GONE
                alarmAdapter?.updateData(emptyList())
            } else {
                deviceId?.let { id ->
                    if (2 != mFgViewModel.mSDCardStatus.value) {
                        mFgViewModel.loadEvent(id, startTime, endTime, false, true)
                    }
                }
            }
        } ?: queryRecordType(startTime, endTime)
    }

    private fun dismissLoading() {
        // Also cancels the timeout set in showLoadingDialog.
        loadingDialog?.cancelTimeout()
        loadingDialog?.dismiss()
    }

    private fun dismissLoadingDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    private fun showLoadingDialog() {
        // Reuses one dialog, which closes itself after 30,000 ms if no result arrives.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        loadingDialog?.visibleLoadTxt(false)
        loadingDialog?.showWithTimeout(30 * 1000L) { loadingDialog?.dismiss() }
    }

    private fun playCurrentTimePlaybackFile(startTime: Long, endTime: Long, playTime: Long, isFirstLoad: Boolean) {
        RaltaraLogUtils.i(TAG, "playCurrentTimePlaybackFile(startTime = $startTime, endTime = $endTime, playTime = $playTime, isFirstLoad = $isFirstLoad)")
        // A first load places the ruler at playTime, and later loads place it at the start of the
        // range.
        if (isFirstLoad) {
            mTimerRulerView?.setCurrentMillisTime(timestamp + playTime)
        } else {
            mTimerRulerView?.setCurrentMillisTime(timestamp + startTime)
        }
        // For a cached day, the file found for playTime plays from its start, or no video shows,
        // without a new search.
        if (mFgViewModel.isLoadRecord(startTime)) {
            val firstFile = mFgViewModel.getCurrentDayFirstPlaybackFile(playTime)
            if (firstFile != null) {
                setNoVideoState(false)
                playbackFile(firstFile, firstFile.startTime)
                return
            }
            showNoVideoState()
            return
        }
        // An unknown device finishes the activity, just as initView does.
        val device = DeviceUtils.getDeviceById(deviceId)
        if (device == null) {
            RaltaraLogUtils.e(TAG, "device is null")
            activity?.finish()
            return
        }
        showLoadingDialog()
        mFgViewModel.clearDayPlaybackList()
        mFgViewModel.searchPlaybackRecord(device.contactId, startTime, endTime, object : IPlaybackResultListener {
            override fun onFailure(errorCode: Int, errorMsg: String) {
                dismissLoading()
                RaltaraLogUtils.e(TAG, "getPlaybackFile onFailure errorCode:$errorCode errorMsg:$errorMsg")
                setNoVideoState(true)
                // Only the first load starts the month-by-month record-day search from the current
                // month, and it starts after a failure too.
                if (isFirstLoad) {
                    searchRecordDays(System.currentTimeMillis())
                }
            }

            override fun onSuccess(playbackRecordList: List<LocalPlaybackFile>) {
                dismissLoading()
                if (isFirstLoad) {
                    searchRecordDays(System.currentTimeMillis())
                }
                // A first load picks the last file for playTime, and later loads pick the first.
                val file = if (isFirstLoad) {
                    mFgViewModel.getCurrentDayLastPlaybackFile(playTime)
                } else {
                    mFgViewModel.getCurrentDayFirstPlaybackFile(playTime)
                }
                RaltaraLogUtils.i(TAG, "play file :$file")
                // With no file, the player is paused or stopped, the current file is cleared, and
                // the events of endTime's day still load. On the first load that day is today.
                if (file == null) {
                    if (mPlayerFunction?.getPlayer()?.getPlayerStatus() == MonitorConstants.MonitorStatus.PLAYING) {
                        pausePlayback()
                    } else {
                        stopPlayback()
                    }
                    mCurrentLocalPlaybackFile = file
                    mCurrentTime = startTime
                    loadCloudEvent(GwTimeUtils.getTodayStart(endTime), GwTimeUtils.getTodayEnd(endTime))
                    setNoVideoState(true)
                    return
                }
                setNoVideoState(false)
                // After STOP the player needs a full source through startPlayback at position 0.
                // Otherwise it switches files in place.
                if (mIsMonitorFinish) {
                    startPlayback(file)
                } else {
                    playbackFile(file, file.startTime)
                }
                mCurrentLocalPlaybackFile = file
                loadCloudEvent(GwTimeUtils.getTodayStart(endTime), GwTimeUtils.getTodayEnd(endTime))
            }
        })
    }

    private fun playNextFile() {
        RaltaraLogUtils.i(TAG, "playNextFile()")
        // The next file is the one at index - 1. At index 0, or when the current file is not in
        // the list (-1), playback pauses and the play image is shown.
        val index = mFgViewModel.getPlaybackFileList().indexOf(mCurrentLocalPlaybackFile)
        if (index > 0) {
            val nextFile = mFgViewModel.getPlaybackFileList()[index - 1]
            playbackFile(nextFile, nextFile.startTime)
        } else {
            mPlayerFunction?.getPlayer()?.pausePlay()
            mViewBinding.layoutPortraitFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_play)
            mViewBinding.layoutLandscapeFunctionBar.ivPlay.setImageResource(R.drawable.seekbar_play)
            RaltaraLogUtils.i(TAG, "播放器当前的状态是 : ${mPlayerFunction?.getPlayer()?.getPlayerStatus()}" + "当前播放的文件是 : ${mCurrentLocalPlaybackFile?.fileName}" + "当前播放的文件开始时间是 : ${mCurrentLocalPlaybackFile?.startTime}" + "当前播放的文件结束时间是 : ${mCurrentLocalPlaybackFile?.endTime}" + "当前播放时间是 ： ${mCurrentTime}")
        }
    }

    private fun playbackFile(file: LocalPlaybackFile, currentTime: Long) {
        SimpleDateFormat("yyyy-MM-dd")
        RaltaraLogUtils.i(TAG, "playbackFile(file = $file, currentTime = $currentTime)")
        var startTime = currentTime
        // Clamps the start into the file's range. For example, a file spanning 10,000 to 70,000
        // with 5,000 requested starts at 10,000.
        if (!(startTime in file.startTime..file.endTime)) {
            RaltaraLogUtils.e(TAG, "invalid play time")
            startTime = file.startTime
        }
        // Resets the stored position, makes the file current and moves the ruler to the file's
        // start, not to the requested time.
        mFgViewModel.gPlayPositionInCurrentFile = 0L
        mCurrentLocalPlaybackFile = file
        mTimerRulerView?.setCurrentMillisTime(file.startTime + timestamp)
        // A stopped player restarts with the offset in seconds, so 40,000 - 10,000 gives 30.
        // Otherwise the player switches to the file in place.
        when (mPlayerFunction?.getPlayer()?.getPlayerStatus()) {
            MonitorConstants.MonitorStatus.STOP -> {
                startPlayback(file, (startTime - file.startTime) / 1000)
            }

            else -> {
                mPlayerFunction?.getPlayer()?.playbackAnotherFile(file.fileName, startTime, file.startTime, file.endTime)
            }
        }
    }

    private fun todayHaveRecord(time: Long): Boolean {
        // Compares calendar days through ConvertDateByLong, so any marked time on the same day
        // matches.
        markRecordDays.forEach {
            if (GwTimeUtils.ConvertDateByLong(it) == GwTimeUtils.ConvertDateByLong(time)) {
                return true
            }
        }
        return false
    }

    private fun queryRecordType(startTime: Long, endTime: Long) {
        // Asks the device for a setting, stores it as recordType and repeats loadCloudEvent with
        // the same range. On error or null data recordType stays null, so the next loadCloudEvent
        // asks again.
        DeviceUtils.getDeviceById(deviceId)?.let { device ->
            GGetSettingInfoKits.getDeviceSetting(device.contactId, device.contactPassword, 3, 0, NetAddressUtils.ipToIntValue(device.ipadressAddress), object : IGwResultListener<Long> {
                override fun onNext(receiveData: Long?): Boolean {
                    RaltaraLogUtils.i(TAG, "queryRecordType :$receiveData")
                    receiveData?.let {
                        recordType = it.toInt()
                        loadCloudEvent(startTime, endTime)
                    } ?: let {
                        RaltaraLogUtils.e(TAG, "receiveData is null")
                    }
                    return true
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.e(TAG, "getRecordType error:$errorCode,errorMsg:$errorMsg")
                }
            })
        }
    }

    /**
     * 注册广播监听
     */
    private fun regFilter() {
        // The flag stops a second registration. From API 33 the receiver is registered as not
        // exported, so only broadcasts from this app reach it.
        if (!mHasRegisteredReceiver) {
            mHasRegisteredReceiver = true
            val filter = IntentFilter()
            //获取固件版本
            filter.addAction("com.prinodex.RET_GET_DEVICE_INFO")
            filter.addAction("com.prinodex.ACK_RET_GET_DEVICE_INFO")
            filter.addAction("com.prinodex.ACK_RET_CHECK_PASSWORD")
            //查看设备是否在平台有套餐
            filter.addAction("g_platform_check_device_cloud")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppEnv.APP.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                AppEnv.APP.registerReceiver(mReceiver, filter)
            }
        }
    }

    /**
     * 获取设备版本信息并添加定时器，或跳转增值服务页
     */
    private fun toCloudService() {
        RaltaraLogUtils.i(TAG, "toCloudService()")
        val curContact = contact ?: return
        if (curContact.vasAccessWay) {
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                ?.openVasMainWebView(AppEnv.APP, curContact.contactId, "cloudPlayBack", null, null)
        } else {
            val curVersion = curContact.cur_version
            RaltaraLogUtils.e(TAG, "contact: $curVersion")
            if (!TextUtils.isEmpty(curVersion) && "0" != curVersion && "1" != curVersion) {
                if (contact != null) {
                    toVasServiceBuyPage()
                    RaltaraLogUtils.e(TAG, "toCloudService 方法在调用的过程中，发现contact == null的异常，请前往查看日志")
                }
            } else {
                dialog = LoadingDialog(context).apply { setCanceledOnTouchOutside(false) }
                DeviceCommandApi.getInstance().getDeviceInfo(curContact.contactId, curContact.contactPassword, curContact.deviceIp)
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        if (activity != null) {
                            activity!!.runOnUiThread {
                                dismissLoadingDialog()
                                if (context != null) {
                                    GwToast.showShort(R.string.other_was_checking)
                                }
                            }
                        }
                    }
                }, 20000L)
            }
        }
    }

    /**
     * 打开增值服务购买页并关闭当前页面
     */
    private fun toVasServiceBuyPage() {
        // Opens the service page for the contact with "cardPlayBack", then finishes the activity
        // even when contact is null.
        contact?.let {
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                ?.openVasMainWebView(AppEnv.APP, it.contactId, "cardPlayBack", null, null)
        }
        activity?.finish()
    }


    fun setOnSwitchToCloudPlaybackCallback(onSwitchToCloudPlaybackCallback: IPlaybackCompoApi.OnSwitchToCloudPlaybackCallback) {
        this.onSwitchToCloudPlaybackCallback = onSwitchToCloudPlaybackCallback
    }

    override fun handleMsg(msg: Message?) {
        // Messages come from mUiHandler. The guide and record-day messages reschedule themselves
        // from here.
        when (msg?.what) {
            MSG_PLAY_NEXT_FILE -> {
                RaltaraLogUtils.d(TAG, "handleMsg(msg), msgId = MSG_PLAY_NEXT_FILE")
                playNextFile()
            }

            MESSAGE_HIDE_CONTROL -> {
                RaltaraLogUtils.d(TAG, "handleMsg(msg), msgId = MESSAGE_HIDE_CONTROL")
                setFunctionVisible(visible = false)
            }

            PLAY_GESTURE_GUIDE -> {
                RaltaraLogUtils.d(TAG, "handleMsg(msg), msgId = PLAY_GESTURE_GUIDE, showGestureCount = ${showGestureCount}")
                // Each tick swaps the finger image and reschedules after 700 ms. Counts 1 and 3
                // show the closed image and 2 the open one. At 3 the guide hides and is stored per
                // contact, about 2,800 ms after checkGestureGuide.
                if (showGestureCount >= 3) {
                    contact?.let {
                        PlayBackSPUtils.getInstance().setHasShowGestureGuide(it.contactId, true)
                    }
                    mUiHandler.removeMessages(PLAY_GESTURE_GUIDE)
                    mViewBinding.layoutGestureView.root.visibility = View.GONE
                } else {
                    showGestureCount++
                    if (showGestureCount % 2 == 0) {
                        mViewBinding.layoutGestureView.gestureIv.setImageResource(R.drawable.playback_fingure_open)
                    } else {
                        mViewBinding.layoutGestureView.gestureIv.setImageResource(R.drawable.playback_fingure_close)
                    }
                    mUiHandler.sendEmptyMessageDelayed(PLAY_GESTURE_GUIDE, DEFAULT_SWITCH_TIME.toLong())
                }
            }

            MSG_LOAD_RECORD_DAYS -> {
                // obj is the month time that sendLoadDaysHandler stored.
                searchRecordDays(msg.obj as Long)
            }
        }
    }

    /**
     * Does not touch the play buttons, so they stay enabled through STOP and PAUSE and the user
     * can resume.
     */
    private fun setFunctionViewEnable(enable: Boolean) {
        RaltaraLogUtils.i(TAG, "setFunctionViewEnable(enabled = $enable)")
        mViewBinding.layoutPortraitFunctionBar.ivPlaybackFast.isEnabled = enable
        mViewBinding.layoutPortraitFunctionBar.ivPlaybackMute.isEnabled = enable
        mViewBinding.layoutPortraitFunctionBar.tvPlaybackFast.isEnabled = enable
        mViewBinding.layoutLandscapeFunctionBar.ivPlaybackFast.isEnabled = enable
        mViewBinding.layoutLandscapeFunctionBar.ivPlaybackMute.isEnabled = enable
        mViewBinding.layoutLandscapeFunctionBar.tvPlaybackFastLandscape.isEnabled = enable
        mViewBinding.layoutRightFunction.ivPlaybackRecord.isEnabled = enable
        mViewBinding.layoutRightFunction.ivPlaybackScreenshot.isEnabled = enable
    }

    /**
     * In portrait, shows that bar and hides it again after 3000 ms. In landscape, shows that bar
     * and the ruler container with no auto-hide. Hiding removes any pending hide message.
     */
    private fun setFunctionVisible(visible: Boolean) {
        RaltaraLogUtils.i(TAG, "setFunctionVisible(visible = $visible)")
        if (visible) {
            if (Configuration.ORIENTATION_PORTRAIT == mOrientation) {
                mViewBinding.layoutPortraitFunctionBar.root.visibility = View.VISIBLE
                mUiHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROL, HIDE_CONTROL_TIME)
            } else {
                mViewBinding.layoutLandscapeFunctionBar.root.visibility = View.VISIBLE
                mViewBinding.flLandscapeTimeRulerContainer.visibility = View.VISIBLE
            }
            mViewBinding.layoutRightFunction.root.visibility = View.VISIBLE
        } else {
            mViewBinding.layoutLandscapeFunctionBar.root.visibility = View.GONE
            mViewBinding.layoutPortraitFunctionBar.root.visibility = View.GONE
            mViewBinding.layoutRightFunction.root.visibility = View.GONE
            mViewBinding.flLandscapeTimeRulerContainer.visibility = View.GONE
            if (Configuration.ORIENTATION_PORTRAIT == mOrientation) {
                mUiHandler.removeMessages(MESSAGE_HIDE_CONTROL)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RaltaraLogUtils.i(TAG, "onDestroy()")
        // Removing every handler message stops pending file chaining, control hiding, the gesture
        // guide and record-day searches. The receiver is unregistered only if regFilter registered
        // it.
        dismissLoading()
        mPlayerFunction = null
        if (passwordErrorDialog?.isShowing == true) passwordErrorDialog?.dismiss()
        mUiHandler.removeCallbacksAndMessages(null)
        if (mHasRegisteredReceiver) {
            AppEnv.APP.unregisterReceiver(mReceiver)
            mHasRegisteredReceiver = false
        }
    }

    override fun onPause() {
        super.onPause()
        RaltaraLogUtils.i(TAG, "onPause()")
        // A recording is ended first so it is saved before the player stops.
        if (mIsRecording) {
            stopRecord()
        }
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(TAG, "onResume()")
        // Restarts the current file at (mCurrentTime - timestamp - startTime) / 1000 seconds.
        // startPlayback resets offsets beyond the file to 0.
        mCurrentLocalPlaybackFile?.let {
            startPlayback(it, (mCurrentTime - timestamp - it.startTime) / 1000)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(TAG, "onConfigurationChanged(..), orientation = ${newConfig.orientation}")
        // Stored first because setFunctionVisible and the recording margin below read
        // mOrientation.
        mOrientation = newConfig.orientation
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape moves the ruler, fills the height with the player and hides the date
                // bar, the bottom area and the filter row.
                addLandscapeRuler()
                mViewBinding.layoutPortraitFunctionBar.root.visibility = View.GONE
                mViewBinding.rlPlaybackTimefilterbar.visibility = View.GONE
                mViewBinding.layoutLandscapeFunctionBar.root.visibility = View.VISIBLE
                val params = mViewBinding.flPlayerContainer.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                mViewBinding.flPlayerContainer.layoutParams = params
                mViewBinding.clBottom.visibility = View.GONE
                mViewBinding.evAlarmType.visibility = View.GONE
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                // Portrait restores the ruler, the function bar, the player height, the filter row
                // rule and the time strip margin set up in initView.
                addPortraitRuler()
                mViewBinding.layoutPortraitFunctionBar.root.visibility = View.VISIBLE
                mViewBinding.layoutLandscapeFunctionBar.root.visibility = View.GONE
                mViewBinding.rlPlaybackTimefilterbar.visibility = View.VISIBLE
                val params = mViewBinding.flPlayerContainer.layoutParams
                //播放器区域
                if (DeviceUtils.isPanoramaDevice(deviceId)) {
                    //全景 正方形
                    params.height = DensityUtil.getScreenWidth(context)
                } else {
                    params.height = DensityUtil.getScreenWidth(context) / 16 * 9
                }
                mViewBinding.flPlayerContainer.layoutParams = params

                val device = DeviceUtils.getDeviceById(deviceId)
                device?.let {
                    mViewBinding.evAlarmType.visibility =
                        if (device.gSupportSaasCloud && device.addType == 1 && device.isSupport4G) View.GONE else if (device.gSupportSaasCloud && device.addType == 1 && !device.isSupport4G) View.VISIBLE else View.GONE
                }


                val layoutParams1 = mViewBinding.clTimeScroll.layoutParams
                layoutParams1 as ConstraintLayout.LayoutParams
                layoutParams1.topMargin = getTopMarginWithDevice()
                mViewBinding.clTimeScroll.layoutParams = layoutParams1

                mViewBinding.clBottom.visibility = View.VISIBLE
            }
        }

        // Recomputes the indicator margin for the new orientation with the rule from
        // showRecordingView.
        if (mIsRecording) {
            val params = mViewBinding.viewVideoStatus.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin =
                if (Configuration.ORIENTATION_PORTRAIT != mOrientation) DensityUtil.dip2px(
                    AppEnv.APP, 92
                ) else 92
            mViewBinding.viewVideoStatus.layoutParams = params
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        RaltaraLogUtils.i(TAG, "onHiddenChanged(hidden = $hidden)")
        // Does nothing before a player exists. Hiding stops playback, and showing restarts the
        // current file at the offset used in onResume.
        if (mPlayerFunction?.getPlayer() == null) {
            return
        }
        if (hidden) {
            stopPlayback()
        } else {
            mCurrentLocalPlaybackFile?.let {
                startPlayback(it, ((mCurrentTime - timestamp - it.startTime) / 1000))
            }
        }
    }

    override fun onSelectedItems(eventTypes: MutableList<Int>) {
        // Turns the selected codes into the ruler's alarm labels. Codes without a label are logged
        // and skipped.
        val types = ArrayList<String>()
        eventTypes.forEach {
            when (it) {
                61 -> {
                    types.add("call")
                }

                63 -> {
                    types.add("human")
                }

                2 -> {
                    types.add("picture")
                }

                104 -> {
                    types.add("pet")
                }

                103 -> {
                    types.add("car")
                }

                105 -> {
                    types.add("fire")
                }

                106 -> {
                    types.add("baby")
                }

                40 -> {
                    types.add("smoke")
                }

                107 -> {
                    types.add("package")
                }

                108 -> {
                    types.add("numberPlate")
                }

                else -> {
                    RaltaraLogUtils.e(TAG, "unknown eventType:$it")
                }
            }
        }
        mTimerRulerView?.showAlarmType(types)
        // Replaces the selection and rebuilds the grid. SaaS devices use the SaaS transform, and
        // other devices use the G transform.
        allAlarmTypes.clear()
        allAlarmTypes.addAll(eventTypes)
        val device = DeviceUtils.getDeviceById(deviceId)
        if (device != null) {
            if (device.gSupportSaasCloud) {
                mFgViewModel.transformSaasEventToLocalEventEntity(device.contactId, allAlarmTypes)
            } else {
                mFgViewModel.transformGEventToLocalEventEntity(allAlarmTypes)
            }
        }
    }

    override fun onItemClick(eventType: Int, select: Boolean) {
        // Forwards the filter change with the contact id to IMonitorCompoApi.
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.onSelectTypeClick(contact?.contactId, eventType, select)
    }

    override fun onLockedItemClick(eventType: Int, lockedType: EventFilterLockType, deviceId: String) {
        // Forwards a locked filter item with the "key_sdcard_lock_event" key. Nothing happens
        // without an activity.
        activity?.let {
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                ?.onLockItemClick(it, eventType, lockedType, deviceId, "key_sdcard_lock_event")
        }
    }

    private fun initListener() {
        // Both function bars and the right panel share onClick.
        mViewBinding.layoutPortraitFunctionBar.ivHalfScreen.setOnClickListener(this)
        mViewBinding.layoutPortraitFunctionBar.ivPlay.setOnClickListener(this)
        mViewBinding.layoutPortraitFunctionBar.ivPlaybackMute.setOnClickListener(this)
        mViewBinding.layoutPortraitFunctionBar.ivPlaybackFast.setOnClickListener(this)
        mViewBinding.layoutLandscapeFunctionBar.ivExitActivity.setOnClickListener(this)
        mViewBinding.layoutLandscapeFunctionBar.ivPortraitScreen.setOnClickListener(this)
        mViewBinding.layoutLandscapeFunctionBar.ivPlay.setOnClickListener(this)
        mViewBinding.layoutLandscapeFunctionBar.ivPlaybackMute.setOnClickListener(this)
        mViewBinding.layoutLandscapeFunctionBar.ivPlaybackFast.setOnClickListener(this)
        mViewBinding.layoutRightFunction.ivPlaybackScreenshot.setOnClickListener(this)
        mViewBinding.layoutRightFunction.ivPlaybackRecord.setOnClickListener(this)
        // Tapping the fast overlay toggles speed with the same rule as the fast button.
        mViewBinding.playBackFastLayout.setOnClickListener {
            if (1 == mPlayerFunction?.getPlayer()?.getPlaybackStatus()) {
                fastPlay(0f)
            } else {
                fastPlay(1f)
            }
        }

        mViewBinding.evAlarmType.setEventTypeSelectedChangeListener(this)

        // rlDown, shown after the strip moves up, moves it back down.
        mViewBinding.rlDown.setOnClickListener {
            translateYAnimator(false)
        }
    }

    private fun initEventRv() {
        // Three columns, with title rows spanning all of them through EventSpanSizeLookup.
        layoutManager = GridLayoutManager(context, 3)
        mViewBinding.rvEvent.layoutManager = layoutManager
        alarmAdapter = GridEventAdapter()
        mViewBinding.rvEvent.adapter = alarmAdapter
        mViewBinding.rvEvent.addItemDecoration(EventGridItemDecoration(alarmAdapter!!))
        alarmAdapter?.setOnItemClickListener { _, baseItem, _ ->
            RaltaraLogUtils.i(TAG, "eventRv item click:$baseItem")
            if (baseItem is EventInfo) {
                // Event startTime is in seconds, so 1,700 seeks to 1,700,000 ms.
                val seekTime = baseItem.startTime * 1000L
                translateYAnimator(false)
                mCurrentLocalPlaybackFile?.let {
                    RaltaraLogUtils.i(TAG, "eventRv item click mCurrentPlaybackFile:$it")
                    // The event is inside the current file, so only a seek is needed. Otherwise
                    // the file that covers it plays, or no video shows.
                    if (seekTime in it.startTime..it.endTime) {
                        setNoVideoState(false)
                        mPlayerFunction?.setMonitorStatusViewStatus(MonitorConstants.MonitorStatus.LOADING, 0, "")
                        mPlayerFunction?.getPlayer()?.seek(seekTime, mCurrentLocalPlaybackFile!!.startTime, mCurrentLocalPlaybackFile!!.endTime)
                    } else {
                        mFgViewModel.getCurrentTimePlaybackFile(seekTime)?.let { file ->
                            setNoVideoState(false)
                            playbackFile(file, seekTime)
                        } ?: let {
                            pausePlayback()
                            setNoVideoState(true)
                        }
                    }
                } ?: let {
                    mFgViewModel.getCurrentTimePlaybackFile(seekTime)?.let { file ->
                        setNoVideoState(false)
                        playbackFile(file, seekTime)
                    } ?: let {
                        pausePlayback()
                        setNoVideoState(true)
                    }
                }
            }
        }
        mViewBinding.rvEvent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling up through the list raises the time strip. Reaching the top lowers it
                // again. isScroll blocks new animations while one is running.
                if (isScroll) return
                if (dy > 0) {
                    //手指向上滑动的时候隐藏
                    translateYAnimator(true)
                } else {
                    if (!recyclerView.canScrollVertically(-1)) {
                        translateYAnimator(false)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When the list settles after the animation has ended, the block is released.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (valueAnimator?.isRunning == false) {
                        isScroll = false
                    }
                }
            }
        })
    }

    private fun translateYAnimator(upRight: Boolean) {
        val layoutParams = mViewBinding.clTimeScroll.layoutParams
        layoutParams as ConstraintLayout.LayoutParams
        val topMargin = layoutParams.topMargin
        // Returns when the strip is already at the target margin, which is 30 dp going up and the
        // player height going down.
        if (upRight && topMargin == DensityUtil.dip2px(AppEnv.APP, 30) || !upRight && topMargin == getTopMarginWithDevice()) {
            return
        }
        // The margin is animated over 500 ms. When it ends, rlDown shows only in the raised
        // position, and the block is released if the list is idle.
        isScroll = true
        valueAnimator = if (upRight) {
            ValueAnimator.ofFloat(getTopMarginWithDevice().toFloat(), DensityUtil.dip2px(AppEnv.APP, 30).toFloat())
        } else {
            ValueAnimator.ofFloat(DensityUtil.dip2px(AppEnv.APP, 30).toFloat(), getTopMarginWithDevice().toFloat())
        }
        valueAnimator?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            layoutParams.topMargin = animatedValue.toInt()
            mViewBinding.clTimeScroll.layoutParams = layoutParams
        }
        valueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (mViewBinding.rvEvent.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false
                }
                mViewBinding.rlDown.visibility = if (upRight) View.VISIBLE else View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator?.duration = 500L
        if (valueAnimator?.isRunning == false) valueAnimator?.start()
    }

    private fun checkGestureGuide() {
        // Without a stored flag for this contact, the guide shows and its first tick is queued
        // after 700 ms.
        val hasShowGestureGuide = hasShowGestureGuide()
        RaltaraLogUtils.d(TAG, "checkGestureGuide：$hasShowGestureGuide")
        if (!hasShowGestureGuide) {
            mViewBinding.layoutGestureView.root.visibility = View.VISIBLE
            mUiHandler.sendEmptyMessageDelayed(PLAY_GESTURE_GUIDE, DEFAULT_SWITCH_TIME.toLong())
        }
    }

    private fun hasShowGestureGuide(): Boolean {
        // Looks the flag up per contact id. It is false when there is no contact.
        contact?.let {
            if (it.contactId != null) {
                return PlayBackSPUtils.getInstance().getHasShowGestureGuide(it.contactId)
            }
        }
        return false
    }

    /**
     * 获取某个月内有视频的日期
     */
    private fun searchRecordDays(calendarTime: Long) {
        // Returns if the fragment has left its activity, since each month's result triggers the
        // next search through the handler.
        if (isDetached || !isAdded) {
            RaltaraLogUtils.e(TAG, "fragment is detached")
            return
        }
        val date = Date(calendarTime)
        val year = GwTimeUtils.getYear(date)
        val month = strToInt(GwTimeUtils.getMonth(date))
        RaltaraLogUtils.i(TAG, "searchRecordDays(daysOfMonth = $DAYS_OF_MONTH, year = $year, month = $month)")
        if (mFgViewModel is GLocalPlaybackVmImpl) {
            deviceId?.let {
                (mFgViewModel as GLocalPlaybackVmImpl).getHaveRecordDateList(
                    it,
                    DAYS_OF_MONTH,
                    year,
                    month,
                    DAYS_OF_MONTH,
                    object : IRecordDateListener {

                        override fun onResult(result: List<Long>, isSuccess: Boolean) {
                            // Adds the month's days, queues the previous month while the count
                            // allows, then on the main thread marks the calendar and flags every
                            // strip day that has a recording.
                            if (isSuccess) {
                                markRecordDays.addAll(result)
                                searchDaysCount += 1
                                RaltaraLogUtils.i(TAG, "searchRecordDays result:$result,\n searchCount:$searchDaysCount")
                                if (searchDaysCount <= MAX_SEARCH_DAYS_COUNT) {
                                    val tmpCalendar = GwTimeUtils.previousMonthTime(date)

                                    sendLoadDaysHandler(tmpCalendar.time.time)
                                }
                                val listener = this
                                with(ThreadUtils) {
                                    listener.runOnMainThread {
                                        mCalendarViewDialog?.setMarkDates(markRecordDays)
                                        val days = mViewBinding.dateRv.data
                                        for (day in days) {
                                            if (dateHaveVideo(day.time, markRecordDays)) {
                                                day.signHaveData = true
                                            }
                                        }
                                        mViewBinding.dateRv.setNewData(days)
                                    }
                                }

                            } else {
                                // A failed month is retried after one second. Failures do not
                                // count toward MAX_SEARCH_DAYS_COUNT.
                                sendLoadDaysHandler(calendarTime)
                            }
                        }
                    },
                )
            }
        }
    }

    private fun sendLoadDaysHandler(calendarTime: Long) {
        // Drops any queued request so only one month search is pending. It runs 1000 ms later
        // through handleMsg.
        mUiHandler.removeMessages(MSG_LOAD_RECORD_DAYS)
        val message = mUiHandler.obtainMessage()
        message.what = MSG_LOAD_RECORD_DAYS
        message.obj = calendarTime
        mUiHandler.sendMessageDelayed(message, 1000)
    }

    /**
     * dayTime and each mark are reduced by getDateByCurrentTime before comparing, so times on the same
     * day match.
     */
    private fun dateHaveVideo(dayTime: Long, dateMilliseconds: List<Long>): Boolean {
        val dayMilliseconds = GwTimeUtils.getDateByCurrentTime(dayTime)
        for (milliseconds in dateMilliseconds) {
            if (dayMilliseconds == GwTimeUtils.getDateByCurrentTime(milliseconds)) {
                return true
            }
        }
        return false
    }

    /**
     * 无SD卡,设置底部 虚线框内的样式
     */
    private fun setBottomTipView(type: Int) {
        RaltaraLogUtils.i(TAG, "setBottomTipView()")
        // Shows the dashed tip in place of the event grid. Only type 0 sets a text and an image,
        // and other types only switch visibility.
        mViewBinding.rvEvent.visibility = View.GONE
        mViewBinding.slTip.visibility = View.VISIBLE
        mViewBinding.tvInsertSdcard.visibility = View.VISIBLE

        val drawable = when (type) {
            BOTTOM_TIP_NO_SD_CARD -> {
                mViewBinding.tvInsertSdcard.setText(R.string.tf_card_tips1)
                activity?.let { ContextCompat.getDrawable(it, R.drawable.bg_insert_sdcard) }
            }

            else -> {
                null
            }
        }
        if (drawable != null) {
            // Bounds are set because setCompoundDrawables draws with the drawable's existing
            // bounds.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            mViewBinding.tvInsertSdcard.setCompoundDrawables(null, drawable, null, null)
        }
    }

}
