/*
 * Shows a device-share invite page as either a normal invite view or an invalid-invite view, each
 * hosted as a fragment in one container. Callers start it through one of two companion launchers,
 * which pack the arguments into the intent. onParseParams reads them back into fields, initData
 * passes them to the view model, and the view model picks the page type and posts it on
 * mPageTypeLD. The observer in initLiveData then swaps in the matching fragment. The normal
 * fragment can later ask for the invalid page through its event callback, which also goes through
 * the view model, so both page switches pass through the same LiveData.
 */
package com.landalia.compo_impl_confignet.ui.device_share.invite_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityDevShareInviteInfoBinding
import com.landalia.compo_impl_confignet.ui.device_share.invite_info.invalid_page.DevShareInvalidInviteInfoFragment
import com.landalia.compo_impl_confignet.ui.device_share.invite_info.normal_page.DevShareNormalInviteInfoFragment
import com.landalia.compo_impl_confignet.ui.device_share.invite_info.normal_page.IDevShareNormalInviteInfoFunction
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity

/**
 * 设备分享-邀请信息页
 */
class DevShareInviteInfoActivity :
    ABaseMVVMDBActivity<ActivityDevShareInviteInfoBinding, DevShareInviteInfoVM>() {
    /**
     * Starts as the intent's value but is overwritten by the observer with the type the view model
     * chose, which can be INVALID even when the intent said NORMAL.
     */
    private var mPageType = PageType.NORMAL             // 界面类型
    private var mInviteCode: String? = null             // 邀请码(mPageType == NORMAL 时使用)
    private var mMasterName: String? = null             // 主控用户名称
    private var mDeviceId: String? = null               // 设备id
    /**
     * Becomes 0L when the intent carries no permission extra; the same holds for mExpireTime.
     */
    private var mPermission: Long = 0L                  // 权限
    private var mExpireTime: Long = 0L                  // 期限
    private var mInvalidInfo: String? = null            // 无效信息(mPageType == INVALID 时使用)
    /**
     * Goes only to the normal fragment; the view model never receives it.
     */
    private var mScanQRCode: Boolean = false    // 扫码分享

    /**
     * The launchers and onParseParams must use the same keys, or a value is silently read back as
     * its default.
     */
    object ArgumentKey {
        const val PAGE_TYPE = "pageType"
        const val INVITE_CODE = "inviteCode"
        const val MASTER_NAME = "masterName"
        const val DEVICE_ID = "deviceId"
        const val PERMISSION = "permission"
        const val EXPIRE_TIME = "expireTime"
        const val INVALID_INFO = "invalidInfo"
        const val SCAN_SHARE_CODE = "scanShareCode"
    }

    /**
     * Plain Int constants so the type can travel as an int extra and as the LiveData value.
     */
    object PageType {
        const val NORMAL = 0
        const val INVALID = 1
    }

    companion object {
        private const val TAG = "DevShareInviteInfoActivity"

        /**
         * 显示设备分享常规邀请信息页
         */
        fun showDevShareInviteInfoPage(
            context: Context,
            inviteCode: String,
            masterName: String,
            deviceId: String,
            permission: Long,
            expireTime: Long,
            scanQrCode: Boolean = false
        ) {
            val intent = Intent(context, DevShareInviteInfoActivity::class.java)
            // Always NORMAL here, yet the view model still switches to INVALID if inviteCode or
            // deviceId is empty.
            intent.putExtra(ArgumentKey.PAGE_TYPE, PageType.NORMAL)
            intent.putExtra(ArgumentKey.INVITE_CODE, inviteCode)
            intent.putExtra(ArgumentKey.MASTER_NAME, masterName)
            intent.putExtra(ArgumentKey.DEVICE_ID, deviceId)
            intent.putExtra(ArgumentKey.PERMISSION, permission)
            intent.putExtra(ArgumentKey.EXPIRE_TIME, expireTime)
            intent.putExtra(ArgumentKey.SCAN_SHARE_CODE, scanQrCode)
            // Lets the launch work when context is not an Activity, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * 显示设备分享无效邀请信息页
         */
        fun showInvalidDevShareInviteInfoPage(context: Context, invalidInfo: String? = null) {
            val intent = Intent(context, DevShareInviteInfoActivity::class.java)
            intent.putExtra(ArgumentKey.PAGE_TYPE, PageType.INVALID)
            // An empty or null message is left out, so onParseParams reads it back as null in both
            // cases.
            if (!TextUtils.isEmpty(invalidInfo)) {
                intent.putExtra(ArgumentKey.INVALID_INFO, invalidInfo)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R_2.layout.activity_dev_share_invite_info
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DevShareInviteInfoVM::class.java as Class<T>
    }

    override fun getTitleView(): View {
        return mViewBinding.clRoot
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // A missing page type is treated as NORMAL.
        mPageType = intent.getIntExtra(ArgumentKey.PAGE_TYPE, PageType.NORMAL)
        mInviteCode = intent.getStringExtra(ArgumentKey.INVITE_CODE)
        mMasterName = intent.getStringExtra(ArgumentKey.MASTER_NAME)
        mDeviceId = intent.getStringExtra(ArgumentKey.DEVICE_ID)
        mPermission = intent.getLongExtra(ArgumentKey.PERMISSION, 0L)
        mExpireTime = intent.getLongExtra(ArgumentKey.EXPIRE_TIME, 0L)
        mInvalidInfo = intent.getStringExtra(ArgumentKey.INVALID_INFO)
        mScanQRCode = intent.getBooleanExtra(ArgumentKey.SCAN_SHARE_CODE,false)
        RaltaraLogUtils.i(
            TAG, "params: mPageType = $mPageType, mInviteCode = $mInviteCode, " +
                    "mMasterName = $mMasterName, mDeviceId = $mDeviceId, mPermission = $mPermission, " +
                    "mExpireTime = $mExpireTime, mInvalidInfo = $mInvalidInfo, scanQRCode:$mScanQRCode"
        )
    }

    override fun initView() {
        // The toolbar is turned off; the layout's back button is the only navigation shown here.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        mViewBinding.backBtn.setOnClickListener {
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Uses the fields filled by onParseParams, so those must already hold the intent's values.
        mViewModel.initData(
            mPageType,
            mInviteCode,
            mMasterName,
            mDeviceId,
            mPermission,
            mExpireTime,
            mInvalidInfo
        )
    }


    override fun initLiveData(viewModel: DevShareInviteInfoVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // 切换界面
        mViewModel.mPageTypeLD.observe(this) {
            // Keeps the field matching the page actually on screen.
            mPageType = it
            if (it == PageType.NORMAL) {
                // 常规邀请信息页
                val fragment = DevShareNormalInviteInfoFragment.newInstance(
                    mInviteCode, mMasterName, mDeviceId, mPermission, mExpireTime,mScanQRCode
                )
                // An invalid-page request from the fragment is sent back through the view model,
                // so this same observer performs the swap.
                fragment.getFunction().setEventCallback(object :
                    IDevShareNormalInviteInfoFunction.EventCallback {
                    /**
                     * 显示无效邀请信息页
                     */
                    override fun showInvalidInviteInfoPage(invalidInfo: String?) {
                        mViewModel.showInvalidInfo(invalidInfo)
                    }

                })
                // Replace leaves only the new fragment in the container.
                supportFragmentManager.beginTransaction()
                    .replace(R_2.id.fcv_container, fragment)
                    .commit()
            } else if (it == PageType.INVALID) {
                // 无效邀请信息页
                mInvalidInfo = mViewModel.mInvalidInfo
                // Example: launched by showInvalidDevShareInviteInfoPage with no message, this
                // gets a null device id and a null message.
                val fragment = DevShareInvalidInviteInfoFragment.newInstance(mDeviceId, mInvalidInfo)
                // Replace, so a fragment already in the container (shown before or restored after
                // recreation) is not stacked under this one.
                supportFragmentManager.beginTransaction()
                    .replace(R_2.id.fcv_container, fragment)
                    .commit()
            }
        }
    }
}
