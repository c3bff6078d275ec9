package com.peldelia.iotplugin.ui.playback.local

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.CloudEventFilterEntity
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.widget.calendar.CalendarCloudDialog
import kotlinx.coroutines.launch
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class LocalPlaybackFragment :
    BasicFragment<XtPluginFragmentLocalPlaybackBinding>(XtPluginFragmentLocalPlaybackBinding::inflate) {
    private val TAG = "LocalPlaybackFragment"
    private var calendarCloudDialog: CalendarCloudDialog? = null
    private var playbackModel: LocalPlaybackModel? = null
    private var isFirstLoad = false

    /**
     * 1 竖屏，2 横屏
     */
    private var orientation = 0

    private lateinit var mLocalPlaybackInfoAdapter: LocalPlaybackInfoAdapter

    private var almTypeMasks: MutableList<Int> = mutableListOf()
    /**
     * -2 matches the preselected "all" face entry built in initFilterEventData.
     */
    private var faceId: Long = -2L
    private var nextSeekTime = 0L
    private val timeOut = Handler(Looper.getMainLooper())

    // Time rule callbacks; skipDayRequest is reset on every reload
    private val timeRuleChangedListener = object {
        var skipDayRequest = false
    }

    fun changeOrientation(orientation: Int) {
        this.orientation = orientation
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                viewBinding.idEventContentLayout.visibility = View.VISIBLE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏
                viewBinding.idEventContentLayout.visibility = View.GONE
            }
            else -> {
            }
        }
        resetPlayUISize(orientation)
        viewBinding.idLocalPlaybackLayout.changeOrientation(orientation)
        // The layout pass runs 50 ms after the orientation switch, on BasicCls.handler rather than
        // timeOut.
        BasicCls.handler.postDelayed({
            viewBinding.idLocalPlaybackLayout.changeViewLayout(orientation)
        }, 50)
    }

    fun changeNetworkStatus(netStatus: Int) {
        // Network changes that arrive while not resumed are dropped. onResume re-checks the error
        // state instead.
        if (!isResumed) {
            RaltaraLogUtils.i(CMD_ASS, "changeNetworkStatus fragment is pause")
            return
        }
        val onlineValue = DeviceManager.getModelInfo()?.readOnly?.online?.value
        RaltaraLogUtils.i(logTag, "changeNetworkStatus initData onlineValue ${onlineValue}}")
        // The player reacts only when the device reports online as 1. Any other value leaves it
        // untouched.
        if (onlineValue == 1) {
            when (netStatus) {
                // Status 0 pauses playback and shows ERROR_7998. onResume leaves that error in
                // place.
                0 -> {
                    viewBinding.idLocalPlaybackLayout.pause()
                    viewBinding.idLocalPlaybackLayout.onError(IotErrorCode.ERROR_7998)
                }
                2, 3, 4, 5 -> {
                    //移动网络
                    if (!SPManager.getDeviceMobileDataPlay()) {
                        // On mobile data, playback stays blocked with ERROR_7999 unless
                        // mobile-data play is enabled in settings.
                        viewBinding.idLocalPlaybackLayout.onError(IotErrorCode.ERROR_7999)
                    } else {
                        if (this.isResumed) {
                            viewBinding.idLocalPlaybackLayout.resume()
                        }
                    }
                }
                else -> {
                    //WIFI环境
                    viewBinding.idLocalPlaybackLayout.playLoadView.stop()
                    if (!this.isResumed) {
                        viewBinding.idLocalPlaybackLayout.pause()
                    } else {
                        viewBinding.idLocalPlaybackLayout.resume()
                    }
                }
            }
        }
    }

    fun checkPlaySeek() {
        RaltaraLogUtils.i(logTag, "checkPlaySeek nextSeekTime ${nextSeekTime}")
        // 0 means no seek is pending. A stored time is used once and then cleared.
        if (nextSeekTime != 0L) {
            seekPlay(nextSeekTime)
            nextSeekTime = 0L
        }
    }

    fun formatFail() {
        dismissLoadingDialog()
        ToastTools.showToastLong(getString(R.string.operation_fail))
    }

    fun formatSuccess() {
        ToastTools.showToastLong(getString(R.string.operation_success))
        // Only a successful format is reported to the server. A failure just clears the loading
        // dialog.
        notifyDevModelToServer()
    }

    fun initFilterEventData() {
        val knowFaceList = FaceInfoCache.getKnowFaceList()
        val faceList = FaceInfoCache.getFaceList()
        val hasAI =
            DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.isDeviceSupportAiAnalysis() ?: false
        viewBinding.idFilterEventContentLayout.idFaceTopLayout.visibility =
            if (hasAI) View.VISIBLE else View.GONE
        // The face row shows only when AI analysis is supported and at least one face is cached.
        viewBinding.idFilterEventContentLayout.idFaceFilterRv.visibility =
            if (faceList.isNotEmpty() && hasAI) View.VISIBLE else View.GONE
        if (faceList.size > 0) {
            viewBinding.idFilterEventContentLayout.noFaceTv.visibility = View.GONE

            val faceInfoEntities = ArrayList<FaceInfoEntity>()
            faceInfoEntities.addAll(knowFaceList)
            val strangeFaceEntity = FaceInfoEntity()
            strangeFaceEntity.faceId = -3L
            strangeFaceEntity.markName = getString(R.string.stranger)
            faceInfoEntities.add(0, strangeFaceEntity)
            val allFaceEntity = FaceInfoEntity()
            allFaceEntity.faceId = -2L
            allFaceEntity.select = true
            allFaceEntity.markName = getString(R.string.all)
            // Both entries go in at index 0, so the list ends up as "all" (-2, preselected), then
            // "stranger" (-3), then the known faces.
            faceInfoEntities.add(0, allFaceEntity)
            faceAdapter.setNewInstance(faceInfoEntities)
        } else {
            // With no faces, the "no face" hint still shows only when AI analysis is supported.
            viewBinding.idFilterEventContentLayout.noFaceTv.visibility =
                if (hasAI) View.VISIBLE else View.GONE
        }

        val cloudEventFilterEntityList = ArrayList<CloudEventFilterEntity>()
        val all = CloudEventFilterEntity()
        all.name = getString(R.string.all)
        all.select = true
        // The "all" event filter always comes first with id -1 and starts selected. Every other
        // entry is added only when the device reports that ability.
        all.id = -1
        cloudEventFilterEntityList.add(all)
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_FRAME_CHANGE)) {
            val frame = CloudEventFilterEntity()
            frame.name = getString(R.string.frames_change)
            frame.id = 1
            frame.setRes(R.drawable.icon_move_normal)
            cloudEventFilterEntityList.add(frame)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_HUMAN_ACTIVITY)) {
            val human = CloudEventFilterEntity()
            human.name = getString(R.string.people_move)
            human.id = 2
            human.setRes(R.drawable.ic_walk_normal)
            cloudEventFilterEntityList.add(human)
        }
        // Scene linkage (id 3) depends on the host app, not on a device ability.
        if (!PluginAppObj.hostJalvoVel()) {
            val scene_linkage = CloudEventFilterEntity()
            scene_linkage.name = getString(R.string.scene_linkage)
            scene_linkage.id = 3
            scene_linkage.setRes(R.drawable.ic_relation_normal)
            cloudEventFilterEntityList.add(scene_linkage)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_CAR_MOVE)) {
            val cat_move = CloudEventFilterEntity()
            cat_move.name = getString(R.string.car_move)
            cat_move.id = 4
            cat_move.setRes(R.drawable.ic_carmove)
            cloudEventFilterEntityList.add(cat_move)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_FIRE_CHECK)) {
            val fire_check = CloudEventFilterEntity()
            fire_check.name = getString(R.string.fire_check)
            fire_check.id = 5
            fire_check.setRes(R.drawable.ic_huoyan)
            cloudEventFilterEntityList.add(fire_check)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_CRYING_SOUND)) {
            val crying_sound = CloudEventFilterEntity()
            crying_sound.name = getString(R.string.crying_sound_check)
            crying_sound.id = 6
            crying_sound.setRes(R.drawable.ic_tongsuo_off)
            cloudEventFilterEntityList.add(crying_sound)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_PET_CHECK)) {
            val pet_check = CloudEventFilterEntity()
            pet_check.name = getString(R.string.pet_check)
            pet_check.id = 7
            pet_check.setRes(R.drawable.ic_dongwu)
            cloudEventFilterEntityList.add(pet_check)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONE_TOUCH_CALL)) {
            val device_call = CloudEventFilterEntity()
            device_call.name = getString(R.string.device_call)
            device_call.id = 8
            device_call.setRes(R.drawable.ic_device_call)
            cloudEventFilterEntityList.add(device_call)
        }

        filterEventAdapter.setNewInstance(cloudEventFilterEntityList)
        // A two-entry list holding ids -1 and 3 means the device reports none of the event
        // abilities checked above.
        if (cloudEventFilterEntityList.size == 2) {
            // Only "all" and the scene linkage entry are present
            if (cloudEventFilterEntityList.any { it.id == -1 } &&
                cloudEventFilterEntityList.any { it.id == 3 }
            ) {
                lifecycleScope.launch {
                }
            }
        }
    }

    fun initUIData() {
        resetPlayUISize(BasicTools.screenOrientation)
        viewBinding.idSwipeRefreshLayout.setColorSchemeResources(R.color.c_0c77f2)
    }

    //<editor-fold desc="播放刷新">

    fun loadData(
        time: Long = playTime, isDefaultPlay: Boolean = false, isLoadMore: Boolean = false,
        isForceRefresh: Boolean = false, isPlayEvent: Boolean = false, isAfreshPlay: Boolean = false,
        isForceFilterRefresh: Boolean = false, isQueryPlay: Boolean = false,
        isHideOperation: Boolean = true, isTimeRuleScrollFinish: Boolean = false,
    ) {
        RaltaraLogUtils.i(TAG, "loadData time  $time")
        changeVideoTimeText(time)

        // The query covers one whole day starting at the value TimeTools returns for time: endTime
        // adds 24 * 60 * 60 * 1000 = 86,400,000 ms.
        val data = time.let { TimeTools.getTimeLength13(time) }
        val endTime = data + 24 * 60 * 60 * 1000
        // A fresh load empties the event list and resets the player UI. A load-more keeps the
        // current entries and resets only the hint state.
        if (!isLoadMore) {
            mLocalPlaybackInfoAdapter.data.clear()
            mLocalPlaybackInfoAdapter.notifyDataSetChanged()
            loadDataResetUI(isAfreshPlay)
        } else {
            resetHintStatus()
        }
        viewBinding.idLocalPlaybackLayout.hideImage(isHideOperation)
        // Each reload clears the skip flag, so a day request skipped in an earlier load does not
        // carry over.
        timeRuleChangedListener.skipDayRequest = false
        // Only the newest LoadObserver stays registered, so results from an earlier load cannot
        // reach this fragment once a new load starts.
        playbackModel?.removeObserver(this)
        loadObserver =
            LoadObserver(
                this, loadTime = time, playDefault = isDefaultPlay, isLoadMore = isLoadMore,
                playEvent = isPlayEvent, queryPlayForEvent = isQueryPlay,
                timeRuleScrollFinish = isTimeRuleScrollFinish, almTypeMasks
            ).also {
                playbackModel?.startLoadPlaybackInfo(
                    this, it, startTime = data, endTime = endTime, almTypeList = almTypeMasks,
                    faceId = faceId, isDownload = isForceRefresh, forceFilterRefresh = isForceFilterRefresh
                )
            }
    }

    private var loadObserver: LoadObserver? = null

//</editor-fold>

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the PermissionsDispatcher handler generated for @RuntimePermissions,
        // which routes it to the annotated methods.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun neverAskStartRecordPermission() {
        ToastTools.showToastLong(R.string.string_AA0043)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The calendar dialog is resized for the new window size, if it exists.
        calendarCloudDialog?.changeWindowSize()
    }

    override fun onResume() {
        super.onResume()
        val playErrorStatus = viewBinding.idLocalPlaybackLayout.playLoadView.playErrorStatus
        RaltaraLogUtils.i(logTag, "initData onlineValue onResume ==${playErrorStatus}}")
        // ERROR_7998 is left as is. ERROR_7999 clears only when the network state reads 1. Any
        // other state resumes and then shows ERROR_8000 if the device is offline.
        when (playErrorStatus) {
            IotErrorCode.ERROR_7998 -> {
            }
            IotErrorCode.ERROR_7999 -> {
                if (NetTools.getNetworkState(BasicCls.application) == 1)
                    resumePlay()
            }
            else -> {
                resumePlay()
                val onlineValue = DeviceManager.getModelInfo()?.readOnly?.online?.value
                if (onlineValue == 0) {
                    viewBinding.idLocalPlaybackLayout.onError(IotErrorCode.ERROR_8000)
                }
                // Banner visibility is refreshed on every resume while isFirstLoad is false. The
                // flag is cleared after each pass.
                if (!isFirstLoad) {
                    setCloudBannerVisibility()
                }
                isFirstLoad = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewBinding.idLocalPlaybackLayout.onPause()
    }

    override fun onStop() {
        super.onStop()
        viewBinding.idLocalPlaybackLayout.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending timeOut callbacks so none run after the fragment is destroyed.
        timeOut.removeCallbacksAndMessages(null)
        viewBinding.idLocalPlaybackLayout.onDestroy()
    }

    fun onStatusChange(status: PlayerStatus) {
        val playbackFail = viewBinding.idLocalPlaybackLayout.isPlaybackFail
        when (status) {
            PlayerStatus.PLAYING -> {
                // After an ERROR, the first PLAYING restarts the player and clears the failure
                // flag. Without the flag, PLAYING changes nothing here.
                if (playbackFail) {
                    viewBinding.idLocalPlaybackLayout.startPlayer()
                    viewBinding.idLocalPlaybackLayout.isPlaybackFail = false
                }
            }

            PlayerStatus.LOADING -> {
                // The loading animation is restarted only while recovering from a failure.
                if (playbackFail) {
                    viewBinding.idLocalPlaybackLayout.playLoadView.start()
                }
            }

            PlayerStatus.ERROR -> {
                // The flag set here is what lets a later PLAYING or LOADING trigger recovery.
                viewBinding.idLocalPlaybackLayout.isPlaybackFail = true
                viewBinding.idLocalPlaybackLayout.appLostConnect()
            }

            else -> {}
        }
    }

    fun onRecordStatus(listener: OnRecordStatusListener) {
        viewBinding.idLocalPlaybackLayout.onRecordStatus(listener)
    }

    companion object {
        private const val CMD_ASS = "IoTMonitorOwnerCmd"
    }
}
