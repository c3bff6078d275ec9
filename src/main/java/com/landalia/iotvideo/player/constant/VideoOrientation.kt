/*
 * The four orientations a video frame can be displayed in.
 */
package com.landalia.iotvideo.player.constant

enum class VideoOrientation {
    PORTRAIT, PORTRAIT_UPSIDE_DOWN, LANDSCAPE_RIGHT, LANDSCAPE_LEFT;
}
