/*
 * Exposes a BindSuccess event's device as a PRINODEX IDevice; passing any other event type makes
 * the cast throw ClassCastException.
 */
package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.Solution
import com.prinodex.component_modules.api_plugin.GWIoTApiEvent

class BindSuccessDevice(event: GWIoTApiEvent) : IDevice {
    override var deviceId = (event as GWIoTApiEvent.BindEvent.BindSuccess).device
    override var solution: Solution = Solution.PRINODEX
}
