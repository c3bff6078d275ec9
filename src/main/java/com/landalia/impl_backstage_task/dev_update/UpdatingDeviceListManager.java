/*
 * Tracks devices whose upgrade moved to the background, mapping each id to a timeout task posted
 * on a main-looper Handler. Adding an id starts a 120000 ms timer, and deleting it cancels the
 * timer and drops the entry. When the timer fires, the entry is removed and a broadcast is sent
 * with the timeout action and a "deviceId" extra. The timeout runs on the main thread and uses the
 * same HashMap as the public methods.
 */
package com.landalia.impl_backstage_task.dev_update;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.landalia.base_appenv.AppEnv;

import java.util.HashMap;
import java.util.Map;

public class UpdatingDeviceListManager {
    public static final String UPDATE_DEVICE_TIME_OUT_ACTION="update_device_time_out";
    /**
     * Holds the single instance, which is created when this holder class is first initialized.
     */
    public static final class Holder{
        private static final UpdatingDeviceListManager INSTANCE=new UpdatingDeviceListManager();

        private Holder() {
        }

        public static UpdatingDeviceListManager getInstance(){
            return INSTANCE;
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Map<String, UpdateTimeOut> updatingList = new HashMap<>();//正在更新设备列表
    /**
     * 等待设备升级超时时间
     */
    public static final int WAIT_DEVICE_UPDATE_TIME_OUT = 120000;

    private UpdatingDeviceListManager() {
    }

    public static UpdatingDeviceListManager getInstance() {
        return Holder.getInstance();
    }

    public void addUpdatingDevice(String contactId) {
        if (TextUtils.isEmpty(contactId))
            return;
        // An id that is already present is ignored, so a repeated add does not restart its timer.
        if (!updatingList.keySet().contains(contactId)) {
            updatingList.put(contactId, new UpdateTimeOut(contactId));
            UpdateTimeOut timeOut = updatingList.get(contactId);
            if (timeOut != null)
                mHandler.postDelayed(timeOut, WAIT_DEVICE_UPDATE_TIME_OUT);
        }

    }

    public void deleteUpdatedDevice(String contactId) {
        if (updatingList == null)
            return;
        if (updatingList.keySet().contains(contactId)) {
            UpdateTimeOut timeOut = updatingList.get(contactId);
            if (timeOut != null) {
                try {
                    // The pending callback is removed before the entry, so a cancelled device
                    // never broadcasts.
                    mHandler.removeCallbacks(timeOut);
                    updatingList.remove(contactId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isUpdating(String contactId) {
        // A null or empty id never counts as updating, which matches addUpdatingDevice's rejection
        // of such ids.
        if (TextUtils.isEmpty(contactId))
            return false;
        return updatingList.keySet().contains(contactId);
    }

    public class UpdateTimeOut implements Runnable {
        String deviceId;

        public UpdateTimeOut(String contactId) {
            deviceId = contactId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void run() {
            // A timeout clears the entry first, so isUpdating returns false before the broadcast
            // goes out.
            if (updatingList != null) {
                updatingList.remove(deviceId);
            }
            Intent updateShow = new Intent(UPDATE_DEVICE_TIME_OUT_ACTION);
            updateShow.putExtra("deviceId", deviceId);
            AppEnv.APP.sendBroadcast(updateShow);
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }


    
}
