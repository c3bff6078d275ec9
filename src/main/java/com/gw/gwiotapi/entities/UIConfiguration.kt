package com.gw.gwiotapi.entities

/**
 * 界面配置类，可自定义UI配色和文本内容
 */
data class UIConfiguration(
    /**
     * 自定义主题
     */
    var theme: Theme?,
    /**
     * 自定义文本
     */
    val texts: AppTexts?
)
