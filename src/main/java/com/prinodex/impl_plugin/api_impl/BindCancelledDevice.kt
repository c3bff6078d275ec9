/*
 * Exposes a BindCancelled event's device as a PRINODEX IDevice; any other event type makes the
 * constructor's cast throw ClassCastException.
 */
package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.Solution
import com.prinodex.component_modules.api_plugin.GWIoTApiEvent

class BindCancelledDevice(event: GWIoTApiEvent) : IDevice {
    override var deviceId = (event as GWIoTApiEvent.BindEvent.BindCancelled).device
    override var solution: Solution = Solution.PRINODEX
}
