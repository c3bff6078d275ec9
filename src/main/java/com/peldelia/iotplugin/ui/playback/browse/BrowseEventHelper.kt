/*
 * Holds a single process-wide list of face events and a filter, and prunes the list in place.
 * disposeArray clears every selection and keeps non-data items. It also keeps cross-day data
 * items, with their hour hidden. disposeRemoveDataArray keeps only non-data items. Both build a
 * new list, then replace the contents of the same list object.
 */
package com.peldelia.iotplugin.ui.playback.browse

import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.ui.aialbum.smart.FilterEnum

object BrowseEventHelper {
    var array: MutableList<FaceEventInfoEntity> = arrayListOf()
    var filterEnum: FilterEnum = FilterEnum.FILTER_DAY

    fun disposeArray() {
        val list = arrayListOf<FaceEventInfoEntity>()
        array.forEach {
            it.isSelect = false
            if(it.isData && it.isCrossDay){
                it.isShowHour = false
                list.add(it)
            }else if(!it.isData){
                list.add(it)
            }
        }
        array.clear()
        array.addAll(list)
    }

    fun disposeRemoveDataArray() {
        val list = arrayListOf<FaceEventInfoEntity>()
        array.forEach {
            if(!it.isData){
                list.add(it)
            }
        }
        array.clear()
        array.addAll(list)
    }

    fun clear() {
        array.clear()
    }
}
