/*
 * Carries a district's code and two name fields, and can be serialized with Java serialization.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

import java.io.Serializable

data class DistrictEntity(
    val districtCode: String,
    val district: String,
    val districtName: String
) : Serializable, IJsonEntity {
    /**
     * True only when districtCode equals "86", compared ignoring case.
     */
    val isZHArea: Boolean
        get() {
            return "86".contentEquals(districtCode, true)
        }
}
