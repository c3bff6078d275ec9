package com.landalia.widget_cloud_player

/**
 * As in PlayerViewType, the number is not kept as a property. It matches the ordinal 0..15, which
 * breaks if entries are reordered.
 */
enum class VideoViewPlace(type: Int) {
    PLACE_OVER_SPREAD(0),  //铺满全屏没有挡板

    PLACE_POR_TOP(1),  //竖屏分上下
    PLACE_POR_BOTTOM(2),  //竖屏分上下
    PLACE_LAND_LEFT(3),  //横屏分左右
    PLACE_LAND_RIGHT(4), //横屏分左右
    PLACE_LAND_BIG(5),  //横屏左大右小
    PLACE_LAND_SMALL(6),  //横屏左大右小
    PLACE_LAND_SHOW(7),  //横屏显示
    PLACE_LAND_GONE(8),  //横屏隐藏
    PLACE_POR_LEFT_BOTTOM(9),  //竖屏三画面底部显示左侧
    PLACE_POR_RIGHT_BOTTOM(10),  //竖屏三画面右侧显示右侧

    PLACE_LAND_SPILT_RIGHT_TOP(11),  //横屏三画面右上
    PLACE_LAND_SPILT_RIGHT_BOTTOM(12),  //横屏三画面右下
    PLACE_LAND_SPILT_LEFT(13),  //横屏三画面左
    PLACE_LAND_TOP_SMALL(14),  //横屏四画面上侧小窗口
    PLACE_LAND_BOTTOM_SMALL(15),  //横屏四画面下侧小窗口

}
