/*
 * Connects player and device-model callbacks to the monitor fragment, and drives local recording,
 * two-way talk and navigation away from the monitor screen. Most overrides call super and then
 * update cFragment's views. Recording and talk both go through cFragment.pluginCmd and follow the
 * same pattern: a status command with code 0 is sent, the player acts, and then code 1 reports
 * success or code 2 reports failure. interruptTalkAndRecord stops any recording and then the talk.
 * skipSkipOperation uses it with a listener, so a page is opened only after talk has stopped. The
 * fields keep state between calls: the last record click time, the current recording file path,
 * the chosen voice-change index and the open popups.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.Event
import com.peldelia.iotplugin.global.AudioMgr
import com.peldelia.iotplugin.player.PlayerErrorInfo
import com.peldelia.iotplugin.player.PlayerScreenCaptureConfig
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.IIotMonitorImpl
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.FileTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.PhoneTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.IoTMainCmd
import com.peldelia.iotplugin.ui.aialbum.check.FaceCheckActivity
import com.peldelia.iotplugin.ui.aialbum.facemanager.AiFaceManagerActivity
import com.peldelia.iotplugin.ui.aialbum.roleevent.AiRoleEventActivity
import com.peldelia.iotplugin.ui.aialbum.smart.SmartAlbumActivity
import com.peldelia.iotplugin.ui.album.AlbumActivity
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.samescreen.SameScreenActivity
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow
import com.peldelia.iotplugin.ui.widget.window.TipsPopWindow
import permissions.dispatcher.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class MonitorFragmentCmd(var cFragment: MonitorFragment) : PluginCmdAdapter() {

    /**
     * startOrStopRecord compares this with the current time and ignores clicks less than 1000 ms
     * apart. tryStartOrStopRecord sets it to 0 so that its retry is never ignored.
     */
    private var isPreClickRecordTime: Long = 0 // 上一次点击startOrStopRecord时间
    /**
     * Holds the voice-change hint that showTalkHint opens, so that hiddenTalkHint can dismiss it
     * later.
     */
    private var tipsPopWindow: PopupWindow? = null
    /**
     * Set when a list item is clicked, and passed to setCurrentIndex the next time the popup
     * opens, so the last choice stays selected. The starting value 0 maps to a filter factor of
     * 1.0f.
     */
    private var currentSoundChangeClickIndex: Int = 0 // 当前变声选择坐标
    /**
     * Replaced each time showSoundChangePopupWindow runs. The previous window is hidden first.
     */
    private var soundChangePopupWindow: ListPopupWindow? = null
    /**
     * Assigned only in startRecord. It is used to delete the file when a recording is stopped with
     * under 3 seconds on the timer. It stays null until the first startRecord.
     */
    private var recordPath: String? = null // 当前录制文件目录

    /**
     * Declared as a fun interface, so onSuccess can be given as a lambda. onFail has an empty
     * default body. Both methods are called from disposeStopTalk inside runOnUiThread.
     */
    fun interface OnTalkingStopListener {
        fun onSuccess()

        fun onFail() {}
    }

    init {
        cFragment.context?.let {
            TipsPopWindow(it)
        }
    }

    override fun changeOrientation(orientation: Int) {
        RaltaraLogUtils.i(TAG, "changeOrientation $orientation")
        cFragment.changeOrientation(orientation)
    }

    override fun onWatchingNumChange(number: Int) {
        super.onWatchingNumChange(number)
        RaltaraLogUtils.i(TAG, "onWatchingNumChange $number")
        cFragment.onViewerNumberChanged(number)
    }

    override fun onRecvSpeedChange(recvSpeed: Long) {
        super.onRecvSpeedChange(recvSpeed)
        // The raw receive speed is converted by BasicTools.getBitRealRate before the fragment
        // shows it.
        cFragment.onAvBytesPerSec(BasicTools.getBitRealRate(recvSpeed))
    }

    override fun onStartRecord() {
        super.onStartRecord()
        // Starts the on-screen record timer. The 3-second checks elsewhere in this class read
        // their duration from this timer through getRecordTime.
        cFragment.viewBinding.idRecordTimeLayout.startRecordTime(true)
    }

    /**
     * 录制失败
     */
    override fun onRecordError(viewIndex: Int, errorInfo: PlayerErrorInfo) {
        super.onRecordError(viewIndex, errorInfo)
        // The timer is stopped before the retry below, which starts a fresh timer through
        // onStartRecord if recording begins again.
        cFragment.viewBinding.idRecordTimeLayout.stopRecordTime()
        // A watermark is only ever added when this flag is set and the phone is 64-bit. On failure
        // the flag is cleared permanently and recording is tried again without a watermark. A
        // second failure then finds the flag false and shows the toast, so at most one retry
        // happens per setting of the flag. The retry starts a new recording only if the player no
        // longer reports that it is recording.
        if (SPManager.getLocalPlaybackRecordAddWaterFlag() && PhoneTools.isPhone64Bit()) {
            SPManager.saveLocalPlaybackRecordAddWaterFlag(false)
            tryStartOrStopRecord()
        } else {
            ToastTools.showToastLong(R.string.string_AA0277)
        }
        // The failure status "2" is reported even when a retry was just started.
        SaBiEventManager.sendVideoRecordStatusEvent("2")
    }

    /**
     * 录制结束
     */
    override fun onRecordSuccess(viewIndex: Int, path: String) {
        super.onRecordSuccess(viewIndex, path)
        val recordTime = cFragment.viewBinding.idRecordTimeLayout.getRecordTime()

        // The timer value is read before the timer is stopped. For example, 2 seconds on the timer
        // means the file at path is deleted with a toast, while 3 seconds keeps it and plays the
        // capture animation.
        val videoSizeIsEnough = recordTime >= 3 // 至少3s
        cFragment.viewBinding.idRecordTimeLayout.stopRecordTime()

        if (videoSizeIsEnough) {
            // The video view size falls back to 0 when the view is missing. The true argument
            // marks a recording, whereas getSnapShotResult passes false for a still image.
            val width = cFragment.viewBinding.idIotMonitorLayout.getIoTVideoView()?.width
                ?: 0
            val height =
                cFragment.viewBinding.idIotMonitorLayout.getIoTVideoView()?.height
                    ?: 0
            PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)?.shotPicAnim(path, true, width, height)
            //已结束录像，网络连接已断开，请留意及时保存文件
            cFragment.context?.let {
                if (!NetTools.isNetworkConnected(it)) {
                    ToastTools.showToastLong(R.string.link_off_record_save)
                }
            }
        } else {
            //视频录制时间短于3秒，已自动取消。
            ToastTools.showToastLong(R.string.tip_record_time_short)
            // 删除视频
            FileTools.delete(File(path))
        }
        //录像状态（1：录像完成，2：录像失败）
        SaBiEventManager.sendVideoRecordStatusEvent("1")
    }

    /**
     * 内存不足时断开录像
     */
    override fun memoryLackBreakOffRecord() {
        super.memoryLackBreakOffRecord()
        // The toast is chosen only by the timer value. Under 3 seconds it reports the short
        // recording, otherwise the lack of phone memory.
        if (cFragment.viewBinding.idRecordTimeLayout.getRecordTime() < 3) {
            ToastTools.showToastLong(R.string.tip_record_time_short)
        } else {
            ToastTools.showToastLong(R.string.phone_insufficient_memory_save)
        }
        val pluginCmd = cFragment.pluginCmd
        // Treated as not recording when pluginCmd or its player is null, so nothing is stopped in
        // that case.
        val isRecording = pluginCmd?.iIoTVideoPlayer?.isRecording() ?: false

        if (isRecording) {
            //停止录制
            pluginCmd?.stopRecord(0)
            //播放器停止录制
            pluginCmd?.iIoTVideoPlayer?.stopRecord()
        }
    }

    override fun onStatusChange(status: PlayerStatus) {
        super.onStatusChange(status)
        RaltaraLogUtils.i(TAG, "onStatusChange status = $status")
        cFragment.onStatus(status)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        // Any player error stops the talk timer. The record timer is left to the record callbacks.
        cFragment.viewBinding.idTalkTimeLayout.stopTalkTime()
    }

    override fun changeDeviceServiceInfo() {
        super.changeDeviceServiceInfo()
        // 更新云存储
        RaltaraLogUtils.i(TAG, "changeDeviceStorageInfo")
        cFragment.changeDeviceServiceInfo()
    }

    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        RaltaraLogUtils.i(TAG, "onAppLinkStateChanged result $result")
        // ONLINE and KICK_OFF leave everything as it is. Every other link state stops recording
        // and talk, with the toast enabled.
        if (result == IoTVideoInitializerState.ONLINE.value) {

        } else if (result == IoTVideoInitializerState.KICK_OFF.value) {

        } else {
            interruptTalkAndRecord(null)
        }
    }

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        // Talk and recording are stopped for the cached statuses ONLINE_STATUS_DEVICE_MODEL_FAIL
        // and ONLINE_STATUS_NONE, and for any status other than ONLINE_NOT_LINK. LOADING,
        // NOT_START and ONLINE_NOT_LINK change nothing.
        val onlineStatus = DeviceInfoCache.onLineStatus
        RaltaraLogUtils.i(TAG, "deviceModelChange status $onlineStatus path $path}")
        // Handled for this path whatever the online status is.
        if ("ProReadonly.connectInfo" == path) {
            cFragment.refreshSign()
        }
        if (onlineStatus == IotErrorCode.ONLINE_STATUS_All_SUCCESS) {
            // A null online value counts the same as any value other than 1. For example, 0 or a
            // missing model interrupts talk and recording and sets the bell window status to 3.
            val onlineValue = DeviceManager.getModelInfo()?.readOnly?.online?.value
            RaltaraLogUtils.i(TAG, "deviceModelChange onlineValue $onlineValue}")
            if (onlineValue == null || onlineValue != 1) {
                interruptTalkAndRecord(null)
                // 设备离线，停止陪伴铃铛
                BasicCls.getFloatingServiceBinder()?.setBellFloatWindowStatus(3)
            }
            // Runs even after the device was judged offline just above, so the cruise state still
            // refreshes.
            disposeDeviceModel(modelInfo, path)
        } else if (onlineStatus == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_FAIL) {
            interruptTalkAndRecord(null)
        } else if (onlineStatus == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_LOADING || onlineStatus == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_NOT_START
        ) {
        } else if (onlineStatus == IotErrorCode.ONLINE_STATUS_NONE) {
            interruptTalkAndRecord(null)
        } else if (onlineStatus != IotErrorCode.ONLINE_NOT_LINK) { // 设备不在线
            interruptTalkAndRecord(null)
        }
        // Runs after the status handling for every path and status. Each detection-switch path
        // checks its own field for 0 and passes its own constant to switchAccompanyBellItem. Other
        // paths are ignored here.
        when (path) {
            "ProWritable.guardParm.setVal.petDetEn" -> // 宠物检测
                if (modelInfo?.writable?.guardParm?.param?.petDetEn == 0) { // 关闭宠物检测开关后，更新时间轴弹窗
                    cFragment.switchAccompanyBellItem(1048576L)
                }
            "ProWritable.guardParm.setVal.humanDetEn" -> if (modelInfo?.writable?.guardParm?.param?.humanDet == 0) { // 关闭人形检测开关后，更新时间轴弹窗
               cFragment.switchAccompanyBellItem(2L)
            }
            "ProWritable.guardParm.setVal.cryDetEn" -> // 哭声检测
                if (modelInfo?.writable?.guardParm?.param?.cryDetEn == 0) { // 关闭哭声检测开关后，更新时间轴弹窗
                    cFragment.switchAccompanyBellItem(8388608L)
                }
            "ProWritable.cameraOnEn.setVal" -> { // 设备工作模式
                // Only a non-null cameraOnEn whose setVal is 1 sets the bell status to 1. A null
                // field or any other value sets it to 3.
                if (modelInfo?.writable?.cameraOnEn != null && modelInfo.writable?.cameraOnEn?.setVal == 1) { // 正常模式，陪伴铃铛正常使用
                    BasicCls.getFloatingServiceBinder()?.setBellFloatWindowStatus(1)
                } else {
                    //  工作模式不为正常，展示“设备未开机”
                    BasicCls.getFloatingServiceBinder()?.setBellFloatWindowStatus(3)
                }
            }
        }
    }

    private fun disposeDeviceModel(modelInfo: ModelInfo?, path: String) {
        // Only an empty path or "Action.ptzCruise" refreshes cruise. A missing cruise value
        // defaults to 0, which means off.
        if (path == "") {
            changeCruiseStatus(modelInfo?.action?.ptzCruise?.intVal ?: 0) // 更新巡航状态
        } else if (path == "Action.ptzCruise") { // 更新巡航状态
            changeCruiseStatus(modelInfo?.action?.ptzCruise?.intVal ?: 0) // 更新巡航状态
        }
    }

    private fun changeCruiseStatus(cruiseStatus: Int) {
        // Only 101 maps to 1. Every other value, such as 0 or 100, maps to 0.
        if (cruiseStatus == 101) {//开启
            cFragment.changeCruiseStatus(1)
        } else {//关闭
            cFragment.changeCruiseStatus(0)
        }
    }

    fun startRecord(pluginCmd: AbstractPluginCmd?) {
        RaltaraLogUtils.i(TAG, "start record")
        //获取播放器
        val macroPluginPlayer = MacroPluginCmd.iIoTVideoPlayer
        if (macroPluginPlayer == null) {
            RaltaraLogUtils.e(TAG, "startRecord player is null")
            return
        }

        //设置一个路径（视频），用于存放文件
        recordPath = BasicTools.getVideoRecordPath()
        // Returns before any status command is sent, so the recording state is never changed when
        // no path is available.
        if (TextUtils.isEmpty(recordPath)) {
            RaltaraLogUtils.e(TAG, "recordPath is invalid")
            return
        }
        //发送录制开始状态更新命令
        pluginCmd?.startRecord(0)
        //水印设置
        val addWaterMark =
            SPManager.getLocalPlaybackRecordAddWaterFlag() && PhoneTools.isPhone64Bit()
        RaltaraLogUtils.d(TAG, "startRecord isAddWater=$addWaterMark")
        // recordPath is non-null here because TextUtils.isEmpty has already returned for null.
        val config = PlayerScreenCaptureConfig(recordPath!!)
        // This is the same condition that onRecordError checks. Once that method clears the flag,
        // later recordings skip the watermark.
        if (addWaterMark) {
            config.waterMarkPath =
                BasicTools.getWaterMaskStr(
                    macroPluginPlayer.getVideoWidth(),
                    macroPluginPlayer.getVideoHeight()
                )
        }
        // pluginCmd is passed to the player along with the capture config.
        iIoTVideoPlayer?.startRecord(config, pluginCmd)
        HwBIEventManager.pluginBIEvent("videotape", 0)
        // 开始录制
        pluginCmd?.startRecord(1)
        SaBiEventManager.sendVideoRecordClickStartEvent("1")
    }

    /**
     * 监控的时候停止录制
     */
    override fun stopRecord(type: Int) {
        super.stopRecord(type)
    }

    /**
     * 开始和结束录制
     */
    fun startOrStopRecord() {
        // Example: a click at 5000 ms and another at 5600 ms gives a 600 ms gap, so the second
        // click is ignored. An ignored click does not update the timestamp, so a click at 6100 ms
        // is accepted.
        if (System.currentTimeMillis() - isPreClickRecordTime < 1000) {
            RaltaraLogUtils.i(TAG, "startOrStopRecord click fast")
            return
        }
        isPreClickRecordTime = System.currentTimeMillis() // 更新点击时间

        val pluginCmd = cFragment.pluginCmd
        var isRecording = pluginCmd?.iIoTVideoPlayer?.isRecording() ?: false
        RaltaraLogUtils.i(TAG, "startOrStopRecord : isRecording $isRecording")
        if (isRecording) {
            //停止录制
            pluginCmd?.stopRecord(0)
            //播放器停止录制
            pluginCmd?.iIoTVideoPlayer?.stopRecord()
            // The check runs right after stopping, using the timer value, and deletes the file at
            // the last recordPath from startRecord.
            if (cFragment.viewBinding.idRecordTimeLayout.getRecordTime() < 3) {
                //视频录制时间短于3秒，已自动取消。
                ToastTools.showToastShort(R.string.record_hint)
                // 删除录像
                recordPath?.let {
                    FileTools.delete(File(it))
                }
            }
        } else {
            // Recording is started on the instance that PluginCmdFactory returns for this class,
            // not on this object. If none is registered, nothing starts.
            PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.startRecord(cFragment.pluginCmd)
        }
    }

    /**
     * 尝试开始或者结束录制
     */
    private fun tryStartOrStopRecord() {
        RaltaraLogUtils.d(TAG, "tryStartOrStopRecord")
        // Clears the timestamp so the 1000 ms check in startOrStopRecord cannot swallow this call.
        isPreClickRecordTime = 0 // 置为0 防止点击时间过快问题
        startOrStopRecord()
    }

    /**
     * 显示录制提示
     */
    private fun showStopRecordToast() {
        // Reached only through interruptTalkAndRecord when isShowToast is true. When the toast is
        // turned off, a short recording is therefore not deleted by this path.
        val recordTime = cFragment.viewBinding.idRecordTimeLayout.getRecordTime()
        if (recordTime < 3) {
            // 提示
            ToastTools.showToastShort(R.string.record_hint)
            // 删除录像
            recordPath?.let {
                FileTools.delete(File(it))
            }
        } else {
            //已结束录像，网络连接已断开，请留意及时保存文件
            ToastTools.showToastShort(R.string.link_off_record_save)
        }
    }

    /**
     * 隐藏上次的对讲变音提示
     */
    fun hiddenTalkHint() {
        // Dismisses the hint only when it exists and is currently showing.
        if (tipsPopWindow != null && tipsPopWindow != null && tipsPopWindow!!.isShowing) {
            tipsPopWindow!!.dismiss()
        }
    }

    /**
     * 中断对讲录制
     */
    fun interruptTalkAndRecord(
        listener: OnTalkingStopListener?,
        isShowToast: Boolean = true
    ) {
        // Recording is stopped first, and then stopTalking always runs with the listener. The
        // listener therefore hears the talk outcome even when nothing was recording.
        RaltaraLogUtils.i(TAG, "stopTalkAndRecord")
        // 是否正在录制，录制状态需要更改
        val pluginCmd = cFragment.pluginCmd
        var isRecording = pluginCmd?.iIoTVideoPlayer?.isRecording() ?: false
        if (isRecording) {
            if (isShowToast) {
                showStopRecordToast()
            }
            //停止录制
            pluginCmd?.stopRecord(0)
            //播放器停止录制
            pluginCmd?.iIoTVideoPlayer?.stopRecord()
        }
        stopTalking(cFragment.pluginCmd, listener)
    }

    /**
     * 停止对说
     */
    fun stopTalking(
        pluginCmd: AbstractPluginCmd?,
        listener: OnTalkingStopListener?
    ) { // 当前是否正在对讲，默认为非
        // Treated as not talking when pluginCmd or its player is null.
        val isTalking = pluginCmd?.iIoTVideoPlayer?.isIntercomActive() ?: false
        if (!isTalking) {
            // Even when idle, the stop status 0 is sent and the timer is stopped, so the UI ends
            // in the stopped state. With a null pluginCmd, only listener.onSuccess is called.
            RaltaraLogUtils.i(TAG, "is not talking")
            //更新状态
            pluginCmd?.stopTalking(0)
            cFragment.viewBinding.idTalkTimeLayout.stopTalkTime()
            // The listener is reached only through activity?.runOnUiThread, so it is not called
            // when the fragment has no activity.
            cFragment.activity?.runOnUiThread {
                if (pluginCmd != null) {
                    disposeStopTalk(0, "", pluginCmd, listener)
                } else {
                    listener?.onSuccess()
                }
            }
            return
        }
        // The intercom is ended and audio focus is released before the result is reported. The
        // result is always code 0 and does not wait for the player. A null pluginCmd means the
        // listener is not called.
        cFragment.viewBinding.idTalkTimeLayout.stopTalkTime()
        // 发起关闭对讲命令
        pluginCmd?.stopTalking(0)
        // 停止对讲
        pluginCmd?.iIoTVideoPlayer?.endIntercom()
        // 放弃音频焦点
        AudioMgr.lossAudioFocus()
        cFragment.activity?.runOnUiThread() {
            pluginCmd?.let { plugin ->
                // 0代表成功
                disposeStopTalk(0, "", plugin, listener)
            }
        }
    }

    /**
     * 停止对讲
     */
    fun stopTalking(pluginCmd: AbstractPluginCmd?) {
        // Same as the two-argument version without a listener.
        stopTalking(pluginCmd, null)
    }

    /**
     * 打开和关闭对讲
     */
    fun startOrStopTalking(
        showView: View, isTalkChangeSound: Boolean, enterTag: String
    ) {
        // 当前是否正在对讲，默认为非
        val isTalking = cFragment.pluginCmd?.iIoTVideoPlayer?.isIntercomActive() ?: false
        //操作对讲
        RaltaraLogUtils.i(TAG, "startOrStopTalking : isTalking $isTalking")
        // While talking, isTalkChangeSound chooses between opening the voice-change popup and
        // stopping talk. While idle, RECORD_AUDIO must already be granted to start.
        if (isTalking) {
            // 展示变音弹出框
            if (isTalkChangeSound) {
                showSoundChangePopupWindow(showView, enterTag)
            } else {
                //停止对讲
                stopTalking(cFragment.pluginCmd)
            }
        } else {
            if (PermissionUtils.hasSelfPermissions(cFragment.context, Manifest.permission.RECORD_AUDIO)) {
                //开始对讲
                PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.startTalking(cFragment.pluginCmd)
            } else {
                // Without the permission, checkAudioPermission either asks for it or hands off to
                // the permission dispatcher.
                checkAudioPermission()
            }
        }
    }

    /**
     * 开始对讲
     */
    fun startTalking(pluginCmd: AbstractPluginCmd?) {
        // 发送对讲开始更新状态命令
        pluginCmd?.startTalking(0)
        // 横屏才提示开启对讲
        if (!BasicTools.isScreenPortrait()) {
            // The toast appears only in landscape. disposeTalk later cancels toasts on success.
            ToastTools.showToastShort(R.string.opening)
        }
        // 请求焦点
        AudioMgr.requestAudioFocus()
        // 开启对讲
        pluginCmd?.iIoTVideoPlayer?.startIntercom()

        // Code 0 is passed directly after startIntercom, so the success branch of disposeTalk runs
        // from this call.
        cFragment.activity?.runOnUiThread() {
            pluginCmd?.let { plugin ->
                // 0代表成功
                disposeTalk(0, "", plugin)
            }
        }
    }

    /**
     * 检查是否有录音权限
     */
    private fun checkAudioPermission() {
        // When PermissionTools reports the permission granted, talk starts through the
        // startTalkingWithPermissionCheck method generated by PermissionsDispatcher. Otherwise the
        // fragment's own dialog is shown. Nothing happens without a context.
        cFragment.context?.let { cxt ->
            if (!PermissionTools.hasAudioPermission(cxt)) {
                // 申请录音权限
                cFragment.showAudioPermissionDialog()
            } else {
                MonitorFragmentPermissionsDispatcher.startTalkingWithPermissionCheck(cFragment)
            }
        }
    }

    /**
     * 开启对讲结果处理
     */
    private fun disposeTalk(
        closeCode: Int, reason: String?, pluginCmd: AbstractPluginCmd
    ) {
        // Success sets talk status 1, starts the timer and shows the one-time hint. ERROR_20154,
        // ERROR_22001 and any other code each set status 2, show their own toast, log the failure,
        // report BI value 1, and call stopTalking to end the intercom.
        if (closeCode == 0) { // 开启成功了
            // 开始对讲后，更新状态
            pluginCmd.startTalking(1)
            cFragment.viewBinding.idTalkTimeLayout.startTalkTime(true)

            // 对讲提示
            showTalkHint()
            //intercom
            HwBIEventManager.pluginBIEvent("intercom", 0)

            // Clears any toast still showing, such as the landscape "opening" one from
            // startTalking.
            ToastTools.cancel()
        } else if (closeCode == IotErrorCode.ERROR_20154) {
            // 重置操作，本次无效
            pluginCmd.startTalking(2)
            ToastTools.showToastShort(R.string.talk_exist)
            RaltaraLogUtils.i(
                TAG, "talking start fail code $closeCode errorReason $reason"
            )
            //intercom
            HwBIEventManager.pluginBIEvent("intercom", 1)
            // 停止对讲
            this.stopTalking(pluginCmd)
        } else if (closeCode == IotErrorCode.ERROR_22001) {
            // 重置操作，本次无效
            pluginCmd.startTalking(2)
            ToastTools.showToastShort(R.string.open_speak_fail_hint)
            RaltaraLogUtils.i(
                TAG, "talking start fail code $closeCode errorReason $reason"
            )
            //intercom
            HwBIEventManager.pluginBIEvent("intercom", 1)
            // 停止对讲
            this.stopTalking(pluginCmd)
        } else {
            // 重置操作，本次无效
            pluginCmd.startTalking(2)
            // 提示开启对话失败
            ToastTools.showToastShort(R.string.open_speak_fail)
            RaltaraLogUtils.i(
                TAG, "talking start fail code $closeCode errorReason $reason"
            )
            //intercom
            HwBIEventManager.pluginBIEvent("intercom", 1)
            // 停止对讲
            this.stopTalking(pluginCmd)
        }
    }

    /**
     * 展示变声提示弧形框
     */
    private fun showTalkHint() {
        // The hint shows only while the stored flag is not 1, and the flag is saved right after
        // showing. The window is kept so hiddenTalkHint can close it.
        cFragment.context?.let { cxt ->
            // 判断 变声提示是否显示，若未显示则显示一次变声提示
            if (SPManager.getDeviceChangeSoundHint() != 1) {
                tipsPopWindow =
                    TipsPopWindow(cxt).builderHintStr(cxt.getString(R.string.talk_change_sound_hint))
                        .builderShowArrow(false, false, true, false)
                        .showChangeSound(cFragment.viewBinding.idTalkTimeLayout.getSoundTypeTv())
                // 完成提示更新
                SPManager.saveDeviceChangeSoundHint()
            }
        }
    }

    /**
     * 停止对讲时处理
     */
    private fun disposeStopTalk(
        closeCode: Int, reason: String?,
        pluginCmd: AbstractPluginCmd, listener: OnTalkingStopListener?
    ) {
        // Code 0 sets talk status 1 and calls onSuccess. Any other code sets status 2 and calls
        // onFail.
        if (closeCode == 0) {
            RaltaraLogUtils.d(TAG, "close talk success")
            pluginCmd.stopTalking(1) // 刷新对讲状态
            listener?.onSuccess()
        } else {
            pluginCmd.stopTalking(2) // 刷新对讲状态
            listener?.onFail()
            RaltaraLogUtils.i(
                TAG, "talking start fail code $closeCode errorReason $reason"
            )
        }

    }

    /**
     * 展示变声按钮Item窗口
     */
    private fun showSoundChangePopupWindow(
        showView: View,
        showViewTag: String
    ) {
        cFragment.context?.let { cxt ->
            if (soundChangePopupWindow != null && soundChangePopupWindow != null) {
                // The old window is hidden before a new one replaces it, so only the latest popup
                // stays open.
                soundChangePopupWindow!!.hideListPopupWindow()
            }
            soundChangePopupWindow = ListPopupWindow(cxt)
            soundChangePopupWindow!!.setOnListItemClickListener(object :
                ListPopupWindow.OnListItemClickListener {
                override fun clickIndex(clickIndex: Int) {
                    // Each click needs RECORD_AUDIO. Index 0 maps to 1.0f, 1 to 0.75f and 2 to
                    // 1.236f, and any other index maps to 1.0f. For example, index 3 applies 1.0f
                    // but is still stored as 3.
                    if (PermissionUtils.hasSelfPermissions(cFragment.context, Manifest.permission.RECORD_AUDIO)) {
                        // 设置对讲变音
                        val iIoTVideoPlayer = IIotMonitorImpl.iIoTVideoPlayer
                        // The filter is applied through IIotMonitorImpl's player before talk
                        // starts, so a new intercom begins with the chosen setting.
                        iIoTVideoPlayer?.configFilterFormat(
                            when (clickIndex) {
                                0 -> 1.0f
                                1 -> 0.75f
                                2 -> 1.236f
                                else -> 1.0f
                            }
                        )
                        currentSoundChangeClickIndex = clickIndex
                        // 更新显示
                        cFragment.changeTalkSoundTypeStr(clickIndex)
                        // 是否正在对讲，默认为非
                        val isTalking =
                            iIoTVideoPlayer?.isIntercomActive() ?: false
                        // While already talking, only the filter and label change. Talk is not
                        // restarted.
                        if (isTalking) {
                            return
                        } else {
                            //开始对讲
                            startTalking(cFragment.pluginCmd)
                        }
                    } else {
                        checkAudioPermission()
                    }
                }
            })
            //设置选中变音item的 currentIndex
            soundChangePopupWindow!!.setCurrentIndex(currentSoundChangeClickIndex)
            // List positions line up with the indexes in the click handler above.
            val arrayList = cxt.resources.getStringArray(R.array.soundChangeArrays)
                .toMutableList()
            var window: PopupWindow? = null
            // Portrait always shows the list to the right of the view. In landscape, only the
            // "IOTMonitorLayout" tag shows it above. "TalkTimeLayout" and any other tag show it to
            // the right.
            if (BasicTools.isScreenPortrait()) {
                window = soundChangePopupWindow!!.showInViewRight(
                    showView, showView, arrayList
                )
            } else {
                if (showViewTag == "IOTMonitorLayout") {
                    window = soundChangePopupWindow!!.showAsGoUpTop(
                        showView, arrayList
                    )
                } else if (showViewTag == "TalkTimeLayout") {
                    window = soundChangePopupWindow!!.showInViewRight(
                        showView, showView, arrayList
                    )
                } else {
                    window = soundChangePopupWindow!!.showInViewRight(
                        showView, showView, arrayList
                    )
                }
            }
            val ioTMonitorOwnerCmd =
                PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)
            // The flag is set to true before the dismiss listener is attached. The reset to false
            // happens only if the show call returned a window.
            ioTMonitorOwnerCmd?.ioTMonitorOwner?.getIOTMonitorLayout()?.startTalkingWindowShowStatus(true)
            window?.setOnDismissListener {
                ioTMonitorOwnerCmd?.ioTMonitorOwner?.getIOTMonitorLayout()?.startTalkingWindowShowStatus(
                    false
                )
            }
        }
    }

    /**
     * 清除单个事件提示
     * @param deviceId
     *
     * @param alarmType
     */
    fun cancelEventTip(deviceId: String, alarmType: Long) {
        RaltaraLogUtils.i(
            TAG,
            "cancelEventTip deviceId:$deviceId DeviceInfoCache.getDeviceId:${DeviceInfoCache.deviceId}"
        )
        // TextUtils.equals also accepts a null cached id. A mismatch does nothing.
        if (TextUtils.equals(deviceId, DeviceInfoCache.deviceId)) {
            cFragment.cancelEventTip(alarmType)
        }
    }

    /**
     *  清除所有事件提示
     */
    fun cancelAllEventTip(deviceId: String) {
        RaltaraLogUtils.i(
            TAG,
            "cancelAllEventTip deviceId:$deviceId DeviceInfoCache.getDeviceId:${DeviceInfoCache.deviceId}"
        )
        // Clears every tip, but only for the device currently cached.
        if (TextUtils.equals(deviceId, DeviceInfoCache.deviceId)) {
            cFragment.cancelAllEventTip()
        }
    }

    /**
     * 展示陪伴铃铛提示
     * @param alarmEvent 预警事件
     */
    fun showAccompanyBellEventTip(alarmEvent: Event) {
        RaltaraLogUtils.i(TAG, "showAccompanyBellEventTip alarmEvent:$alarmEvent")
        cFragment.showAccompanyBellEventTip(alarmEvent)
    }

    /**
     * 关闭陪伴铃铛
     */
    fun closeBellFloat(deviceId: String) {
        // The bell window closes only when the id matches the cached device.
        if (TextUtils.equals(deviceId, DeviceInfoCache.deviceId)) {
            cFragment.closeAccompanyBellWindow()
        }
    }

    /**
     * 是否可以跳过操作
     */
    fun skipSkipOperation(listener: ConfirmOrCancelDialog.OnClickComeBackDataListener): Boolean {
        // Returns the fragment's decision. The listener is handed to the fragment unchanged.
        return cFragment.isCanSkipOperation(listener)
    }

    /**
     * 跳转通用处理
     * @param skipActivity 目标activity
     */
    fun skipSkipOperation(skipActivity: Class<*>) {
        // Same as the full version with no bundle and is4GService set to false.
        skipSkipOperation(skipActivity, null)
    }

    /**
     * 跳转通用处理
     * @param skipActivity 目标activity
     * @param bundle 传递间参数
     * @param is4GService 是否是flow_url但想进入云服务界面
     */
    fun skipSkipOperation(
        skipActivity: Class<*>,
        bundle: Bundle?,
        is4GService: Boolean = false
    ) { //判断 监控页面是否有停止操作
        // When isCanSkipOperation returns true, the page opens at once. Otherwise the page opens
        // only through onRightClick. That handler shows loading and stops talk and recording
        // without toasts, then opens the page and dismisses loading 500 ms later on success. On
        // failure it only dismisses loading.
        if (cFragment.isCanSkipOperation(object :
                ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onRightClick(view: View?, data: Bundle?) { // 停止录像和对讲
                    cFragment.showLoadingDialog()
                    interruptTalkAndRecord(object : OnTalkingStopListener {
                        override fun onSuccess() {
                            skipActivity(skipActivity, bundle, is4GService)
                            // The delay runs in lifecycleScope, so it is cancelled if the
                            // fragment's lifecycle ends. The dismiss then switches back to the
                            // main dispatcher.
                            cFragment.lifecycleScope.launch(Dispatchers.IO) {
                                delay(500)
                                launch(Dispatchers.Main) {
                                    cFragment.dismissLoadingDialog()
                                }
                            }
                        }

                        override fun onFail() {
                            cFragment.dismissLoadingDialog()
                        }
                    }, false)
                }

                // Choosing the left button leaves the current screen and the talk session
                // untouched.
                override fun onLeftClick(view: View?, data: Bundle?) {}
            })) {
            skipActivity(skipActivity, bundle, is4GService)
        }
    }

    /**
     * 跳转页面
     * @param skipActivity 目标Activity
     * @param bundle 传参
     * @param is4GService 跳转到flow_url但想进入云服务界面
     */
    internal fun skipActivity(
        skipActivity: Class<*>,
        bundle: Bundle?,
        is4GService: Boolean = false
    ) {
        // Owners always open playback. Under the new permission model, only NEW_NO_PERMISSION
        // blocks access. Otherwise writable.permission.setVal must be above 0. For example, a
        // visitor with no model loaded reads 0 and gets the toast.
        if (skipActivity == PlaybackActivity::class.java) {//回放页面
            if (DeviceInfoCache.isOwner()) {
                PlaybackActivity.startActivity(cFragment.context,bundle)
            } else {
                if (DeviceInfoCache.isNewPermission()) {
                    if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK) ==
                        DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
                    ) {
                        ToastTools.showToastLong(R.string.tip_visitor_permission)
                        return
                    }
                    PlaybackActivity.startActivity(cFragment.context, bundle)
                    return
                }
                val permission = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
                if (permission > 0) {
                    PlaybackActivity.startActivity(cFragment.context, bundle)
                } else {
                    ToastTools.showToastLong(R.string.tip_visitor_permission)
                }
            }
        } else if (skipActivity == AlbumActivity::class.java) {//相册
            AlbumActivity.startActivity(cFragment.context)
        } else if (skipActivity == WebViewActivity::class.java) {//云服务webview
            // A missing bundle or key gives -1. Any value of 0 or less is replaced by 5 when
            // opening the web page.
            val sourceId = bundle?.getInt("SOURCE_ID", -1) ?: -1
            val cloudUrl = if (is4GService) {
                BasicTools.get4GServiceCloudUrl()
            } else {
                BasicTools.getCloudUrl()
            }
            // A null URL opens nothing, yet mIsJumpToWeb is still set below.
            cloudUrl?.let { url ->
                cFragment.context?.let {
                    WebViewActivity.startActivity(
                        it,
                        it.resources.getString(
                            if (BasicCls.is4GDevice()) R.string.cloud_4g_service
                            else R.string.cloud_service
                        ),
                        url,
                        if (sourceId > 0) sourceId else 5
                    )
                }
            }
            // Set to true whenever the web branch is taken. This file only ever sets it to true.
            mIsJumpToWeb = true
        } else if (skipActivity == SameScreenActivity::class.java) {
            // The same-screen mode is opened on the owner command before the activity starts.
            PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)?.openSameScreen()
            SameScreenActivity.startActivity(cFragment.context)
            HwBIEventManager.pluginBIEvent("more_same_screen", 0)
        } else if (skipActivity == SettingActivity::class.java) {//设置页面
            // The top activity is switched to portrait before settings opens.
            ActivityManager.instance.topActivity?.requestedOrientation =ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            SettingActivity.startActivity(cFragment.activity)
        } else if (skipActivity == FaceCheckActivity::class.java) {//ai管理页面
            FaceCheckActivity.startActivity(cFragment.activity)
        } else if(skipActivity == AiFaceManagerActivity::class.java){
            // The page opens for the owner or when setVal is above 0. A missing model reads 0.
            val permission = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
            val intPermission = permission.let {
                DeviceInfoCache.isOwner() || permission > 0 }
            if (intPermission) {
                AiFaceManagerActivity.startActivity(cFragment.activity)
            } else {
                ToastTools.showToastLong(R.string.tip_visitor_permission)
            }

        } else if(skipActivity == SmartAlbumActivity::class.java) {
            // Uses the same owner-or-setVal rule as the AI face page, written as early returns.
            if (DeviceInfoCache.isOwner()) {
                SmartAlbumActivity.startActivity(cFragment.activity)
                return
            }

            val setVal = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
            if (setVal > 0) {
                SmartAlbumActivity.startActivity(cFragment.activity)
                return
            }
            ToastTools.showToastLong(R.string.tip_visitor_permission)
        } else if(skipActivity == AiRoleEventActivity::class.java) {
            // The bundle is passed on unchanged. A class not listed in this chain opens nothing.
            AiRoleEventActivity.startActivity(cFragment.activity, bundle)
        }
    }

    /**
     * 获取快照结果
     * @param path 快照路径
     */
    fun getSnapShotResult(snapShotResult: Int, path: String?) {
        RaltaraLogUtils.i(TAG, "getSnapShotResult code $snapShotResult path $path")
        // Only code 0 counts as success. The path, which may be null, is passed to the animation
        // as it is, with false marking a still image.
        if (snapShotResult == 0) {
            val width = cFragment.viewBinding.idIotMonitorLayout.getIoTVideoView()?.width
                ?: 0
            val height =
                cFragment.viewBinding.idIotMonitorLayout.getIoTVideoView()?.height
                    ?: 0
            PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)?.shotPicAnim(path, false, width, height)
        } else {
            ToastTools.showToastLong(R.string.snap_fail)
        }
    }

    /**
     * NPS 提交成功，隐藏 NPS 入口
     */
    fun npsSubSuccess() {
        // Hides both the NPS entry and its red marker.
        cFragment.viewBinding.idNpsIv.visibility = View.GONE
        cFragment.viewBinding.idNpsRedIv.visibility = View.GONE
    }

    /**
     * mIsJumpToWeb is shared by all instances. Within this file it is only set, in the web branch
     * of skipActivity.
     */
    companion object {
        private const val TAG = "MonitorFragmentCmd"

        // 当前是否跳转到云服务页面
        var mIsJumpToWeb: Boolean = false
    }
}
