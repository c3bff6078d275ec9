/*
 * Lets the host report whether it opens the cloud page itself, and open that page for a device id.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult

interface IHostCloudService : IComponent {
    val isCustomOpenCloudPage: Boolean
    suspend fun openCloudPage(deviceId: String): GWResult<Unit>
}
