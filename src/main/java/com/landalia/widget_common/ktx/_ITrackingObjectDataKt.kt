/*
 * Turns the callback-based saveImageToPath into a suspend call. A one-slot channel carries the
 * callback's result back to the suspended caller.
 */
package com.landalia.widget_common.ktx

import com.gw.player.entity.GwRectData
import com.gw.player.tracking.ITrackingObjectData
import com.gw.player.tracking.SnapshotCallback
import com.gw.player.tracking.SnapshotRequest
import com.gw.player.tracking.TrackingSnapshotResult
import com.raltara.loglibs.RaltaraLogUtils

import java.io.File

import kotlinx.coroutines.channels.Channel

private const val TAG = "_ISnapshotCreator"

/**
 * 存储图像到文件
 *
 * @param file
 */
suspend fun ITrackingObjectData.saveImageToFile(file: File): TrackingSnapshotResult? {
    // With one slot of capacity, trySend from the callback succeeds even before receive starts,
    // and any result after the first is dropped.
    val chanel = Channel<TrackingSnapshotResult>(1)
    saveImageToPath(
        SnapshotRequest(
            1f,
            GwRectData<Float>(0f, 0f, 0f, 0f),
            file.absolutePath
        ),
        object : SnapshotCallback {
            override fun onResult(result: TrackingSnapshotResult) {
                RaltaraLogUtils.i(TAG, "queryBirdImageWithLock onResult($result)")
                chanel.trySend(result)
            }
        })
    // This suspends until onResult fires and stays suspended if it never does, until the coroutine
    // is cancelled; null is never returned here.
    return chanel.receive()
}
