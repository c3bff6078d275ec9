/*
 * Receives a UIConfiguration from the IoT API and spreads its theme colors to the app.
 * setUIConfiguration first stores the whole configuration on JalvovelPluginConfigComponent. Only
 * when JalvovelIotApiInit.app is set does it copy the same fourteen color fields into a new
 * ThemeColorConfigEntity and into the shared ThemeColorConfig. It then hands the entity to
 * appParamApi through the Hilt entry point.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.cp_config.entity.ThemeColorConfigEntity
import com.gw.gwiotapi.components.sub.IUIConfigurationComponent
import com.gw.gwiotapi.entities.UIConfiguration
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.lib_base_architecture.theme.ThemeColorConfig
import com.raltara.loglibs.RaltaraLogUtils

import dagger.hilt.android.EntryPointAccessors

object JalvovelUIConfigurationComponent : IUIConfigurationComponent {

    private const val TAG = "JalvovelUIConfigurationComponent"

    override fun setUIConfiguration(configuration: UIConfiguration) {
        // Stored before the context check, so the configuration is kept even when the call returns
        // early without applying any colors.
        JalvovelPluginConfigComponent.uiConfiguration = configuration

        val cxt = JalvovelIotApiInit.app
        // Without the application context the entry point cannot be reached, so the method logs
        // and returns, leaving ThemeColorConfig unchanged.
        if(cxt == null) {
            RaltaraLogUtils.e(TAG, "setUIConfiguration failure, cxt is null")
            return
        }

        // A null theme or null colors makes every field null through the safe calls, so a
        // configuration without colors clears all fourteen values.
        val themeConfigEntity = ThemeColorConfigEntity().apply {
            brand = configuration.theme?.colors?.brand
            brand2 = configuration.theme?.colors?.brand2
            text = configuration.theme?.colors?.text
            lightText = configuration.theme?.colors?.lightText
            mainBackground = configuration.theme?.colors?.mainBackground
            brandHighlight = configuration.theme?.colors?.brandHighlight
            brandDisable = configuration.theme?.colors?.brandDisable
            brand2Highlight = configuration.theme?.colors?.brand2Highlight
            brand2Disable = configuration.theme?.colors?.brand2Disable
            secondaryText = configuration.theme?.colors?.secondaryText
            tertiaryText = configuration.theme?.colors?.tertiaryText
            linkText = configuration.theme?.colors?.linkText
            stateWarning = configuration.theme?.colors?.stateWarning
            maskBackground = configuration.theme?.colors?.maskBackground
        }

        // The same values as the entity above are written to the shared ThemeColorConfig, so code
        // reading it sees the new colors.
        ThemeColorConfig.apply {
            brand = configuration.theme?.colors?.brand
            brand2 = configuration.theme?.colors?.brand2
            text = configuration.theme?.colors?.text
            lightText = configuration.theme?.colors?.lightText
            mainBackground = configuration.theme?.colors?.mainBackground
            brandHighlight = configuration.theme?.colors?.brandHighlight
            brandDisable = configuration.theme?.colors?.brandDisable
            brand2Highlight = configuration.theme?.colors?.brand2Highlight
            brand2Disable = configuration.theme?.colors?.brand2Disable
            secondaryText = configuration.theme?.colors?.secondaryText
            tertiaryText = configuration.theme?.colors?.tertiaryText
            linkText = configuration.theme?.colors?.linkText
            stateWarning = configuration.theme?.colors?.stateWarning
            maskBackground = configuration.theme?.colors?.maskBackground
        }

        RaltaraLogUtils.i(TAG, "setUIConfiguration.colors: ${configuration.theme?.colors}")
        RaltaraLogUtils.i(TAG, "setUIConfiguration: $configuration")


        // Runs last, after both color copies are filled; fromApplication looks up the entry point
        // from the context checked above.
        EntryPointAccessors.fromApplication(cxt, JalvovelIotApiInit.PluginProviderEntryPoint::class.java)
            .appParamApi().setUIThemeConfig(themeConfigEntity)
    }
}
