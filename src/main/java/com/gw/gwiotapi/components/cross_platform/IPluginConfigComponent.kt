/*
 * Declares setters for the host environment, language and UI configuration; setLanguage accepts
 * null, while the other two require a value.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.entities.LanguageCode
import com.gw.gwiotapi.entities.UIConfiguration

interface IPluginConfigComponent : IComponent {
    /**
     * 设置宿主环境
     */
    fun setEnv(env: HostConfig.Env)

    /**
     * 设置语言
     */
    fun setLanguage(code: LanguageCode?)

    /**
     * 设置插件的UI配置
     */
    fun setUIConfiguration(configuration: UIConfiguration)
}
