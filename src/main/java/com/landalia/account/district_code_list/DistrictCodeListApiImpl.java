/*
 * Implements DistrictCodeListApi by passing calls on: the server refresh goes to
 * DistrictCodeListUtils, and the list screen goes to DistrictAreaListActivity with every argument
 * unchanged. The register screen opens only from the device list, and only when no
 * RegisterDistrictActivity instance is tracked. The mount hooks do nothing.
 */
package com.landalia.account.district_code_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.landalia.account.district_code_list.activity.DistrictAreaListActivity;
import com.landalia.account.district_code_list.activity.RegisterDistrictActivity;
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager;
import com.landalia.compo_api_account.api.district_code_list.DistrictCodeListApi;
import com.landalia.lib_district_code.DistrictCodeList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DistrictCodeListApiImpl implements DistrictCodeListApi {

    @Override
    public void requestDistrictCodeListFromServer() {
        DistrictCodeListUtils.requestDistrictCodeListFromServer();
    }

    @Override
    public void startDistrictCodeListActivity(@NotNull Activity context, @NotNull ActivityResultLauncher<Intent> startActivityForResult, @Nullable DistrictCodeList.DistrictCodeBean districtCodeBean, boolean isRegister, boolean isModify, boolean isShowAll) {
        // The launcher, the optional bean and the three flags are all handed over exactly as
        // received.
        DistrictAreaListActivity.startActivityWithDistrictInfo(context,startActivityForResult,districtCodeBean,isRegister,isModify,isShowAll);
    }


    @Override
    public void startRegisterDistrictActivity(@NonNull Context context, @NonNull String from) {
        // only opened from the device list, and only if it is not already open
        if ("start_from_dev_list".equals(from)
                && ActivityLifecycleManager.obtainInstanceByClass(RegisterDistrictActivity.class) == null) {
            RegisterDistrictActivity.startActivityForOldUser(context);
        }
    }

    /**
     * Mounting and unmounting need no setup or teardown here.
     */
    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}
