/*
 * Pairs a Byte count with a list of rectangles; nothing here ties that count to the list's size.
 */
package com.landalia.p2p.entity

/**
 * 人形追踪数据结果类
 */
data class HumanLocateData (
        val locateCount: Byte,
        val locateRectLists: List<LocateInfo>
) {
    data class LocateInfo(
            val xPosition: Int,
            val yPosition: Int,
            val locateWidth: Int,
            val locateHeight: Int
    )
}
