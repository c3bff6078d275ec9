/*
 * Stand-in for the gesture type of the P2P core SDK (com.p2p.core), which is not served.
 * Called members only: the two picture-zoom gestures of the 3D (PTZ zoom) drag.
 */
package com.p2p.core;

public enum ThreeDGestureType {
    ZOOM_IN_PICTURE,
    ZOOM_OUT_PICTURE
}
