/*
 * Wraps one GwPlayer for Compose screens, and every method falls back to a no-op or default value
 * when the player could not be built. Composed GwVideoView instances are recorded by index and
 * attached to the player, then detached and released when Compose disposes them. Playback,
 * position queries, seeking and screenshots go to the same player. release() detaches all views
 * and shuts the player down last.
 */
package com.prinodex.kmpbase.gwplayer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.gw.player.GwPlayer
import com.gw.player.entity.ErrorInfo
import com.gw.player.record.ScreenCaptureConfig
import com.gw.player.render.GwVideoView
import com.gw.player.screenshot.IScreenShotListener
import com.prinodex.kmpbase.platform.getPlatformContext

class InnerGWPlayer : IInnerGWPlayer {
    /**
     * This is null if construction throws, so callers get 0, false or a failed result rather than
     * an exception.
     */
    private val player: GwPlayer? = runCatching {
        GwPlayer(getPlatformContext().application)
    }.getOrNull()

    /**
     * The map is keyed by the composable's index, so a later view with the same index overwrites
     * the entry and only the newest is released by release().
     */
    private val videoViews: MutableMap<Int, GwVideoView> = mutableMapOf()

    @Composable
    override fun InnerVideoView(index: Int, modifier: Modifier) {
        AndroidView(
            factory = { context: Context ->
                GwVideoView(context).also { view ->
                    videoViews[index] = view
                    // The view at index 0 is set as the player's main view, and views at any other
                    // index are added alongside it.
                    if (index == 0) {
                        player?.setVideoView(view)
                    } else {
                        player?.addVideoView(view)
                    }
                }
            },
            modifier = modifier,
            onRelease = { view ->
                videoViews.entries.removeAll { it.value == view }
                player?.removeVideoView(view)
                view.release()
            }
        )
    }

    /**
     * The three accessor names are tried in order, and the first non-null result wins. The result
     * is 0 when all of them yield null or there is no player.
     */
    override fun currentPositionMs(): Long =
        player?.let { it.callLong("currentPosition") }
            ?: player?.let { it.callLong("getCurrentPosition") }
            ?: player?.let { it.callLong("position") }
            ?: 0L

    override fun durationMs(): Long =
        player?.let { it.callLong("duration") } ?: player?.let { it.callLong("getDuration") } ?: 0L

    override fun isPlaying(): Boolean = player?.let { it.callBoolean("isPlaying") } ?: false

    override fun pause() {
        player?.pause()
    }

    override fun play() {
        player?.setMediaItem("https://vjs.zencdn.net/v/oceans.mp4")
        player?.play(0)
    }

    /**
     * Each view is removed from the player before it is released, then the map is emptied and
     * the player itself is shut down, so it cannot play again.
     */
    override fun release() {
        player?.pause()
        videoViews.values.forEach { view ->
            player?.removeVideoView(view)
            view.release()
        }
        videoViews.clear()
        player?.shutdown()
    }

    override fun screenshot(savePath: String, onResult: (GWPlayerScreenshotResult) -> Unit) {
        val p =
            player ?: return onResult(
                GWPlayerScreenshotResult(
                    false,
                    savePath,
                    errorMessage = "GWPlayer init failed"
                )
            )
        // If starting the capture throws, the failure is reported through the same callback with
        // code 0 and a false result.
        runCatching {
            p.screenshot(ScreenCaptureConfig(savePath), object : IScreenShotListener {
                override fun onResult(errorInfo: ErrorInfo?, map: HashMap<Int, String>) {
                    // Only the first saved path is used. A zero code with a blank path still
                    // counts as failure, and the requested path is reported in its place.
                    val saved = map.values.firstOrNull().orEmpty()
                    val code = errorInfo?.errorCode ?: 0
                    val msg = errorInfo?.errorMsg.orEmpty()
                    val ok = code == 0 && saved.isNotBlank()
                    onResult(GWPlayerScreenshotResult(ok, saved.ifBlank { savePath }, code, msg))
                }
            })
        }.onFailure { t ->
            onResult(GWPlayerScreenshotResult(false, savePath, 0, t.message.orEmpty()))
        }
    }

    /**
     * “极简”版本：用反射尽量兼容不同 SDK 的 seek 方法签名。
     * 优先尝试 seekTo(ms: Long)，如果不存在则尝试 seekTo(us: Long) 并按 ms*1000 转换。
     */
    override fun seekTo(positionMs: Long): Boolean {
        val p = player ?: return false
        // Each attempt falls through on null, so 1500 ms is retried as 1500000 before giving up
        // with false.
        return p.callBoolean("seekTo", positionMs)
            ?: p.callBoolean("seekTo", positionMs * 1000L)
            ?: false
    }

    override fun play(mediaPath: String) {
        player?.setMediaItem(mediaPath)
        player?.play(0)
    }
}
