/*
 * Names item type codes 0 to 3: first-step picture, second-step picture, common problems, reset
 * video.
 */
package com.landalia.compo_impl_confignet.entity.http

enum class AgentConfigType(val type: Int) {
    FIRST_STEP(0),
    SECOND_STEP(1),
    VIDEO(2),
    RESET_DEVICE(3),
}
