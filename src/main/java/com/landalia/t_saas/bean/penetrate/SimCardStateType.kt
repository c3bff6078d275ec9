package com.landalia.t_saas.bean.penetrate

/**
 * 判断 SIM 卡状态
 */
enum class SimCardStateType(val value: Int) {
    /**
     * 无SIM卡
     */
    NO_SIM_CARD(0),

    /**
     * 有SIM卡
     */
    HAS_SIM_CARD(1)

}
