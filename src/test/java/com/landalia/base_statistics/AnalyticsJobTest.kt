package com.landalia.base_statistics

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the program's start: the Prinodex modules' start (AppInitializer2) initializes the
 * statistics kit with the application, and leaves the analytics SDK off while the privacy policy is
 * not agreed.
 */
@RunWith(StartedRunner::class)
class AnalyticsJobTest : StartedTest() {

    @Test
    fun theStartInitializesStatisticsButNoAnalyticsSdkBeforeThePrivacyPolicyIsAgreed() {
        val app = started()
        assertTrue(GwStatisticsKits.isInit())
        assertSame(app, GwStatisticsKits.app)
        val policy = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi::class.java)!!
        assertEquals(false, policy.hasAgreedPrivatePolicy())
        // The analytics SDK that runs is the plugin's own (its collector), not the Prinodex one.
        assertFalse(SensorsDataAPI.sharedInstance().serverUrl.contains("datasink.collector."))
    }
}
