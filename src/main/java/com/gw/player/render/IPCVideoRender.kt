/*
 * Drives video drawing for a surface supplied from outside through SurfaceListener callbacks,
 * sending each surface event to a GwRenderThread so that mVideoRenderImpl is only used inside
 * queued events. The first onSurfaceCreated builds and starts the thread, and later calls reuse it
 * to tear down and rebuild the impl. Size changes resume drawing, and destruction pauses drawing
 * before the impl is destroyed. release queues impl teardown, base release and thread shutdown as
 * one event.
 */
package com.gw.player.render

import android.view.Surface
import com.raltara.loglibs.RaltaraLogUtils

internal class IPCVideoRender : ABaseVideoRender(0), SurfaceListener, GwRenderThread.Listener {

    companion object {
        private const val TAG = "IPCVideoRender"
    }

    private var renderThread: GwRenderThread? = null

    /**
     * Queues the impl destroy followed by action on the render thread; when no thread exists,
     * neither runs.
     */
    private fun destroySurface(action: () -> Unit) {
        renderThread?.run {
            this.queueEvent {
                RaltaraLogUtils.i(TAG, "execute destroy surface in render thread")
                mVideoRenderImpl.onDestroy()
                action()
            }
        }
    }

    override fun onDraw() {
        mVideoRenderImpl.onDrawFrame()
    }

    override fun onSizeChanged(width: Int, height: Int) {
        RaltaraLogUtils.i(TAG, "surfaceChanged(width:$width, height:$height) from system")
        renderThread?.run {
            this.queueEvent {
                RaltaraLogUtils.i(TAG, "execute surfaceChanged in render thread")
                mVideoRenderImpl.onSizeChange(width, height)
                renderThread?.resumeDraw()
            }
        }
    }

    override fun onSurfaceCreated(surface: Surface) {
        RaltaraLogUtils.i(TAG, "surfaceCreated from system")
        // A thread already exists, so the old surface state is destroyed before the new surface is
        // attached, keeping the same thread.
        renderThread?.run {
            renderThread?.queueEvent {
                RaltaraLogUtils.i(TAG, "execute surface recreated in render thread")
                mVideoRenderImpl.onDestroy()
                mVideoRenderImpl.onSurfaceCreated(surface)
            }
        } ?: run {
            renderThread = GwRenderThread(this)
            renderThread?.queueEvent {
                RaltaraLogUtils.i(TAG, "execute surfaceCreated in render thread")
                mVideoRenderImpl.onSurfaceCreated(surface)
            }
            renderThread?.start()
        }
    }

    override fun onSurfaceDestroyed() {
        RaltaraLogUtils.i(TAG, "surfaceDestroyed from system")
        // Drawing is paused at once on the calling thread, while the impl destroy waits for its
        // queued event.
        renderThread?.pauseDraw()
        destroySurface {}
    }

    override fun release() {
        RaltaraLogUtils.i(TAG, "release")
        destroySurface {
            super.release()
            renderThread?.run {
                this.pauseDraw()
                this.release()
                this@IPCVideoRender.renderThread = null
                RaltaraLogUtils.i(TAG, "release render thread")
            }
        }
    }

    override fun setRenderRate(renderRate: Int) {
        renderThread?.setRefreshRate(renderRate)
    }
}
