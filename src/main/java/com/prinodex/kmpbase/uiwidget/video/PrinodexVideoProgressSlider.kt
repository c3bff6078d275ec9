/*
 * Shows a video scrubber row: the elapsed time on the left, a drawn seek track in the middle and
 * the total time on the right. The public composable lays out the row and passes the position,
 * duration and callbacks to the private track. The track turns taps and drags into millisecond
 * positions through onProgressChange, and it signals the end of a seek with
 * onProgressChangeFinished. During a drag, the track draws its own stored fraction instead of the
 * one derived from positionMs, so the thumb follows the finger even if the caller's position lags
 * behind.
 */
package com.prinodex.kmpbase.uiwidget.video

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinodex.kmpbase.theme.PrinodexColors
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

@Composable
fun PrinodexVideoProgressSlider(
    positionMs: Long,
    durationMs: Long,
    onProgressChange: (Long) -> Unit,
    onProgressChangeFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.widthIn(min = 30.dp),
            text = positionMs.toPrinodexPlaybackTime(),
            color = PrinodexColors.white,
            fontSize = 10.sp,
            textAlign = TextAlign.Start
        )

        // weight(1f) gives the track all the width left over after the two labels, which take at
        // least 30.dp each.
        PrinodexVideoProgressTrack(
            positionMs = positionMs,
            durationMs = durationMs,
            onProgressChange = onProgressChange,
            onProgressChangeFinished = onProgressChangeFinished,
            modifier = Modifier
                .weight(1f)
                .height(28.dp)
                .padding(start = 5.dp)
        )

        Text(
            modifier = Modifier.widthIn(min = 30.dp),
            text = durationMs.toPrinodexPlaybackTime(),
            color = PrinodexColors.white,
            fontSize = 10.sp,
            textAlign = TextAlign.End
        )
    }
}

@Composable
private fun PrinodexVideoProgressTrack(
    positionMs: Long,
    durationMs: Long,
    onProgressChange: (Long) -> Unit,
    onProgressChangeFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the measured width in pixels from onSizeChanged. It stays 0 until the first layout,
    // and while it is 0 progressFromX returns 0.
    var widthPx by remember { mutableIntStateOf(0) }
    // NaN while no drag is in progress
    var dragProgress by remember { mutableFloatStateOf(Float.NaN) }
    // A drag fraction takes priority over the external position. For example, positionMs 30000
    // with durationMs 120000 gives 0.25. A zero or negative duration gives 0 instead of dividing
    // by zero.
    val progress = when {
        !dragProgress.isNaN() -> dragProgress
        durationMs > 0L -> (positionMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
        else -> 0f
    }

    // Maps a touch x to a fraction of the width and clamps it to 0..1. For example, x 450 on a
    // 300px track gives 1.
    fun progressFromX(x: Float): Float {
        if (widthPx <= 0) return 0f
        return (x / widthPx.toFloat()).coerceIn(0f, 1f)
    }

    fun notifyProgress(value: Float) {
        // Converts the fraction to milliseconds and clamps it to 0..duration. If the duration is
        // negative, the upper bound becomes 0, so the result is 0.
        onProgressChange((durationMs * value).toLong().coerceIn(0L, durationMs.coerceAtLeast(0L)))
    }

    Canvas(
        modifier = modifier
            .onSizeChanged { widthPx = it.width }
            .pointerInput(durationMs) {
                // A tap seeks and finishes in one step, without touching dragProgress.
                detectTapGestures { offset ->
                    if (durationMs > 0L) {
                        notifyProgress(progressFromX(offset.x))
                        onProgressChangeFinished()
                    }
                }
            }
            .pointerInput(durationMs) {
                detectDragGestures(
                    onDragStart = { offset ->
                        if (durationMs > 0L) {
                            // Stores the fraction before notifying, so the thumb jumps under the
                            // finger as soon as the drag starts.
                            dragProgress = progressFromX(offset.x)
                            notifyProgress(dragProgress)
                        }
                    },
                    onDragEnd = {
                        if (!dragProgress.isNaN()) {
                            // Sends the last drag position again so the caller ends on the value
                            // the thumb shows. Resetting to NaN then returns the drawing to
                            // positionMs. The end callback only fires if the drag start set a
                            // fraction.
                            notifyProgress(dragProgress)
                            dragProgress = Float.NaN
                            onProgressChangeFinished()
                        }
                    },
                    onDragCancel = {
                        dragProgress = Float.NaN
                    },
                    onDrag = { change, _ ->
                        if (durationMs > 0L) {
                            dragProgress = progressFromX(change.position.x)
                            notifyProgress(dragProgress)
                        }
                    }
                )
            }
    ) {
        val y = size.height / 2f
        val trackEnd = size.width
        drawLine(
            color = Color(0x59FFFFFF),
            start = Offset(0f, y),
            end = Offset(trackEnd, y),
            strokeWidth = 2.dp.toPx(),
            cap = StrokeCap.Round
        )
        // The thumb position is the width times the progress. For example, 0.25 on a 400px track
        // puts the thumb at 100px.
        val thumbX = trackEnd * progress
        drawLine(
            color = Color(0xFF3F74F6),
            start = Offset(0f, y),
            end = Offset(thumbX, y),
            strokeWidth = 2.dp.toPx(),
            cap = StrokeCap.Round
        )
        drawCircle(
            color = PrinodexColors.white,
            radius = 5.dp.toPx(),
            center = Offset(thumbX, y)
        )
    }
}

private fun Long.toPrinodexPlaybackTime(): String {
    // Negative values clamp to 0, and integer division drops partial seconds. For example, 125999
    // becomes 125 seconds, shown as "2:05". Minutes never roll over into hours, so 3723000 shows
    // as "62:03".
    val totalSeconds = (this / 1000L).coerceAtLeast(0L)
    val minutes = totalSeconds / 60L
    val seconds = totalSeconds % 60L
    return "$minutes:${seconds.toString().padStart(2, '0')}"
}
