/*
 * Forwards log calls at six levels to GWIotLogComponent, tagging each with GWIoT unless the caller
 * passes its own tag.
 */
package com.gw.gwiotapi.log

import com.gw.gwiotapi.components.cross_platform.impl.GWIotLogComponent

object Log {
    private const val TAG = "GWIoT"

    /**
     * Because tag comes first, callers that omit it must name msg, as in v(msg = text).
     */
    fun v(tag: String = TAG, msg: String) = GWIotLogComponent.v(tag, msg)

    fun d(tag: String = TAG, msg: String) = GWIotLogComponent.d(tag, msg)

    fun i(tag: String = TAG, msg: String) = GWIotLogComponent.i(tag, msg)

    fun w(tag: String = TAG, msg: String) = GWIotLogComponent.w(tag, msg)

    fun e(tag: String = TAG, msg: String) = GWIotLogComponent.e(tag, msg)

    fun a(tag: String = TAG, msg: String) = GWIotLogComponent.a(tag, msg)
}
