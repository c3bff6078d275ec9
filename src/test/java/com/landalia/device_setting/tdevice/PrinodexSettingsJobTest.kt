/*
 * Signs in with camera 5000000001 bound as "Porch" and waits until both the cloud query and
 * GWIoT's device list hold it. It opens its settings through GWIoT.openDeviceSettingPage and
 * builds IotVideoControlActivity from the recorded intent. The settings list must show the name.
 * removeAndTap then presses the unbind row and answers the confirm dialog twice. Cancel comes
 * first, because delete unbinds the camera and finishes the screen.
 */
package com.landalia.device_setting.tdevice

import android.app.Dialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.landalia.api_dev_list.api.IDevListApi
import com.prinodex.impl_main.R
import com.landalia.lib_compo_mediator.GwCompoMediator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: a Prinodex camera bound in the cloud opens its settings screen
 * through GWIoT.openDeviceSettingPage (IotVideoControlActivity with the settings list), and the
 * list's remove button unbinds it at the cloud once the confirm dialog's delete is tapped, while
 * cancel leaves it bound.
 */
@RunWith(StartedRunner::class)
class PrinodexSettingsJobTest : StartedTest() {

    @Test
    fun settingsShowTheDeviceAndRemoveUnbindsItOnlyOnDelete() {
        val app = started()
        logIn("set@example.org") { assertTrue(cloud.bindDevice("set@example.org", "5000000001", "2001", "Porch")) }
        assertTrue(await { GWIoT.queryProductList() } is GWResult.Success)
        // Repeats the query until the cloud returns exactly this one id.
        idleUntil { (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.map { it.deviceId } == listOf("5000000001") }
        idleUntil { GWIoT.deviceList.value?.size == 1 }
        val devList = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)!!
        prinodexListed("5000000001")

        assertTrue(await { GWIoT.openDeviceSettingPage(GWIoT.deviceList.value!!.single()) } is GWResult.Success)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(IotVideoControlActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(IotVideoControlActivity::class.java, started).setup().get()
        // Waits until the list has bound at least one row carrying a name view.
        idleUntil { screen.findViewById<RecyclerView>(R.id.recycler_setting)?.findViewById<TextView>(R.id.tv_name) != null }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_setting)
        // Reads only the rows attached now, and mapNotNull skips rows without a name view.
        val names = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
        assertTrue(names.toString(), "Porch" in names)

        // remove, then cancel: the device stays bound
        removeAndTap(screen, list, R.id.tv_cancel)
        // Checked at once after the cancel, with the list still holding the single id.
        assertEquals(listOf("5000000001"), (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.map { it.deviceId })
        // remove, then delete: the cloud drops it and the screen closes
        removeAndTap(screen, list, R.id.tv_delete)
        idleUntil { screen.isFinishing }
        // The cloud drop is polled, as it may land after the screen starts finishing.
        idleUntil { (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.isEmpty() }
    }

    private fun removeAndTap(screen: IotVideoControlActivity, list: RecyclerView, button: Int) {
        // Scrolls to the last item so that the row holding the unbind button gets bound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Searches only attached children, and waits until one has its unbind view shown.
        idleUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<android.view.View>(R.id.unbind)?.isShown == true } }
        (0 until list.childCount).map { list.getChildAt(it).findViewById<android.view.View>(R.id.unbind) }.first { it?.isShown == true }.performClick()
        // The latest dialog is the confirm that the unbind click just opened.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(button).performClick()
        // Runs the button's posted work so that the caller's checks see its effect.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
