/*
 * Obtains, caches and refreshes gateway platform authorization for devices, and tracks whether
 * each device's privacy agreements are accepted. Several flows end in gwPlatformAuth. Its code 0
 * answer is either merged into the authorization stored through SPManager (disposeAuthInfo) or
 * taken whole, then completed by coverAuthInfo, which updates DeviceInfoCache, saves the JSON and
 * next refresh time, and calls the listener. startGwAuth, deviceAuth and disposeUnifiedAuth read
 * that stored authorization to skip devices already passed. Shared state is the refresh flag, the
 * per-device privacy map and the one plugin-data callback rebound by startData; results arrive
 * asynchronously through LiveData observers or SubscriberListener objects.
 */
package com.peldelia.iotplugin.auth

import android.os.RemoteException
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback
import com.fenrevo.iotvideo.utils.UrlHelper
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.aidlservice.entity.AIDLPreAgreePrivacyMsg
import com.peldelia.iotplugin.aidlservice.local.TestLocalDeviceInfo
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.DeviceInfoEntity
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.GwAuthPrivacyEntity
import com.peldelia.iotplugin.entity.GwAuthServiceEntity
import com.peldelia.iotplugin.entity.GwCheckAuthPrivacyEntity
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.PrepareAuthEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.ExternalFileTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.viewmodel.HttpRequestState
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber
import java.util.Locale

import org.json.JSONObject

object AuthManager {
    const val TAG = "AuthManager"
    /**
     * Privacy states built in verifyPrivacyStatus from the two agreement types. protoType "1" sets
     * the privacy-policy bit and "2" the CSS-plan bit, giving 0 for neither, 1 or 2 for one alone,
     * and 3 for both.
     */
    private const val STATUS_INIT = 0
    private const val STATUS_AGREE_PRIVACY_POLICY = 1
    private const val STATUS_AGREE_CSS_PLAN = 2
    private const val STATUS_ALL_AGREE = 3
    /**
     * Set before refreshToken starts and cleared by its observer, or at once when no HTTP service
     * exists. While it is true, checkAccessTokenExpireStatus does not start a second refresh.
     */
    internal var isInRefreshToken = false

    /**
     * Per-device flag kept only in memory. checkAgreePrivacyStatus and verifyPrivacyStatus set it
     * to true when a device passes; getCheckAgreePrivacyStatus reads it and gives false for an id
     * never set.
     */
    private var checkAgreePrivacyStatusMap: HashMap<String, Boolean> = HashMap()

    /**
     * Single shared result handler for startGetPluginData. startData assigns callback before each
     * request, so a later startData call replaces the caller that receives the results of any
     * request still outstanding.
     */
    private val authCallback = object : IPluginAIDLResultCallback {
        // Declared lateinit, so a result arriving before startData has ever run would throw
        // UninitializedPropertyAccessException.
        lateinit var callback: AIDLHmsCodeCallback
        override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
            RaltaraLogUtils.e(
                TAG,
                "startDisposeAuthIntentData : onFailure errCode $errCode, errMsg $errMsg, response $response"
            )
            // The error code is handed on unchanged and posted through BasicCls.handler, not
            // called on the thread that delivered it.
            BasicCls.handler.post {
                callback.onHmsCodeResult(errCode)
            }
        }

        override fun onSuccess(code: Int, msg: String?, response: String?) {
            RaltaraLogUtils.i(TAG, "onCreate : onAuthInfoResult code $code")
            // Only codes 0, 100 and 1000 do extra work; every other code goes straight to the
            // posted callback below.
            when (code) {
                0 -> {
                    // Code 0: msg carries the HMS code, stored as "" when null. The cached device
                    // info is then used to initialise plugin BI data and, when a save path exists,
                    // is written to that file.
                    with(DeviceInfoCache) {
                        /*
                                 * APP会提供HmsCode信息，您需要将此信息进行缓存保存
                                 */
                        deviceInfoEntity.hmsCode = msg ?: ""
                        val accId = deviceInfoEntity.accessId
                        val deviceID: String = deviceInfoEntity.hwDeviceId
                        StrategyContext.abstractPluginMode.initPluginBIData(accId, deviceID)
                        val path = ExternalFileTools.getHiLinkCodeSavePath()
                        val data = deviceInfoEntity
                        RaltaraLogUtils.d(TAG, "filePath $path data $data")
                        // A null path skips the file write but still reports the result.
                        if (path != null) {
                            ExternalFileTools.writeObj2File(data, path)
                        }
                        if (!BasicTools.isRelease()) {
                            RaltaraLogUtils.i(
                                TAG,
                                "设备数据信息= ${JsonTools.entityToJson(deviceInfoEntity)}"
                            )
                        }
                    }
                }
                // Code 100 leaves the cache unchanged and only logs it.
                100 -> {
                    with(DeviceInfoCache) {
                        RaltaraLogUtils.i(TAG, "data $deviceInfoEntity")
                        if (!BasicTools.isRelease()) {
                            RaltaraLogUtils.i(
                                TAG,
                                "设备数据信息= ${JsonTools.entityToJson(deviceInfoEntity)}"
                            )
                        }
                    }
                }
                // Code 1000 replaces the cached device info, gateway authorization and HMS code
                // with values from TestLocalDeviceInfo.
                1000 -> {
                    val testLocalDeviceInfo = TestLocalDeviceInfo()
                    val deviceInfoJson = testLocalDeviceInfo.getLocalDeviceInfo()
                    val deviceInfo =
                        JsonTools.jsonToEntity(deviceInfoJson, DeviceInfoEntity::class.java)
                    // If the device JSON does not parse, the method returns here, so the posted
                    // callback below is not reached for this result.
                    if (deviceInfo == null) {
                        return
                    }
                    val authEntityJson = testLocalDeviceInfo.getGwAuthInfo()
                    val gwAuthEntity =
                        JsonTools.jsonToEntity(authEntityJson, GwAuthEntity::class.java)
                    with(DeviceInfoCache) {
                        changeDeviceInfoEntity(deviceInfo)
                        // gwAuthEntity may be null when its JSON does not parse, and it is passed
                        // on as it is.
                        changeGwAuthInfoEntity(gwAuthEntity)
                        deviceInfoEntity.hmsCode = testLocalDeviceInfo.getHmsCode()
                    }
                }
            }
            // Every path that does not return early ends here, so the caller receives the same
            // code that was passed to onSuccess.
            BasicCls.handler.post {
                callback.onHmsCodeResult(code)
            }
        }
    }

    /**
     * Asks the account service for the device's privacy protocol records and reports through
     * listener. It calls privacyPass as soon as any record passes, otherwise onChangeObj with the
     * whole list. An empty or unparsable list, a non-zero code or a missing HTTP service reaches
     * neither listener method and is only logged.
     */
    fun checkAgreePrivacyStatus(
        listener: OnPrivacyChangeListener,
        devId: String = DeviceInfoCache.deviceId
    ) {
        val requestParam = HashMap<String, Any?>()
        requestParam["devId"] = devId
        val params = PtHttpTools.getCommonRequestParam(requestParam)
        val subscriber = HttpVMSubscriber(Any::class.java)
        val dataObserver: (BasicEntity<Any>) -> Unit =
            object : (BasicEntity<Any>) -> Unit {
                override fun invoke(result: BasicEntity<Any>) {
                    RaltaraLogUtils.i(
                        TAG,
                        "observe checkPrivacyAgreeList " + result.data
                    )
                    if (result.code == 0) {
                        // The anonymous TypeToken subclass keeps the generic List element type,
                        // which erasure would otherwise drop, so jsonToEntityWithType receives it.
                        val listType = object : TypeToken<List<GwCheckAuthPrivacyEntity?>?>() {}

                        val list: List<GwCheckAuthPrivacyEntity>? = JsonTools.jsonToEntityWithType(result.data?.toString(), listType.type)
                        if (list != null && list.isNotEmpty()) {
                            // The first passing record wins. With records [fail, pass, fail], the
                            // second marks the device true in checkAgreePrivacyStatusMap and stops
                            // the loop; with none passing, the full list goes to onChangeObj.
                            for (entity in list) {
                                if (entity.isPass()) {
                                    setCheckAgreePrivacyStatus(devId, true)
                                    listener.privacyPass()
                                    RaltaraLogUtils.e(
                                        TAG,
                                        "checkPrivacyAgreeListResult success"
                                    )
                                    return
                                }
                            }
                            listener.onChangeObj(list)
                            RaltaraLogUtils.e(
                                TAG,
                                "checkPrivacyAgreeListResult success"
                            )
                            return
                        }
                        RaltaraLogUtils.e(
                            TAG,
                            "checkPrivacyAgreeList fail no available service"
                        )
                        return
                    }
                    RaltaraLogUtils.e(
                        TAG,
                        "checkPrivacyAgreeList fail"
                    )
                }
            }
        // observeForever binds the observer to no lifecycle owner, so it receives the answer
        // whatever state the caller is in.
        subscriber.mutableLiveData.observeForever(dataObserver)
        // When getAccountHttpService returns null, no request is made and the listener is never
        // called.
        GwAccountManager.getAccountHttpService()
            ?.getPrivacyProtocol(params, subscriber)
    }


    /**
     * Merges a fresh platform answer into the authorization stored in SPManager before
     * coverAuthInfo saves it. If the stored info is empty, unparsable or has no services, or the
     * answer has no services, the fresh answer replaces it whole.
     */
    internal fun disposeAuthInfo(
        authDeviceInfoS: List<PrepareAuthEntity>,
        authEntity: GwAuthEntity,
        listener: OnAuthStatusListener
    ) {
        RaltaraLogUtils.i(TAG, "disposeAuthInfo()")
        val preAuthInfo = SPManager.getDeviceAuthInfo()
        if (!BasicTools.isRelease()) {
            RaltaraLogUtils.d(TAG, "disposeAuthInfo $preAuthInfo")
        }

        if (TextUtils.isEmpty(preAuthInfo)) {
            RaltaraLogUtils.i(TAG, "preAuthInfo is null")
            coverAuthInfo(authDeviceInfoS, authEntity, listener)
            return
        }
        // Once parsed, the stored entity's token, ids, codes and expiry are overwritten from the
        // fresh answer; only the per-device service list is merged.
        val entity = JsonTools.jsonToEntity(preAuthInfo, GwAuthEntity::class.java)
        if (entity == null) {
            RaltaraLogUtils.i(TAG, "disposeAuthInfo entity is null")
            coverAuthInfo(authDeviceInfoS, authEntity, listener)
            return
        }
        //更新体信息
        entity.accessId = authEntity.accessId
        entity.accessToken = authEntity.accessToken
        entity.appId = authEntity.appId
        entity.expireTime = authEntity.expireTime
        entity.terminalId = authEntity.terminalId
        entity.vcode1 = authEntity.vcode1
        entity.vcode2 = authEntity.vcode2
        //更新service信息
        val preAuthService = entity.service
        val currentAuthService: List<GwAuthServiceEntity> = authEntity.service
        if (preAuthService.isEmpty() || currentAuthService.isEmpty()) {
            RaltaraLogUtils.i(
                TAG,
                "disposeAuthInfo preAuthService or currentAuthService size = 0 "
            )
            coverAuthInfo(authDeviceInfoS, authEntity, listener)
            return
        }
        val updateAuthList: MutableList<GwAuthServiceEntity> = ArrayList()
        RaltaraLogUtils.i(TAG, "disposeAuthInfo updateAuthList size $updateAuthList")
        // Keyed by devId, so a device present in both lists keeps only the fresh entry. Stored A
        // and B plus fresh B and C give A (stored), B (fresh) and C (fresh). A null devId is also
        // a key, so services without an id collapse to the last one seen.
        val map: MutableMap<String?, GwAuthServiceEntity?> = HashMap()
        for (authServiceEntity: GwAuthServiceEntity in preAuthService) {
            map[authServiceEntity.devId] = authServiceEntity
        }

        for (authServiceEntity: GwAuthServiceEntity in currentAuthService) {
            map[authServiceEntity.devId] = authServiceEntity
        }

        // HashMap key order is unspecified, so the merged list's order can differ from both
        // inputs.
        for (key in map.keys) {
            val authServiceEntity = map[key] ?: continue
            updateAuthList.add(authServiceEntity)
        }
        RaltaraLogUtils.i(TAG, "disposeAuthInfo updateAuthList size $updateAuthList")
        // The map already holds its own references, so clearing the stored list loses no entries
        // before the merged list replaces it.
        entity.service.clear()
        entity.service = updateAuthList
        RaltaraLogUtils.i(TAG, "entity.service size ${entity.service}")
        coverAuthInfo(authDeviceInfoS, entity, listener)
    }

    /**
     * Completes a unified authorization request. An empty device list succeeds at once with code
     * 0. Otherwise only devices lacking a stored service with both auth and privacy success are
     * sent to gwPlatformAuth, while DisposeUnifiedAuthListener receives the full list.
     * RemoteException can come from callback.onSuccess.
     */
    @Throws(RemoteException::class)
    internal fun disposeUnifiedAuth(
        hmsCode: String?,
        callback: IRemoteControlCallback,
        authDeviceInfoS: List<PrepareAuthEntity>
    ) {
        if (authDeviceInfoS.isEmpty()) {
            RaltaraLogUtils.i(TAG, "disposeUnifiedAuth authDeviceInfoS size = 0")
            callback.onSuccess(0, "auth success", "")
            return
        }
        val needAuthDeviceInfo: MutableList<PrepareAuthEntity> = ArrayList()
        // 判断是否需要进行统一的握手
        val authInfo: String? = SPManager.getDeviceAuthInfo()
        // With nothing stored, every device needs authorization.
        if (TextUtils.isEmpty(authInfo)) {
            needAuthDeviceInfo.addAll(authDeviceInfoS)
        } else {
            RaltaraLogUtils.i(TAG, "thread refreshToken " + Thread.currentThread())
            val entity: GwAuthEntity? = JsonTools.jsonToEntity(authInfo, GwAuthEntity::class.java)
            // Unparsable stored info yields an empty service list, which also marks every device
            // as needing authorization.
            val authServiceS = entity?.service ?: mutableListOf()
            for (deviceInfo in authDeviceInfoS) {
                var isServiceExist = false
                // A device is skipped only when some stored entry with its devId passes both
                // checks; an entry with a matching id that fails either check does not count.
                for (authEntity in authServiceS) {
                    if (authEntity.devId == deviceInfo.deviceId) {
                        if (authEntity.isAuthSuccess() && authEntity.isPrivacySuccess()) {
                            isServiceExist = true
                        }
                    }
                }
                if (!isServiceExist) {
                    needAuthDeviceInfo.add(deviceInfo)
                }
            }
        }
        // The request goes out even when filtering left no device, with an empty devList.
        gwPlatformAuth(
            hmsCode,
            needAuthDeviceInfo,
            DisposeUnifiedAuthListener(authDeviceInfoS, callback),
            true
        )
    }

    /**
     * Registers the IoT platform with the new access id and token, then reports success.
     * agreePrivacyPolicy is true only if the device's service has a privacy entry with protoType
     * "1" and status "1"; a missing service entry gives false. The last argument is always 0.
     */
    internal fun securityAuthSuccess(deviceId: String, authEntity: GwAuthEntity, callback: AuthCallBack) {
        RaltaraLogUtils.i(TAG, "deviceAuth success deviceId:${BasicTools.getPrivateMsg(deviceId)}")
        VPlatformSDK.registerIot(authEntity.accessId, authEntity.accessToken)
        val deviceAuth = authEntity.getDsaEntity(deviceId)
        val privacyAgreeList: List<GwAuthPrivacyEntity?> = deviceAuth?.privacy ?: mutableListOf()
        var agreePrivacyPolicy = false
        for (privacy in privacyAgreeList) {
            if ("1" == privacy?.protoType && "1" == privacy.status) {
                agreePrivacyPolicy = true
            }
        }
        callback.onAuthSuccess(authEntity, agreePrivacyPolicy, 0)
    }

    /**
     * 判断 accessToken 是否已经过期，已经过期则需要重新刷新获取
     */
    fun checkAccessTokenExpireStatus() {
        // A zero or negative nextRefreshTokenTime means no refresh time is known, so nothing is
        // checked. Times are in seconds since the epoch.
        if (BasicCls.nextRefreshTokenTime > 0L && !isInRefreshToken) {
            RaltaraLogUtils.i(TAG, "checkAccessTokenExpireStatus time " + BasicCls.nextRefreshTokenTime)
            val currentTime = System.currentTimeMillis() / 1000
            // Refreshes once the saved time is reached. With nextRefreshTokenTime 8500 and a
            // current time of 8500 or later, the difference is zero or negative and a refresh
            // starts.
            if (BasicCls.nextRefreshTokenTime - currentTime <= 0) {
                // Set before the call, so a check made while the request is pending returns at the
                // guard above.
                isInRefreshToken = true
                refreshToken()
            } else {
                RaltaraLogUtils.i(TAG, "checkAccessTokenExpireStatus token normal")
            }
        }
    }

    /**
     * Normalises an authorization answer, makes it the cached one, persists it, and then calls
     * listener.authComplete. It runs on both the merged and the unmerged paths of gwPlatformAuth.
     */
    private fun coverAuthInfo(
        authDeviceInfoS: List<PrepareAuthEntity>,
        authEntity: GwAuthEntity,
        listener: OnAuthStatusListener
    ) {
        RaltaraLogUtils.i(TAG, "coverAuthInfo authInfo $authEntity")
        //补全华为设备ID
        val currentAuthService = authEntity.service
        RaltaraLogUtils.i(TAG, "coverAuthInfo serviceArrays size ${currentAuthService.size}")
        // For each service, hwDeviceId is copied from the prepared device with the same deviceId,
        // if there is one.
        for (service in currentAuthService) {
            for (device in authDeviceInfoS) {
                if (device.deviceId == service.devId) {
                    service.hwDeviceId = device.hwDeviceId
                }
            }
            val privacyList = service.privacy
            //补齐隐私协议列表
            val createList: MutableList<GwAuthPrivacyEntity> = ArrayList()
            // Privacy lists are completed to both types with status "0". An empty list gets types
            // "1" and "2", a single "1" gains "2", and a single "2" gains "1". A single entry of
            // another type, or two or more entries, is left as it is.
            if (privacyList.size == 0) {
                service.privacy.add(createPrivacyEntity("1", "0"))
                service.privacy.add(createPrivacyEntity("2", "0"))
                continue
            }
            if (privacyList.size == 1) {
                val privacyEntity = service.privacy[0]
                val type = privacyEntity.protoType
                if (type == "1") {
                    createList.add(createPrivacyEntity("2", "0"))
                } else if (type == "2") {
                    createList.add(createPrivacyEntity("1", "0"))
                }
                service.privacy.addAll(createList)
            }
        }
        DeviceInfoCache.changeGwAuthInfoEntity(authEntity)
        // A failed conversion is saved as "". It is logged, but still written and followed by
        // authComplete.
        val authJson = JsonTools.entityToJson(authEntity) ?: ""
        if (TextUtils.isEmpty(authJson)) {
            RaltaraLogUtils.e(TAG, "coverAuthInfo authInfo is null")
        }
        RaltaraLogUtils.i(TAG, "coverAuthInfo authInfo $authEntity")
        RaltaraLogUtils.i(TAG, "coverAuthInfo authInfo expireTime ${authEntity.expireTime}")
        // The next refresh time is set ahead of expiry by tokenExpireRate of the time left. With
        // expireTime 10000, current time 4000 and rate 0.25, 6000 seconds are left and the saved
        // refresh time is 10000 - 1500 = 8500. An expiry that is zero or already past saves
        // nothing and keeps the previous time.
        if (authEntity.expireTime > 0) {
            val expireTime = authEntity.expireTime
            val time = expireTime - System.currentTimeMillis() / 1000
            RaltaraLogUtils.i(TAG, "coverAuthInfo expireTime $expireTime")
            if (time > 0) {
                val realExpireTime = expireTime - (time * BasicCls.tokenExpireRate).toLong()
                RaltaraLogUtils.i(TAG, "coverAuthInfo realExpireTime $realExpireTime")
                SPManager.saveNextTokenRefreshTime(realExpireTime)
            }
        }
        SPManager.saveDeviceAuthInfo(authJson)
        listener.authComplete(authEntity)
    }


    /**
     * Sends one setPrivacyProtocol request per device whose service authorization passes in
     * authEntity, and reports a single onSuccess to callback only after every request has agreed.
     * Devices that fail the check are left out of both the requests and the expected count. With
     * no device left, no request is sent and callback is never called.
     */
    internal fun agreePrivacyAgreement(
        authEntity: GwAuthEntity,
        authDeviceInfoS: List<PrepareAuthEntity>,
        callback: IRemoteControlCallback
    ) {
        RaltaraLogUtils.i(TAG, "agreePrivacyAgreement authDeviceInfoS size ${authDeviceInfoS.size}")
        val devProtocolInfoArray: MutableList<AIDLPreAgreePrivacyMsg.PrePrivacyAgreeDevice> =
            ArrayList()
        for (deviceInfo in authDeviceInfoS) {
            val pass = authEntity.deviceServiceAuthPass(deviceInfo.deviceId)
            if (!pass) {
                RaltaraLogUtils.i(
                    TAG,
                    "agreePrivacyAgreement deviceServiceAuthPass ${BasicTools.getPrivateMsg(
                        deviceInfo.deviceId
                    )}"
                )
                continue
            }
            val protocol = AIDLPreAgreePrivacyMsg.PrePrivacyAgreeDevice()
            protocol.devId = deviceInfo.deviceId
            devProtocolInfoArray.add(protocol)
        }

        RaltaraLogUtils.i(
            TAG,
            "agreePrivacyAgreement devProtocolInfoArray size ${devProtocolInfoArray.size}"
        )
        // This listener sends nothing itself. Each request's listener points its batch at it, so
        // all results are counted in one place against size.
        val shared = PrivacySubscriberListener(callback, devProtocolInfoArray.size, "")
        for (protocol in devProtocolInfoArray) {
            val requestParam = HashMap<String, Any?>().apply {
                put("action", "setPrivacyProtocol")
                put("devId", protocol.devId ?: "")
                put("protocolContent", protocol.protocolContent)
                put("appId", authEntity.appId)
                put("accessToken", authEntity.accessToken)
                put("accessId", authEntity.accessId)
            }
            val params = PtHttpTools.getCommonRequestParam(requestParam)
            if (!BasicTools.isRelease()) {
                RaltaraLogUtils.d(
                    TAG,
                    "gwPrivacy str " + JsonTools.entityToJson(params)
                )
            }
            // Each request gets its own listener carrying its devId, so a success marks that
            // device's privacy as agreed in DeviceInfoCache. With no HTTP service, no request is
            // sent and the batch never reaches size.
            GwAccountManager.getAccountHttpService()
                ?.setPtPrivacyProtocol(
                    params,
                    PrivacySubscriberListener(callback, devProtocolInfoArray.size, protocol.devId ?: "").apply { batch = shared }
                )
        }
    }

    /**
     * Posts the "vertify" action with the HMS code, phone id and device list, an empty token and
     * accessId -1, and sets up an observer that turns the answer into listener calls.
     * isDisposeSpInfo chooses whether a code 0 answer is merged with the stored authorization
     * (disposeAuthInfo) or replaces it (coverAuthInfo).
     */
    fun gwPlatformAuth(
        hmsCode: String?,
        authDeviceInfoArrays: List<PrepareAuthEntity>,
        listener: OnAuthStatusListener,
        isDisposeSpInfo: Boolean = true
    ) {
        UrlHelper.getInstance().setApiUrl(AccountSysSDK.getAccountHttpUrl())
        AccountSysSDK.initAccount(BasicCls.getCurrentProductID(TAG))
        RaltaraLogUtils.i(TAG, "gwPlatformAuth() isDisposeSpInfo $isDisposeSpInfo")
        val requestParam = HashMap<String, Any?>()
        val deviceInfoS: MutableList<Map<String, Any?>> = ArrayList()
        for (info in authDeviceInfoArrays) {
            val deviceInfo = HashMap<String, Any?>().apply {
                put("devId", info.deviceId)
                put("hwDevId", info.hwDeviceId)
                put("SN", info.sn)
                put("productID", info.productId)
                put("checkCode", info.checkCode)
                // isIgnoreHwDevCheck is 0 unless the cloud setting type is "DEBUG" in any letter
                // case. In that case an "owner" role gives 1 and any other role, null included,
                // gives 2.
                put("isIgnoreHwDevCheck", if (AccountSysSDK.getCloudSettingType()
                        .uppercase(Locale.getDefault()) == "DEBUG"
                ) (if (info.role == "owner") 1 else 2) else 0)
            }
            deviceInfoS.add(deviceInfo)
        }
        requestParam["code"] = hmsCode
        requestParam["uniqueId"] = BasicTools.getPhoneUuid()
        requestParam["devList"] = deviceInfoS
        requestParam["action"] = "vertify"
        requestParam["accessToken"] = ""
        requestParam["accessId"] = -1
        requestParam["isNeedCheckCode"] = 1
        val commonParams = PtHttpTools.getCommonRequestParam(requestParam)
        if (!BasicTools.isRelease()) {
            RaltaraLogUtils.d(TAG, "gwPlatformAuth str " + JsonTools.entityToJson(commonParams))
        }
        val subscriber = HttpVMSubscriber(GwAuthEntity::class.java)
        val dataObserver: (BasicEntity<GwAuthEntity>) -> Unit =
            object : (BasicEntity<GwAuthEntity>) -> Unit {
                override fun invoke(result: BasicEntity<GwAuthEntity>) {

                    RaltaraLogUtils.i(
                        TAG,
                        "GwPlatformAuthResult onResult code = " + result.code
                    )
                    // Code 0 with data continues the authorization; code 0 without data fails with
                    // code 0. Code 10661 first logs off through SPManager and then fails, and any
                    // other code fails. Failure messages carry the server's code and msg.
                    when (result.code) {
                        0 -> {
                            RaltaraLogUtils.i(TAG, "GwPlatformAuthResult gwPlatform success")
                            val gwAuthEntity: GwAuthEntity? = result.data
                            if (gwAuthEntity == null) {
                                RaltaraLogUtils.i(TAG, "gwPlatformAuth fail expireTime is null")
                                listener.authFail(
                                    "gwPlatformAuth code ${result.code} msg ${result.msg}",
                                    result.code
                                )
                                return
                            }
                            RaltaraLogUtils.i(
                                TAG,
                                "gwPlatformAuth data expireTime ${gwAuthEntity.expireTime}"
                            )
                            // Either branch ends in coverAuthInfo, which is where
                            // listener.authComplete is called.
                            if (isDisposeSpInfo) {
                                disposeAuthInfo(authDeviceInfoArrays, gwAuthEntity, listener)
                            } else {
                                coverAuthInfo(authDeviceInfoArrays, gwAuthEntity, listener)
                            }
                        }
                        10661 -> {
                            RaltaraLogUtils.i(TAG, "GwPlatformAuthResult gwPlatform fail 10661")
                            SPManager.logoff()
                            listener.authFail(
                                "gwPlatformAuth fail code ${result.code} msg ${result.msg}",
                                result.code
                            )
                        }
                        else -> {
                            RaltaraLogUtils.i(TAG, "GwPlatformAuthResult gwPlatform fail")
                            listener.authFail(
                                "gwPlatformAuth code ${result.code} msg ${result.msg}",
                                result.code
                            )
                        }
                    }
                }
            }
        subscriber.mutableLiveData.observeForever(dataObserver)
        GwAccountManager.getAccountHttpService()
            ?.getHinLinkAuthInfo(commonParams, subscriber)
    }

    /**
     * Sends a setPrivacyProtocol request for one device, defaulting to the cached device, appId,
     * token and access id. Unlike the other requests here, results reach observer only while
     * owner's lifecycle lets LiveData deliver them.
     */
    fun gwPrivacy(
        owner: LifecycleOwner,
        observer: HttpResultObserver<Any?>,
        privacyList: List<Map<String, Any>>,
        deviceId: String = DeviceInfoCache.deviceId,
        appId: String = DeviceInfoCache.gwAuthInfoEntity.appId,
        accessToken: String = DeviceInfoCache.gwAuthInfoEntity.accessToken,
        accessId: Long = DeviceInfoCache.accessId
    ) {
        // An empty deviceId fails at once with -1 and sends nothing.
        if (TextUtils.isEmpty(deviceId)) {
            RaltaraLogUtils.i(TAG, "gwPlatformAuth : deviceId is ${BasicTools.getPrivateMsg(deviceId)}")
            observer.onFailed(-1, "uid or hwDeviceId is null", "")
            return
        }
        val requestParam = HashMap<String, Any?>()
        requestParam["action"] = "setPrivacyProtocol"
        requestParam["devId"] = deviceId
        requestParam["protocolContent"] = privacyList
        requestParam["appId"] = appId
        requestParam["accessToken"] = accessToken
        requestParam["accessId"] = accessId
        requestParam["productID"] = BasicCls.getCurrentProductID(TAG)
        val params = PtHttpTools.getCommonRequestParam(requestParam)
        if (!BasicTools.isRelease()) {
            RaltaraLogUtils.d(TAG, "gwPrivacy str " + JsonTools.entityToJson(params))
        }
        val subscriber = HttpVMSubscriber(Any::class.java)
        // observer.observer is cast to accept the BasicEntity<Any> values this subscriber's
        // LiveData posts.
        subscriber.mutableLiveData.observe(owner, observer.observer as androidx.lifecycle.Observer<in BasicEntity<Any>>)
        GwAccountManager.getAccountHttpService()?.setPtPrivacyProtocol(params, subscriber)
    }


    /**
     * Restores the access id and token of the stored authorization into AccountSysSDK. With
     * nothing stored, or JSON that does not parse, it leaves the current access unchanged.
     */
    internal fun resetDefaultAccess() {
        RaltaraLogUtils.i(TAG, "resetDefaultAccess()")
        val preAuthInfo = SPManager.getDeviceAuthInfo()
        if (!BasicTools.isRelease()) {
            RaltaraLogUtils.d(TAG, "resetDefaultAccess $preAuthInfo")
        }

        if (TextUtils.isEmpty(preAuthInfo)) {
            RaltaraLogUtils.i(TAG, "resetDefaultAccess preAuthInfo is null")
            return
        }
        val entity = JsonTools.jsonToEntity(preAuthInfo, GwAuthEntity::class.java)
        if (entity == null) {
            RaltaraLogUtils.i(TAG, "resetDefaultAccess disposeAuthInfo entity is null")
            return
        }
        AccountSysSDK.setAccessInfo(entity.accessId, entity.accessToken)
    }


    /**
     * Builds one privacy entry; coverAuthInfo uses it with status "0" to fill in missing types.
     */
    private fun createPrivacyEntity(type: String, status: String): GwAuthPrivacyEntity {
        val entity = GwAuthPrivacyEntity()
        entity.protoType = type
        entity.status = status
        return entity
    }


    /**
     * Sets the account access to the stored id and token before calling
     * PreAuthManager.getHwRefreshToken, which also receives them directly. HwRefreshTokenListener
     * gets the device id and authorization and reports through callback.
     */
    private fun getHwRefreshToken(deviceId:String, authInfo: GwAuthEntity, callback: AuthCallBack) {
        AccountSysSDK.setAccessInfo(authInfo.accessId, authInfo.accessToken)
        PreAuthManager.getHwRefreshToken(authInfo.appId,authInfo.accessId,authInfo.accessToken,
            HwRefreshTokenListener(callback,deviceId,authInfo))
    }


    /**
     * Exchanges the cached appId, accessId and token for a new authorization. On code 0 with data,
     * the answer becomes the cached and stored one with a new refresh time, computed the same way
     * as in coverAuthInfo.
     */
    private fun refreshToken() {
        RaltaraLogUtils.i(TAG, "refreshToken")
        val requestParam = HashMap<String, Any?>()
        requestParam["action"] = "refreshUserToken"
        requestParam["uniqueId"] = BasicTools.getPhoneUuid()
        val deviceInfo = DeviceInfoCache
        requestParam["appId"] = deviceInfo.gwAuthInfoEntity.appId
        RaltaraLogUtils.i(
            TAG, "AccessId " + BasicTools.getPrivateMsg(
                deviceInfo.accessId.toString()
            )
        )
        requestParam["accessId"] = deviceInfo.accessId
        requestParam["accessToken"] = deviceInfo.gwAuthInfoEntity.accessToken
        val params = PtHttpTools.getCommonRequestParam(requestParam)
        val subscriber = HttpVMSubscriber(GwAuthEntity::class.java)
        val dataObserver: (BasicEntity<GwAuthEntity>) -> Unit =
            object : (BasicEntity<GwAuthEntity>) -> Unit {
                override fun invoke(result: BasicEntity<GwAuthEntity>) {
                    // Every answer but the start notice ends the refresh in progress.
                    if (result.httpRequestState?.status != HttpRequestState.Status.START) {
                        isInRefreshToken = false
                    }
                    // Codes other than 0 and 10661 change nothing beyond clearing the flag as
                    // above.
                    val code = result.code
                    if (code == 0) {
                        val authEntity = result.data
                        if (authEntity != null) {
                            isInRefreshToken = false
                            RaltaraLogUtils.i(TAG, "refreshToken gwPlatform success")
                            DeviceInfoCache.changeGwAuthInfoEntity(authEntity)
                            val authJson = JsonTools.entityToJson(authEntity)
                            // A null JSON leaves the new entity in the cache but saves neither it
                            // nor a refresh time.
                            if (authJson == null) {
                                return
                            }
                            val currentTime = System.currentTimeMillis() / 1000
                            if (authEntity.expireTime > 0) {
                                val expireTime = authEntity.expireTime
                                // An expiry not later than now saves no refresh time, so the
                                // previously saved time stays.
                                val time = expireTime - currentTime
                                RaltaraLogUtils.i(TAG, "refreshToken expireTime $expireTime")
                                if (time > 0) {
                                    val realExpireTime =
                                        expireTime - (time * BasicCls.tokenExpireRate).toLong()
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "refreshToken realExpireTime $realExpireTime"
                                    )
                                    SPManager.saveNextTokenRefreshTime(realExpireTime)
                                }
                            }
                            SPManager.saveDeviceAuthInfo(authJson)
                        } else {
                            RaltaraLogUtils.i(
                                TAG,
                                "refreshToken gwPlatform fail expireTime is null"
                            )
                        }
                    } else if (code == 10661) {
                        isInRefreshToken = false
                        // Code 10661 hands logoff to HwDeviceManager.dealWithLogoff, whereas
                        // gwPlatformAuth calls SPManager.logoff directly.
                        HwDeviceManager.dealWithLogoff()
                        RaltaraLogUtils.i(TAG, "refreshToken gwPlatform fail 10661")
                    }
                }
            }
        subscriber.mutableLiveData.observeForever(dataObserver)
        // When no HTTP service exists, the flag is cleared at once so a later check can try again.
        GwAccountManager.getAccountHttpService()?.refreshUserToken(params, subscriber)
            ?: run { isInRefreshToken = false }
    }


    /**
     * Asks the plugin mode for an HMS code with obtainType; SecurityAuthCallback carries
     * deviceInfo and callback on to the next step.
     */
    private fun securityAuth(deviceInfo: DeviceInfoEntity, callback: AuthCallBack, obtainType: Int) {
        RaltaraLogUtils.i(TAG, "securityAuth")
        StrategyContext.abstractPluginMode.getHMSCode(
            deviceInfo.accessId,
            obtainType,
            SecurityAuthCallback(deviceInfo, callback)
        )
    }


    /**
     * Classifies the cached device's privacy agreements from the cached authorization. An empty
     * device id or a failed service check gives privacyNoPass. Otherwise an agreed privacy policy
     * passes, with or without the CSS plan, and every other state goes to initPrivacy with its
     * status number.
     */
    fun verifyPrivacyStatus(listener: OnPrivacyStatusListener) {
        RaltaraLogUtils.e(TAG, "------------------verify privacy status start---------------")
        val deviceInfo = DeviceInfoCache
        val deviceId = deviceInfo.deviceId
        val authInfo = deviceInfo.gwAuthInfoEntity
        // Evaluated before the empty-id check; the result is used only when the id is present.
        val pass = authInfo.deviceServiceAuthPass(deviceId)
        if (TextUtils.isEmpty(deviceId)) {
            RaltaraLogUtils.i(TAG, "verifyPrivacyStatus device id is null")
            RaltaraLogUtils.i(
                TAG,
                "serviceDeviceId " + deviceInfo.deviceInfoEntity.serviceDeviceId + " sn " + deviceInfo.deviceInfoEntity.sn
            )
            listener.privacyNoPass()
            return
        }
        if (!pass) {
            RaltaraLogUtils.i(TAG, "verifyPrivacyStatus status $pass")
            listener.privacyNoPass()
            return
        }
        val deviceAuth = authInfo.getDsaEntity(deviceId)
        val privacyAgreeList: List<GwAuthPrivacyEntity?>? =
            deviceAuth?.privacy ?: mutableListOf()
        var agreePrivacyPolicy = false
        var agreeCssPlan = false
        // Entries are tested independently, so the list [("1","1"), ("2","0")] agrees only the
        // policy and gives status 1, which passes.
        for (privacy in privacyAgreeList ?: mutableListOf()) {
            if ("1" == privacy?.protoType && "1" == privacy.status) {
                agreePrivacyPolicy = true
            }
            if ("2" == privacy?.protoType && "1" == privacy.status) {
                agreeCssPlan = true
            }
        }
        var privacyStatus = STATUS_INIT
        if (agreePrivacyPolicy && agreeCssPlan) {
            privacyStatus = STATUS_ALL_AGREE
        } else if (agreePrivacyPolicy && !agreeCssPlan) {
            privacyStatus = STATUS_AGREE_PRIVACY_POLICY
        } else if (!agreePrivacyPolicy && agreeCssPlan) {
            privacyStatus = STATUS_AGREE_CSS_PLAN
        }
        RaltaraLogUtils.i(TAG, "privacyStatus $privacyStatus")
        // Statuses 1 and 3 pass and mark the device in checkAgreePrivacyStatusMap; statuses 2 and
        // 0 are handed to initPrivacy.
        when (privacyStatus) {
            STATUS_ALL_AGREE, STATUS_AGREE_PRIVACY_POLICY -> {
                RaltaraLogUtils.e(TAG, "------------------verify privacy status end success---------------")
                setCheckAgreePrivacyStatus(DeviceInfoCache.deviceId, true)
                listener.privacyPass()
                return
            }
            STATUS_AGREE_CSS_PLAN -> {
                listener.initPrivacy(privacyStatus)
                return
            }
            STATUS_INIT -> {
                listener.initPrivacy(privacyStatus)
                return
            }
            else -> {}
        }
    }


    /**
     * An unknown device id reads as false.
     */
    fun getCheckAgreePrivacyStatus(deviceID: String): Boolean {
        val status = checkAgreePrivacyStatusMap[deviceID]
        return status ?: false
    }

    fun setCheckAgreePrivacyStatus(deviceID: String, status: Boolean) {
        RaltaraLogUtils.i(
            TAG,
            "setCheckAgreePrivacyStatus checkAgreePrivacyStatus $status deviceID " + BasicTools.getPrivateMsg(
                deviceID
            )
        )
        checkAgreePrivacyStatusMap[deviceID] = status
    }


    /**
     * The callback must be assigned before starting, because authCallback's handlers read it when
     * the result arrives.
     */
    fun startData(accId: String, callback: AIDLHmsCodeCallback) {
        authCallback.callback = callback
        StrategyContext.abstractPluginMode.startGetPluginData(accId, 0, authCallback)
    }

    /**
     * Reuses the stored authorization when it parses, has not expired and passes the cached
     * device's service check, reporting it directly after
     * DeviceInfoCache.changeGwAuthInfoEntity(). In every other case, including nothing stored, it
     * requests new authorization for the cached device through currentDeviceAuth.
     */
    fun startGwAuth(listener: OnAuthStatusListener) {
        RaltaraLogUtils.e(TAG, "------------------gw Auth start---------------")
        val authDeviceInfoS: MutableList<PrepareAuthEntity> = ArrayList()
        val deviceInfo = DeviceInfoCache
        authDeviceInfoS.add(deviceInfo.deviceInfoEntity.prepareAuthEntity)
        val preAuthInfo = SPManager.getDeviceAuthInfo()
        if (!TextUtils.isEmpty(preAuthInfo)) {
            val preAuthEntity = JsonTools.jsonToEntity(preAuthInfo, GwAuthEntity::class.java)
            // Expiry is compared in seconds. A saved refresh time above 0 overrides it, so spTime
            // 8500 at current time 9000 counts as expired even when expireTime is later.
            var expireTimeStatus =
                (preAuthEntity?.expireTime ?: System.currentTimeMillis()) < System.currentTimeMillis() / 1000
            val spTime = SPManager.getNextTokenRefreshTime()
            RaltaraLogUtils.i(TAG, "startAuth spTime $spTime")
            if (spTime > 0) {
                expireTimeStatus = spTime < System.currentTimeMillis() / 1000
            }
            RaltaraLogUtils.i(TAG, "expireTimeStatus $expireTimeStatus")
            if (preAuthEntity == null || expireTimeStatus) {
                RaltaraLogUtils.i(TAG, "entity is null or entity.expireTime past due")
                currentDeviceAuth(listener, authDeviceInfoS)
                return
            }
            val pass = preAuthEntity.deviceServiceAuthPass(deviceInfo.deviceId)
            if (!pass) {
                RaltaraLogUtils.i(TAG, "auth not pass")
                currentDeviceAuth(listener, authDeviceInfoS)
                return
            }
            RaltaraLogUtils.i(TAG, "current device auth pass")
            deviceInfo.changeGwAuthInfoEntity()
            listener.authComplete(preAuthEntity)
            return
        }
        currentDeviceAuth(listener, authDeviceInfoS)
    }

    /**
     * Loads a serialized GwAuthEntity from the auth info save path instead of asking the platform.
     * A missing path or object fails with ERROR_SERVICE_DEFAULT; otherwise the entity becomes the
     * cached authorization and is reported.
     */
    fun startLocalGwAuth(listener: OnAuthStatusListener) {
        RaltaraLogUtils.e(TAG, "startLocalGwAuth")
        val path = ExternalFileTools.getAuthInfoSavePath()
        if (path == null) {
            RaltaraLogUtils.e(TAG, "path is null")
            listener.authFail(
                "startLocalGwAuth fail path is null",
                HttpResultErrorCode.ERROR_SERVICE_DEFAULT
            )
            return
        }
        // The read object is cast, so a stored entity of another type throws ClassCastException
        // rather than giving null.
        val authEntity: GwAuthEntity? = ExternalFileTools.readObjFromFile(path) as GwAuthEntity?
        if (authEntity == null) {
            RaltaraLogUtils.e(TAG, "authEntity is null")
            listener.authFail(
                "startLocalGwAuth fail authEntity is null",
                HttpResultErrorCode.ERROR_SERVICE_DEFAULT
            )
            return
        }
        DeviceInfoCache.changeGwAuthInfoEntity(authEntity)
        RaltaraLogUtils.e(TAG, "authEntity " + authEntity)
        if (!BasicTools.isRelease()) {
            RaltaraLogUtils.i(
                TAG,
                "Acme鉴权数据信息= ${JsonTools.entityToJson(DeviceInfoCache.gwAuthInfoEntity)}"
            )
        }
        // The listener receives whatever DeviceInfoCache.gwAuthInfoEntity holds after the change
        // above.
        listener.authComplete(DeviceInfoCache.gwAuthInfoEntity)
    }

    /**
     * Authorizes the given devices with the cached HMS code by default. The answer is merged into
     * the stored authorization, because gwPlatformAuth's isDisposeSpInfo defaults to true.
     */
    fun currentDeviceAuth(
        listener: OnAuthStatusListener,
        list: List<PrepareAuthEntity>,
        hmsCode: String? = DeviceInfoCache.deviceInfoEntity.hmsCode
    ) {
        RaltaraLogUtils.i(TAG, "currentDeviceAuth()")
        gwPlatformAuth(hmsCode, list, CurrentDeviceAuthListener(listener))
    }


    /**
     * Fetches plugin data for the message's access id, or "" when the message is null.
     * UnifiedAuthCallback carries callback and the devices into the later authorization step.
     */
    fun unifiedAuth(
        aidlPreAgreePrivacyMsg: AIDLPreAgreePrivacyMsg?,
        callback: IRemoteControlCallback,
        authDeviceInfoS: List<PrepareAuthEntity>
    ) {
        RaltaraLogUtils.i(TAG, "unifiedAuth")
        val accessId = aidlPreAgreePrivacyMsg?.accessId ?: ""
        StrategyContext.abstractPluginMode.startGetPluginData(
            accessId,
            0, UnifiedAuthCallback(callback, authDeviceInfoS)
        )
    }

    /**
     * Builds a single-device request from deviceInfo, using the decimal id derived from uuid (""
     * in the request when that gives null), and runs gwPlatformAuth with merging.
     */
    internal fun deviceAuth(
        deviceInfo: DeviceInfoEntity,
        callback: AuthCallBack,
        hmsCode: String?
    ) {
        val deviceId = DeviceTools.getDecimalDeviceId(deviceInfo.uuid)
        RaltaraLogUtils.i(TAG, "deviceAuth deviceInfo:$deviceInfo")
        val authDeviceInfoS: MutableList<PrepareAuthEntity> = ArrayList()
        val authDeviceInfo = PrepareAuthEntity()
        authDeviceInfo.checkCode = deviceInfo.verifyId
        authDeviceInfo.productId = deviceInfo.productId
        authDeviceInfo.hwDeviceId = deviceInfo.hwDeviceId
        authDeviceInfo.sn = deviceInfo.sn
        authDeviceInfo.deviceId = deviceId ?: ""
        authDeviceInfo.role = deviceInfo.role
        authDeviceInfoS.add(authDeviceInfo)
        gwPlatformAuth(
            hmsCode,
            authDeviceInfoS,
            DeviceAuthListener(deviceId, callback),
            true
        )
    }

    /**
     * Chooses between refreshing a still-valid stored authorization and a fresh security
     * authorization. Stored info that is missing or unparsable, or that fails the service and
     * hardware device id check for this device, leads to securityAuth.
     */
    fun deviceAuth(deviceInfo: DeviceInfoEntity, callback: AuthCallBack, obtainType: Int) {
        val preAuthInfo = SPManager.getDeviceAuthInfo()
        val preAuthEntity = JsonTools.jsonToEntity(
            preAuthInfo,
            GwAuthEntity::class.java
        )
        RaltaraLogUtils.d(
            TAG,
            "deviceAuth preAuthInfo :" + preAuthEntity + " service " + preAuthEntity?.service
        )
        if (preAuthEntity == null) {
            securityAuth(deviceInfo, callback, obtainType)
        } else {
            val deviceId = DeviceTools.getDecimalDeviceId(deviceInfo.uuid) ?: ""
            val deviceServiceAndDidPass = preAuthEntity.deviceServiceAuthAndHwDidPass(
                deviceId,
                deviceInfo.hwDeviceId
            )
            if (deviceServiceAndDidPass) {
                // Here true means not yet expired: expireTime is later than now, or, when a
                // refresh time above 0 is saved, that time is later than now. With spTime 8500 at
                // time 8000 it calls getHwRefreshToken; at 9000 it goes to securityAuth.
                var expireTimeStatus =
                    preAuthEntity.expireTime > System.currentTimeMillis() / 1000
                val spTime = SPManager.getNextTokenRefreshTime()
                RaltaraLogUtils.i(TAG, "startAuth spTime $spTime")
                if (spTime > 0) {
                    expireTimeStatus = spTime > System.currentTimeMillis() / 1000
                }
                RaltaraLogUtils.i(TAG, "expireTimeStatus $expireTimeStatus")
                if (expireTimeStatus) {
                    getHwRefreshToken(deviceId, preAuthEntity, callback)
                    return
                }
                securityAuth(deviceInfo, callback, obtainType)
            } else {
                securityAuth(deviceInfo, callback, obtainType)
            }
        }
    }

    /**
     * Deletes the cached device through the plugin mode, using its access id and hardware device
     * id. DeviceUnbindCallback reports to observer with deleteType.
     */
    fun deviceUnbind(
        owner: LifecycleOwner,
        observer: HttpResultObserver<Any?>,
        deleteType: String
    ) {
        val deviceInfo = DeviceInfoCache
        val accId = deviceInfo.deviceInfoEntity.accessId
        val deviceID: String = deviceInfo.deviceInfoEntity.hwDeviceId
        StrategyContext.abstractPluginMode.delDevice(
            accId,
            deviceID,
            DeviceUnbindCallback(observer, deleteType)
        )
    }

    /**
     * 解除设备绑定
     */
    fun relieveGwDeviceBinding(
        observer: HttpResultObserver<Any?>,
        deleteType: String
    ) {
        // Asks HwDeviceManager to delete the cached device using the cached token, appId, access
        // id, device id and hardware device id; RelieveGwDeviceBindingListener reports to
        // observer.
        RaltaraLogUtils.i(TAG, "relieveGwDeviceBinding")
        val deviceInfo = DeviceInfoCache
        HwDeviceManager.deleteDeviceInfo(
            deviceInfo.gwAuthInfoEntity.accessToken,
            deviceInfo.gwAuthInfoEntity.appId,
            deviceInfo.accessId, deviceInfo.deviceId,
            deviceInfo.deviceInfoEntity.hwDeviceId,
            deleteType,
            RelieveGwDeviceBindingListener(observer)
        )
    }


    /**
     * verifyPrivacyStatus calls privacyPass, privacyNoPass and initPrivacy; no method of this
     * object calls requestFail.
     */
    interface OnPrivacyStatus {
        /**
         * 隐私协议校验通过
         */
        fun privacyPass();

        /**
         * 需要进行鉴权处理
         */
        fun privacyNoPass();

        /**
         * 鉴权过程中出错
         */
        fun requestFail();

        /**
         * 隐私协议未同意，需要进行初始化隐私处理
         */
        fun initPrivacy(privacyStatus: Int);
    }

    /**
     * Every method is empty, so callers override only the events they handle.
     */
    open class OnPrivacyStatusListener : OnPrivacyStatus {
        /**
         * 隐私协议校验通过
         */
        override fun privacyPass() {
        }

        /**
         * 需要进行鉴权处理
         */
        override fun privacyNoPass() {
        }

        /**
         * 鉴权过程中出错
         */
        override fun requestFail() {
        }

        /**
         * 隐私协议未同意，需要进行初始化隐私处理
         */
        override fun initPrivacy(privacyStatus: Int) {
        }
    }


    /**
     * gwPlatformAuth reports through this via coverAuthInfo or authFail. startGwAuth and
     * startLocalGwAuth call authComplete directly with a stored or loaded authorization.
     */
    interface OnAuthStatusListener {
        /**
         * 鉴权成功
         */
        fun authComplete(entity: GwAuthEntity);

        /**
         * 鉴权失败
         */
        fun authFail(failMsg: String, errorCode: Int);
    }

    /**
     * Called by checkAgreePrivacyStatus. At most one method is called per check, and none when the
     * check fails.
     */
    interface OnPrivacyChangeListener {
        /**
         * 有隐私协议不通过
         */
        fun onChangeObj(list: List<GwCheckAuthPrivacyEntity>);

        /**
         * 隐私协议都通过了
         */
        fun privacyPass();
    }

    /**
     * Counts the results of a batch of setPrivacyProtocol requests. size is the number of
     * requests, and deviceId is the device this listener's own request is for.
     */
    class PrivacySubscriberListener(
        var callback: IRemoteControlCallback,
        var size: Int, var deviceId: String
    ) : SubscriberListener {
        /**
         * Meaningful only on the batch object, which every request's listener updates.
         */
        var agreeCount: Int = 0
        var resultCount: Int = 0
        // Holds the counts shared by all listeners of one request batch.
        internal var batch: PrivacySubscriberListener = this
        override fun onStart() {
            RaltaraLogUtils.i(TAG, "agreePrivacyAgreement start")
        }

        /**
         * The count rises before parsing, so a body that fails to parse still counts as one
         * result.
         */
        override fun onSuccess(json: JsonObject) {
            ++batch.resultCount
            try {
                val result = JSONObject(json.toString())
                val data = if (result.has("data")) result.getString("data") else ""
                // A missing code reads as -1 and is treated as a failure.
                val code = if (result.has("code")) result.getInt("code") else -1
                val msg = if (result.has("msg")) result.getString("msg") else ""
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "batchSetPrivacyProtocol success")
                    // Uses this listener's own deviceId, not the batch's, which is "".
                    DeviceInfoCache.agreeGwAuthInfoPrivacyList(deviceId)
                    ++batch.agreeCount
                    RaltaraLogUtils.i(TAG, "agreeCount ${batch.agreeCount}")
                    batch.callbackResult()
                } else {
                    RaltaraLogUtils.e(
                        TAG,
                        "batchSetPrivacyProtocol fail code $code msg $msg"
                    )
                    batch.callbackResult()
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "msg " + e.message)
                RaltaraLogUtils.e(TAG, "batchSetPrivacyProtocol fail Exception")
                batch.callbackResult()
            }
        }

        /**
         * A transport failure also counts as one result, so the batch can still reach size.
         */
        override fun onFail(throwable: Throwable) {
            RaltaraLogUtils.e(TAG, "msg " + throwable.message)
            RaltaraLogUtils.e(TAG, "batchSetPrivacyProtocol onFail")
            ++batch.resultCount
            batch.callbackResult()
        }

        private fun callbackResult() {
            // Runs on the batch object, so the counts read here are the shared ones.
            RaltaraLogUtils.i(TAG, "agreeCount $agreeCount")
            // Each onSuccess and onFail adds one to the batch's resultCount, so nothing is reported until size
            // results have arrived across the batch. Success is reported only when every one of
            // them was agreed. Any failure leaves the callback uncalled and is only logged.
            if (resultCount != size) {
                return
            }
            // With size 3, results of agreed, failed and agreed give resultCount 3 and agreeCount
            // 2, so only the failure log is written.
            if (agreeCount == size) {
                RaltaraLogUtils.i(TAG, "device privacy protocol success")
                callback.onSuccess(0, "device privacy protocol success", "")
            } else {
                RaltaraLogUtils.e(TAG, "privacyProtocol fail")
            }
        }
    }

}
