/*
 * Checks two component APIs that the program's start mounts in the mediator. The first test asks
 * the float-window API about an unknown and an empty device id, waiting on its callback each time.
 * It then opens the shell's coins dialog twice with different numbers and compares the dialog's
 * visible texts in view order. The second test registers a listener with the analytics SDK,
 * reports a promotion click through IOperationSaMgrApi, and waits for the tracked event to carry
 * the given id, name and source.
 */
package com.landalia.impl_operation

import android.app.Activity
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.landalia.api_operation.ad.sa.IAdSAReportApi
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.api_operation.promotion.float_window.entity.PromotionType
import com.landalia.api_operation.promotion.float_window.listener.IFloatWindResultListener
import com.landalia.api_operation.promotion.sa.IOperationSaMgrApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: the start hands its launch time to the ad report component the
 * mediator mounts, and the float-window promotion answers "none" for a device it does not know and
 * for an empty device id; the shell's coins dialog shows the coins it is given and closes on OK.
 */
@RunWith(StartedRunner::class)
class PromotionJobTest : StartedTest() {

    @Test
    fun theAdReportIsMountedAndTheFloatWindowAnswersNoneForUnknownOrEmptyDevices() {
        started()
        val mediator = GwCompoMediator.getInstance()
        assertNotNull(mediator.getCompoApi(IAdSAReportApi::class.java))
        val floats = mediator.getCompoApi(IFloatWindowApi::class.java)!!
        for (devId in listOf("4711", "")) {
            // Reset for each id, so the wait below ends only on this call's answer.
            var got: LocalOperationData? = null
            floats.getFloatWindById(devId, null, object : IFloatWindResultListener {
                override fun onFloatWind(operationData: LocalOperationData) { got = operationData }
            })
            // The answer may arrive on a later looper pass.
            idleUntil { got != null }
            assertEquals(PromotionType.NONE, got!!.type)
            assertEquals(IFloatWindowApi.POSITION_NAME_DEV_LIST, got!!.jsonBeanName)
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first two numbers are shown as given and the last two as a range: 10 and 100 appear
        // as 10-100.
        mediator.getCompoApi(IAppShellApi::class.java)!!.showCoinsDialog(activity, 29, 527, 10, 100)
        val dialog = ShadowDialog.getLatestDialog()
        // Empty texts are dropped; the order is the dialog's view-tree order.
        assertEquals(listOf("29", "527", "confirm", "continue_see_ads", "10-100"), texts(dialog.findViewById(R_2.id.cl_root)).filter { it.isNotEmpty() })
        dialog.findViewById<android.view.View>(R_2.id.tv_ok).performClick()
        assertFalse(dialog.isShowing)
        // the dialog shows the counts it is asked for
        mediator.getCompoApi(IAppShellApi::class.java)!!.showCoinsDialog(activity, 3, 40, 1, 5)
        assertEquals(listOf("3", "40", "confirm", "continue_see_ads", "1-5"),
            texts(ShadowDialog.getLatestDialog().findViewById(R_2.id.cl_root)).filter { it.isNotEmpty() })
    }

    @Test
    fun aBannerClickIsTrackedWithThePromotionsIdNameAndSource() {
        started()
        // A copy-on-write list, since the SDK may call the listener on another thread while this
        // one reads it.
        val tracked = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject) { tracked += event }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        // as the "mine" page's banner reports a click
        GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi::class.java)!!
            .cloudEventPromotion("Promotion_PositionClick", "promo-17", "Spring sale", "我的页面_Banner")
        // Other events may be tracked too, so both the wait and the lookup match by event name.
        idleUntil { tracked.any { it.optString("event") == "Promotion_PositionClick" } }
        val properties = tracked.first { it.optString("event") == "Promotion_PositionClick" }.getJSONObject("properties")
        // optString returns an empty string for a missing property, so an absent key fails the
        // comparison instead of throwing.
        assertEquals(listOf("promo-17", "Spring sale", "我的页面_Banner"),
            listOf("promotion_id", "promotion_name", "promotion_source").map { properties.optString(it) })
    }
}
