/*
 * Fetches device, account and cloud-service data over HTTP and passes results to callers through
 * IResultListener callbacks or the three public LiveData fields. Each request method first creates
 * a subscriber and attaches an observer to its mutableLiveData, and only then sends the call
 * through GwAccountManager's account HTTP service or the lazily obtained VasService. State that
 * lasts between calls lives in DeviceInfoCache and SPManager. The talk config is stored with a
 * timestamp and fetched again only when it is missing or at least a day old. The last device name
 * and room sent to the server decide whether syncHwDeviceInfoToGw sends anything.
 */
package com.peldelia.iotplugin.ui

import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.config.DeviceSettingsSPUtils
import com.peldelia.iotplugin.config.PluginConfig
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.DeviceCloudInfoEntity
import com.peldelia.iotplugin.entity.DeviceCloudInfoItemEntity
import com.peldelia.iotplugin.entity.DeviceCloudStorageEntity
import com.peldelia.iotplugin.entity.SystemMessage
import com.peldelia.iotplugin.entity.TalkEntity
import com.peldelia.iotplugin.entity.UserCenterMsg
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.TerminalTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.viewmodel.HttpRequestState
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class IotMainViewModel : ViewModel() {

    companion object {
        const val TAG = "IoTMainViewModel"

        /**
         * Passed to the listener by getDeviceListCloudServiceInfo when the product id is in the
         * device's free list and freeEvs status is exactly "1".
         */
        const val DEVICE_OPEN_FREE = "DEVICE_LIST_OPEN_FREE"

        /**
         * Passed when the product id is in the free list but freeEvs is null or its status is
         * anything other than "1".
         */
        const val DEVICE_NOT_OPEN_FREE = "DEVICE_LIST_NOT_OPEN_FREE"

        /**
         * Passed when the product id is not in the free list, and also when any Throwable is
         * raised while the device list is being read.
         */
        const val DEVICE_AUTO_OPEN_FREE = "DEVICE_AUTO_OPEN_FREE"

        const val DEVICE_REQUEST_ERROR = "DEVICE_REQUEST_ERROR"
    }

    /**
     * Receives the raw string from a successful firstBindTime call; a failed call posts nothing
     * here.
     */
    val mFirstTimeEntityLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Obtained on first access, which in this class happens only in getCloudStatus.
     */
    private val mVasService: VasService by lazy { P2PProxyService.getVasService() }

    /**
     * On failure an empty SystemMessage is posted, so observers still get a value. On success the
     * received data is posted as is and may be null.
     */
    val mSystemMessageLiveData: MutableLiveData<SystemMessage> = MutableLiveData()

    /**
     * An empty UserCenterMsg is posted on failure, on null data, on data that cannot be parsed and
     * on a non-numeric device id. Only a parsed entity is posted otherwise.
     */
    val mUserMsgLiveData: MutableLiveData<UserCenterMsg> = MutableLiveData()


    /**
     * Sends phone, product, device, OS and time-zone details and stores the returned TalkEntity as
     * JSON in SPManager, stamped with the current time. getIntercomConfig reads that timestamp to
     * decide when to fetch again. The observer uses observeForever because no LifecycleOwner is
     * available here, so it is not tied to any screen's lifecycle.
     */
    private fun requestTalkConfig(
        context: Context,
        listener: IResultListener<String>
    ) {
        val mobileModel = Build.MODEL
        val mobileBrand = Build.BRAND//厂商
        val map = HashMap<String, Any>()
        // Locale.ROOT keeps the upper-casing independent of the phone's language. Example: brand
        // "google" and model "Pixel 7" give "GOOGLE_PIXEL 7".
        val mm = "${mobileBrand.uppercase(Locale.ROOT)}_${mobileModel.uppercase(Locale.ROOT)}"
        RaltaraLogUtils.i(TAG, "requestTalkConfig mm $mm")
        map["mobileModel"] = mm
        map["deviceModel"] = BasicCls.getCurrentProductID("IoTMainViewModel")
        map["deviceId"] = DeviceInfoCache.deviceId
        map["osVersion"] = Build.VERSION.RELEASE // android版本
        // rawOffset is in milliseconds and leaves out daylight saving, and integer division turns
        // it into seconds. Example: UTC+8 gives 28800000 / 1000 = 28800.
        map["timeZone"] = TimeZone.getDefault().rawOffset / 1000
        val requestParam = PtHttpTools.getCommonRequestParam(map)
        val httpVMSubscriber = HttpVMSubscriber<Any>(Any::class.java)
        val mutableLiveData = httpVMSubscriber.mutableLiveData
        mutableLiveData.observeForever {
            // Null emissions are ignored, so the listener is not called for them.
            if (it == null) return@observeForever
            when (it.httpRequestState?.status) {
                HttpRequestState.Status.SUCCESS -> {
                    RaltaraLogUtils.i(TAG, "getIntercomConfig service config success ${it.data}")
                    val entity = JsonTools.jsonToEntity(it.data?.toString(), TalkEntity::class.java)
                    // This timestamp is the value getIntercomConfig compares with the current
                    // time. If the JSON cannot be parsed, nothing is stamped and an empty string
                    // is saved whenever entityToJson returns null.
                    entity?.updateTime = System.currentTimeMillis()
                    val talkConfigParameter = JsonTools.entityToJson(entity)
                    SPManager.saveTalkConfigParameter(talkConfigParameter ?: "")

                    // When the entity is null the defaults are used: Tencent AEC on, AGC level 20
                    // and AGC on. System AEC is written as true whatever the response.
                    DeviceSettingsSPUtils.getInstance()
                        .putBoolean(context, "open_tencent_aec", entity?.isOpenAec ?: true)
                    DeviceSettingsSPUtils.getInstance()
                        .putInt(context, "audio_agc_level", entity?.talkAgcLevel ?: 20)
                    DeviceSettingsSPUtils.getInstance()
                        .putBoolean(context, "open_system_aec", true)
                    DeviceSettingsSPUtils.getInstance()
                        .putBoolean(context, "open_audio_agc", entity?.isOpenAgc ?: true)
                    // Called only after the four settings above have been written.
                    PluginConfig.refreshMonitorConfig()
                    listener.onSuccess("Success")
                }

                HttpRequestState.Status.START -> {
                    // do Nothing
                }

                HttpRequestState.Status.ERROR -> {
                    RaltaraLogUtils.i(TAG, "getIntercomConfig service config error ${it.code}")
                    // The server's code is passed through unchanged, with the fixed message
                    // "error".
                    listener.onError(it.code, "error")
                }

                else -> {
                }
            }
        }
        // If no account HTTP service is available, no request is sent and the listener is never
        // called.
        GwAccountManager.getAccountHttpService()?.getIntercomConfig(requestParam, httpVMSubscriber)
    }

    /**
     * Asks for the first bind time of the current device and posts the result to
     * mFirstTimeEntityLiveData. Because the observer is bound to lifecycleOwner, LiveData delivers
     * results only while that owner is active and removes the observer when it is destroyed.
     */
    fun firstBindTime(lifecycleOwner: LifecycleOwner) {
        RaltaraLogUtils.i(TAG, "firstBindTime")
        val httpVMCallback = HttpVMSubscriber<String>(String::class.java)
        httpVMCallback.mutableLiveData.observe(lifecycleOwner,
            object :
                HttpResultObserver<String>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(TAG, "firstBindTime error errorCode:$errorCode errorMsg:$errorMsg")
                }

                override fun onSuccessEntity(data: String?) {
                    RaltaraLogUtils.d(TAG, "firstBindTime success data : $data")
                    mFirstTimeEntityLiveData.postValue(data)
                }
            }.observer)
        // The body lists exactly one device, the current deviceId, and adds the app id, access id
        // and access token from DeviceInfoCache before the common parameters are applied.
        val paramsMap: java.util.HashMap<String, Any> = java.util.HashMap<String, Any>()
        paramsMap["action"] = "firstBindTime"
        val jsonArr = ArrayList<Any>()
        val headProp: MutableMap<String, Any> = HashMap()
        headProp["devId"] = DeviceInfoCache.deviceId
        jsonArr.add(headProp)
        paramsMap["devList"] = jsonArr
        paramsMap["appId"] = DeviceInfoCache.gwAuthInfoEntity.appId
        paramsMap["accessId"] = DeviceInfoCache.accessId
        paramsMap["accessToken"] = DeviceInfoCache.gwAuthInfoEntity.accessToken
        val request = PtHttpTools.getCommonRequestParam(paramsMap)
        GwAccountManager.getAccountHttpService()?.firstBindTime(request, httpVMCallback)
    }

    /**
     * Loads the device's cloud-storage state into DeviceInfoCache. Every outcome calls
     * listener.onSuccess: with "" on failure and on a normal response, and with "Success" when the
     * entity is null. Callers therefore learn only that this step has finished.
     */
    fun getCloudStatus(lifecycleOwner: LifecycleOwner, listener: IResultListener<String>) {
        RaltaraLogUtils.e(TAG, "--------------------init cloud info status-------------------")
        val httpVMCallback = HttpVMCallback(DeviceCloudStorageEntity::class.java)
        httpVMCallback.mutableLiveData.observe(
            lifecycleOwner,
            object : HttpResultObserver<DeviceCloudStorageEntity>() {
                override fun onStart() {

                }

                override fun onFailed(
                    errorCode: Int,
                    errorMsg: String?,
                    httpMsg: String?
                ) {
                    RaltaraLogUtils.e(
                        TAG,
                        "errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                    )
                    RaltaraLogUtils.e(TAG, "--------------------init cloud info status end fail-------------------")
                    listener.onSuccess("")
                }

                override fun onSuccess(cloudStorageEntity: BasicEntity<DeviceCloudStorageEntity>?) {
                    RaltaraLogUtils.i(TAG, "getCloudStatus success data")
                    if (cloudStorageEntity == null) {
                        RaltaraLogUtils.e(TAG, "getCloudStatus : data is null")
                        listener.onSuccess("Success")
                        return
                    }

                    // Missing data is replaced by a default entity, so the cache always gets a
                    // non-null value when code is 0.
                    val data = cloudStorageEntity.data ?: DeviceCloudStorageEntity()
                    // Only code 0 stores the storage entity. Any other code calls
                    // changeDeviceServiceInfo without arguments instead.
                    if (cloudStorageEntity.code == 0) {
                        RaltaraLogUtils.i(TAG, "getCloudStatus changeDeviceCloudStorage")
                        DeviceInfoCache.changeDeviceCloudStorage(data)
                        RaltaraLogUtils.d(TAG, "getCloudStatus success cloudStorageEntity $data")
                    } else {
                        RaltaraLogUtils.e(TAG, "getCloudStatus : cloud storage is null")
                        DeviceInfoCache.changeDeviceServiceInfo()
                    }

                    RaltaraLogUtils.e(TAG, "--------------------init cloud info status end success-------------------")
                    listener.onSuccess("")
                }
            }.observer
        )
        // Unlike the other requests, this one goes through VasService rather than the account HTTP
        // service.
        mVasService.getCloudStatus(DeviceInfoCache.deviceId, httpVMCallback)
    }

    /**
     * Fetches the cloud-service list, finds the current device in it, stores that item in
     * DeviceInfoCache and reports one of the three free-service constants. onError is called on
     * request failure, a null entity, a non-zero code or a device that is not found.
     */
    fun getDeviceListCloudServiceInfo(lifecycleOwner: LifecycleOwner, listener: IResultListener<String>) {
        RaltaraLogUtils.e(TAG, "--------------------init device list cloud info status-------------------")
        val httpVMCallback = HttpVMSubscriber(DeviceCloudInfoEntity::class.java)
        httpVMCallback.mutableLiveData.observe(
            lifecycleOwner,
            object : HttpResultObserver<DeviceCloudInfoEntity>() {
                override fun onStart() {

                }

                override fun onFailed(
                    errorCode: Int,
                    errorMsg: String?,
                    httpMsg: String?
                ) {
                    RaltaraLogUtils.e(
                        TAG,
                        "errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                    )
                    RaltaraLogUtils.e(TAG, "--------------------init  device list cloud info status end fail-------------------")
                    listener.onError(errorCode, errorMsg)
                }

                override fun onSuccess(entity: BasicEntity<DeviceCloudInfoEntity>?) {
                    RaltaraLogUtils.i(TAG, "getDeviceListCloudServiceInfo success data ")
                    if (entity == null) {
                        RaltaraLogUtils.e(TAG, "getDeviceListCloudServiceInfo : data is null")
                        // A null response entity is reported as error -1 rather than success.
                        listener.onError(-1, "data is null")
                        return
                    }

                    val data = entity.data ?: DeviceCloudInfoEntity()

                    RaltaraLogUtils.d(TAG, "getDeviceListCloudServiceInfo success data cloudStorageEntity $data")
                    if (entity.code == 0) {
                        try {
                            val deviceList = data.deviceList
                            if (deviceList != null && deviceList.size > 0) {
                                for (deviceItem in deviceList) {
                                    // Both ids are compared as strings, so a numeric devId 12345
                                    // matches a deviceId of "12345". Only the first match updates
                                    // the cache.
                                    if (deviceItem.devId.toString() == DeviceInfoCache.deviceId) {
                                        DeviceInfoCache.changeDeviceCloudInfoItemEntity(deviceItem)
                                        break
                                    }
                                }
                            }
                            val productId = DeviceInfoCache.deviceInfoEntity.productId
                            var currentItem: DeviceCloudInfoItemEntity? = null
                            // The list is scanned a second time to get the matching item for
                            // classification, apart from the cache update above.
                            for (deviceItem in data.deviceList) {
                                val devId = deviceItem.devId.toString()
                                if (devId == DeviceInfoCache.deviceId) {
                                    currentItem = deviceItem
                                    break
                                }
                            }
                            // With no matching device the method returns here, inside the try, so
                            // the closing log line below is not reached.
                            if (currentItem == null) {
                                listener.onError(-1, "currentItem is null")
                                return
                            }

                            // A null freeEvs gives an empty list, and a null revProIds makes
                            // contains yield null. Both cases fall through to
                            // DEVICE_AUTO_OPEN_FREE.
                            val list =
                                if ((currentItem.freeEvs == null)) arrayListOf<String>() else currentItem.freeEvs!!.revProIds
                            // Example: productId "P1", revProIds ["P1"] and status "1" give
                            // DEVICE_OPEN_FREE; status "0" gives DEVICE_NOT_OPEN_FREE.
                            // currentDeviceIsSupportWeal is set true only here and is never reset
                            // to false in this method.
                            if (list?.contains(productId) == true) {
                                DeviceInfoCache.currentDeviceIsSupportWeal = true
                                listener.onSuccess(
                                    if ((currentItem.freeEvs == null) || (currentItem.freeEvs!!.status != "1")) {
                                        DEVICE_NOT_OPEN_FREE
                                    } else {
                                        DEVICE_OPEN_FREE
                                    }
                                )
                            } else {
                                listener.onSuccess(DEVICE_AUTO_OPEN_FREE)
                            }
                        } catch (e: Throwable) {
                            RaltaraLogUtils.i(TAG, "getDeviceListCloudServiceInfo error e " + e.message)
                            listener.onSuccess(DEVICE_AUTO_OPEN_FREE)
                        }
                    } else {
                        RaltaraLogUtils.e(TAG, "getDeviceListCloudServiceInfo : cloud storage is null code " + entity.code)
                        // The non-zero response code is used as the error code.
                        listener.onError(entity.code, "data code is error")
                    }

                    RaltaraLogUtils.e(TAG, "--------------------init  device list cloud info status end success-------------------")
                }
            }.observer
        )
        val paramsMap = HashMap<String, Any>()
        paramsMap["lastDeviceId"] = 0
        // A numeric id is sent as a number, so "12345" goes out as 12345; any other id is sent as
        // the original string.
        paramsMap["deviceId"] = if (BasicTools.isNumeric(DeviceInfoCache.deviceId))
            BasicTools.toNumeric(
                DeviceInfoCache.deviceId
            )
        else
            DeviceInfoCache.deviceId
        val commonParams = PtHttpTools.getCommonRequestParam(paramsMap)
        GwAccountManager.getAccountHttpService()?.get4GService(commonParams, httpVMCallback)
    }


    /**
     * Uses the stored talk config when it is less than a day old, and otherwise calls
     * requestTalkConfig. A missing or unparsable stored value also leads to a request. In the
     * cached case the listener gets "Success" at once, with no network call.
     */
    fun getIntercomConfig(context: Context, listener: IResultListener<String>) {
        val savedTalkConfigParameter = SPManager.getTalkConfigParameter()
        val talkConfigEntity = JsonTools.jsonToEntity(savedTalkConfigParameter, TalkEntity::class.java)
        RaltaraLogUtils.i(TAG, "get talk config current getIntercomConfig info $talkConfigEntity")
        talkConfigEntity?.let {
            val timeToTimeDiffDay =
                TimeTools.timeToTimeDiffDay(System.currentTimeMillis(), talkConfigEntity.updateTime)
            RaltaraLogUtils.i(TAG, "get talk config getIntercomConfig $timeToTimeDiffDay")
            // The threshold is one day as reported by TimeTools.timeToTimeDiffDay, comparing the
            // current time with the updateTime stamped in requestTalkConfig.
            if (timeToTimeDiffDay >= 1) {
                RaltaraLogUtils.i(TAG, "get talk config more than a day")
                requestTalkConfig(context, listener)
            } else {
                RaltaraLogUtils.i(TAG, "get talk config not more than a day")
                listener.onSuccess("Success")
            }
        } ?: run {
            RaltaraLogUtils.i(TAG, "get talk config is null")
            requestTalkConfig(context, listener)
        }
    }

    /**
     * Requests the system notice for the current device and product, in the language of the
     * device's locale, and publishes it through mSystemMessageLiveData.
     */
    fun querySystemNotice(lifecycleOwner: LifecycleOwner) {
        RaltaraLogUtils.i(TAG, "querySystemNotice")
        val httpVMCallback = HttpVMSubscriber<SystemMessage>(SystemMessage::class.java)
        httpVMCallback.mutableLiveData.observe(lifecycleOwner, object : HttpResultObserver<SystemMessage>() {
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(TAG, "querySystemNotice error errorCode:$errorCode errorMsg:$errorMsg")
                mSystemMessageLiveData.postValue(SystemMessage())
            }

            override fun onSuccessEntity(data: SystemMessage?) {
                RaltaraLogUtils.d(TAG, "querySystemNotice success data : $data")
                mSystemMessageLiveData.postValue(data)
            }
        }.observer)

        val deviceId = DeviceInfoCache.deviceId
        val infoEntity = DeviceInfoCache.deviceInfoEntity
        val language = infoEntity.locale.language
        RaltaraLogUtils.i(TAG, "querySystemNotice language $language")
        GwAccountManager.getAccountHttpService()?.getPeldeliaNotice(language,
            deviceId,
            BasicCls.getCurrentProductID("IoTMainViewModel"),
            httpVMCallback)
    }

    /**
     * Requests user messages for the current device and publishes a UserCenterMsg. The data
     * arrives untyped and is parsed from its toString form.
     */
    fun queryUserMsg(lifecycleOwner: LifecycleOwner) {
        RaltaraLogUtils.i(TAG, "queryUserMsg")
        val httpVMCallback = HttpVMSubscriber<Any>(Any::class.java)
        httpVMCallback.mutableLiveData.observe(lifecycleOwner, object : HttpResultObserver<Any>() {
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(TAG, "queryUserMsg error errorCode:$errorCode errorMsg:$errorMsg")
                mUserMsgLiveData.postValue(UserCenterMsg())
            }

            override fun onSuccessEntity(data: Any?) {
                RaltaraLogUtils.i(TAG, "queryUserMsg success")
                if (data == null) {
                    RaltaraLogUtils.e(TAG, "queryUserMsg data is null")
                    mUserMsgLiveData.postValue(UserCenterMsg())
                    return
                }
                RaltaraLogUtils.i(TAG, "queryUserMsg data=$data")
                // The payload is turned into a string and parsed again, so a value whose toString
                // is not valid JSON for UserCenterMsg leads to the empty-message path below.
                val jsonToEntity = JsonTools.jsonToEntity(data.toString(), UserCenterMsg::class.java)
                if (jsonToEntity == null) {
                    RaltaraLogUtils.i(TAG, "queryUserMsg entity is null")
                    mUserMsgLiveData.postValue(UserCenterMsg())
                    return
                }
                mUserMsgLiveData.postValue(jsonToEntity)
            }
        }.observer)

        val deviceId = DeviceInfoCache.deviceId
        // The observer is already registered, but for a non-numeric id no request is sent and only
        // an empty message is posted.
        if (!BasicTools.isNumeric(deviceId)) {
            mUserMsgLiveData.postValue(UserCenterMsg())
            return
        }
        GwAccountManager.getAccountHttpService()?.getUserMsg(10, 0, true, false,
            BasicTools.toNumeric(deviceId), httpVMCallback)
    }

    /**
     * Sends the device name and room to the server only when the current user is the owner and
     * either value differs from the one last saved in SPManager. Example: saved "Door"/"Hall" and
     * current "Door"/"Porch" differ, so a request is sent.
     */
    fun syncHwDeviceInfoToGw(lifecycleOwner: LifecycleOwner) {
        val isOwner = DeviceInfoCache.isOwner
        val deviceName = DeviceInfoCache.deviceInfoEntity.deviceName
        val deviceRoomName = DeviceInfoCache.deviceInfoEntity.deviceRoomName
        val saveDeviceName = SPManager.getDeviceName()
        val saveDeviceRoomName = SPManager.getPositionName()
        RaltaraLogUtils.i(TAG, "syncHwDeviceInfoToGw " +
                "isOwner=$isOwner, deviceName=$deviceName, deviceRoomName=$deviceRoomName, " +
                "saveDeviceName=$saveDeviceName, saveDeviceRoomName=$saveDeviceRoomName")
        if (isOwner && (deviceName != saveDeviceName || deviceRoomName != saveDeviceRoomName)) {
            val httpVMSubscriber = HttpVMSubscriber<Any>(Any::class.java)
            httpVMSubscriber.mutableLiveData.observe(lifecycleOwner,
                object : HttpResultObserver<Any>() {
                    override fun onSuccess(data: BasicEntity<Any>?) {
                        super.onSuccess(data)
                        // Saves the name and room that were sent in the request. A change made
                        // in between still differs from the saved values and is synced later.
                        SPManager.saveDeviceName(deviceName)
                        SPManager.savePositionName(deviceRoomName)
                        RaltaraLogUtils.i(TAG, "syncHwDeviceInfoToGw onSuccess")
                    }

                    // Nothing is saved on failure, so the values still differ and the next call
                    // tries again.
                    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                        super.onFailed(errorCode, errorMsg, httpMsg)
                        RaltaraLogUtils.e(TAG, "syncHwDeviceInfoToGw onFailed: errorCode=$errorCode ,errorMsg=$errorMsg ,httpMsg=$httpMsg")
                    }
                }.observer)
            // deviceId.toLong() throws on a non-numeric id. The catch then only logs, and no
            // request is sent.
            try {
                GwAccountManager.getAccountHttpService()?.modifyDevInfo(
                    DeviceInfoCache.deviceId.toLong(),
                    TerminalTools.getPhoneModel(),
                    BasicCls.getCurrentProductID(),
                    deviceName,
                    deviceRoomName,
                    httpVMSubscriber
                )
            } catch (e: Exception) {
                RaltaraLogUtils.e("SettingModel", "syncHwDeviceInfoToGw error=${e.message}")
            }
        }
    }

}
