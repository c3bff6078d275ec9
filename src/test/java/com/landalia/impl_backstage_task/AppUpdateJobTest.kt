package com.landalia.impl_backstage_task

import com.cydara.entity.AppUpdateResult
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 38 from the program's start: the app-update check of the background-task module (the
 * mediator's AppUpdateApi, as the About page and the monitor call it) asks the update host, which
 * offers a release only once one newer than the app is published.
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
    fun job38_theUpdateCheckOffersOnlyAReleaseNewerThanTheApp() {
        started()
        assertEquals(0, check().updateFlag)

        cloud.publishAppRelease(99_999_999_999L, "99.0.0", "notes", "https://downloads.example/app.apk")
        val offered = check()
        assertEquals(1, offered.updateFlag)
        assertEquals("99.0.0", offered.VersionNO)
        assertEquals("https://downloads.example/app.apk", offered.URL)
    }
}
