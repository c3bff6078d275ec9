package com.raltara.loglibs

import android.widget.EditText
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * From the program's start: a log line reaches the day's log file as the start configured
 * the logger, and the log upload (the feedback's log archive) takes that file to the cloud.
 */
@RunWith(StartedRunner::class)
class LogUploadJobTest : StartedTest() {
    @Test
    fun aLogLineReachesTheLogFileAndTheUploadTakesTheFileToTheCloud() {
        val app = started()
        RaltaraLogUtils.i("Job42", "a line for the log file")
        val logFile = File(RaltaraLogUtils.getLogPath()).listFiles()!!.single { it.readText().contains("Job42 [") }
        assertTrue(logFile.readText().contains("a line for the log file"))

        await { GWIoT.openHelperPage() }
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        (feedback.mViewBinding.etQuestionAndSuggest as EditText).setText("Please look at my log")
        feedback.mViewBinding.btnCommit.performClick()
        idleUntil { cloud.feedbackReceived().isNotEmpty() }
        val archive = File.createTempFile("log42", ".zip").apply { writeBytes(cloud.resourceFile(cloud.feedbackReceived().single()["logResId"] as String)!!) }
        assertTrue(ZipFile(archive).fileHeaders.any { it.fileName.endsWith(logFile.name) })
    }
}
