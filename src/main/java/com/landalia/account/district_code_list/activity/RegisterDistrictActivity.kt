/*
 * Lets the user pick a registration district and then acts on it according to how the screen was
 * opened: it confirms the region for an existing user, continues a third-party or one-key
 * registration, or opens the account manager. The companion's entry helpers put the entry point
 * and tokens into the intent, and onParseParams copies them into RegisterDistrictVM. The view
 * model's mDistrictBean LiveData holds the current selection, and both the picker result and a bus
 * event write into it. An observer on it updates the label and the tip, and enables the confirm
 * button. Leaving the screen goes through finishReturnData, which hands the selection back under
 * result code 100.
 */
package com.landalia.account.district_code_list.activity

import sdk.GlobalIdManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.account.account_verification.activity.AccountManagerActivity
import com.landalia.account.district_code_list.viewmodel.RegisterDistrictVM
import com.landalia.account.event.DistrictChangeEvent
import com.landalia.account.register_set_pwd.activity.RegisterSetPwdActivity
import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.compo_impl_account.databinding.ActivityRegisterDistrictLayoutBinding
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_district_code.getCountryNameAndCode
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.widget_common.titleview.GwCommonTitleView
import java.util.HashMap

class RegisterDistrictActivity : ABaseMVVMDBActivity<ActivityRegisterDistrictLayoutBinding, RegisterDistrictVM>() {

    /**
     * Computed in onParseParams from the build flavor and entry point. It is passed to both the
     * IP-based district lookup and the district picker.
     */
    private var supportChineseArea: Boolean = false
    /**
     * Holds at most one loading dialog at a time. showLoadDialog replaces it and dismissLoadDialog
     * clears it back to null.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Class of the screen to continue to after confirming. It is only consulted when no start page
     * was given.
     */
    private var targetPage: Class<*>? = null

    companion object {
        private const val TAG = "RegisterDistrictActivity"

        /**
         * 跳转到注册地区
         *
         * @param context 来自哪个界面
         * @param targetPage 要跳转到哪个界面
         */
        @JvmStatic
        fun <T : AppCompatActivity> startActivityWithCode(
            context: Context,
            targetPage: Class<T>?,
            code: String,
            startForResult: ActivityResultLauncher<Intent>?,
            needFinish: Boolean? = false
        ) {
            // Only the target page and the needFinish flag are packed. No start-page key is set,
            // so this entry falls through to the targetPage branch of the confirm button.
            val intent = Intent(context, RegisterDistrictActivity::class.java).apply {
                putExtra("key_target_page", targetPage)
                putExtra("key_need_finish", needFinish)
            }
            if (startForResult != null) {
                // With a launcher, the caller receives the selection that finishReturnData sets
                // under result code 100.
                startForResult.launch(intent)
            } else {
                // A plain Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun startActivityForOldUser(context: Context) {
            val intent = Intent(context, RegisterDistrictActivity::class.java).apply {
                // Marks the existing-user entry. For this entry the back arrow is hidden, back is
                // ignored, and Chinese areas are offered.
                putExtra("key_start_from_page", "start_from_dev_list")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityFromThirdLogin(context: Context, thirdType: Int, unionIdToken: String) {
            val intent = Intent(context, RegisterDistrictActivity::class.java).apply {
                putExtra("key_third_type", thirdType)
                putExtra("key_unionid_token", unionIdToken)
                // Marks the third-party entry. The type and union token are read back in
                // onParseParams.
                putExtra("key_start_from_page", "start_from_third_register")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    override fun getLayoutId(): Int = com.landalia.compo_impl_account.R.layout.activity_register_district_layout

    override fun getTitleView(): View = mViewBinding.layoutTitle


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Reads supportChineseArea, so it depends on onParseParams having already set that field
        // from the intent.
        mViewModel.loadIpInfoData(supportChineseArea)
        mViewModel.preVerifyMob()
    }

    override fun initView() {
        initToolBar()
        // Existing users may only leave by confirming a region, which matches finishReturnData
        // returning early for this entry.
        if (mViewModel.startPage != null && "start_from_dev_list" == mViewModel.startPage) {
            mViewBinding.layoutTitle.setBackImgVisible(false)
        }
        mViewBinding.tvRegisterArea.setOnClickListener {
            // The picker replies through startForResult with code 100, which returnActivityResult
            // turns into a new mDistrictBean value.
            DistrictAreaListActivity.startActivityWithDistrictInfo(
                this,
                startForResult,
                mViewModel.mDistrictBean.value,
                loadChinaArea = supportChineseArea
            )
        }
        mViewBinding.btnSure.setOnClickListener {
            // A start page takes priority. targetPage is only used when the intent carried no
            // start page.
            if (null != mViewModel.startPage) {
                RaltaraLogUtils.i(TAG, "startPage: page = ${mViewModel.startPage}")
                when (mViewModel.startPage) {
                    "start_from_dev_list" -> {
                        if (null != mViewModel.mDistrictBean.value) {
                            // The button is only enabled while mDistrictBean is non-null, so the
                            // null branch below just logs.
                            mViewModel.oldUserConfirmRegion(mViewModel.mDistrictBean.value!!)
                        } else {
                            RaltaraLogUtils.i(
                                TAG,
                                "START_FROM_DEV_LIST, mDistrictBean = ${mViewModel.mDistrictBean.value.toString()}"
                            )
                        }
                    }

                    "start_from_one_key_bind" -> {
                        // 一键绑定
                        if (!(null != mViewModel.thirdType && -1 == mViewModel.thirdType)) {
                            // This is reached unless thirdType is -1, the default when no type was
                            // passed. Every token and the district must be present, otherwise
                            // nothing is launched, but the statistics call below still runs.
                            if (!TextUtils.isEmpty(mViewModel.unionIdToken) && null != mViewModel.mDistrictBean.value && !TextUtils.isEmpty(
                                    mViewModel.token
                                ) && !TextUtils.isEmpty(mViewModel.opToken) && !TextUtils.isEmpty(mViewModel.operator)
                            ) {
                                RegisterSetPwdActivity.startActivityWithThirdOKey(
                                    this,
                                    mViewModel.thirdType!!,
                                    mViewModel.unionIdToken!!,
                                    mViewModel.mDistrictBean.value!!,
                                    mViewModel.oneKeyType!!,
                                    mViewModel.token!!,
                                    mViewModel.opToken!!,
                                    mViewModel.operator!!
                                )
                            }
                        }

                        statisticsRegisterDistrict(mViewModel.mDistrictBean.value!!.districtName)
                    }

                    "start_from_third_register" -> {
                        // 三方登录注册
                        if (null != mViewModel.thirdType && -1 == mViewModel.thirdType) {
                            RaltaraLogUtils.i(
                                TAG,
                                "START_FROM_THIRD_REGISTER: thirdType = ${mViewModel.thirdType}, unionIdToken empty = ${TextUtils.isEmpty(mViewModel.unionIdToken)}, district = ${mViewModel.mDistrictBean.value}"
                            )
                        } else if (TextUtils.isEmpty(mViewModel.unionIdToken) || null == mViewModel.mDistrictBean.value) {
                            RaltaraLogUtils.i(
                                TAG,
                                "START_FROM_THIRD_REGISTER: thirdType = ${mViewModel.thirdType}, unionIdToken empty = ${TextUtils.isEmpty(mViewModel.unionIdToken)}, district = ${mViewModel.mDistrictBean.value}"
                            )
                        } else { // 一键绑定，寻址是美国,魔耳项目不支持一键登录
                            RaltaraLogUtils.i(
                                TAG,
                                "START_FROM_THIRD_REGISTER: thirdType = ${mViewModel.thirdType}, unionIdToken empty = ${TextUtils.isEmpty(mViewModel.unionIdToken)}, district = ${mViewModel.mDistrictBean.value}"
                            )
                            // One-key bind is tried only when thirdType is 1, the district code is
                            // "86", and the build is not the Google flavor. For example, type 1
                            // with code "86" on a non-Google build goes to isSupportOneKeyBind,
                            // while type 2 with any code goes to thirdLoginRegister.
                            val isShowOneKeyBind: Boolean =
                                if (null != mViewModel.thirdType && 1 == mViewModel.thirdType && "86" == mViewModel.mDistrictBean.value!!.districtCode && !AppEnv.IS_GOOGLE_FLAVOR) {
                                    true
                                } else {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "bind not by oneKeyBind, start register, isGoogleFlavor = ${AppEnv.IS_GOOGLE_FLAVOR}"
                                    )
                                    false
                                }

                            if (isShowOneKeyBind) {
                                mViewModel.isSupportOneKeyBind(
                                    1,
                                    mViewModel.unionIdToken!!,
                                )
                            } else {
                                // The phone's unique id is sent along with the registration
                                // request.
                                val lanCode = GlobalIdManager.getInstance().getGlobalUniqueId()
                                // Registers with the third-party token, the device id and the
                                // selected district's district value, not its code.
                                mViewModel.thirdLoginRegister(
                                    mViewModel.thirdType!!,
                                    mViewModel.unionIdToken!!,
                                    lanCode,
                                    mViewModel.mDistrictBean.value!!.district
                                )
                            }
                        }

                        statisticsRegisterDistrict(mViewModel.mDistrictBean.value!!.districtName)
                    }
                }
            } else if (targetPage != null) {
                RaltaraLogUtils.i(TAG, "targetPage: ${targetPage?.name}")
                RaltaraLogUtils.i(TAG, "mViewModel.mDistrictBean.value: ${mViewModel.mDistrictBean.value!!.districtName}")

                statisticsRegisterDistrict(mViewModel.mDistrictBean.value!!.districtName)
                // The target is matched by class name. Any other target only logs and sends the
                // statistics event.
                if (targetPage?.name == AccountManagerActivity::class.java.name) {
                    AccountManagerActivity.startActivity(
                        this,
                        mViewModel.mDistrictBean.value,
                    )
                }
            }
        }

        mViewBinding.tvRegisterArea.setCountryName(getString(R.string.prinodex_chose_district_hilt))
        mViewBinding.tvRegisterArea.setTextColor(R.color.black_40)
    }

    private fun initToolBar() {
        // No framework toolbar is used, so the layout's own title view acts as the header and
        // handles the back click.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        mViewBinding.layoutTitle.setTitleText("")
        mViewBinding.layoutTitle.setRightImgVisible(false)
        mViewBinding.layoutTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(ivBack: View) {
                // The back arrow and the system back button share finishReturnData, so both apply
                // the same dev-list rule.
                finishReturnData()
            }

            override fun onRightClick(ivRight: View) {
            }
        })
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> = RegisterDistrictVM::class.java as Class<T>

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finishReturnData()
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)

        // Class is Serializable, so the target page travels as a serializable extra. The value is
        // null when the extra is absent.
        targetPage = intent.getSerializableExtra("key_target_page") as Class<*>?

        mViewModel.startPage = intent.getStringExtra("key_start_from_page")
        if (null != mViewModel.startPage) { // 若传过来有区分入口界面的字段
            if ("start_from_third_register" == mViewModel.startPage) { // 按三方注册入口处理
                // -1 is the default when the caller supplied no third-party type.
                mViewModel.thirdType = intent.getIntExtra("key_third_type", -1)
                mViewModel.unionIdToken = intent.getStringExtra("key_unionid_token")
            } else if ("start_from_one_key_bind" == mViewModel.startPage) { // 按一键绑定入口处理
                mViewModel.thirdType = intent.getIntExtra("key_third_type", -1)
                mViewModel.unionIdToken = intent.getStringExtra("key_unionid_token")
                // The one-key type defaults to 1. The token fields stay null if the caller did not
                // send them, and that fails the emptiness checks on confirm.
                mViewModel.oneKeyType = intent.getIntExtra("key_one_key_type", 1)
                mViewModel.token = intent.getStringExtra("key_one_key_token")
                mViewModel.opToken = intent.getStringExtra("key_one_key_optoken")
                mViewModel.operator = intent.getStringExtra("key_one_key_operator")
            }
        }

        // These are read again for every entry point, so thirdType and unionIdToken are set even
        // when startPage is null or unrecognised.
        mViewModel.thirdType = intent.getIntExtra("key_third_type", -1)
        mViewModel.unionIdToken = intent.getStringExtra("key_unionid_token")
        mViewModel.needFinish = intent.getBooleanExtra("key_need_finish", false)

        // Chinese areas are allowed for the local flavor, or for any flavor when opened from the
        // device list.
        supportChineseArea = AppEnv.IS_LOCAL_FLAVOR || "start_from_dev_list" == mViewModel.startPage
    }

    override fun returnActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            // 100 is the code the district picker uses to return its choice, the same code this
            // screen returns to its own caller.
            100 -> {
                val districtCodeBean =
                    result.data?.getSerializableExtra("key_district_bean") as DistrictCodeList.DistrictCodeBean
                // postValue delivers the choice to the mDistrictBean observer, which refreshes the
                // label and enables the button.
                mViewModel.mDistrictBean.postValue(districtCodeBean)
            }
        }
    }

    override fun showLoadDialog() {
        ActivityUtils.isActivityUsable(this)
        // 如果已经显示,则先隐藏后再显示
        mLoadingDialog?.let {
            // Any dialog still showing is dismissed first, so showing twice never leaves an
            // orphaned dialog on screen.
            it.dismiss()
            mLoadingDialog = null
        }
        mLoadingDialog = LoadingDialog(this).also {
            it.visibleLoadTxt(false)
            it.setCanceledOnTouchOutside(false)
            it.show()
        }
    }

    override fun dismissLoadDialog() {
        // 如果正在显示才需要隐藏
        mLoadingDialog?.let {
            it.dismiss()
            mLoadingDialog = null
        }
    }

    override fun initLiveData(viewModel: RegisterDistrictVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mViewModel.mDistrictBean.observe(this) {
            RaltaraLogUtils.i(TAG, "initLiveData: mDistrictBean = $it")
            // Only the first emission is recorded, because compareAndSet succeeds only while the
            // flag is still null. If the first value was null, the tip stays visible even after a
            // district is picked later. If the first value was a district, the tip is hidden
            // whenever a district is set.
            mViewModel.firstDistrictIsNull.compareAndSet(null, it == null)
            mViewBinding.tvDistrictTip.visibility =
                if (it != null && mViewModel.firstDistrictIsNull.get() != true) View.GONE else View.VISIBLE
            // The confirm button depends on having a selection, which lets the click handler's !!
            // reads rely on it.
            mViewBinding.btnSure.isEnabled = (it != null)
            if (it != null) {
                mViewBinding.tvRegisterArea.setCountryName(it.getCountryNameAndCode())
                mViewBinding.tvRegisterArea.setTextColor(R.color.black_90)
            }
        }

        mViewModel.districtTip.observe(this) {
            mViewBinding.tvDistrictTip.text = it
        }
        // District changes made on other screens arrive through this event bus and replace the
        // current selection, while this screen is active according to its lifecycle.
        LiveEventBus.get("district_change_event", DistrictChangeEvent::class.java)
            .observe(this) {
                mViewModel.mDistrictBean.postValue(it.mDistrictCodeBean)
            }
    }

    /**
     * 结束界面
     */
    fun finishReturnData() {
        // Existing users cannot back out. Nothing is returned and the activity stays open.
        if ("start_from_dev_list" == mViewModel.startPage) {
            RaltaraLogUtils.i(TAG, "it only finish by set register area")
            return
        }

        val intent = Intent().apply {
            // The extra may carry null if nothing was chosen yet. The caller still receives code
            // 100.
            putExtra("key_district_bean", mViewModel.mDistrictBean.value)
        }
        setResult(100, intent)
        finish()
    }

    /**
     * 上传统计注册区域
     */
    private fun statisticsRegisterDistrict(region: String) {
        val hashMap = HashMap<String, Any>().apply {
            put("region_name", region)
        }
        // Sends the chosen district name as region_name with the Region_GetName event.
        SA.track("Region_GetName", hashMap)
    }
}
