/*
 * Names which device camera is meant, back or front.
 */
package com.landalia.iotvideo.player.constant

enum class CameraPosition {
    BACK, FRONT;
}
