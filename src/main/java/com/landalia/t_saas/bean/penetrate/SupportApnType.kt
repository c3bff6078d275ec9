package com.landalia.t_saas.bean.penetrate

/**
 * 是否支持设置 APN
 */
enum class SupportApnType(val value: Int) {

    /**
     * 不支持手动设置 APN
     */
    NOT_SUPPORT(0),

    /**
     * 支持手动设置 APN
     */
    SUPPORT(1)

}
