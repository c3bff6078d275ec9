/*
 * Project debug configuration: adds custom server inputs to the base network environment list, and
 * defines three environment presets and three environment-variable switches.
 */
package com.prinodex.drarilia.init

import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.model.configitem.BaseConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.EnvPreset
import com.prinodex.drarilia.features.debugtools.api.model.configitem.InputConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.SwitchConfigItem

class PrinodexProjectConfig : BaseProjectConfig() {

    /**
     * Base children first, then one URL input per CUSTOM_SERVERS pair, keyed by its first value
     * and named by its second.
     */
    override fun getNetworkEnvChildren(): List<BaseConfigItem> =
        super.getNetworkEnvChildren() + CUSTOM_SERVERS.map { (key, name) ->
            InputConfigItem(name = name, itemKey = key, placeholder = "https://xxx")
        }

    /**
     * Each of test, beta and production maps all 12 server keys, 3 from SERVER_KEYS plus 9 custom
     * ones, to LOCAL_HOST, so the three presets hold identical host maps.
     */
    override fun getNetworkEnvPresets(): List<EnvPreset> =
        listOf("test", "beta", "production").map { env ->
            EnvPreset(env, (SERVER_KEYS + CUSTOM_SERVERS.map { it.first }).associateWith { LOCAL_HOST })
        }

    /**
     * The name and the item key are the same string for each switch.
     */
    override fun getEnvVarsChildren(): List<BaseConfigItem> = listOf(
        SwitchConfigItem(name = "open_sa_log", itemKey = "open_sa_log"),
        SwitchConfigItem(name = "add_google_test_inspector", itemKey = "add_google_test_inspector"),
        SwitchConfigItem(name = "front_debug_mode", itemKey = "front_debug_mode"),
    )

    private companion object {
        /** The cloud at the system property gwiot.cloud, as HostConfig reads it; unset, empty: the release hosts. */
        val LOCAL_HOST = System.getProperty("gwiot.cloud") ?: ""
        val SERVER_KEYS = listOf("p2p_server", "saas_server", "vas_server")
        // Pairs of item key and display name; the keys also feed every preset, so a pair added
        // here gets both an input and a preset entry.
        val CUSTOM_SERVERS = listOf(
            "help_center_test" to "help_center_test",
            "vas_playback" to "vas_playback",
            "msg_test_server" to "msg_test_server",
            "ad_sdk_test_server" to "ad_sdk_test_server",
            "custom_server" to "custom_server",
            "g_platform_saas_server" to "g_platform_saas_server",
            "g_platform_p2p_server" to "g_platform_p2p_server",
            "g_platform_Vas_server" to "g_platform_Vas_server",
            "test_third_login" to "test_third_login",
        )
    }
}
