package com.gw.cp_config_net

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.ui.dev_add.DevAddSuccessActivity
import com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListActivity
import com.gw.cp_config_net.ui.dev_connect.DevConnectActivity
import com.gw.cp_config_net.ui.device_ready.DevReadyActivity
import com.gw.cp_config_net.ui.manual_connect.ManualApConnectActivity
import com.gw.cp_config_net.ui.wifi_config.WiFiConfigActivity
import com.gw.cp_config_net.widget.TagLayout
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.peldania.lib_utils.version.Version
import standin.device.Camera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.util.TimeZone

/**
 * Adding a device from the product list through the ready page (its web page's "next"),
 * the setup token from the cloud and the Wi-Fi form to the connection step, which asks the user
 * to join the camera's own Wi-Fi; there the camera (device stand-in) takes the Wi-Fi and the token,
 * comes online at the cloud, and the app binds it and shows the success page, which sets the time zone
 * of a camera of the Jalvovel solution through the plugin.
 */
@RunWith(StartedRunner::class)
class BindJobTest : StartedTest() {
    private fun <T : Activity> open(cls: Class<T>, ms: Long = 20_000): ActivityController<T> {
        idleUntil(ms) { shadowOf(started()).peekNextStartedActivity() != null }
        val intent = shadowOf(started()).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    private fun <T : Activity> next(cls: Class<T>): T = open(cls).get()

    private fun webOf(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webOf(g.getChildAt(it)) } }

    @Test
    fun productListReadyPageWifiForm_cameraJoinsOverItsAccessPoint_boundToTheAccount() {
        val app = started()
        logIn("bind6@example.com")
        // The phone is on a 2.4 GHz WPA2 network and may use its location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val wifi = shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeNet") })
        wifi.setScanResults(listOf(ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -40, 2437).apply { SSID = "HomeNet" }))

        assertTrue(await { GWIoT.openBindableProductList() } is GWResult.Success)
        val products = next(ChoseProductListActivity::class.java)
        val list = products.findViewById<RecyclerView>(R.id.rv_device_shared)
        idleUntil { list.childCount == 3 }
        assertEquals(listOf("Indoor camera", "Doorbell", "Outdoor camera"), (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_dev_name).text.toString() })
        list.getChildAt(0).performClick()

        // The ready page is the product's web page; its "next" button posts to the app's bridge.
        val ready = next(DevReadyActivity::class.java)
        val bridge = shadowOf(webOf(ready.window.decorView)!!).getJavascriptInterface("nativeObj")
        bridge.javaClass.getMethod("postMsg", String::class.java)
            .invoke(bridge, """{"mesgType":"notificationOperation","mesgContent":{"option":"goConfigNetPage"}}""")

        val form = next(WiFiConfigActivity::class.java)
        idleUntil { form.findViewById<TextView>(R.id.input_wifi_name).text.toString() == "HomeNet" }
        // the page's scan timer, on its own thread, finds the network's band
        val band = form.mViewModel.javaClass.getDeclaredField("is24GHzWiFi").apply { isAccessible = true }
        idleUntil { band.getBoolean(form.mViewModel) }
        // No password for a WPA2 network: refused with a hint, the page stays.
        form.findViewById<View>(R.id.btn_go_next).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(com.peldania.resource.R.string.AA0375), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())

        form.findViewById<EditText>(com.peldania.lib_widget.R.id.et_password_input).setText("secret-6")
        form.findViewById<View>(R.id.btn_go_next).performClick()
        val connecting = open(DevConnectActivity::class.java)
        val connect = connecting.get()
        val entity = connect.intent.getSerializableExtra("param_config") as ConfigNetEntity
        assertEquals(listOf("HomeNet", "secret-6", "1001"), listOf(entity.wifiName, entity.wifiPwd, entity.productId))
        assertTrue(entity.token.orEmpty().isNotEmpty())
        // The camera is set up over its own access point: the user is asked to join it.
        val manual = open(ManualApConnectActivity::class.java)
        // The user joins the camera's network (XT-...); the camera answers at the gateway's address.
        Camera.accessPoints[0x0104A8C0] = "6006"
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("XT-6006") })
        wifi.setDhcpInfo(DhcpInfo().apply { gateway = 0x0104A8C0 })
        manual.pause().stop().restart()
        idleUntil { manual.get().isFinishing }
        // Back on the connection page: the camera gets the home Wi-Fi and the token, comes online,
        // and the app binds and subscribes it, then opens the success page.
        connecting.pause().stop().restart().start().resume()
        idleUntil(60_000) { shadowOf(started()).peekNextStartedActivity() != null }
        // The phone is in another zone by the time the success page opens.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"))
        val success = open(DevAddSuccessActivity::class.java).get()
        idleUntil { success.findViewById<TextView>(R.id.tv_dev_name).text.toString() == "Indoor camera" }
        // the names it offers are the cloud's default names for the phone's language
        val names = success.findViewById<RecyclerView>(R.id.layout_deviceName)
        idleUntil { names.childCount == 3 }
        assertEquals(listOf("Living room", "Bedroom", "Front door"), (0 until 3).map { names.getChildAt(it).findViewById<TextView>(R.id.device_tv).text.toString() })
        assertEquals("HomeNet", Camera.joined["6006"])
        assertTrue(Camera.subscribed.containsKey("6006"))
        val bound = (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!
        assertEquals(listOf("6006"), bound.map { it.deviceId })
        // the product is of the Jalvovel solution: the page sets the camera's zone (in seconds) through the plugin
        idleUntil { Camera.read("6006", "ProWritable.timeZone.setVal") == "18000.0" }
        // and the phone's language (English, 1) on the new camera
        idleUntil { Camera.read("6006", "ProWritable.language.setVal") == "1" }

        // Binding from the camera's QR code (its serial number, known at the cloud) opens its product's ready page.
        idleUntil { GWIoT.deviceList.value?.size == 1 }
        val qr = await { GWIoT.getDeviceQrCode(bound.single()) }!!
        assertTrue(await { GWIoT.openBind(qr) } is GWResult.Success)
        var again: android.content.Intent? = null
        idleUntil { again = again ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == DevReadyActivity::class.java.name }; again != null }
        assertEquals("6006", (again!!.getSerializableExtra("param_config") as ConfigNetEntity).deviceId)

        // A tapped name tag stays selected through the next layout pass.
        val tags = TagLayout(app).apply { updateDeviceNames(listOf("Living room", "Bedroom")) }
        val layOut = { tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); tags.layout(0, 0, 1080, tags.measuredHeight) }
        layOut()
        tags.getChildAt(1).performClick()
        tags.requestLayout()
        layOut()
        val selected = ContextCompat.getColor(tags.context, com.peldania.resource.R.color.color_2ca74d)
        assertEquals(listOf(false, true), (0 until 2).map { tags.getChildAt(it).findViewById<TextView>(R.id.device_tv).currentTextColor == selected })

        // The product list offers a product from its minimum app version on: 1.0.0 is below 1.0.10000.
        assertTrue(Version.from("1.0.0") < Version.from("1.0.10000"))
    }
}
