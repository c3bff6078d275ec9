package com.landalia.user_center.entity

/**
 * svip的状态类型
 */
enum class SVIPStatus(val status: Int) {
    /**
     * 未开通服务
     */
    UNAVAILABLE(1),

    /**
     * 服务体验中
     */
    AVAILABLE(2),

    /**
     * 服务已到期
     */
    EXPIRED(3)
}
