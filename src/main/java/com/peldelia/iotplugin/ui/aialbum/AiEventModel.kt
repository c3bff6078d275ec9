/*
 * Holds the requests behind album and event screens: collecting events, removing them from the
 * album, deleting events together with their cloud recordings, and fetching a download list. Each
 * request method builds an HttpVMCallback and observes its LiveData for the caller's lifecycle
 * owner. It turns the id list into a JSON array and calls VasService with the device ids from
 * DeviceInfoCache. Default success observers chain further steps: album removal can lead to event
 * deletion, which leads to cloud-recording removal, and changes are reported through
 * aiAlbumEventChange to MacroPluginCmd. Single-id successes also drop that id from
 * CloudPlaybackCache.collectEventArrayMap.
 */
package com.peldelia.iotplugin.ui.aialbum

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.AiAlbumOptData
import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.EventDownloadMgr
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackCache
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback

class AiEventModel : ViewModel() {

    companion object {
        /**
         * Tag used for every log line written by this model.
         */
        const val TAG = "EventDownloadModel"
    }

    /**
     * Created on first use; only getDownloadList touches it.
     */
    private val mEventDownloadMgr by lazy {
        EventDownloadMgr()
    }

    /**
     * Fetched from P2PProxyService on the first request; every album, event and cloud-storage call
     * goes through this instance.
     */
    private val vasManger: VasService by lazy {
        P2PProxyService.getVasService()
    }


    /**
     * Server reply is parsed as AiAlbumOptData. If it has no alarmIds (null, empty or unparsable
     * data), every id in alarmList is sent with status 0. Otherwise only entries with status 0 are
     * sent, with their opt overwritten by opt. Nothing is sent when the resulting list is empty, and
     * any exception is only logged.
     */
    fun aiAlbumEventChange(opt: AiOptEnum, alarmList: List<String>, data: BasicEntity<Any>?) {
        try {
            val json = data?.data?.toString() ?: ""
            val aiAlbumOptDataEntity = JsonTools.jsonToEntity(json, AiAlbumOptData::class.java)
            val aiAlbumOptData = aiAlbumOptDataEntity?.alarmIds ?: arrayListOf()
            val aiAlbumOptDataInfoList = arrayListOf<AiAlbumOptDataInfo>()
            // Example: with no parsable alarmIds and alarmList ["a","b"], two entries are built:
            // ("a",0,"",opt) and ("b",0,"",opt).
            if (aiAlbumOptData.isEmpty()) {
                for (alarmId in alarmList) {
                    aiAlbumOptDataInfoList.add(AiAlbumOptDataInfo(alarmId, 0, "", opt))
                }
            } else {
                // The parsed reply objects are changed in place. For example, ids with status 0
                // and 1 forward only the status-0 one, now carrying opt.
                aiAlbumOptData.forEach {
                    if (it.status == 0) {
                        it.opt = opt
                        aiAlbumOptDataInfoList.add(it)
                    }
                }
            }
            if (aiAlbumOptDataInfoList.size > 0) {
                MacroPluginCmd.aiAlbumEventChange(aiAlbumOptDataInfoList)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "aiAlbumEventChange e ${e.message}")
        }

    }

    /**
     * 收藏事件
     */
    fun collectEvent(
        owner: LifecycleOwner,
        alarmList: List<String>,
        observer: HttpResultObserver<Any> =
            object : HttpResultObserver<Any>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    // Only error code 10201 gets this extra toast; other failures get just the
                    // base handling.
                    if (errorCode == 10201) {
                        ToastTools.showToastLong(ResourceIds.string.string_AA0128)
                    }
                }

                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    // Order on success is: report the COLLECT change, toast, then clear the cache
                    // entry only for single-id requests. Multi-id batches leave the cache as it
                    // was.
                    aiAlbumEventChange(AiOptEnum.COLLECT, alarmList, data)
                    ToastTools.showToastLong(ResourceIds.string.string_AA0132)
                    if (alarmList.size == 1) {
                        CloudPlaybackCache.collectEventArrayMap.remove(alarmList[0])
                    }
                }
            }
    ) {
        val deviceId = DeviceInfoCache.deviceId
        val vmCallback = HttpVMCallback(Any::class.java)
        // Tying the observer to owner lets LiveData stop delivering, and remove the observer, once
        // that lifecycle is destroyed.
        vmCallback.mutableLiveData.observe(owner, observer.observer)
        // Gson writes the string list as a JSON array such as ["a","b"], then it is parsed back
        // into the JsonArray type the service takes.
        val array = JsonParser().parse(Gson().toJson(alarmList)).asJsonArray
        vasManger.addAlbumEvent(DeviceInfoCache.accessStrId, deviceId, array, vmCallback)
    }

    fun delAlbumEvent(
        owner: LifecycleOwner,
        alarmList: List<String>,
        startTime: Long,
        endTime: Long,
        observer: HttpResultObserver<Any>? = null,
        isDelEvent: Boolean = false
    ) {
        // The default chain runs only when no observer is passed. A caller's observer replaces it
        // entirely, so no event deletion, toast or change report happens here.
        val resultObserver = observer ?: object : HttpResultObserver<Any>() {

                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    // The follow-up deletion keeps isSendDelMsg at false, so the change is
                    // reported once below as DEL rather than twice.
                    if (isDelEvent) {
                        deleteEventsWithDeviceId(
                            owner, alarmList,
                            startTime,
                            endTime
                        )
                    }
                    ToastTools.showToastLong(ResourceIds.string.string_AA0131)
                    // The reply from this album removal is what gets parsed for alarmIds, not the
                    // later deletion reply.
                    aiAlbumEventChange(if (isDelEvent) AiOptEnum.DEL else AiOptEnum.UN_COLLECT, alarmList, data)
                }
            }
        val deviceId = DeviceInfoCache.deviceId
        val vmCallback = HttpVMCallback(Any::class.java)
        vmCallback.mutableLiveData.observe(owner, resultObserver.observer)
        val array = JsonParser().parse(Gson().toJson(alarmList)).asJsonArray
        vasManger.delAlbumEvent(DeviceInfoCache.accessStrId, deviceId, array, vmCallback)
    }

    fun delAlbumEventArray(
        owner: LifecycleOwner,
        alarmList: List<String>,
        entityArray: List<FaceEventInfoEntity>,
        observer: HttpResultObserver<Any>? = null,
        isDelEvent: Boolean = false
    ) {
        // Unlike delAlbumEvent, the default chain here shows no toast and reports no change.
        val resultObserver = observer ?: object : HttpResultObserver<Any>() {
                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    if (isDelEvent) {
                        // Deletion reuses entityArray's times for the recording ranges,
                        // independent of the ids in alarmList.
                        deleteEventsWithArray(owner, alarmList, entityArray)
                    }
                    if (alarmList.size == 1) {
                        CloudPlaybackCache.collectEventArrayMap.remove(alarmList[0])
                    }
                }
            }
        val deviceId = DeviceInfoCache.deviceId
        val vmCallback = HttpVMCallback(Any::class.java)
        vmCallback.mutableLiveData.observe(owner, resultObserver.observer)
        val array = JsonParser().parse(Gson().toJson(alarmList)).asJsonArray
        vasManger.delAlbumEvent(DeviceInfoCache.accessStrId, deviceId, array, vmCallback)
    }


    /**
     * 描述 删除事件和文件
     */
    fun deleteEventsWithArray(
        owner: LifecycleOwner,
        list: List<String>,
        entityArray: List<FaceEventInfoEntity>,
        observer: HttpResultObserver<Any>? = null,
        isSendDelMsg: Boolean = false
    ) {
        // Recordings are removed only after the event deletion succeeds. On failure no removal
        // request is sent.
        val resultObserver = observer ?: object : HttpResultObserver<Any>() {
                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    if (isSendDelMsg) {
                        aiAlbumEventChange(AiOptEnum.DEL, list, data)
                    }
                    // One {startTime, endTime} map per entity. For example, two entities give a
                    // two-element list, and an empty entityArray gives an empty list.
                    val newList: ArrayList<HashMap<String, Any>> = arrayListOf()
                    for (faceEventInfoEntity in entityArray) {
                        val map = hashMapOf<String, Any>()
                        map["startTime"] = faceEventInfoEntity.startTime
                        map["endTime"] = faceEventInfoEntity.endTime
                        newList.add(map)
                    }
                    deletePlaybackArray(newList)
                }
            }
        RaltaraLogUtils.i(TAG, "deleteEventsWithDeviceId")
        val vmCallback = HttpVMCallback(Any::class.java)
        vmCallback.mutableLiveData.observe(owner, resultObserver.observer)
        // 执行删除
        val array = JsonParser().parse(Gson().toJson(list)).asJsonArray
        // This is the same service call as deleteEventsWithDeviceId; only the success follow-up
        // differs.
        vasManger.deleteEventsWithDeviceId(
            DeviceInfoCache.accessStrId,
            DeviceInfoCache.deviceId, array, vmCallback)
    }

    /**
     * 描述 删除事件和文件
     */
    fun deleteEventsWithDeviceId(
        owner: LifecycleOwner,
        list: List<String>,
        startTime: Long,
        endTime: Long,
        isShowToast: Boolean = false,
        observer: HttpResultObserver<Any>? = null,
        isSendDelMsg: Boolean = false
    ) {
        // Same flow as deleteEventsWithArray but for a single time range passed in directly.
        val resultObserver = observer ?: object : HttpResultObserver<Any>() {
                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    if (isSendDelMsg) {
                        aiAlbumEventChange(AiOptEnum.DEL, list, data)
                    }
                    // The toast is off by default, so callers that show their own message don't
                    // get a second one.
                    if (isShowToast) {
                        ToastTools.showToastLong(ResourceIds.string.del_success)
                    }
                    // Runs after any change report and toast, and only on success.
                    deletePlayback(startTime, endTime)
                }
            }
        RaltaraLogUtils.i(TAG, "deleteEventsWithDeviceId")
        val vmCallback = HttpVMCallback(Any::class.java)
        vmCallback.mutableLiveData.observe(owner, resultObserver.observer)
        // 执行删除
        val array = JsonParser().parse(Gson().toJson(list)).asJsonArray
        vasManger.deleteEventsWithDeviceId(
            DeviceInfoCache.accessStrId,
            DeviceInfoCache.deviceId, array, vmCallback)
    }

    fun deletePlayback(startTime: Long, endTime: Long) {
        // Wraps one range into a list. For example, (1000, 2000) is sent as
        // [{"startTime":1000,"endTime":2000}].
        val newList: ArrayList<HashMap<String, Any>> = arrayListOf()
        val map = hashMapOf<String, Any>()
        map["startTime"] = startTime
        map["endTime"] = endTime
        newList.add(map)
        // No observer is attached, so the outcome of the removal is not delivered to any caller.
        val vmCallback = HttpVMCallback(Any::class.java)
        val array = JsonParser().parse(Gson().toJson(newList)).asJsonArray
        vasManger.removeCloudStorageList(
            DeviceInfoCache.accessStrId,
            DeviceInfoCache.deviceId, array, vmCallback)
    }


    /**
     * The list is sent as given; an empty list sends an empty array.
     */
    fun deletePlaybackArray(newList: List<Map<String, Any>>) {
        val vmCallback = HttpVMCallback(Any::class.java)
        val array = JsonParser().parse(Gson().toJson(newList)).asJsonArray
        vasManger.removeCloudStorageList(
            DeviceInfoCache.accessStrId,
            DeviceInfoCache.deviceId, array, vmCallback)
    }

    /**
     * 获取下载列表
     */
    fun getDownloadList(
        owner: LifecycleOwner,
        observer: HttpResultObserver<DownloadM3U8Info>,
        startTime: Long,
        endTime: Long
    ) {
        RaltaraLogUtils.i(TAG, "getDownloadList : startTime $startTime endTime $endTime")
        // The callback is typed to DownloadM3U8Info so the observer receives the parsed download
        // info rather than Any.
        val vmCallback = HttpVMCallback(DownloadM3U8Info::class.java)
        vmCallback.mutableLiveData.observe(owner, observer.observer)
        // The request is delegated to EventDownloadMgr rather than VasService, with the same
        // lifecycle-bound callback.
        mEventDownloadMgr.getDownloadList(startTime, endTime, vmCallback)
    }

}
