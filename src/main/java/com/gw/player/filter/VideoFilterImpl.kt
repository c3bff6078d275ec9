/*
 * Holds a native filter address: construction calls nInit, handle returns the stored address, and
 * release, also run from finalize, calls nRelease only while that address is nonzero.
 */
package com.gw.player.filter

import com.raltara.loglibs.RaltaraLogUtils

class VideoFilterImpl : IVideoFilter {

    /**
     * Zero means nothing to free; release resets it so a second call just logs and returns.
     */
    private var nativeObj: Long = 0L

    init {
        nInit()
    }

    private external fun nInit()

    private external fun nSetWMParams(wmPath: String)

    private external fun nRelease()

    override fun handle(): Long {
        return nativeObj
    }

    override fun setWMParams(wmPath: String) {
        nSetWMParams(wmPath)
    }

    @Suppress("unused")
    fun finalize() {
        RaltaraLogUtils.i(TAG, "finalize")
        release()
    }

    fun release() {
        RaltaraLogUtils.i(TAG, "release obj address:$nativeObj")
        if (0L == nativeObj) {
            RaltaraLogUtils.w(TAG, "native obj is released")
            return
        }
        nRelease()
        nativeObj = 0L
    }

    private companion object {
        @Deprecated("")
        private const val TAG = "VideoFilter"
    }
}
