/*
 * Shows a consent dialog before asking for coarse and fine location access, and remembers per type
 * when the dialog should stop appearing. showPermissionDialog checks that the activity is usable,
 * that location access is missing and that the stored flag for the type is false, and only then
 * builds the dialog. Its agree button calls requestLocationAccess, which asks the system for both
 * permissions at once. The flag kept through PermissionSPUtils is state shared by both paths: a
 * refusal of the system request sets it, and so does onNotifyClick with isCheck true. Once set, it
 * suppresses the dialog for that type.
 */
package com.landalia.impl_monitor.utils.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_utils.activity_utils.ActivityUtils;
import com.landalia.guard_plan_dialog.GuardPlanDialog;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.res_shared.R_2;

/**
 * 请求权限
 */
public class PermissionDialogUtils {

    private static final String TAG = "PermissionDialogUtils";

    public static final int PERMISSION_TYPE_LOCATION = 1;


    /**
     * Public entry used by the dialog's agree button; the type is passed through unchanged, so a
     * refusal is stored under the same key that showPermissionDialog reads.
     */
    public static void requestLocationAccess(FragmentActivity activity, int permissionType) {
        requestLocationPermission(activity, permissionType);
    }

    /**
     * 申请位置信息的权限
     */
    private static void requestLocationPermission(@NonNull FragmentActivity activity, final int permissionType) {
        RaltaraLogUtils.i(TAG, "requestLocationPermission(..), activity = " + activity + ", permissionType = " + permissionType);
        // Requests both location permissions in one call; the callback acts only on refusals, so a
        // grant leaves the flag untouched.
        PermissionUtils.getPermissionCombined(activity, permissionType, (currentRequestCode, type) -> {
            switch (type) {
                // Either kind of refusal sets the flag, so the dialog is skipped for this type
                // from then on even though access is still missing; other result types fall
                // through with no action.
                case REFUSE_ONCE:
                case REFUSE_FOREVER:
                    PermissionSPUtils.getInstance().setShowLocationPermission(permissionType, true);
                    break;
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 显示权限对话框
     */
    public static void showPermissionDialog(@NonNull FragmentActivity activity, final int type, final GuardPlanDialog.OnBtnClickListener listener) {
        // An unusable activity ends the call with nothing stored and the listener never called.
        if (!ActivityUtils.isActivityUsable(activity)) {
            return;
        }
        // With location access already present there is nothing to ask, and the listener is not
        // called either.
        if (PermissionUtils.hasPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            RaltaraLogUtils.i(TAG, "showPermissionDialog(..), activity = " + activity + ", type = " + type + ", has location permission, so not show permission dialog");
            return;
        }
        boolean isShow = PermissionSPUtils.getInstance().getShowLocationPermission(type);
        if (isShow) {
            RaltaraLogUtils.i(TAG, "showPermissionDialog(..), activity = " + activity + ", type = " + type + ", has no location permission, KEY_LOCATION_PERMISSION_SHOW is true, not show permission dialog");
            return;
        }
        RaltaraLogUtils.i(TAG, "showPermissionDialog(..), activity = " + activity + ", type = " + type + ", has no location permission, KEY_LOCATION_PERMISSION_SHOW is false, show permission dialog");
        GuardPlanDialog dialog = new GuardPlanDialog(activity);
        dialog.setLeftVisiable();
        dialog.setRight_btn(GwContextUtils.getString(R_2.string.agree));
        dialog.setLeft_btn(GwContextUtils.getString(R_2.string.reject));
        // The title is filled with the app's own label, read from the package manager.
        dialog.setTitleText(String.format(GwContextUtils.getString(R_2.string.authority_gps2), activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString()));
        dialog.setOnBtnClickListener(new GuardPlanDialog.OnBtnClickListener() {
            @Override
            public void onNotifyClick(boolean isCheck) {
                // Only a true isCheck stores the flag; the caller's listener is told either way.
                if (isCheck) {
                    PermissionSPUtils.getInstance().setShowLocationPermission(type, true);
                }
                if (listener != null) {
                    listener.onNotifyClick(isCheck);
                }
            }

            @Override
            public void onCancelClick() {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }

            @Override
            public void onRightClick(boolean isCheck) {
                // Agree starts the system request first and then forwards the click to the
                // caller's listener, which may be null.
                requestLocationAccess(activity, type);
                if (listener != null) {
                    listener.onRightClick(isCheck);
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
