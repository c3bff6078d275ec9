/*
 * Drives the debug screens of a started program step by step: the debug_mode route opens
 * DebugModeActivity, its tools fragment's link opens DevelopOptionsActivity, and that page's
 * switches turn on the web console flag and the shake listener, whose shake opens the debug page
 * again. Each step takes the intent the previous step started from Robolectric's queue of started
 * activities and builds the activity from it, so the steps must run in this order. The second half
 * reaches the Compose debug page through About and clicks semantics nodes with the private tap
 * helper, which lays out the page and waits for each node before clicking it.
 */
package com.gw.component_debug.ui.activity

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsProperties.ToggleableState
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.component_debug.ui.activity.debug_mode.DebugModeActivity
import com.gw.component_debug.ui.activity.develop_options.DevelopOptionsActivity
import com.gw.component_debug.ui.fragment.debug_tool.DebugToolsFragment
import com.gw.component_debug.ui.fragment.develop_home.DevelopHomeFragment
import com.gw.component_debug.ui.fragment.server_config.ServerConfigFragment
import com.landalia.api_debug.api.IDebugApi
import com.landalia.impl_debug.ComposeDebugActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.user_center.about.AboutActivity
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.get
import com.peldania.lib_router.navigation
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** The Jalvovel debug screens, reached through their jalvovel://debug_model route and the debug page's link and a shake; the Prinodex one through About. */
@RunWith(StartedRunner::class)
class DebugToolsJobTest : StartedTest() {
    @Test
    fun developOptionsSwitchTheWebDebugConsole() {
        val app = started()
        "jalvovel://debug_model/debug_mode".navigation(context = null)
        // nextStartedActivity removes the intent from the application's queue, so later reads see
        // only later starts.
        val debugIntent = shadowOf(app).nextStartedActivity
        assertEquals(DebugModeActivity::class.java.name, debugIntent.component!!.className)
        // setup runs create, start and resume, so the page's fragments are attached before they
        // are read.
        val debug = Robolectric.buildActivity(DebugModeActivity::class.java, debugIntent).setup().get() as FragmentActivity
        val fragments = debug.supportFragmentManager.fragments
        assertTrue(fragments.any { it is ServerConfigFragment })
        // single() fails unless exactly one DebugToolsFragment is attached; its developer link
        // starts the options page.
        fragments.filterIsInstance<DebugToolsFragment>().single().mViewBinding.atvGotoDeveloperPage.performClick()
        val optionsIntent = shadowOf(app).nextStartedActivity
        assertEquals(DevelopOptionsActivity::class.java.name, optionsIntent.component!!.className)
        val options = Robolectric.buildActivity(DevelopOptionsActivity::class.java, optionsIntent).setup().get()
        val home = (options as FragmentActivity).supportFragmentManager.fragments.single() as DevelopHomeFragment
        // The assertions before and after the click show that the web debug switch turns this flag
        // from false to true.
        val webSettings = EntryPointAccessors.fromApplication(app, JalvovelIotApiInit.PluginProviderEntryPoint::class.java).iWebSettingApi()
        assertFalse(webSettings.getConsoleDebugMode())
        home.mViewBinding.developerWebview.scWebDebug.performClick()
        assertTrue(webSettings.getConsoleDebugMode())
        // With the shake switch on, a shake opens the debug page again.
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // Robolectric's sensor manager has no accelerometer until one is added;
        // sendSensorEventToListeners reaches only listeners already registered, so the shake
        // switch is clicked before the event is sent.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        home.mViewBinding.developerRecord.scShareDebug.performClick()
        // An x reading of 20 beside gravity's 9.8 on z gives one reading well above the 9.8 of a
        // phone at rest.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(20f, 0f, 9.8f)).build())
        // The debug page starts only after the event's handling runs on the main looper; peek
        // leaves the intent in the queue for the next line to take.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(DebugModeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Prinodex: six taps on About's logo open the Compose debug page, whose network presets
        // (test, beta, production) all point the hosts at the cloud stand-in.
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        repeat(6) { about.findViewById<View>(com.prinodex.impl_main.R.id.iv_about).performClick() }
        // The intent is the one started by the sixth tap.
        val compose = Robolectric.buildActivity(ComposeDebugActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Walks the decor view one depth at a time: each element of the sequence is the list of
        // views at one level, and the sequence ends at a level with no children. flatten then
        // yields every view, and the first RootForTest is the Compose host.
        val root = compose.window.decorView.let { generateSequence(listOf(it)) { l -> l.flatMap { v -> (v as? ViewGroup)?.children ?: emptySequence() }.ifEmpty { null } } }
            .flatten().filterIsInstance<RootForTest>().first()
        // Clicks the first node that has a toggle state before the text nodes are searched.
        tap(root) { ToggleableState in it.config }
        tap(root) { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "网络环境" }
        tap(root) { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "beta" }
        tap(root) { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "保存" }
        idleUntil { PrinodexDi.get<DebugToolsFeatureApi>().netConfig?.saasServer == System.getProperty("gwiot.cloud") }
        assertTrue(GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)!!.isDevelopServerMode())
    }

    /** Clicks the first Compose node matching [node], once the page has laid it out. */
    private fun tap(root: RootForTest, node: (SemanticsNode) -> Boolean) {
        // Measures and lays out on each turn, so nodes that appear after recomposition are found;
        // passing true reads the merged semantics tree.
        idleUntil { root.measureAndLayoutForTest(); root.semanticsOwner.getAllSemanticsNodes(true).any(node) }
        // Invokes the node's OnClick action directly instead of sending a touch; config[...]
        // throws if the node has no click action.
        root.semanticsOwner.getAllSemanticsNodes(true).first(node).config[SemanticsActions.OnClick].action!!.invoke()
        // Moves the clock on 100 ms, so the click's effects run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

