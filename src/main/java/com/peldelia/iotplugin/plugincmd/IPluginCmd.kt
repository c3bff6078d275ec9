/*
 * Registers or unregisters command objects; both methods accept null arguments.
 */
package com.peldelia.iotplugin.plugincmd

interface IPluginCmd {
    fun registerCmd(pluginCmd: AbstractPluginCmd?)
    fun unregisterCmd(pluginCmd: AbstractPluginCmd?)
}
