/*
 * Defines an open render-fps listener for video stutter detection. It holds the frame-ratio
 * thresholds and two float lists, and takes a callback that receives true or false for stutter.
 */
package com.landalia.impl_monitor.player

/**
 * 视频卡顿检测策略
 */
open class FluctuationStrategy(private val onVideoKarTunReport: (isKarTun: Boolean) -> Unit) :
    IRenderFpsChangeListener {
    companion object {
        const val TAG = "FluctuationStrategy"

        /**
         *卡顿时，帧率饱和度小于多少为卡顿
         */
        private const val MIN_PROPORTION = 0.7f

        /**
         * kartun 时间比统计开始
         */
        private const val MAX_SECOND = 5

        /**
         * kartun 比率超过多少时，判定为视频卡顿
         */
        private const val KAR_TUN_RATE = 0.6f
    }

    //饱和度数组
    private val mFramesProportionList = ArrayList<Float>()

    //kartun 比率数组
    private val mFramesProportionKarTunList = ArrayList<Float>()

    /**
     * Overrides the interface default, and subclasses of this open class can override it again.
     */
    override fun onFpsChange(expectedFps: Float, actualFps: Float) {
    }
}
