/*
 * Declares the traffic component: the host registers a traffic service, and the component opens
 * the traffic page for a device, which may be null.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.components.sub.IHostTrafficService
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice

interface ITrafficServiceComponent : IComponent {

    fun registerHostTrafficService(service: IHostTrafficService)

    suspend fun openTrafficPage(device: IDevice?): GWResult<Boolean>
}
