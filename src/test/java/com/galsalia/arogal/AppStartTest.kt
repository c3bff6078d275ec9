package com.galsalia.arogal

import android.content.Intent
import android.os.Looper
import com.google.android.material.tabs.TabLayout
import com.gw.gwiotapi.GWIoT
import com.gw.jalvovel.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start as Android runs it: App (with its DI component) initializes GWIoT, the init providers
 * register the components, and the launcher opens the host's MainActivity with its page tabs.
 */
@RunWith(StartedRunner::class)
class AppStartTest {
    @Test
    fun appStartsTheSdkAndOpensTheHome() {
        val app = RuntimeEnvironment.getApplication() as App
        val deadline = System.currentTimeMillis() + 20_000
        while (GWIoT.sdkInitFinish.value != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(true, GWIoT.sdkInitFinish.value)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        val tabs = activity.findViewById<TabLayout>(com.jalvovel.main.R.id.tab_layout_main)
        assertEquals(9, tabs.tabCount)
    }
}
