/*
 * Two title-bar flags, both false by default: menu hidden, close shown.
 */
package com.peldania.widget_webview.entity

/**
 * Desc:自定义webview标题栏icon的实体类
 */
class CustomTitlebarIcon {
    var isShowMenu = false    //是否显示右上角菜单键
    var isHiddenClose = false //是否隐藏关闭按钮
}
