/*
 * Reports free use only when the device's plan is not subscribed; subscribed devices trigger no
 * report.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.api_monitor.api.IAIDefinitionApi

private suspend fun reportEnableAiSuccess(
    iAIDefinitionApi: IAIDefinitionApi,
    deviceId: String
) {
    if (iAIDefinitionApi.isPlanSubscribed(deviceId).not()) {
        iAIDefinitionApi.reportUseFree(deviceId)
    }
}
