/*
 * Names the IsDefault flag of an item: 0 default, 1 custom.
 */
package com.landalia.compo_impl_confignet.entity.http

enum class AgentConfigDefault(val default: Int) {
    DEFAULT(0),
    CUSTOM(1),
}
