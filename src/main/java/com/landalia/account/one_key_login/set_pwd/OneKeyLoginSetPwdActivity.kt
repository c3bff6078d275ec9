/*
 * Runs the screen that finishes a one-key login: the user picks a password and confirms it, then
 * the carrier tokens and the MD5 of that password go to the one-key login service. startActivity
 * puts token, opToken, operator and the country code into the Intent, onContentViewLoad reads them
 * back into fields, and initUserPwd sends them later. Text watchers and focus listeners on both
 * fields keep the clear icons, the strength bar, the mismatch reminder and the finish button in
 * step. setPwdLevel can disable the button, and either watcher turns it back on when the two
 * fields match. On success the login result goes to LoginSucceededUtils, a success event is
 * posted, the authorization page closes and the activity finishes.
 */
package com.landalia.account.one_key_login.set_pwd

import sdk.GlobalIdManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.fly.verify.FlyVerify
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.account.event.OneKeyLoginSuccessEvent
import com.landalia.account.login_utils.LoginSucceededUtils
import com.landalia.base_gw_utils.passwd.PasswdUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_account.databinding.ActivityOneKeyLoginSetPwdBinding
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVCActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.kits.IoTHttpUtils
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.cydara.entity.LoginResult
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.utils.HttpUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

class OneKeyLoginSetPwdActivity : ABaseMVCActivity() {

    private lateinit var binding: ActivityOneKeyLoginSetPwdBinding
    /**
     * The three carrier values come only from the Intent and are passed unchanged to oneKeyLogin;
     * each is null if its extra was missing.
     */
    private var token: String? = null
    private var operator: String? = null
    private var opToken: String? = null
    /**
     * Stays null if the launching Intent carried no country code, and is then handed on as null to
     * LoginSucceededUtils.
     */
    private var countryCode: DistrictCodeList.DistrictCodeBean? = null
    /**
     * Created the first time showLoading runs and reused by every later request.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun getTitleView(): View = binding.ctvTitle

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        // getTitleView reads binding, so it throws UninitializedPropertyAccessException if it is
        // called before this assignment.
        binding = DataBindingUtil.setContentView(this, com.landalia.compo_impl_account.R_2.layout.activity_one_key_login_set_pwd)
        token = intent.getStringExtra(KEY_TOKEN)
        opToken = intent.getStringExtra(KEY_OPTOKEN)
        operator = intent.getStringExtra(KEY_OPERATOR)
        // The cast is to a nullable type, so a missing extra gives null, while an extra of another
        // Serializable type throws ClassCastException.
        countryCode = intent.getSerializableExtra(KEY_COUNTRY_CODE) as DistrictCodeList.DistrictCodeBean?
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.setAnonymousSecureSecretInfo()

        // Runs only after binding is assigned, because every listener is attached to a bound view.
        initVIew()
    }

    private fun initUserPwd(pwd: String) {
        showLoading()
        val apiAccount = GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java
        )
        // Falls back to AccountMgrInstance.YOSEE when the component API is missing or its
        // accountMgr is null.
        val accountMgr = apiAccount?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        // The password is sent only as HttpUtils.md5(pwd), never as plain text; the leading 1 and
        // the global unique id are passed as they are.
        accountMgr.httpService.oneKeyLogin(
            1,
            token,
            opToken,
            operator,
            HttpUtils.md5(pwd),
            GlobalIdManager.getInstance().getGlobalUniqueId(),
            object : SubscriberListener {
                override fun onStart() {

                }

                // The loading dialog closes and the error code taken from the throwable picks the
                // toast; the screen stays open, so the user can press finish again.
                override fun onFail(throwable: Throwable) {
                    dismissLoading()
                    HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(throwable))
                }

                // The order is dismiss, record the login, broadcast, close the authorization page,
                // then finish this screen.
                override fun onSuccess(jsonObject: JsonObject) {
                    dismissLoading()
                    // The login JSON is parsed into LoginResult; the literal flags and the 6 are
                    // passed through unchanged, and countryCode may be null.
                    LoginSucceededUtils.onLoginSucceeded(
                        GsonKit.jsonToEntity(
                            jsonObject.toString(),
                            LoginResult::class.java
                        ), null, null, true, 6, true,
                        countryCode, false
                    )
                    // Only observers of the key "event_login_success" receive this event.
                    LiveEventBus.get<OneKeyLoginSuccessEvent>("event_login_success")
                        .post(OneKeyLoginSuccessEvent(true))
                    FlyVerify.finishOAuthPage()
                    finish()
                }

            }
        )
    }

    private fun initVIew() {
        binding.ctvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {
            }
        })
        // The hint is built from two string resources joined with a comma.
        binding.setPwdTips.text =
            getString(R_2.string.AA2508) + "," + getString(R_2.string.device_pwd_format_error)
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val rePwd = binding.etPwdConfirm.text.toString()
                // The length is null only when s is null, and then the clear icon keeps its
                // current visibility.
                s?.toString()?.length?.apply {
                    if (this > 0) {
                        binding.ivClear.visibility = View.VISIBLE
                    } else {
                        binding.ivClear.visibility = View.GONE
                    }
                }

                // setPwdLevel runs before the match check, so a weak password first disables the
                // button, and a match right after turns it back on. The click handler's checks
                // catch that case.
                setPwdLevel(s?.toString())
                // Both fields empty counts as a match and enables the button; the click handler
                // then rejects the empty password because its length is below 8.
                if (rePwd == s.toString()) {
                    binding.tvInputReminder.visibility = View.GONE
                    binding.btnFinish.isEnabled = true
                    binding.btnFinish.setBackgroundResource(R_2.drawable.shape_25_2976ff)
                } else {
                    // A mismatch shows the reminder only once the confirm field has text, and it
                    // does not disable the button here.
                    if (rePwd.isNotEmpty()) {
                        binding.tvInputReminder.visibility = View.VISIBLE
                    }
                }
            }

        })
        binding.etPwdConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val pwd = binding.etPwd.text.toString()
                s?.toString()?.length?.apply {
                    if (this > 0) {
                        binding.ivConfirmClear.visibility = View.VISIBLE
                    } else {
                        binding.ivConfirmClear.visibility = View.GONE
                    }
                }
                if (pwd != null) {
                    // In this watcher any mismatch shows the reminder, even an empty confirm
                    // field, and the button keeps whatever state it last had.
                    if (pwd != s.toString()) {
                        binding.tvInputReminder.visibility = View.VISIBLE
                        RaltaraLogUtils.i(
                            TAG,
                            "addTextChangedListener: passWord is not equals"
                        )
                    } else {
                        RaltaraLogUtils.i(
                            TAG,
                            "addTextChangedListener: passWord is equals"
                        )
                        binding.tvInputReminder.visibility = View.GONE
                        binding.btnFinish.isEnabled = true
                        binding.btnFinish.setBackgroundResource(R_2.drawable.shape_25_2976ff)
                    }
                }
            }

        })

        // The strength row shows while the field has focus. On focus loss it hides only if the
        // password passes the length and weakness check.
        binding.etPwd.setOnFocusChangeListener { _, hasFocus ->
            val pwd = binding.etPwd.text.toString()
            if (hasFocus) {
                binding.llVLevel.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(pwd)) {
                    binding.ivClear.visibility = View.VISIBLE
                }
                binding.viewLinePwd.setBackgroundColor(resources.getColor(R_2.color.color_cccccc))
            } else {
                binding.ivClear.visibility = View.GONE
                binding.viewLinePwd.setBackgroundColor(resources.getColor(R_2.color.guide_end))
                // The valid length is 8 to 30 characters inclusive. For example, 7 characters
                // shows the format toast and leaves the strength row visible; 12 non-weak
                // characters hides it.
                if (pwd.length < 8 || pwd.length > 30 || PasswdUtils.isWeakPassword(pwd)) {
                    GwToast.showShort(R_2.string.device_pwd_format_error)
                } else {
                    binding.llVLevel.visibility = View.GONE
                }
            }
        }
        // Focus on the confirm field changes only the clear icon and the underline colour; it does
        // no validation.
        binding.etPwdConfirm.setOnFocusChangeListener { _, hasFocus ->
            val reNewPwd = binding.etPwdConfirm.text.toString()
            if (hasFocus) {
                if (!TextUtils.isEmpty(reNewPwd)) {
                    binding.ivConfirmClear.visibility = View.VISIBLE
                }
                binding.viewLineConfirm.setBackgroundColor(resources.getColor(R_2.color.color_cccccc))
            } else {
                binding.ivConfirmClear.visibility = View.GONE
                binding.viewLineConfirm.setBackgroundColor(resources.getColor(R_2.color.guide_end))
            }
        }

        // setText("") fires the text watcher, which hides the clear icon and runs the strength and
        // match logic again.
        binding.ivClear.setOnClickListener {
            binding.etPwd.setText("")
        }
        binding.ivConfirmClear.setOnClickListener {
            binding.etPwdConfirm.setText("")
        }
        // Switching the transformation method moves the cursor, so it is put back at the trimmed
        // text length. That length never exceeds the full length, so setSelection stays in range.
        binding.cbEye.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                val text = binding.etPwd.text.toString().trim { it <= ' ' }
                binding.etPwd.setSelection(text.length)
            } else {
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                val text = binding.etPwd.text.toString().trim { it <= ' ' }
                binding.etPwd.setSelection(text.length)
            }
        }


        binding.cbConfirmEye.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.etPwdConfirm.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                val text = binding.etPwdConfirm.text.toString().trim { it <= ' ' }
                binding.etPwdConfirm.setSelection(text.length)
            } else {
                binding.etPwdConfirm.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                val text = binding.etPwdConfirm.text.toString().trim { it <= ' ' }
                binding.etPwdConfirm.setSelection(text.length)
            }
        }
        // This is the last check before the request, because the watchers can enable the button
        // for a weak or empty password.
        binding.btnFinish.setOnClickListener {
            val pwd = binding.etPwd.text.toString()
            val confirmPwd = binding.etPwdConfirm.text.toString()
            // Same rule as on focus loss: 8 to 30 characters and not judged weak by PasswdUtils.
            if (pwd.length < 8 || pwd.length > 30 || PasswdUtils.isWeakPassword(pwd)) {
                GwToast.showShort(R_2.string.device_pwd_format_error)
            } else {
                // Passwords that don't match make the button do nothing, with no toast.
                if (pwd == confirmPwd) {
                    initUserPwd(pwd)
                }
            }
        }
    }

    /**
     * 设置密码强度
     * @param pwdStr
     */
    private fun setPwdLevel(pwdStr: String?) {
        // A null input leaves every strength view as it was.
        if (pwdStr != null) {
            // The result is matched against literals: 2 is middle and 3 is strong, the same values
            // as PWD_LEVEL_MIDDLE and PWD_LEVEL_STRONG.
            when (PasswdUtils.getPassWordStatus(pwdStr, 8)) {
                2 -> {
                    binding.tvPwdLevel.setText(R_2.string.center)
                    binding.tvPwdLevel.setTextColor(resources.getColor(R_2.color.color_FF7500))
                    binding.vLow.setBackgroundResource(R_2.drawable.shape_pwd_middle)
                    binding.vMiddle.setBackgroundResource(R_2.drawable.shape_pwd_middle)
                    binding.vHigh.setBackgroundResource(R_2.drawable.shape_pwd_normal)
                }

                3 -> {
                    binding.tvPwdLevel.setText(R_2.string.strong)
                    binding.tvPwdLevel.setTextColor(resources.getColor(R_2.color.color_41BA41))
                    binding.vLow.setBackgroundResource(R_2.drawable.shape_pwd_high)
                    binding.vMiddle.setBackgroundResource(R_2.drawable.shape_pwd_high)
                    binding.vHigh.setBackgroundResource(R_2.drawable.shape_pwd_high)
                }

                else -> {
                    binding.tvPwdLevel.setText(R_2.string.weak)
                    binding.tvPwdLevel.setTextColor(resources.getColor(R_2.color.dialog_btn_red))
                    binding.vLow.setBackgroundResource(R_2.drawable.shape_pwd_low)
                    binding.vMiddle.setBackgroundResource(R_2.drawable.shape_pwd_normal)
                    binding.vHigh.setBackgroundResource(R_2.drawable.shape_pwd_normal)
                    binding.btnFinish.isEnabled = false
                    binding.btnFinish.setBackgroundResource(com.landalia.compo_impl_account.R_2.drawable.shape_25_2976ff_gray)
                }
            }
        }
    }

    /**
     * Reuses a single dialog, so repeated requests never stack dialogs.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.visibleLoadTxt(false)
        // The timeout is 10 * 1000 = 10000 ms. After that the dialog dismisses itself even if the
        // request has not answered.
        loadingDialog?.showWithTimeout(10 * TIME_ONE_SECOND) {
            loadingDialog?.dismiss()
        }
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    companion object {
        private const val TIME_ONE_SECOND = 1000L
        private const val KEY_TOKEN = "KEY_TOKEN"
        /**
         * These extra keys must match between startActivity and onContentViewLoad, or the fields
         * read back as null.
         */
        private const val KEY_OPTOKEN = "key_optoken"
        private const val KEY_OPERATOR = "key_operator"
        private const val KEY_COUNTRY_CODE = "key_country_code"
        private const val PWD_LEVEL_EMPTY = 0
        private const val PWD_LEVEL_WEAK = 1
        private const val PWD_LEVEL_MIDDLE = 2
        private const val PWD_LEVEL_STRONG = 3
        private const val TAG = "OneKeyLoginSetPwdActivity"

        fun startActivity(
            context: Context,
            token: String,
            opToken: String,
            operator: String,
            countryCode: DistrictCodeList.DistrictCodeBean
        ) {
            val intent = Intent(context, OneKeyLoginSetPwdActivity::class.java)
            intent.putExtra(KEY_TOKEN, token)
            intent.putExtra(KEY_OPTOKEN, opToken)
            intent.putExtra(KEY_OPERATOR, operator)
            intent.putExtra(KEY_COUNTRY_CODE, countryCode)
            // This assignment replaces any earlier flags. NEW_TASK lets a context that is not an
            // Activity start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
