/*
 * Describes one voice resource as a row for a multi-type list adapter. Its extra audio details are
 * kept in extendData.
 */
package com.peldelia.iotplugin.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class VoiceInfoEntity : MultiItemEntity, Serializable {
    var resId: String? = null
    var desc: String? = null
    var url: String? = null
    var viewType = 1
    var resType = 0
    var expiredTime = 0
    var isSys = 0

    var extendData: VoiceInfoExtendEntity? = null

    /**
     * The adapter reads this to pick a row layout. It always mirrors viewType, which starts at 1.
     */
    override val itemType: Int
        get() {
        return viewType
    }

    fun isSystem(): Boolean {
        // Only a value of exactly 1 counts as system; 0 or any other value does not.
        return 1 == isSys
    }

    companion object {
        private const val serialVersionUID = -11683L
    }
}
