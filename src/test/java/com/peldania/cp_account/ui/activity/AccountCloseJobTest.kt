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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 31: closing the Jalvovel account, from the user page through the close and verify pages. */
@RunWith(StartedRunner::class)
class AccountCloseJobTest : StartedTest() {
    @Test
    fun job31_closingTheAccountEndsInASignedOutRestart() {
        logIn("close@example.com")
        val app = started()
        JalvovelRouterPath.AccountPath.ACTIVITY_USER_INFO.navigation(context = null)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        info.mViewBinding.layoutCancel.performClick()
        val closeIntent = shadowOf(app).nextStartedActivity
        assertEquals(AccountCloseActivity::class.java.name, closeIntent.component!!.className)
        Robolectric.buildActivity(AccountCloseActivity::class.java, closeIntent).setup().get().mViewBinding.btnNext.performClick()
        val verifyIntent = shadowOf(app).nextStartedActivity
        assertEquals(CloseVerifyActivity::class.java.name, verifyIntent.component!!.className)
        Robolectric.buildActivity(CloseVerifyActivity::class.java, verifyIntent).setup().get().mViewBinding.btnFinish.performClick()
        val successIntent = shadowOf(app).nextStartedActivity
        assertEquals(CloseSuccessActivity::class.java.name, successIntent.component!!.className)
        Robolectric.buildActivity(CloseSuccessActivity::class.java, successIntent).setup().get().mViewBinding.btnNext.performClick()
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
