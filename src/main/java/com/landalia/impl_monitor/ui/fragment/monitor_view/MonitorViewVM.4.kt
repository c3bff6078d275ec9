package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.os.CountDownTimer
import android.util.Size
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.gw.player.constants.TrackingObjectType
import com.gw.player.tracking.ITrackingObjectData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_monitor.entity.FourGPlayState
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.entity.InfoAndSnapshot
import com.landalia.impl_monitor.entity.TrackedObjInfo
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.penetrate.PenetratePreset
import com.cydara.entity.Device4GPropertiesModel
import java.util.concurrent.ConcurrentHashMap

class MonitorViewVM : ABaseVM(), IMonitorErrorListener, IMonitorStatusListener, INumberChangedListener, IVideoBitRateListener, IMonitorPlayer.IUserDataListener {
    companion object {
        private const val TAG = "MonitorViewVM"
    }

    private val monitorMuteLD = MutableLiveData<Map<Int, Boolean>>()
    private val monitorPtsLD = MutableLiveData<Long>()

    private var mDeviceId: String? = null
    private var device4GPropertiesModel: Device4GPropertiesModel? = null
    private var monitorPlayer: IMonitorPlayer? = null
    private var freeMonitorTimer: CountDownTimer? = null
    private var startMonitorTimeMills = 0L
    private var videoKarTunCount = 0

    private var shakePresetMsgIdList: ArrayList<Int> = arrayListOf()
    private val presetWaitSnapshotData = ConcurrentHashMap<PenetratePreset, Long>()
    private val _trackedInfoSnapshot = MutableLiveData<InfoAndSnapshot>()
    /**
     * Adds this session's elapsed seconds to the day's stored total for the device and returns it;
     * returns 0 when nothing is saved.
     */
    private fun saveFreeMonitorTime(): Int {
        // A configured triggerCaptchaSec of zero or less means the free time is not tracked, so
        // nothing is saved.
        if (device4GPropertiesModel != null) {
            val triggerCaptchaTime = device4GPropertiesModel!!.triggerCaptchaSec
            if (triggerCaptchaTime <= 0) {
                return 0
            }
        }
        if (startMonitorTimeMills > 0) {
            val endTime = System.currentTimeMillis()
            // The total is keyed by the end date, so a session that crosses midnight is credited
            // entirely to the new day.
            val curDate = GwTimeUtils.formatTime(endTime, "yyyy-MM-dd")
            if (mDeviceId != null) {
                val freeMonitor = MonitorSPUtils.getInstance()
                    .getFreeWatchTime(mDeviceId!!, curDate!!)
                // Elapsed milliseconds become whole seconds, e.g. a 150 500 ms session plus 60
                // stored seconds gives 210.
                val totalFreeMonitorTime = ((endTime - startMonitorTimeMills) / 1000) + freeMonitor
                saveFreeMonitorTime(curDate, totalFreeMonitorTime.toInt())
                return totalFreeMonitorTime.toInt()
            }
        } else {
            RaltaraLogUtils.i(TAG, "device monitor not showing")
        }
        return 0
    }

    private fun setMonitorDataResource(monitorDeviceId: String) {
        val fourGDefinitionState = MonitorSPUtils.getInstance().getFourGDefinitionState(monitorDeviceId)
        var definition: Int

        // With 4G playback prohibited, LD is used when more than two clarities are offered,
        // otherwise SD.
        definition = if (FourGPlayState.Prohibit.state == fourGDefinitionState) {
            if (clarityItemList.size > 2) {
                VideoDefinition.LD.definition
            } else {
                VideoDefinition.SD.definition
            }
        } else {
            PlayerUtils.getMonitorDefinition(monitorDeviceId)
        }
        val devConfig = GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
            ?.getDevConfig(monitorDeviceId)
        RaltaraLogUtils.i(TAG, "devConfig:$devConfig")
        val monitorDataResource = MonitorDataResource().apply {
            this.deviceId = monitorDeviceId
            this.monitorDefinition = definition
            this.fourGState = fourGDefinitionState
            // A missing device config is passed to the player as 0.
            this.devConfig = devConfig
                ?: 0
        }
        // The view mode is added before the resource goes to the player, so the player gets the
        // complete resource.
        addVideoViewMode(monitorDataResource)
        monitorPlayer?.setPlayerDataResource(monitorDataResource)
    }

    private fun setPlayerAIDefinitionEnableCallback(enable: Boolean, level: Long) {
        val deviceId = mDeviceId ?: return
        val aiDefinitionService = GwCompoMediator.g().getCompoApi(IAIDefinitionApi::class.java) ?: return
        val monitorPlayer = monitorPlayer ?: return
        // Only an enabled report is sent, sized to the player's current video dimensions.
        if (!enable) return
        val size = Size(monitorPlayer.videoWidth, monitorPlayer.videoHeight)
        aiDefinitionService.reportAIDefinitionSlow(deviceId, size, level)
    }

    private fun shakePresetReceive(penetratePreset: PenetratePreset) {
        // Presets arrive only for message ids this view asked for; an empty id list means no
        // request is pending.
        if (shakePresetMsgIdList.isEmpty() || penetratePreset.data.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "shakePresetMsgIdList isEmpty or penetratePreset is null,not shakePreset")
            return
        }
        RaltaraLogUtils.i(TAG, "shakePresetReceive camId:${penetratePreset.data[0].camId} msgId:${penetratePreset.msgId} positionId:${penetratePreset.data[0].positionId}")

        // Only the first data entry is used for the notified position.
        if (isShakePresetMessage(penetratePreset.msgId)) {
            val positionId = penetratePreset.data[0].positionId
            getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
                it.shakeToPresetReceive(positionId)
            }
        }
    }

    // Keeps only the newest pts for each identical preset result; older duplicates are dropped.
    private fun shakeToPresetCallback(msgFlag: Int, content: ByteArray, pointsMill: Long) {
        // Only flag 0 carries a preset result; anything else is ignored.
        if (msgFlag != 0) return
        val json = String(content)
        val penetratePreset = GsonKit.jsonToEntity(json, PenetratePreset::class.java)
        if (penetratePreset == null) {
            RaltaraLogUtils.e(TAG, "shakeToPreset parse data failure")
            return
        }

        val find = presetWaitSnapshotData.entries.find {
            // Entries match on camId, ret and positionId for every element, not on msgId, so a
            // repeat result under a new id replaces the old one.
            if (it.key.data.size <= 0 || it.key.data.size != penetratePreset.data.size) {
                return@find false
            }
            it.key.data.forEachIndexed { index, data ->
                if (data.camId != penetratePreset.data[index].camId || data.ret != penetratePreset.data[index].ret || data.positionId != penetratePreset.data[index].positionId) {
                    return@find false
                }
            }
            return@find true
        }
        if (find == null) {
            RaltaraLogUtils.i(TAG, "shakeToPreset add new preset data to map, pts:$pointsMill msgId:${penetratePreset.msgId}")
            presetWaitSnapshotData[penetratePreset] = pointsMill
        } else {
            // The newer pts wins; the losing message's id is removed from the id list, so that
            // message is no longer treated as a shake preset.
            if (pointsMill > find.value) {
                presetWaitSnapshotData.remove(find.key)
                presetWaitSnapshotData[penetratePreset] = pointsMill
                shakePresetMsgIdList.remove(find.key.msgId)
                RaltaraLogUtils.i(TAG, "shakeToPreset exist same data, new pts:$pointsMill old pts:${find.value} msgId:${penetratePreset.msgId}")
            } else {
                shakePresetMsgIdList.remove(penetratePreset.msgId)
                RaltaraLogUtils.i(TAG, "shakeToPreset invalid data, new pts:$pointsMill <= old pts:${find.value} msgId:${penetratePreset.msgId}")
            }
        }
    }

    private fun startFreeMonitorTimer(millisecond: Long) {
        RaltaraLogUtils.i(TAG, "startFreeMonitorTimer time:$millisecond")
        // Any running timer is cancelled first, so only one countdown can raise the verification
        // prompt.
        freeMonitorTimer?.cancel()
        // The argument is multiplied by 1000, so it is counted in seconds, e.g. 300 gives a 300
        // 000 ms countdown.
        freeMonitorTimer = object : CountDownTimer(millisecond * 1000, 1000) {
            override fun onFinish() {
                RaltaraLogUtils.i(TAG, "startFreeMonitorTimer onFinish")
                val currentTime = System.currentTimeMillis()
                if (device4GPropertiesModel != null) {
                    val triggerCaptchaTime = device4GPropertiesModel!!.triggerCaptchaSec
                    if (triggerCaptchaTime > 0) {
                        val curDate = GwTimeUtils.formatTime(currentTime, "yyyy-MM-dd")
                        // On expiry the day's total is set to the full allowance rather than added
                        // to it.
                        saveFreeMonitorTime(curDate!!, triggerCaptchaTime)
                    }
                }
                showVerifyCodeLD.postValue(true)
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        freeMonitorTimer?.start()
    }

    private fun startMonitorTrackingObjects(trackingData: ITrackingObjectData) {
        RaltaraLogUtils.i(TAG, "startMonitor.setOnTrackingObjects: ${trackingData.objects}")
        val streamIndex = trackingData.streamIndex
        val infos = trackingData.objects
            .filter { it.objectType == TrackingObjectType.OBJECT_TYPE_BIRD.value }
            .map {
                TrackedObjInfo(it.id, it.rectX, it.rectY, it.rectWidth, it.rectHeight, streamIndex, it.objectType)
            }
        RaltaraLogUtils.i(TAG, "startMonitor.setOnTrackingObjects.infos: $infos")
        _trackedInfoSnapshot.postValue(InfoAndSnapshot(infos, trackingData))
    }

    private fun startMonitorHeaderReceived() {
        RaltaraLogUtils.i(TAG, "receiveAvHeader")
    }

    // Delivers every waiting preset result whose target pts has been rendered.
    private fun startMonitorPtsChanged(pts: Long) {
        // The posted value is the pts divided by 1000, e.g. 12 345 becomes 12.
        monitorPtsLD.postValue(pts / 1000)
        if (presetWaitSnapshotData.isEmpty()) return
        val reachedPresets = ArrayList<PenetratePreset>()
        for ((preset, targetPts) in presetWaitSnapshotData) {
            if (pts >= targetPts) {
                RaltaraLogUtils.i(TAG, "take preset snapshot render frame pts:$pts target pts:$targetPts")
                shakePresetReceive(preset)
                reachedPresets.add(preset)
            }
        }
        // Delivered presets are removed after the scan, so each one is delivered once and then
        // dropped.
        reachedPresets.forEach { presetWaitSnapshotData.remove(it) }
    }

    private fun startMonitorKarTunReport(isVideoKarTunCount: Boolean) {
        videoKarTunReport(isVideoKarTunCount)
    }

    private fun videoKarTunReport(isVideoKarTunCount: Boolean = false) {
        if (mDeviceId != null) {
            // The count only grows for counted stalls, but a report carrying the running count is
            // sent on every call.
            if (isVideoKarTunCount) {
                videoKarTunCount++
            }
            val connectType = GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
                ?.getDevConnectType(mDeviceId!!) ?: 0
            monitorPlayer?.reportMonitorStuck(videoKarTunCount, connectType.toByte(), 0)
        }
    }

    private fun startRecordResult(filePaths: Map<Long, String>, deviceId: String, requester: View?, recordSuccessKey: String, result: Int, errorMsg: String) {
        RaltaraLogUtils.i(TAG, "startRecord:${result},errorMsg:${errorMsg}")
        val map = HashMap<Int, Boolean>()
        // Key 4 is reset to false whether recording succeeded or failed.
        map[4] = false
        monitorMuteLD.postValue(map)
        if (result == 0) {
            for ((_, filePath) in filePaths) {
                SaveImageUtils.saveImgToGallery(filePath, 1,
                    arrayOf(IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH)
                )
            }
            val filePath = filePaths.values.first()
            getNotifyMonitorDataChangedListenerList(deviceId).forEach {
                it.onRecordOrDownLoadSuccess(filePath, filePaths.size, requester)
            }
            GwToast.showLong(R.string.recoder_stop)
        } else {
            GwToast.showLong(R.string.recoder_error)
            // A failed recording clears the stored success flag for this key.
            MonitorSPUtils.getInstance().setRecordSuccess(recordSuccessKey, false)
            RaltaraLogUtils.i(TAG, "startRecord success false")
        }
    }
}
