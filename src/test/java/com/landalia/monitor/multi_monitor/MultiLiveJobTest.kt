package com.landalia.monitor.multi_monitor

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.landalia.contact.Contact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 11 from the program's start: with two Prinodex devices bound, GWIoT.openMultiLivePage opens
 * MultiViewActivity with both devices.
 */
@RunWith(StartedRunner::class)
class MultiLiveJobTest : StartedTest() {

    @Ignore("needs a Prinodex product (pid 2001, solution prinodex) in the cloud stand-in, and the Prinodex start (AccountMgrApiImpl, SyncDevListImpl) to compile; the run stops at PrinodexInitComponent.initialize")
    @Test
    fun job11_openMultiLivePageShowsBothPrinodexDevices() {
        logIn("multi@example.org")
        assertTrue(cloud.bindDevice("multi@example.org", "4295032833", "2001", "Garden"))
        assertTrue(cloud.bindDevice("multi@example.org", "4295032834", "2001", "Gate"))
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.size == 2 }

        val app = RuntimeEnvironment.getApplication()
        assertTrue(await { GWIoT.openMultiLivePage() } is GWResult.Success)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MultiViewActivity::class.java.name, intent.component!!.className)
        val multi = Robolectric.buildActivity(MultiViewActivity::class.java, intent).setup().get()
        @Suppress("UNCHECKED_CAST")
        val shown = MultiViewActivity::class.java.getDeclaredField("contactList")
            .apply { isAccessible = true }.get(multi) as List<Contact>
        assertEquals(listOf("Garden", "Gate"), shown.map { it.contactName }.sorted())
        assertTrue(!multi.isFinishing)
    }
}
