/*
 * Declares six leveled log methods that share a default tag.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent

const val TAG = "GWIoT"

/**
 * Because tag comes before the required msg, leaving out tag needs a named argument, as in d(msg =
 * "x").
 */
interface ILogComponent : IComponent {
    fun d(tag: String = TAG, msg: String)

    fun i(tag: String = TAG, msg: String)

    fun v(tag: String = TAG, msg: String)

    fun e(tag: String = TAG, msg: String)

    fun w(tag: String = TAG, msg: String)

    fun a(tag: String = TAG, msg: String)
}
