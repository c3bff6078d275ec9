/*
 * Shows a device-share invitation that the user can accept. newInstance packs the invite values
 * into the arguments Bundle, and onParseParams reads them back into fields. initData hands those
 * fields to DevShareNormalInviteInfoVM, which publishes what to display through LiveData, and
 * initLiveData renders it. The page stays hidden until the view model sets mShowPageLD to true.
 * The view model also drives the loading dialog, and the fragment forwards lifecycle events and
 * the dialog timeout back to it.
 */
package com.landalia.compo_impl_confignet.ui.device_share.invite_info.normal_page

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModel

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_impl_config_net.databinding.FragmentDevShareNormalInviteInfoBinding
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.entity.ImageSource

/**
 * 接收可以使用的邀请信息fragment
 */
class DevShareNormalInviteInfoFragment : ABaseMVVMDBFragment<FragmentDevShareNormalInviteInfoBinding, DevShareNormalInviteInfoVM>() {
    private var mInviteCode: String? = null //邀请码
    private var mMasterName: String? = null //主账号名称
    private var mDeviceId: String? = null //设备id
    /**
     * Permission flags start at -1 and are later replaced by mShowPermissionInfoLD. showPermission
     * reads only this field, so a new value must be stored here before that method runs.
     */
    private var mPermission: Long = -1L //权限，

    private var mExpireTime: Long = -1L//过期时间，10位秒级时间戳,-1 为没有
    private var mScanQRCode: Boolean = false //是否扫码共享码

    /**
     * Holds at most one dialog at a time. showLoadingDialog dismisses and replaces any old one,
     * and hideLoadingDialog dismisses it and clears the reference.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        private const val TAG = "DevShareNormalInviteInfoFragment"

        /**
         * Each value goes into the Bundle under an ArgumentKey key that onParseParams reads back.
         * Pass -1 as expireTime when there is no expiry.
         */
        fun newInstance(
            inviteCode: String?, masterName: String?, deviceId: String?,
            permission: Long, expireTime: Long, scanQrCode: Boolean = false
        ): DevShareNormalInviteInfoFragment {
            return DevShareNormalInviteInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(ArgumentKey.INVITE_CODE, inviteCode)
                    putString(ArgumentKey.MASTER_NAME, masterName)
                    putString(ArgumentKey.DEVICE_ID, deviceId)
                    putLong(ArgumentKey.PERMISSION, permission)
                    putLong(ArgumentKey.EXPIRE_TIME, expireTime)
                    putBoolean(ArgumentKey.SCAN_SHARE_CODE, scanQrCode)
                }
            }
        }
    }

    override fun getLayoutId(): Int = com.landalia.compo_impl_config_net.R_2.layout.fragment_dev_share_normal_invite_info

    /**
     * The cast is unchecked. Whatever T a caller requests, the returned class is always
     * DevShareNormalInviteInfoVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DevShareNormalInviteInfoVM::class.java as Class<T>
    }

    /**
     * Missing keys fall back to null for strings, -1 for the two longs and false for the scan
     * flag. A null Bundle leaves every field at its declared default.
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        arguments?.let {
            mInviteCode = it.getString(ArgumentKey.INVITE_CODE)
            mMasterName = it.getString(ArgumentKey.MASTER_NAME)
            mDeviceId = it.getString(ArgumentKey.DEVICE_ID)
            mPermission = it.getLong(ArgumentKey.PERMISSION, -1)
            mExpireTime = it.getLong(ArgumentKey.EXPIRE_TIME, -1)
            mScanQRCode = it.getBoolean(ArgumentKey.SCAN_SHARE_CODE)
            RaltaraLogUtils.i(TAG, "params: mInviteCode = $mInviteCode, mMasterName = $mMasterName, mDeviceId = $mDeviceId, mPermission = $mPermission, mExpireTime = $mExpireTime, scanQRCode = $mScanQRCode")
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The root stays hidden until mShowPageLD emits true, so data is not shown before the view
        // model decides the page is usable.
        mViewBinding.clRoot.visibility = View.GONE
        mViewBinding.tvAccept.setOnClickListener { mFgViewModel.onAcceptBtClicked() }

        // A null device id is passed as an empty string, and the placeholder drawable is the
        // fallback image. Nothing is loaded if the plugin API is unavailable or returns no image.
        val apiProxy = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        apiProxy?.let {
            val shareProductImage = it.getShareProImgWithDevId(mDeviceId ?: "", ImageSource.Res(com.landalia.compo_impl_config_net.R_2.drawable.device_default_placeholder))
            shareProductImage?.let { sourceImg ->
                mViewBinding.ivDevice.load(sourceImg)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mFgViewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The view model is stopped whenever the fragment pauses, not only when it stops, and
        // onResume restarts it.
        mFgViewModel.onStop()
    }


    /**
     * Each observer is tied to the fragment's lifecycle. Master name, permission and expiry are
     * also copied into fields, so the helper methods render the latest published values.
     */
    override fun initLiveData(viewModel: DevShareNormalInviteInfoVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mFgViewModel.mShowLoadingDialogLD.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        mFgViewModel.mShowPageLD.observe(this) {
            mViewBinding.clRoot.visibility = if (it) View.VISIBLE else View.GONE
        }
        mFgViewModel.mShowDeviceIdInfoLD.observe(this) {
            mViewBinding.tvDeviceName.text = "${GwContextUtils.getString(R_2.string.AA2122)}: $it"
        }
        mFgViewModel.mShowMasterNameInfoLD.observe(this) {
            mMasterName = it
            // An empty or null master name shows a generic string. Otherwise the name is formatted
            // into a template.
            if (TextUtils.isEmpty(it)) {
                mViewBinding.tvMasterInfo.text = GwContextUtils.getString(R_2.string.AA838)
            } else {
                mViewBinding.tvMasterInfo.text = GwStringUtils.formatStr(GwContextUtils.getString(R_2.string.AA2575), it)
            }
        }
        mFgViewModel.mShowPermissionInfoLD.observe(this) {
            mPermission = it
            showPermission()
        }
        mFgViewModel.mShowExpireTimeInfoLD.observe(this) {
            mExpireTime = it
            showExpireTime()
        }
    }

    /**
     * An IoT device id selects the T panel, which has three category rows. Any other id selects
     * the G panel, which has seven rows. Each row is visible only when its DevPermissionUtils
     * check on mPermission passes, and the other panel is hidden.
     */
    private fun showPermission() {
        if (IoTDeviceUtils.isIoTDevice(mDeviceId)) {
            mViewBinding.svGPermissionInfo.visibility = View.GONE
            mViewBinding.svTPermissionInfo.visibility = View.VISIBLE
            mViewBinding.clTPermission1.visibility = if (DevPermissionUtils.hasTPermissionCategory1(mPermission)) View.VISIBLE else View.GONE
            mViewBinding.clTPermission2.visibility = if (DevPermissionUtils.hasTPermissionCategory2(mPermission)) View.VISIBLE else View.GONE
            mViewBinding.clTPermission3.visibility = if (DevPermissionUtils.hasTPermissionCategory3(mPermission)) View.VISIBLE else View.GONE
        } else {
            mViewBinding.svGPermissionInfo.visibility = View.VISIBLE
            mViewBinding.svTPermissionInfo.visibility = View.GONE
            mViewBinding.clGPermissionMonitor.visibility = if (DevPermissionUtils.hasGMonitorPermission(mPermission)) View.VISIBLE else View.GONE
            mViewBinding.clGPermissionShakeHead.visibility = if (DevPermissionUtils.hasGShakeHeadPermission(mPermission)) View.VISIBLE else View.GONE
            mViewBinding.clGPermissionSpeak.visibility = if (DevPermissionUtils.hasGSpeakPermission(mPermission)) View.VISIBLE else View.GONE
            mViewBinding.clGPermissionPlayback.visibility = if (DevPermissionUtils.hasGPlaybackPermission(mPermission)) View.VISIBLE else View.GONE
            mViewBinding.clGPermissionSetDefence.visibility = if (DevPermissionUtils.hasGDefencePermission(mPermission)) View.VISIBLE else View.GONE
            mViewBinding.clGPermissionUnlock.visibility = if (DevPermissionUtils.hasGUnlockPermission(mPermission)) View.VISIBLE else View.GONE
            mViewBinding.clGPermissionAlarmMsg.visibility = if (DevPermissionUtils.hasGAlarmMsgPermission(mPermission)) View.VISIBLE else View.GONE
        }
    }

    /**
     * The countdown is computed once per emission and nothing here refreshes it. The text only
     * changes when mShowExpireTimeInfoLD emits again.
     */
    private fun showExpireTime() {
        val curr = System.currentTimeMillis() / 1000
        // Both "no expiry" (-1) and an expiry that has already passed hide the text. For example,
        // with expiry 1000 and now 1000, the text is hidden.
        if (mExpireTime == -1L || mExpireTime <= curr) {
            mViewBinding.tvRemainTime.visibility = View.GONE
            return
        }
        // The remaining time is in seconds and is converted to milliseconds for the formatter. For
        // example, expiry 1000 and now 940 leave 60 s, so 60000 ms is passed in. A null result
        // hides the text.
        val remainTime = GwTimeUtils.remainTime2HHmmss((mExpireTime - curr) * 1000)
        if (null != remainTime) {
            mViewBinding.tvRemainTime.visibility = View.VISIBLE
            mViewBinding.tvRemainTime.text = "${GwContextUtils.getString(R_2.string.AA2576)}$remainTime"
        } else {
            mViewBinding.tvRemainTime.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        // The view model receives the values parsed from the arguments. This call needs
        // onParseParams to have filled the fields, or it sends only the defaults.
        mFgViewModel.onInitData(mInviteCode, mMasterName, mDeviceId, mPermission, mExpireTime, mScanQRCode)
    }

    /**
     * Lets a host reach the view model through its function interface without depending on the
     * concrete class.
     */
    fun getFunction(): IDevShareNormalInviteInfoFunction = mFgViewModel

    /**
     * A new dialog is created only when the activity is usable. Its text is hidden and touching
     * outside does not cancel it. If it is still showing after 10000 ms, the view model is told
     * through onLoadingDialogTimeout.
     */
    private fun showLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog?.dismiss()
        }
        if (ActivityUtils.isActivityUsable(activity)) {
            val dialog = LoadingDialog(activity)
            loadingDialog = dialog
            dialog.visibleLoadTxt(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.showWithTimeout(10000) {
                mFgViewModel.onLoadingDialogTimeout()
            }
        }
    }

    /**
     * Clearing the reference makes the next showLoadingDialog build a fresh dialog.
     */
    private fun hideLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * These keys are shared by newInstance and onParseParams, so renaming one changes both sides.
     */
    object ArgumentKey {
        const val INVITE_CODE = "inviteCode"
        const val MASTER_NAME = "masterName"
        const val DEVICE_ID = "deviceId"
        const val PERMISSION = "permission"
        const val EXPIRE_TIME = "expireTime"
        const val SCAN_SHARE_CODE = "scanShareCode"
    }


}
