/*
 * Groups devices by which work modes they can use: auto only, both, or manual only.
 */
package com.landalia.t_saas.bean.prowritable

enum class SupportWorkModeType {
    /**
     * 只支持自动模式（手动都不支持）
     */
    AUTO,

    /**
     * 自动、手动都支持
     */
    AUTO_AND_MANUAL,

    /**
     * 只支持手动
     */
    MANUAL,
}
