/*
 * Maps each link kind, WIFI or FOUR_G, to its integer type code.
 */
package com.landalia.t_saas.bean.penetrate

enum class ConfigLinkType(val type: Int) {
    WIFI(0x01),
    FOUR_G(0x02)
}
