/*
 * Renders video into a SurfaceView, taking the surface lifecycle from SurfaceHolder.Callback and
 * running all mVideoRenderImpl work as events on a GwRenderThread. surfaceCreated replaces any old
 * thread with a freshly started one whose first event attaches the holder's surface.
 * surfaceChanged resizes and resumes drawing. surfaceDestroyed and release pause drawing and queue
 * a teardown that destroys the impl, then releases and clears the thread, while pause and resume
 * also gate the thread's drawing.
 */
package com.gw.player.render

import android.view.SurfaceHolder
import com.raltara.loglibs.RaltaraLogUtils

internal class SurfaceViewVideoRender constructor(
    private val glMainV: Int = 0,
    private val glSubV: Int = 0
) : ABaseVideoRender(0, glMainV, glSubV), SurfaceHolder.Callback, GwRenderThread.Listener {

    companion object {
        private const val TAG = "SurfaceViewRender"
    }

    private var renderThread: GwRenderThread? = null

    init {
        RaltaraLogUtils.i(TAG, "create")
    }

    /**
     * The queued teardown runs in this order: impl destroy, then action, then thread pause,
     * release and clearing of the field, so the thread is dropped only after the impl is gone.
     */
    private fun destroySurface(action: () -> Unit) {
        renderThread?.run {
            this.queueEvent {
                RaltaraLogUtils.i(TAG, "execute destroy surface in render thread")
                mVideoRenderImpl.onDestroy()
                action()
                this@SurfaceViewVideoRender.renderThread?.run {
                    this.pauseDraw()
                    release()
                    this@SurfaceViewVideoRender.renderThread = null
                    RaltaraLogUtils.i(TAG, "release render thread")
                }
            }
        }
    }

    override fun onDraw() {
        mVideoRenderImpl.onDrawFrame()
    }

    override fun pause() {
        super.pause()
        renderThread?.pauseDraw()
    }

    override fun release() {
        RaltaraLogUtils.i(TAG, "release")
        // With no thread, no event could run, so the base release happens directly here.
        if (renderThread == null) {
            super.release()
            return
        }
        destroySurface {
            super.release()
        }
    }

    override fun resume() {
        super.resume()
        renderThread?.resumeDraw()
    }

    override fun setRenderRate(renderRate: Int) {
        renderThread?.setRefreshRate(renderRate)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        RaltaraLogUtils.i(TAG, "surfaceChanged(width:$width, height:$height) from system")
        renderThread?.run {
            this.queueEvent {
                RaltaraLogUtils.i(TAG, "execute surfaceChanged in render thread")
                mVideoRenderImpl.onSizeChange(width, height)
                renderThread?.resumeDraw()
            }
        }
    }

    /**
     * An existing thread is released and replaced rather than reused, so each new surface gets a
     * new thread.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        RaltaraLogUtils.i(TAG, "surfaceCreated from system")
        renderThread?.run {
            this.release()
        }
        renderThread = GwRenderThread(this)
        renderThread?.run {
            this.queueEvent {
                RaltaraLogUtils.i(TAG, "execute surfaceCreated in render thread")
                mVideoRenderImpl.onSurfaceCreated(holder.surface)
            }
            this.start()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        RaltaraLogUtils.i(TAG, "surfaceDestroyed from system")
        renderThread?.pauseDraw()
        destroySurface {

        }
    }
}
