package com.peldelia.iotplugin.auth

import android.view.View
import android.widget.TextView
import com.galsalia.arogal.StartedRunner
import com.peldelia.iotplugin.PluginStartedTest
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.samescreen.SameScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * From the program's start: the plugin's calls to the smart-home host go over the host's
 * remote-control service; outside that host binding fails, and each call waiting for it gets the
 * failure (the next call tries to bind again). In the Jalvovel host, same-screen lists the user's
 * cameras from the host instead.
 */
@RunWith(StartedRunner::class)
class SmartHomeHostJobTest : PluginStartedTest() {

    @Test
    fun callsToTheSmartHomeHostWaitingForTheBindingGetItsFailure() {
        val cam = twoDevices("hua@example.org").first()
        val failures = mutableListOf<Int>()
        val callback = object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                failures += Int.MAX_VALUE
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                failures += errCode
            }
        }
        val mode = StrategyContext.getAbstractPluginMode()
        mode.getCameraList("a1", cam.deviceId, callback)
        mode.getCameraList("a1", "1002", callback)
        idleUntil { failures.size == 2 }
        assertEquals(listOf(-1, -1), failures)

        // In the Jalvovel host the live view's same-screen tile lists the user's cameras from the host.
        openHome(cam)
        PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)!!.skipSkipOperation(SameScreenActivity::class.java)
        val same = Robolectric.buildActivity(SameScreenActivity::class.java, nextStarted()).setup().get()
        val list = same.viewBinding.idListRv
        // Both cameras are listed (each host device has its serial number), the watched one first.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val shown = list.getChildAt(0).findViewById<TextView>(R.id.id_name_tv).text.toString()
        assertEquals(cam.remarkName, shown)
    }
}
