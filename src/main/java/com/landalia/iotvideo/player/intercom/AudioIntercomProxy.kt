/*
 * Bridges the intercom API to a native audio engine. Construction creates the native side with a
 * Kotlin capture object and resolves the echo-cancellation library path once for the process.
 * Noise suppression, gain and echo settings are stored, logged and forwarded to native calls, and
 * echo settings are also copied onto the capture object. Starting the intercom wires the capture
 * object to the renderer of a weakly held player and passes that player to native code; ending it
 * unwires the renderer. setPlayerGetter must run before startIntercom, or native code receives a
 * null player.
 */
package com.landalia.iotvideo.player.intercom

import android.content.Context
import com.gw.player.constants.AgcConfig
import com.gw.player.constants.AudioNSMode
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.kits.IoTCallbackProxy
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.player.api.IIntercom
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.iotvideo.player.api.ILivePlayer
import com.landalia.iotvideo.player.entity.AudioFormat
import dalvik.system.DexClassLoader
import dalvik.system.PathClassLoader
import java.lang.ref.WeakReference

class AudioIntercomProxy : NativeBindAbility(), IIntercom {

    companion object {
        private const val TAG = "AudioIntercomProxy"
        private const val TX_AEC_SO_FILE_NAME = "audiodsp_dynamic"
        /**
         * Kept in the companion so every instance shares it. It stays null when no context is
         * available or the library is not found, and each later construction retries the lookup.
         */
        private var txLibFilePath: String? = null
    }

    private var playerGetterWK: WeakReference<ILivePlayer>? = null
    /**
     * The lazy value is forced at construction, because init passes it to nCreate.
     */
    private val mAudioCaptureImpl: IAudioCapture? by lazy {
        AudioCaptureImpl()
    }

    init {
        nCreate(mAudioCaptureImpl)

        // The AEC library path is resolved once and shared by all instances
        val application = IoTVideoInitializer.getApplicationContext()
        if (txLibFilePath == null && application != null) {
            txLibFilePath = findNativeLibraryPath(application)
        }
        RaltaraLogUtils.i(TAG, "init txLibFilePath:$txLibFilePath")

    }


    /**
     * findLibrary maps the short name to the platform file name, e.g. libaudiodsp_dynamic.so, and
     * returns its absolute path in the app's native library directories, or null when it is
     * absent.
     */
    private fun findNativeLibraryPath(context: Context): String? {
        return if (context.classLoader is PathClassLoader) {
            val classLoader = context.classLoader as PathClassLoader
            classLoader.findLibrary(TX_AEC_SO_FILE_NAME)
        } else if (context.classLoader is DexClassLoader) {
            val classLoader = context.classLoader as DexClassLoader
            classLoader.findLibrary(TX_AEC_SO_FILE_NAME)
        } else {
            // Another class loader (outside Android) packages no native library.
            null
        }


    }

    override var nsMode: AudioNSMode? = null
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set nsConfig:$value")
            // A null mode, or a mode whose value is null, is still stored, but nothing reaches
            // native code.
            value?.value?.run {
                nConfigNS(this)
            }
        }

    override var agcConfig: AgcConfig? = null
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set agcConfig:$value")
            value?.let {
                configAGC(it)
            }

        }

    override var aecConfig: AECConfig? = null
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set aecConfig:$value")

            // The capture flags are applied even when configAEC later returns early because the
            // library path is missing.
            value?.let {
                mAudioCaptureImpl?.audioSource = it.audioSource
                mAudioCaptureImpl?.enableEchoCancellation = it.openSysAEC
                mAudioCaptureImpl?.enableTxAEC = it.openTxAEC

                configAEC(it)
            }
        }


    override fun configAudioFormat(audioFormat: AudioFormat) {
        // codecId is sent as its enum ordinal, so reordering the codec enum changes the number
        // that native code receives.
        nConfigAudioFormat(
            audioFormat.codecId.ordinal, audioFormat.sampleRate,
            audioFormat.frameSize, audioFormat.channels, audioFormat.bitWidth, audioFormat.codecOption
        )
    }

    override fun configFilterFormat(filterFormat: AudioFilterFormat) {
        nConfigFilterFormat(
            filterFormat.tempo,
            filterFormat.pitch,
            filterFormat.rate,
        )
    }

    override fun setPlayerGetter(playerGetter: () -> ILivePlayer) {
        super.setPlayerGetter(playerGetter)
        // The getter is invoked once, here. Only the player it returns now is kept, and only
        // weakly, so a collected player becomes null for start and end.
        playerGetterWK = WeakReference(playerGetter.invoke())
    }

    override fun startIntercom(cb: IIoTCallback<Int>?) {
        // The renderer is looked up on each call, so it follows whatever the weak reference still
        // holds.
        mAudioCaptureImpl?.setAudioRenderGetter {
            playerGetterWK?.get()?.getAudioRenderer()
        }

        // A null callback stays null. Otherwise it is wrapped so that native code can report an
        // Int result.
        nStartIntercom((playerGetterWK?.get()), cb?.run {
            IoTCallbackProxy(IoTCallbackProxy.CallbackDataType.TYPE_INT, this)

        })

    }

    override fun endIntercom(cb: IIoTCallback<Int>?) {
        mAudioCaptureImpl?.setAudioRenderGetter(null)
        nEndIntercom((playerGetterWK?.get()), cb?.run {
            IoTCallbackProxy(IoTCallbackProxy.CallbackDataType.TYPE_INT, this)

        })
    }

    /**
     * Both values are read from native code on every access and are never cached.
     */
    override val isIntercomActive: Boolean
        get() = nIsIntercomActive()

    override val intercomNum: Int
        get() = nGetIntercomNum()


    override fun setListener(listener: IIntercom.Listener) {

    }

    private fun configAEC(config: AECConfig) {
        RaltaraLogUtils.i(TAG, "configAEC config:$config")
       // Without the library path, AEC is not configured natively; the error is logged and the
       // call returns.
       if (txLibFilePath.isNullOrEmpty()){
            RaltaraLogUtils.e(TAG,"configAEC failure:tx lib file is empty")
            return
        }

        nConfigAEC(false, config.openSysAEC, txLibFilePath!!)
    }

    private fun configAGC(config: AgcConfig) {
        RaltaraLogUtils.i(TAG, "configAGC config:$config")
        nConfigAGC(
            config.enable,
            config.targetLevelDbfs,
            config.digitalCompressionGaindB,
            config.limiterEnable,
            config.mode.value,
        )
    }

    override fun setSendAudio(isSendAudio: Boolean) {
        mAudioCaptureImpl?.setSendAudio(isSendAudio)
    }


    /**
     * Ends the intercom with no callback, then drops the player reference and releases the capture
     * resources.
     */
    override fun release() {
        endIntercom()
        playerGetterWK = null
        mAudioCaptureImpl?.release()
    }

    /**
     * JNI entry points: the names, parameter order and types must match the native
     * implementations.
     */
    private external fun nCreate(audioCaptureImpl: IAudioCapture? = null)
    private external fun nConfigAudioFormat(
        codecId: Int,
        sampleRate: Int,
        frameSize: Int,
        channels: Int,
        bitWidth: Int,
        codecOption: Int
    )

    private external fun nConfigFilterFormat(
        tempo: Float, pitch: Float, rate: Float
    )

    private external fun nStartIntercom(playerObj: Any? = null, cb: IoTCallbackProxy<Int>? = null)
    private external fun nEndIntercom(playerObj: Any? = null, cb: IoTCallbackProxy<Int>? = null)
    private external fun nIsIntercomActive(): Boolean
    private external fun nGetIntercomNum(): Int

    private external fun nConfigNS(
        mode: Int
    )

    private external fun nConfigAGC(
        enable: Boolean,
        targetLevelDbfs: Int,
        digitalCompressionGaindB: Int,
        limiterEnable: Boolean,
        mode: Int
    )

    private external fun nConfigAEC(
        openTXAEC: Boolean,
        openSysAEC: Boolean,
        soFilePath: String
    )

}
