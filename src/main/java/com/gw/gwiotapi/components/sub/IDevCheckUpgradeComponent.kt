/*
 * Declares suspending upgrade checks, either for a single device id or for a list of ids.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.DevUpgradeInfo
import com.gw.gwiotapi.entities.GWResult

interface IDevCheckUpgradeComponent : IComponent {

    suspend fun checkDevUpgradeInfo(devId: String): GWResult<DevUpgradeInfo>

    /**
     * Returns a plain list of GWResult rather than one wrapped result, so the outcome is reported
     * per entry.
     */
    suspend fun batchCheckDevUpgradeInfo(devIds: List<String>): List<GWResult<DevUpgradeInfo>>

}
