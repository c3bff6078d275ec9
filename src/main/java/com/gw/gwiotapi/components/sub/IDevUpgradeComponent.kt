/*
 * Declares a single suspending call that opens the batch upgrade page.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult

interface IDevUpgradeComponent : IComponent {

    suspend fun openBatchUpgradePage(): GWResult<Unit>

}
