/*
 * Position, head image and lock flag of one animal, keyed by id.
 */
package com.landalia.widget_common.widget

data class AnimalInfo(
    val id: Int,
    val x: Int,
    val y: Int,
    val headImg: AnimalHeadImg,
    val showLock: Boolean,
)
