/*
 * Six render modes, each paired with an integer code from 0 to 5.
 */
package com.gw.player.constants

/**
 * 画面渲染模式：普通画面与全景的几种展开方式
 */
enum class RenderMode(val value: Int) {
    DEFAULT(0),
    PANO_HALF_SPHERE(1),
    PANO_CYLINDER(2),
    PANO_FOUR_SCREEN(3),
    PANO_SCROLL(4),
    PANO_MIX(5)
}
