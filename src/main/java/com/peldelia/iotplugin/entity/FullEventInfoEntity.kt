/*
 * Serializable holder of three Long values, all 0 by default, plus a download flag that starts
 * true; toString prints every field.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class FullEventInfoEntity : Serializable {
    var t: Long = 0
    var s: Long = 0
    var e: Long = 0

    var isCanDownload: Boolean = true
    override fun toString(): String {
        return "FullEventInfoEntity(t=$t, s=$s, e=$e, isCanDownload=$isCanDownload)"
    }

    companion object {
        private const val serialVersionUID = -55L
    }
}
