/*
 * Shows several cameras in one grid, one tile per device id from the intent, and drives a G or IoT
 * (T) player for each tile through MultiViewModel. Players are set up when the grid reports a tile
 * ready. They stop on network loss, on onStop and on leaving, and restart on onResume or on
 * reconnect. Each playing event starts a per-second watch counter that warns from 890 s and hangs
 * up after 900 s. Alarm broadcasts open an AlarmDialog whose listener calls back into the push,
 * sound and jump methods here. Jumping to one camera sets isJumpingToMonitorPage, so onStop and
 * onDestroy skip their own stop and release.
 */
package com.landalia.monitor.multi_monitor

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.GSdkInitor
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.constants.MonitoringType
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.ui.ScreenOnUtils
import com.landalia.common.CommonDialog
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_push.api.IAlarmManagerApi
import com.landalia.compo_api_push.entity.AlarmMessage
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.INordaRelApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.impl_backstage_task.g_event.kits.GDevAlarmKits
import com.landalia.impl_backstage_task.t_message.GuestUnboundDialogKits
import com.landalia.impl_monitor.utils.AlarmUtils
import com.landalia.input_pass_dialog.MyInputPassDialog
import com.landalia.iotvideo.player.LivePlayer
import com.landalia.kits.P2PListener
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.entity.LocalDevice
import com.landalia.lib_saas.utils.IoTDeviceUtils
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.music_manager.MusicManger
import com.landalia.lib_utils.receiver.RegisterReceiverUtils
import com.landalia.monitor.entities.ErrorInfoAndCode
import com.landalia.p2p.videoplayer.player.GwPanoramaVideoView
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.Action
import com.landalia.t_saas.bean.action.CameraOn
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.widget_alarm_dialog.AlarmDialog
import com.landalia.widget_common.immersive.optSystemBar
import com.landalia.widget_common.immersive.getStatusBarHeight
import com.prinodex.impl_main.databinding.ActivityMultiViewBinding
import app.nordarel.LoadingDialog2
import app.nordarel.PasswordValidator
import command.DeviceCommandApi
import command.ForegroundState
import app.http.HttpMethods
import sound.DeviceSoundApi
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * 多画面预览界面
 */
class MultiViewActivity :
    MvvmBaseActivity<ActivityMultiViewBinding, MultiViewModel>(),
    MultiMonitorView.OnMultiMonitorViewListener, WeakHandler.IHandler,
    UnboundEventReceiver {

    /**
     * Timing constants are in milliseconds; the two MSG_ values are the what codes that handleMsg
     * switches on.
     */
    companion object {
        private const val TAG = "MultiViewActivity"
        /**
         * 3000 ms pass before the title bar hides, both on entry and after a tap shows it again.
         */
        private const val TIME_DISMISS_TITLE = 2 * 1500L
        private const val MSG_DISMISS_TITLE = 0

        /*
        * 每个黑色界面或者报警弹窗15秒后会消失，定为15s
        */
        private const val TIME_HIDE_ALARM = 15 * 1000L

        /*
        * 预览跳转到详情页的时候，黑色背景停留1.5s
        */
        private const val TIME_GO_TO_VIDEO = 3 * 500L
        const val KEY_MULTI_CONTACT = "multiMonitor"
        const val VIDEO_FRAME_RATE = 15
        const val CHANNEL_ID = "channelId"
        const val ACCEPT_DATA = "type"
        const val KEY_FROM_MULTI_VIEW = "fromMultiMonitor"

        //视频流类型
        /*普通流类型*/
        const val TYPE_VIDEO_STREAM_NORMAL = 0

        /*全景流类型*/
        const val TYPE_VIDEO_STREAM_PANO = 1

        private const val MSG_GO_TO_VIDEO = 1

        /**
         * Starts the grid for the given device ids. A context that is not an Activity needs
         * FLAG_ACTIVITY_NEW_TASK to launch an activity.
         */
        fun start(mContext: Context, multiList: java.util.ArrayList<String>) {
            val intent = Intent(mContext, MultiViewActivity::class.java)
            if (mContext !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putStringArrayListExtra(KEY_MULTI_CONTACT, multiList)
            mContext.startActivity(intent)
        }

        /**
         * Works like start but always adds FLAG_ACTIVITY_NEW_TASK. It also passes currentContact,
         * whose player finishActivity releases on the way out.
         */
        fun startWithContact(
            mContext: Context,
            multiList: java.util.ArrayList<String>,
            currentContact: Contact
        ) {
            RaltaraLogUtils.d(TAG, "startMultiViewActivity")

            val intent = Intent(mContext, MultiViewActivity::class.java)
            intent.putStringArrayListExtra(KEY_MULTI_CONTACT, multiList)
            intent.putExtra(KEY_CURRENT_CONTACT, currentContact)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }

        private const val KEY_CURRENT_CONTACT = "currentContact"
    }


    //设备id
    private var deviceIdList: ArrayList<String>? = null

    //标记双击
    private var doubleClick: Boolean = false
    /**
     * Read from KEY_CURRENT_CONTACT in initData; it stays null when the activity was started
     * without that extra, and then finishActivity passes null to releasePlayer.
     */
    private var currentContact: Contact? = null
    /**
     * The warning dialog shown near the end of the watch period. It is null whenever not in use,
     * which tells showOutTimeDialog to build a new one.
     */
    private var countTimeDialog: CommonDialog? = null
    /**
     * task and touchTimer are created together in initTimer and cancelled and cleared together in
     * stopTouchTimer.
     */
    private var task: TimerTask? = null
    private var touchTimer: Timer? = null
    /**
     * Counted up by onTick once per second since the timer started or since the user chose to
     * continue.
     */
    private var currentTime = 0//秒
    /**
     * The countdown shown in the warning dialog. It starts at 10 and drops by one per tick while
     * the dialog is showing.
     */
    private var dialogshowTime = 10
    private var isTimeOut: Boolean = false

    //监听器，用来监听广播的变化
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Connectivity changes are checked after a 1000 ms delay. Alarm broadcasts with
        // messagetype 1 or 2 replace any open alarm dialog with a new one for the alarming device.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    weakHandler?.postDelayed({
                        checkNetworkStatus()
                    }, 1000)
                }

                "com.prinodex.MONITOR_NEWDEVICEALARMING" -> {
                    // Stored before the type check, so a later password dialog can copy subType
                    // and mainType from the most recent alarm.
                    alarmMessage = intent.getSerializableExtra("alarmMessage") as AlarmMessage
                    val userId = GwCompoMediator.getInstance()
                        .getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
                    // Yields -1 when the extra is missing, which falls outside the two handled
                    // types.
                    val alarmMsgType = intent.getIntExtra("messagetype", -1)
                    if (alarmMsgType == 1 || alarmMsgType == 2) {
                        val alarmMsg = AlarmUtils.getAlarmMessage(userId, alarmMessage)
                        RaltaraLogUtils.d(TAG, "ACTION MONITOR_NEWDEVICEALARMING messagetype:${alarmMsg}")
                        // Only one alarm dialog is kept: a new alarm closes the previous one
                        // before building its own.
                        if (null != alertDialog && alertDialog!!.isShowing) {
                            alertDialog?.dismiss()
                        }

                        val msg = alarmMessage
                        if (null == msg) {
                            RaltaraLogUtils.e(
                                TAG,
                                "BroadcastReceiver.onReceive.alarmMessage is null"
                            )
                            return
                        }

                        // The alarm id is resolved through the device list; an unknown device gets
                        // no dialog, and the old one stays closed.
                        val contact =
                            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                                ?.obtainDevInfoWithDevId(msg.alarmId)

                        if (contact == null) {
                            RaltaraLogUtils.e(
                                TAG,
                                "BroadcastReceiver.onReceive.contact is null,msg=$msg"
                            )
                            return
                        }

                        val contactId = contact.contactId
                        val dialog = AlarmDialog.Builder(this@MultiViewActivity)
                            .withDevName(contact.contactName)
                            .withAlarmContent(alarmMsg)
                            .builder()
                        dialog.setClickEventListener(
                            AlarmClickListener(
                                this@MultiViewActivity,
                                contactId,
                                dialog
                            )
                        )
                        alertDialog = dialog
                        alertDialog?.show()
                        // Restarts the 15 s auto-close for the dialog just shown.
                        dismiss15Seconds()
                    }

                }
            }
        }
    }
    private var passworddialog: MyInputPassDialog? = null
    /**
     * Contacts resolved from deviceIdList in initData, in list order and without unknown ids.
     * Every per-device loop in this class walks this list.
     */
    private var contactList = ArrayList<Contact>()

    /**
     * IoT video views per contact id, one per view handle. They are added and removed by the
     * callbacks in onIoTVideoViewReady and paused or resumed along with playback.
     */
    private var videoViewMap = HashMap<String, MutableList<GwVideoView>>()
    private var currentVolume: Int? = 5
    private var nextContact: Contact? = null//点击详情的设备信息
    /**
     * Passed to the monitor page as the request-record flag; goToTheVideoActivity sets it from its
     * alarm argument.
     */
    private var isRecord = false
    private var mAudioManager: AudioManager? = null
    /**
     * Created in getLayoutId. Every use goes through ?., so messages posted while it is null are
     * dropped.
     */
    private var weakHandler: WeakHandler? = null
    private var rejectMonitor = false
    /**
     * Set once the activity is leaving, either to the single-camera page or back. onResume, onStop
     * and onDestroy then skip restarting, stopping or releasing players.
     */
    private var isJumpingToMonitorPage = false

    /**
     * The alarm dialog currently held; it is replaced on each alarm and closed by the 15 s timer.
     */
    private var alertDialog: AlarmDialog? = null
    private var alarmMessage: AlarmMessage? = null

    //是否接收到了网络断开的消息
    private var isNetWorkConnected = true

    /**
     * Ids in this list are spared when outTime15MinReject stops IoT players; while the list is
     * null, every IoT player is stopped.
     */
    private var localDevices: MutableList<LocalDevice>? = null
    /**
     * Keeps initData from registering the receiver a second time.
     */
    private var isRegFilter = false

    /**
     * Closed by hindLoadingDialog and unRegisterFilter. It is separate from loadingDialog, which
     * showLoadingDialog and dismissLoading manage.
     */
    private var loadDialog: LoadingDialog2? = null

    private var loadingDialog: LoadingDialog2? = null

    private var livePlayer: LivePlayer? = null
    var unboundDialog: LoadingDialog2? = null
    /**
     * The subscription of the current 15 s alarm timer, kept so a newer alarm can dispose of it.
     */
    private var alarmDisposable: Disposable? = null

    /**
     * Finishes when another screen is in front. Otherwise it shows the guest-unbound dialog, but
     * only if the unbound device is one of this grid's contacts.
     */
    override fun onReceiveUnboundEvent(masterNickname: String, deviceId: String) {
        RaltaraLogUtils.i(
            TAG,
            "onReceiveUnboundEvent(..), masterNickname = $masterNickname, deviceId = $deviceId"
        )
        val activity = ActivityLifecycleManager.getResumeActivity()
        if (activity !is MultiViewActivity) {
            finish()
            return
        }
        for (contact in contactList) {
            if (deviceId == contact.contactId) {
                GuestUnboundDialogKits.showGuestUnboundDialog(this)
                break
            }
        }

    }

    override fun getActivityInfo_2(): Int {
        return 166
    }

    /**
     * Besides returning the layout, this initialises the SDK, sets the alarm state and creates
     * weakHandler, which initData and the receiver need for their delayed posts.
     */
    override fun getLayoutId(): Int {
        GSdkInitor.Companion.getInstance().initSdk(AppEnv.APP)
        GDevAlarmKits.setCurrentState(1)
        weakHandler = WeakHandler(this)
        return com.prinodex.impl_main.R.layout.activity_multi_view
    }

    override fun getViewModelClass(): Class<MultiViewModel> {
        return MultiViewModel::class.java
    }

    /**
     * MSG_GO_TO_VIDEO arrives TIME_GO_TO_VIDEO after goToTheVideoActivity. It opens the
     * single-camera page for nextContact with the full device list and then finishes; with no
     * nextContact it only finishes. MSG_DISMISS_TITLE hides the title bar.
     */
    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            MSG_GO_TO_VIDEO -> {
                nextContact?.let {
                    val monitorLaunchConfig =
                        MonitorLaunchConfig.Builder().withDeviceId(it.contactId)
                            .withRequestRecord(isRecord)
                            .withIsFromMultiViewActivity(true)
                            .withMultiMonitorDeviceList(deviceIdList).build()
                    GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.startMonitorActivity(this, monitorLaunchConfig)
                }
                RaltaraLogUtils.d(TAG, "finish the activity")
                finish()
            }

            MSG_DISMISS_TITLE -> {
                viewDataBinding.titleLl.visibility = View.GONE
            }

            else -> {
            }
        }
    }

    /**
     * The back icon leaves through finishActivity, so players are stopped and released before the
     * delayed finish.
     */
    private fun backClick() {
        viewDataBinding.backIv.setOnClickListener {
            finishActivity()
        }
    }

    /**
     * Runs from a post so the grid already has its measured width. When the grid spans the whole
     * screen width, the left padding is the status-bar height. Otherwise it is half the width gap:
     * a 2340 px screen and a 2200 px grid give 70 px.
     */
    private fun initData0(activity: MultiViewActivity) {
        val viewMultiMonitor = activity.viewDataBinding.viewMultiMonitor
        val realWidth = activity.resources.displayMetrics.widthPixels
        RaltaraLogUtils.i(
            TAG,
            "post width: ${viewMultiMonitor.width}. height: ${viewMultiMonitor.height}, screenWidth: ${realWidth}"
        )
        if (realWidth == viewMultiMonitor.width) {
            viewMultiMonitor.setPadding(activity.getStatusBarHeight(), 0, 0, 0)
        } else {
            viewMultiMonitor.setPadding(
                abs(viewMultiMonitor.width - realWidth) / 2,
                0,
                0,
                0
            )
        }
        viewMultiMonitor.setDatas(activity.contactList)
    }

    /**
     * Finishes at once if the id list is missing or empty, or if no id resolves to a device. The
     * rest of the activity can therefore count on at least one contact.
     */
    override fun initData() {
        deviceIdList = intent.getStringArrayListExtra(KEY_MULTI_CONTACT)
        currentContact = intent.getSerializableExtra(KEY_CURRENT_CONTACT) as Contact?
        val deviceIds = deviceIdList
        if (deviceIds == null) {
            RaltaraLogUtils.e(TAG, "deviceIdList is null")
            finish()
            return
        }
        if (deviceIds.isEmpty()) {
            RaltaraLogUtils.e(TAG, "deviceIdList is empty")
            finish()
            return
        }

        // Ids that the device list does not know are silently dropped.
        for (deviceId in deviceIds) {
            val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(deviceId)
            contact?.let {
                contactList.add(it)
            }
        }

        if (contactList.isEmpty()) {
            RaltaraLogUtils.e(TAG, "contactList is null or empty")
            finish()
            return
        }

        backClick()

        if (!isRegFilter) {
            registerBroadcast()
        }
        viewDataBinding.viewMultiMonitor.setOnMultiMonitorViewListener(this)
        // Posted so initData0 reads the grid size after layout.
        viewDataBinding.viewMultiMonitor.post { initData0(this) }
        // The title bar starts visible and hides after TIME_DISMISS_TITLE.
        weakHandler?.sendEmptyMessageDelayed(MSG_DISMISS_TITLE, TIME_DISMISS_TITLE)
    }

    override fun initLiveData() {
        super.initLiveData()

        // A failed G call shows its message on that contact's tile; a null error code falls back
        // to NONE.
        viewModel.gCallFailedEvent.observe(this, FunctionObserver<ErrorInfoAndCode> { (contactId, errorMsg, errorCode) ->
            viewDataBinding.viewMultiMonitor.setShowError(
                errorMsg,
                errorCode ?: P2PListener.ResponseCode.NONE.code,
                contactId,
                false
            )
        })

        // Each id the view model emits as playing goes to PlayingStateCollector, which also starts
        // the watch timer. Collection ends with lifecycleScope.
        lifecycleScope.launch {
            viewModel.playerPlayingEvent.collect(PlayingStateCollector(this@MultiViewActivity))
        }

        // When an owner unbinds one of the shown devices, two broadcasts inform other screens and
        // the grid closes. Unbinds of other devices are ignored.
        LiveEventBus.get<String>("iot_device_unbind_owner").observe(this) { deviceId ->
            if (deviceIdList?.contains(deviceId) == true) {
                sendBroadcast(Intent("iot_show_delete_dialog_at_main"))
                sendBroadcast(Intent("visitor_has_delete").apply {
                    putExtra("visitor_has_delete", deviceId)
                })
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()

        updateSystemUiVisibility()
        RaltaraLogUtils.i(TAG, "setSystemBarHeight: ${getStatusBarHeight()}")
        viewDataBinding.viewMultiMonitor.setSystemBarHeight(getStatusBarHeight())
    }

    /**
     * 根据当前屏幕方向，设置屏幕的全屏状态
     */
    private fun updateSystemUiVisibility() {
        // Any orientation other than landscape passes true to both optSystemBar flags; landscape
        // passes false.
        val isFullScreen = !(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        optSystemBar(isFullScreen, isFullScreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while the grid is open.
        ScreenOnUtils.setKeepScreenOn(window)
    }

    /**
     * Only non-panorama contacts start a G player here. Panorama ones start theirs in
     * onPanoViewReady, so each G contact takes exactly one of the two routes.
     */
    override fun onP2PViewReady(contact: Contact, gwVideoView: com.landalia.p2p.videoplayer.player.GwVideoView) {
        if (!contact.isPanorama) {
            RaltaraLogUtils.d(TAG, "P2P播放控件准备好:${contact.contactId}")
            viewModel.initGPlayer(contact, gwVideoView)
        }
    }

    /**
     * The view model calls the first lambda for each view handle it needs and the second when a
     * handle goes away. Both keep videoViewMap in step and hand the contact's current list to
     * videoViewCallback.
     */
    override fun onIoTVideoViewReady(
        contact: Contact,
        videoViewCallback: (List<GwVideoView>) -> Unit
    ) {
        with(this) {
            viewModel.initTPlayer(this, contact, { window, usage, viewHandle ->
                val gwVideoView = GwVideoView(baseContext, 2)
                RaltaraLogUtils.i(TAG, "hashCode:${hashCode()} onAddView viewHandle:$viewHandle gwVideoView:$gwVideoView")
                // The tag holds the handle, which is how views are found again for replacement and
                // removal.
                gwVideoView.tag = viewHandle
                //第一次进入，需要把view添加到map集合中
                val videoViewList = videoViewMap[contact.contactId] ?: mutableListOf()
                // A handle seen before replaces its old view rather than adding a second one.
                val oldView = videoViewList.firstOrNull { viewHandle == it.tag }
                if (oldView != null) {
                    RaltaraLogUtils.w(TAG, "exist same handle video view")
                    videoViewList.remove(oldView)
                }
                videoViewList.add(gwVideoView)
                // When the map already held a non-empty list, videoViewList is that same list and
                // was changed in place. Only a newly made list needs storing.
                val lastVideoViewList = videoViewMap[contact.contactId]
                if (null == lastVideoViewList || lastVideoViewList.isEmpty()) {
                    videoViewMap[contact.contactId] = videoViewList
                }
                videoViewCallback.invoke(videoViewList)
                // The new view is the lambda's result, returned to the view model.
                gwVideoView
            }, { gwVideoView, viewHandle ->
                RaltaraLogUtils.i(TAG, "remove video view viewHandle:$viewHandle")
                // With no stored list, removal works on a fresh empty list, so the callback
                // receives an empty list.
                val videoViewList = videoViewMap[contact.contactId] ?: mutableListOf()
                val oldView = videoViewList.firstOrNull { viewHandle == it.tag }
                if (oldView != null) {
                    videoViewList.remove(oldView)
                }
                videoViewCallback.invoke(videoViewList)
                true
            })
        }
    }

    /**
     * Tapping a tile toggles the title bar. Showing it cancels the pending hide and restarts the
     * TIME_DISMISS_TITLE timer, so an older message cannot hide it early.
     */
    override fun onSingleClick(contact: Contact) {
        if (viewDataBinding.titleLl.visibility == View.GONE) {
            weakHandler?.removeMessages(MSG_DISMISS_TITLE)
            viewDataBinding.titleLl.visibility = View.VISIBLE
            weakHandler?.sendEmptyMessageDelayed(MSG_DISMISS_TITLE, TIME_DISMISS_TITLE)
        } else {
            viewDataBinding.titleLl.visibility = View.GONE
        }
    }

    override fun swapVideoView(contact: Contact, camId1: Int, camId2: Int) {
        viewModel.swapVideView(contact, camId1, camId2)
    }

    override fun onPanoViewReady(contact: Contact, gwPanoramaVideoView: GwPanoramaVideoView) {
        if (contact.isPanorama) {
            viewModel.initGPlayer(contact, gwPanoramaVideoView)
        }
    }

    /**
     * Volume up and down are consumed here, so the default key handling never sees them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && KeyEvent.KEYCODE_VOLUME_DOWN == event.keyCode ||
            event != null && KeyEvent.KEYCODE_VOLUME_UP == event.keyCode
        ) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Clears the foreground flag and the monitoring type; onResume sets both again.
     */
    override fun onPause() {
        super.onPause()
        ForegroundState.setForeground(false)
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
            ?.setMonitoringType(MonitoringType.NOT_MONITORING)
    }

    override fun onResume() {
        super.onResume()
        viewDataBinding.viewMultiMonitor.resumeRender()
        // During a jump the players are already released, so nothing is restarted.
        if (!isJumpingToMonitorPage) {
            onReStartPlay(isNetWorkConnected)
        }
        ForegroundState.setForeground(true)
        // The multi-monitoring type is registered with all device ids, but only when the list is
        // non-empty.
        deviceIdList.let {
            if (!it.isNullOrEmpty()) {
                val compoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                compoApi?.setMonitoringType(MonitoringType.MULTI_MONITORING, null, it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // During a jump, playback was already stopped in goToTheVideoActivity or finishActivity.
        if (!isJumpingToMonitorPage) {
            stopPlay()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishActivity()
    }

    /**
     * Called 1000 ms after a connectivity broadcast. A connected network restarts every tile.
     * Otherwise every tile shows the network error and all playback stops; onResume also stays
     * idle until a later check finds a connection.
     */
    private fun checkNetworkStatus() {
        RaltaraLogUtils.i(TAG, "network status change")
        val connectivityManager =
            AppEnv.APP.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            isNetWorkConnected = true
            RaltaraLogUtils.i(TAG, "network is connected!")
            onReStartPlay(isNetWorkConnected)
        } else {
            RaltaraLogUtils.i(TAG, "network is disconnected!")
            isNetWorkConnected = false
            for (contact in contactList) {
                viewDataBinding.viewMultiMonitor.setShowError(
                    getString(R.string.net_error_tip),
                    P2PListener.ResponseCode.NONE.code,
                    contact.contactId,
                    false
                )
            }
            stopPlay()
        }
    }

    /**
     * 当网络状态改变后，重新播放视频
     * */
    private fun onReStartPlay(isNetWorkConnect: Boolean) {
        // Does nothing while offline. For each contact, an online device (onLineState 1) gets its
        // stopped player played again, and any other state shows the offline message on its tile.
        if (isNetWorkConnect) {
            RaltaraLogUtils.i(TAG, "重新播放视频！")
            for (contact in contactList) {
                if (IoTDeviceUtils.isIoTDevice(contact)) {
                    if (contact.onLineState == 1) {
                        RaltaraLogUtils.i(TAG, "onReStartPlay:${contact.contactId},name:${contact.contactName}")
                        // IoT views are resumed first, because stopPlay paused them.
                        videoViewMap[contact.contactId]?.forEach {
                            it.resume()
                        }
                        val livePlayer = viewModel.tPlayerMap[contact.contactId]
                        // Only a player that is not already playing is restarted, so repeated
                        // calls leave working streams alone.
                        if (null != livePlayer && !livePlayer.isPlaying()) {
                            viewDataBinding.viewMultiMonitor.setShowError(
                                " ",
                                4,
                                contact.contactId,
                                true
                            )
                            livePlayer.play()
                        }
                    } else {
                        viewDataBinding.viewMultiMonitor.setShowError(
                            AppEnv.APP.getString(R.string.device_offline),
                            P2PListener.ResponseCode.NONE.code,
                            contact.contactId,
                            false
                        )
                    }
                } else {
                    if (contact.onLineState == 1) {
                        // Only this contact's player is restarted if it is stopped. The marker is
                        // set on this contact's tile.
                        val gmonitorPlayer = viewModel.gPlayerMap[contact.contactId]
                        if (null != gmonitorPlayer && !gmonitorPlayer.isPlaying()) {
                            viewDataBinding.viewMultiMonitor.setShowError(
                                " ",
                                4,
                                contact.contactId,
                                true
                            )
                            gmonitorPlayer.play()
                        }
                    } else {
                        viewDataBinding.viewMultiMonitor.setShowError(
                            AppEnv.APP.getString(R.string.device_offline),
                            P2PListener.ResponseCode.NONE.code,
                            contact.contactId,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Called on every playing event. The first call schedules CountdownTask every 1000 ms. While
     * the same task is already scheduled, java.util.Timer throws IllegalStateException, which is
     * logged here; the running count therefore carries on and is not reset.
     */
    fun startTouchTimer() {
        RaltaraLogUtils.d(TAG, "startTouchTimer")
        initTimer()
        try {
            if (touchTimer != null) {
                touchTimer!!.schedule(task!!, 0, 1000)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, e.toString())
        }
    }

    /**
     * Reuses an existing task and timer, so only a prior stopTouchTimer makes the next start
     * fresh.
     */
    private fun initTimer() {
        RaltaraLogUtils.i(TAG, "initTimer")
        if (task == null) {
            task = CountdownTask()
        }
        if (touchTimer == null) {
            touchTimer = Timer()
        }
        dialogshowTime = 10
    }

    /**
     * Cancels and clears both task and timer, because a cancelled TimerTask or Timer cannot be
     * scheduled again. It also closes the warning dialog and zeroes the count.
     */
    fun stopTouchTimer() {
        RaltaraLogUtils.d(TAG, "stopTouchTimer")
        if (task != null) {
            task?.cancel()
            task = null
        }
        if (touchTimer != null) {
            touchTimer!!.cancel()
            touchTimer = null
        }
        hideOutTimeDialog()
        currentTime = 0
    }

    private fun hideOutTimeDialog() {
        countTimeDialog?.dismiss()
        countTimeDialog = null
    }

    /**
     * From 890 to 900 s each tick shows or updates the warning, and the first tick past 900 stops
     * the timer and hangs up. Trace: at 890 the dialog opens showing 10, and each later tick
     * lowers the number while it shows. The number reaches 0 at 900, and tick 901 calls
     * outTime15MinReject.
     */
    private fun onTick(activity: MultiViewActivity) {
        activity.currentTime += 1
        if (activity.currentTime > 900) {
            activity.isTimeOut = true
            activity.hideOutTimeDialog()
            activity.stopTouchTimer()
            activity.outTime15MinReject()
        } else if (activity.currentTime >= 890) {
            if (ActivityUtils.isActivityUsable(activity)) {
                showOutTimeDialog()
            }
        }
    }

    /**
     * 观看计时：每秒计数一次，890秒起提示，超过900秒挂断监控
     */
    inner class CountdownTask : TimerTask() {
        override fun run() {
            // Timer callbacks run on the timer's own thread, so the tick is moved to the UI
            // thread, where views and dialogs are touched.
            runOnUiThread { onTick(this@MultiViewActivity) }
        }
    }

    /**
     * The first call builds and shows the dialog with 10. Later calls count down while it shows,
     * or show it again if it was hidden. Exit hangs up at once; continue zeroes the count, so the
     * next warning comes 890 s later.
     */
    private fun showOutTimeDialog() {
        if (countTimeDialog == null) {
            RaltaraLogUtils.i(TAG, "showOutTimeDialog")
            countTimeDialog = CommonDialog.Builder(this)
                .isNoTitle(true)
                .msg(GwStringUtils.formatStr(getString(R.string.watch_long_time), "10"))
                .rightBtn(getString(R.string.exit))
                .leftBtn(getString(R.string.unregisted_continue))
                .build()
            countTimeDialog?.show()
            countTimeDialog?.setCommonDialogClickListener(object :
                CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    GA.onEvent("monitor_full_protect_out", "TJ_MONITOR_FULL_PROTECT_OUT")
                    countTimeDialog?.dismiss()
                    countTimeDialog = null
                    this@MultiViewActivity.let {
                        it.outTime15MinReject()
                    }
                }

                override fun onLeftBtnClick() {
                    GA.onEvent("monitor_full_protect_on", "TJ_MONITOR_FULL_PROTECT_ON")
                    countTimeDialog?.dismiss()
                    countTimeDialog = null
                    this@MultiViewActivity.let {
                        it.resetCurrentTime()
                    }
                }
            })
        } else {
            if (countTimeDialog!!.isShowing) {
                dialogshowTime--
                RaltaraLogUtils.d(TAG, "------$dialogshowTime")
                countTimeDialog!!.setMsg(
                    GwStringUtils.formatStr(
                        getString(R.string.watch_long_time),
                        dialogshowTime
                    )
                )
            } else {
                countTimeDialog!!.show()
            }
        }
    }

    /**
     * 主动挂断所有的监控
     */
    private fun outTime15MinReject() {
        // G players are stopped only for contacts whose ipadressAddress converts to 0. Each
        // stopped tile is marked rejected and shows the AA2271 message.
        for ((key, gmonitorPlayer) in viewModel.gPlayerMap) {
            RaltaraLogUtils.i(TAG, "chanelMap:$gmonitorPlayer")
            val contactId = key
            if (NetAddressUtils.ipToIntValue(GwCompoMediator.getInstance()
                    .getCompoApi(IFListApi::class.java)!!.fListInstance.isContact(
                        contactId
                    )
                    .ipadressAddress) == 0
            ) {
                gmonitorPlayer.stopPlay()
                viewDataBinding.viewMultiMonitor.setRejectMonitor(contactId)
                viewDataBinding.viewMultiMonitor.setShowError(
                    getString(R.string.AA2271),
                    P2PListener.ResponseCode.NONE.code,
                    contactId,
                    false
                )
            }
        }
        // IoT players are stopped unless their id appears in localDevices.
        for ((contactId, player) in viewModel.tPlayerMap) {
            RaltaraLogUtils.i(TAG, "tPlayerMap:$contactId")
            var isContain = false
            // return@forEach only skips to the next item; the flag alone records the match.
            localDevices?.forEach {
                if (contactId == it.contactId) {
                    isContain = true
                    return@forEach
                }
            }
            if (!isContain) {
                player.stop()
                viewDataBinding.viewMultiMonitor.setRejectMonitor(contactId)
                viewDataBinding.viewMultiMonitor.setShowError(
                    getString(R.string.AA2271),
                    P2PListener.ResponseCode.NONE.code,
                    contactId,
                    false
                )
            }
        }
    }

    /**
     * Lets the watch period run another 890 s before the next warning, with the countdown back at
     * 10.
     */
    private fun resetCurrentTime() {
        currentTime = 0
        dialogshowTime = 10
    }

    /**
     * Pauses all IoT views and stops players through the view model. For each G player it then
     * pauses that tile's rendering and stops the player once the pause succeeds, or stops it at
     * once when the tile is missing. The watch timer stops too, so counting starts over on the
     * next playing event.
     */
    private fun stopPlay() {
        RaltaraLogUtils.i(TAG, "stopPlay停止播放！")
        videoViewMap.forEach {
            it.value.forEach { gwVideoView ->
                gwVideoView.pause()
            }
        }
        viewModel.stopAllPlayer()
        viewModel.gPlayerMap.forEach {
            val multiMonitorItem = viewDataBinding.viewMultiMonitor.itemMap[it.key]
            if (multiMonitorItem != null) {
                multiMonitorItem.pauseRender(PauseRenderCallback(it))
            } else {
                it.value.stopPlay()
            }
        }
        stopTouchTimer()
    }

    /**
     * Stops playback and releases the player of currentContact. It then marks the activity as
     * leaving and finishes 400 ms later.
     */
    private fun finishActivity() {
        stopPlay()
        viewModel.releasePlayer(currentContact?.contactId)
        isJumpingToMonitorPage = true
        weakHandler?.postDelayed({ finish() }, 400)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Players are released here only when no jump and no finishActivity marked the activity as
        // leaving, since those paths release first.
        if (!isJumpingToMonitorPage) {
            //在多屏退出时，释放资源
            viewModel.releasePlayer()
        }
        dismissLoading()
        unRegisterFilter()

        RaltaraLogUtils.d(TAG, "MultiViewActivity onDestroy")
    }

    /**
     * Swipes on a tile are forwarded to the view model for that contact and camera.
     */
    override fun onFilling(contact: Contact, camId: Int, direction: Int) {
        RaltaraLogUtils.i(
            TAG,
            "multi monitor onFilling:${contact.contactId}, direction:${direction}"
        )
        viewModel.onFilling(contact, camId, direction)
    }

    /**
     * Tapping a name opens that camera's page without the record request.
     */
    override fun onContactNameClick(contact: Contact) {
        RaltaraLogUtils.d(TAG, "onContactNameClick")
        goToTheVideoActivity(contact, false)
    }

    /**
     * Turns the IoT camera on. On success, the cached action's cameraOn value is set to 1 and
     * refreshed before onRefresh runs; on failure, only the loading closes.
     */
    override fun turnCameraOn(devId: String, onRefresh: () -> Unit) {
        val deviceActionUtils: IotDeviceActionUtils = IotDeviceActionUtils.getInstance()
        val infoUtils: DeviceInfoUtils = DeviceInfoUtils.getInstance()
        showLoadingDialog()
        deviceActionUtils.actionTurnOnOrOffCamera(
            devId, true,
            object : IotDeviceActionUtils.OnDeviceActionListener {
                override fun onActionFailed(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(TAG, "setCameraOffState fail code:" + errorCode + ",msg:" + errorMsg)
                    dismissLoading()
                }

                override fun onActionSuccess() {
                    dismissLoading()
                    val action: Action? = infoUtils.getAction(devId)
                    if (action != null) {
                        val cameraOn: CameraOn? = action.cameraOn
                        cameraOn?.stVal = 1
                    }
                    //刷新对应设备状态
                    infoUtils.refreshAction(devId, action)
                    onRefresh()
                }
            })
    }

    /**
     * 进入视频界面
     */
    private fun goToTheVideoActivity(contact: Contact, alarm: Boolean) {
        RaltaraLogUtils.d(TAG, "doubleClickIntent:$alarm")
        // doubleClick is never cleared in this class, so only the first call per activity acts.
        // Later taps on names or alarm checks are ignored while the jump is pending.
        if (!doubleClick) {
            rejectMonitor = true
            viewDataBinding.viewMultiMonitor.setRejectMonitor(contact.contactId)
            doubleClick = true
            weakHandler?.removeMessages(MSG_GO_TO_VIDEO)
            // The jump waits TIME_GO_TO_VIDEO (1500 ms) while the tile is marked rejected and
            // loading shows; handleMsg then opens the page.
            weakHandler?.sendEmptyMessageDelayed(MSG_GO_TO_VIDEO, TIME_GO_TO_VIDEO)
            showLoadingDialog()
            nextContact = contact
            isRecord = alarm
            // Set before stopPlay so onStop and onDestroy do not stop or release a second time.
            isJumpingToMonitorPage = true
            stopPlay()
            viewModel.releasePlayer()
        }
    }

    /**
     * Created once and not cancellable by the user. Showing is skipped when it is already up, so
     * repeated calls show it only once.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog2(this).apply {
                setCancelable(false)
            }
        }
        if (!loadingDialog!!.isDialogShowing()) {
            loadingDialog!!.showLoading()
        }
    }

    /**
     * Does nothing when the dialog was never created or is already closed.
     */
    fun dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isDialogShowing()) {
                loadingDialog!!.closeDialog()
            }
        }
    }

    override fun isSetStatusColor(): Boolean {
        return false
    }

    /**
     * The receiver is registered through RegisterReceiverUtils with the activity lifecycle, and
     * isRegFilter records that this was done.
     */
    private fun registerBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.prinodex.MONITOR_NEWDEVICEALARMING")
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction("com.prinodex.DELETE_BINDALARM_ID")
        RegisterReceiverUtils.autoRegisterDestroyBroadcastReceiver(this, receiver, intentFilter, true, lifecycle)
        isRegFilter = true
        RaltaraLogUtils.d(TAG, "registerBroadcast:${hashCode()}")
    }

    private fun unRegisterFilter() {
        if (isRegFilter) {
            isRegFilter = false
        }
        loadDialog?.let {
            it.release()
            if (it.isDialogShowing()) {
                it.closeDialog()
            }
        }
    }

    /**
     * Asks for a device password when the alarming id is not a known contact. An invalid password
     * does nothing. A valid one is encrypted and used to build a bare Contact with the last
     * alarm's types, which then opens the single-camera page.
     */
    private fun createPassDialog(id: String) {
        RaltaraLogUtils.d(TAG, "createPassDialog")
        passworddialog = MyInputPassDialog(
            this, getString(R.string.check), id, getString(R.string.AA2123)
        ) { pass, contactId ->
            RaltaraLogUtils.d(TAG, "check password")
            if (PasswordValidator.isValidPassword(pass)) {
                var contactPassword = DeviceCommandApi.getInstance().encryptPassword(pass)
                if (passworddialog != null && passworddialog!!.isShowing && ActivityUtils.isActivityUsable(
                        this
                    )
                ) {
                    passworddialog!!.dismiss()
                }
                val contact = Contact()
                contact.contactId = contactId
                contact.contactPassword = contactPassword
                alarmMessage?.let {
                    contact.subType = it.subType
                    contact.contactType = it.mainType
                }
                goToTheVideoActivity(contact, false)
            }
        }
        passworddialog?.show()
    }

    /**
     * Sends alertPushSwitch for the device and passes the reply code to listener. A null id only
     * logs, and listener is never called.
     */
    fun cancelPush(deviceId: String?, listener: (Int) -> Unit) {
        deviceId?.let {
            GwCompoMediator.getInstance().getCompoApi(INordaRelApi::class.java)?.alertPushSwitch(
                it, 0, false,
                PushSwitchListener(listener)
            )
        } ?: RaltaraLogUtils.e(TAG, "cancelPush failed, deviceId = $deviceId")
    }

    /**
     * Permission-managed contacts whose addType is not 0 cancel push through the server, where
     * PermissionUpdateCallback closes loading. All others send closePush straight to the device
     * with its IP.
     */
    fun cancelGPush(contact: Contact) {
        if (contact.isStartPermissionManage && contact.addType != 0) {
            cancelReceivePush(contact = contact)
        } else {
            DeviceCommandApi.getInstance()
                .closePush(contact.contactId.toString(), contact.deviceIp)
        }
    }

    /**
     * Both outcomes close the loading dialog shown by AlarmClickListener; an error also shows a
     * toast with the code.
     */
    fun closeIotSound(deviceId: String) {
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)?.closeVoice(deviceId, object : OnPenetrateListener<String> {
            override fun onPenetrateSuccess(s: String) {
                dismissLoading()
            }

            override fun onPenetrateError(errorCode: Int) {
                dismissLoading()
                HttpErrorToastUtils.showErrorToast(errorCode.toString())
            }
        })
    }

    /**
     * Uses realContactID and password rather than contactId.
     */
    fun closeGSound(contact: Contact) {
        DeviceSoundApi.getInstance().closeSound(contact.realContactID, contact.password)
    }

    /**
     * 向服务器发送注销接收推送的请求
     */
    private fun cancelReceivePush(contact: Contact) {
        HttpMethods.getInstance().cancelReceivePush(
            contact.contactId,
            PermissionUpdateCallback(contact, this)
        )
    }

    /**
     * A known contact opens its page with the record request set; an unknown id asks for a
     * password first.
     */
    fun seeMonitor(contactId: String) {
        RaltaraLogUtils.d(TAG, "seeMonitor contactId:${contactId}")
        val contact =
            GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.fListInstance.isContact(
                contactId
            )

        if (contact != null) {
            goToTheVideoActivity(contact, true)
        } else {
            createPassDialog(contactId)
        }
    }

    /**
     * Closes loadDialog only when it is showing and the activity is still usable.
     */
    fun hindLoadingDialog() {
        if (loadDialog != null && loadDialog!!.isDialogShowing()) {
            if (ActivityUtils.isActivityUsable(this)) loadDialog!!.closeDialog()
        }
    }

    /**
     * Asks for confirmation before unbinding the alarm id. On confirm the request starts with
     * loading shown, and its result goes to UnbindResultListener.
     */
    private fun unbound(alarmId: String) {
        RaltaraLogUtils.d(TAG, "unbound alarmId:$alarmId")
        unboundDialog = LoadingDialog2(
            this, getString(R.string.clear_bundealarmid),
            getString(R.string.clear_bundealarmid_tips),
            getString(R.string.confirm),
            getString(R.string.cancel_txt)
        ).apply {
            setOnConfirmListener {
                RaltaraLogUtils.d(TAG, "unbound onClick")
                val api = GwCompoMediator.getInstance().getCompoApi(IAlarmManagerApi::class.java)
                api?.unbindAlarm(alarmId, UnbindResultListener(this@MultiViewActivity))
                showLoadingDialog()
            }
        }
        unboundDialog?.showDialog()
    }

    /**
     * Disposes only a live subscription; a null or already disposed one is left alone.
     */
    private fun cancelDisposable() {
        if (alarmDisposable != null && !alarmDisposable!!.isDisposed) {
            alarmDisposable!!.dispose()
        }
    }

    /**
     * After 15 s the alarm dialog closes if the activity is usable, and vibration stops in every
     * case. Each call first disposes the earlier timer, so only the latest one fires.
     */
    private fun dismiss15Seconds() {
        cancelDisposable()
        Observable.timer(15, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(disposable: Disposable) {
                    // Kept so cancelDisposable can stop this timer when a newer alarm arrives.
                    alarmDisposable = disposable
                }

                override fun onNext(aLong: Long) {
                    if (ActivityUtils.isActivityUsable(this@MultiViewActivity)) {
                        alertDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                    }
                    MusicManger.getInstance().stopVibrate()
                }

                override fun onError(e: Throwable) {
                    cancelDisposable()
                }

                override fun onComplete() {
                    cancelDisposable()
                }
            })
    }

}
