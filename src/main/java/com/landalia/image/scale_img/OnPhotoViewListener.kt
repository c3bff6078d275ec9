/*
 * Declares callbacks for scale start and end, dragging and hitting a boundary.
 */
package com.landalia.image.scale_img

interface OnPhotoViewListener {
    fun onStartScale()
    fun onDrag()
    fun onEndScale()
    fun onBoundaryReached()
}
