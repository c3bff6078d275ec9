/*
 * Holds playback error codes; only an unknown-error value is defined.
 */
package com.peldelia.iotplugin.samescreen.monitor

object PlayErrorCode {

    /**
     * 未知错误
     */
    const val UNKNOWN_ERROR: Int = -1

}
