/*
 * Shows the user which permissions they now hold on a device after a change, as rows of a
 * permission panel. The companion's start method checks the device id and operate time, then puts
 * them and the changed permission value into an Intent under the ArgumentKey names. onParseParams
 * reads those extras back into the three fields, and initView builds the page only from those
 * fields. initView chooses one of two panels depending on whether the device id counts as an IoT
 * device. Within that panel it shows each permission row only when the matching DevPermissionUtils
 * check on the changed permission value passes.
 */
package com.landalia.compo_impl_confignet.ui.device_share.permission_changed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModel

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityPermissionChangedInfoBinding
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.t_saas.kits.IoTDeviceUtils

class PermissionChangedInfoActivity :
    ABaseMVVMDBActivity<ActivityPermissionChangedInfoBinding, PermissionChangedInfoVM>() {

    companion object {
        private const val TAG = "PermissionChangedInfoActivity"

        /**
         * 跳转本页面
         *
         * @param context context
         * @param deviceId 设备id
         * @param operateTime 操作时间
         * @param changedPermission 变更后的权限
         */
        fun startPermissionChangedInfoActivity(
            context: Context,
            deviceId: String,
            operateTime: Long,
            changedPermission: Long
        ) {
            RaltaraLogUtils.i(
                "PermissionChangedInfoActivity",
                "startPermissionChangedInfoActivity(..), context = $context, deviceId = $deviceId, operateTime = $operateTime, changedPermission = $changedPermission"
            )
            // An empty device id or an operate time of zero or below makes the method log an error
            // and return without opening the page, so the page only starts with a device id and a
            // positive time.
            if (TextUtils.isEmpty(deviceId)) {
                RaltaraLogUtils.e(
                    "PermissionChangedInfoActivity",
                    "startPermissionChangedInfoActivity(..), deviceId is null"
                )
                return
            }
            if (operateTime <= 0L) {
                RaltaraLogUtils.e(
                    "PermissionChangedInfoActivity",
                    "startPermissionChangedInfoActivity(..), operateTime <= 0L"
                )
                return
            }
            // The keys must match the ones onParseParams reads. FLAG_ACTIVITY_NEW_TASK lets this
            // start from a Context that is not an Activity, such as the application context.
            val intent = Intent(context, PermissionChangedInfoActivity::class.java).apply {
                putExtra(ArgumentKey.DEVICE_ID, deviceId)
                putExtra(ArgumentKey.OPERATE_TIME, operateTime)
                putExtra(ArgumentKey.CHANGED_PERMISSION, changedPermission)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 参数键集合
     */
    object ArgumentKey {
        /**
         * These are shared by the Intent builder and onParseParams, so a change to a key value
         * must be made in one place only.
         */
        const val DEVICE_ID = "deviceId"
        const val OPERATE_TIME = "operateTime"
        const val CHANGED_PERMISSION = "changedPermission"
    }

    /**
     * 设备id
     */
    private var mDeviceId: String? = null

    /**
     * 操作时戳（s为单位）
     */
    private var mOperateTime = 0L

    /**
     * 变更后的权限
     */
    private var mChangedPermission = 0L

    override fun getLayoutId(): Int = R_2.layout.activity_permission_changed_info

    /**
     * The layout root serves as the title area, since initView turns off the standard toolbar.
     */
    override fun getTitleView(): View = mViewBinding.clRoot

    override fun initView() {
        // With no toolbar, the layout's own back button, wired below, is the in-page way to close
        // the screen.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        // If no device id was parsed, initView returns here and every view below keeps its layout
        // defaults.
        val deviceId = mDeviceId ?: return
        mViewBinding.backBtn.setOnClickListener { finish() }
        mViewBinding.tvDeviceName.text =
            GwContextUtils.getString(com.landalia.res_shared.R_2.string.AA2122) + ": " + deviceId
        // mOperateTime is in seconds, so it is multiplied by 1000 before formatting; for example,
        // 1700000000 becomes 1700000000000 and is shown as yyyy-MM-dd HH:mm in local time.
        mViewBinding.tvChangedTime.text =
            GwContextUtils.getString(com.landalia.res_shared.R_2.string.AA2580) + GwTimeUtils.timestamp2Local(
                mOperateTime * 1000,
                "yyyy-MM-dd HH:mm"
            )
        // For an IoT device the T panel with three category rows is shown and the G panel hidden.
        // Otherwise the G panel with seven feature rows is shown and the T panel hidden.
        val isIotDevice = IoTDeviceUtils.isIoTDevice(deviceId)
        if (isIotDevice) {
            mViewBinding.svGChangedPermissionInfo.visibility = View.GONE
            mViewBinding.svTChangedPermissionInfo.visibility = View.VISIBLE

            // Each row sets visibility in both branches, so a row is hidden whenever its check on
            // mChangedPermission fails, not only left at its layout default.
            mViewBinding.clTPermission1.apply {
                if (DevPermissionUtils.hasTPermissionCategory1(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            mViewBinding.clTPermission2.apply {
                if (DevPermissionUtils.hasTPermissionCategory2(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            mViewBinding.clTPermission3.apply {
                if (DevPermissionUtils.hasTPermissionCategory3(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        } else {
            mViewBinding.svGChangedPermissionInfo.visibility = View.VISIBLE
            mViewBinding.svTChangedPermissionInfo.visibility = View.GONE

            // Each G row is tested on its own, so any mix of the seven rows can be visible at
            // once.
            mViewBinding.clGPermissionMonitor.apply {
                if (DevPermissionUtils.hasGMonitorPermission(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            mViewBinding.clGPermissionShakeHead.apply {
                if (DevPermissionUtils.hasGShakeHeadPermission(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            mViewBinding.clGPermissionSpeak.apply {
                if (DevPermissionUtils.hasGSpeakPermission(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            mViewBinding.clGPermissionPlayback.apply {
                if (DevPermissionUtils.hasGPlaybackPermission(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            mViewBinding.clGPermissionSetDefence.apply {
                if (DevPermissionUtils.hasGDefencePermission(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            mViewBinding.clGPermissionUnlock.apply {
                if (DevPermissionUtils.hasGUnlockPermission(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            mViewBinding.clGPermissionAlarmMsg.apply {
                if (DevPermissionUtils.hasGAlarmMsgPermission(mChangedPermission)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The cast is unchecked; it holds because this class always returns PermissionChangedInfoVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> =
        PermissionChangedInfoVM::class.java as Class<T>

    /**
     * Missing extras give a null device id and 0 for both longs. A null id makes initView return
     * early, while an operate time of 0 would still be formatted.
     */
    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        mDeviceId = intent.getStringExtra(ArgumentKey.DEVICE_ID)
        mOperateTime = intent.getLongExtra(ArgumentKey.OPERATE_TIME, 0L)
        mChangedPermission = intent.getLongExtra(ArgumentKey.CHANGED_PERMISSION, 0L)
        RaltaraLogUtils.i(
            TAG,
            "onParseParams(Intent), mDeviceId = $mDeviceId, mOperateTime = $mOperateTime, mChangedPermission = $mChangedPermission"
        )
    }

}
