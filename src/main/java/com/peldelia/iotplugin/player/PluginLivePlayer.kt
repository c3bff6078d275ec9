package com.peldelia.iotplugin.player

import com.gw.player.constants.AgcConfig
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.LivePlayer
import com.landalia.iotvideo.player.api.IIntercom
import com.landalia.iotvideo.player.api.IUserDataCallback
import com.landalia.iotvideo.player.constant.AudioCodecId
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.iotvideo.player.entity.AudioFormat
import com.landalia.iotvideo.player.intercom.AECConfig
import com.landalia.iotvideo.player.intercom.AudioFilterFormat

/**
 * Wraps a LivePlayer for one device. The no-arg constructor leaves deviceId unset and skips
 * initPlayer, so getTag and createPlayer throw until deviceId is assigned.
 */
open class PluginLivePlayer: APluginBasePlayer, IPluginLivePlayer {
    lateinit var deviceId: String
    constructor()
    constructor(deviceId: String) {
        this.deviceId = deviceId
        // deviceId is assigned before initPlayer because createPlayer and getTag read it.
        initPlayer()
    }

    override fun getTag(): String {
        return "PluginLivePlayer_$deviceId"
    }

    private var lastScreenCaptureConfig: PlayerScreenCaptureConfig? = null
    override fun createPlayer() {
        setMPlayer(LivePlayer(deviceId))
    }

    override fun initPlayer() {
        super.initPlayer()
        val intercom = player.intercom
        intercom.listener = object : IIntercom.Listener{
            override fun onTalkingNumChange(num: Int) {
                for(listener in getMPlayerListenerList()) {
                    listener.onTalkingNumChange(num)
                }
            }
        }

        // This is the default intercom audio format, applied once at init. A later startIntercom
        // call with a non-null format replaces it.
        val audioFormat  = AudioFormat(AudioCodecId.AMR, 16000, 320, 1, 16,0)
        intercom.configAudioFormat(audioFormat)
    }

    /**
     * This cast throws if mPlayer is not a LivePlayer, for example when a subclass overrides
     * createPlayer.
     */
    private val player: LivePlayer
        get() = getMPlayer() as LivePlayer

    override fun isConnected(): Boolean {
        return player.isConnected()
    }

    override fun setDefinition(definition: PlayerDefinition, callback: PlayerCallback<PlayerErrorInfo>?) {
        // The player reports ErrorInfo. It is copied into a PlayerErrorInfo so callers never see
        // the player's own type.
        player.setDefinition(VideoDefinition.transform(definition.definition),object : PlayerCallback<ErrorInfo>(){
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                callback?.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                super.onStart()
                callback?.onStart()
            }

            override fun onSuccess(data: ErrorInfo) {
                super.onSuccess(data)
                callback?.onSuccess(PlayerErrorInfo(data.errorCode, data.errorMsg))
            }

        })
    }

    override fun startIntercom(callback: PlayerCallback<Int>?, audioFormat: AudioFormat?) {
        // When an intercom is already running, the caller gets onError(0) and no new format is
        // applied.
        if (isIntercomActive()) {
            callback?.onError(0)
            return
        }
        // A null format keeps whatever was configured last, which is the init default unless
        // replaced.
        if (audioFormat != null) {
            player.intercom.configAudioFormat(audioFormat)
        }
        player.intercom.startIntercom(callback)
    }

    override fun configAgc(config: AgcConfig) {
        RaltaraLogUtils.i(tag,"configAgc enable:${config.enable} targetLevelDbfs:${config.targetLevelDbfs} digitalCompressionGaindB:${config.digitalCompressionGaindB} limiterEnable:${config.limiterEnable}")
        player.intercom.setAgcConfig(config)
    }

    override fun configAEC(audioSource: Int, openTxAEC: Boolean, openSysAEC: Boolean) {
        player.intercom.setAecConfig(AECConfig(audioSource, openTxAEC, openSysAEC))
    }

    override fun endIntercom(callback: PlayerCallback<Int>?) {
        player.intercom.endIntercom(callback)
    }

    override fun configFilterFormat(pitch: Float) {
        // Only pitch varies here; the other two filter values stay fixed at 1.0f.
        player.intercom.configFilterFormat(AudioFilterFormat(1.0f, pitch, 1.0f))
    }

    override fun isIntercomActive(): Boolean {
        return player.intercom.isIntercomActive()
    }

    override fun sendUserData(cameraId: Int, data: ByteArray, callback: IUserDataCallback?){
        RaltaraLogUtils.i(tag,"sendUserData")
        player.sendUserData(cameraId, data, callback = callback)
    }

    override fun setLastSnapShotConfig(config: PlayerScreenCaptureConfig) {
        lastScreenCaptureConfig = config
    }

    override fun setSendAudio(isSendAudio: Boolean) {
        player.intercom.isSendAudio = isSendAudio
    }

    override fun stopPlay() {
        // take a final screenshot with the last configured settings before stopping
        lastScreenCaptureConfig?.let {
            // The config is never cleared, so every later stopPlay takes another capture with it.
            player.screenshot(it.toScreenCaptureConfig(), null)
        }
        super.stopPlay()
    }
}
