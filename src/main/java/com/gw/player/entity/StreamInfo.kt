/*
 * Parses the underscore-separated string once, during construction, into a stream index and a view
 * index.
 */
package com.gw.player.entity

import com.raltara.loglibs.RaltaraLogUtils

// info has the form "<streamId>_<count>"
data class StreamInfo(val info:String) {
    private var streamId = 0
    private var count = 0
    private companion object{
        const val TAG = "StreamInfo"
    }
    init {
        try {
            info.split("_").apply {
                streamId = this[0].toInt()
                count = this[1].toInt()
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG,"parse exception:$e")
        }
    }

    fun streamIndex() = streamId

    fun viewIndex() = count
}
