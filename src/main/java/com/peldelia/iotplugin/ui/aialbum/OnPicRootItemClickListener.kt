/*
 * Same callbacks as the adapter's nested interface: long press, selection change, single click and
 * selected-frame restore.
 */
package com.peldelia.iotplugin.ui.aialbum

import android.view.View
import com.peldelia.iotplugin.entity.FaceEventInfoEntity

interface OnPicRootItemClickListener{
    fun longClick(view: View)
    fun selectItemChange()
    fun singleClick(t: FaceEventInfoEntity)
    fun selectedFrame(pos:Int,itemPos: Int,t: FaceEventInfoEntity)
}
