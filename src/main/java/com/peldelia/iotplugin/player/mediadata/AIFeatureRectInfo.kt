/*
 * Mutable holder for one detection: an optional Rect, a confidence, numeric type and source ids,
 * and a validity flag; toString prints all five fields.
 */
package com.peldelia.iotplugin.player.mediadata

import android.graphics.Rect

class AIFeatureRectInfo(
    var rect: Rect? = null,
    var confidence: Float = 0F,
    var type: Long = 0L,
    var sourceId: Long = 0L,
    var isValid: Boolean = false
) {
    override fun toString(): String {
        return "AIFeatureRectInfo(rect=$rect, confidence=$confidence, type=$type, sourceId=$sourceId, isValid=$isValid)"
    }
}
