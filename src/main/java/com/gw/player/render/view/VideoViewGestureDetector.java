/*
 * Turns a video view's raw touch events into listener callbacks. onTouchEvent records the pointer
 * count on down events. It feeds single-pointer events to an Android GestureDetector, whose
 * listener reports down, move, single and double tap, long press and a fling direction code.
 * Two-pointer events become zoom callbacks when the finger distance changes enough. pointerCount
 * and pinchDistance carry state between events, and pointerCount decides which callbacks may fire.
 * The constructor runs init() so the detector exists before any event, and every listener may be
 * null and is checked before use.
 */
package com.gw.player.render.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class VideoViewGestureDetector implements IGwVideoViewGesture {
    /**
     * Minimum horizontal travel in dp for a sideways fling; DP_MOVE is the vertical minimum.
     */
    private static final int DP_SWITCH_CAMERA = 50;
    private static final int DP_MOVE = 25;

    public Context context;
    public GestureDetector gestureDetector;
    public OnFlingListener flingListener;
    public OnZoomListener zoomListener;
    public OnClickListener clickListener;
    public OnMoveListener moveListener;

    /**
     * Pointer count from the latest down event, kept until the next one.
     */
    public int pointerCount;
    public float pinchDistance;

    public VideoViewGestureDetector(Context context) {
        this.context = context;
        init();
    }

    public final int dipToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 50 dp at density 2.0 gives 100.5, which the cast turns into
        // 100.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50; a component whose read
     * throws IllegalArgumentException stays 0.
     */
    public final float pointerDistance(MotionEvent ev) {
        float x = 0;
        float y = 0;
        try {
            x = ev.getX(0) - ev.getX(1);
            y = ev.getY(0) - ev.getY(1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    public final void initGestureDetector() {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (pointerCount == 1 && clickListener != null) {
                    clickListener.onDown(e);
                }
                return super.onDown(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Moves are consumed only with one recorded pointer, even when no move listener is
                // set.
                if (pointerCount == 1) {
                    if (moveListener != null) {
                        moveListener.onMove(e1, e2, distanceX, distanceY);
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onSingleClick(e);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onDoubleClick(e);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onLongPress(MotionEvent event) {
                if (pointerCount == 1 && clickListener != null) {
                    clickListener.onLongPress(event);
                }
            }

            @Override
            public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
                int orientation = -1;
                // The longer axis picks the branch, and ties go vertical. Codes are 1 rightward, 0
                // leftward, 2 downward and 3 upward, with -1 when the travel is below the
                // threshold.
                if (Math.abs(upEvent.getX() - downEvent.getX()) > Math.abs(upEvent.getY() - downEvent.getY())) {
                    // 左右
                    if (Math.abs(upEvent.getX() - downEvent.getX()) > dipToPx(context, DP_SWITCH_CAMERA)) {
                        if (upEvent.getX() - downEvent.getX() > 0) {
                            // 右滑
                            orientation = 1;
                        } else {
                            // 左滑
                            orientation = 0;
                        }
                    }
                } else {
                    // 上下
                    if (Math.abs(upEvent.getY() - downEvent.getY()) > dipToPx(context, DP_MOVE)) {
                        if (upEvent.getY() - downEvent.getY() > 0) {
                            // 滑下
                            orientation = 2;
                        } else {
                            // 上滑
                            orientation = 3;
                        }
                    }
                }
                // Dropped while two pointers are recorded; the fling is consumed either way.
                if (orientation != -1 && flingListener != null && pointerCount != 2) {
                    flingListener.onFling(orientation);
                }
                return true;
            }
        });
    }

    public final void init() {
        initGestureDetector();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is compared unmasked, so these match ACTION_DOWN and pointer-down events for
        // indices 0 to 2 only. A second finger sets the pinch baseline.
        if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN
                || event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN
                || event.getAction() == MotionEvent.ACTION_POINTER_3_DOWN
                || event.getAction() == MotionEvent.ACTION_DOWN) {
            pointerCount = event.getPointerCount();
            if (pointerCount == 2) {
                pinchDistance = pointerDistance(event);
            }
        }
        if (event.getPointerCount() == 1) {
            gestureDetector.onTouchEvent(event);
            // Sent after the detector sees the up event, so any fling for that event is reported
            // first.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (clickListener != null) {
                    clickListener.onUp(event);
                }
            }
        } else if (event.getPointerCount() == 2) {
            if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN && clickListener != null) {
                clickListener.onDown(event);
            }
            float distance = pointerDistance(event);
            // 5 px dead band: from a baseline of 200, a distance of 203 is ignored, while 210
            // fires onZoom and becomes the new baseline.
            if (Math.abs(distance - pinchDistance) > 5) {
                pinchDistance = distance;
                if (zoomListener != null) {
                    zoomListener.onZoom(event.getX(0),
                            event.getY(0),
                            event.getX(1),
                            event.getY(1), 1);
                }
            }
        }
        // Every event is claimed so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void setOnFlingListener(OnFlingListener listener) {
        this.flingListener = listener;
    }

    @Override
    public void setOnZoomListener(OnZoomListener listener) {
        this.zoomListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setOnMoveListener(OnMoveListener listener) {
        this.moveListener = listener;
    }
}
