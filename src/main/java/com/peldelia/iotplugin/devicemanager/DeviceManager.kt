/*
 * Connects device-model requests from the IoT SaaS library to MessageMgr, and turns pushed model
 * data into cached state and notifications. writeProperty, modifyProUser and readProperty wrap the
 * shared writePropertyOfDevice/readPropertyOfDevice paths and translate OnDeviceModelListener
 * callbacks into each caller's listener type. takeAction and sendDataToDevice call MessageMgr
 * directly. Incoming model data goes through onNotify: it is forwarded to the plugin service,
 * merged into a per-device DeviceModel, reparsed into a per-device ModelInfo, and then fanned out
 * to the ability manager, the monitor command and MacroPluginCmd. The two maps are keyed by device
 * id, and modelInfo reads the entry for DeviceInfoCache.deviceId.
 */
package com.peldelia.iotplugin.devicemanager

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.IoTSAASModelManager
import com.iot.saaslibs.message.ability.IDeviceModelAbility
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.constants.Product
import com.iot.saaslibs.message.listener.IIotActionModelApi
import com.iot.saaslibs.message.listener.IIotReadModelApi
import com.iot.saaslibs.message.listener.IIotWriteModelApi
import com.iot.saaslibs.message.listener.OnDeviceActionListener
import com.iot.saaslibs.message.listener.OnDeviceWriteListener
import com.iot.saaslibs.message.listener.OnReadDeviceListener
import com.iot.saaslibs.message.listener.OnWriteUserListener
import com.landalia.iotvideo.message.IMessageListener
import com.landalia.iotvideo.message.IMessageSingleListener
import com.landalia.iotvideo.message.MessageMgr
import com.landalia.iotvideo.message.MessageResult
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * 设备模型能力管理器。
 */
object DeviceManager : IDeviceModelAbility {
    private val TAG: String = "DeviceManager"

    /**
     * Evaluates to 10,000,000 in whatever unit MessageMgr takes for timeouts. The default timeOut
     * of sendDataToDevice is built from the same product.
     */
    const val TIME_OUT: Long = 10L * 1000L * 1000L

    const val PATH_CAMERA_ON: String = "ProWritable.cameraOnEn.setVal"
    const val PATH_CRY_DET: String =
        "ProWritable.guardParm.setVal.cryDetEn" // 哭声检测使能开关
    const val PATH_HUMAN_DET: String =
        "ProWritable.guardParm.setVal.humanDetEn" // 人形检测使能开关
    const val PATH_PET_DET: String =
        "ProWritable.guardParm.setVal.petDetEn" // 宠物检测使能开关

    // 设备模型缓存
    private val mDeviceModelMap: ConcurrentHashMap<String, DeviceModel> by lazy {
        // Holds the accumulated DeviceModel per device id. onNotify fills it, and
        // removeDeviceModel is the only place in this object that removes entries.
        ConcurrentHashMap<String, DeviceModel>()
    }

    /**
     * Holds the ModelInfo parsed from each DeviceModel. onNotify writes it only under
     * DeviceInfoCache.deviceId. removeDeviceModel leaves this map alone, so modelInfo can still
     * return the last parsed value after the raw model is dropped.
     */
    private val deviceModelMap: ConcurrentHashMap<String, ModelInfo> by lazy {
        ConcurrentHashMap<String, ModelInfo>()
    }

    fun getModelInfo(): ModelInfo? = modelInfo
    /**
     * JvmName renames the property getter so it does not clash with the explicit getModelInfo()
     * above. The value is null until onNotify has parsed a ModelInfo for the current device id.
     */
    @get:JvmName("modelInfo")
    val modelInfo: ModelInfo?
        get() = deviceModelMap[DeviceInfoCache.deviceId]

    fun updateAllDeviceModelStatus(status: Int) {
        allDeviceModelStatus = status
    }

    fun getAllDeviceModelStatus(): Int = allDeviceModelStatus
    /**
     * Starts at ALL_NOT_GET_DEVICE_MODEL_DATA. Outside code can change it only through
     * updateAllDeviceModelStatus.
     */
    @get:JvmName("allDeviceModelStatus")
    var allDeviceModelStatus: Int = IotErrorCode.ALL_NOT_GET_DEVICE_MODEL_DATA
        private set

    /**
     * Sets the status to success before onNotify runs, so the status stays at success even if
     * onNotify then drops the data (other device, null path or null data). Either onNotify
     * overload ends up with isSendNotify and isChangeData both true.
     */
    fun updateAllDeviceModel(deviceId: String?, path: String?, data: String?) {
        updateAllDeviceModelStatus(IotErrorCode.ALL_DEVICE_MODEL_GET_SUCCESS)
        onNotify(deviceId, path, data, true)
    }

    fun getWriteService(): IIotWriteModelApi? = writeService
    /**
     * Nothing is cached. Each access asks IoTSAASModelManager for the DOPHIGO service again, and
     * readService and actionService behave the same way.
     */
    @get:JvmName("writeService")
    val writeService: IIotWriteModelApi?
        get() = IoTSAASModelManager.getInstance()
            .getIotWriteService(Product.DOPHIGO.productId)

    val readService: IIotReadModelApi?
        get() = IoTSAASModelManager.getInstance()
            .getIotReadService(Product.DOPHIGO.productId)

    val actionService: IIotActionModelApi?
        get() = IoTSAASModelManager.getInstance()
            .getIotActionService(Product.DOPHIGO.productId)

    /**
     * Adapts the shared write path to OnDeviceWriteListener. If deviceId, path or data fails
     * validation, writePropertyOfDevice reports onFailed(-1, ""), so this listener gets
     * onWriteFailed without a preceding onStart.
     */
    override fun writeProperty(
        deviceId: String?,
        path: String?,
        data: String?,
        listener: OnDeviceWriteListener?
    ) {
        writePropertyOfDevice(deviceId, path, data, object : OnDeviceModelListener {
            override fun onStart() {
                super.onStart()
                if (null != listener) {
                    listener.onStart()
                }
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                super.onFailed(errorCode, errorMsg)
                if (null != listener) {
                    listener.onWriteFailed(errorCode, errorMsg)
                }
            }

            override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                super.onSuccess(deviceId, path, data)
                if (null != listener) {
                    listener.onWriteSuccess(deviceId, path, data)
                }
            }
        })
    }

    /**
     * Uses the same write path as writeProperty, but onStart is not forwarded, because
     * OnWriteUserListener only receives onError or onWriteUserSuccess.
     */
    override fun modifyProUser(
        deviceId: String?,
        path: String?,
        data: String?,
        listener: OnWriteUserListener?
    ) {
        writePropertyOfDevice(deviceId, path, data, object : OnDeviceModelListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                super.onFailed(errorCode, errorMsg)
                if (null != listener) {
                    listener.onError(errorCode, errorMsg)
                }
            }

            override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                super.onSuccess(deviceId, path, data)
                if (null != listener) {
                    listener.onWriteUserSuccess(deviceId, path, data)
                }
            }
        })
    }

    fun someDeviceModelIsUpdate(path: String): Boolean {
        return false
    }

    override fun takeAction(
        deviceId: String?,
        path: String?,
        data: String?,
        listener: OnDeviceActionListener?
    ) {
        // Unlike the read and write paths, invalid input returns here without calling the
        // listener, so the caller gets no callback at all.
        if (TextUtils.isEmpty(deviceId) || path == null || data == null) {
            return
        }

        MessageMgr.takeActionOfDevice(
            deviceId!!,
            path,
            data,
            TIME_OUT,
            object : IMessageSingleListener<String> {
                override fun onSend(msgId: Long) {
                    super.onSend(msgId)
                }

                // The action's response payload is dropped. Any received data counts as success.
                override fun onRecvData(data: String) {
                    super.onRecvData(data)
                    if (null != listener) {
                        listener.onActionSuccess()
                    }
                }

                override fun onAck(ack: ByteArray) {
                    super.onAck(ack)
                }

                // A null ErrorInfo is reported as code -1 with an empty message, and a null
                // errorMsg also becomes an empty string.
                override fun onError(error: ErrorInfo?) {
                    super.onError(error)
                    if (null != listener) {
                        val errorCode: Int
                        val errorMsg: String
                        if (null != error) {
                            errorCode = error.errorCode
                            errorMsg = error.errorMsg ?: ""
                        } else {
                            errorCode = -1
                            errorMsg = ""
                        }
                        listener.onActionFailed(errorCode, errorMsg)
                    }
                }
            })
    }

    /**
     * Forwards all three outcomes to OnReadDeviceListener. Invalid input shows up as
     * getMessageFailed(-1, "") with no onStart.
     */
    override fun readProperty(
        deviceId: String?,
        path: String?,
        listener: OnReadDeviceListener?
    ) {
        readPropertyOfDevice(deviceId, path, object : OnDeviceModelListener {
            override fun onStart() {
                super.onStart()
                listener?.onStart()
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                super.onFailed(errorCode, errorMsg)
                listener?.getMessageFailed(errorCode, errorMsg)
            }

            override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                super.onSuccess(deviceId, path, data)
                listener?.getMessageSuccess(deviceId, path, data)
            }
        })
    }

    /**
     * Delegates with isSendNotify fixed to true, so MacroPluginCmd is notified whenever the data
     * reaches the end of processing.
     */
    fun onNotify(
        deviceId: String?,
        path: String?,
        data: String?,
        isChangeData: Boolean = true
    ) {
        onNotify(deviceId, path, data, true, isChangeData)
    }

    fun onNotify(
        deviceId: String?,
        path: String?,
        data: String?,
        isSendNotify: Boolean,
        isChangeData: Boolean = true
    ) {
        // The plugin service gets the raw data for any device id and any path before the filters
        // below. Even calls that are later dropped (other device, null data, isChangeData false)
        // have already been distributed.
        RaltaraLogUtils.longLog("DeviceManager", "ModelMessage $data")
        // 把deviceModel的数据发送到插件
        PluginAppObj.pluginServiceImpl?.distributeDeviceModel(deviceId, path, data)


        // 是同一个设备
        if (DeviceInfoCache.deviceId == deviceId && path != null) {
            RaltaraLogUtils.longLog(TAG,"data :"+data)

            if (data == null) {
                RaltaraLogUtils.e(TAG, "onNotify : modelData is null")
                return
            }

            // When isChangeData is false, the plugin has already received the data, but the caches
            // stay untouched and no model-change notification is sent.
            if (!isChangeData) {
                RaltaraLogUtils.i(TAG, "onNotify isChangeData $isChangeData")
                return
            }

            // 接收的数据存储管理
            var createModel: DeviceModel? = mDeviceModelMap.get(deviceId)
            // An existing model merges the data under a non-empty path. For example, with a cached
            // model and path PATH_HUMAN_DET, setData updates that leaf. With path "" the else
            // branch runs instead, and a fresh DeviceModel(deviceId, "", data) replaces the cached
            // one, so a shadow refresh rebuilds the whole model.
            if (createModel != null && !TextUtils.isEmpty(path)) {
                createModel.setData(path, data)
            } else {
                createModel = DeviceModel(deviceId, path, data)
                mDeviceModelMap.put(deviceId, createModel)
                RaltaraLogUtils.d(TAG,"onNotify device:" +deviceId+" data:" +createModel.toString())
            }

            // The merged model is serialized and parsed back into ModelInfo. If parsing returns
            // null, the previously stored ModelInfo is kept. The key equals deviceId because of
            // the check above.
            val modelJson = createModel.model?.toString()

            if (modelJson != null) {
                val type: Type = object : TypeToken<ModelInfo>() {}.type
                val modelInfo: ModelInfo? = JsonTools.jsonToEntityWithType(modelJson, type)
                if (modelInfo != null) {
                    deviceModelMap.put(DeviceInfoCache.deviceId, modelInfo)
                }
            }

            // 如果是影子刷新的path那么 则需要重新处理ability
            if (path == "") {
                // The local modelInfo is scoped to the block above, so this reads the property.
                // The property returns the value just stored, or the older one if parsing failed,
                // and abilities are recomputed from it.
                DeviceAbilityManager.modelInfo = modelInfo
                DeviceAbilityManager.disposeCurrentTypeAbility()
            }

            // 人形检测提醒开关
            if (path == PATH_HUMAN_DET) {
                // Only the human-detection path reaches the monitor command. Cry and pet detection
                // changes do not, and this call runs whether or not isSendNotify is set.
                PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
                    ?.deviceModelChange(modelInfo, path)
            }

            if (isSendNotify) {
                MacroPluginCmd.deviceModelChange(modelInfo, path)
            }
        }
    }

    /**
     * Sends raw bytes rather than a model path. callback.onStart runs before the send. Every ack
     * is reported through onSuccess. When needRes is true, the message stays open after the ack,
     * so the callback can get onSuccess(ack) followed by onRecvData(data).
     */
    fun sendDataToDevice(
        deviceId: String, data: ByteArray, needRes: Boolean = true,
        callback: PlayerCallback<ByteArray>?, timeOut: Long = 10 * 1000L * 1000L
    ) {
        RaltaraLogUtils.i(TAG, "sendDataToDevice deviceId:$deviceId data:$data")
        callback?.onStart()
        MessageMgr.sendMsgToDevice(
            deviceId,
            data,
            timeOut,
            expectDataRsp = needRes,
            callback = object : IMessageListener<ByteArray> {
                override fun onSend(msgId: Long): MessageResult {
                    return super.onSend(msgId)
                }

                override fun onRecvData(data: ByteArray): MessageResult {
                    RaltaraLogUtils.i(TAG, "onRecvData data:" + String(data))
                    callback?.onRecvData(data)
                    return super.onRecvData(data)
                }

                override fun onAck(ack: ByteArray): MessageResult {
                    RaltaraLogUtils.i(TAG, "sendDataToDevice onAck " + String(ack))
                    callback?.onSuccess(ack)
                    // Returning FINISHED ends the exchange at the ack when no data response is
                    // expected. Otherwise the default result keeps waiting for onRecvData.
                    return if (!needRes) {
                        MessageResult.FINISHED
                    } else super.onAck(ack)
                }

                override fun onError(error: ErrorInfo?): MessageResult {
                    RaltaraLogUtils.e(TAG, "sendDataToDevice onError error:$error")
                    callback?.onError(
                        error?.errorCode ?: -1,
                        error?.errorMsg
                    )
                    return super.onError(error)
                }
            })
    }

    /**
     * Invalid input (empty deviceId or null path) fails with (-1, "") before onStart. A valid
     * request gets onStart and then exactly one of onSuccess or onFailed from MessageMgr.
     */
    fun readPropertyOfDevice(
        deviceId: String?,
        path: String?,
        listener: OnDeviceModelListener?
    ) {
        RaltaraLogUtils.i(TAG, "readProperty deviceId:$deviceId path:$path")
        if (TextUtils.isEmpty(deviceId) || path == null) {
            listener?.onFailed(-1, "")
            return
        }
        listener?.onStart()
        MessageMgr.readPropertyOfDevice(
            deviceId!!,
            path,
            TIME_OUT,
            object : IMessageSingleListener<String> {
                override fun onSend(msgId: Long) {
                    super.onSend(msgId)
                }

                override fun onRecvData(data: String) {
                    super.onRecvData(data)
                    RaltaraLogUtils.i(
                        TAG, "readProperty onRecvData deviceId:"
                                + deviceId + " path:" + path
                                + " data:" + data
                    )
                    // Passes on the deviceId and path of the request, together with the string the
                    // device returned.
                    listener?.onSuccess(deviceId, path, data)
                }

                override fun onAck(ack: ByteArray) {
                    super.onAck(ack)
                }

                override fun onError(error: ErrorInfo?) {
                    super.onError(error)
                    RaltaraLogUtils.e(TAG, "readProperty onError $error")
                    var errorCode = error?.errorCode ?: -1
                    var errorMsg = error?.errorMsg ?: ""
                    listener?.onFailed(errorCode, errorMsg)
                }
            })
    }

    /**
     * Follows the same contract as readPropertyOfDevice, with a null data value also rejected
     * before onStart.
     */
    fun writePropertyOfDevice(
         deviceId: String?, path: String?, data: String?, listener: OnDeviceModelListener?
    , ) {
        RaltaraLogUtils.i(
            TAG, "writePropertyOfDevice deviceId:"
                    + deviceId + " path:" + path + " data:" + data
        )
        if (TextUtils.isEmpty(deviceId) || path == null || data == null) {
            listener?.onFailed(-1, "")
            return
        }

        listener?.onStart()
        MessageMgr.writePropertyOfDevice(
            deviceId!!,
            path,
            data,
            TIME_OUT,
            object : IMessageSingleListener<String> {
                override fun onSend(msgId: Long) {
                    super.onSend(msgId)
                }

                override fun onRecvData(data: String) {
                    super.onRecvData(data)
                    RaltaraLogUtils.i(
                        TAG, "writeProperty deviceId:" + deviceId
                                + " path:" + path + " onRecvData:" + data
                    )
                    // The data here is the onRecvData parameter, which shadows the outer argument.
                    // The listener therefore receives the device's response, not the value that
                    // was written.
                    listener?.onSuccess(deviceId, path, data)
                }

                override fun onAck(ack: ByteArray) {
                    super.onAck(ack)
                }

                override fun onError(error: ErrorInfo?) {
                    super.onError(error)
                    RaltaraLogUtils.e(TAG, "writeProperty onError " + error)
                    var errorCode = error?.errorCode ?: -1
                    var errorMsg = error?.errorMsg ?: ""
                    listener?.onFailed(errorCode, errorMsg)
                }
            })
    }

    fun refreshPropertyOfDevice(deviceId: String, path: String) {
        val params: HashMap<String, String> = HashMap()
        // Builds a JSON object with the single key leaf_path, for example
        // {"leaf_path":"ProWritable.cameraOnEn.setVal"}. No listener is attached, so nothing here
        // reports a result.
        params.set("leaf_path", path)

        MessageMgr.refreshPropertyOfDevice(deviceId, JSON.toJSONString(params))
    }

    /**
     * 注册 硬件能力库 Ability 监听器。
     */
    fun registerDeviceModelAbility() {
        // Hands this object to the IoTSAASModelManager instance as the device model ability, so
        // that library's read, write, action and user-modify requests are routed through the
        // overrides above.
        IoTSAASModelManager.getInstance().setDeviceModelAbility(this)
    }

    fun removeDeviceModel(deviceId: String) {
        RaltaraLogUtils.i(TAG, "removeDeviceModel deviceId = $deviceId")
        // Only the raw DeviceModel is dropped. The next onNotify for this device starts again from
        // a new DeviceModel built from that single path and data.
        mDeviceModelMap.remove(deviceId)
    }
}
