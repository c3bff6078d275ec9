/*
 * Four watermark corners, each with an integer code from 0 to 3.
 */
package com.gw.gwiotapi.entities

enum class WaterMarkPosition(val value: Int) {
    LEFT_TOP(0),
    LEFT_BOTTOM(1),
    RIGHT_TOP(2),
    RIGHT_BOTTOM(3)
}
