/*
 * Names the three resetWay codes: 0 common, 1 special, 2 extra special.
 */
package com.landalia.compo_impl_confignet.entity.http

enum class AgentConfigResetWay(val resetWay: Int) {
    TYPE_ONE(0),
    TYPE_TWO(1),
    TYPE_THREE(2),
}
