package com.landalia.impl_backstage_task

import android.view.View
import android.widget.TextView
import com.cydara.entity.AppUpdateResult
import com.fenrano.gw_dialog_business.R_2
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.jalvovel.ui.main.MainActivity
import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.impl_backstage_task.view.UpdataDialog
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_app_update_dialog.AppUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: the app-update check of the background-task module (the
 * mediator's AppUpdateApi, as the About page and the monitor call it) asks the update host, which
 * offers a release only once one newer than the app is published; the check with its dialog shows
 * the offer over the home screen.
 */
@RunWith(StartedRunner::class)
class AppUpdateJobTest : StartedTest() {

    private fun check(): AppUpdateResult {
        var got: Any? = null
        GwCompoMediator.getInstance().getCompoApi(AppUpdateApi::class.java)!!
            .checkAppUpdate(object : AppUpdateApi.CheckAppUpdateCallback {
                override fun onSuccess(result: AppUpdateResult) { got = result }
                override fun onError(error_code: String, throwable: Throwable?) { got = "error $error_code $throwable" }
                override fun onSessionError() { got = "session error" }
            })
        idleUntil { got != null }
        return got as? AppUpdateResult ?: throw AssertionError(got.toString())
    }

    @Test
    fun theUpdateCheckOffersOnlyAReleaseNewerThanTheApp() {
        val app = started()
        assertEquals(0, check().updateFlag)

        cloud.publishAppRelease(99_999_999_999L, "99.0.0", "notes", "https://downloads.example/app.apk")
        val offered = check()
        assertEquals(1, offered.updateFlag)
        assertEquals("99.0.0", offered.VersionNO)
        assertEquals("https://downloads.example/app.apk", offered.URL)

        // The update with its dialog, on the home screen: the close button dismisses it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val home = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        var closed = false
        GwCompoMediator.getInstance().getCompoApi(AppUpdateApi::class.java)!!
            .appUpdateWithAppUpdateDialog(home, object : AppUpdateApi.AppUpdateWithDialogCallback {
                override fun onSessionError() {}
                override fun onAppUpdateDialogCloseBtClicked() { closed = true }
            })
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AppUpdateDialog
        dialog.findViewById<View>(R_2.id.close_dialog_iv).performClick()
        assertTrue(closed)
        assertFalse(dialog.isShowing)

        // The update prompt the message center's app-upgrade entry and the web pages' update
        // check open: its title names the new release.
        GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi::class.java)!!.showUpdateDialog(home, offered)
        val prompt = ShadowDialog.getLatestDialog() as UpdataDialog
        assertEquals("new_app_version", prompt.findViewById<TextView>(com.galsalia.arogal.R.id.tx_update_title).text.toString())
    }
}
