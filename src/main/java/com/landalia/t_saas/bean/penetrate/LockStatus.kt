/*
 * Maps lock states to status codes; note OPEN is 0 and CLOSE is 1.
 */
package com.landalia.t_saas.bean.penetrate

enum class LockStatus(val status: Int) {
    // 打开
    OPEN(0),

    // 关闭
    CLOSE(1)

}
