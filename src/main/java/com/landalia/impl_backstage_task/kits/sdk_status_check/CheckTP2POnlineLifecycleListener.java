/*
 * Schedules a delayed check on CheckTP2POnlineHandler each time an activity is created.
 */
package com.landalia.impl_backstage_task.kits.sdk_status_check;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager;
import com.landalia.base_lifecycle.activity_lifecycle.listener.BaseActivityLifecycleListener;

public class CheckTP2POnlineLifecycleListener extends BaseActivityLifecycleListener {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Nothing is scheduled until a main activity exists. Otherwise message 1001 is posted with
        // a 3000 ms delay, and each creation posts another one.
        if (ActivityLifecycleManager.getMainActivity() != null) {
            CheckTP2POnlineHandler.INSTANCE.sendEmptyMessageDelayed(1001, 3000);
        }
    }
}
