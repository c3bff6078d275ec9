/*
 * Names three line modes, each paired with the integer kept in value.
 */
package com.gw.player.constants

/**
 * 叠加多边形的画线方式，取值同OpenGL的图元类型
 */
enum class DrawLineWay(val value: Int) {
    LINES(1),
    LINE_LOOP(2),
    LINE_STRIP(3)
}
