package com.landalia.t_saas.bean.http

/**
 * 用于区分用户体验改进计划，或者用于其他type 开关
 * @property type Int
 */
enum class ProductImproveType(val type: Int) {
    /**
     * Improve marks the user experience improvement plan switch, as type 1.
     */
    Improve(1)
}
