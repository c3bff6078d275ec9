/*
 * Reacts to device model changes for the playback activity. Only while the cached online status
 * equals full online success, a change on the cloud storage pause path becomes a status flag on
 * the activity. Every other path, and any other online status, is ignored after the parent
 * handling runs. startGuide asks the activity to show its guide.
 */
package com.peldelia.iotplugin.ui.playback

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class PlaybackCmd(var cActivity: PlaybackActivity) : PluginCmdAdapter() {
    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        val onlineStatus: Int = DeviceInfoCache.getOnLineStatus()
        RaltaraLogUtils.i("CloudPlaybackCmd", "deviceModelChange status $onlineStatus path $path}")
        if(onlineStatus == IotErrorCode.ONLINE_STATUS_All_SUCCESS){//设备在线
            if("ProWritable._cloudStoage.setVal.pause" == path){   //云存储状态
                val pause = modelInfo?.writable?.cloudStroage?.storage?.pause
                // A pause of 0 passes true; any other value passes false, including null from a
                // missing branch of the model.
                if(pause == 0){
                    cActivity.cloudStorageTvStatus(true)
                }else{
                    cActivity.cloudStorageTvStatus(false)
                }
            }
        }
    }

    fun startGuide(){
        cActivity.showGuide()
    }

    companion object{
        private const val TAG = "PlaybackCmd"
    }
}
