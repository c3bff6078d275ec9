package com.landalia.account.account_verification.activity

import sdk.GlobalIdManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.account_verification.viewmodel.AccountRegisterAndBindVM
import com.landalia.account.widget.AccountInputLayout
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_impl_account.databinding.ActivityAccountRegisterAndBindLayoutBinding
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_district_code.getCountryNameAndCode
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.titleview.GwCommonTitleView

/**
 * @Description: 三方登录账号首次使用，注册绑定的界面
 */
class AccountRegisterAndBindActivity :
    ABaseMVVMDBActivity<ActivityAccountRegisterAndBindLayoutBinding, AccountRegisterAndBindVM>() {
    private val TAG = "AccountRegisterAndBindActivity"

    private var mLoadingDialog: LoadingDialog? = null

    private var errDialog: CommonDialog? = null

    companion object {

        @JvmStatic
        fun startActivity(
            context: Context,
            thirdType: Int,
            unionIdToken: String,
            districtBean: DistrictCodeList.DistrictCodeBean
        ) {
            val intent = Intent(context, AccountRegisterAndBindActivity::class.java)
            intent.putExtra("key_third_login_type", thirdType)
            intent.putExtra("key_third_login_token", unionIdToken)
            intent.putExtra("key_district_bean", districtBean)
            // Needed so the screen can be started from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getTitleView(): View? = mViewBinding.layoutTitle

    override fun getLayoutId() = com.landalia.compo_impl_account.R_2.layout.activity_account_register_and_bind_layout

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Looks up the area code only when neither the launch intent nor a picker result has
        // supplied a district.
        if (mViewModel.mDistrictBean.value == null) {
            //获取国家区号
            mViewModel.getDistrictCodeByPhone()
        }
    }

    override fun initView() {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        mViewBinding.tvBindArea.setArrowVisibility(AppEnv.IS_GOOGLE_FLAVOR)

        mViewBinding.layoutTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {
            }
        })

        mViewBinding.tvBindSkip.setOnClickListener {
            // Skipping needs the type, token and district together; if any is missing the tap is
            // only logged and the user sees nothing.
            if (mViewModel.thirdType != null && !TextUtils.isEmpty(mViewModel.unionIdToken) &&
                mViewModel.mDistrictBean.value != null
            ) {
                val mcc = GlobalIdManager.getInstance().getGlobalUniqueId()
                mViewModel.skipMobileBind(
                    mViewModel.thirdType!!, mViewModel.unionIdToken!!, mcc,
                    mViewModel.mDistrictBean.value!!.district
                )
            } else {
                RaltaraLogUtils.i(
                    TAG,
                    "skip failed, thirdType = ${mViewModel.thirdType}, unionIdToken empty = ${TextUtils.isEmpty(mViewModel.unionIdToken)}, mDistrictBean = ${mViewModel.mDistrictBean.value}"
                )
            }
        }

        mViewBinding.etBindNumber.addTextChangeWatcher(object : AccountInputLayout.TextChangeWatcher{
            override fun onTextChange(s: String) {
                RaltaraLogUtils.i(TAG, "etAccountNumber: s = $s")
                // Next stays enabled only while the number field is non-empty.
                mViewBinding.btnBindNext.isEnabled = !TextUtils.isEmpty(s)
            }
        })
        mViewBinding.btnBindNext.setOnClickListener {
            val mobile = mViewBinding.etBindNumber.text

            // Only third type 1 sends a verification code; for any other type Next does nothing.
            when (mViewModel.thirdType) {
                1 -> {
                    mViewModel.sendVerifyCodeByMobile(mobile)
                }
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast; the base class must ask for this view model type.
        return AccountRegisterAndBindVM::class.java as Class<T>
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        //三方登录绑定时需要的参数
        mViewModel.thirdType =
            intent.getIntExtra("key_third_login_type", 1)
        mViewModel.unionIdToken =
            intent.getStringExtra("key_third_login_token")
        // The bean is set at once, so initData sees it; observers added in initLiveData
        // still get it, because LiveData replays its latest value.
        mViewModel.mDistrictBean.value =
            intent.getSerializableExtra(
                "key_district_bean"
            ) as DistrictCodeList.DistrictCodeBean?

    }

    override fun returnActivityResult(result: ActivityResult) {
        // Result code 100 carries the picked district under the same key the launch intent uses.
        if (result.resultCode == 100) {
            val data = result.data
            val districtBean =
                data?.getSerializableExtra("key_district_bean") as DistrictCodeList.DistrictCodeBean
            mViewModel.mDistrictBean.postValue(districtBean)
        }
    }

    override fun showLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismiss()
            mLoadingDialog = null
        }

        mLoadingDialog = LoadingDialog(this).apply {
            visibleLoadTxt(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun dismissLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismiss()
            // Clearing the field makes the next showLoadDialog build a new dialog.
            mLoadingDialog = null
        }
    }

    override fun initLiveData(viewModel: AccountRegisterAndBindVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mViewModel.mDistrictBean.observe(this) {
            RaltaraLogUtils.i(TAG, "initLiveData: mDistrictBean = $it")
            // A null district leaves the area label as it was.
            if (it != null) {
                //设置区号
                mViewBinding.tvBindArea.setCountryName( it.getCountryNameAndCode())
                mViewBinding.etBindNumber.showCountryCode(false)
            }
        }
        mViewModel.showErrorDialog.observe(this) {
            RaltaraLogUtils.i(TAG, "showUsedDialog: string = $it")
            if (it != null) {
                showErrorDialog(it)
            }
        }
    }

    private fun showErrorDialog(error: String) {
        // Built once and reused; the message and click listener are set again on every show.
        if (errDialog == null) {
            errDialog = CommonDialog.Builder(this@AccountRegisterAndBindActivity)
                .rightBtn(getString(R_2.string.i_get_it))
                .isNoTitle(true)
                .height(  DensityUtil.dip2px(AppEnv.APP,110F))
                .build()
        }
        errDialog?.apply {
            setMsg(error)
            setRlLeftBtnVisible(false)
            setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener{
                override fun onRightBtnClick() {
                    dismiss()
                }

                override fun onLeftBtnClick() {
                }
            })
            show()
        }
    }
}
