package com.landalia.compo_impl_monitor_playback

import android.os.Looper
import android.view.View
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.PlaybackOption
import com.gw.gwiotapi.entities.Solution
import com.landalia.compo_impl_monitor_playback.ui.t_dev.VPlaybackActivity
import com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard.VSdcardPlaybackFragment
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.compo_impl_monitor_playback.ui.t_dev.cloud.VCloudPlaybackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the program's start: GWIoT.openPlayback for a Prinodex camera goes through the
 * mediator's playback component to VPlaybackActivity for that camera: its SD card tab, and a cloud tab
 * that offers the (unbought) cloud service.
 */
@RunWith(StartedRunner::class)
class PrinodexPlaybackJobTest : StartedTest() {

    @Test
    fun openPlaybackOfAPrinodexCameraOpensItsPlaybackScreen() {
        val email = "pb13@example.org"
        logIn(email) { assertTrue(cloud.bindDevice(email, "6000000001", "2001", "Yard")) }
        val now = System.currentTimeMillis() / 1000
        val first = cloud.postEvent("6000000001", 1, now - 7200, now - 7170)
        cloud.postEvent("6000000001", 2, now - 3600, now - 3570)
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.size == 1 }
        val cam = GWIoT.deviceList.value!!.single()
        assertEquals(Solution.PRINODEX, cam.solution)

        val opened = await { GWIoT.openPlayback(PlaybackOption(cam, first, now - 7200)) }
        assertTrue(opened.toString(), opened is GWResult.Success)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VPlaybackActivity::class.java.name, intent.component!!.className)
        assertEquals("6000000001", intent.getStringExtra("key_device_id"))
        assertEquals((now - 7200) * 1000, intent.getLongExtra("key_start_play_time", 0))

        // the screen reads the camera from the Prinodex device list, which the sign-in syncs in the background
        prinodexListed("6000000001")
        idleUntil { DeviceUtils.getDeviceById("6000000001") != null }
        // cloud storage is offered for the camera but bought for none: the screen opens on the SD card tab
        val screen = Robolectric.buildActivity(VPlaybackActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.findViewById<View>(R_2.id.tv_sdcard_playback).isSelected)
        assertTrue(screen.supportFragmentManager.fragments.single() is VSdcardPlaybackFragment)

        // the cloud tab of an unbought camera offers the service in place of today's recordings
        val cloudTab = screen.findViewById<View>(R_2.id.ll_cloud_tab)
        assertEquals(View.VISIBLE, cloudTab.visibility)
        cloudTab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.findViewById<View>(R_2.id.tv_cloud_playback).isSelected)
        val cloudPage = screen.supportFragmentManager.fragments.filterIsInstance<VCloudPlaybackFragment>().single()
        val shown = if (GwTimeUtils.isToday((now - 7200) * 1000)) com.landalia.res_shared.R.string.cloud_service_no_opened
            else com.landalia.res_shared.R.string.no_video
        val offer = screen.getString(shown)
        idleUntil { texts(cloudPage.requireView()).contains(offer) }
    }
}
