/*
 * Deserialized product configuration; the config_version key maps to version, and an absent
 * products field defaults to an empty list.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductConfigFile(
    @SerialName("config_version") val version: Int,
    val platform: PlatformConfig,
    val products: List<RawProductInfo> = emptyList(),
) {
    /**
     * Converts each raw entry in order, so empty products gives an empty list.
     */
    fun toProductList(): List<ProductInfo> =
        products.map { it.toProductInfo() }
}
