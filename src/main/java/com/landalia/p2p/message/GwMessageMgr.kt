/*
 * Routes request messages from the app to devices through the native P2P layer, and hands the
 * replies, events and stored data that come back to the right Kotlin callers. A send builds a byte
 * payload and allocates a message id. It then runs the native send on an IO thread inside an
 * RxJava Observable and, on success, parks the Observable's emitter in mResultEmitterMap under a
 * GwMsgKey. onRemoteMsgRet parses a JSON reply, finds matching emitters by message id or by
 * device, command and sub-command, and pushes a result or error that is observed on the main
 * thread. Event JSON is fanned out to registered listeners on the main thread, and two file
 * methods save and load data under the directory set by initP2PInfoSavePath.
 */
package com.landalia.p2p.message

import android.os.Handler
import android.os.Looper

import com.landalia.p2p.entity.GwEventMsg
import com.landalia.p2p.entity.GwMsgCancelDevUpdate
import com.landalia.p2p.entity.GwMsgCheckDevUpdate
import com.landalia.p2p.entity.GwMsgClearAlarmCodeGroup
import com.landalia.p2p.entity.GwMsgClearAllRoomFiles
import com.landalia.p2p.entity.GwMsgDoDevUpdate
import com.landalia.p2p.entity.GwMsgGetAlarmCodeStatus
import com.landalia.p2p.entity.GwMsgGetAlarmPictureFile
import com.landalia.p2p.entity.GwMsgGetBindAlarmId
import com.landalia.p2p.entity.GwMsgGetDevEmail
import com.landalia.p2p.entity.GwMsgGetDevScanWifi
import com.landalia.p2p.entity.GwMsgGetDevSettings
import com.landalia.p2p.entity.GwMsgGetDevStatus
import com.landalia.p2p.entity.GwMsgGetDevTime
import com.landalia.p2p.entity.GwMsgGetDevVersion
import com.landalia.p2p.entity.GwMsgGetSDAvList
import com.landalia.p2p.entity.GwMsgHttpProxy
import com.landalia.p2p.entity.GwMsgInputParams
import com.landalia.p2p.entity.GwMsgSendCmdToFriends
import com.landalia.p2p.entity.GwMsgSendExtendedCmd
import com.landalia.p2p.entity.GwMsgSendMsgToFriends
import com.landalia.p2p.entity.GwMsgSetAlarmCodeStatus
import com.landalia.p2p.entity.GwMsgSetBindAlarmId
import com.landalia.p2p.entity.GwMsgSetDevEmail
import com.landalia.p2p.entity.GwMsgSetDevEmailWithSMTP
import com.landalia.p2p.entity.GwMsgSetDevPwd
import com.landalia.p2p.entity.GwMsgSetDevSettings
import com.landalia.p2p.entity.GwMsgSetDevTime
import com.landalia.p2p.entity.GwMsgSetDevWifi
import com.landalia.p2p.entity.GwMsgSetInitPwd
import com.landalia.p2p.entity.GwMsgSetRtspPwd
import com.landalia.p2p.entity.GwMsgWakeDevByGetCmd
import com.landalia.p2p.entity.GwMsgWakeDevBySetCmd
import com.landalia.p2p.entity.GwReceiveMsgEntity
import com.landalia.p2p.utils.FileIOUtils
import com.landalia.p2p.utils.GwJavaToCStructKits
import com.landalia.p2p.utils.GwMsgKits
import com.landalia.p2p.utils.JSONUtils
import com.landalia.p2p.utils.LogUtils
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.p2p.utils.rxjava.IObserverListener
import com.landalia.p2p.utils.rxjava.ResultEmitter
import com.landalia.p2p.utils.rxjava.ResultObserver
import com.landalia.p2p.utils.rxjava.ResultThrowable

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.text.Charsets

/**
 * Singleton reached through instance. It is also the IObserverListener handed to the
 * ResultObserver it creates for each request, and onObserverFinish is where it drops the pending
 * entry for a finished request.
 */
class GwMessageMgr private constructor() : IGwMessageApi, IObserverListener {

    private val mGwMgrNative = GwMsgMgrNative()
    /**
     * Directory for the .p2p files used by onP2PSaveDataToFile and onReadDataFromFile. It stays
     * null until initP2PInfoSavePath is called, and while it is null both of those methods return
     * 0.
     */
    private var p2pDirectorySavePath: String? = null

    /**
     * Pending requests waiting for a reply, keyed by message id, device id, command and
     * sub-command. Entries are added only after a native send succeeds, on an RxJava IO thread.
     * They are removed by onObserverFinish, or by onRemoteMsgRet when their emitter is already
     * disposed, so the map is a concurrent one.
     */
    private val mResultEmitterMap: ConcurrentHashMap<GwMsgKey, ResultEmitter<out String>> = ConcurrentHashMap()
    /**
     * Copy-on-write list, so onEventNotify iterates a snapshot even if listeners are added or
     * removed meanwhile, including from inside a listener callback.
     */
    private val mEventListeners: CopyOnWriteArrayList<IGwEventListener> = CopyOnWriteArrayList()
    /**
     * Handler bound to the main looper; onEventNotify posts event dispatch through it when called
     * from another thread.
     */
    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "GwMessageMgr"
        private const val P2P_SAVE_FILE_SUFFIX = ".p2p"

        // Created once, on first access; the synchronized lazy mode makes concurrent first callers
        // get the same object.
        val instance: GwMessageMgr by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { GwMessageMgr() }
    }

    /**
     * Drops every pending request and event listener before the native manager is initialised, so
     * emitters from an earlier session can no longer receive replies. Their Observables still end
     * through their own timeouts.
     */
    override fun register() {
        mResultEmitterMap.clear()
        mEventListeners.clear()
        mGwMgrNative.nMsgMgrInit()
    }

    /**
     * Mirrors register: clears the same two collections, then shuts down the native manager.
     */
    override fun unRegister() {
        mResultEmitterMap.clear()
        mEventListeners.clear()
        mGwMgrNative.nMsgMgrUnInit()
    }

    /**
     * Collects the emitters a reply should reach. An ack matches only on msgId. A non-ack reply
     * matches either on a positive, equal msgId or on equal cmd, devId and subCmd, so one non-ack
     * reply can reach several requests. Example: a non-ack with msgId 0, cmd 5 and subCmd -1 from
     * device "100" reaches every pending key with cmd 5, devId "100" and subCmd -1.
     */
    private fun getMsgObserver(
        devId: String,
        cmd: Int = -1,
        subCmd: Int = -1,
        msgId: Long,
        isAck: Boolean
    ): List<ResultEmitter<out String>>? {
        // Null when nothing is pending; otherwise the returned list may still be empty, and the
        // caller treats both cases alike.
        if (mResultEmitterMap.isEmpty()) {
            return null
        }
        val msgObservers = ArrayList<ResultEmitter<out String>>()

        for (msgKey in mResultEmitterMap.keys) {
            // msgId一致，并且是属于ack消息返回
            if (isAck) {
                if (msgKey.msgId == msgId) {
                    // The value is looked up again and null-checked because another thread may
                    // remove the entry between reading the key set and this lookup.
                    val resObserver = mResultEmitterMap[msgKey]
                    if (resObserver != null) {
                        msgObservers.add(resObserver)
                    }
                }
            } else if ((msgId > 0 && msgId == msgKey.msgId) ||
                (msgKey.cmd == cmd && msgKey.devId == devId && subCmd == msgKey.subCmd)
            ) {
                // msgId一致或者cmd,devId,subCmd一致，并且是属于非ack的消息返回
                val resObserver = mResultEmitterMap[msgKey]
                if (resObserver != null) {
                    msgObservers.add(resObserver)
                }
            }
        }
        return msgObservers
    }

    /**
     * 获取设备状态信息
     *
     * @param inputParams  原始请求参数
     * @param listener   网络请求的监听器，监听请求数据返回
     * @param timeOut    超时时间，单位秒
     * @param devLocalNetIp  设备所在的局域网IP
     * @param fromServerType 请求来源类型
     */
    override fun getDevsStatusInfo(
        inputParams: GwMsgGetDevStatus,
        listener: IGwResultListener<String>,
        timeOut: Int,
        devLocalNetIp: Int,
        fromServerType: Byte
    ) {
        // Goes through the common send path with repeats always allowed, but builds its own
        // payload from the device id list and calls the native status query directly. The
        // allocated msgId is not passed to that native call.
        sendRemoteMsgImpl(
            inputParams.deviceId, inputParams.msgCmd, inputParams.subCmd, timeOut, inputParams.successWhenAck,
            true, listener, object : IRemoteCmdTask {
                override fun doRemoteCmd(msgId: Long): Boolean {
                    val sendData = GwMsgKits.getGetDevStatusSendData(inputParams.devIds)
                    return mGwMgrNative.nGetDevsStatus(fromServerType, sendData, sendData.size)
                }
            })
    }

    override fun sendGwP2PMsg(inputParams: GwMsgInputParams, listener: IGwResultListener<String>) {
        // Uses a default timeout of 8 seconds and a local network IP of 0.
        sendGwP2PMsg(inputParams, 8, 0, listener)
    }

    override fun sendGwP2PMsg(inputParams: GwMsgInputParams, timeOut: Int, listener: IGwResultListener<String>) {
        sendGwP2PMsg(inputParams, timeOut, 0, listener)
    }

    /**
     * Picks a payload builder by the concrete request type. The alarm picture and HTTP proxy types
     * send through their own paths. A type not listed here leaves sendData null, so nothing is
     * sent and no listener callback follows.
     */
    override fun sendGwP2PMsg(
        inputParams: GwMsgInputParams,
        timeOut: Int,
        devLocalNetIp: Int,
        listener: IGwResultListener<String>
    ) {
        var sendData: ByteArray? = null
        when (inputParams) {
            is GwMsgSetDevTime -> {
                sendData =
                    GwJavaToCStructKits.nBuilderSettingDevTime(inputParams.settingTime)
            }
            is GwMsgGetDevTime -> {
                sendData = GwJavaToCStructKits.nGetRobotDateTime()
            }
            is GwMsgGetDevEmail -> {
                sendData = GwJavaToCStructKits.nGetRobotEmail()
            }
            is GwMsgSetDevEmail -> {
                sendData = GwJavaToCStructKits.nSetRobotEmail(inputParams.emailData)
            }
            is GwMsgSetDevEmailWithSMTP -> {
                sendData = GwJavaToCStructKits.nSetRobotEmailWithSMTP(
                    inputParams.option, inputParams.emailAddress, inputParams.sptPort, inputParams.sptServer,
                    inputParams.sptUser, inputParams.sptPwd, inputParams.subject, inputParams.content,
                    inputParams.encryptType, inputParams.reServer, inputParams.wReServer
                )
            }
            is GwMsgGetDevScanWifi -> {
                sendData = GwJavaToCStructKits.nGetNPCWifiList()
            }
            is GwMsgSetDevWifi -> {
                sendData = GwJavaToCStructKits.nSetNPCWifi(
                    inputParams.wifiType, inputParams.wifiName, inputParams.wifiPwd
                )
            }
            is GwMsgGetAlarmCodeStatus -> {
                sendData = GwJavaToCStructKits.nGetAlarmCodeStatus()
            }
            is GwMsgSetAlarmCodeStatus -> {
                sendData = GwJavaToCStructKits.nSetAlarmCodeStatus(
                    inputParams.count, inputParams.dwType, inputParams.groups, inputParams.items
                )
            }
            is GwMsgClearAlarmCodeGroup -> {
                sendData = GwJavaToCStructKits.nClearAlarmCodeGroup(inputParams.groupId)
            }
            is GwMsgClearAllRoomFiles -> {
                sendData = GwJavaToCStructKits.nClearAllRoomFiles()
            }
            is GwMsgGetBindAlarmId -> {
                sendData = GwJavaToCStructKits.nGetBindAlarmId()
            }
            is GwMsgSetBindAlarmId -> {
                sendData = GwJavaToCStructKits.nSetBindAlarmId(inputParams.count, inputParams.data)
            }
            is GwMsgSetInitPwd -> {
                sendData = GwJavaToCStructKits.nSetInitPassword(
                    inputParams.newPasswd, inputParams.rtspPwd, inputParams.appId, inputParams.encrypt
                )
            }
            is GwMsgSendMsgToFriends -> {
                sendData = GwJavaToCStructKits.nSendMessageToFriends(
                    inputParams.desId, inputParams.msgId, inputParams.messageBody
                )
            }
            is GwMsgSendCmdToFriends -> {
                sendData = GwJavaToCStructKits.nSendCmdToFriends(inputParams.cmdData)
            }
            is GwMsgGetDevSettings -> {
                sendData = GwJavaToCStructKits.nGetRobotSettings()
            }
            is GwMsgGetDevVersion -> {
                sendData = GwJavaToCStructKits.nGetDeviceVersion()
            }
            is GwMsgCheckDevUpdate -> {
                sendData = GwJavaToCStructKits.nCheckDeviceUpdate()
            }
            is GwMsgDoDevUpdate -> {
                sendData = GwJavaToCStructKits.nDoDeviceUpdate()
            }
            is GwMsgCancelDevUpdate -> {
                sendData = GwJavaToCStructKits.nCancelDeviceUpdate()
            }
            is GwMsgSetDevSettings -> {
                sendData = GwJavaToCStructKits.nSetRobotSettings(
                    inputParams.settingId, inputParams.settingValue
                )
            }
            is GwMsgSetDevPwd -> {
                sendData = GwJavaToCStructKits.nSetRobotDevicePwd(
                    inputParams.settingId, inputParams.settingValue, inputParams.rtspPwd, inputParams.entryPwd
                )
            }
            is GwMsgSetRtspPwd -> {
                sendData = GwJavaToCStructKits.nSetRTSPPwd(
                    inputParams.settingId, inputParams.settingValue, inputParams.newRTSPPwd, inputParams.oldRTSPwd
                )
            }
            is GwMsgSendExtendedCmd -> {
                // Extended commands pass their bytes through unchanged, with no struct builder.
                sendData = inputParams.extendedData
            }
            is GwMsgGetSDAvList -> {
                sendData = GwJavaToCStructKits.nGetRobotRecordList(inputParams.startDateTime, inputParams.endDateTime)
            }
            is GwMsgWakeDevBySetCmd -> {
                sendData = GwJavaToCStructKits.nAwakenSetRobotSettings(inputParams.settingID, inputParams.settingValue)
            }
            is GwMsgWakeDevByGetCmd -> {
                sendData = GwJavaToCStructKits.nAwakenGetRobotSettings()
            }
            is GwMsgGetAlarmPictureFile -> {
                // These two branches send right away and leave sendData null, so the generic send
                // after the when is skipped.
                sendGetAlarmPictureMsg(inputParams, timeOut, listener)
            }
            is GwMsgHttpProxy -> {
                sendHttpProxyMsg(inputParams, timeOut, listener)
            }
        }

        // returnWhenAck becomes successWhenAck, so when it is true a zero-error ack is already
        // delivered to the listener as a result.
        if (sendData != null) {
            sendRemoteMsg(
                inputParams.deviceId, inputParams.devicePwd, inputParams.msgCmd, inputParams.subCmd,
                sendData, timeOut, inputParams.returnWhenAck, devLocalNetIp,
                inputParams.allowRepeatSendCmd, listener
            )
        }
    }

    /**
     * A listener that is already in the list is not added again, so a single registration gets
     * each event once.
     */
    override fun addEventListener(eventListener: IGwEventListener) {
        if (!mEventListeners.contains(eventListener)) {
            mEventListeners.add(eventListener)
        }
    }

    /**
     * Returns false when the listener was not registered.
     */
    override fun removeEventListener(eventListener: IGwEventListener): Boolean {
        return mEventListeners.remove(eventListener)
    }

    /**
     * The msgId is ignored, so a new request counts as a repeat of any pending one with the same
     * target. Only stored entries count, and an entry is stored only after its native send
     * succeeds, so a request whose send is still running is not seen here.
     */
    private fun hasExistSameMsg(newMsgKey: GwMsgKey): Boolean {
        if (mResultEmitterMap.isEmpty()) {
            return false
        }
        // 只有在cmd、devId、subCmd完全一致时才视为重复命令，仅subCmd不同的消息允许同时发送
        for (msgKey in mResultEmitterMap.keys) {
            if (newMsgKey.cmd == msgKey.cmd && newMsgKey.devId == msgKey.devId && newMsgKey.subCmd == msgKey.subCmd) {
                return true
            }
        }
        return false
    }

    /**
     * True when the calling thread is the one running the main looper; onEventNotify uses this to
     * dispatch directly instead of posting.
     */
    private fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * Packs the numeric device id, password, allocated msgId and local IP with the prebuilt
     * payload into the native message, so the allocated id travels with the request. deviceId and
     * devPW must parse as Int. toInt throws otherwise, and because this runs inside
     * Observable.create, RxJava turns that exception into an error for the listener.
     */
    private fun sendRemoteMsg(
        deviceId: String, devPW: String, msgCmd: Int, subCmd: Int, data: ByteArray, timeout: Int,
        successWhenAck: Boolean, devLocalNetIp: Int, allowRepeatSend: Boolean, listener: IGwResultListener<String>
    ) {
        sendRemoteMsgImpl(
            deviceId, msgCmd, subCmd, timeout, successWhenAck,
            allowRepeatSend, listener, object : IRemoteCmdTask {
                override fun doRemoteCmd(msgId: Long): Boolean {
                    val nativeSendData = GwMsgKits.remoteMsgToByteArray(
                        deviceId.toInt(), devPW.toInt(), msgId, devLocalNetIp, data
                    )
                    return mGwMgrNative.nSendRemoteMsg(nativeSendData)
                }
            })
    }

    /**
     * The native call takes the server path and the local save path directly. The id and password
     * come from devId and devPwd and must parse as Int, while the map key uses deviceId. Repeats
     * are always allowed here.
     */
    private fun sendGetAlarmPictureMsg(
        alarmMsg: GwMsgGetAlarmPictureFile,
        timeout: Int, listener: IGwResultListener<String>
    ) {
        sendRemoteMsgImpl(
            alarmMsg.deviceId, alarmMsg.msgCmd, alarmMsg.subCmd, timeout,
            alarmMsg.successWhenAck, true, listener, object : IRemoteCmdTask {
                override fun doRemoteCmd(msgId: Long): Boolean {
                    return mGwMgrNative.nGetDevAlarmImg(
                        alarmMsg.devId.toInt(), alarmMsg.devPwd.toInt(),
                        alarmMsg.pictureServerPath, alarmMsg.localSavePath
                    )
                }
            })
    }

    /**
     * The native layer returns its own message id for HTTP proxy requests. The task keeps it and
     * returns it from getP2PMsgId, so sendRemoteMsgImpl keys the emitter by that id. A returned id
     * of 0 or less counts as a failed send.
     */
    private fun sendHttpProxyMsg(
        httpMsg: GwMsgHttpProxy,
        timeout: Int, listener: IGwResultListener<String>
    ) {
        sendRemoteMsgImpl(
            httpMsg.deviceId, httpMsg.msgCmd, httpMsg.subCmd, timeout,
            httpMsg.successWhenAck, true, listener, object : IRemoteCmdTask {
                // Set by each doRemoteCmd call; it is read only after a successful send.
                private var p2pMsgId: Long = 0
                override fun doRemoteCmd(msgId: Long): Boolean {
                    p2pMsgId = mGwMgrNative.nSendHttpProxy(httpMsg.proxyData)
                    return p2pMsgId > 0
                }

                override fun getP2PMsgId(localMsgId: Long): Long {
                    return p2pMsgId
                }
            })
    }

    /**
     * Common send path. The id is allocated at once, and a duplicate is rejected synchronously
     * with code 1002 unless repeats are allowed. The native send runs on an IO thread when the
     * Observable is subscribed, and results are observed on the main thread. Codes raised here are
     * 1001 for a failed native send and 1000 for a timeout.
     */
    private fun sendRemoteMsgImpl(
        deviceId: String,
        msgCmd: Int,
        subCmd: Int,
        timeout: Int,
        successWhenAck: Boolean,
        allowRepeatSend: Boolean,
        listener: IGwResultListener<String>,
        remoteCmdTask: IRemoteCmdTask
    ) {
        val allocateId = MsgIdAllocator.allocateId()
        val mapKey = GwMsgKey(allocateId, deviceId, msgCmd, subCmd)
        // Runs before anything is stored, and the new key's msgId plays no part in it.
        val newEmitterExist = hasExistSameMsg(mapKey)
        if (!allowRepeatSend && newEmitterExist) {
            LogUtils.e(TAG, "sendRemoteMsg error:exist same msg in map")
            listener.onError(1002, "repeat send msg")
            return
        }
        // The observer is given the key and this manager as its IObserverListener;
        // onObserverFinish removes the entry for whatever key is reported back.
        val callbackObserver = ResultObserver(listener, mapKey, this)
        Observable.create(ObservableOnSubscribe<String> {
            // When repeats are allowed, the request is sent even if an identical one is already
            // waiting. This emitter is stored, and non-ack replies can also reach it through the
            // cmd, devId and subCmd match in getMsgObserver.
            val sendResult = remoteCmdTask.doRemoteCmd(allocateId)
            // On success the emitter is stored so a later reply can find it. On failure nothing is
            // stored and the stream fails at once with 1001.
            if (sendResult) {
                val p2pMsgId = remoteCmdTask.getP2PMsgId(allocateId)
                var resultKey = mapKey
                // Runs only for tasks that override getP2PMsgId, such as the HTTP proxy one.
                // Example: with allocateId 41 and native id 9001, the emitter is stored under
                // msgId 9001. The observer's key is updated too, so the finish callback removes
                // the key that is actually stored.
                if (allocateId != p2pMsgId) {
                    // 发送消息请求成功allocateId和p2pMsgId不同时，重置key
                    resultKey = GwMsgKey(remoteCmdTask.getP2PMsgId(allocateId), deviceId, msgCmd, subCmd)
                    callbackObserver.resetMapKey(resultKey)
                }

                // Stores the local id, the send time and successWhenAck with the emitter and
                // listener; onRemoteMsgRet reads successWhenAck to decide whether a zero-error ack
                // is delivered.
                mResultEmitterMap[resultKey] = ResultEmitter(
                    allocateId, System.currentTimeMillis(), successWhenAck, it, listener
                )
                LogUtils.d(
                    TAG, "sendMsgWithNet success:$resultKey, timeOut:$timeout" +
                            ", successWhenAck:$successWhenAck, allowRepeatSend:$allowRepeatSend"
                )
            } else {
                LogUtils.e(TAG, "sendMsgWithNet failure, mapKey:$mapKey")
                it.onError(
                    ResultThrowable(
                        1001, "message id error $allocateId"
                    )
                )
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(timeout.toLong(), TimeUnit.SECONDS, AndroidSchedulers.mainThread(), ObservableSource<String> {
                // If no item arrives within timeout seconds of subscription or of the previous
                // item, the stream switches to this source, which fails with code 1000 on the main
                // thread.
                LogUtils.i(TAG, "sendMsgWithNet timeout, msgCmd:$msgCmd")
                it.onError(ResultThrowable(1000, "time out"))
            }).subscribe(callbackObserver)
    }

    /**
     * Removing an absent key does nothing, so a repeated finish for the same key leaves the map
     * unchanged.
     */
    override fun onObserverFinish(mapKey: GwMsgKey) {
        mResultEmitterMap.remove(mapKey)
        LogUtils.d(TAG, "onObserverFinish remove:$mapKey, map size after remove:${mResultEmitterMap.size}")
    }

    /**
     * Must be called before the file methods, which return 0 while no path is set.
     */
    fun initP2PInfoSavePath(savePath: String) {
        this.p2pDirectorySavePath = savePath
    }

    /**
     * Decodes the bytes as UTF-8 JSON and delivers the raw JSON string, not the parsed entity, to
     * each matching emitter. If parsing yields null, the reply is dropped and the waiting request
     * ends by timeout.
     */
    fun onRemoteMsgRet(remoteMsg: ByteArray) {
        val jsonStr = String(remoteMsg, Charsets.UTF_8)
        LogUtils.i(TAG, "onReceiveRemoteMsg:$jsonStr")
        val receiveMsgEntity = JSONUtils.JsonToEntity(jsonStr, GwReceiveMsgEntity::class.java)
        if (receiveMsgEntity != null) {
            // The sub-command is read only when msgData holds exactly one item; otherwise -1 is
            // used. Example: a reply with two items gets -1, which matches by target only keys
            // whose subCmd is also -1.
            val subCmd = if (null == receiveMsgEntity.msgData || 1 != receiveMsgEntity.msgData.size) -1 else
                receiveMsgEntity.msgData[0].subCmd
            val msgObserver = getMsgObserver(
                receiveMsgEntity.srcId, receiveMsgEntity.sendCmd, subCmd,
                receiveMsgEntity.msgId, receiveMsgEntity.isAck
            )
            LogUtils.d(
                TAG,
                "receive params{srcId = ${receiveMsgEntity.srcId}, cmd = ${receiveMsgEntity.sendCmd}" +
                        ", subCmd = $subCmd, msgId = ${receiveMsgEntity.msgId}, isAck=${receiveMsgEntity.isAck}} " +
                        "========>>>query observer size:${msgObserver?.size}"
            )
            if (null != msgObserver) {
                for (resultEmitter in msgObserver) {
                    val emitter = resultEmitter.emitter

                    // A disposed emitter can no longer deliver anything, so every map entry
                    // sharing it is removed through the map's iterator and this reply skips it.
                    if (emitter.isDisposed) {
                        LogUtils.e(TAG, "onRemoteMsgRet failure:emitter is disposed")
                        val iterator = mResultEmitterMap.entries.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next.value.emitter == resultEmitter.emitter) {
                                iterator.remove()
                            }
                        }
                        continue
                    }

                    // For an ack, GwMsgKits maps the reply code to an error code. On 0 the JSON is
                    // emitted only if successWhenAck is set; otherwise nothing is emitted and the
                    // request waits for a non-ack reply or its timeout. Any other value fails the
                    // request with that code and an empty message.
                    if (receiveMsgEntity.isAck) {
                        val errorCode = GwMsgKits.getMsgAckErrorCode(receiveMsgEntity.code)
                        if (errorCode == 0) {
                            if (resultEmitter.successWhenAck) {
                                resultEmitter.emitter.onNext(jsonStr)
                            }
                        } else {
                            resultEmitter.emitter.onError(ResultThrowable(errorCode, ""))
                        }
                    } else {
                        // For a non-ack reply, code 0 emits the JSON, and any other code fails
                        // with 1003, whatever the device's code was.
                        if (receiveMsgEntity.code == 0) {
                            resultEmitter.emitter.onNext(jsonStr)
                        } else {
                            resultEmitter.emitter.onError(
                                ResultThrowable(
                                    1003, "parse msg exception"
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the JSON only to read eventType; listeners receive that type together with the full
     * JSON string. Dispatch always runs on the main thread, and when parsing fails no listener is
     * called.
     */
    fun onEventNotify(eventData: ByteArray) {
        val jsonStr = String(eventData, Charsets.UTF_8)
        LogUtils.d(TAG, "onEventNotify:$jsonStr")
        val event = JSONUtils.JsonToEntity(jsonStr, GwEventMsg::class.java)
        if (null != event) {
            LogUtils.d(TAG, "onEventNotify: mEventListeners = ${mEventListeners.size}")
            if (isMainThread()) {
                for (eventListener in mEventListeners) {
                    eventListener.onReceiveEvent(event.eventType, jsonStr)
                }
            } else {
                // The posted block reads the list when it runs, so a listener added between the
                // post and the run also receives this event.
                mMainHandler.post {
                    for (eventListener in mEventListeners) {
                        eventListener.onReceiveEvent(event.eventType, jsonStr)
                    }
                }
            }
        } else {
            LogUtils.d(TAG, "onEventNotify: 解析错误")
        }
    }

    /**
     * 获取p2p文件存储地址
     */
    private fun getP2PFilePath(savePath: String, saveType: Int): String {
        // Example: savePath "/data/p2p" and saveType 3 give "/data/p2p/3.p2p", so each saveType
        // maps to one file.
        return "$savePath${File.separator}$saveType$P2P_SAVE_FILE_SUFFIX"
    }

    /**
     * Returns 1 on success and 0 on any failure. A missing directory tree is created first, and if
     * mkdirs fails nothing is written.
     */
    fun onP2PSaveDataToFile(saveType: Int, saveData: ByteArray): Int {
        val directoryPath = p2pDirectorySavePath
        if (null != directoryPath) {
            val fileDire = File(directoryPath)
            if (!fileDire.exists() && !fileDire.mkdirs()) {
                LogUtils.e(TAG, "p2pFile mkDirs error")
                return 0
            }
            val savePath = getP2PFilePath(directoryPath, saveType)
            LogUtils.i(TAG, "onP2PSaveDataToFile savePath:$savePath")
            return if (FileIOUtils.writeFileFromBytesByStream(savePath, saveData)) {
                1
            } else {
                LogUtils.e(TAG, "writeFileFromBytesByStream failed")
                0
            }
        } else {
            LogUtils.e(TAG, "p2pSavePath is null please init path first")
            return 0
        }
    }

    /**
     * Copies at most bufferData.size bytes from the start of the file and returns the count
     * copied; the rest of the buffer is left as it was. Example: a 100-byte file into a 64-byte
     * buffer returns 64, and a 20-byte file returns 20. A missing path or file, a failed read or
     * an empty file all return 0.
     */
    fun onReadDataFromFile(saveType: Int, bufferData: ByteArray): Int {
        val directoryPath = p2pDirectorySavePath
        if (directoryPath != null) {
            val savePath = getP2PFilePath(directoryPath, saveType)
            if (!File(savePath).exists()) {
                LogUtils.e(TAG, "p2pFile not exist")
                return 0
            }
            val fileData = FileIOUtils.readFile2BytesByStream(savePath)
            return if (fileData != null) {
                System.arraycopy(fileData, 0, bufferData, 0, min(bufferData.size, fileData.size))
                min(bufferData.size, fileData.size)
            } else {
                LogUtils.e(TAG, "readFile2BytesByStream error")
                0
            }
        } else {
            LogUtils.e(TAG, "p2pSavePath is null please init path first")
            return 0
        }
    }

    /**
     * Supplies the per-message send step to sendRemoteMsgImpl. doRemoteCmd runs on an RxJava IO
     * thread, receives the locally allocated id and returns whether the send was accepted.
     */
    interface IRemoteCmdTask {
        fun doRemoteCmd(msgId: Long): Boolean
        /**
         * By default the local id stays the map key; tasks whose transport assigns its own id
         * override this, as the HTTP proxy task does.
         */
        fun getP2PMsgId(localMsgId: Long): Long = localMsgId
    }
}
