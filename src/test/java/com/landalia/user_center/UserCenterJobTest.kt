package com.landalia.user_center

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.landalia.account.account_info.AccountInfoActivity
import com.landalia.account.modify_bind_account.ModifyBindAccountActivity
import com.landalia.account.modify_passwd.ModifyAccountPasswordActivity
import com.fenrevo.iotvideo.http.utils.HttpUtils
import com.landalia.account.unregist.CheckIdentityActivity
import com.landalia.account.unregist.ConfirmUnregisterAccountDialog
import com.landalia.account.unregist.UnregisterAccountActivity
import com.landalia.account.unregist.UnregisterAccountSuccessActivity
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.input_dialog.InputDialog
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.ui.MainActivity
import com.landalia.user_center.about.AboutActivity
import com.landalia.user_center.app_settings.SettingSystemActivity
import com.landalia.user_center.message.SysMsgActivity
import com.landalia.user_center.system_permission.SystemPermissionActivity
import com.landalia.user_center.system_permission.SystemPermissionAdapter
import com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity
import com.prinodex.impl_main.R
import com.galsalia.arogal.R as AR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * From the program's start: once signed in, the Prinodex shell's user-center tab
 * (SettingFrag) opens the system settings with the permissions page and their grant states, the
 * About page with the update host's offer, and the feedback page the host's helper page gives,
 * which sends no empty report; then the unregister from the account page, which refuses a
 * wrong password.
 */
@RunWith(StartedRunner::class)
class UserCenterJobTest : StartedTest() {

    @Test
    fun userCenterOpensSettingsPermissionsAboutAndFeedback() {
        logIn("center@example.org", HttpUtils.md5("Center2024")) // as the Prinodex pages send it
        val app = RuntimeEnvironment.getApplication()
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)!!.startMainActivity(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        main.findViewById<ViewPager2>(R.id.frag_view_pager).setCurrentItem(2, false)
        idleUntil { main.supportFragmentManager.fragments.any { it is SettingFrag && it.isResumed } }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<SettingFrag>().single().requireView()

        // Account info: the account row opens the account page; its email row reads the email the
        // cloud holds for the account (the shell's start asks for it). Its password row opens the
        // password page.
        val accounts = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)!!
        idleUntil { accounts.getActiveAccountInfo()?.email == "center@example.org" }
        mine.findViewById<View>(R.id.cl_account).performClick()
        val info = Robolectric.buildActivity(AccountInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("center@example.org", info.findViewById<TextView>(AR.id.email_text).text.toString())
        info.findViewById<View>(AR.id.modify_login_pwd).performClick()
        val pwdIntent = shadowOf(app).nextStartedActivity
        assertEquals(ModifyAccountPasswordActivity::class.java.name, pwdIntent.component!!.className)
        assertTrue(Robolectric.buildActivity(ModifyAccountPasswordActivity::class.java, pwdIntent).setup().get()
            .findViewById<View>(AR.id.old_pwd).isShown)
        // Its pencil opens the nickname dialog holding the name; its unregister row asks for
        // the reasons.
        info.findViewById<View>(AR.id.iv_modify_nickname).performClick()
        val nick = ShadowDialog.getLatestDialog() as InputDialog
        assertEquals(info.getString(AR.string.editor_nickname), nick.findViewById<TextView>(AR.id.title_text).text.toString())
        assertEquals(info.findViewById<TextView>(AR.id.tx_account).text.toString(), nick.findViewById<TextView>(AR.id.input1).text.toString())
        nick.dismiss()
        info.findViewById<View>(AR.id.unregisted_rl).performClick()
        val unregister = ShadowDialog.getLatestDialog() as ConfirmUnregisterAccountDialog
        assertTrue(unregister.isShowing && unregister.findViewById<View>(AR.id.continueTv).isShown)
        unregister.dismiss()
        // Its email row opens the page that binds an email.
        info.findViewById<View>(AR.id.change_email).performClick()
        val emailIntent = shadowOf(app).nextStartedActivity
        assertEquals(ModifyBindAccountActivity::class.java.name, emailIntent.component!!.className)
        val bindEmail = Robolectric.buildActivity(ModifyBindAccountActivity::class.java, emailIntent).setup().get()
        assertEquals(info.getString(AR.string.change_email), bindEmail.findViewById<TextView>(AR.id.title_tv).text.toString())

        // System messages: none yet, so the page shows its empty state.
        mine.findViewById<View>(R.id.r_recommend_product).performClick()
        val messages = Robolectric.buildActivity(SysMsgActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, messages.findViewById<View>(AR.id.ll_no_msg).visibility)

        // System settings: the permissions row opens the permission page with each grant state.
        mine.findViewById<View>(R.id.system_set).performClick()
        val settings = Robolectric.buildActivity(SettingSystemActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = settings.findViewById<RecyclerView>(R.id.rv_setting_system)
        assertTrue(texts(rows).containsAll(listOf("system_permission", "personal_info_collect_list", "third_sdk_info_list")))
        // A row that opens a page shows its arrow and no switch.
        val permissionRow = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, permissionRow.findViewById<View>(R.id.iv_system_setting_arrow).visibility)
        assertEquals(View.GONE, permissionRow.findViewById<View>(R.id.sb_system_setting).visibility)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        permissionRow.performClick()
        val permissions = Robolectric.buildActivity(SystemPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val permissionRows = permissions.findViewById<RecyclerView>(R.id.rv_permission)
        idleUntil { permissionRows.childCount >= 5 }
        val grants = (0 until permissionRows.childCount).map { texts(permissionRows.getChildAt(it)) }.associate { it.first() to it.last() }
        assertEquals("open_permission_now", grants["permission_location"])
        assertEquals("AA1971", grants["permission_camera"])
        // storage reads as granted from the media access (read-storage is never granted from Android 13)
        assertEquals("AA1971", grants["permission_storage"])
        // each row carries a type of its own (the album's and the microphone's differ)
        val types = (permissionRows.adapter as SystemPermissionAdapter).data.map { it.type }
        assertEquals(types.distinct(), types)

        // About: the version line, and the update host's newer release marked as a new version.
        cloud.publishAppRelease(99_999_999_999L, "99.0.0", "notes", "https://downloads.example/app.apk")
        mine.findViewById<View>(R.id.center_about).performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(about.findViewById<TextView>(R.id.tx_version).text.startsWith("V"))
        idleUntil { about.findViewById<View>(R.id.iv_new_version).visibility == View.VISIBLE }

        // Feedback: in a host app the user center's feedback entry opens the host's helper page,
        // which refuses an empty report: nothing reaches the cloud.
        mine.findViewById<View>(R.id.rl_feedback).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        feedback.mViewBinding.btnCommit.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertTrue(cloud.feedbackReceived().isEmpty())

        // The unregister from the account page: a reason, then the identity check refuses a
        // wrong password; the right one closes the account at the cloud and the success page opens.
        info.findViewById<View>(AR.id.unregisted_rl).performClick()
        val reasons = ShadowDialog.getLatestDialog() as ConfirmUnregisterAccountDialog
        reasons.findViewById<View>(AR.id.device_cb).performClick()
        reasons.findViewById<View>(AR.id.continueTv).performClick()
        Robolectric.buildActivity(UnregisterAccountActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            .findViewById<View>(AR.id.next_btn).performClick()
        val check = Robolectric.buildActivity(CheckIdentityActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun confirm(pwd: String) {
            check.findViewById<EditText>(AR.id.et_pwd).setText(pwd)
            check.findViewById<View>(AR.id.next_btn).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(AR.id.button1_text).performClick()
        }
        ShadowToast.reset()
        confirm("Guess2024")
        idleUntil { ShadowToast.getLatestToast() != null }
        assertNull(shadowOf(app).peekNextStartedActivity())
        confirm("Center2024")
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(UnregisterAccountSuccessActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(cloud.passwordHolds("center@example.org", HttpUtils.md5("Center2024")))
    }
}
