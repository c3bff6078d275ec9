package com.gw.cp_upgrade.ui.dev_update

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import android.view.View
import android.widget.TextView
import com.gw.cp_upgrade.R
import com.gw.cp_upgrade.api.data_store.UpgradeDataStore
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import dagger.hilt.android.EntryPointAccessors
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import standin.device.Camera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonParser
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.impl_backstage_task.dev_update.DeviceUpdateDialog
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.ui.MainActivity
import com.gw.jalvovel.ui.main.MainActivity as HomeActivity
import org.robolectric.shadows.ShadowDialog

/**
 * Firmware upgrade, from GWIoT's checks to the batch upgrade screen. The firmware queries go
 * through the device SDK's proxy (the device stand-in) to the cloud stand-in, which offers a newer
 * firmware for one product.
 */
@RunWith(StartedRunner::class)
class FirmwareUpgradeJobTest : StartedTest() {
    @Test
    fun aNewerFirmwareIsFoundAndListedOnTheBatchUpgradePage() {
        for (id in listOf("2101", "2102")) Camera.model(id).add("ProConst", JsonParser.parseString("""{"_versionInfo":{"swVer":"1.2.0"}}"""))
        cloud.publishFirmware("1001", "1.3.0", "Faster start", "${cloud.url()}/standin/fw/1001-1.3.0.bin")
        logIn("fw@example.com") {
            assertTrue(cloud.bindDevice("fw@example.com", "2101", "1001", "Hall"))
            assertTrue(cloud.bindDevice("fw@example.com", "2102", "1002", "Door"))
        }
        val app = started()
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.size == 2 }

        // 2101's product has a newer firmware; 2102's has none; 2002 is not the user's device
        val found = (await { GWIoT.checkDevUpgradeInfo("2101") } as GWResult.Success).data!!
        assertEquals(listOf("1.2.0", "1.3.0", "Faster start"), listOf(found.currentVer, found.latestVer, found.desc))
        val results = await { GWIoT.batchCheckDevUpgradeInfo(listOf("2102", "2002")) }
        val errs = results.map { (it as GWResult.Failure).err!!.message }
        assertEquals("version is empty", errs[0])
        assertTrue(errs[1] != errs[0])

        assertTrue(await { GWIoT.openBatchUpgradePage() } is GWResult.Success)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DevUpdateActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DevUpdateActivity::class.java, intent).setup().get()
        idleUntil { screen.mViewBinding.rvDevs.adapter!!.itemCount == 1 }
        assertEquals("1.3.0", screen.mViewModel.getDevUpdateLiveData().value!!.single().devNewVerCode)

        // 2101's product is of the Jalvovel solution (the app config the sign-in loads): its upgrade
        // button hands the upgrade to the plugin, which starts it on the camera (its OTA upgrade action);
        // the device info page (other solutions' upgrade) does not open
        val config = EntryPointAccessors.fromApplication(app, JalvovelIotApiInit.PluginProviderEntryPoint::class.java).appConfigApi()
        idleUntil { config.getProductSolution("1001", null) != null }
        idleUntil { screen.mViewBinding.rvDevs.childCount == 1 }
        val upgrade = screen.mViewBinding.rvDevs.getChildAt(0).findViewById<View>(R.id.btn_upgrade)
        upgrade.performClick()
        idleUntil { Camera.read("2101", "Action._otaUpgrade.stVal") == "1" }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

/** Firmware upgrade again, in a process of its own (a class's later tests inherit the page router and the signed-in account of its first). */
@RunWith(StartedRunner::class)
class FirmwareUpgradeLateRecordJobTest : StartedTest() {
    @Test
    fun anUpgradeRecordPastTheTimeLimitLeavesTheOtherDevicesListed() {
        for ((id, product) in listOf("2111" to "1011", "2112" to "1012")) {
            Camera.model(id).add("ProConst", JsonParser.parseString("""{"_versionInfo":{"swVer":"1.2.0"}}"""))
            cloud.publishFirmware(product, "1.3.0", "Faster start", "${cloud.url()}/standin/fw/$product-1.3.0.bin")
        }
        logIn("fw-late@example.com") {
            assertTrue(cloud.bindDevice("fw-late@example.com", "2111", "1011", "Hall"))
            assertTrue(cloud.bindDevice("fw-late@example.com", "2112", "1012", "Door"))
        }
        val app = started()
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.map { it.deviceId }?.toSet() == setOf("2111", "2112") }
        // both upgrades were started 11 minutes ago (an earlier run of the app), past the 10-minute limit
        val startedAt = System.currentTimeMillis() - 11 * 60_000
        for (id in listOf("2111", "2112")) {
            UpgradeDataStore(app).saveUpdateDevInfo(id, """{"deviceId":"$id","currentVersion":"1.2.0","startUpdateTime":$startedAt}""")
        }

        // the batch upgrade page still lists both devices
        assertTrue(await { GWIoT.openBatchUpgradePage() } is GWResult.Success)
        val screen = Robolectric.buildActivity(DevUpdateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { screen.mViewBinding.rvDevs.childCount == 2 }
        val names = (0 until 2).map { screen.mViewBinding.rvDevs.getChildAt(it).findViewById<TextView>(R.id.tv_dev_name).text.toString() }
        assertEquals(setOf("Hall", "Door"), names.toSet())
        assertEquals(listOf("1.3.0", "1.3.0"), screen.mViewModel.getDevUpdateLiveData().value!!.map { it.devNewVerCode })
    }
}

/** Firmware upgrade in the Prinodex shell: its daily firmware check walks the online devices and offers, over the home screen, the upgrade it finds. */
@RunWith(StartedRunner::class)
class FirmwareUpgradeDailyCheckJobTest : StartedTest() {
    @Test
    fun theDailyCheckPassesADeviceWithoutVersionAndOffersTheNextOneItsUpgrade() {
        // the first device's camera reports no firmware version; the second runs 1.0.0, and 1.1.0 is out
        Camera.model("4295032841").getAsJsonObject("ProConst").remove("_versionInfo")
        cloud.publishFirmware("2001", "1.1.0", "fixes", "")
        logIn("fw-daily@example.org") {
            assertTrue(cloud.bindDevice("fw-daily@example.org", "4295032841", "2001", "Hall"))
            assertTrue(cloud.bindDevice("fw-daily@example.org", "4295032842", "2001", "Door"))
        }
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        prinodexListed("4295032841", "4295032842")
        val app = started()
        Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        while (shadowOf(app).nextStartedActivity != null) continue
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)!!.startMainActivity(app)
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        idleUntil { (ShadowDialog.getLatestDialog() as? DeviceUpdateDialog)?.isShowing == true }
        val offer = texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString()
        assertTrue(offer, "Door(4295032842)" in offer && "1.1.0" in offer)
    }
}
