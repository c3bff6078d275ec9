package com.galsalia.arogal

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.gw.jalvovel.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The start as Android runs it, with the cloud stand-in: App (with its DI component) initializes
 * GWIoT, the init providers register the components, and the launcher opens the host's MainActivity
 * with its page tabs. It prints what the screen shows (the README's start command runs it).
 */
@RunWith(StartedRunner::class)
class AppStartTest : StartedTest() {
    @Test
    fun appStartsTheSdkAndOpensTheHome() {
        val app = started()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        val tabs = activity.findViewById<TabLayout>(com.jalvovel.main.R.id.tab_layout_main)
        assertEquals(9, tabs.tabCount)
        println("The launcher opens ${launch.component!!.className}, which shows: " + texts(activity.window.decorView).filter { it.isNotBlank() })
    }
}
