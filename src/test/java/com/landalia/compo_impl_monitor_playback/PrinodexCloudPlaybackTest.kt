/*
 * Signs in with camera 6000000003 bound and its cloud storage paid up to thirty days past today's
 * start. It posts two events and waits until the device list and the pay component both see the
 * camera and its activated service. It then opens playback through GWIoT and builds
 * VPlaybackActivity from the intent that the call started. The cloud page's event list must show
 * both events. The record button and then the download confirm must broadcast the download action,
 * addressed to the app's own package.
 */
package com.landalia.compo_impl_monitor_playback

import android.os.Looper
import android.view.View
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.PlaybackOption
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_gw_utils.adapter.AbsDiffMultiBDAdapter
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_impl_monitor_playback.ui.t_dev.VPlaybackActivity
import com.landalia.compo_impl_monitor_playback.ui.t_dev.cloud.VCloudPlaybackFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A camera whose cloud storage is paid: its playback screen opens on the cloud tab, which
 * loads the day's cloud recordings and lists the day's events recorded in them; an interval picked
 * with the record button is asked for as a download.
 */
@RunWith(StartedRunner::class)
class PrinodexCloudPlaybackTest : StartedTest() {

    @Test
    fun cloudTabOfACameraWithCloudStorageListsItsRecordedEvents() {
        val email = "pbc13@example.org"
        // Divided by 1000 so that day matches the second offsets the cloud calls below add to it.
        val day = GwTimeUtils.getTodayStart(System.currentTimeMillis()) / 1000
        logIn(email) {
            assertTrue(cloud.bindDevice(email, "6000000003", "2001", "Gate"))
            // 86400 seconds make a day, so the storage runs until 30 days after today's start.
            assertTrue(cloud.setCloudStorage("6000000003", day + 30 * 86400))
        }
        // The first event, 60 to 90 seconds into the day, is the one playback opens on.
        val first = cloud.postEvent("6000000003", 1, day + 60, day + 90)
        cloud.postEvent("6000000003", 2, day + 120, day + 150)
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.size == 1 }
        val pay = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)!!
        // Waits until the pay component reports the service ACTIVATED before the playback screen
        // is built.
        idleUntil { pay.devVasServerStatus("6000000003") == IDevPayServerApi.ServerType.ACTIVATED }

        val opened = await { GWIoT.openPlayback(PlaybackOption(GWIoT.deviceList.value!!.single(), first, day + 60)) }
        assertTrue(opened.toString(), opened is GWResult.Success)
        // Robolectric records the start rather than launching, so the intent is taken from the
        // shadow application.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(VPlaybackActivity::class.java, intent).setup().get()
        // Runs the work the activity posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<VCloudPlaybackFragment>().single()
        // Reads the adapter's data afresh on each call. It is empty while no such adapter is set,
        // and keeps only the EventInfo items.
        fun shown() = (page.mViewBinding.layoutEvent.rvEvent.adapter as? AbsDiffMultiBDAdapter<*>)?.data.orEmpty()
            .filterIsInstance<EventInfo>()
        idleUntil { shown().size == 2 }
        // Compared as sets so the list's order does not matter; these are the two posted start
        // times.
        assertEquals(setOf(day + 60, day + 120), shown().map { it.startTime }.toSet())

        // The record button selects an interval on the ruler; its confirm asks for that interval's download.
        page.mViewBinding.viewPortraitFun.findViewById<View>(R_2.id.iv_record).performClick()
        page.mViewBinding.layoutConfirmDownload.ivConfirmDownload.performClick()
        // Waits until the confirm's broadcast has been recorded, since it may be sent after later
        // looper work.
        idleUntil {
            shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
                .any { it.action == "com.prinodex.DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK" }
        }
        // the request is addressed to this app alone
        assertEquals(RuntimeEnvironment.getApplication().packageName, shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .last { it.action == "com.prinodex.DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK" }.`package`)
    }
}
