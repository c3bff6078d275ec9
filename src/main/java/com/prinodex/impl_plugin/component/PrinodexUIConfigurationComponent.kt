/*
 * Keeps the host-supplied UI configuration, copies its theme colors into a ThemeColorConfigEntity,
 * and applies the brand color to the app skin. Until setUIConfiguration runs, configuration is
 * null and themeColorConfigEntity holds an entity built from one hex color.
 */
package com.prinodex.impl_plugin.component

import com.gw.gwiotapi.components.sub.IUIConfigurationComponent
import com.gw.gwiotapi.entities.UIConfiguration
import com.landalia.base_appenv.AppEnv
import com.landalia.lib_skin.SkinManager
import com.prinodex.component_modules.entity.ThemeColorConfigEntity

object PrinodexUIConfigurationComponent : IUIConfigurationComponent {

    // 配置对象
    var configuration: UIConfiguration? = null

    /**
     * Default entity; each setUIConfiguration call replaces it with a whole new instance.
     */
    var themeColorConfigEntity: ThemeColorConfigEntity? = ThemeColorConfigEntity("#FF2976FF")

    override fun setUIConfiguration(configuration: UIConfiguration) {
        this.configuration = configuration
        // A fresh entity is filled on each call, so a color absent from the new theme ends up null
        // rather than keeping an earlier value.
        val colorEntity = ThemeColorConfigEntity()
        colorEntity.brand = configuration.theme?.colors?.brand
        colorEntity.brand2 = configuration.theme?.colors?.brand2
        colorEntity.text = configuration.theme?.colors?.text
        colorEntity.lightText = configuration.theme?.colors?.lightText
        colorEntity.mainBackground = configuration.theme?.colors?.mainBackground
        colorEntity.brandHighlight = configuration.theme?.colors?.brandHighlight
        colorEntity.brandDisable = configuration.theme?.colors?.brandDisable
        colorEntity.brand2Highlight = configuration.theme?.colors?.brand2Highlight
        colorEntity.brand2Disable = configuration.theme?.colors?.brand2Disable
        colorEntity.secondaryText = configuration.theme?.colors?.secondaryText
        colorEntity.tertiaryText = configuration.theme?.colors?.tertiaryText
        colorEntity.linkText = configuration.theme?.colors?.linkText
        colorEntity.stateWarning = configuration.theme?.colors?.stateWarning
        colorEntity.maskBackground = configuration.theme?.colors?.maskBackground
        themeColorConfigEntity = colorEntity
        // When parseColorString yields a value, it becomes the primary color for AppEnv.APP; when
        // it yields null, including when brand is missing, the skin is reset to its default.
        SkinManager.parseColorString(colorEntity.brand)?.let {
            SkinManager.setPrimaryColor(AppEnv.APP, it)
        } ?: run {
            SkinManager.resetToDefault(AppEnv.APP)
        }

    }
}
