/*
 * Wraps a single call that forwards the displayable flag and the entitlement info to the view
 * model's optDisplayAIDefinition.
 */
package com.landalia.impl_cloud_smartguard.event

import com.landalia.api_monitor.api.AIEntitlementInfo

internal class OptDisplayAIDefinitionTask(
    private val vm: GuardEventVM,
    private val displayable: Boolean,
    private val aiEntitlementInfo: AIEntitlementInfo
) {

    suspend fun execute() {
        vm.optDisplayAIDefinition(displayable, aiEntitlementInfo)
    }
}
