/*
 * Pairs zoom support with a position value.
 */
package com.landalia.g_saas.entity

data class ZoomFocusStatus(
    val isSupportZoom: Boolean,
    val position: Int
)
