/*
 * Describes one voice resource and also serves as a list row through EventItem. The row type comes
 * from viewType, and clickable is a separate display flag.
 */
package com.landalia.compo_impl_dev_setting.audio.entity

import com.landalia.lib_json_kit.IJsonEntity
import event.EventItem

class VoiceInfoEntity:EventItem ,IJsonEntity{

    var resType: Int = 0
    var expiredTime: Int = 0
    var isSys: Int = 0
    var url: String? = null
    var resId: String? = null
    var desc: String? = null
    var extendData: VoiceInfoExtendEntity? = null

    /**
     * Returns viewType, which can change after creation and starts as TYPE_TITLE rather than
     * TYPE_ITEM.
     */
    override fun getItemType(): Int {
        return viewType
    }

    var viewType = TYPE_TITLE
    var clickable: Boolean = true

    /**
     * True only when isSys equals SYSTEM (1); CUSTOMER (0) and any other value give false.
     */
    fun isSystem(): Boolean {
        return SYSTEM == isSys
    }


    override fun toString(): String {
        return "VoiceInfoEntity(resType=$resType, expiredTime=$expiredTime, isSys=$isSys, url=$url, resId=$resId, desc=$desc, extendData=$extendData, viewType=$viewType)"
    }

    companion object {
        const val SYSTEM: Int = 1
        const val CUSTOMER: Int = 0


        const val TYPE_ITEM: Int = 0
        const val TYPE_TITLE: Int = 1
        const val TYPE_BUTTON: Int = 2
    }

}
