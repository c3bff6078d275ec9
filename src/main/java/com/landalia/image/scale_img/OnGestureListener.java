/*
 * Callbacks reporting drag deltas, fling start and velocity, and scale factor with focus point.
 */
package com.landalia.image.scale_img;

public interface OnGestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX,
                 float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
