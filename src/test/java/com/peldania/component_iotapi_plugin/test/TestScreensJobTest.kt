/*
 * Opens the SDK test screen through its route and checks that it lists eight items. Clicking the
 * feedback item with UI starts FeedbackActivity, and the item without UI posts one feedback entry
 * to the cloud. It then registers a phone account at the cloud through GWIoT and signs it in
 * through MainViewModel.
 */
package com.peldania.component_iotapi_plugin.test

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.peldania.component_iotapi_plugin.entities.GwIotTestItem
import com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity
import com.peldania.lib_router.navigation
import com.prinodex.drarilia.core.data.account.util.AccountPasswordHasher
import com.prinodex.drarilia.features.account.impl.ui.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The SDK test screen lists its test items and each calls GWIoT; the account manager test
 * screen signs a phone account in at the cloud.
 */
@RunWith(StartedRunner::class)
class TestScreensJobTest : StartedTest() {
    @Test
    fun testScreenItemsCallGwIot() {
        val app = started()
        "jalvovel://iotapi/plugin/test".navigation(context = null)
        // nextStartedActivity removes the start from the application's queue, so later peeks see
        // only starts that come after this one.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GwIotTestActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(GwIotTestActivity::class.java, intent).setup().get()
        val list = screen.mViewBinding.rvTestItems
        // Measuring with zero specs and laying out 5000 pixels tall gives every row a view holder.
        // Without that, findViewHolderForAdapterPosition could return null for rows off screen,
        // and the !! in click would throw.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        assertEquals(8, list.adapter!!.itemCount)
        fun click(item: GwIotTestItem) {
            // first throws if no row's data equals the item, so a missing item fails here rather
            // than clicking a wrong row.
            val position = (0 until list.adapter!!.itemCount).first {
                (list.adapter as GwIotTestItemAdapter).getItemData(it) == item
            }
            val holder = list.findViewHolderForAdapterPosition(position)!!
            holder.itemView.performClick()
        }
        click(GwIotTestItem.FeedbackWithUI)
        // peek leaves the start queued, so the next line can take it with nextStartedActivity.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        click(GwIotTestItem.FeedbackWithOutUI)
        idleUntil { cloud.feedbackReceived().isNotEmpty() }
        // single() also asserts that exactly one feedback entry arrived.
        assertEquals("测试", cloud.feedbackReceived().single()["description"])

        // the account manager screen sends the password's MD5 digest
        val phone = AccountType.Mobile("5550144", "1")
        assertTrue(await { GWIoT.sendRegisterCode(phone) } is GWResult.Success)
        assertTrue(await { GWIoT.register(phone, "US", AccountPasswordHasher.md5("pw-44"), cloud.codeSentTo("1 5550144")) } is GWResult.Success)
        val accountScreen = MainViewModel().apply { updateMobileArea("1"); updateMobile("5550144"); updatePassword("pw-44"); updateLoginRegion("US") }
        val asked = accountScreen.uiState.value.output
        accountScreen.login()
        idleUntil { accountScreen.uiState.value.let { !it.loading && it.output != asked } }
        // The output text is the failure message if the sign-in did not succeed.
        assertTrue(accountScreen.uiState.value.output, accountScreen.uiState.value.loggedIn)
    }
}
