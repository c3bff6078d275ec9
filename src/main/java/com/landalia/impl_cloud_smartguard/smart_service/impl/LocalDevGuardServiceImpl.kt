/*
 * Serves a device's guard events from the local alarm record database. getGuardDates and
 * loadGuardEvents each look up the records for the current account's user id and the given device
 * inside a callbackFlow, send one list and then cancel their own scope. loadGuardEvents hands the
 * records to dbInfoToEventInfo, which converts each one through transAlarmToEventInfo, keeps only
 * those on the requested date and groups them under hour titles. deleteGuardEvents removes records
 * by numeric id, and several other members forward to the interface's default implementations.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecordDB
import com.landalia.impl_cloud_smartguard.smart_service.api.IDevGuardService
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import event.EventItem

object LocalDevGuardServiceImpl : IDevGuardService {
    override fun getGuardDates(deviceId: String): Flow<List<Long>> {
        RaltaraLogUtils.i("LocalDevGuardServiceImp", "getGuardDates: $deviceId")
        return callbackFlow {
            val mutableList = mutableListOf<Long>()
            val spApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            val userId = spApi?.getUserId() ?: ""
            val alarmRecordByCaller =
                AlarmRecordDB.findAlarmRecordByDeviceId(AppEnv.APP, userId, deviceId)

            // keep one alarm time per day
            alarmRecordByCaller.forEach {

                // A record is kept only if no kept time falls on the same yyyy-MM-dd day, so only
                // the first record seen for each day survives. Each record's day is compared
                // against every kept time, so the cost grows with records times kept days.
                val time = it.alarmTime.strToLong()
                val day = GwTimeUtils.formatTime(time, "yyyy-MM-dd")
                val any = mutableList.any {
                    day == GwTimeUtils.formatTime(it, "yyyy-MM-dd")
                }
                if (!any){
                    mutableList.add(time)
                }
            }
            // The list is sent once, and the scope is cancelled right away. The block therefore
            // ends without awaitClose, and the flow yields at most this one list.
            trySend(mutableList)
            cancel()
        }
    }

    private const val TAG = "LocalDevGuardServiceImp"

    override fun getPlayUrl(
        deviceId: String,
        startTimestamp: Long,
        endTimestamp: Long,
        alarmId: String
    ): Flow<String> {
        return super.getPlayUrl(deviceId, startTimestamp, endTimestamp, alarmId)
    }

    /**
     * Local records are read in a single pass, so this always reports that a date can load and
     * that loading has ended.
     */
    override fun dateCanLoadEvent(deviceId: String, dateTime: Long): Boolean {
        return true
    }

    override fun isLoadEnd(deviceId: String, dateTime: Long): Boolean {
        return true
    }

    /**
     * These caches exist to satisfy the interface. Nothing in this object writes to them.
     */
    override val eventListMap = HashMap<String, MutableList<EventItem>>()
    override val birdDetailList = HashMap<String, BirdIdentify>()

    override fun removeCacheEvent(
        deviceId: String,
        alarmIds: List<String>,
        time: Long,
        endLoad: Boolean
    ) {
        super.removeCacheEvent(deviceId, alarmIds, time, endLoad)

    }

    override fun getBirdDetail(deviceId: String, alarmId: String): Flow<BirdIdentify?> {
        return super.getBirdDetail(deviceId, alarmId)
    }

    override fun deleteGuardEvents(
        deviceId: String,
        alarmIds: List<String>,
        dateTime: Long,
        callBack: (Boolean) -> Unit
    ) {
        // Each string id is parsed with strToInt before the delete. The callback receives true
        // once the loop has gone through every id.
        var alarmId : Int
        for (strId in alarmIds) {
            alarmId = strId.strToInt()
            AlarmRecordDB.deleteAlarmRecordById(AppEnv.APP, alarmId)
        }
        callBack.invoke(true)
    }

    /**
     * Runs on the IO dispatcher. The result is a flat list in which each EventTitle is followed
     * directly by the events of its hour.
     */
    suspend fun dbInfoToEventInfo(
        deviceId: String,
        sourceData: List<AlarmRecord>,
        time: Long,
    ): ArrayList<EventItem> = withContext(Dispatchers.IO) {
        val eventItemList = arrayListOf<EventItem>()
        val eventList: MutableList<AlarmRecord> = ArrayList(sourceData)
        if (eventList.isEmpty()) {
            return@withContext eventItemList
        } else {
            val eventInfoMap = LinkedHashMap<String, MutableList<EventInfo>>()
            // Sorting newest first means the LinkedHashMap creates its hour groups in descending
            // order. Events inside each group are also newest first.
            val eventValueList = eventList.map {
                transAlarmToEventInfo(deviceId, it)
            }.sortedByDescending { it.startTime }

            // `time` is in milliseconds, but startTime is in seconds, so it is scaled back before
            // comparing dates. For example, alarmTime "90000" gives startTime 90, which is
            // compared as 90000 ms.
            val filterDate = GwTimeUtils.getDateByCurrentTime(time)
            val dateEventList =
                eventValueList.filter { GwTimeUtils.getDateByCurrentTime(it.startTime * 1000L) == filterDate }

            dateEventList.forEach { eventInfo ->
                val eventTitleTime = eventInfo.eventTitleTime
                if (!eventInfoMap.containsKey(eventTitleTime)) {
                    eventInfoMap[eventTitleTime] = mutableListOf()
                }

                eventInfoMap[eventTitleTime]?.add(eventInfo)
            }

            eventInfoMap.forEach { (timeKey, eventList) ->
                if (eventList.isEmpty()) return@forEach
                // The title carries the group's size in childSize, and its title is the hour key.
                // showYMD is false because all groups share one date.
                val eventTitle =
                    EventTitle().also {
                        it.deviceId = deviceId
                        it.title = timeKey
                        it.childSize = eventList.size
                        it.showArrow = true
                        it.showYMD = false
                    }

                eventItemList.add(eventTitle)
                eventItemList.addAll(eventList)
            }
        }

        return@withContext eventItemList
    }

    private fun transAlarmToEventInfo(deviceId: String, alarmInfo: AlarmRecord): EventInfo {
        val eventInfo = EventInfo()
        eventInfo.deviceId = deviceId
        eventInfo.imgUrl = alarmInfo.alarmPictruePath
        // alarmTime is a millisecond string, and startTime stores it in seconds, truncated by
        // integer division.
        eventInfo.startTime = (alarmInfo.alarmTime.strToLong()) / 1000L
        eventInfo.endTime = alarmInfo.endTime
        eventInfo.alarmId = alarmInfo.id.toString()
        eventInfo.alarmTypes.add(
            when (alarmInfo.alarmType) {
                13, 54 -> {
                    54
                }
                else -> {
                    2
                }
            }
        )
        // The key keeps the date and hour, then appends ":00", so an alarm at 14:37 is filed under
        // "…14:00". Events in the same hour share one title.
        eventInfo.eventTitleTime = GwTimeUtils.dateFormatTime(
            alarmInfo.alarmTime.strToLong(),
            "yyyy-MM-dd HH"
        ) + ":00"
        eventInfo.isVideo = false
        eventInfo.loadEnd = true
        return eventInfo

    }

    override fun iisSearchAlarm(
        deviceId: String,
        searchKeyWords: String,
        time: Long
    ): Flow<List<EventItem>> {
        return super.iisSearchAlarm(deviceId, searchKeyWords, time)
    }

    override fun querySearchHotKey(deviceId: String, time: Long): Flow<List<String>> {
        return super.querySearchHotKey(deviceId, time)
    }

    override fun loadGuardEvents(
        deviceId: String,
        time: Long,
        lastAlarmId: String
    ): Flow<List<EventItem>> {
        RaltaraLogUtils.i("LocalDevGuardServiceImp", "loadGuardEvents: $deviceId, $time, $lastAlarmId")
        return callbackFlow {
            val spApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            val userId = spApi?.getUserId() ?: ""
            val alarmRecordByCaller =
                AlarmRecordDB.findAlarmRecordByDeviceId(AppEnv.APP, userId, deviceId)
            // The whole day is built in one call from all of the device's records. The date filter
            // inside dbInfoToEventInfo uses `time`.
            val dbInfoToEventInfo = dbInfoToEventInfo(deviceId, alarmRecordByCaller, time)
            trySend(dbInfoToEventInfo)
            cancel()

        }

    }

    override fun openGuard(deviceId: String): Flow<Boolean> {
        return super.openGuard(deviceId)
    }
}
