/*
 * Bind states with their int status: 0 for unbound, 1 for bound.
 */
package com.fenrano.bleconfig.entity

enum class DevBindStatus constructor(val status: Int) {
    /**
     * 未绑定
     */
    UNBIND(0),

    /**
     * 已绑定
     */
    BIND(1)
}
