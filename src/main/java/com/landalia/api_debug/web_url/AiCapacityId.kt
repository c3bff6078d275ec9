package com.landalia.api_debug.web_url

/**
 * Ai能力类型枚举
 */
enum class AiCapacityId(val id: Int) {
    /**
     * NONE uses id 0, while the real capabilities use ids 1 to 6.
     */
    NONE(0),

    /**
     * 人体检测
     */
    HUMAN(1),

    /**
     * 婴儿哭声检测
     */
    CRY(2),

    /**
     * 宠物检测
     */
    PET(3),

    /**
     * 车辆检测
     */
    CAR(4),

    /**
     * 火焰检测
     */
    FIRE(5),

    /**
     * 手势识别
     */
    GESTURE(6)
}
