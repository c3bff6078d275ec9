/*
 * Options for a device QR code page: init writes the device into the shared store, and solution is
 * read from it.
 */
package com.gw.gwiotapi.entities

class DevQRCodePageOption(device: IDevice) : BaseOptions() {

    var device: IDevice by store
    val solution: Solution
        get() = device.solution

    init {
        this.device = device
    }
}
