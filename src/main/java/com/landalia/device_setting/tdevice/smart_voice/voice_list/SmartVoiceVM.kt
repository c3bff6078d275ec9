/*
 * Lets the user choose a device's voice and preview voice samples. selectVoice sends the choice
 * through the account component's HTTP service flow, stores it in VoiceMgr on success and reports
 * the outcome through a callback. startPlayVoice and stopPlayVoice share one MediaPlayer and
 * playingUrl, which holds the sample being prepared or played. Completion, error and stopPlayVoice
 * (also run on lifecycle pause) each pass that url to onPlayerPauseListener and clear playingUrl.
 * onDestroy releases the player, and MediaPlayer accepts no further playback calls after release.
 */
package com.landalia.device_setting.tdevice.smart_voice.voice_list

import android.media.MediaPlayer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.device_setting.entity.VoiceIcon
import com.landalia.device_setting.tdevice.smart_voice.VoiceMgr
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SmartVoiceVM : ABaseVM(), DefaultLifecycleObserver {
    /**
     * One player is reused for every preview and is reset before each new source.
     */
    private var mediaPlayer = MediaPlayer()
    /**
     * Receives the url whose playback ended, so the caller can clear that item's playing state.
     */
    var onPlayerPauseListener: ((voiceUrl: String) -> Unit)? = null
    /**
     * Set from startPlayVoice until playback ends, so it also covers the preparing phase, where
     * isPlaying is still false.
     */
    private var playingUrl: String? = null

    companion object {
        private const val TAG = "SmartVoiceVM"
    }

    private fun releaseMediaPlayer() {
        RaltaraLogUtils.i(TAG, "release media player")
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.release()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The native player is freed only when the owner is destroyed, not on stop.
        releaseMediaPlayer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Leaving the foreground stops any preview and notifies onPlayerPauseListener.
        stopPlayVoice()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun selectVoice(deviceId: String, voice: VoiceIcon, selectResult: (Boolean) -> Unit) {
        // For example, the device id "abc" or a voice without an id returns here, and selectResult
        // is never called.
        if (!GwStringUtils.isNumeric(deviceId) || voice.voiceId == null) return
        MainScope().launch {
            // If the component or service is absent, the flow is null, nothing is collected and
            // selectResult is not called.
            val flow = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
                ?.accountMgr
                ?.getHttpService()
                ?.selectTalkVoice(
                    deviceId.strToLong(),
                    voice.voiceId
                )
            flow?.collect(object : FlowCollector<HttpAction<JsonObject?>> {
                // 4. 数据流收集器实现
                override suspend fun emit(value: HttpAction<JsonObject?>) {
                    // selectResult runs once for each Success or Fail value emitted, while Loading
                    // values are ignored.
                    when (value) {
                        // 5. 成功处理
                        is HttpAction.Success -> {
                            RaltaraLogUtils.i(TAG, "select voice success:${voice.voiceId}")
                            // 选择音色成功，保存选中的对象
                            VoiceMgr.setEnableVoice(deviceId, voice)
                            selectResult(true)
                        }
                        // 6. 失败处理
                        is HttpAction.Fail -> {
                            RaltaraLogUtils.e(TAG, "select voice fail:${value.t.message}")
                            selectResult(false)
                        }

                        is HttpAction.Loading -> {
                        }
                    }
                }
            })
        }
    }

    fun startPlayVoice(voiceUrl: String) {
        // 1、停止之前正在播放的音色；
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        // The url is recorded before preparation, so a stop during preparation still reports it.
        playingUrl = voiceUrl
        // 2、播放点击的音色;
        mediaPlayer.reset()
        mediaPlayer.setDataSource(voiceUrl)

        // 3. 异步准备 MediaPlayer
        mediaPlayer.prepareAsync()
        // Playback begins only once asynchronous preparation of the url completes.
        mediaPlayer.setOnPreparedListener {
            RaltaraLogUtils.i(TAG, "start play prepared voice:$voiceUrl")
            mediaPlayer.start();
        }
        mediaPlayer.setOnCompletionListener {
            RaltaraLogUtils.i(TAG, "play voice complete:$voiceUrl")
            onPlayerPauseListener?.invoke(voiceUrl)
            playingUrl = null;
        }

        // Returning false makes MediaPlayer also call the completion listener, so
        // onPlayerPauseListener can fire twice for one url.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            RaltaraLogUtils.e(TAG, "play voice error:$voiceUrl")
            onPlayerPauseListener?.invoke(voiceUrl)
            playingUrl = null;
            false // 返回 false 表示未消耗错误事件
        }

    }

    fun stopPlayVoice() {
        RaltaraLogUtils.i(TAG, "stop play voice:$playingUrl")
        // A playing player is stopped, a preparing one is reset, and the listener is told which url stopped.
        if (mediaPlayer.isPlaying){
            mediaPlayer.stop();
        } else if (playingUrl != null) {
            mediaPlayer.reset()
        }
        // Only an active or preparing preview triggers the listener, so repeated calls after the
        // first do nothing.
        if (playingUrl != null) {
            onPlayerPauseListener?.invoke(playingUrl!!)
            playingUrl = null;
        }
    }

}
