/*
 * Shared in-memory store of face event lists by string key, plus the next page's alarm id.
 */
package com.peldelia.iotplugin.ui.aialbum

import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import java.util.HashMap

object AiFaceEventManager {
    val allMap = HashMap<String, MutableList<FaceEventInfoEntity>>()
    var nextPagerAlarmId: String?=null
}
