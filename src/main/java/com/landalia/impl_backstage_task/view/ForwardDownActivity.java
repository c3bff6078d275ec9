/*
 * Short-lived activity that runs one action chosen by its int "state" extra and then finishes from
 * onCreate. Before any action it hides the download notification. With state 17 it refreshes
 * ConnectivityHelper, and with state 18 it asks the app-update component for install permission. A
 * result arriving with request code 20 is forwarded to that component's onSettingPermissionResult.
 */
package com.landalia.impl_backstage_task.view;

import connectivity.ConnectivityHelper;

import android.content.Intent;
import android.os.Bundle;

import com.landalia.api_backstage_task.api.AppUpdateUtilsApi;
import com.landalia.compo_api_push.api.INotificationManagerApi;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;

public class ForwardDownActivity extends BaseActivity {

    @Override
    public int getActivityInfo_2() {
        return 39;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (20 == requestCode) {
            AppUpdateUtilsApi utilsApi = GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi.class);
            if (utilsApi != null) {
                utilsApi.onSettingPermissionResult(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which falls to the default branch, so only the notification is
        // hidden.
        int state = getIntent().getIntExtra("state", -1);

        INotificationManagerApi notificationManagerApi = GwCompoMediator.getInstance().getCompoApi(INotificationManagerApi.class);
        if (notificationManagerApi != null) {
            notificationManagerApi.hideDownNotification();
        }
        switch (state) {
            case 17:
                ConnectivityHelper.getInstance().refresh();
                break;
            case 18:
                AppUpdateUtilsApi utilsApi = GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi.class);
                if (utilsApi != null) {
                    utilsApi.getInstallPermission(this);
                }
                break;
            default:
                break;
        }

        // The activity finishes in every case, even when the update component is absent.
        finish();
    }
}
