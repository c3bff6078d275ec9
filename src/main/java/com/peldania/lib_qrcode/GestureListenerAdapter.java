/*
 * Abstract gesture and double-tap listener with defaults: onDown returns true, both tap-event
 * methods return false, and long and show presses do nothing. onScroll, onFling,
 * onSingleTapConfirmed and onDoubleTap are left for subclasses to implement.
 */
package com.peldania.lib_qrcode;

import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.annotation.Nullable;

public abstract class GestureListenerAdapter implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    @Override
    public boolean onDown(@Nullable MotionEvent e) {
        // Returning true marks the down event as handled, so a view that returns this result keeps
        // receiving the gesture's later touch events.
        return true;
    }

    @Override
    public boolean onSingleTapUp(@Nullable MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(@Nullable MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(@Nullable MotionEvent e) {

    }

    @Override
    public void onShowPress(@Nullable MotionEvent e) {

    }
}
