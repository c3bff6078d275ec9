/*
 * Holds one AI detection box with its confidence, type, source and validity.
 */
package com.gw.player.entity

data class AiFeatureRect(
    var rect: GwRect = GwRect(),
    var confidence: Float = 0f,
    var type: Long = 0,
    var sourceId: Long = 0,
    // 标记该AI检测结果是否有效。
    var isValid: Boolean = false
)
