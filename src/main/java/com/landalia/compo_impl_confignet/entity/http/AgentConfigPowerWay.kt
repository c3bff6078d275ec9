/*
 * Names the powerWay codes from the config: 0 battery, 1 plug.
 */
package com.landalia.compo_impl_confignet.entity.http

enum class AgentConfigPowerWay(val powerWay: Int) {
    BATTERY(0),
    PLUG(1),
}
