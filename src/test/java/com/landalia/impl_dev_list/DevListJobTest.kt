package com.landalia.impl_dev_list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.impl_dev_list.ui.fragment.DevListFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 33 from the program's start: the devices bound to the account in the cloud reach the Prinodex
 * device list (the mediator's IDevListApi and the list screen of the shell), one row per device.
 */
@RunWith(StartedRunner::class)
class DevListJobTest : StartedTest() {

    @Test
    fun job33_deviceListShowsBothCloudDevices() {
        logIn("list@example.org")
        assertTrue(cloud.bindDevice("list@example.org", "4295032833", "2001", "Garden"))
        assertTrue(cloud.bindDevice("list@example.org", "4295032834", "2001", "Gate"))

        val app = RuntimeEnvironment.getApplication()
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)!!.startMainActivity(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val devList = main.supportFragmentManager.fragments.filterIsInstance<DevListFragment>().single()
        val rows = devList.requireView().findViewById<RecyclerView>(R_2.id.lv_contact)
        idleUntil { texts(rows).containsAll(listOf("Garden", "Gate")) }

        val api = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)!!
        assertEquals("Garden", api.obtainDevInfoWithDevId("4295032833")!!.contactName)
        assertEquals("Gate", api.obtainDevInfoWithDevId("4295032834")!!.contactName)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
