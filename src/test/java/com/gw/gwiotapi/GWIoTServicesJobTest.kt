package com.gw.gwiotapi

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.entities.LanguageCode
import com.gw.gwiotapi.entities.Theme
import com.gw.gwiotapi.entities.UIConfiguration
import com.peldania.lib_base_architecture.theme.ThemeColorConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Through GWIoT from the program's start: the SDK's configuration (platform config from the
 * cloud stand-in, env, language, theme).
 */
@RunWith(StartedRunner::class)
class GWIoTServicesJobTest : StartedTest() {

    @Test
    fun initializedSdkHasThePlatformConfigAndTakesEnvLanguageAndTheme() {
        started()
        idleUntil { await { GWIoT.getPlatformConfig() } != null }
        assertEquals("127.0.0.1", await { GWIoT.getPlatformConfig() }!!.brandDomain)

        GWIoT.setEnv(HostConfig.Env.Test)
        idleUntil { GWPlugin.hostConfig.value?.env == HostConfig.Env.Test }
        GWIoT.setLanguage(LanguageCode.DE)
        assertEquals("de", java.util.Locale.getDefault().language)
        // the host's brand colour reaches the SDK's screens; the colours it leaves out get the defaults
        GWIoT.setUIConfiguration(UIConfiguration(Theme(Theme.Colors(brand = "#FF112233")), null))
        assertEquals("#FF112233" to "#FFE3E5EA", ThemeColorConfig.brand to ThemeColorConfig.brandDisable)
    }
}
