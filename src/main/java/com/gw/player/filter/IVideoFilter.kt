package com.gw.player.filter

/**
 * handle() returns a native pointer; VideoFilterImpl returns 0 after release.
 */
interface IVideoFilter {

    /**
     * Get internal object addresses
     */
    fun handle(): Long

    /**
     * set water mark config
     *
     * @param wmPath watermark file path
     */
    fun setWMParams(wmPath: String)
}
