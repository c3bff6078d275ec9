/*
 * Drives feedback end to end. GWIoT.openHelperPage starts the feedback screen, and its submit
 * button is tried first empty and then filled, each judged by what the test cloud records in
 * feedbackReceived(). After logIn binds a device, a second screen built from the same intent is
 * checked for its device and question-type dialogs, and GWIoT.submitIssueFeedback is then called
 * directly. The steps must stay in this order, because the later checks index the cloud's records:
 * the filled report sent from the screen is record 0 and the direct submission is record 1.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IssueFeedback
import com.peldania.cp_app_setting.R
import com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Help and feedback, from GWIoT's helper page to the feedback screen and the cloud. */
@RunWith(StartedRunner::class)
class HelpFeedbackJobTest : StartedTest() {
    @Test
    fun helperPageFeedbackReachesTheCloudWithItsLogAndAnEmptyOneIsRefused() {
        val app = started()
        // no custom helper page set: the helper page is the feedback screen
        assertTrue(await { GWIoT.openHelperPage() } is GWResult.Success)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()

        // The toast marks the refusal; waiting for it before reading the cloud makes sure the
        // click has been handled, so the empty list is not just an unfinished send.
        screen.mViewBinding.btnCommit.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertTrue(cloud.feedbackReceived().isEmpty())

        (screen.mViewBinding.etQuestionAndSuggest as EditText).setText("The live view stops after a minute")
        screen.mViewBinding.btnCommit.performClick()
        idleUntil { cloud.feedbackReceived().isNotEmpty() }
        // single() also proves that the earlier empty report never reached the cloud.
        val record = cloud.feedbackReceived().single()
        assertEquals("The live view stops after a minute", record["description"])
        assertTrue((record["logResId"] as String).isNotEmpty())

        // signed in, the screen's device chooser lists the user's device and its question types the cloud's
        logIn("help26@example.com") { cloud.bindDevice("help26@example.com", "2601", "1001", "Hall") }
        listed("2601")
        // Reusing the helper page's intent gives the same feedback screen, now built while the
        // account is signed in.
        val signedIn = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        signedIn.mViewBinding.itemDeviceType.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_device)?.childCount == 2 }
        val devices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_device)
        assertEquals("Hall", devices.getChildAt(0).findViewById<TextView>(R.id.tv_deviceName).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        // The question-type dialog is opened only once the view model has loaded its feedback
        // list, so the dialog has rows to show.
        idleUntil { signedIn.mViewModel.feedbackList.value != null }
        signedIn.mViewBinding.itemErrorSort.performClick()
        idleUntil { (ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_device)?.childCount ?: 0) > 0 }
        val types = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_device)
        assertEquals("Live view", types.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())

        // signed in, a report and its log archive reach the cloud under the user; an empty one comes back refused
        val sent = await { GWIoT.submitIssueFeedback(IssueFeedback("2601", "Playback stops after a minute")) }
        // Index 1 because index 0 is the report sent from the screen before signing in; the
        // Success data is the feedbackId the cloud stored for this report.
        assertEquals(cloud.feedbackReceived()[1]["feedbackId"], (sent as GWResult.Success).data)
        assertTrue((cloud.feedbackReceived()[1]["logResId"] as String).isNotEmpty())
        assertTrue(await { GWIoT.submitIssueFeedback(IssueFeedback(content = "")) } is GWResult.Failure)
    }
}
