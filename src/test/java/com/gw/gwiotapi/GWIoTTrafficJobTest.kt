/*
 * Checks that GWIoT.openTrafficPage first opens the SDK's own web page for the device. Once a host
 * traffic service claims the page, the same call goes to that service and starts no activity. Both
 * calls use the same Device, built by hand for id 1002.
 */
package com.gw.gwiotapi

import android.net.Uri
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.component_webview.ui.base_webview.WebFragActivity
import com.gw.gwiotapi.components.sub.IHostTrafficService
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Through GWIoT from the program's start: the SDK's 4G top-up page for a device on the
 * stand-in's H5 host, and the host's own page once it registers a traffic service that opens it.
 */
@RunWith(StartedRunner::class)
class GWIoTTrafficJobTest : StartedTest() {

    @Test
    fun topUpPageForADevice_theHostsServiceTakesOverWhenItSaysSo() {
        logIn("ida@example.org")
        val app = started()
        val sim = Device("1002", "Door", 0, 0, 0L)
        assertTrue(await { GWIoT.openTrafficPage(sim) } is GWResult.Success)
        // nextStartedActivity takes the intent off the queue, so the null check at the end sees
        // only what the second call started.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebFragActivity::class.java.name, page.component!!.className)
        // The url extra is decoded before the prefix check, and the raw url is the failure
        // message.
        assertTrue(page.getStringExtra("url")!!, Uri.decode(page.getStringExtra("url")).startsWith(cloud.url() + "/h5/equityCenter/flow/home"))
        assertEquals("1002", page.getStringExtra("deviceId"))

        val opened = mutableListOf<String>()
        GWIoT.registerHostTrafficService(object : IHostTrafficService {
            // With this set to true, the second call below comes here with the device id instead
            // of opening a page.
            override val isCustomOpenTrafficPage = true
            override suspend fun openTrafficPage(deviceId: String): GWResult<Unit> { opened += deviceId; return GWResult.Success() }
        })
        assertTrue(await { GWIoT.openTrafficPage(sim) } is GWResult.Success)
        assertEquals(listOf("1002"), opened)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
