/*
 * Follows one pointer gesture at a time for pinch-zoom and panning, writing scale and offset into
 * state it shares with the tap handler. Movement is claimed only after passing touch slop: any pan
 * or pinch when already zoomed, but only a multi-finger pinch at fitted size, so single-finger
 * swipes at 1x stay unconsumed. Once movement is claimed, it cancels any running zoom animation,
 * updates the state on each frame and reports whether the scale is above 1.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_preview

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.Job
import kotlin.math.abs

internal class ZoomableGestureHandler(
    private val onZoomChanged: (Boolean) -> Unit,
    private val scale: MutableState<Float>,
    private val zoomAnimationJob: MutableState<Job?>,
    private val offset: MutableState<Offset>,
    private val containerSize: MutableState<IntSize>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        fun writeZoomScale(value: Float) {
            scale.value = value
        }

        fun writeZoomOffset(value: Offset) {
            offset.value = value
        }

        fun readZoomAnimationJob(): Job? {
            return zoomAnimationJob.value
        }

        awaitEachGesture {
            // requireUnconsumed = false lets the gesture start even if a child has already
            // consumed the down event.
            awaitFirstDown(requireUnconsumed = false)
            var moved = false
            var event = awaitPointerEvent()
            while (true) {
                val active = event.changes
                val pointerCount = active.count { it.pressed }
                val zoomChange = event.calculateZoom()
                val panChange = event.calculatePan()
                // The 1.01 threshold treats scales within 1% of fitted as unzoomed, which matches
                // the callback check below.
                val zoomed = scale.value > 1.01f
                // Panning starts only when zoomed in; otherwise a pinch needs two pointers.
                if (!moved) {
                    // Approximates the pinch spread in pixels; a zoomChange of 1.05 with a
                    // centroid size of 200 gives a span of 10, which is then compared with touch
                    // slop.
                    val span = abs(1f - zoomChange) * event.calculateCentroidSize()
                    moved = if (zoomed) {
                        panChange.getDistance() > viewConfiguration.touchSlop || span > viewConfiguration.touchSlop
                    } else {
                        pointerCount > 1 && span > viewConfiguration.touchSlop
                    }
                }
                if (moved) {
                    readZoomAnimationJob()?.cancel()
                    // One finger keeps the scale and only pans; two or more fingers multiply it,
                    // clamped so that 3.5 times 1.2 gives 4, not 4.2.
                    val nextScale = if (pointerCount > 1) {
                        (scale.value * zoomChange).coerceIn(1f, 4f)
                    } else {
                        scale.value
                    }
                    writeZoomScale(nextScale)
                    writeZoomOffset(
                        boundedOffset(
                            containerSize = containerSize,
                            scale = nextScale,
                            offset = offset.value + panChange
                        )
                    )
                    onZoomChanged(nextScale > 1.01f)
                    // Only changes that moved are consumed, so outer handlers see the drag as
                    // taken.
                    event.changes.forEach { change ->
                        if (change.positionChanged()) {
                            change.consume()
                        }
                    }
                }
                // The gesture ends once every pointer is lifted, and moved stays true until then.
                if (event.changes.any { it.pressed }) {
                    event = awaitPointerEvent()
                } else {
                    return@awaitEachGesture
                }
            }
        }
    }
}
