/*
 * Contract for notifications about device lists and models, orientation, view size, foreground
 * state, network, permissions, sharing, and face or album data.
 */
package com.peldelia.iotplugin.plugincmd

import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.aidlservice.entity.AIDLClientBaseMsg
import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo

interface OnPluginBasicListener {
    /**
     * 更新设备信息.
     * called when the goal bind deviceId unbind or bind deviceId
     */
    fun changeDeviceListInfo()

    //更新设备服务信息.主要在wifi和移动网络切换时并且是插件需要启动的时候
    fun changeDeviceServiceInfo() {}

    /**
     * Only this method and changeDeviceServiceInfo have default bodies, so every other member must
     * be implemented; AbstractPluginCmd implements all of them except aiAlbumEventChange and
     * updateFaceInfo.
     */
    fun deviceAbilityChange() {}

    fun changeOrientation(orientation: Int)

    fun changePermissionStatus(isApply: Boolean)

    fun changeMonitorViewSize(w: Int, h: Int)

    fun onAppFront()

    fun onAppBack()

    fun changeAIDLClientBaseMsg(msg: AIDLClientBaseMsg)

    fun deviceModelChange(modelInfo: ModelInfo?, path: String)

    fun vipConfigChange()

    fun changeNetworkStatus(netStatus: Int)

    fun memoryLackBreakOffRecord()

    fun aiAlbumEventChange(aiAlbumInfos: List<AiAlbumOptDataInfo>)

    //可能是被授权的人 也可能是新家庭管家
    fun cancelDeviceShare(deviceId: String, deleteType: String)

    fun updateFaceInfo(faceId: Long)
}
