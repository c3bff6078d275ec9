/*
 * Base class for plugin commands that bundles five interfaces into one object. Every callback it
 * overrides has either an empty body or a forward to that interface's own default, so a subclass
 * overrides only the events it handles. The player it exposes is not its own: iIoTVideoPlayer
 * reads the shared IIotMonitorImpl instance, so all commands see the same player, and a reset
 * there changes what each of them gets. The class is abstract and does not override
 * aiAlbumEventChange or updateFaceInfo, which OnPluginBasicListener declares without bodies, so
 * every concrete subclass must implement those two.
 */
package com.peldelia.iotplugin.plugincmd

import com.gw.player.record.IMultiRecordListener
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.aidlservice.entity.AIDLClientBaseMsg
import com.peldelia.iotplugin.player.IPlayerRecordListener
import com.peldelia.iotplugin.player.IPluginLivePlayer
import com.peldelia.iotplugin.player.IPluginPlayerListener
import com.peldelia.iotplugin.player.PlayerErrorInfo
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.player.mediadata.AIFeatureRectInfo
import com.peldelia.iotplugin.player.mediadata.PtzInfo
import com.peldelia.iotplugin.ui.main.control.IControlEvent

abstract class AbstractPluginCmd : OnPluginBasicListener, IIotMonitorPlayer, IPlayerRecordListener,
    IControlEvent, IPluginPlayerListener {
    /**
     * The getter reads IIotMonitorImpl on every access, and that object creates the player lazily,
     * so the first read builds a player for the cached device id.
     */
    override val iIoTVideoPlayer: IPluginLivePlayer?
        get() = IIotMonitorImpl.iIoTVideoPlayer

    /******************** OnPluginBasicListener ********************/

    override fun changeDeviceListInfo() {}

    override fun changeDeviceServiceInfo() {}

    override fun changeOrientation(orientation: Int) {}

    /**
     * @param isApply true(正在申请权限) false(权限申请完毕)
     */
    override fun changePermissionStatus(isApply: Boolean) {}

    /**
     * Open hooks declared by this class rather than by an interface; both do nothing by default,
     * and onReceive may get null data, so overrides must check it.
     */
    open fun onAppLinkStateChanged(result: Int) {}

    open fun onReceive(data: ByteArray?) {}

    override fun changeMonitorViewSize(w: Int, h: Int) {}

    override fun onAppFront() {}

    override fun onAppBack() {}

    override fun changeAIDLClientBaseMsg(msg: AIDLClientBaseMsg) {}

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {}

    override fun vipConfigChange() {}

    override fun changeNetworkStatus(netStatus: Int) {}

    override fun memoryLackBreakOffRecord() {}

    override fun cancelDeviceShare(deviceId: String, deleteType: String) {}

    /*******************************PlayerListener ***************************************/

    override fun onWatchingNumChange(number: Int) {}

    override fun onOpened(first: Long, second: Long) {
        // Forwards to IPluginPlayerListener's default body; the qualified super names which
        // supertype's implementation runs.
        super<IPluginPlayerListener>.onOpened(first, second)
    }

    /*******************************PlayerListener ***************************************/


    /******************** onIotPlayerListener ********************/

    override fun onError(errorCode: Int, errorMsg: String?) {}

    /**
     * Status and error events are dropped here unless a subclass overrides them.
     */
    override fun onStatusChange(status: PlayerStatus) {}

    override fun onPtzInfoChange(ptzInfo: PtzInfo) {
        super<IPluginPlayerListener>.onPtzInfoChange(ptzInfo)
    }

    /**********************
     * desc camera
     */
    override fun startRecord(status: Int) {}

    override fun stopRecord(status: Int) {}

    /**********************
     * desc talk
     */
    override fun startTalking(status: Int) {}

    override fun stopTalking(status: Int) {}

    /******************** onIotRecordListener ********************/

    override fun toIMultiRecordListener(): IMultiRecordListener {
        // Returns the IPlayerRecordListener default result unchanged, so whatever listener it
        // builds comes from that interface.
        return super<IPlayerRecordListener>.toIMultiRecordListener()
    }

    override fun onRecordProgress(
        viewIndex: Int,
        anType: Long,
        time: Long,
        sizeKB: Long
    ) {
        super<IPlayerRecordListener>.onRecordProgress(viewIndex, anType, time, sizeKB)
    }

    override fun onStartRecord() {}

    override fun onRecordCompleted() {}

    override fun onTalkingNumChange(num: Int) {}

    override fun onRecvSpeedChange(recvSpeed: Long) {}

    /**
     * The list is passed on as received, so an empty list still reaches the default.
     */
    override fun onAIFeatureRectChange(rectInfos: List<AIFeatureRectInfo>) {
        super<IPluginPlayerListener>.onAIFeatureRectChange(rectInfos)
    }

    override fun onCacheProgress(progress: Int) {
        super<IPluginPlayerListener>.onCacheProgress(progress)
    }

    override fun onPtsChange(
        pts: Long,
        videoType: Long,
        serialNo: Long
    ) {
        super<IPluginPlayerListener>.onPtsChange(pts, videoType, serialNo)
    }

    /**
     * The byte array is non-null here, unlike the nullable data of onReceive.
     */
    override fun onRcvUserData(data: ByteArray) {
        super<IPluginPlayerListener>.onRcvUserData(data)
    }

    override fun onRevVideoDuration(duration: Long) {
        super<IPluginPlayerListener>.onRevVideoDuration(duration)
    }

    override fun onFpsChange(expectedFps: Float, actualFps: Float) {}

    override fun onRecordError(viewIndex: Int, errorInfo: PlayerErrorInfo) {}

    override fun onRecordSuccess(viewIndex: Int, path: String) {}

    /**
     * Video size changes go to the interface default, unlike changeMonitorViewSize, which is a
     * no-op here.
     */
    override fun onVideoSizeChange(w: Int, h: Int) {
        super<IPluginPlayerListener>.onVideoSizeChange(w, h)
    }
}
