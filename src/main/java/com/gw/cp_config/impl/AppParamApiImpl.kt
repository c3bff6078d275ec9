/*
 * Holds app-wide parameters and the UI theme config in memory only. Every value starts empty or
 * null and stays that way until a caller sets it, and nothing persists across restarts.
 */
package com.gw.cp_config.impl

import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_config.entity.ThemeColorConfigEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppParamApiImpl @Inject constructor() : IAppParamApi {
    override var appID: String = ""
    override var appToken: String = ""
    override var appName: String = ""
    override var appNamePlaceHolder: String = ""
    override var feedbackEmail: String? = null
    override var cid: String = ""

    private var themeConfig: ThemeColorConfigEntity? = null

    override fun getUIThemeConfig(): ThemeColorConfigEntity? = themeConfig

    override fun setUIThemeConfig(config: ThemeColorConfigEntity) {
        themeConfig = config
    }
}
