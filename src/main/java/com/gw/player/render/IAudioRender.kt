/*
 * Audio output contract: init with config, feed byte frames, set volume, release; filter and
 * recorder hooks default to no-ops.
 */
package com.gw.player.render

interface IAudioRender {
    fun onInit(config: AudioRenderConfig)
    fun setAudioFilter(filter: IAudiFilter?) {
    }

    fun onFrameUpdate(avData: ByteArray)
    fun onRelease()
    // 设置音量
    fun onSetVolume(gain: Float): Int

    /** 其他接口 */
    /**
     * 录音开启时传入录音的 audioSessionId
     */
    fun onRecorderOpen(audioSessionId: Int) {
    }
}
