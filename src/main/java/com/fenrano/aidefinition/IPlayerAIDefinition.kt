/*
 * Turns a player's AI super-resolution on or off from a suspend call and records the outcome in
 * enableSR. setVideoSREnable always switches SR off on the player first. When enabling, it
 * registers a listener and suspends on a channel until the player reports a result code or 30
 * seconds pass. The listener also handles slow-SR stats: it compares nearFpsContainer's average
 * frame rate with the expected rate, shows a one-time low-frame toast guarded by hasShowLowFrame,
 * and passes the stats to the caller.
 */
package com.fenrano.aidefinition

import com.gw.player.IGwPlayer
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R_2
import com.fenrano.entities.NearFpsContainer
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * AI画质
 */
interface IPlayerAIDefinition {

    // ai definition
    var enableSR: Boolean
    /**
     * Read-only view of enableSR, which setVideoSREnable updates only after a successful switch.
     */
    val videoSREnable: Boolean
        get() = enableSR

    /**
     * 是否已经提示过帧率低的toast
     */
    var hasShowLowFrame: Boolean

    /**
     * 帧率容器
     */
    val nearFpsContainer: NearFpsContainer

    /**
     * A null player makes setVideoSREnable return false without changing enableSR.
     */
    fun getPlayer(): IGwPlayer?

    suspend fun setVideoSREnable(enable: Boolean, onSlow: (isSlow: Boolean, srCostUs: Long) -> Unit): Boolean {
        RaltaraLogUtils.i(TAG, "setVideoSREnable enable:$enable")
        val player = getPlayer() ?: return false
        // Because SR is switched off here first, a request to disable needs no callback and
        // succeeds once this call returns.
        player.setVideoSREnable(false)// 先行关闭
        var optResult = true
        if (enable) {// 打开sr
            // On timeout withTimeoutOrNull yields null, so optResult becomes false and enableSR
            // keeps its old value.
            val result = withTimeoutOrNull(DEFAULT_OPEN_SR_TIMEOUT) {
                // 开启AI画质，30秒超时
                val setSRResultChannel = Channel<Boolean>(Channel.UNLIMITED)
                // The unlimited channel lets trySend in the callback never block or drop a value,
                // and receive below resumes on the first code sent.
                player.setVideoSREnable(true, object : IGwPlayer.IVideoSRListener {
                    override fun onSrStat(isSlow: Boolean, srCostUs: Long) {
                        if (isSlow) {
                            val expectFps = nearFpsContainer.expectedFps
                            val close = nearFpsContainer.averageFps
                            RaltaraLogUtils.i(
                                TAG,
                                "setVideoSREnable onSrStat expectedFps:${expectFps}, averageFps:${close}",
                            )
                            if (expectFps != null && close != null) {
                                // Frames count as slow when the average is below 60% of the
                                // expected rate; for example, an expected 30 fps gives a threshold
                                // of 18, so an average of 17.5 is slow.
                                val slowFrame = !(close >= expectFps * FPS_OK_RATE)
                                // The toast shows only while hasShowLowFrame is false, so it
                                // appears once until that flag is cleared.
                                if (!hasShowLowFrame && slowFrame) {
                                    GwToast.showShort(R_2.string.prinodex_txt_ai_definition_slow_frame)
                                    hasShowLowFrame = true
                                }
                                // onSlow runs for every slow stat where both rates are known,
                                // whether or not the 60% threshold is crossed.
                                onSlow(isSlow, srCostUs)
                            }
                        }
                    }

                    override fun onSrResult(code: Int) {
                        val string = when (code) {
                            0 -> {
                                "SR_CODE_SUCCESS"
                            }

                            1998 -> {
                                "SR_NOT_SUPPORT"
                            }

                            1000 -> {
                                "SR_CREATE_FAILED"
                            }

                            1001 -> {
                                "MODEL_NOT_INIT"
                            }

                            1002 -> {
                                "MODEL_INIT_FAILED"
                            }

                            1003 -> {
                                "DEVICE_NOT_SUPPORT"
                            }

                            1004 -> {
                                "HW_NOT_SUPPORT"
                            }

                            1005 -> {
                                "LICENSE_EXPIRED"
                            }

                            else -> {
                                "UnKnow"
                            }
                        }
                        RaltaraLogUtils.i(TAG, "setVideoSREnable onSrResult code:$code，$string")
                        // Only code 0 counts as success; every other code, named or not, resolves
                        // the request as false.
                        setSRResultChannel.trySend(code == 0)
                    }
                })
                setSRResultChannel.receive()
            }
            optResult = result == true
        }
        RaltaraLogUtils.i(TAG, "setVideoSREnable optResult:$optResult")
        // enableSR changes only on success, so a failed or timed-out enable leaves the previous
        // state in place.
        if (optResult) {
            enableSR = enable
        }
        return optResult
    }

    companion object {
        private const val TAG: String = "IPlayerAIDefinition"

        /**
         * 默认打开ai画质的超时时间
         */
        private val DEFAULT_OPEN_SR_TIMEOUT = 30.toDuration(DurationUnit.SECONDS)

        /**
         * 默认关闭ai画质的超时时间
         */
        private val DEFAULT_CLOSE_SR_TIMEOUT = 200.toDuration(DurationUnit.MILLISECONDS)

        /**
         * 平均帧率不低于期望帧率的60%，才认为画面可以接收
         */
        private const val FPS_OK_RATE = 0.6f
    }
}
