/*
 * Callbacks a playback event list uses to report user actions on one entry. The collect and
 * download callbacks report their outcome back through a result listener; the rest return nothing.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.entity.PlaybackInfoEntity

interface OnItemClickListener {

    fun itemClick(item: PlaybackInfoEntity)
    fun collectEvent(item: PlaybackInfoEntity, pos : Int, listener: IResultListener<Boolean>)
    fun downloadEvent(item: PlaybackInfoEntity, listener: IResultListener<Boolean>)
    fun delEvent(item: PlaybackInfoEntity)
    fun feedback(item: PlaybackInfoEntity)
    fun faceClick(faceId : Long)
}
