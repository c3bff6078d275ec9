/*
 * Maps the disabled and enabled states to the integers 1 and 0.
 */
package com.landalia.t_saas.bean.http

enum class DisableStatus(val value:Int) {
    /**
     * 1：禁用
     */
    DISABLE(1),

    /**
     * 0：启用
     */
    ENABLE(0)
}
