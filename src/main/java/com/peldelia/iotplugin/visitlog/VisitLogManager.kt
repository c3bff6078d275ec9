/*
 * Keeps a local log of visit events, saves it to SPManager, and uploads it to the account server
 * on a timer that runs on a private HandlerThread. It also fetches past visit records from the
 * server. begin restores the saved list and timestamps, marks which VisitType values are already
 * logged, and starts the thread when dev access is supported. The push overloads post MSG_ID_PUSH
 * messages, and handleRecord decides on the handler thread whether to add an entry. Each
 * MSG_ID_UPLOAD sends the list and then schedules the next one. end saves state and quits the
 * thread.
 */
package com.peldelia.iotplugin.visitlog

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.UrlHelper
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.config.DeviceSettingsSPUtils
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.VisitEntity
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.TerminalTools

/**
 * The object is its own Handler.Callback, so handleMessage, handleRecord and handleUpload run on
 * the HandlerThread's looper.
 */
object VisitLogManager : Handler.Callback {
    private const val TAG = "VisitLogManager"

    /**
     * The push message carries the VisitType ordinal and the gateway id as bundle extras, not the
     * enum itself.
     */
    private const val MSG_ID_UPLOAD = 0
    private const val MSG_ID_PUSH = 1
    private const val MSG_DATA_PUSH_VISIT_TYPE_ORDINAL = "MSG_DATA_PUSH_VISIT_TYPE_ORDINAL"
    private const val MSG_DATA_PUSH_GW_DEVICE_ID = "MSG_DATA_PUSH_GW_DEVICE_ID"

    /**
     * These fixed intervals replace the DeviceInfoCache intervals only while the isTesVisitLog
     * setting is on.
     */
    private const val RECORD_VISIT_INTERVAL_MS = 30 * 1000L
    private const val UPLOAD_INTERVAL_MS = 60 * 1000L

    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    /**
     * Both timestamps are saved through SPManager and restored by readPersistenceVisitLog. They
     * survive across begin/end cycles.
     */
    private var prevRecordTime: Long = 0
    private var prevUploadTime: Long = 0

    /**
     * visitList holds the entries not yet uploaded. uploadingVisitList is the copy sent by the
     * latest upload, so a success removes only those entries and keeps any added while the request
     * was in flight.
     */
    internal val visitList: MutableList<VisitEntity> by lazy { mutableListOf() }
    internal val uploadingVisitList: MutableList<VisitEntity> by lazy { mutableListOf() }

    private var debugVisitLog = false

    /**
     * Makes repeated begin calls no-ops until end resets it.
     */
    private var isBegin = false

    const val INTENT_BACK_VISIT_LOG_SOURCE = "INTENT_BACK_VISIT_LOG_SOURCE"
    /**
     * Set from outside this file and used by disposeBackVisitLogSource to decide which
     * back-navigation visits to push.
     */
    var intentBackVisitLogSource: Class<*>? = null
    var intentBackSourceSubtype: String? = null

    const val INTENT_LAUNCH_VISIT_LOG_SOURCE = "INTENT_LAUNCH_VISIT_LOG_SOURCE"
    const val INTENT_LAUNCH_VISIT_LOG_SOURCE_DEFAULT = -1
    var intentLaunchVisitLogSource: Int = INTENT_LAUNCH_VISIT_LOG_SOURCE_DEFAULT
    var intentLaunchVisitLogSourceOnlyUseMonitor: Int = INTENT_LAUNCH_VISIT_LOG_SOURCE_DEFAULT

    fun begin() {
        // The debug flag is re-read on every begin call, even when the isBegin guard then returns
        // early.
        debugVisitLog =
            DeviceSettingsSPUtils.getInstance().isTesVisitLog(BasicCls.application)
        RaltaraLogUtils.i(TAG, "begin: debugVisitLog=$debugVisitLog")
        if (isBegin) {
            return
        }
        isBegin = true
        intentBackVisitLogSource = null
        intentBackSourceSubtype = null
        // The list must be restored first so that markExistedVisitLog sees the saved entries.
        readPersistenceVisitLog()

        markExistedVisitLog()

        // The push overloads also call initThread, so the thread can still start later even if it
        // is skipped here.
        if (DeviceInfoCache.isSupportDevAccess()) {
            initThread()
        }
    }

    fun end() {
        RaltaraLogUtils.i(TAG, "end")
        // Stores the current time as the last upload time. On the next begin, initThread then
        // waits a full interval before the first upload.
        saveVisitLog()
        saveVisitLogPrevUploadTime(System.currentTimeMillis())
        intentBackVisitLogSource = null
        intentBackSourceSubtype = null
        // Drops queued upload and push messages, so pushes not yet handled are not recorded.
        handler?.removeCallbacksAndMessages(null)
        if (handlerThread?.isAlive == true) {
            handlerThread?.quit()
        }
        isBegin = false
    }

    /**
     * Only acts when a back source is set and differs from targetCls. Some VisitType must have
     * that backSourceCls, and another must have targetCls. It then pushes every VisitType that
     * matches targetCls, the back source class and the subtype, and clears the source. If the
     * source class is known but no type targets targetCls, it returns and the source stays set.
     */
    fun disposeBackVisitLogSource(targetCls: Class<*>) {
        RaltaraLogUtils.i(
            TAG,
            "disposeBackVisitLogSource: targetCls=$targetCls, intentBackVisitLogSource=$intentBackVisitLogSource, intentBackSourceSubtype=$intentBackSourceSubtype, isSupportDevAccess=${DeviceInfoCache.isSupportDevAccess()}"
        )
        if (!DeviceInfoCache.isSupportDevAccess()) {
            return
        }
        // If targetCls equals the stored source, nothing is pushed and the source is kept for a
        // later call.
        if (targetCls != intentBackVisitLogSource && intentBackVisitLogSource != null) {
            for (visit in VisitType.values()) {
                if (intentBackVisitLogSource == visit.backSourceCls) {
                    for (i in VisitType.values()) {
                        if (targetCls == i.targetCls) {
                            val typeList =
                                VisitType.values()
                                    .filterTo(mutableListOf()) { visitType ->
                                        visitType.targetCls == targetCls
                                                && visitType.backSourceCls == intentBackVisitLogSource
                                                && visitType.backSourceSubtype == intentBackSourceSubtype
                                    }
                            // Clearing the source before pushing means a repeated call for the
                            // same target pushes nothing.
                            intentBackVisitLogSource = null
                            intentBackSourceSubtype = null
                            for (type in typeList) {
                                push(type)
                            }
                            return
                        }
                    }
                    return
                }
            }
        }
    }

    fun resume() {
        RaltaraLogUtils.i(TAG, "resume: debugVisitLog=$debugVisitLog")
    }

    /**
     * Returning true stops Handler from also running its own handleMessage. Unknown what values
     * are ignored.
     */
    override fun handleMessage(msg: Message): Boolean {
        RaltaraLogUtils.i(TAG, "handleMessage what=${msg.what}")
        when (msg.what) {
            MSG_ID_UPLOAD -> {
                handleUpload()
            }
            MSG_ID_PUSH -> {
                handleRecord(msg)
            }
        }
        return true
    }

    private fun handleRecord(msg: Message) {
        RaltaraLogUtils.i(TAG, "handleRecord")
        val bundle = msg.data
        bundle?.let {
            // A missing key gives -1. Both that and an out-of-range ordinal end the method without
            // recording.
            val typIndex = bundle.getInt(MSG_DATA_PUSH_VISIT_TYPE_ORDINAL, -1)
            if (typIndex < 0 || typIndex >= VisitType.values().size) {
                return
            }
            val visitType = VisitType.values()[typIndex]
            val gwDeviceId = bundle.getString(MSG_DATA_PUSH_GW_DEVICE_ID)

            //不存在推送并且本地没有相同的探访记录，或者距上次记录的时间间隔已达到指定毫秒
            val shouldRecord = if (debugVisitLog) {
                (!visitType.existPush && !existVisitLog(visitType) || (System.currentTimeMillis() - prevRecordTime >= RECORD_VISIT_INTERVAL_MS))
            } else {
                (!visitType.existPush && !existVisitLog(visitType) || (System.currentTimeMillis() - prevRecordTime >= DeviceInfoCache.devAccessRecordIntervalSec))
            }
            if (shouldRecord) {
                // Once set, this type is recorded again only after the interval has passed since
                // any record.
                visitType.existPush = true
                if (gwDeviceId == null) {
                    push(
                        VisitEntity(
                            visitType.source,
                            visitType.type,
                            visitType.subType
                        )
                    )
                } else {
                    // A non-numeric gwDeviceId gives null for the final argument through
                    // toLongOrNull.
                    push(
                        VisitEntity(
                            visitType.source,
                            visitType.type,
                            visitType.subType,
                            null,
                            null,
                            null,
                            gwDeviceId.toLongOrNull()
                        )
                    )
                }
            }
        }
    }

    /**
     * Matches on type, subType and source, the same test markExistedVisitLog uses.
     */
    private fun existVisitLog(visit: VisitType): Boolean {
        if (visitList.isEmpty()) {
            return false
        }
        for (visitEntity in visitList) {
            if (visitEntity.type == visit.type && visitEntity.subType == visit.subType && visitEntity.source == visit.source) {
                return true
            }
        }
        return false
    }

    private fun handleUpload() {
        RaltaraLogUtils.i(TAG, "handleUpload")
        // upload only sends the request. prevUploadTime is stamped now, not on success, and the
        // next upload is scheduled whatever the result. The chain repeats until end removes the
        // messages.
        upload()
        prevUploadTime = System.currentTimeMillis()
        saveVisitLogPrevUploadTime(prevUploadTime)
        // Re-reading the flag lets a settings change take effect at the next scheduling.
        debugVisitLog =
            DeviceSettingsSPUtils.getInstance().isTesVisitLog(BasicCls.application)
        if (debugVisitLog) {
            handler?.sendEmptyMessageDelayed(
                MSG_ID_UPLOAD,
                UPLOAD_INTERVAL_MS
            )
            RaltaraLogUtils.i(TAG, "handleUpload UPLOAD_INTERVAL_MS=$UPLOAD_INTERVAL_MS")
        } else {
            val uploadTime =
                DeviceInfoCache.devAccessReportIntervalSec
            handler?.sendEmptyMessageDelayed(
                MSG_ID_UPLOAD, uploadTime
            )
            RaltaraLogUtils.i(
                TAG,
                "handleUpload ReportInterval=${DeviceInfoCache.devAccessReportIntervalSec}"
            )
        }
    }

    private fun initThread() {
        // A new thread is made only when none exists or the old one has quit, such as after end.
        // Repeated push calls reuse the running thread.
        if (handlerThread == null || handlerThread?.isAlive != true) {
            val handlerThread = HandlerThread(TAG)
            this.handlerThread = handlerThread
            // A freshly built thread is not yet alive, so start runs here.
            if (!handlerThread.isAlive) {
                try {
                    handlerThread.start()
                } catch (e: IllegalThreadStateException) {
                    RaltaraLogUtils.i(TAG, "begin error:${e.message}")
                }
            }
            // getLooper waits until the new thread has prepared its looper.
            val handler = Handler(handlerThread.looper, this)
            this.handler = handler
            debugVisitLog =
                DeviceSettingsSPUtils.getInstance().isTesVisitLog(BasicCls.application)
            // The delay is what remains of the interval since the last upload. In debug mode, with
            // prevUploadTime 20 s ago: 20000 < 60000, so 60000 − 20000 = 40000 ms. If more than a
            // full interval has passed, or none was ever saved (0), the first upload runs at once.
            var delayMillis = if (debugVisitLog) {
                if (System.currentTimeMillis() - prevUploadTime < UPLOAD_INTERVAL_MS) {
                    prevUploadTime - (System.currentTimeMillis() - UPLOAD_INTERVAL_MS)
                } else {
                    0L
                }
            } else {
                val uploadTime = DeviceInfoCache.devAccessReportIntervalSec
                if (System.currentTimeMillis() - prevUploadTime < uploadTime) {
                    prevUploadTime - (System.currentTimeMillis() - uploadTime)
                } else {
                    0L
                }
            }
            RaltaraLogUtils.i(TAG, "begin: delay=$delayMillis")
            handler.sendEmptyMessageDelayed(MSG_ID_UPLOAD, delayMillis)
        }
    }

    private fun markExistedVisitLog() {
        // Restores existPush for every VisitType from the saved list, so types still waiting to
        // upload count as already pushed.
        VisitType.values().forEach { type ->
            type.existPush = visitList.any { visitEntity ->
                visitEntity.type == type.type && visitEntity.subType == type.subType && visitEntity.source == type.source
            }
        }
    }

    /**
     * Runs only from handleRecord on the handler thread. The record time and the whole list are
     * saved after each add.
     */
    private fun push(visit: VisitEntity) {
        RaltaraLogUtils.i(TAG, "push: visit=$visit")
        visitList.add(visit)
        prevRecordTime = System.currentTimeMillis()
        saveVisitLogPrevRecordTime()
        saveVisitLog()
    }

    /**
     * The caller gives the support flag instead of DeviceInfoCache. The event is posted to the
     * handler rather than written directly, so recording happens on one thread.
     */
    fun push(visitType: VisitType, gwDeviceId: String?, isSupportDevAccess: Boolean) {
        if (!isSupportDevAccess) {
            return
        }
        RaltaraLogUtils.i(TAG, "push: visitType=$visitType")
        initThread()
        // If no handler exists, the event is silently dropped.
        handler?.let {
            val message = Message.obtain()
            message.what = MSG_ID_PUSH
            val bundle = Bundle()
            bundle.putInt(MSG_DATA_PUSH_VISIT_TYPE_ORDINAL, visitType.ordinal)
            bundle.putString(MSG_DATA_PUSH_GW_DEVICE_ID, gwDeviceId)
            message.data = bundle
            it.sendMessage(message)
        }
    }

    /**
     * Same as the overload above, but it checks DeviceInfoCache itself and sends no gateway id.
     */
    fun push(visitType: VisitType) {
        if (!DeviceInfoCache.isSupportDevAccess()) {
            return
        }
        RaltaraLogUtils.i(TAG, "push: visitType=$visitType")
        initThread()
        handler?.let {
            val message = Message.obtain()
            message.what = MSG_ID_PUSH
            val bundle = Bundle()
            bundle.putInt(MSG_DATA_PUSH_VISIT_TYPE_ORDINAL, visitType.ordinal)
            bundle.putString(MSG_DATA_PUSH_GW_DEVICE_ID, null)
            message.data = bundle
            it.sendMessage(message)
        }
    }

    /**
     * Out-of-range ordinals are ignored. Valid ones go through push(VisitType).
     */
    fun push(visitTypeOrdinal: Int) {
        if (!DeviceInfoCache.isSupportDevAccess()) {
            return
        }
        RaltaraLogUtils.i(TAG, "push: visitTypeOrdinal=$visitTypeOrdinal")
        if (visitTypeOrdinal < 0 || visitTypeOrdinal >= VisitType.values().size) {
            return
        }
        val visitType = VisitType.values()[visitTypeOrdinal]
        push(visitType)
    }

    /**
     * Clearing first makes a repeat read replace the list rather than add to it.
     */
    private fun readPersistenceVisitLog() {
        try {
            visitList.clear()
            val visitLog = SPManager.visitLog
            if (visitLog != null) {
                val type = object : TypeToken<List<VisitEntity>>() {
                }.type
                val data: MutableList<VisitEntity>? =
                    JsonTools.jsonToEntityWithType<MutableList<VisitEntity>>(
                        visitLog,
                        type
                    )
                if (data != null) {
                    visitList.addAll(data)
                }
            }
            // If parsing throws, these lines are skipped and the timestamps keep their current
            // values.
            prevUploadTime = SPManager.visitLogPrevUploadTime
            prevRecordTime = SPManager.visitLogPrevRecordTime
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "begin error:${e.message}")
        }
    }

    /**
     * The whole list is saved each time. A null JSON result leaves the previously stored value
     * unchanged.
     */
    internal fun saveVisitLog() {
        try {
            val json = JsonTools.entityToJson(visitList)
            if (json != null) {
                SPManager.saveVisitLog(json)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "saveVisitLog error:${e.message}")
        }
    }

    private fun saveVisitLogPrevRecordTime() {
        try {
            SPManager.saveVisitLogPrevRecordTime(prevRecordTime)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "saveVisitLogPrevRecordTime error:${e.message}")
        }

    }

    private fun saveVisitLogPrevUploadTime(uploadTime: Long) {
        try {
            SPManager.saveVisitLogPrevUploadTime(uploadTime)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "saveVisitLogPrevUploadTime error:${e.message}")
        }
    }

    private fun upload() {
        RaltaraLogUtils.i(TAG, "upload")
        // An empty list sends nothing, but handleUpload still stamps the time and schedules the
        // next upload.
        if (visitList.isEmpty()) {
            return
        }
        UrlHelper.getInstance().setApiUrl(AccountSysSDK.getAccountHttpUrl())
        AccountSysSDK.initAccount(
            BasicCls.getCurrentProductID(
                "AuthManager"
            )
        )
        val map = HashMap<String, Any?>()
        try {
            // A non-numeric terminalId becomes 0. An IllegalArgumentException here ends the upload
            // and keeps visitList for the next cycle.
            map["terminalId"] =
                (DeviceInfoCache.gwAuthInfoEntity.terminalId.toLongOrNull() ?: 0L)
        } catch (e: IllegalArgumentException) {
            RaltaraLogUtils.e(
                TAG,
                "upload DeviceInfoCache.getGwAuthInfoEntity().terminalId error=${e.message}"
            )
            return
        }
        map["phoneModel"] = TerminalTools.getPhoneModel()
        // Snapshot of what this request sends. It is later used to remove exactly these entries.
        uploadingVisitList.clear()
        uploadingVisitList.addAll(visitList)
        map["uploadList"] = uploadingVisitList
        // Auth fields are added to the result of the shared parameter builder, not to map.
        val mapJson: MutableMap<String, Any?> = PtHttpTools.getCommonRequestParam(map)

        try {
            mapJson["appId"] = DeviceInfoCache.gwAuthInfoEntity.appId
            mapJson["accessId"] = DeviceInfoCache.accessId
            mapJson["accessToken"] = DeviceInfoCache.gwAuthInfoEntity.accessToken
            GwAccountManager.accountService?.setAccessInfo(
                DeviceInfoCache.accessId.toString(),
                DeviceInfoCache.gwAuthInfoEntity.accessToken
            )
        } catch (e: Exception) {
            RaltaraLogUtils.i(
                TAG,
                "upload DeviceInfoCache.getGwAuthInfoEntity() error=${e.message}"
            )
            // Without auth info no request is made, and the entries wait for the next cycle.
            return
        }
        val newMap = mapJson
        try {
            // the access token is left out of the log
            RaltaraLogUtils.i(TAG, "upload newMap=${JsonTools.entityToJson(newMap - "accessToken")}")
            GwAccountManager.accountHttpService?.uploadVisitLog(newMap, object : SubscriberListener {
                override fun onStart() {
                    RaltaraLogUtils.i(TAG, "upload onStart")
                }

                override fun onSuccess(result: JsonObject) {
                    val basicEntity: BasicEntity<*>? =
                        JsonTools.jsonToEntity(result.toString(), BasicEntity::class.java)
                    RaltaraLogUtils.i(TAG, "upload res=$basicEntity")
                    // Only code 0 removes the sent entries, using VisitEntity equality. The list
                    // is saved in either case.
                    if (basicEntity != null && basicEntity.code == 0) {
                        RaltaraLogUtils.i(TAG, "Success")
                        visitList.removeAll(uploadingVisitList)
                        uploadingVisitList.clear()
                    }
                    saveVisitLog()
                }

                // On failure both lists are kept. The next upload rebuilds the snapshot from the
                // full list, so these entries are sent again.
                override fun onFail(throwable: Throwable) {
                    RaltaraLogUtils.e(TAG, "upload onFail", throwable)
                }
            })
        } catch (e: Exception) {
            RaltaraLogUtils.i(TAG, "upload error=${e.message}")
        }
    }

    /**
     * Paged query: lastId is the cursor, with size 20 and both times 0 by default. The response
     * goes straight to listener.
     */
    fun pull(
        listener: SubscriberListener,
        lastId: String?,
        size: Int = 20,
        startTime: Long = 0,
        endTime: Long = 0
    ) {
        if (!DeviceInfoCache.isSupportDevAccess()) {
            return
        }
        RaltaraLogUtils.i(TAG, "pull")
        UrlHelper.getInstance().setApiUrl(AccountSysSDK.getAccountHttpUrl())
        AccountSysSDK.initAccount(
            BasicCls.getCurrentProductID(
                "AuthManager"
            )
        )
        val map = HashMap<String, Any?>()
        map["startTime"] = startTime
        map["endTime"] = endTime
        // A non-numeric deviceId is sent as null.
        map["deviceId"] = DeviceInfoCache.deviceId.toLongOrNull()
        map["lastId"] = lastId
        map["size"] = size

        val mapJson: MutableMap<String, Any?> = PtHttpTools.getCommonRequestParam(map)

        try {
            mapJson["appId"] = DeviceInfoCache.gwAuthInfoEntity.appId
            mapJson["accessId"] = DeviceInfoCache.accessId
            mapJson["accessToken"] = DeviceInfoCache.gwAuthInfoEntity.accessToken
            GwAccountManager.accountService?.setAccessInfo(
                DeviceInfoCache.accessId.toString(),
                DeviceInfoCache.gwAuthInfoEntity.accessToken
            )
        } catch (e: Exception) {
            // Unlike upload, a failure here is only logged, and the request still goes out without
            // the auth fields.
            RaltaraLogUtils.i(TAG, "pull DeviceInfoCache.getGwAuthInfoEntity() error=${e.message}")
        }
        val newMap = mapJson
        try {
            // the access token is left out of the log
            RaltaraLogUtils.i(TAG, "pull newMap${JsonTools.entityToJson(newMap - "accessToken")}")
            GwAccountManager.accountHttpService?.getVisitLogList(newMap, listener)
        } catch (e: Exception) {
            RaltaraLogUtils.i(TAG, "pull error=${e.message}")
        }
    }

}
