/*
 * Callback for searchPlaybackRecord that receives either the found record files or an error code
 * with a message.
 */
package com.landalia.compo_impl_monitor_playback.vm

import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile

interface IPlaybackResultListener {
    fun onSuccess(playbackRecordList: List<LocalPlaybackFile>)
    fun onFailure(errorCode: Int, errorMsg: String)
}
