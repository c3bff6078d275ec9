/*
 * Connects a GLSurfaceView to ABaseVideoRender: the view's GL callbacks forward to the inherited
 * mVideoRenderImpl, and pause and resume also pause or resume the view and record the state in
 * isPause.
 */
package com.gw.player.render

import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GLSurfaceViewVideoRender(private val mSurfaceView: GLSurfaceView) :
    ABaseVideoRender(1), GLSurfaceView.Renderer {
    private var isPause = false

    /**
     * While paused, the view is briefly resumed so its GL thread runs during the base forceRender,
     * then paused again.
     */
    override fun forceRender() {
        if (isPause) {
            mSurfaceView.onResume()
        }
        super.forceRender()
        if (isPause) {
            mSurfaceView.onPause()
        }
    }

    override fun onDrawFrame(gl: GL10?) {
        mVideoRenderImpl.onDrawFrame()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        mVideoRenderImpl.onSizeChange(width, height)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        mVideoRenderImpl.onSurfaceCreated(null)
    }

    /**
     * The view is paused and isPause is set before the base pause runs, and resume clears isPause
     * the same way.
     */
    override fun pause() {
        mSurfaceView.onPause()
        isPause = true
        super.pause()
    }

    override fun resume() {
        mSurfaceView.onResume()
        isPause = false
        super.resume()
    }

    companion object {
        private const val TAG = "GLSurfaceViewVideoRender"
    }
}
