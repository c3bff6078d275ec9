/*
 * Handles incoming VOIP call messages: each message is parsed, the SDK environment is set up, and
 * a live player is opened for the calling device so that user data can be exchanged with it. The
 * first caller becomes the active call, which starts a 30-second timeout and launches CallActivity
 * in the background. A message from a second device while a call is active gets its own player,
 * which is used only to send a reject payload and is then released. Call state lives in mDeviceId
 * and isCalling, and the two player maps are keyed by the decimal device id.
 */
package com.peldelia.iotplugin.ui.call

import android.content.Intent
import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.aidlservice.entity.AIDLVOIPCallMsg
import com.peldelia.iotplugin.player.IPluginPlayerListener
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.player.PluginLivePlayer
import com.peldelia.iotplugin.starter.Starter
import com.peldelia.iotplugin.starter.StarterCallback
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ByteTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.IotUserDataTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.ToastTools

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

object CallMessageManager {

    private const val TAG: String = "CallMessageManager"

    const val CALL_RECEIVE = 0x0
    const val CALL_REJECT = 0x1
    const val CALL_SHOW = 0x2

    /**
     * Decimal id of the device in the active call; setCalling(false) clears it, so hang-up checks
     * that compare against it stop matching once the call ends.
     */
    private var mDeviceId: String? = null
    private var isCalling = false
    private var mCallTimeoutDisposable: Disposable? = null
    /**
     * Holds one open player per decimal device id; an entry is removed as soon as release begins,
     * before the player itself is stopped.
     */
    private val videoMap: HashMap<String, PluginLivePlayer> = hashMapOf()
    /**
     * Players whose reject payload has to wait until they reach PREPARED; onStatusChange removes
     * the entry and repeats the release with reject data.
     */
    private val rejectPlayerMap: HashMap<String, PluginLivePlayer> = hashMapOf()

    private const val TIMEOUT_TIME = 30L

    /**
     * The field is set to null only when the timer was still live, so a timer that is already
     * disposed keeps its stale reference.
     */
    internal fun clearTimeoutTimer() {
        RaltaraLogUtils.i(TAG, "clearTimeoutTimer")
        mCallTimeoutDisposable?.apply {
            if (!isDisposed) {
                dispose()
                mCallTimeoutDisposable = null
            }
        }
    }

    /**
     * Opens a player for the caller and starts streaming; an empty device id or an existing player
     * for that id leaves the maps unchanged.
     */
    private fun createTransmissionPlayer(alarmMsg: AIDLVOIPCallMsg) {
        val deviceId = DeviceTools.getDecimalDeviceId(alarmMsg.uuid) ?: ""
        RaltaraLogUtils.i(TAG, "createTransmissionPlayer deviceId:${BasicTools.getPrivateMsg(deviceId)}")
        if (TextUtils.isEmpty(deviceId)) {
            RaltaraLogUtils.e(TAG, "device is invalid")
            return
        }
        if (videoMap.containsKey(deviceId)) {
            RaltaraLogUtils.i(TAG, "transmission player is exist")
            return
        }
        val player = PluginLivePlayer(deviceId)
        videoMap[deviceId] = player
        player.addPlayerListener(object : IPluginPlayerListener {

            override fun onRcvUserData(data: ByteArray) {
                super.onRcvUserData(data)
                data.let {
                    // Messages shorter than 24 bytes, or whose byte 0 is not 5, are dropped; byte
                    // 1 equal to 5 marks the hang-up case below.
                    if (it.size < 24) {
                        RaltaraLogUtils.e(TAG, "onReceive : data cannot be processed")
                        return
                    }
                    else {
                        val bCommandType = it[0]
                        RaltaraLogUtils.i(TAG, "onReceive bCommandType:${bCommandType.toInt()}")
                        if (bCommandType != 5.toByte()) {
                            RaltaraLogUtils.e(TAG, "onReceive : data type error")
                            return
                        }
                        //实施挂断或未接听
                        if (it[1] == 5.toByte()) {
                            // Call state is reset only when the hang-up comes from the active
                            // device, so a hang-up from a rejected second caller does not end the
                            // current call.
                            if (deviceId == mDeviceId) {
                                setCalling(false)
                                clearTimeoutTimer()
                            }
                            releaseTransmissionPlayer(alarmMsg, false)
                        }
                    }
                }
            }

            override fun onStatusChange(status: PlayerStatus) {
                super.onStatusChange(status)
                RaltaraLogUtils.i(TAG, "deviceId:${BasicTools.getPrivateMsg(deviceId)} status:$status")
                when (status) {
                    PlayerStatus.PREPARED -> {
                        //需要释放的播放器
                        if (rejectPlayerMap.containsKey(deviceId)) {
                            rejectPlayerMap.remove(deviceId)
                            releaseTransmissionPlayer(alarmMsg, true)
                        }
                    }
                    else -> {

                    }
                }
            }

        })
        //拉流
        player.startPlay()
    }

    /**
     * With sendRejectData set, a player that has not yet reached PREPARED is parked in
     * rejectPlayerMap and left in videoMap; the release is then redone from onStatusChange.
     */
    private fun releaseTransmissionPlayer(voipCallMsg: AIDLVOIPCallMsg, sendRejectData: Boolean) {

        val decimalDeviceId = DeviceTools.getDecimalDeviceId(voipCallMsg.uuid)

        val deviceId = decimalDeviceId ?: ""
        RaltaraLogUtils.i(TAG, "releaseTransmissionPlayer deviceId:${BasicTools.getPrivateMsg(deviceId)}")

        if (videoMap.containsKey(deviceId)) {
            videoMap[deviceId]?.apply {
                if (sendRejectData && getCurrentStatus() < PlayerStatus.PREPARED) {
                    rejectPlayerMap[deviceId] = this
                    RaltaraLogUtils.i(TAG, "player is connecting")
                    return
                }

                if (sendRejectData) {
                    // Time bytes reversed into the start of a 20-byte payload
                    val userData = IotUserDataTools.getUserData(
                        6.toByte(),
                        0.toByte(),
                        ByteTools.long2Bytes(voipCallMsg.serverReceivedTime).reversedArray().copyInto(ByteArray(20))
                    )

                    sendUserData(0, userData)
                    RaltaraLogUtils.i(TAG, "sendHangUpData userData:${userData.contentToString()}")
                }

                // Stop and release are posted 500 ms later, which leaves time for the reject user
                // data sent just above to go out.
                BasicCls.handler.postDelayed({
                    stopPlay()
                    releasePlayer()
                }, 500)
                // The entry is removed right away, so during those 500 ms createTransmissionPlayer
                // can open a new player for the same device.
                videoMap.remove(deviceId)
            }
        }
        RaltaraLogUtils.i(TAG, "residue player size:${videoMap.size}")
    }

    /**
     * Any running timer is disposed first, so at most one countdown is active.
     */
    private fun startCallTimeoutTimer(alarmMsg: AIDLVOIPCallMsg) {

        RaltaraLogUtils.i(TAG, "startCallTimeoutTimer")
        if (mCallTimeoutDisposable != null) {
            RaltaraLogUtils.e(TAG, "timer is running")
            mCallTimeoutDisposable?.apply {
                if (!isDisposed) {
                    dispose()
                    mCallTimeoutDisposable = null
                }
            }
        }

        // interval emits 0 after one second, then 1, 2 and so on; the value 30 arrives after about
        // 31 seconds. At that point the call is ended without reject data and the timer is
        // cleared.
        mCallTimeoutDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                RaltaraLogUtils.d(TAG, "time:$it")
                //通话超时自动挂断
                val callTimeoutFinishTime = TIMEOUT_TIME
                if (it >= callTimeoutFinishTime) {

                    setCalling(false)
                    releaseTransmissionPlayer(alarmMsg, false)
                    clearTimeoutTimer()
                }
            }

    }

    /**
     * A message that fails to parse is only logged; every other message either starts a call, is
     * ignored, or is rejected, depending on isCalling and the device id.
     */
    fun onReceiveCallMessage(message: String) {
        RaltaraLogUtils.i(TAG, "onReceiveCallMessage message:${message}, mDeviceId: $mDeviceId")
        val alarmMsg = JsonTools.jsonToEntityWithType<AIDLVOIPCallMsg>(message, AIDLVOIPCallMsg::class.java)
        alarmMsg?.let {

            // The environment is set up before any player is created; a missing productId becomes
            // an empty string and a missing cloudSettingType becomes COMMERCIAL.
            VPlatformSDK.initIot()
            AccountSysSDK.initEnvironment(
                BasicCls.application,
                alarmMsg.productId ?: "",
                alarmMsg.cloudSettingType ?: "COMMERCIAL"
            )
            val deviceId = DeviceTools.getDecimalDeviceId(alarmMsg.uuid) ?: ""

            // A repeated message from the active device is ignored. A different device gets a
            // player so that the reject payload can be sent to it, deferred until PREPARED if
            // needed.
            if (isCalling) {
                if (deviceId == mDeviceId) {
                    RaltaraLogUtils.i(TAG, "onReceiveCallMessage: device=$deviceId is calling")
                    return
                } else {
                    createTransmissionPlayer(alarmMsg)
                    releaseTransmissionPlayer(alarmMsg, true)
                    return
                }
            }
            // The call state must be set before CallActivity is started, because a hang-up is
            // matched against mDeviceId.
            mDeviceId = deviceId
            setCalling(true)
            startCallTimeoutTimer(alarmMsg)
            createTransmissionPlayer(alarmMsg)
            val intent = Intent(BasicCls.application, CallActivity::class.java)
            Starter.startActivityBg(BasicCls.application, intent, alarmMsg, object :
                StarterCallback() {

                // If CallActivity has already started, this manager releases its player without
                // reject data, stops its timeout and returns 0; otherwise it shows a toast and
                // returns -1.
                override fun judgeResult(): Int {
                    RaltaraLogUtils.i(TAG, "CallActivity.started :${CallActivity.started}")
                    return if (CallActivity.started) {
                        releaseTransmissionPlayer(alarmMsg, false)
                        clearTimeoutTimer()
                        0
                    } else {
                        ToastTools.showToastLong(R.string.string_AA0175)
                        -1
                    }
                }

                override fun result(result: Int) {
                    super.result(result)
                    RaltaraLogUtils.i(TAG, "startActivityBg result:${result}")
                }

            })
        } ?: let {
            RaltaraLogUtils.e(TAG, "onReceiveCallMessage analysis alarmMsg failed")
        }
    }

    /**
     * Setting false also clears mDeviceId; setting true leaves mDeviceId as the caller assigned it
     * just before.
     */
    fun setCalling(isCalling: Boolean) {
        RaltaraLogUtils.i(TAG, "setCalling isCalling:${isCalling}")
        if (!isCalling) {
            mDeviceId = null
        }
        this.isCalling = isCalling
    }

}
