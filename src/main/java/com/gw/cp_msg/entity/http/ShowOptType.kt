package com.gw.cp_msg.entity.http

/**
 * TYPE_NOT_SHOW_DIALOG 不弹窗
 * TYPE_HOME_SHOW_DIALOG 首页弹窗
 * TYPE_MONITOR_SHOW_DIALOG 列表页弹窗
 * TYPE_KEYBOARD_SHOW_DIALOG 键盘页弹窗
 * TYPE_MY_SHOW_DIALOG 我的页弹窗
 *
 */
enum class ShowOptType(val type: Int) {
    /**
     * Each type value equals its constant's declaration position, 0 through 4;
     * NoticeEntity.showOpt defaults to 0.
     */
    TYPE_NOT_SHOW_DIALOG(0),
    TYPE_HOME_SHOW_DIALOG(1),
    TYPE_MONITOR_SHOW_DIALOG(2),
    TYPE_KEYBOARD_SHOW_DIALOG(3),
    TYPE_MY_SHOW_DIALOG(4)
}
