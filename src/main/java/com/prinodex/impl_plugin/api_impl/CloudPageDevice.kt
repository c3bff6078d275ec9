package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.Solution

/**
 * This wrapper also uses the JALVOVEL solution, like AlbumDevice.
 */
class CloudPageDevice(override var deviceId: String) : IDevice {
    override var solution: Solution = Solution.JALVOVEL
}
