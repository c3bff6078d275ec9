/*
 * Holds mutable toolbar settings for a page. By default a page has no toolbar, and the colors and
 * title size point to resource references. customLayoutId starts at 0.
 */
package com.landalia.lib_base_architecture

class ToolBarConfig(
    /**
     * 导航加载策略
     */
    var toolBarLoadStrategy: ToolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR,
    /**
     * 背景色
     */
    var toolBarBackgroundColor: Int = R_2.color.white,
    /**
     * 标题字体大小
     */
    var titleTextSize: Int = R_2.dimen.activity_title_text_size,
    /**
     * 标题字体颜色
     */
    var titleTextColor: Int = R_2.color.black,
    /**
     * 标题字体名称
     */
    var titleText: String = "",
    /**
     * 自定义导航布局
     */
    var customLayoutId: Int = 0
)
