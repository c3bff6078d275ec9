package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.Solution

/**
 * Wraps a bare device ID as an IDevice tagged with the PRINODEX solution.
 */
class AddSuccessDevice(override var deviceId: String) : IDevice {
    override var solution: Solution = Solution.PRINODEX
}
