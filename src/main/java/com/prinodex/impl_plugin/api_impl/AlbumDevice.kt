package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.Solution

/**
 * This wrapper uses the JALVOVEL solution, not the PRINODEX one used by the bind wrappers.
 */
class AlbumDevice(override var deviceId: String) : IDevice {
    override var solution: Solution = Solution.JALVOVEL
}
