/*
 * Stores the host's current environment, language and UI configuration in mutable singleton
 * fields. Each field stays null until its setter is first called, and only the language change is
 * logged.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.cross_platform.IPluginConfigComponent
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.entities.LanguageCode
import com.gw.gwiotapi.entities.UIConfiguration
import com.raltara.loglibs.RaltaraLogUtils

object JalvovelPluginConfigComponent : IPluginConfigComponent {

    private val TAG = "JalvovelPluginConfigComponent"

    /**
     * 当前的环境
     */
    var env_: HostConfig.Env? = null

    /**
     * 当前语言
     */
    var languageCode: LanguageCode? = null

    /**
     *  当前设置UI配置
     */
    var uiConfiguration: UIConfiguration? = null

    override fun setEnv(env_: HostConfig.Env) {
        // The parameter shadows the property, so this. is needed to write the field.
        this.env_ = env_
    }

    override fun setLanguage(code: LanguageCode?) {
        RaltaraLogUtils.i(TAG, "setLanguage: ${code}")
        // A null code is accepted and clears any language set before.
        languageCode = code
    }

    override fun setUIConfiguration(configuration: UIConfiguration) {
        uiConfiguration = configuration
    }
}
