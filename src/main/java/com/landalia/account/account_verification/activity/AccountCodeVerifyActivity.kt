/*
 * Shows a screen where the user types a verification code sent to a phone number or email address,
 * feeding launch extras into AccountCodeVerifyVM and redrawing from its LiveData. The static
 * starters pack a district bean, the account, a check type (1 for phone, 2 for email) and a source
 * page into the intent, and onParseParams copies them into the view model. The checkType observer
 * picks the notice text and whether the email link shows. The canRepeatSend observer runs the
 * resend countdown by scheduling checkRepeatStatus on countDownHandler, whose pending callbacks
 * onDestroy clears. A completed code entry goes to checkVerifyCode.
 */
package com.landalia.account.account_verification.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.account_verification.viewmodel.AccountCodeVerifyVM
import com.landalia.account.widget.verify_code.InputCompleteListener
import com.landalia.compo_impl_account.databinding.ActivityAccountCodeVerifyLayoutBinding
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_district_code.DistrictCodeUtils
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.widget_common.titleview.GwCommonTitleView
import sdk.GlobalIdManager

class AccountCodeVerifyActivity :
    ABaseMVVMDBActivity<ActivityAccountCodeVerifyLayoutBinding, AccountCodeVerifyVM>() {
    companion object {
        private const val TAG = "AccountCodeVerifyActivity"

        @JvmStatic
        fun startActivity(
            context: Context,
            districtBean: DistrictCodeList.DistrictCodeBean,
            needFinish: Boolean = true
        ) {
        }

        //通过邮箱方式进入
        @JvmStatic
        fun startActivityByEmail(
            context: Context,
            districtBean: DistrictCodeList.DistrictCodeBean,
            email: String,
            fromPage: String
        ) {
            // Check type 2 marks the email route. FLAG_ACTIVITY_NEW_TASK lets callers pass a
            // non-Activity context, which Android otherwise rejects for startActivity.
            val intent = Intent(context, AccountCodeVerifyActivity::class.java)
            intent.putExtra("key_district_bean", districtBean)
            intent.putExtra("key_account_register", email)
            intent.putExtra("key_check_code_type", 2)
            intent.putExtra("key_start_from_page", fromPage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        //通过手机号方式进入
        @JvmStatic
        fun startActivityByMobil(
            context: Context,
            districtBean: DistrictCodeList.DistrictCodeBean,
            mobil: String,
            fromPage: String
        ) {
            // These are the same keys as the email starter, with check type 1, so onParseParams
            // reads both routes through one path.
            val intent = Intent(context, AccountCodeVerifyActivity::class.java)
            intent.putExtra("key_district_bean", districtBean)
            intent.putExtra("key_account_register", mobil)
            intent.putExtra("key_check_code_type", 1)
            intent.putExtra("key_start_from_page", fromPage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * 第三方绑定手机号
         */
        @JvmStatic
        fun startActivityWithThirdBind(
            context: Context,
            districtBean: DistrictCodeList.DistrictCodeBean,
            thirdType: Int,
            unionIdToken: String,
            mobile: String,
            fromPage: String
        ) {
            // Adds the third-party type and unionIdToken. The skip button's handler needs that
            // token to be non-empty before it calls skipMobileBind.
            val intent = Intent(context, AccountCodeVerifyActivity::class.java)
            intent.putExtra("key_district_bean", districtBean)
            intent.putExtra("key_third_type", thirdType)
            intent.putExtra("key_unionid_token", unionIdToken)
            intent.putExtra("key_account_register", mobile)

            intent.putExtra("key_check_code_type", 1)
            intent.putExtra("key_start_from_page", fromPage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * 第三方绑定手机号
         */
        @JvmStatic
        fun startActivityWithThirdBind(
            context: Context,
            districtBean: DistrictCodeList.DistrictCodeBean,
            thirdType: Int,
            fromPage: String
        ) {
            // No account or token extras are put here, so the view model receives null for both.
            val intent = Intent(context, AccountCodeVerifyActivity::class.java)
            intent.putExtra("key_district_bean", districtBean)
            intent.putExtra("key_third_type", thirdType)
            intent.putExtra("key_check_code_type", 1)
            intent.putExtra("key_start_from_page", fromPage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Bound to the main looper, so delayed countdown callbacks run on the UI thread and can touch
     * views.
     */
    private val countDownHandler = Handler(Looper.getMainLooper())

    /**
     * Holds at most one dialog. showLoadDialog dismisses any earlier one before it makes a new
     * one.
     */
    private var mLoadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_account.R.layout.activity_account_code_verify_layout
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // The nullable cast yields null when the extra is missing, where a plain cast would throw.
        mViewModel.districtBean =
            intent.getSerializableExtra("key_district_bean") as DistrictCodeList.DistrictCodeBean?
        mViewModel.account = intent.getStringExtra("key_account_register")
        // A missing check type falls back to 2 (email). postValue delivers the value later on the
        // main thread, so the checkType observer reacts after this method returns.
        mViewModel.checkType.postValue(
            intent.getIntExtra(
                "key_check_code_type",
                2
            )
        )
        mViewModel.fromPage = intent.getStringExtra("key_start_from_page")
        // Defaults to 1 when no third type was passed, so thirdType is never null coming from this
        // path.
        mViewModel.thirdType = intent.getIntExtra(
            "key_third_type",
            1
        )
        mViewModel.unionIdToken =
            intent.getStringExtra("key_unionid_token")
    }

    override fun initView() {
        initToolBar()

        // The skip button is hidden here in every case.
        mViewBinding.tvVerifySkip.visibility = View.GONE

        RaltaraLogUtils.i(TAG, "fromPage = ${mViewModel.fromPage}")
        // The password-reset flow never offers the email link. Otherwise the district decides it.
        if ("start_from_pwd_forget" == mViewModel.fromPage) {
            mViewBinding.tvGoEmail.visibility =
                View.GONE
        } else {
            mViewBinding.tvGoEmail.visibility = // 部分国家不能用邮箱方式进行注册
                if (DistrictCodeUtils.disableEmailRegister(mViewModel.districtBean?.district)) View.GONE else View.VISIBLE
            val strNotReceive = getString(R.string.no_receive_vercode)
            val strEmailRegister = getString(R.string.user_email_register)
            // One string, two colours. The prefix is gray and the suffix is blue, and the ranges
            // are end-exclusive. If the prefix has 10 chars and the suffix has 6, gray covers 0 to
            // 10 and blue covers 10 to 16.
            val spannable = SpannableString(strNotReceive + strEmailRegister)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_gray2)),
                0,
                strNotReceive.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_2976FF)),
                strNotReceive.length,
                strNotReceive.length + strEmailRegister.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.tvGoEmail.text = spannable
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    override fun onDestroy() {
        // Drops pending countdown ticks so checkRepeatStatus is not scheduled again after the
        // screen is gone.
        countDownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initLiveData(viewModel: AccountCodeVerifyVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Type 1 builds "label +" then district code then account. District code "44" and account
        // "7000000000" give "label +447000000000". The email-link rule from initView is applied
        // again here. Type 2 shows "label account" and always hides the link. Any other value
        // leaves the views unchanged.
        mViewModel.checkType.observe(this) {
            if (it == 1) {
                mViewBinding.tvVerifyNotice.text = "${getString(R.string.AA2617)} +"
                    .plus("${mViewModel.districtBean?.districtCode ?: ""}").plus(mViewModel.account)
                mViewBinding.tvGoEmail.visibility = // 部分国家不能用邮箱方式进行注册
                    if ("start_from_pwd_forget" == mViewModel.fromPage || DistrictCodeUtils.disableEmailRegister(mViewModel.districtBean?.district)) View.GONE else View.VISIBLE
            } else if (it == 2) {
                mViewBinding.tvVerifyNotice.text =
                    getString(R.string.AA2617) + " " + mViewModel.account
                mViewBinding.tvGoEmail.visibility = View.GONE
            }
        }
        // While resending is blocked, the button shows repeatSendTime in full-width parentheses.
        // Each false value schedules one checkRepeatStatus call one second later, so the countdown
        // keeps going only as long as the view model emits false again.
        mViewModel.canRepeatSend.observe(this) {
            if (it) {
                mViewBinding.btnRepeatSend.isEnabled = true
                mViewBinding.btnRepeatSend.text =
                    getString(R.string.repeate_send)
            } else {
                mViewBinding.btnRepeatSend.isEnabled = false
                mViewBinding.btnRepeatSend.text =
                    getString(R.string.repeate_send).plus("（").plus(mViewModel.repeatSendTime)
                        .plus("）")
                countDownHandler.postDelayed({
                    mViewModel.checkRepeatStatus()
                }, 1000)
            }
        }
    }

    /**
     * Clearing the reference after dismissing makes repeated calls do nothing.
     */
    override fun dismissLoadDialog() {
        mLoadingDialog?.let {
            it.dismiss()
            mLoadingDialog = null
        }
    }

    /**
     * Any earlier dialog is dismissed first, so only one is ever shown and referenced. Touches
     * outside the dialog do not close it.
     */
    override fun showLoadDialog() {
        mLoadingDialog?.let {
            it.dismiss()
            mLoadingDialog = null
        }
        mLoadingDialog = LoadingDialog(this)
        mLoadingDialog?.run {
            visibleLoadTxt(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // This is an unchecked cast. Whatever T the caller asks for, this always returns
        // AccountCodeVerifyVM's class.
        return AccountCodeVerifyVM::class.java as Class<T>
    }

    override fun getTitleView(): View {
        return mViewBinding.layoutTitle
    }

    private fun initToolBar() {
        // NO_TOOLBAR leaves the layout's own title view in charge, and getTitleView returns that
        // view. Its back arrow simply finishes the activity.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        mViewBinding.layoutTitle.setTitleText("")
        mViewBinding.layoutTitle.setRightImgVisible(false)
        mViewBinding.layoutTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {
            }
        })
        // inputComplete passes the entered code only when editContent is non-null. invalidContent
        // only logs.
        mViewBinding.etCheckCode.setInputCompleteListener(object : InputCompleteListener {
            override fun inputComplete() {
                mViewBinding.etCheckCode.editContent?.apply {
                    mViewModel.checkVerifyCode(this)
                }
            }

            override fun invalidContent() {
                RaltaraLogUtils.i(
                    TAG,
                    "inputCompleteListener: invalidContent"
                )
            }
        })
        mViewBinding.btnRepeatSend.setOnClickListener {
            RaltaraLogUtils.i(TAG, "btnRepeatSend click")
            mViewModel.repeatSendCode()
        }
        // The first status check runs 100 ms after setup through the button's own queue, which
        // starts the countdown display.
        mViewBinding.btnRepeatSend.postDelayed({
            mViewModel.checkRepeatStatus()
        }, 100)
        mViewBinding.tvGoEmail.setOnClickListener {
            RaltaraLogUtils.i(TAG, "layoutGoEmail click")
            // Opens the email route of AccountManagerActivity with the current district bean,
            // which may be null.
            AccountManagerActivity.startActivityByEmail(this, mViewModel.districtBean)
        }
        mViewBinding.tvVerifySkip.setOnClickListener {
            // All three values must be present. The !! assertions below depend on this check, and
            // if any value is missing the handler only logs.
            if (
                mViewModel.thirdType != null
                && !TextUtils.isEmpty(mViewModel.unionIdToken)
                && mViewModel.districtBean != null
            ) {
                mViewModel.skipMobileBind(
                    mViewModel.thirdType!!,
                    mViewModel.unionIdToken!!,
                    GlobalIdManager.getInstance().getGlobalUniqueId(),
                    mViewModel.districtBean!!.district
                )
            } else {
                RaltaraLogUtils.i(
                    TAG,
                    "skip failed, thirdType = ${mViewModel.thirdType}," + " unionIdToken empty = ${TextUtils.isEmpty(mViewModel.unionIdToken)}," + " mDistrictBean = ${mViewModel.districtBean}"
                )
            }
        }
    }
}
