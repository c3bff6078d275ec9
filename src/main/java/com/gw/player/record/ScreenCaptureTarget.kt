/*
 * Flattens a ScreenCaptureConfig into primitive fields: the filter becomes its native handle and
 * the view mode its int value.
 */
package com.gw.player.record

class ScreenCaptureTarget private constructor(
    private val savePath: String,
    private var indices: List<Int> = ArrayList(),
    private val filterHandle: Long,
    private val viewMode: Int,
    private val compressionLevel: Int = 0
) {

    /**
     * This is the only public constructor; a missing filter maps to handle 0L and missing indices
     * to an empty list.
     */
    constructor(config: ScreenCaptureConfig) : this(
        config.savePath,
        config.indices ?: emptyList(),
        config.filter?.handle() ?: 0L,
        config.viewMode.value,
        config.compressionLevel
    )
}
