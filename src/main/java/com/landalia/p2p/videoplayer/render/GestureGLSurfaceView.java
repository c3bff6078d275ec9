/*
 * Turns touch on the GL surface into two hooks that subclasses override: a one-finger drag reaches
 * onMove with the scroll distance, and a pinch reaches onZoom with its focus point and scale
 * factor. onTouchEvent gives each event to the scale detector first. It passes the event to the
 * drag detector only while no pinch is in progress, so a pinch does not also pan.
 */
package com.landalia.p2p.videoplayer.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 带手势的GLSurfaceView：单指拖动回调onMove，双指缩放回调onZoom
 */
public class GestureGLSurfaceView extends GLSurfaceView {
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;

    public GestureGLSurfaceView(Context context) {
        this(context, null);
    }

    public GestureGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distance as the previous position minus the new one, so
                // a finger moving right gives a negative moveX.
                onMove(distanceX, distanceY);
                return true;
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                onZoom(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleGestureDetector.onTouchEvent(event);
        if (!mScaleGestureDetector.isInProgress()) {
            handled = mGestureDetector.onTouchEvent(event) || handled;
        }
        // The GLSurfaceView's own handling runs only when neither detector consumed the event.
        return handled || super.onTouchEvent(event);
    }

    /**
     * 拖动，单位为像素
     */
    public void onMove(float moveX, float moveY) {
    }

    /**
     * 缩放，scale为相对上一次的比例
     */
    public void onZoom(float x, float y, float scale) {
    }
}
