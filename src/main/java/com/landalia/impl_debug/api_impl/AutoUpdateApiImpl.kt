/*
 * Implements IAutoUpdateApi by passing each device ID unchanged to the AutoUpdateKits singleton;
 * the update-action callback reaches it as setActionSuccessContact.
 */
package com.landalia.impl_debug.api_impl

import com.landalia.api_debug.api.IAutoUpdateApi
import com.landalia.impl_debug.auto_update.kits.AutoUpdateKits

class AutoUpdateApiImpl : IAutoUpdateApi {
    override fun deviceOnlineUpdate(deviceId: String) {
        AutoUpdateKits.getInstance().deviceOnLineNeedUpdate(deviceId)
    }

    override fun deviceUpdateFailed(deviceId: String) {
        AutoUpdateKits.getInstance().updateFailed(deviceId)
    }

    override fun deviceUpdateAction(deviceId: String) {
        AutoUpdateKits.getInstance().setActionSuccessContact(deviceId)
    }

}
