/*
 * Keeps the renderer settings in fields without using them, calls PanoListener from the attach,
 * image-load and draw callbacks, and passes each finger lift to the click callback; a double click
 * is never reported.
 */
package com.raltara.pano;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the panorama (fisheye) renderer view of com.raltara.pano, a native GL library not
 * served here: it keeps the settings it is given, reports itself ready once attached, answers an
 * image load at once and draws nothing.
 */
public class PanoView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private PanoListener panoListener;
    private ClickListenerCallback clickListenerCallback;
    private SurfaceTexture surfaceTexture;
    private int showMode;
    private long videoFrame;
    private int textureWidth;
    private int textureHeight;

    public PanoView(Context context) {
        super(context);
    }

    public PanoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanoListener(PanoListener listener) {
        this.panoListener = listener;
    }

    public void setClickListenerCallback(ClickListenerCallback callback) {
        this.clickListenerCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (panoListener != null) {
            post(() -> {
                if (panoListener != null) {
                    panoListener.onPanoReady();
                }
            });
        }
    }

    public void loadImage(String uri) {
        if (panoListener != null) {
            panoListener.onImageLoaded(0, uri);
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
        }
        return surfaceTexture;
    }

    public void setTextureSize(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
    }

    public void setShowMode(int mode) {
        this.showMode = mode;
    }

    public void setVideoFrame(long frameNativeObject) {
        this.videoFrame = frameNativeObject;
    }

    public void setCutParam(float x, float y, float cutRatio) {
    }

    public void resumeView() {
        onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListenerCallback != null && event.getAction() == MotionEvent.ACTION_UP) {
            clickListenerCallback.oneClick(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (panoListener != null && videoFrame != 0) {
            panoListener.onFrameReady();
        }
    }

    public interface ClickListenerCallback {
        void oneClick(MotionEvent event);

        void doubleClick(MotionEvent event);
    }
}
