package com.landalia.compo_impl_confignet

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.choosewifi_dialog.ChooseScanWifiDialog
import com.landalia.choosewifi_dialog.ChooseWifiViewModel
import com.landalia.choosewifi_dialog.WifiListItem
import com.landalia.choosewifi_dialog.WifiResult
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_confignet.ui.apn_config.ApnConfigActivity
import com.landalia.compo_impl_confignet.ui.autoconnect.AutoConnectDevWifiActivity
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.compo_impl_confignet.ui.qrcodeconfig.QRCodeConfigActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.ui.waitconfigtype.WaitConfigTypeActivity
import com.landalia.compo_impl_confignet.ui.wirednet.ConfirmConnectLineActivity
import com.landalia.compo_impl_confignet.ui.wirednet.WiredNetConfigActivity
import com.landalia.compo_impl_confignet.view.ConfirmFiveGWiFiDialog
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.lib_utils.wifi.WifiUtils
import com.raltara.loglibs.RaltaraLogUtils
import standin.device.Camera
import com.landalia.lib_compo_mediator.GwCompoMediator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.time.Duration

/**
 * The Prinodex network setup through the mediator's config-net API, as the plugin's ready
 * page hands a camera over: the Wi-Fi form of an AP-mode camera, which asks before sending no password;
 * then a 4G+Wi-Fi camera switched to Wi-Fi gets its setup token and the wait page opens; a wired
 * camera's confirm page opens the LAN search page; a new 4G camera gets the QR code page, comes online with its token
 * and is bound, and the naming page opens; an AP-mode camera gets the Wi-Fi over its hotspot, at
 * the hotspot's x.x.x.1, and is bound; a 4G camera that stays offline is offered the
 * APN page, whose authorization choice lists the modes; a hotspot page left before its join is
 * reported opens no wait page.
 */
@RunWith(StartedRunner::class)
class ConfigNetJobTest : StartedTest() {
    private fun <T : Activity> next(cls: Class<T>): T {
        idleUntil { shadowOf(started()).peekNextStartedActivity() != null }
        val intent = shadowOf(started()).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Tells the hotspot connect's waiting network callbacks that the network [id] is available. */
    private fun hotspotJoined(id: Int) =
        shadowOf(started().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).networkCallbacks
            .filter { it.javaClass.name.startsWith(WifiUtils::class.java.name) }.forEach { it.onAvailable(ShadowNetwork.newInstance(id)) }

    private fun withText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun pluginHandsOverAnApCamera_theWifiFormAsksBeforeAnEmptyPassword() {
        val app = started()
        logIn("net34@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val wifi = shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
            val net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
            setActiveNetworkInfo(net); setNetworkInfo(ConnectivityManager.TYPE_WIFI, net); setBackgroundDataSetting(true)
        }
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeNet") })
        wifi.setScanResults(listOf(ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -40, 2437).apply { SSID = "HomeNet" }))
        val api = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)!!

        // The plugin's ready page hands over an AP-mode camera: the Wi-Fi form opens.
        api.pluginConfigNext(ConfigNetData("", "C1", 4, "SN34", "7340001", "", "", null))
        val form = next(ConfigWifiActivity::class.java)
        form.findViewById<EditText>(R_2.id.et_wifi).setText("OtherNet")
        form.findViewById<EditText>(R_2.id.et_pwd).setText("")
        // A network outside the scan without a password: the page asks first and stays.
        form.findViewById<View>(R_2.id.btn_next).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(shadowOf(app).peekNextStartedActivity())
        ShadowDialog.getLatestDialog().dismiss()

        // A 4G+Wi-Fi camera switched to Wi-Fi: a scanned network with its password gets a setup
        // token from the cloud, the 5G check is confirmed and the wait page opens.
        api.onlineChangeConfigWifiType("SN34")
        val change = next(ConfigWifiActivity::class.java)
        change.findViewById<EditText>(R_2.id.et_wifi).setText("HomeNet")
        change.findViewById<EditText>(R_2.id.et_pwd).setText("secret123")
        change.findViewById<View>(R_2.id.btn_next).performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? ConfirmFiveGWiFiDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R_2.id.tv_confirm).performClick()
        assertNotNull(next(WaitConfigTypeActivity::class.java).findViewById<View>(R_2.id.cpb_center))

        // A wired camera: the confirm page, once ticked, opens the LAN search page.
        api.pluginConfigNext(ConfigNetData("", "C1", 32768, "SN34W", "7340002", "", "", null))
        val line = next(ConfirmConnectLineActivity::class.java)
        line.findViewById<View>(R_2.id.ll_confirm).performClick()
        line.findViewById<View>(R_2.id.next_tv).performClick()
        assertNotNull(next(WiredNetConfigActivity::class.java).findViewById<View>(R_2.id.rv_devices))

        // A new 4G camera (no id yet): the QR code page shows the code with a setup token; the
        // camera scans it and comes online at the cloud with its id, and the wait page binds it.
        api.pluginConfigNext(ConfigNetData("", "C1", 64, "SN34Q", "", "", "", null))
        val code = (next(QRCodeConfigActivity::class.java).window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
        idleUntil { code.drawable != null }
        code.performClick()
        val waiting = next(WaitDeviceOnlineActivity::class.java).intent
        assertTrue(cloud.deviceOnline((waiting.getSerializableExtra(WaitDeviceOnlineActivity.KEY_CONFIG_NET_ENTITY) as ConfigNetEntity).token, "7340009"))
        idleUntil(30_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("7340009", (next(ModifyDeviceNameActivity::class.java).intent.getSerializableExtra("configNetEntity") as ConfigNetEntity).mDeviceId)
        assertEquals("7340009", Camera.subscribed.keys.single())

        // An AP-mode camera of the IoT platform, given the home network and its password: the app
        // joins the camera's hotspot, whose DHCP info names 192.168.4.11, and sends the Wi-Fi and the
        // token to the camera at 192.168.4.1, which takes them at once (a short wait: a camera that
        // never answers is soon asked to be reset); it comes online and the wait page binds it.
        api.pluginConfigNext(ConfigNetData("", "C1", 4, "SN34P", "4294967301", "", "", null))
        val ap = next(ConfigWifiActivity::class.java)
        ap.findViewById<EditText>(R_2.id.et_wifi).setText("HomeNet")
        ap.findViewById<EditText>(R_2.id.et_pwd).setText("secret123")
        ap.findViewById<View>(R_2.id.btn_next).performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? ConfirmFiveGWiFiDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R_2.id.tv_confirm).performClick()
        val hotspot = next(AutoConnectDevWifiActivity::class.java)
        Camera.accessPoints[0x0104A8C0] = "4294967301"
        wifi.setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0B04A8C0 })
        hotspotJoined(34)
        next(WaitDeviceOnlineActivity::class.java)
        idleUntil(3_000) { Camera.joined["4294967301"] == "HomeNet" }
        idleUntil(30_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("4294967301", (next(ModifyDeviceNameActivity::class.java).intent.getSerializableExtra("configNetEntity") as ConfigNetEntity).mDeviceId)
        // The setup logs its entity along the way, but not the Wi-Fi password in it.
        val logged = File(RaltaraLogUtils.getLogPath()).listFiles()!!.flatMap { it.readLines() }.filter { it.contains("ConfigNetEntity{") }
        assertTrue(logged.any { it.contains("wifiName='HomeNet'") } && logged.none { it.contains("secret123") })

        // A 4G camera with APN settings that never comes online: the wait page's timeout offers
        // the APN page, whose authorization choice lists the modes.
        api.pluginConfigNext(ConfigNetData("", "C1", 64 or 1024, "SN34A", "7340003", "", "", null))
        next(WaitDeviceOnlineActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        idleUntil { (ShadowDialog.getLatestDialog() as? DoubleChooseDialog)?.isShowing == true }
        withText(ShadowDialog.getLatestDialog().window!!.decorView, "prinodex_config_apn")!!.performClick()
        next(ApnConfigActivity::class.java).findViewById<View>(R_2.id.ll_authorize_mode).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { withText(it, "prinodex_apn_authorize_mode_PAP") } != null }

        // Scan results given to the Wi-Fi list before it is shown are listed once it is.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ChooseScanWifiDialog.Builder(host) {}.build()
        dialog.updateScanResults(listOf(WifiResult("HomeNet", 2437, "[WPA2-PSK-CCMP][ESS]", -40)), false)
        dialog.show()
        val listed = ViewModelProvider(host)[ChooseWifiViewModel::class.java].wifiList.value!!
        assertEquals(listOf("HomeNet"), listed.filterIsInstance<WifiListItem.WifiItem>().mapNotNull { it.result.SSID })

        // Leaving the hotspot page within the second its join waits to be reported opens no wait page.
        val left = Robolectric.buildActivity(AutoConnectDevWifiActivity::class.java, hotspot.intent).setup()
        hotspotJoined(35)
        left.get().onBackPressedDispatcher.onBackPressed()
        left.pause().stop().destroy()
        Thread.sleep(1_500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
