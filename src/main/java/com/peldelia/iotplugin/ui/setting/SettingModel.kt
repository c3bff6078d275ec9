/*
 * Backs a device settings screen with network and device calls for earthquake alert settings, SIM
 * card status, AI box functions and the device time zone. Each request method first builds a
 * subscriber and observes its LiveData with the caller's LifecycleOwner, then sends the request,
 * so replies arrive on that owner's lifecycle. Results are written into DeviceInfoCache, posted to
 * simStatusInfo or timeAreaLD, or handed to the caller's observer. Syncing the time zone runs in
 * order: synPhoneTimeZone tells the server, and only on reply code 0 does updateTimeZoneModel
 * write the device property, whose reply updates the cached model that isDeviceTimeZoneSame reads.
 */
package com.peldelia.iotplugin.ui.setting

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.landalia.base_utils.time.TimeZoneUtils
import com.landalia.iotvideo.message.IMessageSingleListener
import com.landalia.iotvideo.message.MessageMgr
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.AiBoxFuncEntity
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.DeviceTimeZoneEntity
import com.peldelia.iotplugin.entity.EarthQuakeData
import com.peldelia.iotplugin.entity.PositionData
import com.peldelia.iotplugin.entity.SimStatusEntity
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Holds no request state of its own beyond the two LiveData fields and timeZone; every reply is
 * routed through per-call subscribers created inside each method.
 */
class SettingModel : ViewModel() {

    companion object {
        const val TAG = "SettingModel"
        private const val ONE_HOUR_SECOND = 60 * 60
    }

    /**
     * Fallback device offset, compared in seconds, that isDeviceTimeZoneSame uses when
     * DeviceManager has no cached time zone value.
     */
    var timeZone: Double = 0.0

    /**
     * Fetched from P2PProxyService on first use, which happens only in the earthquake config
     * methods.
     */
    private val mVasService: VasService by lazy {
        P2PProxyService.getVasService()
    }
    /**
     * Receives the HTTP error code when getSimCardInfo fails, or the reply code (0 if absent) once
     * the SIM list has been handled.
     */
    val simStatusInfo = MutableLiveData<Int>()
    /**
     * Carries a label such as "Asia/Shanghai GMT+08:00", built from the zone id and getTimeZone,
     * posted by queryDeviceTimeZone and synPhoneTimeZone.
     */
    val timeAreaLD = MutableLiveData<String>()

    /**
     * Writes the time zone offset (seconds) to the device and mirrors it into the cached model once the device answers.
     */
    private fun updateTimeZoneModel(deviceId: String, timeZone: Double) {
        val property = ProWritable.TimeZone().apply {
            setVal = timeZone
            // Timestamp in whole seconds since the epoch, e.g. 1700000000123 ms becomes
            // 1700000000.
            t = System.currentTimeMillis().div(1000).toInt()
        }

        val propertyStr = JsonTools.entityToJsonDisableEscaping(property)
        // The device write is skipped entirely when serialization returns null.
        propertyStr?.let {
            MessageMgr.writePropertyOfDevice(
                deviceId, "ProWritable.timeZone",
                propertyStr, 10000000L, object : IMessageSingleListener<String> {
                    override fun onError(error: ErrorInfo?) {
                        super.onError(error)
                        RaltaraLogUtils.i(
                            TAG,
                            "updateTimeZoneModel onError: code=${error?.errorCode}, msg=${error?.errorMsg}"
                        )
                    }

                    override fun onSend(msgId: Long) {
                        super.onSend(msgId)
                        RaltaraLogUtils.i(TAG, "updateTimeZoneModel onSend msgId $msgId")
                    }

                    override fun onRecvData(data: String) {
                        super.onRecvData(data)
                        RaltaraLogUtils.i(TAG, "updateTimeZoneModel onRecvData: data $data")
                        // The cached model is changed only after the device answers, so after
                        // onError it keeps the old offset and isDeviceTimeZoneSame keeps reporting
                        // a mismatch.
                        DeviceManager.getModelInfo()?.writable?.timeZone?.setVal = timeZone
                    }

                })
        }
    }

    /**
     * Reads accessStrId and deviceId from DeviceInfoCache at call time, so both must already be
     * set; the default config reaches the caller only through the observer bound to owner.
     */
    fun earthQuakeGetDefaultConfig(
        owner: LifecycleOwner,
        observer: HttpResultObserver<EarthQuakeData?>
    ) {
        val httpSubscriber = HttpVMCallback<EarthQuakeData?>(
            EarthQuakeData::class.java
        )
        httpSubscriber.mutableLiveData.observe(owner, observer.observer)
        mVasService.earthQuakeGetDefaultConfig(
            DeviceInfoCache.accessStrId,
            DeviceInfoCache.deviceId,
            httpSubscriber
        )
    }

    /**
     * Same flow as earthQuakeGetDefaultConfig but asks for the device's current earthquake config
     * instead of the default one.
     */
    fun earthquakeConfig(
        owner: LifecycleOwner,
        observer: HttpResultObserver<EarthQuakeData?>
    ) {
        val httpSubscriber = HttpVMCallback<EarthQuakeData?>(
            EarthQuakeData::class.java
        )
        httpSubscriber.mutableLiveData.observe(
            owner, observer.observer
        )
        mVasService.getEarthQuakeConfig(
            DeviceInfoCache.accessStrId,
            DeviceInfoCache.deviceId,
            httpSubscriber
        )
    }

    /**
     * Sends up to two SIM ids; the observer is attached first, so if both ids are null or empty
     * the method returns without a request and simStatusInfo gets no value.
     */
    fun getSimCardInfo(owner: LifecycleOwner, iccId1: String?, iccId2: String?) {
        RaltaraLogUtils.i(TAG, "getSimCardInfo iccId1 $iccId1 iccId2 $iccId2")
        val mRegisterHttpSubscriber = HttpVMSubscriber<Any?>(
            Any::class.java
        )
        mRegisterHttpSubscriber.getMutableLiveData()
            .observe(owner, object : HttpResultObserver<Any?>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    RaltaraLogUtils.i(
                        "IoTMainViewModel", "getSimCardInfo onFailed errorCode "
                                + errorCode + " errorMsg " + errorMsg + " httpMsg " + httpMsg
                    )
                    // Failures still notify observers of simStatusInfo, carrying the HTTP error
                    // code instead of a reply code.
                    simStatusInfo.postValue(errorCode)
                }

                override fun onSuccess(data: BasicEntity<Any?>?) {
                    RaltaraLogUtils.e("IoTMainViewModel", "getSimCardInfo onSuccess")
                    try {
                        val jsonParser = JsonParser()
                        // The reply payload is read as a JSON array, re-serialized and then
                        // decoded as a list of SimStatusEntity; any parse or cast failure goes to
                        // the catch below.
                        val jsonArray = jsonParser.parse(data?.data?.toString()).asJsonArray
                        val type = object : TypeToken<MutableList<SimStatusEntity?>?>() {}.type
                        val jsonString = JsonTools.entityToJson(jsonArray)
                        val entity: List<SimStatusEntity>? =
                            JsonTools.jsonToEntityWithType(jsonString, type) as List<SimStatusEntity>?
                        DeviceInfoCache.deviceSimStatusArrays.clear()
                        entity?.let {
                            DeviceInfoCache.deviceSimStatusArrays.addAll(it)
                            simStatusInfo.postValue(data?.code ?: 0)
                        }
                    } catch (ex: Exception) {
                        RaltaraLogUtils.e("AuthManager", "getSimCardInfo error " + ex.message)
                        // Observers are notified even when the payload could not be decoded, so
                        // the UI is not left waiting.
                        simStatusInfo.postValue(data?.code ?: 0)
                    }
                }

                override fun onStart() {}
            }.observer)
        val map = HashMap<String, Any>()
        val iccIdArrays: MutableList<String> = ArrayList<String>()
        // Example: iccId1 set and iccId2 empty gives a one-element list, so the request goes ahead
        // with a single id.
        if (!TextUtils.isEmpty(iccId1)) {
            iccId1?.let { iccIdArrays.add(it) }
        }
        if (!TextUtils.isEmpty(iccId2)) {
            iccId2?.let { iccIdArrays.add(it) }
        }
        map["iccIds"] = iccIdArrays
        if (iccIdArrays.size <= 0) {
            RaltaraLogUtils.i(TAG, "iccIdArrays size = 0")
            return
        }
        // Adds the shared request parameters around the iccIds map before sending.
        val certainAuthMap = PtHttpTools.getCommonRequestParam(map)
        GwAccountManager.getAccountHttpService()?.getSimCardInfo(
            certainAuthMap, mRegisterHttpSubscriber
        )
    }

    /**
     * True only when the cached online value equals 1; a missing model or field counts as offline.
     */
    val isDeviceOnline: Boolean
        get() {
            return DeviceManager.getModelInfo()?.readOnly?.online?.value == 1
        }

     /**
      * Compares offsets in seconds. The device value falls back to timeZone when any link in the
      * model chain is null. Example: phone at +5.5 h gives 19800, which matches a device setVal of
      * 19800.0; both are compared as Float.
      */
     fun isDeviceTimeZoneSame(): Boolean {
         val devTimeZone = DeviceManager.getModelInfo()?.let {
             it.writable?.timeZone?.setVal
         } ?: timeZone
        val phoneTimeZone = TimeZoneUtils.getCurrentTimeZone() * 3600
         RaltaraLogUtils.i(TAG, "isDeviceTimeZoneSame: devTimeZone=$devTimeZone, phoneTimeZone=$phoneTimeZone")
        return phoneTimeZone.toFloat() == devTimeZone.toFloat()
    }

    fun listAIFunc(owner: LifecycleOwner) {
        // Functions are fetched once per cache lifetime; a non-empty cache skips the request
        // entirely.
        if (DeviceInfoCache.aiBoxFuncArrays.size > 0) {
            RaltaraLogUtils.i(TAG, "listAIFunc is not null")
            return
        }
        val mRegisterHttpSubscriber = HttpVMSubscriber<Any?>(Any::class.java)
        mRegisterHttpSubscriber.getMutableLiveData()
            .observe(owner, object : HttpResultObserver<Any?>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    RaltaraLogUtils.i(
                        "IoTMainViewModel", "listAIFunc onFailed errorCode "
                                + errorCode + " errorMsg " + errorMsg + " httpMsg " + httpMsg
                    )
                }

                override fun onSuccess(data: BasicEntity<Any?>?) {
                    RaltaraLogUtils.e(TAG, "listAIFunc onSuccess")
                    try {
                        val type = object : TypeToken<AiBoxFuncEntity?>() {}.type
                        val jsonString = JsonTools.entityToJson(data?.data)
                        val entity: AiBoxFuncEntity? = JsonTools.jsonToEntityWithType(
                            jsonString, type
                        ) as AiBoxFuncEntity?
                        DeviceInfoCache.aiBoxFuncArrays.clear()
                        // A null entity leaves the cache empty, so the next call will request
                        // again.
                        if (entity != null) {
                            DeviceInfoCache.aiBoxFuncArrays
                                .addAll(entity.funcList)
                        }
                    } catch (ex: Exception) {
                        RaltaraLogUtils.e(TAG, "listAIFunc error " + ex.message)
                    }
                }

                override fun onStart() {}
            }.observer)
        val map = HashMap<String, Any>()
        try {
            // If reading the auth info throws IllegalArgumentException, the method returns before
            // any request is sent, leaving the observer attached but never fed.
            map["appId"] = DeviceInfoCache.getGwAuthInfoEntity().appId
            map["appToken"] = DeviceInfoCache.getGwAuthInfoEntity().accessToken
        } catch (e: IllegalArgumentException) {
            RaltaraLogUtils.e(TAG, "listAIFunc getGwAuthInfoEntity", e)
            return
        }
        map["productType"] = BasicCls.getProductModel()
        map["deviceId"] = DeviceInfoCache.deviceId
        val certainAuthMap = PtHttpTools.getCommonRequestParam(map)
        GwAccountManager.getAccountHttpService()?.listAIFunc(
            certainAuthMap, mRegisterHttpSubscriber
        )
    }

    /**
     * Only a successful reply with non-null data is passed on through result.onSuccessEntity;
     * failures are logged here and not forwarded to result.
     */
    fun quakePosition(
        owner: LifecycleOwner,
        result: HttpResultObserver<PositionData>
    ) {
        val mRegisterHttpSubscriber = HttpVMSubscriber<PositionData>(
            PositionData::class.java
        )
        mRegisterHttpSubscriber.getMutableLiveData()
            .observe(owner, object : HttpResultObserver<PositionData>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(
                        TAG, "quakePosition errorCode "
                                + errorCode + " errorMsg " + errorMsg + " httpMsg " + httpMsg
                    )
                }

                override fun onSuccess(positionDataBasicEntity: BasicEntity<PositionData>?) {
                    super.onSuccess(positionDataBasicEntity)
                    positionDataBasicEntity?.data?.let {
                        result.onSuccessEntity(it)
                    }
                }
            }.observer)
        GwAccountManager.getAccountHttpService()?.quakePosition(mRegisterHttpSubscriber)
    }

    fun queryDeviceTimeZone(owner: LifecycleOwner, devId: String) {
        RaltaraLogUtils.i(TAG, "queryDeviceTimeZone: isOwner() = ${DeviceInfoCache.isOwner}")
        // Only the device owner triggers the query; for anyone else nothing is sent and timeAreaLD
        // keeps its value.
        if (DeviceInfoCache.isOwner) {
            RaltaraLogUtils.i(TAG, "queryDeviceTimeZone: deviceId = $devId")
            val mRegisterHttpSubscriber = HttpVMSubscriber<Any?>(Any::class.java)
            mRegisterHttpSubscriber.getMutableLiveData()
                .observe(owner, object : HttpResultObserver<Any?>() {
                    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                        super.onFailed(errorCode, errorMsg, httpMsg)
                        RaltaraLogUtils.e(
                            TAG, "quakePosition errorCode "
                                    + errorCode + " errorMsg " + errorMsg + " httpMsg " + httpMsg
                        )
                    }

                    override fun onSuccess(data: BasicEntity<Any?>?) {
                        super.onSuccess(data)
                        RaltaraLogUtils.i(TAG,"queryDeviceTimeZone: data=$data")
                        val jsonString = JsonTools.entityToJson(data?.data)
                        val type = object : TypeToken<DeviceTimeZoneEntity?>() {}.type
                        val entity = JsonTools.jsonToEntityWithType(
                            jsonString, type
                        ) as DeviceTimeZoneEntity?
                        RaltaraLogUtils.i(TAG,"queryDeviceTimeZone: entity=$entity")
                        entity?.let {
                            // Turns the server's seconds into hours for getTimeZone, e.g. 28800 /
                            // 3600 = 8 gives "GMT+08:00".
                            val timeZone = it.timeZone / 3600
                            timeAreaLD.postValue("${it.timeArea} ${getTimeZone(timeZone.toDouble())}")
                        }
                    }
                }.observer)
            GwAccountManager.getAccountHttpService()?.deviceTimeZoneQuery(devId, mRegisterHttpSubscriber)
        }
    }

    /**
     * enable and pos are sent as given; the cache is changed only after the server accepts them.
     */
    fun setEarthquakeConfig(
        owner: LifecycleOwner,
        enable: Int,
        pos: String
    ) {
        val httpSubscriber = HttpVMCallback<Any?>(
            Any::class.java
        )
        httpSubscriber.mutableLiveData.observe(owner, object :
            HttpResultObserver<Any?>() {
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(
                    TAG, "setEarthquakeConfig errorCode "
                            + errorCode + " errorMsg " + errorMsg + " httpMsg " + httpMsg
                )
            }

            override fun onSuccess(searchWifiRecordsBasicEntity: BasicEntity<Any?>?) {
                super.onSuccess(searchWifiRecordsBasicEntity)
                // With no cached earthQuakeData these writes are skipped, but the settings command
                // is still asked to refresh.
                DeviceInfoCache.earthQuakeData?.enable = enable
                DeviceInfoCache.earthQuakeData?.position = pos
                PluginCmdFactory.getCmdOfCls( SettingFragmentCmd::class.java)?.refreshEarthQuakeInfo()
            }
        }.observer)
        mVasService.setEarthQuakeConfig(
            DeviceInfoCache.accessStrId,
            DeviceInfoCache.deviceId,
            enable, pos,
            httpSubscriber
        )
    }

    fun synPhoneTimeZone(owner: LifecycleOwner) {
        val timeZone = TimeZoneUtils.getCurrentTimeZone()
        // Hours times 3600 and cut to an Int, e.g. +5.5 gives 19800 and -3.5 gives -12600; this
        // seconds value is what the server and the device receive.
        val timeZoneMillis = (timeZone * 3600).toInt()
        val timeArea =  TimeZone.getDefault().id
        RaltaraLogUtils.i(TAG,"synPhoneTimeZone: deviceId = ${DeviceInfoCache.deviceId}, timeZoneMillis=$timeZoneMillis, timeArea=$timeArea")
        val mRegisterHttpSubscriber = HttpVMSubscriber<Any?>(Any::class.java)
        mRegisterHttpSubscriber.getMutableLiveData()
            .observe(owner, object : HttpResultObserver<Any?>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(
                        TAG, "quakePosition errorCode "
                                + errorCode + " errorMsg " + errorMsg + " httpMsg " + httpMsg
                    )
                }

                override fun onSuccess(data: BasicEntity<Any?>?) {
                    super.onSuccess(data)
                    RaltaraLogUtils.i(TAG,"synPhoneTimeZone: data=$data")
                    // Only reply code 0 counts as success; any other code, or a null reply, just
                    // logs and leaves the device and the label unchanged.
                    if (data != null && data.code ==0) {
                        // Writes the same seconds value to the device, so the cached model and
                        // isDeviceTimeZoneSame line up with the phone once the device answers.
                        updateTimeZoneModel(DeviceInfoCache.deviceId, timeZoneMillis.toDouble())
                        ToastTools.showToastLong(ResourceIds.string.string_AA0302)
                        // The label uses the phone's offset in hours, not the seconds value sent.
                        timeAreaLD.postValue("$timeArea ${getTimeZone(timeZone.toDouble())}")
                    }else{
                        RaltaraLogUtils.i(TAG,"synPhoneTimeZone fail, code=${data?.code}, error=${data?.msg}")
                    }
                }
            }.observer)
        GwAccountManager.getAccountHttpService()?.deviceTimeZoneSync(DeviceInfoCache.deviceId, timeZoneMillis, timeArea, mRegisterHttpSubscriber)
    }

    /**
     * Formats an hour offset as GMT±hh:mm. The hour is cut toward zero and the minutes come from
     * the size of the fraction, e.g. 5.5 gives "GMT+05:30" and -3.5 gives hour -3 and minute 30,
     * so "%03d" prints "-03" and the result is "GMT-03:30".
     */
    private fun getTimeZone(timeZone: Double): String {
        val hour = timeZone.toInt()
        val minute = (abs(timeZone) - abs(hour.toDouble())) * 60
        val zoneTime: String
        if (timeZone >= 0) {
            zoneTime = String.format(Locale.getDefault(), "GMT+%02d:%02d", hour, minute.toInt())
        } else {
            zoneTime = String.format(Locale.getDefault(), "GMT%03d:%02d", hour, minute.toInt())
        }
        return zoneTime
    }
}
