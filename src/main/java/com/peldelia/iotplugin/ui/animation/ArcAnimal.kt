/*
 * Leaves the Transformation as the base Animation sets it and only forwards each interpolated time
 * to the listener. With no listener set it runs without visible effect.
 */
package com.peldelia.iotplugin.ui.animation

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animation that reports each interpolated step to an [ArcAnimalListener].
 */
class ArcAnimal : Animation() {

    private var arcAnimalListener: ArcAnimalListener? = null

    /**
     * Public visibility lets callers drive a step by hand as well as the animation framework.
     */
    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        if (arcAnimalListener != null) {
            arcAnimalListener!!.transformation(interpolatedTime)
        }
    }

    /**
     * Only one listener is held, so a new one replaces the old one and null stops the callbacks.
     */
    fun setArcAnimalListener(arcAnimalListener: ArcAnimalListener?) {
        this.arcAnimalListener = arcAnimalListener
    }

    interface ArcAnimalListener {
        fun transformation(interpolatedTime: Float)
    }
}
