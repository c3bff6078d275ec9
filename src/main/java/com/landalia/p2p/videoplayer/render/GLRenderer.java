/*
 * Draws YUV420P frames on a GLSurfaceView with OpenGL ES 2.0, converting to RGB in the fragment
 * shader and applying zoom and pan in the vertex shader. onFrameUpdate copies the three planes
 * into direct buffers and swaps them in under the object lock, and onDrawFrame on the GL thread
 * takes that reference under the same lock and uploads each plane as a luminance texture. Scale
 * and shift are clamped so the enlarged picture keeps covering the view, and each change is
 * reported to the listener as a rectangle and triggers a redraw.
 */
package com.landalia.p2p.videoplayer.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.landalia.p2p.utils.LogUtils;
import com.landalia.p2p.videoplayer.codec.AVData;
import com.landalia.p2p.videoplayer.codec.AVHeader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 以OpenGL ES 2.0渲染YUV420P帧（data/data1/data2分别为Y/U/V平面），支持缩放与平移
 */
public class GLRenderer implements GLSurfaceView.Renderer, IVideoGestureRender {
    private static final String TAG = "GLRenderer";
    /**
     * Zoom never exceeds 4 times and, in scaleTo, never drops below 1.
     */
    private static final float MAX_SCALE = 4f;
    /**
     * uTrans.xy shifts and uTrans.z scales the quad corners: at scale 2 and shift 0.5, corner x 1
     * lands at 2.5, past the right edge.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPos;attribute vec2 aTex;varying vec2 vTex;uniform vec4 uTrans;"
                    + "void main(){gl_Position=vec4(aPos.xy*uTrans.z+uTrans.xy,0.0,1.0);vTex=aTex;}";
    /**
     * Each plane is sampled as luminance and converted to RGB with chroma centred at 0.5, so a U
     * sample of 0.5 adds nothing.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;varying vec2 vTex;uniform sampler2D tY;uniform sampler2D tU;uniform sampler2D tV;"
                    + "void main(){float y=texture2D(tY,vTex).r;float u=texture2D(tU,vTex).r-0.5;float v=texture2D(tV,vTex).r-0.5;"
                    + "gl_FragColor=vec4(y+1.402*v,y-0.344*u-0.714*v,y+1.772*u,1.0);}";

    private final GLSurfaceView mView;
    private final DisplayMetrics mDisplayMetrics;
    private final OnRectChangeListener mRectChangeListener;
    private final FloatBuffer mVertices = floatBuffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
    /**
     * Texture v runs opposite to y, so the first image row, at v 0, appears at the top.
     */
    private final FloatBuffer mTexCoords = floatBuffer(new float[]{0, 1, 1, 1, 0, 0, 1, 0});
    private final int[] mTextures = new int[3];
    private final float[] mBgColors = {0f, 0f, 0f, 1f};
    private int mProgram;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * The latest frame's Y, U and V copies, replaced whole under the lock; null means nothing to
     * draw.
     */
    private ByteBuffer[] mPlanes;
    private int mFrameWidth;
    private int mFrameHeight;
    private float mScale = 1f;
    private float mTransX;
    private float mTransY;
    private boolean mPaused;

    public GLRenderer(GLSurfaceView view, DisplayMetrics displayMetrics, OnRectChangeListener listener) {
        mView = view;
        mDisplayMetrics = displayMetrics;
        mRectChangeListener = listener;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(mProgram);
        GLES20.glGenTextures(3, mTextures, 0);
        // Clamp-to-edge with linear filtering and no mipmaps lets OpenGL ES 2.0 sample textures
        // whose sides are not powers of two.
        for (int texture : mTextures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        notifyRect();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clearing comes before the pause and empty checks, so a paused or released renderer shows
        // just the background colour.
        GLES20.glClearColor(mBgColors[0], mBgColors[1], mBgColors[2], mBgColors[3]);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        ByteBuffer[] planes;
        int width;
        int height;
        // Planes and size are read together under the lock, so a concurrent onFrameUpdate cannot
        // pair one frame's planes with another's size.
        synchronized (this) {
            if (mPaused || mPlanes == null) {
                return;
            }
            planes = mPlanes;
            width = mFrameWidth;
            height = mFrameHeight;
        }
        GLES20.glUseProgram(mProgram);
        // Plane rows are packed with no padding; under the default 4-byte alignment a 175-byte
        // chroma row, from a 350-wide frame, would be read skewed.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        for (int i = 0; i < 3; i++) {
            // Chroma planes are half size, rounded down: 640x360 gives U and V of 320x180, and a
            // width of 641 also gives 320.
            int w = i == 0 ? width : width / 2;
            int h = i == 0 ? height : height / 2;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
            // glTexImage2D reads from the buffer's position, so each upload starts at 0.
            planes[i].position(0);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, planes[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, i == 0 ? "tY" : i == 1 ? "tU" : "tV"), i);
        }
        GLES20.glUniform4f(GLES20.glGetUniformLocation(mProgram, "uTrans"), mTransX, mTransY, mScale, 0f);
        int pos = GLES20.glGetAttribLocation(mProgram, "aPos");
        int tex = GLES20.glGetAttribLocation(mProgram, "aTex");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, mVertices);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 0, mTexCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void onInit(AVHeader header) {
        LogUtils.i(TAG, "onInit " + header);
    }

    @Override
    public void onFrameStart(long frameNativeObject) {
    }

    /**
     * 复制一帧的Y/U/V平面，之后请求重绘
     */
    @Override
    public void onFrameUpdate(AVData data) {
        if (data == null || data.getData() == null || data.getData1() == null || data.getData2() == null
                || data.getWidth() <= 0 || data.getHeight() <= 0) {
            return;
        }
        // The copies belong to this renderer, so the GL thread reads them whatever the caller
        // later does with its own buffers.
        ByteBuffer[] planes = {copy(data.getData()), copy(data.getData1()), copy(data.getData2())};
        synchronized (this) {
            mPlanes = planes;
            mFrameWidth = data.getWidth();
            mFrameHeight = data.getHeight();
        }
        mView.requestRender();
    }

    private static ByteBuffer copy(ByteBuffer source) {
        ByteBuffer src = source.duplicate();
        src.position(0);
        ByteBuffer copy = ByteBuffer.allocateDirect(src.remaining());
        copy.put(src).position(0);
        return copy;
    }

    @Override
    public synchronized void onRelease() {
        mPlanes = null;
    }

    @Override
    public synchronized void onResume() {
        mPaused = false;
    }

    @Override
    public synchronized void onPause() {
        mPaused = true;
    }

    @Override
    public void setFitType(int fitType) {
    }

    @Override
    public void setVideoAspectRatio(float videoAspectRatio) {
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public void scaleTo(float centerX, float centerY, float scaleThanBefore) {
        scaleTo(scaleThanBefore);
    }

    @Override
    public void scaleTo(float scaleThanBefore) {
        // Multiplies then clamps to 1..4: scale 3 zoomed by 2 stops at 4, and 1.2 shrunk by 0.5
        // stops at 1.
        mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * scaleThanBefore));
        // Shrinking tightens the pan limit: a shift of 1 at scale 2 becomes 0.5 at scale 1.5.
        clampTranslate();
        notifyRect();
        mView.requestRender();
    }

    /**
     * 平移，单位为像素
     */
    @Override
    public void translateBy(float dx, float dy) {
        if (mViewWidth == 0 || mViewHeight == 0) {
            return;
        }
        // The view is 2 units wide, so a 540-pixel move on a 1080-pixel view shifts by 1.0.
        mTransX += 2 * dx / mViewWidth;
        mTransY += 2 * dy / mViewHeight;
        clampTranslate();
        notifyRect();
        mView.requestRender();
    }

    private void clampTranslate() {
        // A shift of at most scale minus 1 keeps the enlarged quad over the whole view; at scale 1
        // no panning is possible.
        float limit = mScale - 1f;
        mTransX = Math.max(-limit, Math.min(limit, mTransX));
        mTransY = Math.max(-limit, Math.min(limit, mTransY));
    }

    private void notifyRect() {
        if (mRectChangeListener == null) {
            return;
        }
        // Reports the picture in view fractions with y growing down: at scale 2 and no shift, left
        // and top are -0.5 and right and bottom 1.5.
        float left = (-mScale + mTransX + 1) / 2;
        float top = (1 - (mScale + mTransY)) / 2;
        mRectChangeListener.updateRect(left, top, left + mScale, top + mScale);
    }

    public boolean updateBGColors(float[] bgColors) {
        if (bgColors == null || bgColors.length < 4) {
            return false;
        }
        System.arraycopy(bgColors, 0, mBgColors, 0, 4);
        mView.requestRender();
        return true;
    }
}
