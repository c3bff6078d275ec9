package com.gw.player.render

/**
 * Every method has a default, so a filter only overrides what it needs.
 */
interface IAudiFilter {
    fun onInit(config: AudioRenderConfig) {
    }

    /**
     * 过滤器处理:
     * @param avData 待处理的音频数据
     * @return  反馈处理过的数据
     */
    fun filter(avData: ByteArray): ByteArray {
        // By default the same array is returned unchanged.
        return avData
    }

    fun onRelease() {}
}
