package com.landalia.t_saas.bean.penetrate

/**
 * Values 0 to 2 follow declaration order and name which state row.
 */
enum class NetworkStateShowType(val value: Int) {
    // 4G模块 1/0:正常 异常
    FOUR_G_MODULE(0),

    // sim卡
    SIM_CARD(1),

    // sim网络
    SIM_CARD_NETWORK(2),

}
