package com.landalia.impl_monitor.ui.fragment.monitor_view

import androidx.lifecycle.MutableLiveData
import com.gw.player.entity.GwPoint
import com.gw.player.tracking.ITrackingObjectData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.entity.BirdQueryImageResult
import com.landalia.impl_monitor.entity.TrackedObjInfo
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.ktx.saveImageToFile
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

// This file shows part 3 of 10 of the MonitorViewVM class. This part holds the
// bird-image query that runs under a mutex and publishes the merged result map.
// Members used here, declared in other parts:
//   val birdImageMap: MutableLiveData<Map<Int, BirdQueryImageResult>>
class MonitorViewVM() : ABaseVM(), IMonitorErrorListener, IMonitorStatusListener,
    IMonitorPlayer.IUserDataListener, INumberChangedListener, IVideoBitRateListener {
    companion object {
        private const val TAG = "MonitorViewVM"
    }

    private var mDeviceId: String? = null

    //设备鸟图查询结果
    private val _birdImageMap = MutableLiveData<Map<Int, BirdQueryImageResult>>()

    //鸟图结果查询锁：鸟图未查到时，每隔3s查一次
    private val queryBirdImageMutex = Mutex()
    /**
     * Matches server bird identities to tracked object ids and publishes the merged map. Only one
     * query runs at a time.
     */
    private suspend fun queryBirdImageWithLock(
        trackingObj: ITrackingObjectData,
        objInfos: Set<TrackedObjInfo>
    ) {
        if (objInfos.isEmpty()) {
            RaltaraLogUtils.e(TAG, "queryBirdImageWithLock objInfos.isEmpty()")
            return
        }
        val deviceId = mDeviceId
        if (deviceId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "queryBirdImageWithLock mDeviceId is null or empty")
            return
        }
        val devPayServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
        // A missing pay-server api counts as not activated.
        if (IDevPayServerApi.ServerType.ACTIVATED != devPayServerApi?.devBISStatus(deviceId)) {
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock devBISStatus not activated")
            return
        }

        val objIds = objInfos.map { it.id }
        val oldMap = birdImageMap.value ?: mapOf()
        val imageResults = oldMap.filterKeys { k -> objIds.contains(k) }.values
        RaltaraLogUtils.i(TAG, "queryBirdImageWithLock imageResults=${imageResults}")
        // Ids with no entry yet force a query. When every id has one, all Success means nothing is
        // left to ask. Otherwise the newest ServerQueryFail throttles: a fail at 10000 ms seen at
        // 12500 ms gives a gap of 2500, under 3000, so it waits.
        if (imageResults.size == objIds.size) {
            if (imageResults.all { it is BirdQueryImageResult.Success }) {
                RaltaraLogUtils.i(TAG, "queryBirdImageWithLock all success")
                return
            } else {
                val lastQueryTime =
                    (imageResults.filterIsInstance<BirdQueryImageResult.ServerQueryFail>()
                        .maxByOrNull { it.timeInfo })?.timeInfo
                if (lastQueryTime != null) {
                    val timeGap = Date().time - lastQueryTime.time
                    if (timeGap < 3000) {
                        RaltaraLogUtils.i(
                            TAG,
                            "queryBirdImageWithLock lastQueryTime not null and time gap less than 3s"
                        )
                        return
                    }
                }
            }
        }

        // tryLock drops a call while another query is still running instead of queueing it.
        // Returns before this point never took the lock, so only the finally block below unlocks
        // it.
        if (!queryBirdImageMutex.tryLock()) {
            return // 已加锁
        }
        RaltaraLogUtils.i(TAG, "queryBirdImageWithLock() start")
        try {
            //保存截图
            val saveImageDir = File(AppEnv.APP.filesDir, "TrackingSnapShot")
            if (!saveImageDir.exists()) {
                saveImageDir.mkdirs()
            }
            // One snapshot file per device, overwritten on each query.
            val saveImageFile = File(saveImageDir, mDeviceId + ".jpg")
            val trackingSnapshot = trackingObj.saveImageToFile(saveImageFile)
            val filePath = trackingSnapshot?.filePath
            if (trackingSnapshot == null || filePath.isNullOrEmpty()) {
                RaltaraLogUtils.e(TAG, "queryBirdImageWithLock saveImageToFile failed")
                return
            }
            if (!saveImageFile.exists()) {
                RaltaraLogUtils.e(TAG, "queryBirdImageWithLock file not exists()")
                return
            }

            //鸟身份识别
            val birdEntity =
                MonitorBirdIdentityMgr.queryBirdIdentity(saveImageFile.absolutePath, deviceId)
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock birdEntity=${birdEntity}")
            val petMap = birdEntity?.identifyData?.pets
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock pets=${petMap}")
            val idAndPet = if (petMap?.isNotEmpty() == true) {
                petMap.mapNotNull {
                    val position = it.position
                    if (position == null)
                        null
                    else {
                        val objRect = listOf(
                            GwPoint(position.leftBottomX, position.leftBottomY),
                            GwPoint(position.rightTopX, position.rightTopY)
                        )
                        // The box runs from the left-bottom to the right-top corner. 0.2f is
                        // passed through as the match threshold.
                        val ids = trackingObj.mapCoordsToTrackingId(objRect, 0.2f)
                        RaltaraLogUtils.i(TAG, "queryBirdImageWithLock ids=${ids.contentToString()}")
                        val id = ids.firstOrNull()
                        // Id 0 counts as no tracked object, so that pet is dropped.
                        if (id != null && id != 0)
                            id to BirdQueryImageResult.Success(it)
                        else null
                    }
                }.toMap()
            } else {
                RaltaraLogUtils.e(TAG, "queryBirdImageWithLock.pets is null or empty")
                val lastQueryTime = Date()
                // Every requested id gets a failure stamped now, which arms the 3 s throttle above
                // for the next call.
                objIds.associateWith { BirdQueryImageResult.ServerQueryFail(lastQueryTime) }
            }
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock oldMap=$oldMap")
            // Entries from this query replace old ones with the same id. Ids this query did not
            // return keep their earlier results.
            val newMap = oldMap + idAndPet
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock newMap=$newMap")
            // LiveData.value may only be set on the main thread.
            withContext(Dispatchers.Main) {
                _birdImageMap.value = newMap
            }
        } finally {
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock() end")
            queryBirdImageMutex.unlock()
        }
    }
}
