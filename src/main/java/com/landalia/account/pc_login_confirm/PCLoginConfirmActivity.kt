/*
 * Confirms a desktop login for a token passed in by the caller. The caller starts this screen for
 * a result, and initData saves the token. loginClick sends the token and the server user id
 * through scanQrCodeLogin, and both the success and error callbacks pass a code to loginStatus.
 * Code "0" finishes with result 123, while any other code shows failure text and keeps the screen
 * open. Back and cancel finish with 124.
 */
package com.landalia.account.pc_login_confirm

import android.app.Activity
import android.content.Intent
import android.view.View
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_impl_account.databinding.ActivityPcLoginConfirmBinding
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.cydara.entity.HttpResult

class PCLoginConfirmActivity : MvvmBaseActivity<ActivityPcLoginConfirmBinding, PCLoginViewModel>() {

    companion object {
        private const val TAG = "PCLoginConfirmActivity"

        private const val ARG_KEY_PC_LOGIN_TOKEN = "pcLoginToken"

        fun startActivityForResult(sourceActivity: Activity, requestCode: Int, pcLoginToken: String) {
            val intent = Intent(sourceActivity, PCLoginConfirmActivity::class.java)
            intent.putExtra(ARG_KEY_PC_LOGIN_TOKEN, pcLoginToken)
            sourceActivity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Keeps its default when the intent has no token extra, and requestLogin sends whatever value
     * it holds.
     */
    private var loginTokenData: String = ""

    override fun getActivityInfo_2(): Int {
        return 163
    }

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_account.R.layout.activity_pc_login_confirm
    }

    override fun getViewModelClass(): Class<PCLoginViewModel> {
        return PCLoginViewModel::class.java
    }

    override fun initData() {
        // Gives the layout binding a reference to this activity, which lets it reach the public
        // click methods below.
        viewDataBinding.pcLoginActivity = this

        intent.getStringExtra(ARG_KEY_PC_LOGIN_TOKEN)?.let {
            loginTokenData = it
        }
    }

    private fun requestLogin() {
        val accountIdHolder =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getServerUserId()
        // If the mediator or API returns null, Kotlin's nullable toString gives the text "null"
        // rather than throwing.
        val userId = accountIdHolder.toString()
        IoTAccountMgrHttp.scanQrCodeLogin(
            loginTokenData,
            userId,
            object : SubscriberCallback<HttpResult> {
                override fun onStart() {
                    // ignored
                }

                override fun onNext(httpResult: HttpResult) {
                    // The server's error_code decides the outcome even when the HTTP call itself
                    // succeeds.
                    loginStatus(httpResult.error_code)
                }

                override fun onError(errorCode: String?, throwable: Throwable?) {
                    // Transport errors go through the same status handling, so they land in one of
                    // the failure branches.
                    loginStatus(errorCode!!)
                }
            }
        )
    }

    private fun loginStatus(error_code: String) {
        // Only "0" counts as success: both buttons are hidden and the screen closes with result
        // 123.
        if (error_code == "0") {
            viewDataBinding.statusTv.text = resources.getString(com.landalia.res_shared.R.string.gpio_success)
            viewDataBinding.loginTv.visibility = View.GONE
            viewDataBinding.cancelTv.visibility = View.GONE
            setResult(123)
            finish()
        } else if (error_code == "11044") {
            viewDataBinding.statusTv.text = resources.getString(com.landalia.res_shared.R.string.AA2143)
            loginFailStatus()
        } else {
            viewDataBinding.statusTv.text = resources.getString(com.landalia.res_shared.R.string.AA2144)
            loginFailStatus()
        }
    }

    /**
     * After a failure only the cancel button stays visible, restyled with new text, white text
     * colour and a blue background, so the user's next tap returns 124.
     */
    private fun loginFailStatus() {
        viewDataBinding.loginTv.visibility = View.GONE
        viewDataBinding.cancelTv.text = resources.getString(com.landalia.res_shared.R.string.AA2142)
        viewDataBinding.cancelTv.setTextColor(resources.getColor(com.landalia.lib_base_architecture.R.color.white))
        viewDataBinding.cancelTv.background = resources.getDrawable(com.landalia.res_shared.R.drawable.shape_blue_bg, null)
    }

    fun backClick() {
        RaltaraLogUtils.d(TAG, "backClick")
        // Back and cancel both report 124, which lets the caller tell them apart from a successful
        // login (123).
        setResult(124)
        finish()
    }

    fun loginClick() {
        RaltaraLogUtils.d(TAG, "loginClick")
        requestLogin()
    }

    fun cancelClick() {
        RaltaraLogUtils.d(TAG, "cancelClick")
        setResult(124)
        finish()
    }


}
