/*
 * Stand-in for the P2P device SDK's gesture type (com.p2p.core, not served): what a two-finger
 * gesture on the 3D positioning view does. Called members only.
 */
package com.p2p.core;

public enum ThreeDGestureType {
    /** Fingers spread: zoom the picture in. */
    ZOOM_IN_PICTURE,
    /** Fingers pinched: zoom the picture out. */
    ZOOM_OUT_PICTURE
}
