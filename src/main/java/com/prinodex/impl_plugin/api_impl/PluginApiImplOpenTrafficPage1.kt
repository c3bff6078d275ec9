/*
 * Opens the GWIoT traffic page for a device built on the spot from the given id, with its solution
 * fixed to JALVOVEL.
 */
package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.Solution

internal suspend fun trafficPage(deviceId: String) {
    GWIoT.openTrafficPage(
        object : IDevice {
            override var deviceId: String = deviceId
            override var solution: Solution = Solution.JALVOVEL
        },
    )
}
