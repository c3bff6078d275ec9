/*
 * Holds the camId that PenetrateGuardSnap carries as its data payload.
 */
package com.landalia.t_saas.bean.penetrate

import com.landalia.lib_json_kit.IJsonEntity

data class GuardAreaSnapData(
    val camId: Int
) : IJsonEntity
