/*
 * Animates a view turning in 3D about one axis while its depth changes. The constructor fixes the
 * angle range, pivot, depth, axis and direction. initialize creates the Camera that every frame
 * uses. For each frame, applyTransformation interpolates the angle and depth, builds a matrix with
 * the camera, and then shifts that matrix so the turn happens about the pivot.
 */
package com.landalia.impl_monitor.ui.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D about its X, Y or Z axis through (centerX, centerY), from fromDegrees to
 * toDegrees. The view moves back by depthZ over the run (reverse) or from depthZ to the front.
 */
public class Rotate3dAnimation extends Animation {
    /**
     * Axis selectors for rotateAxis. A value other than ROTATE_X_AXIS or ROTATE_Y_AXIS falls to
     * the final else branch and turns about Z.
     */
    public static final int ROTATE_X_AXIS = 0;
    public static final int ROTATE_Y_AXIS = 1;
    public static final int ROTATE_Z_AXIS = 2;

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final int rotateAxis;
    private final boolean reverse;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, int rotateAxis, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.rotateAxis = rotateAxis;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is built here rather than in the constructor. applyTransformation
        // dereferences it, so frames can only be drawn after initialize has run.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend of the two angles. For example, fromDegrees 0, toDegrees 90 and
        // interpolatedTime 0.5 give 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore bracket each frame's translate and rotate, so transforms from earlier
        // frames do not pile up on the shared camera.
        camera.save();
        // With reverse set, depth grows from 0 to depthZ. Otherwise it shrinks from depthZ to 0.
        // For example, depthZ 300 at time 0.25 gives 75 when reversed and 225 when not.
        camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
        if (rotateAxis == ROTATE_X_AXIS) {
            camera.rotateX(degrees);
        } else if (rotateAxis == ROTATE_Y_AXIS) {
            camera.rotateY(degrees);
        } else {
            camera.rotateZ(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Moves the pivot to the origin before the camera transform and back after it. Without
        // these two steps the view would turn about its top-left corner instead of (centerX,
        // centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
