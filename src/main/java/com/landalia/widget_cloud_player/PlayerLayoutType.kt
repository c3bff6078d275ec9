package com.landalia.widget_cloud_player

/**
 * Unlike PlayerViewType, these entries carry no numeric code.
 */
enum class PlayerLayoutType{
    TYPE_NORMAL,  //不分屏
    TYPE_TWO_VIDEO_PLAYER,   //两画面分屏
    TYPE_THREE_VIDEO_PLAYER,  //三画面三分屏
    TYPE_TWO_VIDEO_MULTI_PLAYER,  //横屏（两画面）二画面： 双分 单大单小
    TYPE_THREE_VIDEO_MULTI_PLAYER,  //横屏（三画面）三画面： 三分  单大双小 单小单大
    TYPE_PANORAMA_PLAYER,    //全景
    TYPE_FOUR_VIDEO_MULTI_PLAYER,  //四分屏
    TYPE_FOUR_VIDEO_SPLIT_PORTRAIT  //竖屏四分屏
}
