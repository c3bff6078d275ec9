/*
 * Extends AiRoleEventModel with three requests for event playback: the album playback address for
 * an alarmId, a download list for a time range, and a cloud event m3u8 for a time range. Each
 * method creates a new callback or subscriber and binds the caller's observer to its LiveData
 * under the given owner before starting the request, so results are delivered only while that
 * lifecycle allows. deviceId defaults to the cached device.
 */
package com.peldelia.iotplugin.ui.aialbum.eventplayer

import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.CloudPlayM3u8Entity
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.EventDownloadMgr
import com.peldelia.iotplugin.ui.aialbum.roleevent.AiRoleEventModel
import com.peldelia.iotplugin.ui.playback.PlaybackManager
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber

class AiEventPlayerModel : AiRoleEventModel() {

    companion object {
        private const val TAG = "EventPlayerModel"
    }

    private val playbackManager by lazy { PlaybackManager() }

    private val eventDownloadMgr by lazy { EventDownloadMgr() }

    fun getAlbumPlay(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudPlayM3u8Entity>,
        alarmId: String,
        deviceId: String = DeviceInfoCache.deviceId
    ) {
        val vmCallback = HttpVMCallback(CloudPlayM3u8Entity::class.java)
        vmCallback.mutableLiveData.observe(owner, observer.observer)
        playbackManager.getAlbumPlay(vmCallback, alarmId, deviceId)
    }

    fun getDownloadList(
        owner: LifecycleOwner,
        observer: HttpResultObserver<DownloadM3U8Info>,
        startTime: Long,
        endTime: Long
    ) {
        // Start and end times are logged and passed on unconverted, unlike loadCouldEventM3u8,
        // which converts them.
        RaltaraLogUtils.i(TAG, "getDownloadList : startTime $startTime endTime $endTime")
        val vmCallback = HttpVMCallback(DownloadM3U8Info::class.java)
        vmCallback.mutableLiveData.observe(owner, observer.observer)
        eventDownloadMgr.getDownloadList(startTime, endTime, vmCallback)
    }

    fun loadCouldEventM3u8(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudPlayM3u8Entity>,
        startTime: Long,
        endTime: Long,
        deviceId: String = DeviceInfoCache.deviceId
    ) {
        // Uses HttpVMSubscriber instead of HttpVMCallback because getCloudEventPlayM3u8 takes a
        // subscriber.
        val vmSubscriber = HttpVMSubscriber(CloudPlayM3u8Entity::class.java)
        vmSubscriber.mutableLiveData.observe(owner, observer.observer)
        // Both times go through getTimeLength10 before the request.
        playbackManager.getCloudEventPlayM3u8(
            TimeTools.getTimeLength10(startTime),
            TimeTools.getTimeLength10(endTime),
            vmSubscriber, deviceId
        )
    }
}
