/*
 * Handles double taps on the zoomable image. When the scale is above 1.01, it animates back to
 * scale 1 with a zero offset; otherwise it animates to 2.5x around the tap point. zoomAnimationJob
 * is passed in as settleJob, the same state the gesture handler cancels once it claims a pinch or
 * pan.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_preview

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ZoomableTapHandler(
    private val scale: MutableState<Float>,
    private val containerSize: MutableState<IntSize>,
    private val offset: MutableState<Offset>,
    private val coroutineScope: CoroutineScope,
    private val zoomAnimationJob: MutableState<Job?>,
    private val onZoomChanged: (Boolean) -> Unit
) : PointerInputEventHandler {
    /**
     * Only onDoubleTap is given, so single taps and long presses do nothing here, and a scale of
     * 1.005 counts as fitted and zooms in.
     */
    override suspend fun PointerInputScope.invoke() {
        // Double tap toggles between the fitted size and a 2.5x zoom around the tap point.
        detectTapGestures(
            onDoubleTap = { center ->
                val target = if (scale.value > 1.01f) 1f else 2.5f
                launchSettleAnimation(
                    coroutineScope = coroutineScope,
                    scale = scale,
                    offset = offset,
                    settleJob = zoomAnimationJob,
                    onZoomChanged = onZoomChanged,
                    targetScale = target,
                    targetOffset = if (target == 1f) {
                        Offset.Zero
                    } else {
                        // zoomAround gets the current scale and offset, the tap center and the
                        // target, and its result is then passed through boundedOffset with the
                        // target scale.
                        boundedOffset(
                            containerSize = containerSize,
                            scale = target,
                            offset = zoomAround(containerSize, scale, offset, center, target)
                        )
                    }
                )
            }
        )
    }
}
