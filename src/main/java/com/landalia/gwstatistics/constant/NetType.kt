/*
 * Network states, written by NetTypeSerializer as their ordinal integers.
 */
package com.landalia.gwstatistics.constant

import kotlinx.serialization.Serializable

@Serializable(with = NetTypeSerializer::class)
enum class NetType {
    UNKNOWN,
    WIFI,
    MOBILE,
    NO_NETWORK,
}
