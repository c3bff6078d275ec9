/*
 * Declares one suspending call that opens a traffic page for a device that may be null, giving a
 * Boolean result.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice

interface ITrafficPageComponent : IComponent {

    suspend fun openTrafficPage(device: IDevice?): GWResult<Boolean>
}
