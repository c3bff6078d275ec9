package com.gw.component_debug.ui.activity

import androidx.fragment.app.FragmentActivity
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.component_debug.ui.activity.debug_mode.DebugModeActivity
import com.gw.component_debug.ui.activity.develop_options.DevelopOptionsActivity
import com.gw.component_debug.ui.fragment.debug_tool.DebugToolsFragment
import com.gw.component_debug.ui.fragment.develop_home.DevelopHomeFragment
import com.gw.component_debug.ui.fragment.server_config.ServerConfigFragment
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.lib_router.navigation
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Job 43: the debug screens, reached through their jalvovel://debug_model route and the debug page's link. */
@RunWith(StartedRunner::class)
@Config(shadows = [AnonymousKey::class])
class DebugToolsJobTest : StartedTest() {
    @Test
    fun job43_developOptionsSwitchTheWebDebugConsole() {
        val app = started()
        "jalvovel://debug_model/debug_mode".navigation(context = null)
        val debugIntent = shadowOf(app).nextStartedActivity
        assertEquals(DebugModeActivity::class.java.name, debugIntent.component!!.className)
        val debug = Robolectric.buildActivity(DebugModeActivity::class.java, debugIntent).setup().get() as FragmentActivity
        val fragments = debug.supportFragmentManager.fragments
        assertTrue(fragments.any { it is ServerConfigFragment })
        fragments.filterIsInstance<DebugToolsFragment>().single().mViewBinding.atvGotoDeveloperPage.performClick()
        val optionsIntent = shadowOf(app).nextStartedActivity
        assertEquals(DevelopOptionsActivity::class.java.name, optionsIntent.component!!.className)
        val options = Robolectric.buildActivity(DevelopOptionsActivity::class.java, optionsIntent).setup().get()
        val home = (options as FragmentActivity).supportFragmentManager.fragments.single() as DevelopHomeFragment
        val webSettings = EntryPointAccessors.fromApplication(app, JalvovelIotApiInit.PluginProviderEntryPoint::class.java).iWebSettingApi()
        assertFalse(webSettings.getConsoleDebugMode())
        home.mViewBinding.developerWebview.scWebDebug.performClick()
        assertTrue(webSettings.getConsoleDebugMode())
    }
}

/** The device SDK's native anonymous key pair (access id, key), which the debug tools page shows. */
@Implements(className = "com.landalia.iotvideo.kits.P2PAlgorithmProxy", isInAndroidSdk = false)
class AnonymousKey {
    @Implementation
    protected fun nGetAnonymousSecureKey(token: String): Array<String> = arrayOf("id-$token", "key-$token")
}
