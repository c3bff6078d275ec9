/*
 * Plain value holder for one tracked object's id, confidence, type code and bounding box, all zero
 * by default.
 */
package com.gw.player.entity

/**
 * @descript 自定义添加数据类
 */
data class TrackingObjectInfo(
    val id: Int = 0,
    val confidence: Float = 0f,
    val objectType: Int = 0,
    val rectX: Float = 0f,
    val rectY: Float = 0f,
    val rectWidth: Float = 0f,
    val rectHeight: Float = 0f,
) {
    /**
     * Lists all seven fields in declaration order.
     */
    override fun toString(): String {
        return "TrackingObjectInfo(id=$id, confidence=$confidence, objectType=$objectType, rectX=$rectX," +
            " rectY=$rectY, rectWidth=$rectWidth, rectHeight=$rectHeight)"
    }


}
