package com.gw.cp_upgrade.ui.dev_update

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 20: firmware upgrade, from GWIoT's checks to the batch upgrade screen. */
@RunWith(StartedRunner::class)
class FirmwareUpgradeJobTest : StartedTest() {
    @Test
    fun job20_batchUpgradePageOpensAndDevicesNotBoundAreRefused() {
        logIn("fw@example.com")
        val app = started()
        assertTrue(await { GWIoT.openBatchUpgradePage() } is GWResult.Success)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DevUpdateActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DevUpdateActivity::class.java, intent).setup().get()
        assertEquals(0, screen.mViewBinding.rvDevs.adapter!!.itemCount)

        // devices the user has not bound get no upgrade info, each in its own result, in order
        val results = await { GWIoT.batchCheckDevUpgradeInfo(listOf("2001", "2002")) }
        assertEquals(2, results.size)
        assertTrue(results.all { it is GWResult.Failure })
        assertTrue(await { GWIoT.checkDevUpgradeInfo("2001") } is GWResult.Failure)
    }
}
