package com.landalia.widget_cloud_player

/**
 * The type argument is not stored as a property, so it can't be read back. Each value happens to
 * equal the entry's ordinal (0..16), so reordering entries breaks that match.
 */
enum class PlayerViewType(type: Int) {
    NORMAL(0),  //不分屏

    TWO_CAM_PORTRAIT(1),   //竖屏两画面比例固定
    THREE_CAM_PORTRAIT_BIG_SMALL(2),  //竖屏三画面比例固定

    TWO_CAM_LAND_SPLIT(3),  //横屏（two_video）二画面： 双分 单大单小
    TWO_CAM_LAND_BIG_SMALL(4),  //横屏（two_video）二画面： 单大单小
    TWO_CAM_LAND_SHOW_HIDE(5),  //横屏（two_video）点击切换二画面： 二分屏

    THREE_CAM_LAND_SPLIT(6),  //横屏（three_video）三画面： 三分  单大双小 单小单大
    THREE_CAM_LAND_BIG_SMALL(7),  //横屏（three_video）三画面： 单大双小
    THREE_CAM_LAND_SHOW_HIDE(8),  //横屏（three_video）点击切换三画面： 三画面  单大双小

    THREE_CAM_SPLIT_PORTRAIT(9), //竖屏三画面分屏
    FOUR_CAM_SPLIT_PORTRAIT(10), //竖屏四分屏
    FOUR_CAM_PORTRAIT(11),   //竖屏四分屏比例固定

    FOUR_CAM_LAND_SPLIT(12),  //横屏（four_video）四画面： 四分 单大下方三小
    FOUR_CAM_LAND_BIG_SMALL(13),  //横屏（four_video）四画面： 单大下方三小 右侧四分
    FOUR_CAM_LAND_SHOW_HIDE(14),  //横屏（four_video）点击切换四画面： 单大下方三小 右侧四分

    TWO_CAM_SPLIT_PORTRAIT_EVEN_SHARE(15),  //竖屏二分屏，上下均分
    TWO_CAM_SPLIT_PORTRAIT_HORIZONTAL_EVEN_SHARE(16),  //竖屏二分屏，左右均分
}
