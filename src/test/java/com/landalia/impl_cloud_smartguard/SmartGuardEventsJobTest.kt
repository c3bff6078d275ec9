package com.landalia.impl_cloud_smartguard

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.OpenEventOption
import com.gw.gwiotapi.entities.Solution
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 14 from the program's start: GWIoT.openEventsPage for a Prinodex camera opens the smart
 * guard screen for that camera.
 */
@RunWith(StartedRunner::class)
class SmartGuardEventsJobTest : StartedTest() {

    @Test
    fun job14_openEventsPageOfAPrinodexCameraOpensItsSmartGuardScreen() {
        val email = "sg14@example.org"
        logIn(email)
        assertTrue(cloud.bindDevice(email, "6000000002", "2001", "Porch"))
        val now = System.currentTimeMillis() / 1000
        cloud.postEvent("6000000002", 1, now - 7200, now - 7170)
        cloud.postEvent("6000000002", 2, now - 3600, now - 3570)
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.size == 1 }
        val cam = GWIoT.deviceList.value!!.single()
        assertEquals(Solution.PRINODEX, cam.solution)

        val opened = await { GWIoT.openEventsPage(OpenEventOption(cam)) }
        assertTrue(opened.toString(), opened is GWResult.Success)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NewSmartGuardActivity::class.java.name, intent.component!!.className)
        assertEquals("6000000002", intent.getStringExtra(NewSmartGuardActivity.KEY_DEVICE_ID))
    }
}
