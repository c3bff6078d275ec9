/*
 * Options for opening a plugin. The device is kept in the store, and the solution is read from the
 * current device on each access.
 */
package com.gw.gwiotapi.entities

class OpenPluginOption(
    device: IDevice
) : BaseOptions() {

    var device: IDevice by store

    val solution: Solution
        get() = device.solution

    init {
        this.device = device
    }
}
