/*
 * Runs the call screen's timers and decides whether the device may be used for the call. Two
 * one-second RxJava intervals feed LiveData: one publishes the elapsed-call tick, and the other
 * fires mCallTimeoutData once after 30 ticks and then stops itself. startAuth builds a
 * PrepareAuthEntity from the call message. It reuses the stored GwAuthEntity when that entity has
 * not expired and passes for the device; otherwise it requests a code and then device
 * authorization. Either path ends in authComplete, which registers with VPlatformSDK, prepares the
 * snapshot file and posts the pass or fail result to mAuthResult. onCleared disposes both
 * intervals.
 */
package com.peldelia.iotplugin.ui.call

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.aidlservice.entity.AIDLVOIPCallMsg
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.GwAuthServiceEntity
import com.peldelia.iotplugin.entity.PrepareAuthEntity
import com.peldelia.iotplugin.player.PlayerScreenCaptureConfig
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.JsonTools

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 拨打电话的vm
 */
class CallVM : ViewModel() {
    private var mDeviceInfo: AIDLVOIPCallMsg? = null
    private var mCallTimerDisposable: Disposable? = null //用于记录通话时长计时的定时器
    private var mCallTimeoutDisposable: Disposable? = null //接通等待超时的计时
    private var mNetworkTimeoutDisposable: Disposable? = null
    /**
     * Holds interval tick indexes. The first index is 0 and arrives one second after start, so at
     * five seconds the value is 4.
     */
    val mCallTimeData = MutableLiveData<Long>() //定时器的时间
    /**
     * Only null is ever posted here, so observers must treat any emission as the timeout event.
     */
    val mCallTimeoutData = MutableLiveData<Any?>() //连接超时回调，计时满30s后触发
    /**
     * Posted false on any authorization failure. Posted true only when some service entry for the
     * device passes all checks in authComplete.
     */
    val mAuthResult = MutableLiveData<Boolean>() //auth结果 true-成功，false-失败

    fun setDeviceInfo(deviceInfo: AIDLVOIPCallMsg?) {
        mDeviceInfo = deviceInfo
    }

    /**
     * Disposes the interval and clears the reference so that startCallTimer can subscribe again
     * and restart from tick 0.
     */
    fun clearCallTTimer() {
        RaltaraLogUtils.i(TAG, "clearCallTTimer")
        if (mCallTimerDisposable != null && !mCallTimerDisposable!!.isDisposed) {
            mCallTimerDisposable!!.dispose()
            mCallTimerDisposable = null
        }
    }

    /**
     * The guard checks only for a non-null reference, so a second call keeps the existing interval
     * rather than starting another.
     */
    fun startCallTimer() {
        RaltaraLogUtils.i(TAG, "startCallTimer")
        if (mCallTimerDisposable != null) {
            RaltaraLogUtils.e(TAG, "timer is running")
            return
        }
        // The tick is posted on the main thread, so observers see whole seconds from 0 upward.
        mCallTimerDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            mCallTimeData.postValue(it.toLong())
        }
    }

    fun clearTimeoutTimer() {
        RaltaraLogUtils.i(TAG, "clearTimeoutTimer")
        if (mCallTimeoutDisposable != null && !mCallTimeoutDisposable!!.isDisposed) {
            mCallTimeoutDisposable!!.dispose()
            mCallTimeoutDisposable = null
        }
    }

    /**
     * Calling this while a timeout interval is held does nothing; clearTimeoutTimer must run first
     * to restart the 30-tick countdown.
     */
    fun startCallTimeoutTimer() {
        RaltaraLogUtils.i(TAG, "startCallTimeoutTimer")
        if (mCallTimeoutDisposable != null) {
            RaltaraLogUtils.e(TAG, "timer is running")
            return
        }
        mCallTimeoutDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe{
            // The first tick that satisfies the check is index 30, which arrives about 31 seconds
            // after start.
            if (it.toLong() >= TIMEOUT_TIME) {
                mCallTimeoutData.postValue(null)
                // Disposing from inside the subscriber stops further ticks, so the timeout fires
                // once.
                clearTimeoutTimer()
            }
        }
    }




    /**
     * Stops both intervals so that nothing keeps posting after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        clearCallTTimer()
        clearTimeoutTimer()
    }

    fun initRecordPath() {
        InsideFileTools.init(BasicCls.application)
    }

    /**
     * Returns nothing; the outcome arrives later through mAuthResult, possibly after a network
     * round trip.
     */
    fun startAuth(voipMsg: AIDLVOIPCallMsg?, deviceId : String) {
        startCheckedAuthInfo(voipMsg, deviceId)
    }

    private fun startCheckedAuthInfo(deviceInfo: AIDLVOIPCallMsg?, devID : String) {
        checkedAuthInfo(deviceInfo, devID, object : AuthManager.OnAuthStatusListener {
            override fun authComplete(gwAuthEntity: GwAuthEntity) {
                this@CallVM.authComplete(gwAuthEntity, devID)
            }

            override fun authFail(failMsg: String, errorCode: Int) {
                RaltaraLogUtils.e(TAG, "onAuthFailed errorCode:$errorCode errorMsg:$failMsg")
                mAuthResult.postValue(false)
            }
        })
    }

    /**
     * InsideFileTools is initialized before the snapshot directory is read from it.
     */
    private fun authComplete(gwAuthEntity: GwAuthEntity, devID: String) {
        RaltaraLogUtils.i(TAG, "onAuthSuccess authEntity:$gwAuthEntity")

        VPlatformSDK.registerIot(gwAuthEntity.accessId, gwAuthEntity.accessToken)
        initRecordPath()

        //设置截图路径
        val snapShotDir = InsideFileTools.getMonitorFinishSnapshot()
        // The frame file is recreated empty on every successful authorization, so any frame left
        // from an earlier call is removed first.
        val pictureFile = File(snapShotDir, "frame.jpeg")
        val picturePath: String = pictureFile.getAbsolutePath()
        if (!pictureFile.exists()) {
            pictureFile.createNewFile()
        } else {
            pictureFile.delete()
            pictureFile.createNewFile()
        }
        MacroPluginCmd.apply {
            iIoTVideoPlayer?.setLastSnapShotConfig(
                PlayerScreenCaptureConfig(picturePath)
            )
            // The ONLINE state is pushed immediately when DeviceTools already reports the SDK as
            // online.
            if (DeviceTools.getSdkIsOnline()) {
                onAppLinkStateChanged(IoTVideoInitializerState.ONLINE.value)
            }
        }

        // The loop never breaks, and one matching entry is enough. An empty service list, or
        // entries for other device ids, leaves the result false.
        var isSuccess = false
        val resultList: MutableList<GwAuthServiceEntity> = gwAuthEntity.service
        for (info in resultList) {
            val isSameID: Boolean = TextUtils.equals(devID, info.devId)
            val isAuthPass: Boolean = info.isAuthSuccess()
            val isAgree: Boolean = DeviceInfoCache.isAgreePrivacy(info)
            if (isSameID && isAuthPass && isAgree) {
                isSuccess = true
            }
        }

        // 同步DeviceInfoCache中的GwAuthInfoEntity
        DeviceInfoCache.changeGwAuthInfoEntity(gwAuthEntity)
        // The cache is updated before the result is posted, whatever that result is.
        RaltaraLogUtils.i(TAG, "startAuth isSuccess :$isSuccess")
        mAuthResult.postValue(isSuccess)
    }

    /**
     * 判断授权信息是否过期或不完整，如满足条件则请求授权码
     * @param deviceInfo 设备信息
     */
    private fun checkedAuthInfo(deviceInfo: AIDLVOIPCallMsg?, devID : String, listener: AuthManager.OnAuthStatusListener) {

        // 组装设备信息实体
        val prepareAuthEntityList: MutableList<PrepareAuthEntity> = ArrayList<PrepareAuthEntity>()
        // Only deviceId always comes from devID. If deviceInfo is null, every other field becomes
        // an empty string.
        val prepareAuthEntity = PrepareAuthEntity().apply {
            deviceId = devID
            hwDeviceId = deviceInfo?.devId ?: ""
            // sn falls back to normalSn when sn is null or empty.
            sn = if (deviceInfo?.sn.isNullOrEmpty()) {
                deviceInfo?.normalSn ?: ""
            } else {
                deviceInfo?.sn ?: ""
            }
            productId = deviceInfo?.productId ?: ""
            checkCode = deviceInfo?.verifyId ?: ""
            role = deviceInfo?.role ?: ""
        }
        prepareAuthEntityList.add(prepareAuthEntity)
        RaltaraLogUtils.e("AuthManager", "------------------gw Auth start---------------")
        //判断授权信息是否过期、完整，
        val strAuthInfo: String? = SPManager.getDeviceAuthInfo()
        if (!TextUtils.isEmpty(strAuthInfo)) {
            val authEntity = JsonTools.jsonToEntity(
                strAuthInfo,
                GwAuthEntity::class.java
            )
            // expireTime is compared with the current time in seconds. A missing expireTime is
            // replaced by the current time in milliseconds, which is about 1000 times larger, so
            // it counts as not expired.
            var expireStatus =
                (authEntity?.expireTime?:System.currentTimeMillis()) < (System.currentTimeMillis() / 1000)
            val spTime: Long = SPManager.getNextTokenRefreshTime()
            RaltaraLogUtils.i("AuthManager", "startAuth spTime $spTime")
            // A positive stored refresh time replaces the expireTime decision entirely; for
            // example, a refresh time 10 seconds in the past means expired.
            if (spTime > 0) {
                expireStatus = spTime < System.currentTimeMillis() / 1000
            }
            RaltaraLogUtils.i("AuthManager", "expireTimeStatus $expireStatus")
            // A parse failure, expiry, or a device that does not pass all lead to requesting a
            // fresh code.
            if (authEntity == null || expireStatus) {
                RaltaraLogUtils.i("AuthManager", "entity is null or entity.expireTime past due")
                getHmsCodeAuth(deviceInfo, prepareAuthEntityList, listener)
            } else {
                // The cached entity is reused without a request, and the listener is called
                // synchronously on this thread.
                if (authEntity.deviceServiceAuthPass(devID)) {
                    RaltaraLogUtils.i("AuthManager", "current device auth pass")
                    DeviceInfoCache.changeGwAuthInfoEntity()
                    listener.authComplete(authEntity)
                } else {
                    RaltaraLogUtils.i("AuthManager", "auth not pass")
                    getHmsCodeAuth(deviceInfo, prepareAuthEntityList, listener)
                }
            }
        } else {
            RaltaraLogUtils.i(TAG, "auth info is null")
            // 请求授权码
            getHmsCodeAuth(deviceInfo, prepareAuthEntityList, listener)
        }
    }


    /**
     * 请求授权码
     */
    private fun getHmsCodeAuth(deviceInfo: AIDLVOIPCallMsg?, prepareList: MutableList<PrepareAuthEntity> = ArrayList(), listener: AuthManager.OnAuthStatusListener) {
        // A null accessId is sent as an empty string.
        StrategyContext.abstractPluginMode.getHMSCode(
            deviceInfo?.accessId?:"", 0,
            object : IPluginAIDLResultCallback {
                // msg is handed to AuthManager together with the prepared device list, and the
                // same listener receives the final result.
                override fun onSuccess(resultType: Int, msg: String?, accessToken: String?) {
                    RaltaraLogUtils.i(TAG, "getAuthCode onSuccess msg:$msg")
                    // 请求授权服务
                    AuthManager.currentDeviceAuth(listener, prepareList, msg)
                }

                override fun onFailure(
                    errorCode: Int,
                    errorMsg: String?,
                    httpResponse: String?
                ) {
                    RaltaraLogUtils.i(
                        TAG,
                        "onFailure errCode $errorCode errMsg $errorMsg"
                    )
                    // A null error message reaches the listener as an empty string, so authFail
                    // always gets a non-null text.
                    listener.authFail(errorMsg ?: "", errorCode)
                }

            })
    }



    companion object {
        private const val TAG = "CallVM"
        /**
         * Counted in interval ticks of one second each.
         */
        private const val TIMEOUT_TIME = 30L
    }

}
