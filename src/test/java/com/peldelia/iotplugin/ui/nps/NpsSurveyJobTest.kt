package com.peldelia.iotplugin.ui.nps

import android.view.View
import com.galsalia.arogal.StartedRunner
import androidx.lifecycle.Lifecycle
import com.peldelia.iotplugin.PluginStartedTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * From the program's start: the plugin's live view asks for the NPS survey as its monitor
 * comes up. The survey comes from the smart-home host; under the Jalvovel host that host is not
 * there, so the answer is no survey and the survey entry (icon and red dot) is hidden.
 */
@RunWith(StartedRunner::class)
class NpsSurveyJobTest : PluginStartedTest() {

    @Test
    fun theLiveViewAsksForTheSurveyAndHidesItsEntryWhenTheHostHasNone() {
        val cam = twoDevices("nps@example.org").first { it.deviceId == "1001" }
        val monitor = openHome(cam).monitorFragment!!
        idleUntil {
            monitor.viewBinding.idNpsIv.visibility == View.GONE &&
                monitor.viewBinding.idNpsRedIv.visibility == View.GONE
        }
        // The survey screen, started with the monitor's answer (no survey), opens with no pages.
        NpsActivity.startActivity(monitor.requireContext(), null)
        val screen = Robolectric.buildActivity(NpsActivity::class.java, nextStarted()).setup()
        assertEquals(0, screen.get().viewBinding.idViewPager.adapter!!.count)

        // A question page it holds comes back when the screen is recreated (a rotation) and
        // answers to the new screen. (Held short of its view, which needs the real page layout.)
        val page = NpsAnswerFragment(screen.get().onQuestionListener)
        screen.get().supportFragmentManager.beginTransaction().add(page, "q")
            .setMaxLifecycle(page, Lifecycle.State.CREATED).commitNow()
        screen.recreate()
        val again = screen.get().supportFragmentManager.findFragmentByTag("q") as NpsAnswerFragment
        assertSame(screen.get().onQuestionListener, again.npsListener)
    }
}
