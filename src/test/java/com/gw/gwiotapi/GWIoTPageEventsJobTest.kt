package com.gw.gwiotapi

import android.content.Intent
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.components.sub.ILogOutputComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.LogLevel
import com.gw.gwiotapi.entities.Page
import com.gw.gwiotapi.entities.PageLifecycleEvent
import com.peldelia.iotplugin.ui.IoTMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Job 27 through GWIoT from the program's start: the lifecycle events of a device's monitor page,
 * the phone's id and the host's log sink.
 */
@RunWith(StartedRunner::class)
class GWIoTPageEventsJobTest : StartedTest() {

    @Test
    fun job27_monitorPageLifecycleEventsPhoneUniqueIdAndTheHostsLogSink() {
        val app = started()
        val events = mutableListOf<PageLifecycleEvent>()
        GWIoT.pageLifecycleEvents.observeForever { events += it }
        // the plugin's monitor page as PTPlugin.startMonitorActivity opens it: the device id in base 32
        val page = Intent(app, IoTMainActivity::class.java).putExtra("uuid", 4001L.toString(32))
        // (the page's own views are the plugin screens' part; its creation is what is reported here)
        runCatching { Robolectric.buildActivity(IoTMainActivity::class.java, page).create() }
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf<PageLifecycleEvent>(PageLifecycleEvent.Created(Page.DeviceHome("4001"))), events)

        val id = (GWIoT.phoneUniqueId() as GWResult.Success).data!!
        assertTrue(id.isNotEmpty())
        assertEquals(id, (GWIoT.phoneUniqueId() as GWResult.Success).data)

        val lines = mutableListOf<String>()
        GWPlugin.register(object : ILogOutputComponent {
            override fun log(level: LogLevel, tag: String, msg: String) { synchronized(lines) { lines += "$level $tag $msg" } }
        })
        await { GWIoT.queryUnreadCount() }
        assertTrue(synchronized(lines) { lines.toList() }.toString(), synchronized(lines) { lines.any { it.startsWith("INFO") } })
    }
}
