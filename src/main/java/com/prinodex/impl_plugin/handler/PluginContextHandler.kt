/*
 * Holds one process-wide Application reference, null until something assigns it.
 */
package com.prinodex.impl_plugin.handler

import android.app.Application

object PluginContextHandler {

    var app: Application? = null

}
