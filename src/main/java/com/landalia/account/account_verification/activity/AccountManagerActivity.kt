/*
 * Account entry screen (phone or email) for registering or for resetting a forgotten password. The
 * static starters put the district, an entry-page tag, an optional register method and a finish
 * flag into the intent. onParseParams copies these into the view model's LiveData. The observers
 * in initLiveData then set the labels, hints, country code and region check. The Next button sends
 * the input to registerAccount or sendCodeResetPwd, depending on the entry page. Registration
 * first requires protocol agreement, either from the checkbox or from a dialog that continues the
 * request once the user accepts. The district comes from the intent, a phone-based lookup, the
 * picker result or the district change event.
 */
package com.landalia.account.account_verification.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.account.account_verification.viewmodel.AccountManagerVM
import com.landalia.account.district_code_list.activity.DistrictAreaListActivity
import com.landalia.account.event.DistrictChangeEvent
import com.landalia.account.private_policy.UpAndDownBtnDialog
import com.landalia.account.utils.SpannableStringKit
import com.landalia.account.widget.AccountInputLayout
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_account.databinding.ActivityAccountManagerLayoutBinding
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_district_code.getCountryNameAndCode
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.widget_common.titleview.GwCommonTitleView

/**
 * 注册和忘记密码输入账号界面
 */
class AccountManagerActivity : ABaseMVVMDBActivity<ActivityAccountManagerLayoutBinding, AccountManagerVM>() {

    /**
     * 国家数据
     */
    private var districtBean: DistrictCodeList.DistrictCodeBean? = null

    /**
     * Created on the first showLoadDialog call and reused for every later show and dismiss.
     */
    private var mLoadingDialog: LoadingDialog? = null

    companion object {

        private const val TAG = "AccountManagerActivity"

        /**
         * Registration entry. It sets no register method, so onParseParams defaults to mobile and
         * email, which is the only case where the region support check runs.
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            districtBean: DistrictCodeList.DistrictCodeBean?,
            needFinish: Boolean = false
        ) {
            context.startActivity(Intent(context, AccountManagerActivity::class.java).apply {
                putExtra("key_district_bean", districtBean)
                putExtra("key_need_finish", needFinish)
                putExtra("key_start_from_page", "start_from_account_register")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        //从邮箱注册进
        @JvmStatic
        fun startActivityByEmail(
            context: Context,
            districtBean: DistrictCodeList.DistrictCodeBean?,
        ) {
            // Registration entry limited to email. It sets no finish flag, so needFinish is read
            // as false. Because the method is register_email, checkRegionSupportMode returns false
            // and the region query is skipped.
            context.startActivity(Intent(context, AccountManagerActivity::class.java).apply {
                putExtra("key_district_bean", districtBean)
                putExtra("key_start_from_page", "start_from_account_register")
                putExtra("key_register_method", "register_email")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        /**
         * Forgot-password entry. The observers hide the protocol row and the country code prefix,
         * and the country row opens the district picker.
         */
        @JvmStatic
        fun startActivityFromForget(context: Context, districtBean: DistrictCodeList.DistrictCodeBean?) {
            context.startActivity(Intent(context, AccountManagerActivity::class.java).apply {
                putExtra("key_district_bean", districtBean)
                putExtra("key_start_from_page", "start_from_pwd_forget")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }


    /**
     * 是否需要检测地区支持的注册方式
     */
    private fun checkRegionSupportMode(): Boolean {
        // Reads the current LiveData values. It is true only when registering with the combined
        // mobile-and-email method.
        return mViewModel.startPage.value == "start_from_account_register" && "register_mobile_and_email" == mViewModel.registerMethod.value
    }

    private fun initToolBar() {
        // The base toolbar is turned off and the layout's own title view is used instead, with an
        // empty title and a hidden right icon.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        mViewBinding.layoutTitle.setTitleText("")
        mViewBinding.layoutTitle.setRightImgVisible(false)
        mViewBinding.layoutTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {

            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {
            }

        })
    }

    /**
     * The input is captured at click time so the request can continue after agreement. Index 1
     * from the dialog means agree, and any other index clears the checkbox and the flag. The bind
     * page does nothing. The dialog is dismissed on every click.
     */
    private fun showAgreePolicyDialog(input: String) {
        val dialog = UpAndDownBtnDialog(this)
        dialog.setDownText(getString(R.string.AA2506))
        dialog.setUpText(getString(R.string.AA2505))
        dialog.setMsg(SpannableStringKit.getAgreement(false, true))
        dialog.setImageRes(com.landalia.compo_impl_account.R.drawable.icon_login_user_agreement)
        dialog.setOnDialogClickListener { i ->
            mViewModel.isAgreeProtocol = (1 == i)
            mViewBinding.cbAgree.isChecked = mViewModel.isAgreeProtocol
            if (mViewModel.isAgreeProtocol) {
                when (mViewModel.startPage.value) {
                    "start_from_pwd_forget" -> {
                        //已同意
                        mViewModel.sendCodeResetPwd(input)
                    }

                    "start_from_mobile_bind" -> {}
                    "start_from_account_register" -> {
                        //已同意
                        mViewModel.registerAccount(input)
                    }

                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }


    override fun dismissLoadDialog() {
        mLoadingDialog?.dismiss()
    }

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_account.R.layout.activity_account_manager_layout
    }

    override fun getTitleView(): View {
        return mViewBinding.layoutTitle
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Sets the anonymous secret info through the component API. This is skipped if the
        // mediator returns no AccountMgrApi.
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.setAnonymousSecureSecretInfo()
        //外界传递不为空直接展示数据，为空则重新获取
        if (districtBean != null) {
            mViewModel.mDistrictBean.postValue(districtBean)
        } else {
            mViewModel.getDistrictCodeByPhone()
        }
    }

    override fun initView() {

        initToolBar()
        mViewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.tvProtocol.text = SpannableStringKit.getAgreement(false, false)
        // A click does nothing when mViewModel.mDistrictBean has no value yet. The picker result
        // comes back through returnActivityResult.
        mViewBinding.cnlCountryName.setOnClickListener {
            val isFromForget = mViewModel.startPage.value == "start_from_pwd_forget"
            //只有忘记密码入口或谷歌版本才可以选择地区
            if (isFromForget || AppEnv.IS_GOOGLE_FLAVOR) {
                mViewModel.mDistrictBean.value?.apply {
                    //跳转地区选择界面来选择地区
                    DistrictAreaListActivity.startActivityWithDistrictInfo(
                        this@AccountManagerActivity,
                        startForResult,
                        this,
                        isLogin = isFromForget
                    )
                }
            }
        }

        mViewBinding.etAccountNumber.addTextChangeWatcher(object :
            AccountInputLayout.TextChangeWatcher {
            override fun onTextChange(s: String) {
                RaltaraLogUtils.i(TAG, "etAccountNumber: s = $s")
                // Next stays disabled while the input is empty, so the click handler never gets
                // empty text from typing.
                mViewBinding.btnAccountNext.isEnabled = !TextUtils.isEmpty(s)
            }

        })
        // Shares isAgreeProtocol with the agreement dialog, which also sets the checkbox state.
        mViewBinding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.isAgreeProtocol = isChecked
        }
        // The keyboard is hidden first. When registration lacks agreement, the handler returns
        // early and the dialog takes over the request.
        mViewBinding.btnAccountNext.setOnClickListener { v ->
            //隐藏软件盘
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, v)
            val input = mViewBinding.etAccountNumber.text
            //判断是否需要同意协议
            if (mViewModel.startPage.value == "start_from_account_register") {
                if (!mViewModel.isAgreeProtocol) {
                    this@AccountManagerActivity.showAgreePolicyDialog(input)
                    return@setOnClickListener
                }
            }

            // Same dispatch as the dialog's agree path: forget sends a reset code, register
            // creates the account, bind does nothing.
            when (mViewModel.startPage.value) {
                "start_from_pwd_forget" -> {
                    mViewModel.sendCodeResetPwd(input)
                }

                "start_from_mobile_bind" -> {}
                "start_from_account_register" -> {
                    //已同意
                    mViewModel.registerAccount(input)
                }

            }

        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast that tells the base class to create AccountManagerVM.
        return AccountManagerVM::class.java as Class<T>
    }

    /**
     * Entry data goes into LiveData with postValue, so the observers receive it later on the main
     * thread.
     */
    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        //获取国家信息
        districtBean = intent.getSerializableExtra("key_district_bean") as DistrictCodeList.DistrictCodeBean?
        RaltaraLogUtils.i(TAG, "onParseParams: districtBean = $districtBean")
        //判断是忘记密码还是注册或者绑定
        mViewModel.startPage.postValue(intent.getStringExtra("key_start_from_page"))
        // Defaults to false when the extra is absent, as with the email and forgot-password
        // starters.
        mViewModel.needFinish =
            intent.getBooleanExtra("key_need_finish", false)
        //注册的方式
        mViewModel.registerMethod.postValue(
            intent.getStringExtra("key_register_method") ?: "register_mobile_and_email"
        )
    }

    override fun returnActivityResult(result: ActivityResult) {
        // Result code 100 marks a picker selection. The returned district replaces the current one
        // and triggers the same observer as the initial load.
        if (result.resultCode == 100) {
            val intent = result.data
            //获取选中的信息
            val districtCodeBean =
                intent?.getSerializableExtra("key_district_bean") as DistrictCodeList.DistrictCodeBean
            mViewModel.mDistrictBean.postValue(districtCodeBean)
        }
    }


    /**
     * The dialog is built once with its text hidden. show() is called only when it is not already
     * showing, so repeated calls do not stack.
     */
    override fun showLoadDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
            mLoadingDialog!!.visibleLoadTxt(false)
        }
        if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    override fun initLiveData(viewModel: AccountManagerVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // For each non-null district, the row shows its name and the input gets a prefix; for
        // example, district code 86 becomes "+86". For combined registration, the view model is
        // asked about phone support, and the answer arrives through regionSupportMode.
        mViewModel.mDistrictBean.observe(this) {
            it?.also {
                mViewBinding.cnlCountryName.setCountryName(it.getCountryNameAndCode())
                mViewBinding.etAccountNumber.setCountryCode("+" + it.districtCode)
                if (checkRegionSupportMode()) {
                    mViewModel.isSupportPhoneRegister(it)
                }
            }
        }
        // Forgot password changes the title, hides the protocol row, shows the country row and
        // drops the prefix. Any other page shows the prefix only in the local flavor.
        mViewModel.startPage.observe(this) {
            if (it == "start_from_pwd_forget") {
                //忘记密码
                mViewBinding.tvAccountTitle.text = getString(R.string.find_password)
                mViewBinding.llProtocol.visibility = View.GONE
                mViewBinding.cnlCountryName.visibility = View.VISIBLE
                //不展示区号
                mViewBinding.etAccountNumber.showCountryCode(false)
            } else {
                //本地版本展示区号
                mViewBinding.etAccountNumber.showCountryCode(AppEnv.IS_LOCAL_FLAVOR)
            }
        }

        // Each known method sets the notice text and hint. Any other value leaves them unchanged.
        mViewModel.registerMethod.observe(this) {
            RaltaraLogUtils.i(TAG, "registerMethod: it = $it")
            when (it) {
                "register_mobile_and_email" -> {
                    mViewBinding.tvAccountNotice.text = getString(R.string.input_emailorphone)
                    mViewBinding.etAccountNumber.setHintText(getString(R.string.share_by_phone_or_email))
                }

                "register_mobile" -> {
                    mViewBinding.tvAccountNotice.text = getString(R.string.input_phone)
                    mViewBinding.etAccountNumber.setHintText(getString(R.string.input_phone))
                }

                "register_email" -> {
                    mViewBinding.tvAccountNotice.text = getString(R.string.input_email)
                    mViewBinding.etAccountNumber.setHintText(getString(R.string.email_address))
                }
            }
        }

        // The region answer narrows the register method. MOBILE becomes register_mobile and EMAIL
        // becomes register_email. Any other value, null included, resets to mobile and email. The
        // text is set here at once and set again by the registerMethod observer when the post is
        // delivered.
        mViewModel.regionSupportMode.observe(this) {
            RaltaraLogUtils.i(TAG, "regionSupportMode: it = $it")
            when (it) {
                AccountManagerVM.SupportMode.MOBILE -> {
                    mViewBinding.tvAccountNotice.text = getString(R.string.input_phone)
                    mViewBinding.etAccountNumber.setHintText(getString(R.string.input_phone))
                    mViewModel.registerMethod.postValue("register_mobile")
                }

                AccountManagerVM.SupportMode.EMAIL -> {
                    mViewBinding.tvAccountNotice.text = getString(R.string.input_email)
                    mViewBinding.etAccountNumber.setHintText(getString(R.string.email_address))
                    mViewModel.registerMethod.postValue("register_email")
                }

                else -> {
                    mViewModel.registerMethod.postValue("register_mobile_and_email")
                    mViewBinding.tvAccountNotice.text = getString(R.string.input_emailorphone)
                    mViewBinding.etAccountNumber.setHintText(getString(R.string.share_by_phone_or_email))
                }
            }
        }

        // Shows each error message as a short toast. A null value fails on the !! assertion.
        mViewModel.errorNotice.observe(this) {
            RaltaraLogUtils.i(TAG, "errorNotice: it = $it")
            GwToast.showShort(it!!)
        }
        // A district chosen elsewhere in the app arrives by event and goes through the same
        // mDistrictBean path as a picker result.
        LiveEventBus.get("district_change_event", DistrictChangeEvent::class.java)
            .observe(this@AccountManagerActivity) { districtChangeEvent ->
                mViewModel.mDistrictBean.postValue(districtChangeEvent.mDistrictCodeBean)
            }
    }

}
