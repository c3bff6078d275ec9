/*
 * Declares one suspending call that opens a cloud page for a device that may be null, giving a
 * Boolean result.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice

interface ICloudPageComponent : IComponent {

    suspend fun openCloudPage(device: IDevice?): GWResult<Boolean>
}
