/*
 * Maps module states NORMAL and EXCEPTION to integer values 1 and 0.
 */
package com.landalia.t_saas.bean.penetrate

enum class FourGModuleStateType(val value: Int) {
    // 正常
    NORMAL(1),

    // 异常
    EXCEPTION(0),

}
