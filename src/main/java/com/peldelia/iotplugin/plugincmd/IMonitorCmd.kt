/*
 * Gives access to a command object, which may be absent.
 */
package com.peldelia.iotplugin.plugincmd

interface IMonitorCmd {
    val pluginCmd: AbstractPluginCmd?
}
