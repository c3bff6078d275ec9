/*
 * Checks three GWIoT services of a started program in one test: the lifecycle events of a device's
 * monitor page, the phone id and the host's log sink. The pageLifecycleEvents observer is attached
 * before the page opens so that the first event is caught. The log sink is registered with
 * GWPlugin before a cloud call that is expected to log.
 */
package com.gw.gwiotapi

import com.galsalia.arogal.StartedRunner
import com.peldelia.iotplugin.PluginStartedTest
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.components.sub.ILogOutputComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.LogLevel
import com.gw.gwiotapi.entities.Page
import com.gw.gwiotapi.entities.PageLifecycleEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Through GWIoT from the program's start: the lifecycle events of a device's monitor page,
 * the phone's id and the host's log sink.
 */
@RunWith(StartedRunner::class)
class GWIoTPageEventsJobTest : PluginStartedTest() {

    @Test
    fun monitorPageLifecycleEventsPhoneUniqueIdAndTheHostsLogSink() {
        val events = mutableListOf<PageLifecycleEvent>()
        GWIoT.pageLifecycleEvents.observeForever { events += it }
        // the plugin's monitor page, as GWIoT.openHome opens it for the camera
        openHome(twoDevices("pag@example.org").first { it.deviceId == "1001" })
        val home = Page.DeviceHome("1001")
        // The whole list is compared, so the page must report exactly Created, Started and
        // Resumed, in that order, with no other event.
        idleUntil { events == listOf(PageLifecycleEvent.Created(home), PageLifecycleEvent.Started(home), PageLifecycleEvent.Resumed(home)) }

        val id = (GWIoT.phoneUniqueId() as GWResult.Success).data!!
        assertTrue(id.isNotEmpty())
        assertEquals(id, (GWIoT.phoneUniqueId() as GWResult.Success).data)

        val lines = mutableListOf<String>()
        GWPlugin.register(object : ILogOutputComponent {
            override fun log(level: LogLevel, tag: String, msg: String) { synchronized(lines) { lines += "$level $tag $msg" } }
        })
        await { GWIoT.queryUnreadCount() }
        // Every read and write of lines holds its lock, which the sink also takes. The first
        // argument prints the collected lines if no INFO line arrived.
        assertTrue(synchronized(lines) { lines.toList() }.toString(), synchronized(lines) { lines.any { it.startsWith("INFO") } })
    }
}
