/*
 * Entry point for device synchronisation. build() returns one shared instance, and with() must run
 * first to create its DeviceSyncKits. Until then every sync or modify call only logs an error and
 * returns. Full syncs each run on a fresh DeviceSyncKits, while modifyDevice pushes one device to
 * the server through the stored kits.
 */
package com.landalia.impl_dev_list.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.listener.IBaseListener;
import com.landalia.impl_dev_list.kits.DeviceSyncKits;
import com.landalia.impl_dev_list.listener.IGetDevFromServerListener;
import com.cydara.entity.DeviceSync;

import java.util.List;

public class SyncDeviceTaskImpl {

    private static SyncDeviceTaskImpl syncDeviseTaskImpl;
    private static final String TAG = "SyncDeviceTaskImpl";
    private DeviceSyncKits deviceSyncKits;

    private SyncDeviceTaskImpl() {

    }

    /**
     * Creates the single instance lazily on first call; that instance, and the kits it holds, then
     * last for the process.
     */
    public static SyncDeviceTaskImpl build() {
        if (syncDeviseTaskImpl == null) {
            syncDeviseTaskImpl = new SyncDeviceTaskImpl();
        }
        return syncDeviseTaskImpl;
    }

    /**
     * Creates the kits only on the first call, so later calls keep the same kits, and returns this
     * instance so calls can be chained.
     */
    public SyncDeviceTaskImpl with(Context context) {
        if (deviceSyncKits == null){
            deviceSyncKits = new DeviceSyncKits();
        }
        return this;
    }

    public void syncAllDevise() {
        if (deviceSyncKits == null) {
            RaltaraLogUtils.e(TAG, "syncAllDevise failure:the updater of devList is null");
            return;
        }
        // Every callback here is empty, so this sync still updates the database and the device
        // list but reports nothing back to the caller.
        new DeviceSyncKits().start(new IGetDevFromServerListener() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable Throwable throwable) {

            }

            @Override
            public void onSuccess(@NonNull List<? extends DeviceSync> netDeviceList) {

            }

            @Override
            public void onConfirmArea() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(){

            }

            @Override
            public void onCustomerService(@NonNull int goflyUnreadCount) {

            }

            @Override
            public void onReceiveAIJumpUrl(@NonNull String aiJumpUrl) {

            }
        });
    }

    public void syncAllDevise(IGetDevFromServerListener listener) {
        if (deviceSyncKits == null) {
            RaltaraLogUtils.e(TAG, "syncAllDevise with listener failure:the updater of devList is null");
            return;
        }
        // Each sync gathers the server's pages in kits of its own: a sync started meanwhile (the
        // sign-in starts several) clears the pages it gathers, and one that ends on a list it cleared
        // deletes every stored device.
        new DeviceSyncKits().start(listener);

    }

    /**
     * The outcome reaches the listener only through startSyncToNetById; nothing is written to the
     * local database here.
     */
    public void modifyDevice(DeviceSync sync, IBaseListener listener) {
        if (deviceSyncKits == null) {
            RaltaraLogUtils.e(TAG, "modifyDevice failure:the updater of devList is null");
            return;
        }
        deviceSyncKits.startSyncToNetById(sync, listener);
    }
}
