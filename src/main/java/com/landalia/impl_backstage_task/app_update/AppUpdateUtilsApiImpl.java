/*
 * Implements the app-update API by showing one update dialog whose update-now action calls
 * LaunchAppUtils.lunchGoogleMarket. The dialog is kept in a field, so a repeated call while it is
 * showing does nothing. The latest Activity is kept in mContext for reading string resources.
 */
package com.landalia.impl_backstage_task.app_update;

import utils.DeviceByteUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.RequiresApi;

import com.landalia.api_backstage_task.api.AppUpdateUtilsApi;
import com.landalia.base_utils.package_utils.LaunchAppUtils;
import com.landalia.impl_backstage_task.view.UpdataDialog;
import com.landalia.res_shared.R_2;
import com.cydara.entity.AppUpdateResult;

public class AppUpdateUtilsApiImpl implements AppUpdateUtilsApi {
    private Activity mContext;
    /**
     * Reused across calls to spot a dialog still on screen; replaced with whatever getInstence
     * returns when it is absent or dismissed.
     */
    private UpdataDialog mUpdateDialog;

    @Override
    public void onMount() {
    }

    @Override
    public void onUnmount() {
    }

    @Override
    public void showUpdateDialog(final Activity context, AppUpdateResult updateBean) {
        // mContext is overwritten even when the dialog is already showing and nothing else
        // happens.
        this.mContext = context;
        Dialog dialog = this.mUpdateDialog;
        // Prevents stacked dialogs: two quick calls while the first is visible give one dialog,
        // but a call after dismissal builds a new one.
        if (dialog == null || !dialog.isShowing()) {
            this.mUpdateDialog = UpdataDialog.getInstence(this.mContext);
            // updateBean must be non-null, since the version message and number are read from it.
            this.mUpdateDialog.setVersionInfo(updateBean.getVerionMsg());
            this.mUpdateDialog.setNewVersion(DeviceByteUtils.formatVersion(updateBean.getVersionNO()));
            this.mUpdateDialog.setUpdateTitle(this.mContext.getResources().getString(R_2.string.new_app_version));
            this.mUpdateDialog.setUpdate_type(1);
            this.mUpdateDialog.setOnUpdateDialogListner(new UpdataDialog.onUpdateDialogListner() {
                @Override
                public void onUpdateNow(UpdataDialog updateDialog) {
                    // Uses this call's context rather than mContext, which later calls may
                    // overwrite.
                    LaunchAppUtils.lunchGoogleMarket(context);
                }

                @Override
                public void onNextTime(UpdataDialog updateDialog) {
                }

                @Override
                public void onCancel(UpdataDialog updateDialog) {
                }

                @Override
                public void onIGotIt(UpdataDialog updateDialog) {
                }

                @Override
                public void onUpdateSuccess(UpdataDialog updateDialog, int type) {
                }
            });
            // Shown only after every field and the listener are set.
            this.mUpdateDialog.showDetail();
        }
    }

    @Override
    public void startDownload(Activity context, AppUpdateResult updateBean) {
    }

    @Override
    public void installApk(Context context) {
    }

    @Override
    public void getInstallPermission(Activity context) {
    }

    @RequiresApi(api = 26)
    private void startInstallPermissionSettingActivity() {
    }

    @Override
    public void onSettingPermissionResult(Activity context) {
    }
}
