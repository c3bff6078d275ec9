/*
 * Runs the startup of a device plugin in three stages: it loads device data from the launching
 * intent, authenticates the device, and then checks privacy-agreement state. Every outcome goes to
 * the host through deviceInfoCallback. auth either reuses a cached, unexpired GwAuthEntity and
 * goes straight to startCheckPrivacy, or calls AuthManager.startData, whose result code picks
 * cloud gateway auth, local auth, or a direct success. The methods share state only through
 * DeviceInfoCache and SPManager. startCheckPrivacy reads the access credentials that
 * DeviceInfoCache holds at that moment, and checkHandlerEventInfo may accept a preset privacy
 * agreement on the user's behalf through agreePrePrivacy.
 */
package com.peldelia.iotplugin.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.aidlservice.entity.AIDLPreAgreePrivacyMsg
import com.peldelia.iotplugin.auth.AIDLHmsCodeCallback
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.GwCheckAuthPrivacyEntity
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.main.monitor.IoTMonitorOwnerCmd
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

/**
 * Implements HostDeviceInfo with no state of its own besides the callback. Success is reported as
 * onSuccess(1) after device info is loaded and as onSuccess(0) when auth or privacy completes.
 */
class SmartHomeDevice(var deviceInfoCallback: HostDeviceInfoCallback) : HostDeviceInfo {

    companion object {
        private const val TAG = "SmartHomeDevice"
    }

    /**
     * In plugin mode, parses the intent into DeviceInfoCache and then applies the stored mute
     * setting and the product ID and module. It reports onSuccess(1) only if parsing succeeded;
     * otherwise it reports onFail with ERROR_SERVICE_CODE800001010 and a localized message.
     * Outside plugin mode it reports success without reading the intent.
     */
    override fun disposeDeviceInfo(intent: Intent, context: Context) {
        if (StrategyContext.getAbstractPluginMode().isPluginImpl()) {
            //初始化设备信息
            val disposeStatus = DeviceInfoCache.disposeSmartHomeIntentData(intent)
            //初始化声音
            BasicCls.changeMuteSound(SPManager.getMuteSoundStatus())
            //初始化产品信息
            BasicCls.changeProductID(
                DeviceInfoCache.getDeviceInfoEntity().productId,
                TAG,
                DeviceInfoCache.getDeviceInfoEntity().productModule,
                true
            )
            // The host language is set up whatever the parse result, and before the result is
            // reported.
            deviceInfoCallback.initLocalLanguage()
            RaltaraLogUtils.i(TAG, "initDeviceInfo disposeStatus $disposeStatus")
            if (disposeStatus) {
                deviceInfoCallback.onSuccess(1)
            } else {
                RaltaraLogUtils.e(TAG, "onCreate : onHmsCodeResult fail")
                deviceInfoCallback.onFail(
                    HttpResultErrorCode.ERROR_SERVICE_CODE800001010,
                    context.getString(R.string.device_info_error)
                )
                RaltaraLogUtils.e(TAG, "------------------init hmsCode end fail---------------")
            }
        } else {
            deviceInfoCallback.onSuccess(1)
        }
    }

    override fun auth(accessId: String) {
        //读取本地缓存的设备认证信息
        var entity = JsonTools.jsonToEntity(SPManager.getDeviceAuthInfo(), GwAuthEntity::class.java)
        val deviceId = DeviceInfoCache.getDeviceId()
        val sn = DeviceInfoCache.getDeviceInfoEntity(false).sn
        RaltaraLogUtils.d(TAG, "deviceId ${BasicTools.getPrivateMsg(deviceId)}")
        RaltaraLogUtils.i(TAG, "auth pass ${entity?.deviceServiceAuthPass(deviceId)}")
        RaltaraLogUtils.i(TAG, "entity info $entity")
        // Expiry values are compared in seconds, so the current time is truncated from
        // milliseconds.
        val currentSeconds = System.currentTimeMillis() / 1000
        var expireTimeStatus = (entity?.expireTime ?: System.currentTimeMillis()) > currentSeconds
        val spTime = SPManager.getNextTokenRefreshTime()
        RaltaraLogUtils.i(TAG, "startAuth spTime $spTime")
        // A positive stored refresh time overrides the entity's own expiry. For example, with
        // spTime 500 and the current time 600 the flag becomes false, which forces full auth even
        // if expireTime is still in the future. Zero or a negative value leaves the entity's
        // expiry in force.
        if (spTime > 0) {
            expireTimeStatus = spTime > currentSeconds
        }
        RaltaraLogUtils.i(TAG, "expireTimeStatus $expireTimeStatus")
        //设备有认证信息 认证通过 跳过认证流程
        if (entity != null && (entity.deviceServiceAuthPass(deviceId) || entity.deviceServiceSNAuthPass(sn)) && expireTimeStatus) {
            // Reached only when the cached entity is non-null, passes by device ID or by SN, and
            // is unexpired. It is stored in DeviceInfoCache so that startCheckPrivacy can read its
            // accessId and accessToken.
            DeviceInfoCache.changeGwAuthInfoEntity(entity)
            //查询隐私协议
            startCheckPrivacy()
        } else {
            // The full auth path. All results arrive asynchronously through onHmsCodeResult.
            AuthManager.startData(accessId,object :AIDLHmsCodeCallback{
                // The account SDK is initialized before the code is examined, so this happens for
                // every code, failures included.
                override fun onHmsCodeResult(code: Int) {
                            //初始化账号SDK环境
                            AccountSysSDK.initEnvironment(
                                BasicCls.getApplication(),
                                DeviceInfoCache.getDeviceInfoEntity().productId,
                                DeviceInfoCache.getDeviceInfoEntity().cloudSettingType
                            )
                            // Code 0 goes to cloud gateway auth and 100 to local auth. Code 1000
                            // re-applies the product info and reports onSuccess(0) with no gateway
                            // auth or privacy check. Any other code ends in onFail(-1).
                            when (code) {
                                0 -> {
                                    RaltaraLogUtils.i(TAG, "onCreate : onHmsCodeResult success")
                                    RaltaraLogUtils.e(
                                        TAG,
                                        "------------------init hmsCode end success---------------"
                                    )
                                    startGwAuth()
                                }
                                100 -> {
                                    //走本地认证模式
                                    RaltaraLogUtils.i(TAG, "onCreate : onHmsCodeResult success")
                                    RaltaraLogUtils.e(
                                        TAG,
                                        "------------------init hmsCode end success---------------"
                                    )
                                    startLocalGwAuth()
                                }
                                1000 -> {
                                    BasicCls.changeProductID(
                                        DeviceInfoCache.getDeviceInfoEntity().productId,
                                        TAG,
                                        DeviceInfoCache.getDeviceInfoEntity().productModule,
                                        true
                                    )
                                    deviceInfoCallback.onSuccess(0)
                                }
                                else -> {
                                    RaltaraLogUtils.e(TAG, "onCreate : onHmsCodeResult fail")
                                    deviceInfoCallback.onFail(-1, "init hmsCode end fail")
                                }
                            }
                }
            })
        }
    }

    /**
     * Returns true only when the stored pre-auth JSON lists a device whose deviceId equals
     * hwDeviceId and whose vendorDeviceId equals uuid. In that case it starts agreePrePrivacy
     * first, which reports its result to the host later.
     */
    override fun checkHandlerEventInfo(): Boolean {
        RaltaraLogUtils.i(TAG, "checkHandlerEventInfo")
        val preAuthInfo = SPManager.getDevicePreAuthInfo()
        RaltaraLogUtils.i(TAG, "checkHandlerEventInfo str = $preAuthInfo")
        // An empty stored string ends the check at once with false.
        if (TextUtils.isEmpty(preAuthInfo)) {
            return false
        }
        val entity = JsonTools.jsonToEntity(preAuthInfo, AIDLPreAgreePrivacyMsg::class.java)
        // Unparsable JSON or a missing list becomes an empty list, which is caught by the size
        // check below.
        val deviceList =
            entity?.deviceList ?: ArrayList<AIDLPreAgreePrivacyMsg.PrePrivacyDevice>()
        val deviceSize = deviceList.size
        if (deviceSize == 0) {
            RaltaraLogUtils.i(TAG, "checkHandlerEventInfo deviceSize size = 0")
            return false
        }
        val hwDeviceId = DeviceInfoCache.getDeviceInfoEntity().hwDeviceId
        val uuid = DeviceInfoCache.getDeviceInfoEntity().uuid
        RaltaraLogUtils.i(TAG, "checkHandlerEventInfo hwDeviceId $hwDeviceId uuid $uuid")
        // Stops at the first match, so only one agreement request is sent even if the list has
        // duplicates.
        for (i in 0 until deviceSize) {
            if (deviceList[i]?.deviceId == hwDeviceId && deviceList[i]?.vendorDeviceId == uuid) {
                RaltaraLogUtils.i(TAG, "checkHandlerEventInfo agreePrePrivacy")
                agreePrePrivacy()
                return true
            }
        }
        return false
    }

    /**
     * On completion, a pass for this device ID goes on to the privacy check. Otherwise the
     * device's service entry supplies the error code: codes 800001001 to 800001004 open the
     * auth-failure page, and any other code goes to onFail. authFail forwards the manager's code
     * and message unchanged.
     */
    private fun startGwAuth() {
        AuthManager.startGwAuth(object : AuthManager.OnAuthStatusListener {
            override fun authComplete(entity: GwAuthEntity) {
                if (entity.deviceServiceAuthPass(DeviceInfoCache.getDeviceId())) {
                    RaltaraLogUtils.i(TAG, "gw auth success")
                    //查询隐私协议
                    startCheckPrivacy()
                } else {
                    RaltaraLogUtils.e(
                        TAG,
                        "startGwAuth authComplete entity.service ${entity.service.isEmpty()}"
                    )
                    val service = entity.deviceServiceAuth(DeviceInfoCache.getDeviceId())
                    // A missing service entry leaves code null, so onFail receives
                    // ERROR_SERVICE_DEFAULT.
                    val code = service?.errCode
                    RaltaraLogUtils.i(TAG, "code")
                    //错误码为 800001001/800001002/800001003/800001004 时跳转鉴权失败页面
                    if (code == 800001001 || code == 800001002 ||
                        code == 800001003 || code == 800001004
                    ) {
                        deviceInfoCallback.skipAuthFailPage(code)
                    } else {
                        deviceInfoCallback.onFail(
                            code ?: HttpResultErrorCode.ERROR_SERVICE_DEFAULT,
                            "gw auth fail"
                        )
                    }
                }
            }

            override fun authFail(failMsg: String, errorCode: Int) {
                //认证失败
                deviceInfoCallback.onFail(errorCode, failMsg)
            }
        })
    }

    /**
     * Local auth reports success on any completion, without checking the entity and without a
     * privacy check. Failures always carry code -1.
     */
    private fun startLocalGwAuth() {
        AuthManager.startLocalGwAuth(object : AuthManager.OnAuthStatusListener {
            override fun authComplete(entity: GwAuthEntity) {
                deviceInfoCallback.onSuccess(0)
            }

            override fun authFail(failMsg: String, errorCode: Int) {
                deviceInfoCallback.onFail(-1, failMsg)
            }
        })
    }

    /**
     * Debug builds dump the cached device and auth entities before the check.
     */
    private fun startCheckPrivacy() {
        RaltaraLogUtils.i(TAG, "startCheckPrivacy")
        if (!BasicTools.isRelease()) {
            RaltaraLogUtils.longLog(TAG, "设备数据信息= ${JsonTools.entityToJson(DeviceInfoCache.getDeviceInfoEntity())}")
        }
        if (!BasicTools.isRelease()) {
            RaltaraLogUtils.longLog(
                TAG,
                "Acme鉴权数据信息= ${JsonTools.entityToJson(DeviceInfoCache.getGwAuthInfoEntity())}"
            )
        }
        // The account SDK gets the credentials currently held in DeviceInfoCache, so the gateway
        // auth entity must already be cached when this runs.
        AccountSysSDK.initEnvironment(
            BasicCls.getApplication(),
            DeviceInfoCache.getDeviceInfoEntity().productId,
            DeviceInfoCache.getDeviceInfoEntity().cloudSettingType
        )
        AccountSysSDK.setAccessInfo(
            DeviceInfoCache.getGwAuthInfoEntity().accessId,
            DeviceInfoCache.getGwAuthInfoEntity().accessToken
        )
        AuthManager.verifyPrivacyStatus(object : AuthManager.OnPrivacyStatusListener() {
            // If a preset agreement matched, agreePrePrivacy reports the result instead. Otherwise
            // the host is asked to handle privacyStatus, on the handler thread, with the second
            // flag false.
            override fun initPrivacy(privacyStatus: Int) {
                RaltaraLogUtils.i(TAG, "checkHandlerEventInfo initPrivacy")
                if (!checkHandlerEventInfo()) {
                    BasicCls.getHandler().post {
                        deviceInfoCallback.privacy(privacyStatus, false)
                    }
                }
            }

            override fun privacyPass() {
                // Success is posted to the handler thread, while privacyNoPass below calls onFail
                // directly on the listener's thread.
                BasicCls.getHandler().post { deviceInfoCallback.onSuccess(0) }
            }

            override fun privacyNoPass() {
                //检查隐私状态失败
                deviceInfoCallback.onFail(-1, "verify privacy status end fail")
            }
        })
    }


    /**
     * 同意预置隐私政策
     */
    override fun agreePrePrivacy() {
        RaltaraLogUtils.i(TAG, "agreePrePrivacy")
        // Builds two AGREE records, for protocol types 1 and 2, which are sent to gwPrivacy bound
        // to the host's lifecycle owner.
        val arrayList = arrayListOf<Map<String, Any>>()
        arrayList.add(hashMapOf<String, Any>("operateType" to "AGREE", "protocolType" to 1))
        arrayList.add(hashMapOf<String, Any>("operateType" to "AGREE", "protocolType" to 2))
        AuthManager.gwPrivacy(deviceInfoCallback.getLifecycleOwner(),
            object : HttpResultObserver<Any?>() {
                override fun onSuccessEntity(entity: Any?) {
                    super.onSuccessEntity(entity)
                    RaltaraLogUtils.e(
                        TAG,
                        "------------------verify privacy status end success---------------"
                    )
                    RaltaraLogUtils.i(TAG, "checkHandlerEventInfo data $entity")
                    // Before reporting success, persists acceptance in SPManager, in the cached
                    // gateway privacy flags for this device, and in AuthManager's check status.
                    SPManager.putUserDeviceProtocolStatus(true)
                    DeviceInfoCache.updateGwAuthInfoPrivacy(DeviceInfoCache.getDeviceId(), true, true)
                    AuthManager.setCheckAgreePrivacyStatus(DeviceInfoCache.getDeviceId(), true)
                    BasicCls.getHandler().post {
                        deviceInfoCallback.onSuccess(0)
                    }
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(
                        TAG,
                        "agreePrePrivacy errorMsg $errorMsg errorCode $errorCode"
                    )
                    // The failure code and message are only logged; the host always receives -1
                    // with an empty message.
                    deviceInfoCallback.onFail(-1, "")
                }
            }, arrayList)
    }

    /**
     * 检查隐私协议状态
     */
    override fun checkAgreePrivacyStatus() {
        RaltaraLogUtils.i(TAG, "checkAgreePrivacyStatus")
        AuthManager.checkAgreePrivacyStatus(object : AuthManager.OnPrivacyChangeListener {
            override fun onChangeObj(renewProductPrivacyEntity: List<GwCheckAuthPrivacyEntity>) {
                RaltaraLogUtils.i(TAG, "onChangeObj")
                // Flags are true when status or oldStatus equals "1". Type "1" fills the first
                // pair and type "2" the second; a missing type stays false, and the last entry of
                // a type wins.
                var cameraPrivacy = false
                var oldCameraPrivacy = false
                var cameraPlanPrivacy = false
                var oldCameraPlanPrivacy = false
                for (entity in renewProductPrivacyEntity) {
                    if (entity.type == "1") {
                        cameraPrivacy = entity.status == "1"
                        oldCameraPrivacy = entity.oldStatus == "1"
                    }
                    if (entity.type == "2") {
                        cameraPlanPrivacy = entity.status == "1"
                        oldCameraPlanPrivacy = entity.oldStatus == "1"
                    }
                }
                RaltaraLogUtils.i(
                    TAG,
                    "cameraPrivacy $cameraPrivacy oldCameraPrivacy $oldCameraPrivacy cameraPlanPrivacy $cameraPlanPrivacy oldCameraPlanPrivacy $oldCameraPlanPrivacy"
                )
                // Decision table. Both types changing from "1" to not "1" gives change 1. Only
                // type 1 changing, with type 2 still "1", gives change 2. Only type 2 changing
                // gives change 3, marks the check passed, and returns. Neither type-1 flag set
                // asks the host with privacy(0, true). Every other combination marks the check
                // passed and returns. For example, type 1 with status "0" and oldStatus "1", plus
                // type 2 with both "1", gives change 2.
                if (!cameraPrivacy && oldCameraPrivacy && !cameraPlanPrivacy && oldCameraPlanPrivacy) {
                    deviceInfoCallback.privacyChange(
                        1,
                        oldCameraPrivacy,
                        oldCameraPlanPrivacy
                    )
                } else if (!cameraPrivacy && oldCameraPrivacy && cameraPlanPrivacy && oldCameraPlanPrivacy) {
                    deviceInfoCallback.privacyChange(
                        2,
                        oldCameraPrivacy,
                        oldCameraPlanPrivacy
                    )
                } else if (cameraPrivacy && oldCameraPrivacy && !cameraPlanPrivacy && oldCameraPlanPrivacy) {
                    deviceInfoCallback.privacyChange(
                        3,
                        oldCameraPrivacy,
                        oldCameraPlanPrivacy
                    )
                    AuthManager.setCheckAgreePrivacyStatus(DeviceInfoCache.getDeviceId(), true)
                    return
                } else if (!cameraPrivacy && !oldCameraPrivacy) {
                    deviceInfoCallback.privacy(0, true)
                } else {
                    AuthManager.setCheckAgreePrivacyStatus(DeviceInfoCache.getDeviceId(), true)
                    return
                }
                // Reached after change 1, change 2, or the case where type 1 was never set. It
                // marks the check failed and then notifies the monitor layout, if the command and
                // layout both exist.
                AuthManager.setCheckAgreePrivacyStatus(DeviceInfoCache.getDeviceId(), false)
                PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)?.ioTMonitorOwner?.getIOTMonitorLayout()?.disagreePrivacy()
            }

            override fun privacyPass() {
                // A pass from the manager marks this device's privacy check as passed.
                AuthManager.setCheckAgreePrivacyStatus(DeviceInfoCache.getDeviceId(), true)
            }
        })
    }
}
