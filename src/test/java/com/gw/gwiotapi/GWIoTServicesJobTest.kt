package com.gw.gwiotapi

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.components.sub.ILogOutputComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.entities.LanguageCode
import com.gw.gwiotapi.entities.LogLevel
import com.gw.gwiotapi.entities.Theme
import com.gw.gwiotapi.entities.UIConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Jobs 1 and 27 through GWIoT from the program's start: the SDK's configuration (platform config
 * from the cloud stand-in, env, language, theme), the phone's id and the host's log sink.
 */
@RunWith(StartedRunner::class)
class GWIoTServicesJobTest : StartedTest() {

    @Test
    fun job1_initializedSdkHasThePlatformConfigAndTakesEnvLanguageAndTheme() {
        started()
        idleUntil { await { GWIoT.getPlatformConfig() } != null }
        assertEquals("127.0.0.1", await { GWIoT.getPlatformConfig() }!!.brandDomain)

        GWIoT.setEnv(HostConfig.Env.Test)
        idleUntil { GWPlugin.hostConfig.value?.env == HostConfig.Env.Test }
        GWIoT.setLanguage(LanguageCode.DE)
        assertEquals("de", java.util.Locale.getDefault().language)
        val ui = UIConfiguration(Theme(Theme.Colors()), null)
        GWIoT.setUIConfiguration(ui)
        assertEquals("#FF2976FF", ui.theme!!.colors!!.brand)
    }

    @Test
    fun job27_phoneUniqueIdAndTheHostsLogSink() {
        started()
        val id = (GWIoT.phoneUniqueId() as GWResult.Success).data!!
        assertTrue(id.isNotEmpty())
        assertEquals(id, (GWIoT.phoneUniqueId() as GWResult.Success).data)

        val lines = mutableListOf<String>()
        GWPlugin.register(object : ILogOutputComponent {
            override fun log(level: LogLevel, tag: String, msg: String) { synchronized(lines) { lines += "$level $tag $msg" } }
        })
        await { GWIoT.queryUnreadCount() }
        assertTrue(synchronized(lines) { lines.toList() }.toString(), synchronized(lines) { lines.any { it.startsWith("INFO") } })
    }
}
