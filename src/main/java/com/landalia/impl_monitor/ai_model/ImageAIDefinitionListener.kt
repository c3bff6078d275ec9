/*
 * Turns the screenshot listener callback into a coroutine channel result. Each onResult sends one
 * value: the output file on success, or null otherwise. errorInfo is only logged, and success is
 * judged from the map and the file on disk.
 */
package com.landalia.impl_monitor.ai_model

import com.gw.player.entity.ErrorInfo
import com.gw.player.screenshot.IScreenShotListener
import com.raltara.loglibs.RaltaraLogUtils

import java.io.File
import java.util.HashMap

import kotlinx.coroutines.channels.Channel

/**
 * Image AI definition listener.
 * Process the callback result after performing image AI definition.
 */
class ImageAIDefinitionListener(private val outputFile: File, private val resultChannel: Channel<File?>) : IScreenShotListener {
    override fun onResult(errorInfo: ErrorInfo?, map: HashMap<Int, String>) {
        RaltaraLogUtils.i("AIDefinitionApiImpl", "imageAIDefinition.onResult.errorInfo=$errorInfo")
        RaltaraLogUtils.i("AIDefinitionApiImpl", "imageAIDefinition.onResult.map=$map")
        // Only the first map value is checked. An empty map, an empty string or a missing output
        // file sends null.
        val first = map.values.firstOrNull()
        if (first.isNullOrEmpty() || !outputFile.exists()) {
            resultChannel.trySend(null)
        } else {
            resultChannel.trySend(outputFile)
        }
    }
}
