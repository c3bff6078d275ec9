/*
 * Serializable SIM and module details; only iccid is required, and the rest default to null when
 * missing.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.Serializable

@Serializable
data class SimCardInfo(
    val iccid: String,
    val iccid2: String? = null,
    val imei1: String? = null,
    val imei2: String? = null,
    val moduleType: String? = null,
    val mccmnc: String? = null,
)
