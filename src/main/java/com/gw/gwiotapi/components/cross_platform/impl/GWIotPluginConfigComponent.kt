/*
 * Fans plugin-wide settings out to the components registered in ComponentManager. setLanguage
 * stores the code and pushes it to every ILanguageConfigComponent, substituting the platform
 * default for null. It then schedules a push-token upload one second later. setUIConfiguration
 * fills in missing theme colors before handing the same configuration object to every
 * IUIConfigurationComponent. setEnv writes straight to GWIotHostConfigComponent, and initialize
 * only delegates to setLanguage.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.IPluginConfigComponent
import com.gw.gwiotapi.components.sub.ILanguageConfigComponent
import com.gw.gwiotapi.components.sub.IUIConfigurationComponent
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.entities.LanguageCode
import com.gw.gwiotapi.entities.Theme
import com.gw.gwiotapi.entities.UIConfiguration
import com.gw.gwiotapi.getPlatform
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

object GWIotPluginConfigComponent : IPluginConfigComponent {

    private const val TAG = "GWIoT.PluginConfig"

    // 语言
    var languageCode: LanguageCode? = null

    /**
     * Mutates the configuration in place and only fills null colors. Each brand2 value copies its
     * brand counterpart after that counterpart has been filled, so a config with only brand set
     * ends with brand2 equal to that brand.
     */
    private fun usePrinodexDefaultColors(configuration: UIConfiguration) {
        // 未设置颜色，则使用YOOSEE颜色
        if (configuration.theme == null) {
            configuration.theme = Theme(Theme.Colors())
        }
        val colors = configuration.theme?.colors ?: Theme.Colors()
        colors.apply {
            brand = colors.brand ?: "#FF2976FF"
            brandHighlight = colors.brandHighlight ?: "#F02976FF"
            brandDisable = colors.brandDisable ?: "#FFE3E5EA"
            brand2 = colors.brand2 ?: colors.brand
            brand2Highlight = colors.brand2Highlight ?: colors.brandHighlight
            brand2Disable = colors.brand2Disable ?: colors.brandDisable
        }
        configuration.theme?.colors = colors
    }


    fun initialize(languageCode: LanguageCode?) {
        Log.i(TAG, "initialize")

        setLanguage(languageCode)
    }


    override fun setEnv(env: HostConfig.Env) {
        Log.i(TAG, "setEnv env: $env")

        // 配置域名（环境）
        GWIotHostConfigComponent.env = env
    }


    override fun setLanguage(code: LanguageCode?) {
        Log.i(TAG, "setLanguage code: $code")
        // Keeps the raw value, possibly null, while components receive the platform default
        // instead.
        languageCode = code

        // 设置各个组件语言
        ComponentManager.components
            .filterIsInstance<ILanguageConfigComponent>()
            .forEach {
                it.setLanguage(code ?: getPlatform().defaultLanguage())
            }

        // 语言改变后
        CoroutineScope(Dispatchers.Default).async {
            // 等待1秒
            delay(1000)

            // 上传最后一次的推送token
            GWIotAccountMangerComponent.iUploadLastPushToken()
        }
    }


    /**
     * Defaults are applied first, so every IUIConfigurationComponent receives the caller's object
     * with the colors already filled.
     */
    override fun setUIConfiguration(configuration: UIConfiguration) {
        Log.i(TAG, "setUIConfiguration: $configuration")

        // 配置颜色，如果前端没设置颜色，那么使用YOOSEE颜色
        usePrinodexDefaultColors(configuration)


        // 设置各个组件配置
        ComponentManager.components
            .filterIsInstance<IUIConfigurationComponent>()
            .forEach {
                it.setUIConfiguration(configuration)
            }
    }
}
