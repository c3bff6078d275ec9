/*
 * Receives the result of an event load: start, success with an end-page flag and data, or failure
 * with a message and code.
 */
package com.peldelia.iotplugin.ui.aialbum

import com.peldelia.iotplugin.entity.FaceEventEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity

interface OnEventResultListener {
    fun onSuccess(endPage:Boolean?, mEventData: FaceEventEntity?,list:List<FaceEventInfoEntity>)
    fun onFail(errorStr: String?, errorCode:Int)
    fun onStart()

}
