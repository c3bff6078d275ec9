/*
 * Handles the visitor side of device sharing: it confirms a share invite over HTTP, checks whether
 * an invite has expired, shows an invite dialog, and opens the related info pages. confirmShare
 * sends the invite code. On success it refreshes the device list and opens the rename screen with
 * a ConfigNetEntity built from the response; on the listed error codes it opens the invalid-invite
 * page instead. showDevShareInviteInfoDialog shares the mIsShowingDevShareInviteInfoDialog flag
 * across calls so that a second dialog does not open while one is up. The other methods hand their
 * arguments straight to activity launchers.
 */
package com.landalia.compo_impl_confignet.device_share

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.device_share.invite_dialog.DevShareInviteInfoDialog
import com.landalia.compo_impl_confignet.ui.device_share.invite_info.DevShareInviteInfoActivity
import com.landalia.compo_impl_confignet.ui.device_share.permission_changed.PermissionChangedInfoActivity
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.g_saas.p2p_entity.GDevShareData
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.http.ConfirmShareResponse
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.fenrano.api_msg_center.api.IBaseMessageApi

import app.http2.SubscriberCallback

object VisitorDeviceShareMgr {
    private const val TAG = "VisitorDeviceShareMgr"

    /**
     * Set to true right after the invite dialog is shown, and set back to false only in that
     * dialog's onClose and onReceive callbacks; while it is true, showDevShareInviteInfoDialog
     * returns without doing anything.
     */
    var mIsShowingDevShareInviteInfoDialog: Boolean = false

    /**
     * When showLoadingDialog is true, the loading dialog is dismissed on every path that ends the
     * flow: the non-IoT exit, the error callback and the success callback.
     */
    fun confirmShare(
        activity: FragmentActivity,
        deviceId: String?,
        inviteCode: String?,
        showLoadingDialog: Boolean
    ) {
        RaltaraLogUtils.i(
            TAG,
            "confirmShare(..), activity = $activity, deviceId = $deviceId, inviteCode = $inviteCode, showLoadingDialog = $showLoadingDialog"
        )

        // When these checks fail, the user sees nothing; the call only logs and returns, and no
        // loading dialog has been created yet.
        if (!ActivityUtils.isActivityUsable(activity) || deviceId == null || inviteCode == null) {
            RaltaraLogUtils.e(TAG, "confirmShare(..), not to confirm share")
            return
        }

        // Stays null when showLoadingDialog is false, which is why each later dismiss is guarded
        // by a null check or a safe call.
        val loadingDialog: LoadingDialog?
        if (showLoadingDialog) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog.show()
        } else {
            loadingDialog = null
        }

        // Non-IoT devices stop here, after the loading dialog is closed and before any request is
        // sent.
        if (!IoTDeviceUtils.isIoTDevice(deviceId)) {
            RaltaraLogUtils.e(TAG, "confirmShare(..). this device is not iot device.")
            loadingDialog?.dismiss()
            return;
        }

        IoTAccountMgrHttp.confirmShare(
            inviteCode,
            object : SubscriberCallback<ConfirmShareResponse?> {
                override fun onStart() {
                    RaltaraLogUtils.i(TAG, "IoTAccountMgrHttp.confirmShare.onStart()")
                }

                override fun onError(errorCode: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "IoTAccountMgrHttp.confirmShare.onError(..), error_code = $errorCode, throwable = $throwable"
                    )

                    // The activity can finish while the request is in flight, so the dialog is
                    // dismissed only if the activity is still usable.
                    if (loadingDialog != null && ActivityUtils.isActivityUsable(activity)) {
                        loadingDialog.dismiss()
                    }

                    // Only the listed error codes lead to the invalid-invite page; any other code,
                    // including null, shows the generic operator_error toast.
                    when (errorCode) {
                        "11044", "11048", "10902012", "10902013",
                        "10905009", "10905010" -> startDevShareInvalidInfoPage(
                            activity
                        )

                        else -> GwToast.showShort(R_2.string.operator_error)
                    }
                }

                override fun onNext(confirmShareResponse: ConfirmShareResponse?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "IoTAccountMgrHttp.confirmShare.onNext(..), ConfirmShareResponse = $confirmShareResponse"
                    )

                    if (loadingDialog != null && ActivityUtils.isActivityUsable(activity)) {
                        loadingDialog.dismiss()
                    }

                    // A null response or a response with null data counts as a failure and shows
                    // the same toast as an unmatched error code.
                    if (confirmShareResponse == null || confirmShareResponse.data == null) {
                        GwToast.showShort(R_2.string.operator_error)
                        return
                    }

                    // If the device list component is not registered, the refresh is skipped, but
                    // the rename page below still opens.
                    val compoApi: IDevListApi? =
                        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    if (compoApi != null) {
                        compoApi.deviceConfigRefresh(deviceId, true)
                    }

                    // The !! cannot throw here, because the null case already returned just above.
                    val data = confirmShareResponse.data!!
                    val configNetEntity = ConfigNetEntity(4)
                    configNetEntity.mDeviceId = deviceId
                    configNetEntity.tDevShareData = data
                    configNetEntity.sharedDeviceName = data.remarkName
                    // This is started from the app-wide AppEnv.APP context rather than from the
                    // activity that made the request.
                    ModifyDeviceNameActivity.startActivity(AppEnv.APP, configNetEntity)
                }
            })
    }

    /**
     * expireTime is compared in seconds, and 0 means the invite never expires; the optional
     * arguments default to 0 and false.
     */
    fun processDevShareInviteInfo(
        context: Context,
        inviteCode: String,
        masterName: String,
        deviceId: String,
        permission: Long = 0L,
        expireTime: Long = 0L,
        scaQRCode: Boolean = false
    ) {
        RaltaraLogUtils.i(
            TAG,
            "processDevShareInviteInfo(..), context = $context, inviteCode = $inviteCode, masterName = $masterName, deviceId = $deviceId, permission = $permission, expireTime = $expireTime, scaQRCode = $scaQRCode"
        )

        // Milliseconds are divided by 1000 so they match expireTime in seconds. For example, with
        // a current time of 1000500 ms, curTimestamp is 1000; an expireTime of 1000 counts as
        // expired, while 1001 still shows the invite page.
        val curTimestamp = System.currentTimeMillis() / 1000
        if (expireTime != 0L && expireTime <= curTimestamp) {
            DevShareInviteInfoActivity.showInvalidDevShareInviteInfoPage(context)
        } else {
            DevShareInviteInfoActivity.showDevShareInviteInfoPage(
                context,
                inviteCode,
                masterName,
                deviceId,
                permission,
                expireTime,
                scaQRCode
            )
        }
    }

    /**
     * Shows at most one invite dialog at a time; pressing receive on the dialog opens the rename
     * flow for the shared device.
     */
    fun showDevShareInviteInfoDialog(context: Context, gDevShareData: GDevShareData) {
        RaltaraLogUtils.i(
            TAG, "showDevShareInviteInfoDialog(..), context = " + context +
                    ", GDevShareData = " + gDevShareData +
                    ", mIsShowingDevShareInviteInfoDialog = " + mIsShowingDevShareInviteInfoDialog
        )

        if (mIsShowingDevShareInviteInfoDialog) {
            return
        }

        if (context !is Activity) {
            // 只能是Activity的context才能显示dialog
            return
        }

        // If the activity is not usable, nothing is shown and the flag is left unchanged.
        if (ActivityUtils.isActivityUsable(context)) {
            val permission = gDevShareData.permission
            val masterName = gDevShareData.masterName

            val inviteInfoDialog = DevShareInviteInfoDialog(
                context,
                masterName,
                permission
            )
            inviteInfoDialog.setOnShareClickListener(object : DevShareInviteInfoDialog.OnShareClickListener {
                override fun onClose() {
                    RaltaraLogUtils.i(
                        TAG,
                        "showDevShareInviteInfoDialog(..), DevShareInviteInfoDialog.onClose()"
                    )

                    mIsShowingDevShareInviteInfoDialog = false
                }

                override fun onReceive() {
                    RaltaraLogUtils.i(
                        TAG,
                        "showDevShareInviteInfoDialog(..), DevShareInviteInfoDialog.onReceive()"
                    )

                    // Each lookup of the message API can return null, and if the first one does,
                    // no message is marked as read.
                    val baseMessageApi = GwCompoMediator.getInstance()
                        .getCompoApi(IBaseMessageApi::class.java)
                    val baseMessage = baseMessageApi?.getNotShowShareMsg()
                    if (baseMessage != null) {
                        baseMessage.setIsRead(1)

                        val baseMsgApi = GwCompoMediator.getInstance()
                            .getCompoApi(IBaseMessageApi::class.java)
                        if (baseMsgApi != null) {
                            baseMsgApi.updateMessage(baseMessage)
                        }
                    }

                    // Uses the same ConfigNetEntity type code as confirmShare, but fills
                    // gDevShareData here instead of tDevShareData.
                    val configNetEntity = ConfigNetEntity(4)
                    // srcID can be null; a non-null value is turned into a string because
                    // mDeviceId holds a string.
                    val deviceId = gDevShareData.srcID
                    if (deviceId == null) {
                        configNetEntity.mDeviceId = null
                    } else {
                        configNetEntity.mDeviceId = deviceId.toString()
                    }
                    configNetEntity.gDevShareData = gDevShareData
                    // extension is dereferenced directly, so this line relies on gDevShareData
                    // carrying a non-null extension.
                    configNetEntity.sharedDeviceName = gDevShareData.extension.deviceNickName
                    ModifyDeviceNameActivity.startActivity(context, configNetEntity)

                    // Cleared only after the rename page has been started, so a new dialog can
                    // open on a later call.
                    mIsShowingDevShareInviteInfoDialog = false
                }
            })

            // The flag is set after show(), and only on this usable-activity path.
            inviteInfoDialog.show()
            mIsShowingDevShareInviteInfoDialog = true
        }
    }

    /**
     * invalidInfo defaults to null, and confirmShare calls this without it.
     */
    fun startDevShareInvalidInfoPage(context: Context, invalidInfo: String? = null) {
        DevShareInviteInfoActivity.showInvalidDevShareInviteInfoPage(context, invalidInfo)
    }

    /**
     * Only logs its arguments and passes them unchanged to PermissionChangedInfoActivity.
     */
    fun startPermissionChangedInfoActivity(
        context: Context, deviceId: String,
        operateTime: Long,
        changedPermission: Long
    ) {
        RaltaraLogUtils.i(
            TAG, "startPermissionChangedInfoActivity(..), context = " + context +
                    ", deviceId = " + deviceId +
                    ", operateTime = " + operateTime +
                    ", changedPermission = " + changedPermission
        )

        PermissionChangedInfoActivity.startPermissionChangedInfoActivity(
            context,
            deviceId,
            operateTime,
            changedPermission
        )
    }
}
