/*
 * Connects a TextureView's surface lifecycle to a GwRenderThread and the inherited
 * mVideoRenderImpl. When a surface becomes available, any old thread is released and replaced, and
 * surface setup and sizing are queued on the new thread before it starts. Size changes are queued
 * the same way, and onDraw, the thread listener callback, draws one frame. Teardown goes through
 * destroySurface, which queues destroy work on the render thread and blocks the caller for up to
 * 600 ms until that work finishes.
 */
package com.gw.player.render

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.raltara.loglibs.RaltaraLogUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * 1.TextureView渲染
 */
class TextureViewVideoRender(
    private val glMainV: Int = 0,
    private val glSubV: Int = 0
) : ABaseVideoRender(
    2,
    glMainV,
    glSubV
), TextureView.SurfaceTextureListener, GwRenderThread.Listener {

    companion object {
        private const val TAG = "TextureViewRender"
    }

    /**
     * Serializes the thread swap in onSurfaceTextureAvailable with destroySurface; the other
     * callbacks read renderThread without taking it.
     */
    private val lock = ReentrantLock()
    private var renderThread: GwRenderThread? = null


    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        RaltaraLogUtils.i(TAG, "onSurfaceTextureAvailable from system")
        lock.lock()
        // Releases any thread left from an earlier surface before the field is overwritten.
        renderThread?.release()
        renderThread = GwRenderThread(this)
        // Queued before start(), so surface creation and the first size reach the render
        // implementation on the render thread, and drawing resumes only after that.
        renderThread?.queueEvent {
            RaltaraLogUtils.i(TAG, "execute onSurfaceTextureAvailable in render thread")
            mVideoRenderImpl.onSurfaceCreated(Surface(surface))
            mVideoRenderImpl.onSizeChange(width, height)
            renderThread?.resumeDraw()
        }
        renderThread?.start()
        lock.unlock()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        RaltaraLogUtils.i(TAG, "onSurfaceTextureDestroyed from system")
        renderThread?.pauseDraw()
        // Blocks this system callback until the render thread has run onDestroy, or until 600 ms
        // pass.
        destroySurface {}
        // Returning false tells TextureView not to release the SurfaceTexture itself after this
        // callback.
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        RaltaraLogUtils.i(
            TAG,
            "onSurfaceTextureSizeChanged" + "(width:" + width + ", height:" + height + ")" + " from system"
        )
        // If no thread exists yet, the new size is dropped; the next onSurfaceTextureAvailable
        // passes its own size anyway.
        renderThread?.queueEvent {
            RaltaraLogUtils.i(TAG, "execute onSurfaceTextureSizeChanged in render thread")
            mVideoRenderImpl.onSizeChange(width, height)
            renderThread?.resumeDraw()
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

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
        if (renderThread == null) {
            super.release()
            return
        }
        // super.release() is handed over so that it runs on the render thread after onDestroy;
        // with no thread it runs directly above.
        destroySurface { super.release() }
    }

    override fun resume() {
        super.resume()
        renderThread?.resumeDraw()
    }

    override fun setRenderRate(renderRate: Int) {
        // With no thread the rate is not stored, so a rate set before the surface exists has no
        // effect.
        renderThread?.setRefreshRate(renderRate)
    }


    /**
     * afterDestroyedAction runs on the render thread after onDestroy. It runs only if a thread
     * exists to queue it on.
     */
    private fun destroySurface(afterDestroyedAction: () -> Unit) {
        lock.lock()
        val countDownLatch = CountDownLatch(1)
        renderThread?.let {
            it.queueEvent {
                try {
                    RaltaraLogUtils.i(TAG, "execute destroy surface in render thread")
                    mVideoRenderImpl.onDestroy()
                    afterDestroyedAction()
                    // Reads the field rather than it, then nulls it, so later callbacks see no
                    // thread and do nothing.
                    renderThread?.let { thread ->
                        thread.pauseDraw()
                        thread.release()
                        RaltaraLogUtils.i(TAG, "release render thread")
                    }
                    renderThread = null
                } finally {
                    // Counting down in finally frees the waiting caller even if onDestroy or the
                    // action throws.
                    countDownLatch.countDown()
                }
            }
        }
        // Waits only if something was queued; on timeout the lock is dropped, and the queued work
        // may still run later.
        if (renderThread != null) {
            countDownLatch.await(600, TimeUnit.MILLISECONDS)
        }
        lock.unlock()
    }

}
