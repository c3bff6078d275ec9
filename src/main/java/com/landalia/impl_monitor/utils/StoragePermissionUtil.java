/*
 * Shows an explanation dialog before asking for storage permission, then runs the request through
 * PermissionUtils. The dialog appears only when the write/read external storage check fails and
 * the stored "shown" flag in MonitorSPUtils is unset. Checking the notify box in the dialog sets
 * that flag, which suppresses the dialog afterwards. The Fragment variant reports onRequestStart
 * before the dialog and onRequestEnd when the permission callback fires; the activity variant
 * passes no listener.
 */
package com.landalia.impl_monitor.utils;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_utils.activity_utils.ActivityUtils;
import com.landalia.guard_plan_dialog.GuardPlanDialog;
import com.landalia.impl_monitor.mmkv.MonitorSPUtils;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.res_shared.R_2;

public class StoragePermissionUtil {
    private static final String TAG = "StoragePermissionUtil";

    public static void requestStorage(FragmentActivity activity, OnRequestPermissionListener listener) {
        requestStoragePermission(activity, listener);
    }

    private static void requestStoragePermission(FragmentActivity activity, OnRequestPermissionListener listener) {
        // The result callback ignores its arguments and only signals the end, whatever was
        // granted. A null listener is allowed here.
        PermissionUtils.requestStoragePermission(activity, -1, (requestCode, what) -> {
            if (listener != null) {
                listener.onRequestEnd();
            }
        });
    }

    public static void showStorageDialog(@NonNull FragmentActivity activity) {
       boolean isHavePermission = PermissionUtils.hasPermissions(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
       boolean isHaveShowed = MonitorSPUtils.getInstance().getHasShowStoragePermission();
        RaltaraLogUtils.i(TAG,"isHavePermission:"+isHavePermission+",isHaveShowed:"+isHaveShowed);
        // Both conditions must hold: the permission check fails and the flag has not yet been
        // stored.
        if (!isHavePermission && !isHaveShowed){
            String applicationName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
            GuardPlanDialog dialog = new GuardPlanDialog(activity);
            dialog.setLeftVisiable();
            dialog.setRight_btn(GwContextUtils.getString(R_2.string.agree));
            dialog.setLeft_btn(GwContextUtils.getString(R_2.string.reject));
            // The application's label is substituted into the authority_storage2 title text.
            dialog.setTitleText(String.format(GwContextUtils.getString(R_2.string.authority_storage2),applicationName));
            dialog.setOnBtnClickListener(new GuardPlanDialog.OnBtnClickListener() {
                @Override
                public void onRightClick(boolean showAgain) {
                    // No listener is passed, so nobody is told when this request finishes.
                    requestStorage(activity,null);
                }

                @Override
                public void onNotifyClick(boolean isChecked) {
                    // Unchecking does not clear the flag; this method only ever sets it to true.
                    if (isChecked){
                        MonitorSPUtils.getInstance().setHasShowStoragePermission(true);
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            if (!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    public static void showStorageDialog(@NonNull Fragment fragment, OnRequestPermissionListener listener) {
        boolean isHavePermission = PermissionUtils.hasPermissions(fragment,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isHaveShowed = MonitorSPUtils.getInstance().getHasShowStoragePermission();
        RaltaraLogUtils.i(TAG,"isHavePermission:"+isHavePermission+",isHaveShowed:"+isHaveShowed);
        if (!isHavePermission && !isHaveShowed){
            // The listener must be non-null. onRequestStart fires before the activity check, so if
            // the activity is unusable no dialog appears and no onRequestEnd follows.
            listener.onRequestStart();
            FragmentActivity activity = fragment.requireActivity();
            if (ActivityUtils.isActivityUsable(activity)){
                String applicationName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
                GuardPlanDialog dialog = new GuardPlanDialog(activity);
                dialog.setLeftVisiable();
                dialog.setRight_btn(GwContextUtils.getString(R_2.string.agree));
                dialog.setLeft_btn(GwContextUtils.getString(R_2.string.reject));
                dialog.setTitleText(String.format(GwContextUtils.getString(R_2.string.authority_storage2),applicationName));
                dialog.setOnBtnClickListener(new GuardPlanDialog.OnBtnClickListener() {
                    @Override
                    public void onRightClick(boolean showAgain) {
                        // The activity is checked again on click because its state may have
                        // changed while the dialog was open. requireActivity throws if the
                        // fragment is no longer attached.
                        if (ActivityUtils.isActivityUsable(activity)){
                            requestStorage(fragment.requireActivity(),listener);
                        }
                    }

                    @Override
                    public void onNotifyClick(boolean isChecked) {
                        if (isChecked){
                            MonitorSPUtils.getInstance().setHasShowStoragePermission(true);
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                if (!dialog.isShowing()){
                    dialog.show();
                }
            }
        }
    }

    public interface OnRequestPermissionListener {
        void onRequestStart();

        void onRequestEnd();
    }
}
