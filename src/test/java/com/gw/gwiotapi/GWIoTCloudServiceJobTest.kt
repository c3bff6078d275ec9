package com.gw.gwiotapi

import android.net.Uri
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.component_webview.ui.base_webview.WebFragActivity
import com.gw.gwiotapi.components.sub.IHostCloudService
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.lib_plugin_service.IResultCallback
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit.PluginProviderEntryPoint
import com.peldania.widget_webview.jsinterface.WebViewJSInterface
import dagger.hilt.android.EntryPointAccessors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Through GWIoT from the program's start: the signed-in user's membership entrance from the
 * cloud stand-in, a device's paid cloud storage and its cloud playback right at the camera, the SDK's
 * cloud storage page on the stand-in's H5 host, where a purchase goes to Google Play billing
 * and the cloud hears it ended unpaid, and the host's own page once it registers a cloud service that
 * opens it.
 */
@RunWith(StartedRunner::class)
class GWIoTCloudServiceJobTest : StartedTest() {

    @Test
    fun membershipInfoAndTheCloudPage_theHostsServiceTakesOverWhenItSaysSo() {
        val paidUntil = System.currentTimeMillis() / 1000 + 30 * 86400
        logIn("hal@example.org") { cloud.bindDevice("hal@example.org", "2424", "1001", "Hall"); cloud.setCloudStorage("2424", paidUntil) }
        val paid = (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.single()
        assertEquals(paidUntil, paid.vss.vssExpireTime)
        assertEquals(setOf(Device.CloudStatusOption.CloudService), paid.cloudStatus)
        // the cloud playback right: the camera's permission bit 3, none on a new camera, then as the plugin writes them
        val plugins = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), PluginProviderEntryPoint::class.java).pluginManager()
        for ((bits, playback) in listOf(null to false, 1 shl 3 to true, 0b111 to false)) {
            if (bits != null) assertEquals(0, await {
                suspendCoroutine<Int> { done -> plugins.setPermissionBits("2424", bits, object : IResultCallback {
                    override fun onSuccess(code: Int, responseInfo: String?) = done.resume(code)
                    override fun onFailed(code: Int, errorMsg: String?) = done.resume(code)
                }) }
            })
            // GWIoT answers a call from its last answer for the camera for 2 s
            idleUntil { (await { GWIoT.getCloudPlaybackPermission(paid) } as GWResult.Success).data == playback }
        }
        val info = (await { GWIoT.queryMembershipInfo(false) } as GWResult.Success).data!!
        assertTrue(info.url!!, info.url!!.startsWith(cloud.url() + "/standin/h5/membership"))
        idleUntil { GWIoT.membershipInfo.value == info }

        val app = started()
        assertTrue(await { GWIoT.openCloudPage(null) } is GWResult.Success)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebFragActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!, Uri.decode(page.getStringExtra("url")).startsWith(cloud.url() + "/h5/equityCenter/vas/guide?type=5"))
        val web = Robolectric.buildActivity(WebFragActivity::class.java, page).setup().get()
        idleUntil { webViewOf(web.window.decorView)?.let { shadowOf(it).getJavascriptInterface("nativeObj") } != null }
        val bridge = shadowOf(webViewOf(web.window.decorView)!!).getJavascriptInterface("nativeObj") as WebViewJSInterface
        bridge.postMsg("""{"mesgType":"notificationOperation","mesgContent":{"option":"callInAppPurchase","productId":"VSS_30D","internalTransactionId":"order-24",""" +
            """"extInfo":"","deviceId":"2424","resultURL":"${cloud.url()}/h5/equityCenter/vas/payresult"}}""")
        idleUntil { cloud.paymentOf("order-24")?.keys?.containsAll(listOf("result", "errorCode")) == true }
        assertEquals(1, cloud.paymentOf("order-24")!!["result"])

        val opened = mutableListOf<String>()
        GWIoT.registerHostCloudService(object : IHostCloudService {
            override val isCustomOpenCloudPage = true
            override suspend fun openCloudPage(deviceId: String): GWResult<Unit> { opened += deviceId; return GWResult.Success() }
        })
        assertTrue(await { GWIoT.openCloudPage(Device("1001", "Hall", 0, 0, 0L)) } is GWResult.Success)
        assertEquals(listOf("1001"), opened)
    }
}
