/*
 * Turns the outcome of an image save into one Boolean on downloadResultChannel: true on completion
 * and false on error. A coroutine can then await the result. trySend never suspends, and the value
 * is dropped if the channel cannot accept it.
 */
package com.landalia.impl_monitor.ai_model

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_utils.image.SaveImageToLocalUtils

import kotlinx.coroutines.channels.Channel

/**
 * Download event image callback.
 * Receive the status of the download result.
 */
class DownloadEventImageCallback(private val downloadResultChannel: Channel<Boolean>) : SaveImageToLocalUtils.OnSaveListener {
    override fun onStart() {

    }

    override fun onComplete() {
        RaltaraLogUtils.i("AIDefinitionApiImpl", "downloadEventImageIfCache.onComplete")
        downloadResultChannel.trySend(true)
    }

    override fun onError() {
        RaltaraLogUtils.e("AIDefinitionApiImpl", "downloadEventImageIfCache.onError")
        downloadResultChannel.trySend(false)
    }
}
