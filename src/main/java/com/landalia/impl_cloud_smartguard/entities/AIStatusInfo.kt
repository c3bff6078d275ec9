/*
 * Holds whether AI status is displayable, plus optional entitlement details.
 */
package com.landalia.impl_cloud_smartguard.entities

import com.landalia.api_monitor.api.AIEntitlementInfo

data class AIStatusInfo(
    val displayable: Boolean?,
    val aiEntitlementInfo: AIEntitlementInfo?,
)
