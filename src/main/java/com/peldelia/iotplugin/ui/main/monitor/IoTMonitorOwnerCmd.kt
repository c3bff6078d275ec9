/*
 * Turns plugin callbacks into actions on an IoTMonitorOwner and its monitor layout. These
 * callbacks cover network changes, permission state, device model updates, app link state, player
 * status, recording and talking. The same network rule appears several times: values 2 to 5 start
 * playback only if SPManager.getDeviceMobileDataPlay() allows it, otherwise playback stops with
 * error 7999. Device model updates act only while the cached online status is
 * ONLINE_STATUS_All_SUCCESS. Any other status either waits or reports error 22002. The class keeps
 * the last player status so that a returning app link does not restart a stream that is already
 * playing or loading.
 */
package com.peldelia.iotplugin.ui.main.monitor

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProWritable
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.aidlservice.entity.AIDLClientBaseMsg
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.player.PlayerErrorInfo
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.ui.main.operation.OperationFragmentCmd

/**
 * Each override calls its super implementation first and then forwards to the owner. So the
 * adapter's own handling always runs before this class reacts.
 */
class IoTMonitorOwnerCmd(var ioTMonitorOwner: IoTMonitorOwner) : PluginCmdAdapter() {

    /**
     * In the code shown, only changePermissionStatus writes this flag, and it stays public so
     * other code can read it.
     */
    var permissionApplyStatus = false //权限申请状态，默认未申请

    private var isGetReadOnlyOnLine = false

    /**
     * Set back to 0 on onError, PLAYING and STOPPED. It goes up only when videoKarTunReport(true)
     * is called, and its value is only written to the log.
     */
    private var videoKarTunCount = 0

    /**
     * Starts as UN_INIT and is updated at the end of onStatusChange. onAppLinkStateChanged reads
     * it to decide whether playback needs to be started again.
     */
    private var currentPlayStatus = PlayerStatus.UN_INIT

    /**
     * Makes a new StateLiveData on every call and attaches the observer before asking
     * DeviceReadModel to load. If the owner has no fragment, the load is still requested but
     * nothing observes the result.
     */
    private fun loadCameraOnEn(){
        val liveData = StateLiveData<ProWritable.WriteIntValue>()
        ioTMonitorOwner.context?.let { fragment ->
            liveData.observe(fragment, object : StateObserver<ProWritable.WriteIntValue>() {
                override fun onDataChange(data: ProWritable.WriteIntValue) {
                    super.onDataChange(data)
                    val modelInfo = DeviceManager.getModelInfo()
                    // When getModelInfo() returns null, this write is skipped and the online value
                    // below is null, so nothing is forwarded.
                    modelInfo?.writable?.cameraOnEn = data
                    val online = modelInfo?.readOnly?.online?.value
                    // OperationFragmentCmd is told about the new cameraOnEn only while the device
                    // reports online == 1. Any other value, or null, only updates the stored
                    // model.
                    if(online == 1){
                        PluginCmdFactory.getCmdOfCls<OperationFragmentCmd>(OperationFragmentCmd::class.java)?.deviceModelChange(modelInfo, "ProWritable.cameraOnEn")
                    }
                }
            })
        }
        DeviceReadModel.INSTANCE.loadCameraOnEn(liveData)
    }

    /**
     * 接收跨进程消息
     */
    override fun changeAIDLClientBaseMsg(msg: AIDLClientBaseMsg) {
        super.changeAIDLClientBaseMsg(msg)
        RaltaraLogUtils.i(TAG, "onReceiveAidlMsg:" + msg.functionName)
        RaltaraLogUtils.i(TAG, "receive aidl msg at AIDLClientBaseMsg")
        //收到告警消息后的下一步操作
        when (msg.functionName) {
            "notifyAlarmMessage", "notifyPluginAlarmMessage" -> {
                // Only a return value of 2 closes the floating window. Other results, and any
                // other function names, cause no action here.
                if(DeviceTools.onAlarmNextOpt(msg) == 2){
                    ioTMonitorOwner.closeFloatingWindow()
                }
            }
        }
    }

    /**
     * 设备切换网络回调
     * @param netStatus 0: 无网络, 1: wifi, 2..5: 移动数据
     */
    override fun changeNetworkStatus(netStatus: Int) {
        super.changeNetworkStatus(netStatus)
        val fragment = ioTMonitorOwner.context
        // Network changes are ignored while an attached fragment is paused. When the fragment is
        // null, the check is skipped and the change is handled.
        if (fragment != null && !fragment.isResumed) {
            RaltaraLogUtils.i(TAG, "changeNetworkStatus fragment is pause")
            return
        }
        //监听网络切换
        when (netStatus) {
            // 0 (no network) pauses the monitor and shows error 7998.
            0 -> {
                ioTMonitorOwner.onPause()
                ioTMonitorOwner.getIOTMonitorLayout()?.onError(IotErrorCode.ERROR_7998)
            }
            1 -> {
                ioTMonitorOwner.resume()
            }
            2,
            3,
            4,
            5 ->{
                // Mobile data (2 to 5) resumes only if the stored mobile-data playback setting is
                // on. Otherwise it stops with error 7999. Values outside 0 to 5 are ignored.
                if(SPManager.getDeviceMobileDataPlay()){
                    ioTMonitorOwner.resume()
                }else{
                    ioTMonitorOwner.onStop(true)
                    ioTMonitorOwner.getIOTMonitorLayout()?.onError(IotErrorCode.ERROR_7999)
                }
            }
            else -> {}
        }
    }

    override fun changePermissionStatus(isApply: Boolean) {
        super.changePermissionStatus(isApply)
        permissionApplyStatus = isApply
    }

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        // All path-specific handling sits under the ONLINE_STATUS_All_SUCCESS branch. Other
        // statuses either do nothing or show error 22002.
        val status: Int = DeviceInfoCache.getOnLineStatus()
        RaltaraLogUtils.i(TAG, "deviceModelChange status $status path $path")
        when (status) {
            IotErrorCode.ONLINE_STATUS_All_SUCCESS -> {
                // An empty path only logs the current online value and refreshes the linkage
                // state.
                if("" == path){
                    val onlineValue = DeviceManager.getModelInfo()?.readOnly?.online?.value
                    RaltaraLogUtils.i(TAG, "deviceModelChange onlineValue $onlineValue")
                    ioTMonitorOwner.updateLinkedageStatus() //刷新联动操作
                }
                if("ProReadonly._online" == path){
                    ioTMonitorOwner.updateLinkedageStatus() //刷新联动操作
                    // Monitoring restarts on an online change only when the monitor fragment is
                    // resumed, so a hidden page does not open a link.
                    if (ioTMonitorOwner.getMonitorFragment().isResumed) {
                        startMonitoring()
                    }
                }
                if (path == "ProWritable.cameraOnEn"
                    || path == "ProWritable.cameraOnEn.setVal") {
                    val cameraOnEnValue: Int? = DeviceManager.getModelInfo()?.writable?.cameraOnEn?.setVal
                    // Anything but setVal == 1 counts as camera off. For example, setVal 0 or a
                    // missing value shows error 7997 and returns before any link is started.
                    if (cameraOnEnValue == null || cameraOnEnValue != 1) {
                        ioTMonitorOwner.getIOTMonitorLayout()?.appLostConnect(IotErrorCode.ERROR_7997)
                        return
                    }
                    // Uses the same mobile-data rule as startMonitoring, but here network 0 falls
                    // into the else branch and starts linking instead of showing error 7998.
                    when (BasicCls.getCurrentNetStatus()) {
                        2, 3,
                        4,
                        5 -> {
                            if (SPManager.getDeviceMobileDataPlay()) {
                                ioTMonitorOwner.getIOTMonitorLayout()?.startLinkDevice()
                            } else {
                                ioTMonitorOwner.onStop(true)
                                ioTMonitorOwner.getIOTMonitorLayout()?.onError(IotErrorCode.ERROR_7999)
                            }
                        }
                        else -> ioTMonitorOwner.getIOTMonitorLayout()?.startLinkDevice()
                    }
                }

                if(path == "ProReadonly.connectInfo"){
                    // Called without the flag, so the stall count is logged but not increased.
                    videoKarTunReport()
                }

                if (path == "ProWritable.linkageCtlEn"
                    || path == "ProWritable.linkageCtlEn.setVal") {
                    ioTMonitorOwner.updateLinkedageStatus() //刷新联动操作
                }
            }
            // A model load failure and ONLINE_STATUS_NONE both show error 22002. Any status not
            // listed below does the same.
            IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_FAIL -> ioTMonitorOwner.getIOTMonitorLayout()?.appLostConnect(IotErrorCode.ERROR_22002)
            // While the model has not started or is still loading, nothing is done, and a later
            // callback is expected to deliver the result.
            IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_NOT_START,
            IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_LOADING -> {

            }
            IotErrorCode.ONLINE_STATUS_NONE -> {
                ioTMonitorOwner.getIOTMonitorLayout()?.appLostConnect(IotErrorCode.ERROR_22002)
            }
            IotErrorCode.ONLINE_NOT_LINK->
            {

            }
            else -> ioTMonitorOwner.getIOTMonitorLayout()?.appLostConnect(IotErrorCode.ERROR_22002)
        }
    }

    fun homePageOnDestroy() {
        ioTMonitorOwner.homePageOnDestroy()
    }

    /**
     * app连接通道状态发生变化
     * @param result
     */
    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        RaltaraLogUtils.i(TAG, "onAppLinkStateChanged result $result")
        // ONLINE and KICK_OFF are both treated as a usable link. Every other result shows error
        // 22002.
        if(result == IoTVideoInitializerState.ONLINE.value || result == IoTVideoInitializerState.KICK_OFF.value){
            RaltaraLogUtils.i(TAG, "currentPlayStatus $currentPlayStatus")
            // A stream that is PLAYING or LOADING is left alone, so a link change does not start a
            // second connection.
            if(currentPlayStatus != PlayerStatus.PLAYING && currentPlayStatus != PlayerStatus.LOADING){
                val isResumed = ioTMonitorOwner.getMonitorFragment().isResumed
                RaltaraLogUtils.i(TAG, "isResumed isResumed $isResumed")
                if(isResumed){
                    startMonitoring()
                }
            }
        }else{
            ioTMonitorOwner.getIOTMonitorLayout()?.appLostConnect(IotErrorCode.ERROR_22002)
        }
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        RaltaraLogUtils.e(TAG, "onError errorCode = $errorCode")
        videoKarTunCount = 0 //满足上报，初始化为0
        ioTMonitorOwner.getIOTMonitorLayout()?.onError(errorCode)
        // Every error except 20152 re-reads cameraOnEn, so the layout can show whether the camera
        // was switched off.
        if (errorCode != IotErrorCode.ERROR_20152)
            loadCameraOnEn()
    }

    /**
     * 录像错误
     */
    override fun onRecordError(viewIndex: Int, errorInfo: PlayerErrorInfo) {
        super.onRecordError(viewIndex, errorInfo)
        // A recording error and a recording success both end the recording UI through onResult.
        ioTMonitorOwner.getIOTMonitorLayout()?.onResult()
    }

    override fun onRecordProgress(
        viewIndex: Int,
        duration: Long,
        rcvBytes: Long,
        totalBytes: Long
    ) {
        super.onRecordProgress(viewIndex, duration, rcvBytes, totalBytes)
        // Only the duration reaches the layout. The byte counts are not used here.
        ioTMonitorOwner.getIOTMonitorLayout()?.onPositionUpdated(duration)
    }

    override fun onRecordSuccess(viewIndex: Int, path: String) {
        super.onRecordSuccess(viewIndex, path)
        ioTMonitorOwner.getIOTMonitorLayout()?.onResult()
    }

    override fun onStartRecord() {
        super.onStartRecord()
        ioTMonitorOwner.getIOTMonitorLayout()?.onStartRecord()
    }

    override fun onStatusChange(status: PlayerStatus) {
        super.onStatusChange(status)
        RaltaraLogUtils.i(TAG, "onStatus status[PlayerStatus] = $status")
        // The owner and the layout are notified before currentPlayStatus is replaced, so during
        // those calls the field still holds the previous status.
        ioTMonitorOwner.onStatus(status)
        ioTMonitorOwner.getIOTMonitorLayout()?.onPlayerStatus(status)
        currentPlayStatus = status

        when {
            status === PlayerStatus.PLAYING -> {
                // 播放开始后刷新cameraOnEn
                loadCameraOnEn()
                videoKarTunCount = 0 //满足上报，初始化为0
                videoKarTunReport()
            }
            status === PlayerStatus.STOPPED -> videoKarTunCount = 0 //播放失败，不考虑上报，初始化为0
        }
    }

    fun openSameScreen(){
        // Same-screen mode stops the local monitor with onStop(true).
        ioTMonitorOwner.onStop(true)
    }

    override fun startTalking(status: Int) {
        super.startTalking(status)
        ioTMonitorOwner.getIOTMonitorLayout()?.startTalking(status = status)
    }

    override fun stopRecord(status: Int) {
        super.stopRecord(status)
        RaltaraLogUtils.i(TAG, "stopRecord")
        // If the fragment is gone or has no context, the layout is not updated.
        if (ioTMonitorOwner.context?.context == null) { //Fragment已脱离
            RaltaraLogUtils.i(TAG, "stopRecord context is null")
            return
        }
        ioTMonitorOwner.getIOTMonitorLayout()?.onRecordStop()
    }

    override fun stopTalking(status: Int) {
        super.stopTalking(status)
        ioTMonitorOwner.getIOTMonitorLayout()?.stopTalking(status = status)
    }

   /**
    * Network table: 2 to 5 follow the mobile-data setting, 0 stops with error 7998, and every
    * other value starts linking. For example, 3 with the setting off stops playback and shows
    * error 7999.
    */
   private fun startMonitoring(){
        RaltaraLogUtils.i(TAG, "startMonitoring()")
        when(BasicCls.getCurrentNetStatus()){
            2, 3,
            4,
            5 -> {
                if(SPManager.getDeviceMobileDataPlay()){
                    ioTMonitorOwner.getIOTMonitorLayout()?.startLinkDevice()
                }else{
                    ioTMonitorOwner.onStop(true)
                    ioTMonitorOwner.getIOTMonitorLayout()?.onError(IotErrorCode.ERROR_7999)
                }
            }
            0 -> {
                ioTMonitorOwner.onStop(true)
                ioTMonitorOwner.getIOTMonitorLayout()?.onError(IotErrorCode.ERROR_7998)
            }
            else -> {
                ioTMonitorOwner.getIOTMonitorLayout()?.startLinkDevice()
            }
        }
    }

    //记录卡顿次数及设备连接信息
    fun videoKarTunReport(isVideoKarTunCount:Boolean = false){
        // The flag defaults to false, so only callers that pass true count a stall.
        if(isVideoKarTunCount){
            videoKarTunCount++
        }
        // A missing model, connectInfo or lteModule gives 0, so the log line always has numbers.
        // These values are only logged.
        val devConnectType = DeviceManager.getModelInfo()?.readOnly?.connectInfo?.connectValue?.connectType
            ?: 0
        val dev4gFormat = DeviceManager.getModelInfo()?.readOnly?.lteModule?.lteModuleInfo?.networkFormat?:0
        RaltaraLogUtils.i(TAG, "videoKarTunReport videoKarTunCount $videoKarTunCount connectType $devConnectType dev4gFormat $dev4gFormat")
    }

    companion object {
        /**
         * Tag used for every log line in this class.
         */
        const val TAG = "IoTMonitorOwnerCmd"
    }
}
