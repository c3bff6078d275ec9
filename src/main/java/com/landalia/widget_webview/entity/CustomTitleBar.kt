/*
 * Holds title bar style settings: color mode, plain and gradient colors, title text and color,
 * button styles, status bar type and a background image URL, each with a default. Colors are kept
 * as hex strings and modes as plain Ints matching the companion constants and StyleType codes, so
 * nothing here checks a value against its allowed range.
 */
package com.landalia.widget_webview.entity

class CustomTitleBar {
    companion object {
        const val COLOR_TYPE_FLAT_COLOR = 1; //纯色
        const val COLOR_TYPE_GRADIENT = 2; //渐变
        const val COLOR_TYPE_WEB_BACKGROUND = 3; //h5和导航栏颜色保持一致

        const val STATUS_BAR_TYPE_BLACK = 1; //黑色状态栏
        const val STATUS_BAR_TYPE_WHITE = 2; //白色状态栏
    }

    /**
     * btnStyleType stores only the Int from type, so STYLE_TYPE_WHITE becomes 1 and
     * STYLE_TYPE_BLACK becomes 2.
     */
    enum class StyleType(var type : Int) {
        //1 白色（白色背景+黑色icon图标+状态栏白色），2 黑色（黑色背景+白色icon图标+状态栏黑色）
        STYLE_TYPE_WHITE(1),
        STYLE_TYPE_BLACK(2)
    }

    /**
     * 色块类型
     * 1-> flat color： 纯色
     * 2-> gradient color:  渐变色
     * 3-> h5 background even nav:  h5背景色和导航色一致
     */
    var colorType: Int = CustomTitleBar.COLOR_TYPE_FLAT_COLOR;

    var color = "#FFFFFF";

    /**
     * 渐变色
     */
    var startColor: String? = null

    var endColor: String? = null

    /**
     * 自定义渐变角度
     */
    var topColor: String? = null

    var bottomColor: String? = null

    /**
     * title 颜色
     */
    var titleColor: String = "#FFFFFF";

    var bgColor: String = "#FFFFFF";

    /**
     * 背景色不透明度
     */
    var colorOpacity: Float = 1F;

    /**
     * 是否显示小红点
     */
    var isShowRedPoint = false;


    /**
     * 默认 1-> 白色: 白色背景、黑色主题(图标、字体)
     * 2-> 黑色: 黑色背景、白色主题
     */

    var btnStyleType = StyleType.STYLE_TYPE_WHITE.type;

    var title: String? = null;

    /*左按钮样式*/
    var leftBtnBgColor = "#00000000" //透明

    var leftBtnStrokeColor = "#00000000"


    /*右按钮样式*/
    var rightMenuBgColor = "#33FFFFFF"

    /**
     * Read as #AARRGGBB, as Android color parsing does, #33FFFFFF above is white at 20% alpha and
     * this #1A000000 is black at about 10%.
     */
    var rightMenuStrokeColor = "#1A000000"

    var statusBarType: Int = STATUS_BAR_TYPE_BLACK; //状态栏颜色

    var navBarBgImgUrl: String? = null; //导航按钮背景图片


    /**
     * Nullable, so it has three states, with null meaning it was never set.
     */
    var isTitleNull: Boolean? = null

    /**
     * Prints all 19 fields; as this is not a data class, a new field must be added here by hand,
     * and equality stays identity-based.
     */
    override fun toString(): String {
        return "CustomTitleBar(colorType=$colorType, color='$color', startColor=$startColor, endColor=$endColor, topColor=$topColor, bottomColor=$bottomColor, titleColor='$titleColor', bgColor='$bgColor', colorOpacity=$colorOpacity, isShowRedPoint=$isShowRedPoint, btnStyleType=$btnStyleType, leftBtnBgColor='$leftBtnBgColor', leftBtnStrokeColor='$leftBtnStrokeColor', rightMenuBgColor='$rightMenuBgColor', rightMenuStrokeColor='$rightMenuStrokeColor', title=$title, statusBarType=$statusBarType, navBarBgImgUrl=$navBarBgImgUrl, isTitleNull=$isTitleNull)"
    }
}
