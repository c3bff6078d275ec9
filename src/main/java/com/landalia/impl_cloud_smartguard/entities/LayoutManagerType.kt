/*
 * Maps list arrangement modes to integer codes, with UNKNOWN as -1.
 */
package com.landalia.impl_cloud_smartguard.entities

enum class LayoutManagerType(val type: Int) {
    UNKNOWN(-1),

    /**
     *  表格排列
     */
    GRID(0),

    /**
     * 线性排列
     */
    LINEAR(1),
}
