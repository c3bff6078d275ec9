package com.peldelia.iotplugin.ui.playback

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.PlaybackOption
import standin.device.Camera
import com.peldelia.iotplugin.PluginStartedTest
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.databinding.XtPluginFragmentCloudPlaybackBinding
import com.peldelia.iotplugin.databinding.XtPluginViewCloudPlaybackBinding
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackFragment
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackInfoAdapter
import com.peldelia.iotplugin.ui.playback.cloud.FilterEventAdapter
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.ui.playback.local.LocalPlaybackFragment
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import com.google.gson.JsonParser

/**
 * From the program's start: GWIoT.openPlayback for an alarm of a camera opens the plugin's
 * playback (cloud and SD-card pages) on the cloud page, whose event list shows the records of the
 * alarm's day from the cloud once the camera tells its cloud service and whose time rule goes to the
 * alarm; an alarm id of another device opens it on today.
 */
@RunWith(StartedRunner::class)
class PlaybackJobTest : PluginStartedTest() {

    /** The playback that cloudPageShows opened last. */
    private lateinit var shownPlayback: ActivityController<PlaybackActivity>

    @Test
    fun openPlaybackOfAnAlarmListsItsDaysCloudRecordsAndAnotherDevicesAlarmOpensToday() {
        val cam = twoDevices("pla@example.org", "2001", "2002").first { it.deviceId == "2001" }
        Camera.model("2001").getAsJsonObject("ProWritable").add("_cloudStoage", JsonParser.parseString("""{"setVal":{"serviceType":0,"utcExpire":0,"pause":0},"t":0}"""))
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        val yesterday = today - 86_400_000L

        val first = cloud.postEvent("2001", 1, yesterday / 1000 + 9 * 3600, yesterday / 1000 + 9 * 3600 + 30, "/2001/a.jpg")
        val second = cloud.postEvent("2001", 0x8002, yesterday / 1000 + 10 * 3600, yesterday / 1000 + 10 * 3600 + 30, "/2001/b.jpg")

        val page = cloudPageShows(cam, first, (yesterday / 1000 + 9 * 3600) * 1000, listOf(second, first))!!
        // The alarm filter offers the kinds of alarm the camera reports it detects (its abilities).
        val kinds = page.idFilterEventContentLayout.idEventFilterRv.adapter as FilterEventAdapter
        idleUntil { kinds.data.map { it.id } == listOf(-1, 1, 2) }

        // The player's speed list shows the speed playing (1x, its first row) in the highlight colour.
        DataBindingUtil.getBinding<XtPluginViewCloudPlaybackBinding>(page.idCloudPlaybackLayout.getChildAt(0))!!.idCloudPortLayout.idSpeedTv.performClick()
        val speeds = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.id_recycle_view)
        assertEquals(ContextCompat.getColor(speeds.context, R.color.c_5291ff), firstRow(speeds).findViewById<TextView>(R.id.id_title_tv).currentTextColor)

        // A long press on an event (the signed-in owner's, with a picture) opens the choose screen too.
        firstRow(page.idEventRv).findViewById<View>(R.id.id_item_content_layout).performLongClick()
        assertEquals(AlarmChooseActivity::class.java.name, nextStarted().component!!.className)

        // The player's download button opens the choose screen (for download or delete), listing the
        // day's events newest first with their times.
        page.idCloudPlaybackLayout.findViewById<View>(R.id.iv_download).performClick()
        val intent = nextStarted()
        assertEquals(AlarmChooseActivity::class.java.name, intent.component!!.className)
        val choose = Robolectric.buildActivity(AlarmChooseActivity::class.java, intent).setup().get()
        val time = firstRow(choose.viewBinding.idRv).findViewById<TextView>(R.id.id_time_tv).text.toString()
        assertEquals(TimeTools.getTimeHHMM(yesterday + 10 * 3_600_000L), time)
        // Downloading the chosen video event starts its task at the address the cloud gives.
        firstRow(choose.viewBinding.idRv).findViewById<View>(R.id.id_select_iv).performClick()
        choose.viewBinding.imgDownload.performClick()
        idleUntil { DownloadEventMgr.queryEventIsExist(second) }
        // Playing the video event binds the player's download indicators to it; the closed playback
        // leaves none of them with the download manager.
        firstRow(page.idEventRv).findViewById<View>(R.id.id_item_content_layout).performClick()
        shownPlayback.destroy()
        val observers = DownloadEventMgr::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(null) as Map<*, Set<*>>
        assertTrue(observers[second]!!.none { it is EventProgressView.DownloadObserver })

        cloudPageShows(cam, "2002" + (yesterday / 1000 + 9 * 3600), today)
    }

    /**
     * GWIoT.openPlayback([alarmId]) opens the playback on its cloud page, whose time rule comes to [time]
     * (ms) and whose event list, when [records] are given, shows those alarms (the page is returned).
     */
    private fun cloudPageShows(cam: Device, alarmId: String, time: Long, records: List<String>? = null): XtPluginFragmentCloudPlaybackBinding? {
        assertTrue(await { GWIoT.openPlayback(PlaybackOption(cam, alarmId)) } is GWResult.Success)
        val main = Robolectric.buildActivity(IoTMainActivity::class.java, nextStarted()).setup().get()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, intent.component!!.className)
        assertEquals(alarmId, intent.getStringExtra(PlaybackActivity.ALARM_ID))
        val playback = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().also { shownPlayback = it }.get()
        idleUntil { playback.selectPlaybackType.value == PlaybackActivity.PlaybackType.CLOUD }
        val pages = playback.supportFragmentManager.fragments
        assertEquals(1, pages.filterIsInstance<LocalPlaybackFragment>().size)
        val cloudPage = pages.filterIsInstance<CloudPlaybackFragment>().single().viewBinding
        idleUntil { cloudPage.idTimeRuleView.currentMillisTime == time }
        if (records != null) {
            val list = cloudPage.idEventRv.adapter as CloudPlaybackInfoAdapter
            idleUntil { list.data.map { it.alarmId } == records }
            return cloudPage
        }
        return null
    }

    /** The first row of [list], laid out as on a phone's screen. */
    private fun firstRow(list: RecyclerView): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }
}
