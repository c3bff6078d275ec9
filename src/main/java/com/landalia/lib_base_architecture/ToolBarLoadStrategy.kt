package com.landalia.lib_base_architecture

/**
 * @title ToolBarLoadStrategy
 * @description
 *  导航加载策略
 */
enum class ToolBarLoadStrategy {
    /**
     * 默认导航
     */
    DEFAULT,

    /**
     * 无导航
     */
    NO_TOOLBAR,

    /**
     * 自定义导航
     */
    CUSTOM
}
