/*
 * Live-stream player built on the base class with the LIVE_PLAYER type. The intercom and
 * video-call helpers are created lazily on first read, and only at that moment are they registered
 * with native code; shutdown releases only the ones that were created. Pause, resume, seek and
 * isSeekable are not supported: they pass the strict-mode flag to
 * NotSupportException.throwException, and the two that return values return false if that call
 * comes back. Video definitions are converted between VideoDefinition values and their int codes
 * in both directions.
 */
package com.landalia.iotvideo.player

import com.gw.player.constants.SeekFlag
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.exception.NotSupportException
import com.landalia.iotvideo.kits.IoTCallbackProxy
import com.landalia.iotvideo.kits.IoTCallbackProxy.CallbackDataType
import com.landalia.iotvideo.player.api.IIntercom
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.iotvideo.player.api.ILivePlayer
import com.landalia.iotvideo.player.api.IVideoCall
import com.landalia.iotvideo.player.constant.PlayerType
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.iotvideo.player.entity.OnStuckMetricListener
import com.landalia.iotvideo.player.entity.StuckMetric
import com.landalia.iotvideo.player.intercom.AudioIntercomProxy
import com.landalia.iotvideo.player.video_call.VideoCallProxy

class LivePlayer(
    private val deviceId: String,
    private val sourceId: Int = 0,
    private val chControl: Int = 18
) :
    AIoTBasePlayer(PlayerType.LIVE_PLAYER, deviceId, sourceId, chControl), ILivePlayer {

    private companion object {

        const val TAG = "LivePlayer"
    }

    /**
     * nSetIntercom runs inside the initializer, so native code learns of the intercom only after
     * the first read of intercom. The default synchronized lazy runs this block once.
     */
    private val intercomLazy = lazy<IIntercom> {
        val intercom = AudioIntercomProxy()
        intercom.setPlayerGetter { this }
        nSetIntercom(intercom)
        intercom
    }

    override val intercom: IIntercom by intercomLazy

    /**
     * Creating the proxy reads context, so the first read of videoCall can throw IoTException if
     * the SDK has no context then.
     */
    private val videoCallLazy = lazy<IVideoCall> {
        val videoCall = VideoCallProxy(context)
        nSetVideoCall(videoCall)
        videoCall
    }

    override val videoCall: IVideoCall by videoCallLazy

    override fun configStuckMetric(stuckMetric: StuckMetric, callback: OnStuckMetricListener?) = nConfigStuckMetric(stuckMetric, callback)

    /**
     * A null map from native code yields an empty map. Keys are kept, and each int value is mapped
     * through VideoDefinition.transform.
     */
    override fun getDefinitions(): MutableMap<Int, VideoDefinition> {
        val rawDefinitions = nGetDefinitions()
        val result = mutableMapOf<Int, VideoDefinition>()
        rawDefinitions?.forEach {
            result[it.key] = VideoDefinition.transform(it.value)
        }
        return result
    }

    override fun isSeekable(): Boolean {
        NotSupportException.throwException(isStrictMode)
        return false
    }

    override fun pause() {
        NotSupportException.throwException(isStrictMode)
    }

    override fun resume() {
        NotSupportException.throwException(isStrictMode)
    }

    override fun seekTo(time: Long, seekMode: SeekFlag, absolutely: Boolean): Boolean {
        NotSupportException.throwException(isStrictMode)
        return false
    }

    override fun setDefinition(definition: VideoDefinition, callback: IIoTCallback<ErrorInfo>?) {
        RaltaraLogUtils.i(TAG, "setDefinition definition: $definition")
        // A null callback reaches native code as null; only a non-null callback is wrapped as an
        // ERROR_INFO proxy.
        nSetDefinition(definition.definition, callback?.let { IoTCallbackProxy(CallbackDataType.TYPE_ERROR_INFO, it) })
    }

    override fun setDefinitions(definition: Map<Int, VideoDefinition>, callback: IIoTCallback<ErrorInfo>?) {
        RaltaraLogUtils.i(TAG, "setDefinitions definition: $definition")
        // Keys are kept and each value is replaced by its code, so {1: d} becomes {1:
        // d.definition}.
        val definitionCodes = mutableMapOf<Int, Int>()
        definition.forEach {
            definitionCodes[it.key] = it.value.definition
        }
        nSetDefinitions(definitionCodes, callback?.let { IoTCallbackProxy(CallbackDataType.TYPE_ERROR_INFO, it) })
    }

    /**
     * Only an intercom or videoCall that was already created is released here; unused ones are
     * never created.
     */
    override fun shutdown() {
        // The superclass and native shutdown run before the helpers are released.
        super.shutdown()
        if (intercomLazy.isInitialized()) intercom.release()
        if (videoCallLazy.isInitialized()) videoCall.release()
    }

    private external fun nConfigStuckMetric(stuckMetric: StuckMetric, callback: OnStuckMetricListener?)

    /**
     * Native code may return null; getDefinitions treats that as no definitions.
     */
    private external fun nGetDefinitions(): MutableMap<Int, Int>?

    private external fun nSetDefinition(definition: Int, callback: IoTCallbackProxy<ErrorInfo>?)

    private external fun nSetDefinitions(definitions: MutableMap<Int, Int>, callback: IoTCallbackProxy<ErrorInfo>?)

    private external fun nSetIntercom(intercom: IIntercom)

    private external fun nSetVideoCall(videoCall: IVideoCall)
}
