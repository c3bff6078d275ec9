/*
 * Decides, for each sample of received versus expected video frames, whether playback is
 * stuttering and whether to step the definition down, and reports both through
 * FluctuationListener.onFluctuation. Two lists carry state across calls. One is a sliding window
 * of the last MAX_SECOND ratios, used for the stutter flag. The other is a run of consecutive low
 * ratios, used for the downgrade. A target of -1 means the current definition is kept, and
 * resetStrategy empties both lists so the next sample starts from nothing.
 */
package com.peldelia.iotplugin.ui.main.monitor

import com.peldelia.iotplugin.player.PlayerDefinition

open class FluctuationStrategy(private val mListener: FluctuationListener) {

    companion object {
        const val TAG = "FluctuationStrategy"

        private const val MIN_PROPORTION = 0.7f
        private const val KAR_TUN_RATE: Float = 0.6f
        private const val MAX_SECOND: Int = 5
    }

    private val mFramesProportionList = ArrayList<Float>()
    private val mFramesProportionKarTunList = ArrayList<Float>()

    fun calculateStrategy(receiveVideoFrames: Float, videoFrames: Float, currentDefinition: Int) {
        // This is the ratio of received to expected frames; for example, 18 of 25 gives 0.72. A
        // videoFrames of 0 yields Infinity or NaN in float arithmetic rather than an exception.
        val currentFramesProportion: Float = receiveVideoFrames / videoFrames
        mFramesProportionKarTunList.add(currentFramesProportion)
        // Only the latest MAX_SECOND ratios are kept, with the oldest dropped first.
        if (mFramesProportionKarTunList.size > MAX_SECOND) {
            mFramesProportionKarTunList.removeAt(0)
        }
        var needReport = false
        if (mFramesProportionKarTunList.size >= MAX_SECOND) {
            var proportionSum = 0f
            for (proportion in mFramesProportionKarTunList) {
                proportionSum += proportion
            }
            // The list size equals MAX_SECOND here. For example, ratios 0.5, 0.6, 0.5, 0.7 and 0.6
            // sum to 2.9 and average 0.58, which is below 0.6, so needReport becomes true.
            val kartunCurrent = (proportionSum / MAX_SECOND)
            needReport = kartunCurrent < KAR_TUN_RATE
        }

        // At or below LD there is no lower step, so only the stutter flag is reported and the
        // low-ratio run is left untouched.
        if (currentDefinition <= PlayerDefinition.LD.definition) {
            // 当前已经是 LD 仍然卡旧上报
            mListener.onFluctuation(needReport, -1)
            return
        }
        // The low run only grows when fewer frames arrived than expected and the ratio is below
        // 0.7; any other sample clears it, so the entries are always consecutive.
        if ((receiveVideoFrames - videoFrames) < 0) {
            if (currentFramesProportion < MIN_PROPORTION) {
                mFramesProportionList.add(currentFramesProportion)
            } else {
                mFramesProportionList.clear()
            }
            // 默认降一档
            var targetDefinition = currentDefinition - 1
            // A downgrade fires only once six consecutive low ratios are held (size above 5), and
            // the run is then cleared, so the next downgrade needs six new ones.
            if (mFramesProportionList.size > MAX_SECOND) {
                if (currentDefinition == PlayerDefinition.HD.definition) {
                    // 高清档位的下降直接看卡顿
                    val computeTotalPercent =
                        mFramesProportionList.sum() / mFramesProportionList.size.toFloat()
                    // From HD this jumps straight to LD when the average of the entries in the
                    // list is under 0.35.
                    if (computeTotalPercent < (MIN_PROPORTION / 2)) {
                        // For example, six HD ratios averaging 0.3 give LD, while an average of
                        // 0.5 keeps the one-step target of currentDefinition - 1.
                        targetDefinition = PlayerDefinition.LD.definition
                    }
                }
                mFramesProportionList.clear()
                mListener.onFluctuation(needReport, targetDefinition)
            } else {
                mListener.onFluctuation(needReport, -1)
            }
        } else {
            // 此时帧率没有下降的情况，重新计算
            mFramesProportionList.clear()
            mListener.onFluctuation(needReport, -1)
        }
    }

    fun resetStrategy() {
        mFramesProportionList.clear()
        mFramesProportionKarTunList.clear()
    }

    interface FluctuationListener {
        /**
         * The second argument receives the target definition value, or -1 when no change is
         * wanted.
         */
        fun onFluctuation(isReport: Boolean, fps: Int)
    }
}
