/*
 * Serializable holder of two optional fields, aiJumpUrl and mgs, each null when absent.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.Serializable

@Serializable
data class PromotionEntranceListData (
        val aiJumpUrl: String? = null,
        val mgs: MembershipInfo? = null,
)
