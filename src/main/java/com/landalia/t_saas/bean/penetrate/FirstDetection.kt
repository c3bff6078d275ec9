/*
 * Maps first and repeat detection to integer status codes 1 and 0.
 */
package com.landalia.t_saas.bean.penetrate

enum class FirstDetection(val status: Int) {
    // 第一次
    FIRST(1),

    // 不是第一次
    NOT_FIRST(0)

}
