/*
 * Declares the broad callback set a monitor screen implements: device state changes, snapshot and
 * recording results, PTZ and preset moves, event playback, talk, light, laser and expel controls,
 * and panorama and zoom hints. Implementations are registered per device id in
 * NotifyMonitorManager and fetched from there to be called. Almost every method is abstract, so an
 * implementer must define all of them; only the last three have empty default bodies.
 * onSwitchCameraOn is a suspend function and can be called only from a coroutine or another
 * suspend function.
 */
package com.landalia.impl_monitor.manger

import android.view.View
import com.gw.player.tracking.ITrackingObjectData
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.direction_control.DirectionControlView
import com.landalia.direction_control.IoTChangeFocusView
import com.landalia.impl_monitor.entity.PlaybackStatus
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead

interface OnNotifyMonitorDataChangedListener {
    //修改showframe
    fun onDevShowFrameUpdate(deviceId: String, isOpen: Boolean)
    // 抓拍完成
    fun onSnapSuccess(path: String, fileCount: Int = 1, view: View? = null)

    // 录像完成
    fun onRecordOrDownLoadSuccess(path: String, fileCount: Int = 1, view: View? = null)

    //更新智能报警开启状态
    fun openSmartAlert(deviceId: String, isOpen: Boolean, fromOpenFrame: Boolean = false)

    /**
     * Both fromOpenFrame and needShowAIFrame default to false, so plain callers pass only deviceId
     * and isOpen.
     */
    fun openCloud(
        deviceId: String,
        isOpen: Boolean,
        fromOpenFrame: Boolean = false,
        needShowAIFrame: Boolean = false
    )

    //通知当前设备发生变化
    fun onChangeMonitorDevice(deviceId: String)

    fun showPtzControl(show: Boolean, moreThanOneCam: Boolean)

    // 通知屏障开关状态发生变化
    fun onCloseUpChanged(deviceId: String)

    /**
     * The direction is a DirectionControlView.SupportDirection value and applies to the camera
     * chosen by camId.
     */
    fun setCamPtzDir(camId: Int, direction: DirectionControlView.SupportDirection)

    /**
     *  LX设备改变AI对焦或双目变焦
     * @param deviceId 设备id
     * @param type 动作类型
     */
    fun actionChangeFocusAndZoom(deviceId: String, type: IoTChangeFocusView.ActionType?)

    // 隐藏底部功能bar
    fun showFunctionBar(show: Boolean)

    //火灾草地报警装置停止
    fun onFinishMonitor(deviceId: String)

    // 更新直播实时观看人数、实时网速
    fun onNotifyWatchNumAndSpeed(watchNum: String, speed: CharSequence)

    /**
     * The caller suspends until the implementation produces the Boolean result.
     */
    suspend fun onSwitchCameraOn(): Boolean


    //处理三目PORT模式切换
    fun onThreeCamPorVideoChanged(split: Boolean)

    //设备名称更改
    fun onResetDeviceName(deviceName: String)


    //点击屏幕切换全屏和非全屏状态
    fun callClick()

    // 底部时间筛选，点击回放事件
    fun onPlayBack(playItem: EventInfo, isFirstEvent: Boolean, isLastEvent: Boolean)

    //底部时间筛选，切换全天/有事件 当前查询的事件的状态
    fun onEventPlayStatus(playbackStatus: PlaybackStatus)

    /**
     * The status and leftTime values arrive together in one call for a single device.
     */
    fun onExpelStatusChanged(deviceId: String, status: Boolean, leftTime: String)

    // 补给站播放状态回调
    fun onVideoCallStatusChanged(deviceId: String, status: Boolean)

    fun startOrStopVideoCall(deviceId: String, open: Boolean)

    /**
     * The direction is a plain Int and touchType comes from PenetrateShakeHead.TouchType, both
     * paired with camId.
     */
    fun shakeHead(deviceId: String, direction: Int, camId: Int, touchType: PenetrateShakeHead.TouchType)

    /**
     * Takes a camera and a preset, while shakeToPresetReceive below carries only the preset id.
     */
    fun shakeToPreset(camId: Int, presetId: Int)

    fun shakeToPresetReceive(presetId: Int)

    /**
     * The result comes back through listener as two Booleans and a String, not as a return value.
     */
    fun presetSnap(path: String, resetPic: Boolean, camId: Int, listener: (Boolean, Boolean, String) -> Unit)

    fun onNotifyDeviceInfoChange()

    // 对讲模式(单向、双向)变化
    fun onTalkModeChanged(deviceId: String)

    //回放引导
    fun onPlaybackGuide(playbackView: View?, show: Boolean)

    //回放Playing
    fun onPlaybackPlaying()

    // 监控引导结束
    fun onMonitorGuideFinish(deviceId: String)

    /**
     * Each call carries one of the five DownloadState values for deviceId.
     */
    fun downloadEventResult(deviceId: String, downloadState: DownloadState)

    //删除view
    fun deleteEvent()

    fun shareEvent()

    //创建全景视图
    fun showPanoramaMode(show: Boolean)

    //全景视图的模式
    fun onPanoramaModeSelect(clickView: View, clickMode: Int)

    // 变焦变倍 是否到达极值
    fun overZoom(overMax: Boolean)

    // 变焦变倍 通知到DeviceActivity(操作ai对焦)
    fun changeFocus(focusAdd: Boolean)

    // 生物召唤
    fun showBirdSummon(show: Boolean)

    //设备跳转警戒页
    fun onMonitor()

    // 报警推送过来后，停止播放后，点击全屏按钮再切换播放
    fun onChangeEvent(next: Boolean)

    // 播放时间进度更新回调
    fun onEventPlayDuration(currentProgress: Long, maxProgress: Long)

    // 所有的事件都删除,没有可播放的事件
    fun onNoEvent()

    // 滚动到最上方
    fun onEventScrollUp(scrollUp: Boolean)

    // 滚动到最下方
    fun onEventScrollHeight(scaleY: Float)


    //设备激射激光发生变化
    fun onLaserStatusChanged(deviceId: String, isOpen: Boolean)

    //设备暖光灯发生
    fun onWhiteLightStatusChanged(deviceId: String, isOpen: Boolean)

    //开启关闭暖光灯
    fun showWhiteLightView(isShow: Boolean)

    //开启关闭激光
    fun changeLaserStatus(deviceId: String, status: Boolean)

    //开启关闭喷水
    fun changeExpelStatus(deviceId: String, status: Boolean)

    //开启关闭暖光灯
    fun changeWhiteLightStatus(deviceId: String, status: Boolean)

    //开启关闭视频对讲
    fun showTalkPopup()

    //开始说话
    fun startTalking()

    /**
     * Touch up and touch down take no arguments, so no device id is passed with them.
     */
    fun talkTouchUp()

    fun talkTouchDown()

    //停止说话
    fun stopTalking()

    fun showPresetDialog()

    //工作模式（ptz,fix）设备换面板
    fun onWorkModeChanged(deviceId: String)

    /**
     * 没有可以回放的事件，显示ptz
     */
    fun onEventEmptyNotifyShowPtz()

    //用来隐藏下载事件的View
    fun downloadEvent(view: View?)

    /**
     * Has no parameters and no default body, so every implementer must supply the teardown
     * behaviour.
     */
    fun onDestroyActivity()

    //显示ptz指导页
    fun showPtzGuide(show: Boolean)

    //重置Ptz
    fun onResetPtz()

    /**
     * Like the other parameterless calls here, it passes no device or camera id.
     */
    fun gunBallDeviceDismissPtz()

    /** AI tracking objects of the current frame. */
    fun onIntelligentTracking(trackingData: ITrackingObjectData) {}

    /** Play time of the monitor, in seconds. */
    fun onTimingUpdata(seconds: Long) {}

    /** Recording state to show; false when a recording could not start. */
    fun onInitRecordState(isRecording: Boolean) {}
}
