package com.peldania.widget_webview.entity

/**
 * Desc:自定义webview标题栏实体类
 */
class CustomTitleBar {
    //由于样式的多样，字段偏多
    companion object {
        //纯色
        const val COLOR_TYPE_FLAT_COLOR = 1

        //渐变色
        const val COLOR_TYPE_GRADIENT = 2

        //图片
        const val COLOR_TYPE_IMAGE = 3
    }

    /**
     * 状态栏颜色类型 默认纯色
     * 颜色类型（1纯色 2渐变色 3图片）
     */
    var colorType = COLOR_TYPE_FLAT_COLOR

    //颜色值 #ffffff
    var color = "#FFFFFF"

    //开始渐变色 #ffffff
    var startColor: String? = null

    //结束渐变色 #ffffff
    var endColor: String? = null

    //顶部渐变色
    var topColor: String? = null

    //底部渐变色
    var bottomColor: String? = null

    //标题栏字体颜色 默认白色 #ffffff
    var titleColor = "#FFFFFF"

    //标题栏背景颜色 默认白色  #ffffff
    var bgColor: String? = "#FFFFFF"

    //颜色透明度 默认1.0
    var colorOpacity = 1.0f

    //按钮样式类型 （1白色 2黑色）
    var btnStyleType = StyleType.STYLE_TYPE_WHITE.type

    //左边按钮背景颜色 #000000
    var leftBtnBgColor = "#00000000"

    //左边按钮边框颜色 #000000
    var leftBtnStrokeColor = "#00000000"

    //右边菜单背景颜色 #000000
    var rightMenuBgColor = "#33FFFFFF"

    //右边菜单边框颜色 #000000
    var rightMenuStrokeColor = "#1A000000"

    //小红点是否显示 默认false
    var isShowRedPoint = false

    //标题是否为空 默认true
    var isTitleNull = true

    //标题栏背景图片 网络地址
    var navBarBgImgUrl: String? = null

    //标题
    var title: String? = null

    /**
     * Holds a StatusBarStyleType code. The default 1 means black here, but 1 means white for
     * btnStyleType.
     */
    var statusBarType: Int = StatusBarStyleType.STYLE_TYPE_BLACK.type

    /**
     * 按钮样式类型
     * (1白色 2黑色)
     */
    enum class StyleType(var type: Int) {
        /**
         * Button codes are 1 for white and 2 for black. This is the reverse of StatusBarStyleType,
         * so compare btnStyleType only with these values.
         */
        STYLE_TYPE_WHITE(1), STYLE_TYPE_BLACK(2);
    }

    /**
     * 状态栏样式类型 默认黑色
     * (1黑色 2白色)
     */
    enum class StatusBarStyleType(var type: Int) {
        /**
         * Status bar codes are 1 for black and 2 for white. Do not mix them with StyleType codes.
         */
        STYLE_TYPE_BLACK(1), STYLE_TYPE_WHITE(2);
    }

    /**
     * This is not a data class, so a field added above must also be added here by hand to appear
     * in logs.
     */
    override fun toString(): String {
        return "CustomTitleBar(colorType=$colorType, color='$color', startColor=$startColor, endColor=$endColor, " +
                "topColor=$topColor, bottomColor=$bottomColor, titleColor='$titleColor', bgColor='$bgColor', " +
                "colorOpacity=$colorOpacity, btnStyleType=$btnStyleType, leftBtnBgColor='$leftBtnBgColor', " +
                "leftBtnStrokeColor='$leftBtnStrokeColor', rightMenuBgColor='$rightMenuBgColor', " +
                "rightMenuStrokeColor='$rightMenuStrokeColor', isShowRedPoint=$isShowRedPoint, " +
                "isTitleNull=$isTitleNull, navBarBgImgUrl=$navBarBgImgUrl, title=$title, " +
                "statusBarType=$statusBarType)"
    }
}
