/*
 * Maps the three network states to integer values 0, 1 and 2.
 */
package com.landalia.t_saas.bean.penetrate

enum class NetworkStateType(val value: Int) {
    // 未检测到
    NOT_NETWORK(0),

    // 不可用
    CAN_NOT_NETWORK(1),

    // 正常/可用
    CAN_NETWORK(2),

}
