package com.gw.cp_msg.entity.http

/**
 * 弹窗形式
 * TYPE_NONE 不弹
 * TYPE_DIALOG 窗口
 * TYPE_WEB 网页显示
 */
enum class ShowWayType(val type: Int) {
    /**
     * Each type value equals its declaration position, 0 through 2; 0 means no popup.
     */
    TYPE_NONE(0),
    TYPE_DIALOG(1),
    TYPE_WEB(2)
}
