/*
 * Declares the main monitoring component contract. It launches the live monitor screen, supplies
 * adapters, dialogs and player fragments, and tracks whether a single device or a list of devices
 * is being monitored. It also takes change notifications the monitor reacts to, and exposes
 * per-device stores for camera layout, top camera, voice state and media paths. The read-only
 * monitoring properties mirror the arguments of setMonitoringType.
 */
package com.landalia.api_monitor.api

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.api_monitor.constants.MonitoringType
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_monitor.listener.OnToMultiMonitorEventListener
import com.landalia.global.constants.FreeVideoType
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(
    apiImplPath = "com.landalia.impl_monitor.api_impl.MonitorCompoApiImpl"
)
interface IMonitorCompoApi : IBaseCompoApi {

    /**
     * 启动 MonitorActivity
     */
    fun startMonitorActivity(
        context: Context,
        config: MonitorLaunchConfig
    )

    /**
     * 获取设备图标列表 Adapter
     */
    fun getDeviceIconAdapter(devId: String): RecyclerView.Adapter<*>

    /**
     * 获得设备权益弹窗
     */
    fun getDeviceRightsDialog(context: Context, deviceId: String? = null): Dialog

    /**
     * 是否正在实时监控页面
     */
    val isMonitoring: Boolean

    /**
     * 监控类型
     */
    val monitoringType: MonitoringType

    /**
     * 设置MonitorType
     */
    fun setMonitoringType(
        monitoringType: MonitoringType,
        singleMonitoringDeviceId: String? = null,
        multiMonitoringDeviceIdList: List<String>? = null,
    )

    /**
     * 设备名字修改事件传递
     */
    fun notifyDeviceNameChange(deviceId: String, deviceName: String)

    /**
     * 当事件：修改了设备信息，uid或者chid，关闭监控界面
     */
    fun notifyDeviceInfoChange(deviceId: String)

    /**
     * Keyed by device id, like most members here.
     */
    fun destroyMonitorActivity(deviceId: String)

    fun onFinishMonitor(deviceId: String)

    /**
     * Nullable, matching the optional singleMonitoringDeviceId argument of setMonitoringType.
     */
    val singleMonitoringDeviceId: String?

    val multiMonitoringDeviceIdList: List<String>?

    fun onLockItemClick(
        activity: Activity,
        eventType: Int,
        lockType: EventFilterLockType,
        deviceId: String,
        fromPage: String
    )

    /**
     * Returns null when no camera id list is available for the device. setMonitorLayoutCamList is
     * the matching writer.
     */
    fun getMonitorLayoutCamList(deviceId: String):List<Int>?

    fun setMonitorLayoutCamList(deviceId: String, camIdList: List<Int>)

    /**
     * Returns null when no top camera id is available. setMonitorTopCamId is the matching writer.
     */
    fun getMonitorTopCamId(deviceId: String): Int?

    fun setMonitorTopCamId(deviceId: String, camId: Int)

    /**
     * Takes a nullable device id together with a search key string.
     */
    fun saEventSearchKey(deviceId: String?, key : String)

    /**
     * fromOpenFrame and needShowAIFrame default to false, so plain callers pass only the device
     * and the on/off state.
     */
    fun openCloud(deviceId: String, isOpen: Boolean, fromOpenFrame: Boolean = false, needShowAIFrame: Boolean = false)
    /**
     * 是否单设备监控
     */
    fun isSingleMonitoring(deviceId: String): Boolean

    /**
     * 开启/关闭智能告警
     */
    fun openSmartAlert(deviceId: String, isOpen: Boolean, fromOpenFrame: Boolean = false)

    /**
     * deviceId may be null. eventType is an integer code and selected is its new state.
     */
    fun onSelectTypeClick(deviceId: String?, eventType: Int, selected: Boolean)

    fun onTalkModeChanged(deviceId: String)

    fun onWorkModeChanged(deviceId: String)

    /**
     * Returns a Dialog or null, so callers must handle the null case.
     */
    fun onFreeVideoClick(activity: Activity, deviceId: String,freeVideoType: FreeVideoType, fromPage: String): Dialog?

    fun onDevAiDetectUpdate(deviceId: String, isOpen: Boolean, fromMonitorOpen: Boolean)

    /**
     * Reads a per-user boolean. saveRecordCacheFailed takes the flag to store for the same userId.
     */
    fun getRecordCacheSuccess(userId: String): Boolean

    fun saveRecordCacheFailed(userId: String, success: Boolean)

    /**
     * The map goes from Long ids to file path strings for the device.
     */
    fun getRecordFilePathWithCamId(deviceId: String): Map<Long, String>

    /**
     * Returns the same kind of map as getRecordFilePathWithCamId. cloudPlayer defaults to false.
     */
    fun getSnapshotPathWithCamId(deviceId: String, cloudPlayer: Boolean = false): Map<Long, String>

    /**
     * 跳转到多设备联合监控页面
     */
    fun openMultiLivePage()

    fun cleanIoTClarity(deviceId: String)

    /**
     * 跳转到多设备联合监控页面
     * defaultSelectedDeviceIdList: 监控页面默认选中的设备
     * currentDeviceId 当前监控设备
     */
    fun toMultiMonitor(
        context: Context,
        defaultSelectedDeviceIdList: List<String>? = null,
        currentDeviceId: String? = null,
        delayInMillsSeconds: Long = 0,
        onToMultiMonitorEventListener: OnToMultiMonitorEventListener? = null,
    )

    /**
     * Generic, so callers may pass a list of any element type tied to userId.
     */
    fun <T> setMultiDevList(userId: String, dataList: List<T>)

    //获取监控声音开关状态
    fun getDevMonitorVoiceState(deviceId: String): Boolean

    // 是否显示过横屏引导
    fun haveShowLandGuide(): Boolean

    //展示横屏引导已显示过
    fun showLandGuideFinish()

    //设置上传图片云存储提醒
    fun setUploadImageCloudRemind(deviceId: String, isRemind: Boolean)

    //恢复默认清晰度
    fun resetDefaultDefinition(deviceId: String)

    //设置监控声音开关状态
    fun setDevMonitorVoiceState(deviceId: String, isOpen: Boolean)

    //特写状态变更
    fun onCloseUpChanged(deviceId: String)

    //获取播放器 Fragment
    fun getPlayerFragment(deviceId: String, callType: Int): Fragment


    /**
     * Nested contract for the multi-monitor device selection dialog. It combines DialogInterface
     * with window and key callbacks, so an implementer serves as both a dialog and an event sink.
     */
    interface IMultiMonitorDeviceSelectDialog : DialogInterface,Window.Callback, KeyEvent.Callback{
        /**
         * Called with the current orientation so the dialog can reset its window layout
         * parameters.
         */
        fun resetWindowLayoutParams(isPortrait: Boolean)
    }

}
