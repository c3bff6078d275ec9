package com.peldelia.iotplugin.ui.album

import android.view.View
import com.galsalia.arogal.StartedRunner
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.AlbumAsset
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.MediaType
import com.peldelia.iotplugin.PluginStartedTest
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.aialbum.smart.SmartAlbumActivity
import com.peldelia.iotplugin.ui.album.browse.BrowseActivity
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * From the program's start: GWIoT.openAlbum opens the plugin's album over all the user's
 * devices, listing the pictures the plugin saved for each, which open in its browser; the host's
 * assets are not taken in. A camera's live view opens its AI album to the owner.
 */
@RunWith(StartedRunner::class)
class AlbumJobTest : PluginStartedTest() {

    @Test
    fun theAlbumListsTheSnapshotsOfBothDevicesAndRefusesHostAssets() {
        val devices = twoDevices("alb@example.org")
        InsideFileTools.init(RuntimeEnvironment.getApplication())
        val shots = devices.map { File(InsideFileTools.getScreenShotsPath(it.deviceId), "${it.deviceId}.jpg") }
        shots.forEach { it.parentFile!!.mkdirs(); it.writeBytes(byteArrayOf(1, 2, 3)) }

        val assets = devices.map { AlbumAsset(it, MediaType.IMAGE, File.createTempFile("host", ".jpg").path) }
        assertTrue(await { GWIoT.saveAsset(assets) } is GWResult.Failure)

        assertTrue(await { GWIoT.openAlbum(null, null) } is GWResult.Success)
        val intent = nextStarted()
        assertEquals(AlbumActivity::class.java.name, intent.component!!.className)
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().get()
        val list = album.viewBinding.idRecycleView
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        val files = (list.adapter as AlbumAdapter).data.mapNotNull { (it as AlbumEntityInfo).file }
        assertEquals(shots.map { it.name }.sorted(), files.map { it.name }.sorted())

        // A picture opens full size in the album's browser, titled with its time.
        val at = (list.adapter as AlbumAdapter).data.indexOfFirst { (it as AlbumEntityInfo).file != null }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.id_img_iv).performClick()
        val picture = nextStarted()
        assertEquals(BrowseActivity::class.java.name, picture.component!!.className)
        val browse = Robolectric.buildActivity(BrowseActivity::class.java, picture).setup().get()
        val time = TimeTools.getTimeYYYYMMDDHHMMSS(File(picture.getStringExtra("PATH")!!).lastModified())
        idleUntil { browse.viewBinding.idTitleTv.text.toString() == time }

        // From a camera's live view its owner opens the AI album, which lists its AI models.
        openHome(devices.first())
        PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)!!.skipSkipOperation(SmartAlbumActivity::class.java)
        val smart = Robolectric.buildActivity(SmartAlbumActivity::class.java, nextStarted()).setup().get()
        assertTrue(smart.viewBinding.modelRv.adapter!!.itemCount > 0)

        // Share tapped while the browser still reads its files does nothing yet.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        try {
            Robolectric.buildActivity(BrowseActivity::class.java, picture).setup().get().viewBinding.idShareIv.performClick()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }
}
