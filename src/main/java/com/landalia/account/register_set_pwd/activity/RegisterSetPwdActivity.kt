/*
 * Lets the user enter and confirm a new password after one of five flows (account register,
 * forgotten password, one-key login, mobile bind, one-key bind), then submits it through
 * RegisterSetPwdVM. Each static starter puts flow-specific extras plus a start-from tag into the
 * intent. onParseParams copies those extras into the view model and posts the tag to enterPage.
 * That tag drives the UI tweaks in initLiveData and picks which view model submit method the
 * finish button calls. Text watchers keep the clear icons, strength bars, mismatch reminder and
 * finish button in step. When the view model emits on showResetSuccess, a notice dialog opens; its
 * confirm button broadcasts the credentials and opens LoginActivity.
 */
package com.landalia.account.register_set_pwd.activity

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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.login.LoginActivity
import com.landalia.account.register_set_pwd.viewmodel.RegisterSetPwdVM
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.passwd.PasswdUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_account.databinding.ActivityRegisterSetPwdLayoutBinding
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_district_code.DistrictCodeList.DistrictCodeBean
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.widget_common.titleview.GwCommonTitleView

/**
 * Click handlers read the view model fields (countryCode, vCode, account, tokens, thirdType) that
 * onParseParams fills from the launching intent. A flow that did not put an extra leaves the
 * matching field as the view model holds it.
 */
class RegisterSetPwdActivity :
    ABaseMVVMDBActivity<ActivityRegisterSetPwdLayoutBinding, RegisterSetPwdVM>() {

    /**
     * Built lazily on the first showResetSuccess call and reused afterwards, so its builder
     * settings are applied only once.
     */
    private var noticeDialog: CommonDialog? = null
    /**
     * Built lazily in showLoadDialog and reused, so repeated loads share one dialog instance.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {

        /**
         * Some extras use inline literal keys instead of these constants, in both the starters and
         * onParseParams, so a key changed on one side must be changed on the other.
         */
        private const val KEY_COUNTRY_CODE = "key_country_code"
        private const val KEY_VERIFY_CODE = "key_verify_code"
        private const val KEY_IS_MOBILE = "key_is_mobile"
        /**
         * KEY_PASSWORD and KEY_USER_NAME name extras on the broadcast sent from the success
         * dialog; nothing reads them from the launching intent.
         */
        private const val KEY_PASSWORD = "password"
        private const val KEY_USER_NAME = "username"
        private const val KEY_START_FROM_PAGE = "key_start_from_page"

        private const val TAG = "RegisterSetPwdActivity"

        /**
         * The tag "start_from_account_register" makes onParseParams read the account and isMobile,
         * and makes the finish button call setPwdFromAccount. FLAG_ACTIVITY_NEW_TASK lets a
         * non-activity context start the screen.
         */
        fun startActivityWithAccount(
            context: Context,
            countryCode: DistrictCodeBean,
            account: String,
            isMobile: Boolean,
            vCode: String
        ) {
            val intent = Intent(context, RegisterSetPwdActivity::class.java).apply {
                putExtra(KEY_COUNTRY_CODE, countryCode)
                putExtra("key_account_register", account)
                putExtra(KEY_IS_MOBILE, isMobile)
                putExtra(KEY_VERIFY_CODE, vCode)
                putExtra(KEY_START_FROM_PAGE, "start_from_account_register")
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Carries the same extras as the register starter under a different tag. Downstream, that
         * tag changes the title to input_new_pwd and routes the submit to setPwdFromForgetPwd.
         */
        fun startActivityWithForget(
            context: Context,
            countryCode: DistrictCodeBean,
            account: String,
            isMobile: Boolean,
            vCode: String
        ) {
            val intent = Intent(context, RegisterSetPwdActivity::class.java).apply {
                putExtra(KEY_COUNTRY_CODE, countryCode)
                putExtra("key_account_register", account)
                putExtra(KEY_IS_MOBILE, isMobile)
                putExtra(KEY_VERIFY_CODE, vCode)
                putExtra(KEY_START_FROM_PAGE, "start_from_pwd_forget")
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Puts no account or verify code, so onParseParams sets vCode from a missing extra, which
         * gives null.
         */
        @JvmStatic
        fun startActivityWithOKey(
            context: Context,
            token: String,
            opToken: String,
            operator: String,
            countryCode: DistrictCodeBean
        ) {
            val intent = Intent(context, RegisterSetPwdActivity::class.java).apply {
                putExtra("key_one_key_token", token)
                putExtra("key_one_key_optoken", opToken)
                putExtra("key_one_key_operator", operator)
                putExtra(KEY_COUNTRY_CODE, countryCode)
                putExtra(KEY_START_FROM_PAGE, "start_from_one_key_login")
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Puts a verify code and the phone number under the account key, but no isMobile extra;
         * the mobile-bind branch of onParseParams does not read isMobile either.
         */
        @JvmStatic
        fun startActivityWithThirdCode(
            context: Context,
            thirdType: Int,
            unionIdToken: String,
            regRegion: DistrictCodeBean,
            mobile: String,
            vCode: String
        ) {
            val intent = Intent(context, RegisterSetPwdActivity::class.java).apply {
                putExtra(KEY_COUNTRY_CODE, regRegion)
                putExtra("key_account_register", mobile)
                putExtra("key_third_type", thirdType)
                putExtra("key_unionid_token", unionIdToken)
                putExtra(KEY_VERIFY_CODE, vCode)
                putExtra(KEY_START_FROM_PAGE, "start_from_mobile_bind")
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Carries both the third-party identity and the one-key tokens, and onParseParams reads
         * both sets for this tag.
         */
        @JvmStatic
        fun startActivityWithThirdOKey(
            context: Context,
            thirdType: Int,
            unionIdToken: String,
            regRegion: DistrictCodeBean,
            oneKeyType: Int,
            oneKeyToken: String,
            oneKeyOpToken: String,
            oneKeyOperator: String
        ) {
            val intent = Intent(context, RegisterSetPwdActivity::class.java).apply {
                putExtra(KEY_COUNTRY_CODE, regRegion)
                putExtra("key_third_type", thirdType)
                putExtra("key_unionid_token", unionIdToken)
                putExtra("key_one_key_type", oneKeyType)
                putExtra("key_one_key_token", oneKeyToken)
                putExtra("key_one_key_optoken", oneKeyOpToken)
                putExtra("key_one_key_operator", oneKeyOperator)

                putExtra(KEY_START_FROM_PAGE, "start_from_okey_bind")

                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Compared with the result of PasswdUtils.getPassWordStatus in setPwdLevel. A result
         * outside 0..3 matches no branch and leaves the strength views unchanged.
         */
        private const val PWD_LEVEL_EMPTY = 0   // 没有密码
        private const val PWD_LEVEL_WEAK = 1    // 弱密码
        private const val PWD_LEVEL_MIDDLE = 2  // 中等强度密码
        private const val PWD_LEVEL_STRONG = 3  // 强密码

        private const val TIME_ONE_SECOND = 1000L
    }

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_account.R.layout.activity_register_set_pwd_layout
    }

    /**
     * Every starter puts KEY_COUNTRY_CODE. A launch without it yields null, and the non-null cast
     * below then throws.
     */
    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        mViewModel.countryCode = intent.getSerializableExtra(KEY_COUNTRY_CODE) as DistrictCodeBean
        mViewModel.vCode = intent.getStringExtra(KEY_VERIFY_CODE)
        val startFromPage = intent.getStringExtra(KEY_START_FROM_PAGE)
        // postValue hands the tag to the main thread later, so enterPage.value is not yet set
        // right after this line. The finish handler reads the value only when the button is
        // clicked.
        mViewModel.enterPage.postValue(startFromPage)
        // A missing or unknown tag matches no branch, so only countryCode and vCode get filled.
        when (startFromPage) {
            "start_from_one_key_login" -> {
                mViewModel.token = intent.getStringExtra("key_one_key_token")
                mViewModel.opToken = intent.getStringExtra("key_one_key_optoken")
                mViewModel.operator = intent.getStringExtra("key_one_key_operator")
            }

            "start_from_okey_bind" -> {
                // When the extra is absent, thirdType and onKeyType fall back to 1.
                mViewModel.thirdType = intent.getIntExtra("key_third_type", 1)
                mViewModel.unionIdToken = intent.getStringExtra("key_unionid_token")
                mViewModel.onKeyType = intent.getIntExtra("key_one_key_type", 1)
                mViewModel.token = intent.getStringExtra("key_one_key_token")
                mViewModel.opToken = intent.getStringExtra("key_one_key_optoken")
                mViewModel.operator = intent.getStringExtra("key_one_key_operator")
            }

            "start_from_pwd_forget" -> {
                mViewModel.account = intent.getStringExtra("key_account_register")
                mViewModel.isMobile = intent.getBooleanExtra(KEY_IS_MOBILE, false)
            }

            "start_from_mobile_bind" -> {
                mViewModel.thirdType = intent.getIntExtra("key_third_type", 1)
                mViewModel.unionIdToken = intent.getStringExtra("key_unionid_token")
                mViewModel.account = intent.getStringExtra("key_account_register")
            }

            "start_from_account_register" -> {
                mViewModel.account = intent.getStringExtra("key_account_register")
                mViewModel.isMobile = intent.getBooleanExtra(KEY_IS_MOBILE, false)
            }
        }
        // The safe call skips this step when the mediator returns no AccountMgrApi.
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.setAnonymousSecureSecretInfo()
    }

    override fun initView() {
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {

            }
        })
        // Runs on every edit of the first field. A match needs a non-empty confirmation equal to
        // this text; only then is the finish button enabled.
        mViewBinding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val confirmPwd = mViewBinding.etPwdConfirm.text.toString()

                // A null Editable gives a null length, which matches neither branch, so the clear
                // icon keeps its visibility. For example, "abc" has length 3, falls in
                // 1..MAX_VALUE, and shows the icon.
                when (s?.toString()?.length) {
                    in 1..Integer.MAX_VALUE -> {
                        mViewBinding.ivClear.visibility = View.VISIBLE
                    }

                    0 -> {
                        mViewBinding.ivClear.visibility = View.GONE
                    }
                }
                setPwdLevel(s?.toString())

                RaltaraLogUtils.i(
                    TAG,
                    "etPwd: pwd length = ${s?.length}, confirmPwd length = ${confirmPwd.length}"
                )

                // The reminder appears only when the confirmation is non-empty and differs from
                // this text. An untouched confirmation field therefore shows no error while the
                // first password is typed.
                if (!TextUtils.isEmpty(confirmPwd) && confirmPwd == s.toString()) {
                    mViewBinding.tvInputReminder.visibility = View.GONE
                    mViewBinding.btnFinish.isEnabled = true
                } else {
                    mViewBinding.tvInputReminder.apply {
                        if (!TextUtils.isEmpty(confirmPwd)) {
                            visibility = View.VISIBLE
                            mViewBinding.btnFinish.isEnabled = false
                        } else {
                            visibility = View.GONE
                            mViewBinding.btnFinish.isEnabled = false
                        }
                    }
                }
            }
        })
        mViewBinding.etPwdConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Unlike the first watcher, this shows the reminder on any mismatch, including an
            // empty confirmation. For example, with pwd "abc12345" and confirm "abc1234", the
            // reminder is visible and the button is disabled.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    mViewBinding.ivConfirmClear.visibility = View.GONE
                } else {
                    mViewBinding.ivConfirmClear.visibility = View.VISIBLE
                }
                val pwd = mViewBinding.etPwd.text.toString()
                if (!TextUtils.isEmpty(pwd) && pwd == s.toString()) {
                    mViewBinding.tvInputReminder.apply {
                        visibility = View.GONE
                    }
                    mViewBinding.btnFinish.isEnabled = true
                } else {
                    mViewBinding.tvInputReminder.apply {
                        visibility = View.VISIBLE
                    }
                    mViewBinding.btnFinish.isEnabled = false
                }
            }
        })
        // When focus leaves the field, the untrimmed text is checked against 8..30 characters and
        // PasswdUtils.isWeakPassword. Leaving an empty field gives length 0 < 8, which also shows
        // the format toast.
        mViewBinding.etPwd.setOnFocusChangeListener { v, hasFocus ->
            val pwd = mViewBinding.etPwd.text.toString()
            if (hasFocus) {
                mViewBinding.llVLevel.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(pwd)) {
                    mViewBinding.tvPwdLevel.visibility = View.VISIBLE
                    mViewBinding.ivClear.visibility = View.VISIBLE
                }
                mViewBinding.viewLinePwd.setBackgroundColor(
                    ContextCompat.getColor(
                        AppEnv.APP,
                        R.color.color_cccccc
                    )
                )
            } else {
                mViewBinding.ivClear.visibility = View.GONE
                mViewBinding.viewLinePwd.setBackgroundColor(ContextCompat.getColor(AppEnv.APP, R.color.guide_end))
                if (pwd.length < 8 || pwd.length > 30 || PasswdUtils.isWeakPassword(
                        pwd
                    )
                ) {
                    GwToast.showShort(R.string.device_pwd_format_error)
                }
                // INVISIBLE rather than GONE keeps the space of the strength row, so the layout
                // does not shift when focus changes.
                mViewBinding.llVLevel.visibility = View.INVISIBLE
                mViewBinding.tvPwdLevel.visibility = View.INVISIBLE
            }
        }
        mViewBinding.etPwdConfirm.setOnFocusChangeListener { v, hasFocus ->
            val confirmPwd = mViewBinding.etPwdConfirm.text.toString()
            if (hasFocus) {

                if (!TextUtils.isEmpty(confirmPwd)) {
                    mViewBinding.ivConfirmClear.visibility = View.VISIBLE
                }
                // The getColor(int) call on resources takes no theme; the first field uses
                // ContextCompat with AppEnv.APP for the same colors.
                mViewBinding.viewLineConfirm.setBackgroundColor(resources.getColor(R.color.color_cccccc))
            } else {
                mViewBinding.ivConfirmClear.visibility = View.GONE
                mViewBinding.viewLineConfirm.setBackgroundColor(resources.getColor(R.color.guide_end))

            }
        }

        // setText("") fires the text watcher, so the icon, strength bars and button state are
        // recomputed with no extra code.
        mViewBinding.ivClear.setOnClickListener {
            mViewBinding.etPwd.setText("")
        }
        mViewBinding.ivConfirmClear.setOnClickListener {
            mViewBinding.etPwdConfirm.setText("")
        }
        // Swapping the transformation method moves the cursor, so it is put back at the length of
        // the trimmed text. For "ab  " (length 4, trimmed 2) the cursor lands at index 2, not at
        // the end.
        mViewBinding.cbEye.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mViewBinding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                val s: CharSequence = mViewBinding.etPwd.getText().toString()
                mViewBinding.etPwd.setSelection(s.trim { it <= ' ' }.toString().length)
            } else {
                mViewBinding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance())
                val s: CharSequence = mViewBinding.etPwd.text.toString()
                mViewBinding.etPwd.setSelection(s.trim { it <= ' ' }.toString().length)
            }

        }
        // Same cursor handling as the first eye toggle, applied to the confirmation field.
        mViewBinding.cbConfirmEye.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mViewBinding.etPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                val s: CharSequence = mViewBinding.etPwdConfirm.getText().toString()
                mViewBinding.etPwdConfirm.setSelection(s.trim { it <= ' ' }.toString().length)
            } else {
                mViewBinding.etPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance())
                val s: CharSequence = mViewBinding.etPwdConfirm.text.toString()
                mViewBinding.etPwdConfirm.setSelection(s.trim { it <= ' ' }.toString().length)

            }
        }

        // Both values are trimmed here, while the watchers compare untrimmed text, so leading and
        // trailing spaces are dropped from the submitted password. The length range is inclusive:
        // 8 characters pass, 7 or 31 fail.
        mViewBinding.btnFinish.setOnClickListener() {
            //注意用户名及密码边界值问题
            val pwd = mViewBinding.etPwd.text.toString().trim()
            val confirmPwd = mViewBinding.etPwdConfirm.text.toString().trim()
            if (pwd.length < 8 || pwd.length > 30 || PasswdUtils.isWeakPassword(pwd)) {
                GwToast.showShort(R.string.device_pwd_format_error)
                return@setOnClickListener
            }

            // A mismatch that shows up only after trimming is logged, with no toast to the user.
            if (pwd != confirmPwd) {
                RaltaraLogUtils.i(TAG, "btnFinish click, but pwd is not equal")
                return@setOnClickListener
            }
            // A null tag returns at once. An unrecognised tag matches no branch, so nothing is
            // submitted.
            when (mViewModel.enterPage.value ?: return@setOnClickListener) {
                "start_from_account_register" -> {
                    mViewModel.setPwdFromAccount(pwd)
                }

                "start_from_one_key_login" -> {
                    // The non-null assertions in the call below rely on this check that all three
                    // one-key values are non-empty.
                    if (TextUtils.isEmpty(mViewModel.token) || TextUtils.isEmpty(mViewModel.opToken) || TextUtils.isEmpty(
                            mViewModel.operator
                        )
                    ) {
                        RaltaraLogUtils.i(
                            TAG,
                            "setPwdFromOneKeyLogin failed, token empty = ${TextUtils.isEmpty(mViewModel.token)}, opToken empty = ${TextUtils.isEmpty(mViewModel.opToken)}, operator = ${mViewModel.operator}"
                        )
                        return@setOnClickListener
                    }
                    mViewModel.setPwdFromOneKeyLogin(
                        pwd, mViewModel.token!!, mViewModel.opToken!!, mViewModel.operator!!
                    )
                }

                "start_from_mobile_bind" -> {
                    mViewModel.setPwdFromMobileBind(pwd)
                }

                "start_from_pwd_forget" -> {
                    mViewModel.setPwdFromForgetPwd(pwd)
                }

                "start_from_okey_bind" -> {
                    mViewModel.setPwdFromOKeyBind(pwd)
                }

            }
        }
        // Skipping requires thirdType, unionIdToken and countryCode. It then passes the
        // GlobalIdManager unique id and the district of the country code to skipMobileBind.
        mViewBinding.tvSetPwdSkip.setOnClickListener {
            if (mViewModel.thirdType == null || TextUtils.isEmpty(mViewModel.unionIdToken) || mViewModel.countryCode == null) {
                RaltaraLogUtils.i(
                    TAG,
                    "START_FROM_THIRD_REGISTER: thirdType = ${mViewModel.thirdType}, unionIdToken empty = ${TextUtils.isEmpty(mViewModel.unionIdToken)}, district = ${mViewModel.countryCode}"
                )
                return@setOnClickListener
            }
            mViewModel.skipMobileBind(
                mViewModel.thirdType!!,
                mViewModel.unionIdToken!!,
                GlobalIdManager.getInstance().getGlobalUniqueId(),
                mViewModel.countryCode!!.district
            )
        }
        // Each emission opens or reuses the notice dialog with the emitted text as its message.
        mViewModel.showResetSuccess.observe(this) { notice ->
            RaltaraLogUtils.i(TAG, "showResetSuccess: notice = $notice")
            showResetSuccess(notice)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Sets the strength views to whatever level PasswdUtils reports for null input before any
        // typing happens.
        setPwdLevel(null)
    }

    override fun initLiveData(
        viewModel: RegisterSetPwdVM,
        savedInstanceState: Bundle?
    ) {
        super.initLiveData(viewModel, savedInstanceState)
        // Each of the five known tags hides the skip button; only the forgot-password tag also
        // changes the title. A null tag returns without changing the views.
        mViewModel.enterPage.observe(this) { page ->
            when (page ?: return@observe) {
                "start_from_account_register" -> {
                    mViewBinding.tvSetPwdSkip.visibility = View.GONE
                }

                "start_from_one_key_login" -> {
                    mViewBinding.tvSetPwdSkip.visibility = View.GONE
                }

                "start_from_mobile_bind" -> {
                    mViewBinding.tvSetPwdSkip.visibility = View.GONE
                }

                "start_from_pwd_forget" -> {
                    mViewBinding.tvSetPwdTitle.text = getString(R.string.input_new_pwd)
                    mViewBinding.tvSetPwdSkip.visibility = View.GONE
                }

                "start_from_okey_bind" -> {
                    mViewBinding.tvSetPwdSkip.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Maps the level to a label, a color and a bar fill: weak fills one bar, middle fills two, and
     * strong fills all three. Every level first sets all three bars, so a drop from strong to weak
     * clears the upper two.
     */
    private fun setPwdLevel(pwd: String?) {
        RaltaraLogUtils.i(TAG, "setPwdLevel: pwd length = ${pwd?.length}")
        when (PasswdUtils.getPassWordStatus(pwd, 8)) {
            PWD_LEVEL_EMPTY -> {
                // The empty level hides the label but keeps its last text and color; the next
                // non-empty level sets both again.
                mViewBinding.tvPwdLevel.visibility = View.INVISIBLE
                mViewBinding.vLow.setBackgroundResource(R.drawable.shape_pwd_normal)
                mViewBinding.vMiddle.setBackgroundResource(R.drawable.shape_pwd_normal)
                mViewBinding.vHigh.setBackgroundResource(R.drawable.shape_pwd_normal)

            }

            PWD_LEVEL_WEAK -> {
                mViewBinding.tvPwdLevel.setText(R.string.weak)
                mViewBinding.tvPwdLevel.visibility = View.VISIBLE
                mViewBinding.tvPwdLevel.setTextColor(
                    ContextCompat.getColor(
                        AppEnv.APP,
                        R.color.dialog_btn_red
                    )
                )
                mViewBinding.vLow.setBackgroundResource(R.drawable.shape_pwd_low)
                mViewBinding.vMiddle.setBackgroundResource(R.drawable.shape_pwd_normal)
                mViewBinding.vHigh.setBackgroundResource(R.drawable.shape_pwd_normal)
            }

            PWD_LEVEL_MIDDLE -> {
                mViewBinding.tvPwdLevel.setText(R.string.center)
                mViewBinding.tvPwdLevel.visibility = View.VISIBLE
                mViewBinding.tvPwdLevel.setTextColor(
                    ContextCompat.getColor(
                        AppEnv.APP,
                        R.color.color_FF7500
                    )
                )
                mViewBinding.vLow.setBackgroundResource(R.drawable.shape_pwd_middle)
                mViewBinding.vMiddle.setBackgroundResource(R.drawable.shape_pwd_middle)
                mViewBinding.vHigh.setBackgroundResource(R.drawable.shape_pwd_normal)
            }

            PWD_LEVEL_STRONG -> {
                mViewBinding.tvPwdLevel.setText(R.string.strong)
                mViewBinding.tvPwdLevel.visibility = View.VISIBLE
                mViewBinding.tvPwdLevel.setTextColor(
                    ContextCompat.getColor(
                        AppEnv.APP,
                        R.color.color_41BA41
                    )
                )
                mViewBinding.vLow.setBackgroundResource(R.drawable.shape_pwd_high)
                mViewBinding.vMiddle.setBackgroundResource(R.drawable.shape_pwd_high)
                mViewBinding.vHigh.setBackgroundResource(R.drawable.shape_pwd_high)
            }
        }
    }


    /**
     * The cast is unchecked: the base class receives the RegisterSetPwdVM class whatever T the
     * caller asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return RegisterSetPwdVM::class.java as Class<T>
    }

    override fun getTitleView(): View {
        return mViewBinding.tvTitle
    }


    /**
     * Hides the loading text and dismisses the dialog on its own after 10000 ms if nothing calls
     * dismissLoadDialog first.
     */
    override fun showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.visibleLoadTxt(false)
        loadingDialog?.showWithTimeout(10000L) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Does nothing if showLoadDialog was never called, since the dialog is created only there.
     */
    override fun dismissLoadDialog() {
        loadingDialog?.let {
            it.dismiss()
        }
    }


    /**
     * The builder runs only on the first call. The message, button visibility and click listener
     * are set again on every call, so the newest notice and listener replace earlier ones.
     */
    private fun showResetSuccess(notice: String) {
        if (noticeDialog == null) {
            noticeDialog =
                CommonDialog.Builder(this).rightBtn(getString(R.string.i_get_it)).isNoTitle(true)
                    .noMindTip(true)
                    .height(DensityUtil.dip2px(AppEnv.APP, 110.0F))
                    .noMindTip(false).build()
        }
        noticeDialog?.let {
            it.setMsg(notice)
            it.setRlLeftBtnVisible(false)
            it.isTvOkBold(false)
            it.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    it.dismiss()
                    // The password is read from the field again at click time and trimmed, which
                    // matches the value the finish button submitted if the field has not changed
                    // since.
                    val pwd = mViewBinding.etPwd.text.toString().trim()
                    //手机登陆
                    val intent = Intent()
                    intent.setAction("com.example.REPLACE_PHONE_LOGIN")
                    // setPackage limits delivery of this broadcast to receivers in this app's
                    // package.
                    intent.setPackage(application.packageName)
                    intent.putExtra(KEY_USER_NAME, mViewModel.account)
                    intent.putExtra(KEY_PASSWORD, pwd)
                    application.sendBroadcast(intent)
                    // Passes the same account and trimmed password that went into the broadcast.
                    LoginActivity.startActivity(AppEnv.APP, mViewModel.account, pwd)
                }

                override fun onLeftBtnClick() {

                }

            })
            it.show()
        }
    }

}
