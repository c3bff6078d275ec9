/*
 * Holds a nullable plugin context and host context. Both init and reset set the two to null, so a
 * context exists only after outside code assigns it.
 */
package com.peldelia.iotplugin

import android.content.Context

class FlavorHostMgr {

    fun getPluginContext(): Context? = pluginContext
    @get:JvmName("pluginContext")
    var pluginContext: Context? = null
    fun getHostContext(): Context? = hostContext
    @get:JvmName("hostContext")
    var hostContext: Context? = null


    fun init() {
        pluginContext = null
        hostContext = null
    }

    fun reset() {
        pluginContext = null
        hostContext = null
    }
}
