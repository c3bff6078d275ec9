/*
 * Device share options; the device lives in the store, and solution is taken from it on each read.
 */
package com.gw.gwiotapi.entities

class DevShareOption(device: IDevice) : BaseOptions() {

    var device: IDevice by store
    val solution: Solution
        get() = device.solution

    init {
        this.device = device
    }
}
