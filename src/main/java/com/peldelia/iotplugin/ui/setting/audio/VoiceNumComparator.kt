/*
 * Sorts voice entries by extendData.num in ascending order with nulls first, and any element that
 * is not a VoiceInfoEntity throws ClassCastException.
 */
package com.peldelia.iotplugin.ui.setting.audio

import com.peldelia.iotplugin.entity.VoiceInfoEntity
import java.util.Comparator

class VoiceNumComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as VoiceInfoEntity).extendData?.num,
            (o2 as VoiceInfoEntity).extendData?.num
        )
    }

}
