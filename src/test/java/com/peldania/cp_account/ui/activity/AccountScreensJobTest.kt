/*
 * Opens the user info page through its route and waits until it shows the signed-in email. It then
 * changes the password on ModifyPwdActivity: a wrong old password only brings up a toast, while
 * the right one signs out and restarts MainActivity with a cleared task. Signed out, the login
 * screen's forgotten-password pages reset the password with the code the cloud sent, and the cloud
 * then holds the new one.
 */
package com.peldania.cp_account.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.jalvovel.ui.main.MainActivity
import com.peldania.cp_account.R
import com.peldania.cp_account.ui.activity.login.LoginActivity
import com.peldania.cp_account.ui.activity.modify_pwd.ModifyPwdActivity
import com.peldania.cp_account.ui.activity.user_info.UserInfoActivity
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import com.peldania.lib_widget.input.PasswordInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Jalvovel account screens, reached through their jalvovel://account routes. */
@RunWith(StartedRunner::class)
class AccountScreensJobTest : StartedTest() {
    @Test
    fun userInfoShowsTheAccountAWrongOldPasswordIsRefusedAndAForgottenOneIsReset() {
        logIn("acct@example.com")
        val app = started()
        JalvovelRouterPath.AccountPath.ACTIVITY_USER_INFO.navigation(context = null)
        val infoIntent = shadowOf(app).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, infoIntent.component!!.className)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, infoIntent).setup().get()
        // The email is filled in asynchronously, so the test waits for the text instead of reading
        // it once.
        idleUntil { info.mViewBinding.tvEmail.text.toString() == "acct@example.com" }

        info.mViewBinding.layoutPwd.performClick()
        val pwdIntent = shadowOf(app).nextStartedActivity
        assertEquals(ModifyPwdActivity::class.java.name, pwdIntent.component!!.className)
        val modify = Robolectric.buildActivity(ModifyPwdActivity::class.java, pwdIntent).setup().get()
        // The helper looks up one PasswordInputLayout by id on the modify page and sets its text.
        fun type(id: Int, text: String) = modify.findViewById<PasswordInputLayout>(id).setText(text)
        type(com.peldania.cp_account.R.id.layout_old_pwd, "not-my-password1")
        type(com.peldania.cp_account.R.id.layout_set_pwd, "Newpass2024")
        type(com.peldania.cp_account.R.id.layout_pwd_confirm, "Newpass2024")
        // With all three fields filled and the new and confirm values equal, the finish button
        // must be enabled for the click to do anything.
        assertTrue(modify.mViewBinding.btnFinish.isEnabled)
        modify.mViewBinding.btnFinish.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("old password wrong"))
        // After a refusal no activity start may be queued, so the user stays on the modify page.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        // the right old password changes it: the account is signed out and the app starts again
        type(com.peldania.cp_account.R.id.layout_old_pwd, "pw-acct@example.com")
        modify.mViewBinding.btnFinish.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // signed out, the login screen's forgotten-password link resets it through the code and new-password pages
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Each page is swapped in after a click, so the helper waits until a view with the id
        // exists, then returns it cast to the requested type.
        fun <V : View> page(id: Int): V { idleUntil { login.findViewById<V>(id) != null }; return login.findViewById(id) }
        page<View>(R.id.tv_forget_pwd).performClick()
        page<EditText>(R.id.et_account_number).setText("acct@example.com")
        page<CheckBox>(R.id.img_agree).isChecked = true
        page<View>(R.id.btn_account_next).performClick()
        page<EditText>(R.id.et_check_code).setText(cloud.codeSentTo("acct@example.com"))
        page<PasswordInputLayout>(R.id.layout_set_pwd).setText("Resetpass2024")
        page<PasswordInputLayout>(R.id.layout_pwd_confirm).setText("Resetpass2024")
        page<View>(R.id.btn_finish).performClick()
        // Only waits for the success page to appear; the returned view is not used.
        page<View>(R.id.btn_find_success)
        // Checks that the reset took effect at the cloud and not just on screen.
        assertTrue(cloud.passwordHolds("acct@example.com", "Resetpass2024"))
    }
}
