/*
 * Lets the host report whether it opens the traffic page itself, and open that page for a device
 * id.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult

interface IHostTrafficService : IComponent {
    val isCustomOpenTrafficPage: Boolean
    suspend fun openTrafficPage(deviceId: String): GWResult<Unit>
}
