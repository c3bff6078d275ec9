package com.gw.gwiotapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IoTPropsEvent
import com.gw.gwiotapi.entities.LivePlayerOption
import com.gw.gwiotapi.player.constants.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.google.gson.JsonParser
import standin.device.Camera

/**
 * Through GWIoT from the program's start: the devices the cloud stand-in holds
 * for the signed-in user and the products, unbinding, the embedded live player and the device's
 * properties and power, against the device stand-in.
 */
@RunWith(StartedRunner::class)
class GWIoTDeviceJobTest : StartedTest() {

    @Test
    fun listTwoBoundDevicesWithTheirProductsAndUnbindOne() {
        twoDevices("ed@example.org", "1001", "1002")
        val products = (await { GWIoT.queryProductList() } as GWResult.Success).data!!
        assertEquals(listOf("1001", "1002", "2001"), products.map { it.pid }.sorted())
        idleUntil { GWIoT.productList.value?.size == 3 }

        assertTrue(await { GWIoT.unbindDevice("1001") } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.map { it.deviceId } == listOf("1002") }
        assertTrue(await { GWIoT.unbindDevice("1001") } is GWResult.Failure)
    }

    @Test
    fun livePlayerForADeviceInTheHostsContainer() {
        val cam = twoDevices("fay@example.org", "2001", "2002").first { it.deviceId == "2001" }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val opts = LivePlayerOption(cam, LayoutInflater.from(activity), container, true)
        val player = (GWIoT.getLivePlayer(opts) as GWResult.Success).data!!
        assertEquals("2001", player.deviceId)
        // the device stand-in sends no stream: playing waits for frames, and stopping stops
        val states = mutableListOf<PlayerState>()
        player.playerState.observeForever { states += it }
        player.play()
        idleUntil { states.last() == PlayerState.Loading }
        // the camera takes the intercom's audio call and ends it when asked
        assertTrue(await { player.intercom.start() } is GWResult.Success)
        assertTrue(player.intercom.isActive)
        assertTrue(await { player.intercom.stop() } is GWResult.Success)
        assertEquals(false, player.intercom.isActive)
        player.stop()
        idleUntil { states.last() == PlayerState.Stopped }
        assertEquals(listOf(PlayerState.Uninit, PlayerState.Loading, PlayerState.Stopped), states)
    }

    @Test
    fun propsAndPowerOfADeviceAreReadFromTheDeviceSetAndAnnounced() {
        Camera.model("3002").add("ProConst", JsonParser.parseString("""{"_versionInfo":{"swVer":"2.1.7"}}"""))
        Camera.devices["3001"] = JsonParser.parseString("""{"ProReadonly":{"_online":{"stVal":0,"t":1}}}""").asJsonObject
        val events = mutableListOf<IoTPropsEvent>()
        GWIoT.propsChanged.observeForever { events += it }
        val door = twoDevices("gil@example.org", "3001", "3002").first { it.deviceId == "3002" }
        // listed, each device reports whether it is online and powered on (3001 is off the network)
        idleUntil { events.containsAll(listOf(IoTPropsEvent.OnlineStatusChanged("3002", true), IoTPropsEvent.PowerStatusChanged("3002", true),
            IoTPropsEvent.OnlineStatusChanged("3001", false))) }

        val props = (await { GWIoT.getIoTProps(door) } as GWResult.Success).data!!
        assertEquals(listOf("2.1.7", true, true), listOf(props.firmwareVer, props.isOnline, props.isPowerOn))
        idleUntil { events.any { it is IoTPropsEvent.PropsUpdated && it.deviceId == "3002" } }

        assertEquals(true, (await { GWIoT.setPowerStatus(false, door) } as GWResult.Success).data)
        assertEquals("0", Camera.read("3002", "ProWritable.cameraOnEn.setVal"))
        // the camera reports the write back: GWIoT announces it and the props follow
        idleUntil { events.contains(IoTPropsEvent.PowerStatusChanged("3002", false)) }
        // (getIoTProps answers from its 2-second merge window first)
        idleUntil { !(await { GWIoT.getIoTProps(door) } as GWResult.Success).data!!.isPowerOn }
        assertEquals(null, GWIoT.getLastSnapshotPath(door))
    }

    /** Signs [email] in and binds a camera (product 1001) and a doorbell (1002) to it at the cloud. */
    private fun twoDevices(email: String, camera: String, doorbell: String): List<Device> {
        logIn(email)
        assertTrue(cloud.bindDevice(email, camera, "1001", "Hall"))
        assertTrue(cloud.bindDevice(email, doorbell, "1002", "Door"))
        // queryDeviceList answers from its 2-second merge window first, so ask until the cloud's list shows
        idleUntil { (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.map { it.deviceId }.sorted() == listOf(camera, doorbell) }
        idleUntil { GWIoT.deviceList.value?.size == 2 }
        return GWIoT.deviceList.value!!
    }
}
