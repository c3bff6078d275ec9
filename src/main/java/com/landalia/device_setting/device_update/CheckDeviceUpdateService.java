/*
 * Queues a delayed update check for a list of device ids. start packs the ids into an intent.
 * onHandleIntent runs on the IntentService worker thread, waits 40 seconds and then passes the ids
 * to the device list API obtained through GwCompoMediator. Intents are handled one at a time, so
 * several starts wait in turn.
 */
package com.landalia.device_setting.device_update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;

public class CheckDeviceUpdateService extends IntentService {


    public CheckDeviceUpdateService(String s) {
        super(s);
    }

    public CheckDeviceUpdateService() {
        super("chechdeviceupdate");
    }


    public static void start(@NonNull Context context, String[] RemoteIDs) {
        Intent intent = new Intent(context, CheckDeviceUpdateService.class);
        intent.setAction("ACTION_CHECKDEVICEUPDATE");
        intent.putExtra("contactIDs", RemoteIDs);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        final String[] contactIDs = intent.getStringArrayExtra("contactIDs");
        try {
            // 1000 * 40 ms is 40 seconds; an interrupt cuts the wait short and the check still
            // runs.
            Thread.sleep(1000 * 40);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().getCheckUpdate(contactIDs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
