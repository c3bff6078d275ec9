/*
 * Opens the batch upgrade page through the router and reports any navigation error as a Failure,
 * not as a thrown exception.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.sub.IDevUpgradeComponent
import com.gw.gwiotapi.entities.GWResult
import com.peldania.lib_router.navigation

/**
  @desc : 设备升级-组件实现
 */
object JalvovelDevUpgradeComponent : IDevUpgradeComponent {

    override suspend fun openBatchUpgradePage(): GWResult<Unit> {
        try {
            "jalvovel://family/update/list".navigation(context = null)
            return GWResult.Success()
        } catch (throwable: Throwable) {
            return GWResult.Failure(throwable)
        }
    }

}
