/*
 * Signs a user in, then walks from the user info page through the close and verify pages, building
 * each screen from the intent its predecessor queued. A wrong password only brings up a toast. The
 * right one closes the account at the cloud, opens the success page, and its button restarts
 * MainActivity with a cleared task. Each nextStartedActivity consumes the start it returns, so the
 * peeks that follow see only newer starts.
 */
package com.peldania.cp_account.ui.activity

import android.content.Intent
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.jalvovel.ui.main.MainActivity
import com.peldania.cp_account.ui.activity.account_close.AccountCloseActivity
import com.peldania.cp_account.ui.activity.close_success.CloseSuccessActivity
import com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity
import com.peldania.cp_account.ui.activity.user_info.UserInfoActivity
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Closing the Jalvovel account, from the user page through the close and verify pages. */
@RunWith(StartedRunner::class)
class AccountCloseJobTest : StartedTest() {
    @Test
    fun closingTheAccountEndsInASignedOutRestart() {
        logIn("close@example.com")
        val app = started()
        JalvovelRouterPath.AccountPath.ACTIVITY_USER_INFO.navigation(context = null)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The cancel row on the user info page leads to AccountCloseActivity.
        info.mViewBinding.layoutCancel.performClick()
        val closeIntent = shadowOf(app).nextStartedActivity
        assertEquals(AccountCloseActivity::class.java.name, closeIntent.component!!.className)
        Robolectric.buildActivity(AccountCloseActivity::class.java, closeIntent).setup().get().mViewBinding.btnNext.performClick()
        val verifyIntent = shadowOf(app).nextStartedActivity
        assertEquals(CloseVerifyActivity::class.java.name, verifyIntent.component!!.className)
        val verify = Robolectric.buildActivity(CloseVerifyActivity::class.java, verifyIntent).setup().get()
        // a wrong password is refused at the cloud; the right one closes the account there
        verify.mViewBinding.layoutSetPwd.setText("not-my-password1")
        verify.mViewBinding.btnFinish.performClick()
        // The cloud check runs asynchronously, so the test waits for its toast before reading it.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("wrong password"))
        // A refused password must leave the user on the verify page, so no activity start may be
        // queued.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        // The right password is "pw-" followed by the email, the same form the account screens
        // test uses for its signed-in user.
        verify.mViewBinding.layoutSetPwd.setText("pw-close@example.com")
        verify.mViewBinding.btnFinish.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Once the account is closed, the cloud no longer accepts the old credentials.
        assertFalse(cloud.passwordHolds("close@example.com", "pw-close@example.com"))
        val successIntent = shadowOf(app).nextStartedActivity
        assertEquals(CloseSuccessActivity::class.java.name, successIntent.component!!.className)
        Robolectric.buildActivity(CloseSuccessActivity::class.java, successIntent).setup().get().mViewBinding.btnNext.performClick()
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK is tested as a bit, so any other flags on the restart intent do
        // not matter.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
