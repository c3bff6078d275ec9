/*
 * Drives the image matrix from two parts. baseMatrix fits and centres the drawable in the padded
 * area and is rebuilt on each size or drawable change; suppMatrix holds the user's zoom and pan on
 * top of it. Touches go to the scale detector first, and to the gesture detector for drags and
 * taps only while no pinch is in progress. Each change combines both matrices into drawMatrix and
 * sets it on the view, and optional listeners hear about pinch start and end, drags, edge reached
 * and confirmed taps.
 */
package com.landalia.image.scale_img;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view the user can zoom with two fingers and drag with one. The image starts fitted inside
 * the padded area; the scale stays between 1 and MAX_SCALE times that fit.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Scale here is relative to the fit, so an MSCALE_X of 1 means the image is not zoomed.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoViewListener photoViewListener;
    private PhotoViewListener photoClicked;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // setImageMatrix only takes effect with the MATRIX scale type; any other type would ignore
        // the computed matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (photoViewListener != null) {
                    photoViewListener.onStartScale();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (photoViewListener != null) {
                    photoViewListener.onEndScale();
                }
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                suppMatrix.getValues(values);
                // Only the x scale is read, because every scale applied here is uniform.
                float current = values[Matrix.MSCALE_X];
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                // The detector's factor is replaced by the factor that lands exactly on the
                // clamped target. For example, at 2.8 with a factor of 1.2, the target clamps to 3
                // and the factor used becomes 3/2.8 ≈ 1.07.
                factor = target / current;
                // Scaling around the pinch focus keeps the point between the fingers in place.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float[] before = new float[9];
                suppMatrix.getValues(before);
                // The scroll distances point opposite to the finger's motion, so they are negated
                // to make the image follow the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkBounds();
                applyMatrix();
                if (photoViewListener != null) {
                    float[] values = new float[9];
                    suppMatrix.getValues(values);
                    // Not zoomed in, the image cannot move further: the drag has reached its edge.
                    if (values[Matrix.MSCALE_X] <= 1f) {
                        photoViewListener.onBoundaryReached();
                    } else {
                        photoViewListener.onDrag();
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoClicked != null) {
                    photoClicked.onPhotoClicked();
                }
                return true;
            }
        });
    }

    public void setOnPhotoViewListener(OnPhotoViewListener listener) {
        photoViewListener = listener;
    }

    public void setPhotoClicked(PhotoViewListener listener) {
        photoClicked = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable, normal view touch handling applies, so clicks set on the view still
        // work.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the rest of each gesture coming to both detectors.
        return true;
    }

    /** Fits the image inside the padded area, centred, and drops any zoom or drag. */
    private void resetMatrix() {
        // Also reached from the super constructor, before this class's fields are set.
        if (scaleDetector == null) {
            return;
        }
        suppMatrix.reset();
        baseMatrix.reset();
        if (getDrawable() == null) {
            return;
        }
        // These sizes are relative to the padding box. The base matrix adds no left or top padding
        // because ImageView already shifts its drawing by that padding.
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        int imgW = getDrawable().getIntrinsicWidth();
        int imgH = getDrawable().getIntrinsicHeight();
        if (viewW <= 0 || viewH <= 0 || imgW <= 0 || imgH <= 0) {
            return;
        }
        // This is a fit-inside scale. For example, a 2000×1000 image in a 1000×1000 area gets
        // min(0.5, 1) = 0.5, is drawn 1000×500, and is shifted 250 down.
        float scale = Math.min(viewW / imgW, viewH / imgH);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewW - imgW * scale) / 2f, (viewH - imgH * scale) / 2f);
        applyMatrix();
    }

    /** Keeps the displayed image centred when smaller than the padded area, else covering it. */
    private void checkBounds() {
        android.graphics.drawable.Drawable d = getDrawable();
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || viewW <= 0 || viewH <= 0) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        m.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // A dimension no larger than the area is centred. A larger one is pulled back only when an
        // edge has moved inside the area; for example, with viewW 1000, an image 1500 wide whose
        // left edge is at 100 moves by -100.
        if (rect.width() <= viewW) {
            dx = (viewW - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewW) {
            dx = viewW - rect.right;
        }
        if (rect.height() <= viewH) {
            dy = (viewH - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewH) {
            dy = viewH - rect.bottom;
        }
        // Only suppMatrix moves, so the fit in baseMatrix stays intact.
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        // The base fit is applied first and the user's zoom and pan after it, so the pan is
        // measured in view pixels.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
