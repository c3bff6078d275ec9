package com.gw.component_debug.ui.activity

import androidx.fragment.app.FragmentActivity
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.component_debug.ui.activity.debug_mode.DebugModeActivity
import com.gw.component_debug.ui.activity.develop_options.DevelopOptionsActivity
import com.gw.component_debug.ui.fragment.develop_home.DevelopHomeFragment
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

/** Job 43: the debug screens, reached through their jalvovel://debug_model routes. */
@RunWith(StartedRunner::class)
class DebugToolsJobTest : StartedTest() {
    @Test
    fun job43_developOptionsSwitchTheWebDebugConsole() {
        val app = started()
        "jalvovel://debug_model/debug_mode".navigation(context = null)
        val debugIntent = shadowOf(app).nextStartedActivity
        assertEquals(DebugModeActivity::class.java.name, debugIntent.component!!.className)
        Robolectric.buildActivity(DebugModeActivity::class.java, debugIntent).setup()

        "jalvovel://debug_model/develop_options".navigation(context = null)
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
