package com.landalia.account.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cydara.entity.LoginResult
import com.fenrevo.iotvideo.http.utils.HttpUtils
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.landalia.account.private_policy.UpAndDownBtnDialog
import com.landalia.account.register_set_pwd.activity.RegisterSetPwdActivity
import com.landalia.account.thirdlogin_bind_account.ThirdLoginBindAccountFragment
import com.landalia.account.utils.LoginUtils
import com.landalia.account.widget.AccountInputLayout
import com.landalia.account.widget.PasswordInputLayout
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_impl_account.R
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_saas.utils.IoTAlarmPushManager
import com.landalia.loading.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The Prinodex reset page refuses a wrong code (its loading dialog going away); the sign-in page, opened
 * through the mediator's LoginApi, signs in at the cloud, and signing out unregisters push.
 */
@RunWith(StartedRunner::class)
class PrinodexAccountJobTest : StartedTest() {
    @Test
    fun loginPageRefusesAWrongPasswordThenSignsInAndOut() {
        val app = started()
        // an account registered as the Prinodex pages do: the cloud keeps the password's MD5
        val account = AccountType.Email("prin@example.com")
        assertTrue(await { GWIoT.sendRegisterCode(account) } is GWResult.Success)
        val code = cloud.codeSentTo("prin@example.com")
        assertTrue(await { GWIoT.register(account, "US", HttpUtils.md5("Secret2024"), code) } is GWResult.Success)

        // "Forgot password" with a code the cloud never sent: refused with a toast, and the loading dialog goes away.
        val us = DistrictCodeList.DistrictCodeBean().apply { districtCode = "1"; district = "US" }
        RegisterSetPwdActivity.startActivityWithForget(app, us, "prin@example.com", false, "000000")
        val reset = Robolectric.buildActivity(RegisterSetPwdActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        reset.mViewBinding.etPwd.setText("Other2025")
        reset.mViewBinding.etPwdConfirm.setText("Other2025")
        reset.mViewBinding.btnFinish.performClick()
        val refused = app.getString(com.landalia.res_shared.R.string.operator_error) + "(10902029)"
        idleUntil { ShadowToast.getTextOfLatestToast() == refused }
        assertFalse((ShadowDialog.getLatestDialog() as LoadingDialog).isShowing)
        assertEquals(1, reset.mViewModel.loadDialogState.value)
        ShadowToast.reset() // the next toast awaited is the sign-in's

        val loginApi = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)!!
        assertFalse(loginApi.isLogin())
        loginApi.startLoginActivity(app, false, false)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

        page.findViewById<AccountInputLayout>(R.id.ai_login).setText("prin@example.com")
        val pwd = page.findViewById<View>(R.id.pi_login).findViewById<EditText>(com.landalia.compo_impl_account.R_2.id.et_password_input)
        pwd.setText("Wrong2024")
        // Without agreeing first, signing in asks for the agreement in a dialog; declined here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        page.findViewById<View>(R.id.btn_login).performClick()
        val agreement = ShadowDialog.getLatestDialog() as UpAndDownBtnDialog
        assertEquals("AA2506", agreement.findViewById<TextView>(R.id.tv_agree).text.toString())
        agreement.findViewById<View>(R.id.tv_not_agree).performClick()
        page.findViewById<View>(R.id.ll_protocol).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the page's double-tap guard
        page.findViewById<View>(R.id.btn_login).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertFalse(page.isFinishing)
        assertFalse(loginApi.isLogin())

        pwd.setText("Secret2024")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        page.findViewById<View>(R.id.btn_login).performClick()
        idleUntil { page.isFinishing }
        assertTrue(loginApi.isLogin())

        // Signing out, with the session back in the account manager as the next screen's resume puts it:
        // the cloud's success unregisters push.
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)!!.resetUserInfo()
        IoTAlarmPushManager.instance().registerIoTPush("jg-1", "1.0", null, null, null)
        LoginUtils.exitApplication(false)
        idleUntil { IoTAlarmPushManager.instance().pushToken == "" }
    }
}

/** The third-party bind page binds with its district when a district broadcast carries none. */
@RunWith(StartedRunner::class)
class PrinodexThirdBindJobTest : StartedTest() {
    @Test
    fun bindPageKeepsItsDistrictWhenABroadcastCarriesNone() {
        val app = started()
        val third = LoginResult().apply { data = LoginResult.DataBean().apply { unionIdToken = "union-1" } }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ThirdLoginBindAccountFragment.newFragment(4, third)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        host.sendBroadcast(Intent("com.prinodex.ACTION_DISTRICT_CHOOSE").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        page.requireView().findViewById<AccountInputLayout>(R.id.et_account).setText("bind@example.com")
        page.requireView().findViewById<PasswordInputLayout>(R.id.et_pwd).setText("Secret2024")
        page.requireView().findViewById<View>(R.id.btn_bind).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog) // the bind request has started
    }
}
