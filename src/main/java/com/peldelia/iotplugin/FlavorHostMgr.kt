package com.peldelia.iotplugin

import android.content.Context

class FlavorHostMgr {

    var pluginContext: Context? = null
    var hostContext: Context? = null


    /**
     * init and reset both just clear the two contexts to null.
     */
    fun init() {
        pluginContext = null
        hostContext = null
    }

    fun reset() {
        pluginContext = null
        hostContext = null
    }
}
