/*
 * When there is no entitlement, this opens the privilege page for this device; otherwise it
 * toggles AI definition.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_monitor.api.IAIDefinitionApi

private suspend fun VPlaybackFragment<*>.initAIDefinitionClick(
    entitlementInfo: AIEntitlementInfo,
    aiApi: IAIDefinitionApi,
) {
    if (!entitlementInfo.hasEntitlement()) {
        aiApi.gotoOpenPrivilege(deviceId)
    } else {
        toggleAIDefinition(aiApi)
    }
}
