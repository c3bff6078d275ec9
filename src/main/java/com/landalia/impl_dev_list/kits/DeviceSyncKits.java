/*
 * Reconciles the devices stored on the phone with the ones held by the server. start reads the
 * local devices and then pages through the server's devices into netDevice until a page comes back
 * short. checkSync then splits the two lists into devices to add, delete and update, and
 * syncDevList applies them on a worker thread. After that it reloads the device list and reports
 * success on the main thread. The two lists and requestCount hold the state of one sync and are
 * reset when a sync starts, while startSyncToNetById and deleteDevice send single changes to the
 * server.
 */
package com.landalia.impl_dev_list.kits;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_monitor.api.IAIDefinitionApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.listener.IBaseListener;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.contact.ContactDB;
import com.landalia.impl_dev_list.listener.IGetDevFromDBListener;
import com.landalia.impl_dev_list.listener.IGetDevFromServerListener;
import com.landalia.impl_dev_list.utils.DevicesOptionUtils;
import com.landalia.impl_dev_list.utils.DevicesQueryMgr;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.utils.IoTDeviceUtils;
import com.cydara.entity.DeviceSync;
import com.cydara.entity.LoadDeviceResult;
import com.cydara.entity.OptionDeviceResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * 设备同步（1、本地数据同步到云端；2，云端数据设定到本地数据库）
 */
public class DeviceSyncKits {

    private static final String TAG = "DeviceUpdater";

    /**
     * Sent to the listener as the string "500" when no user is signed in at checkSync.
     */
    public final static int DEV_UPDATER_ERROR_CODE_NOT_LOGIN = 500;
    /**
     * Snapshot of the database devices taken at the start of each sync; it is copy-on-write, so
     * the worker thread in syncDevList iterates a snapshot even if another sync clears the list.
     */
    final private List<DeviceSync> localDBDevList = new CopyOnWriteArrayList<>();
    /**
     * Server devices gathered across all pages of the current sync, in page order; its last entry
     * supplies the cursor for the next page.
     */
    final private List<DeviceSync> netDevice = new CopyOnWriteArrayList<>();

    /**
     * Counts retries of failed page reads in the current sync; start resets it and onError stops
     * retrying at three.
     */
    private int requestCount = 0;
    /**
     * This page size is used when the server reports no positive size of its own.
     */
    private static final int LOAD_DEVICE_CONTS_MAX = 200;//每次所能获取设备的最大个数
    /**
     * Bound to the main looper, so the runnables posted below, both retries and success callbacks,
     * run on the UI thread; any message sent to it broadcasts the refresh action instead.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            intent.setAction("com.prinodex.refresh.contants");
            AppEnv.APP.sendBroadcast(intent);
        }
    };
    /**
     * Created on demand in syncDevList and shut down right after its one task is submitted, so
     * each sync gets a new pool.
     */
    private ExecutorService threadPool;

    /**
     * 开启设备同步任务
     */
    public void start(IGetDevFromServerListener listener) {
        // The retry budget restarts for each sync, and onStart fires before the database is read.
        requestCount = 0;
        listener.onStart();
        readLocalDevise(listener);
    }

    /**
     * 读取本地数据库中的设备，之后从第一页开始读取云端设备
     */
    private void readLocalDevise(IGetDevFromServerListener listener) {
        RaltaraLogUtils.i(TAG, "readLocalDevise");

        LocalDeviceKits.INSTANCE.queryLocalDevices(new IGetDevFromDBListener() {
            @Override
            public void onSuccess(@NonNull List<? extends DeviceSync> devices) {
                RaltaraLogUtils.i(TAG, "readLocalDevise onSuccess" + devices);
                // Cleared before refilling so devices from an earlier sync do not linger;
                // netDevice is emptied too so paging starts from nothing.
                localDBDevList.clear();

                if (devices != null && devices.size() > 0) {
                    localDBDevList.addAll(devices);
                }
                if (netDevice != null) {
                    netDevice.clear();
                }
                // The cursor "0" asks for the first page.
                readNetDevise("0", listener);
            }

            @Override
            public void onFailure(@NonNull Throwable throwable) {
                RaltaraLogUtils.e(TAG, "readLocalDevise onError msg:" + throwable.getMessage());
                // A database failure is reported with code "0", and the sync stops before any
                // server request.
                listener.onError("0", throwable);
            }
        });
    }

    private void readNetDevise(String firstLoadId, IGetDevFromServerListener listener) {

        RaltaraLogUtils.i(TAG, "readNetDevise");
        String lastDeviceId;
        // After the first page the cursor is the ID of the last gathered device, so firstLoadId
        // only matters while netDevice is empty.
        if (netDevice.size() > 0) {
            lastDeviceId = netDevice.get(netDevice.size() - 1).getDeviceID();
        }else {
            lastDeviceId=firstLoadId;
        }

        // A non-numeric id ends paging once devices are gathered; otherwise it falls back to "0",
        // so the read starts from the first page.
        if (!TextUtils.isDigitsOnly(lastDeviceId)) {
            if (netDevice.size() > 0) {
                RaltaraLogUtils.d(TAG, "get devices end");
                checkSync(listener);
                return;
            }
            lastDeviceId = "0";
        }
        // The cursor goes to the server as a number, together with the country code of the default
        // locale, such as "US".
        long lastId = GwNumUtils.INSTANCE.parseLong(lastDeviceId);
        final String finalLastDeviceId = lastDeviceId;

        //读取网络端设备
        String locale = Locale.getDefault().getCountry();
        DevicesQueryMgr.INSTANCE.readDeviceV2(locale, lastId, new SubscriberCallback<LoadDeviceResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(LoadDeviceResult loadDeviceResult) {
                AccountSPApi accountSP = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
                String userId;
                if (accountSP != null) {
                    userId = accountSP.getUserId();
                    } else {
                    userId = "";
                    }
                // Without a signed-in user the page is dropped: no device is added and neither
                // checkSync nor any listener callback runs, so the sync ends without a result.
                if (TextUtils.isEmpty(userId)) {
                    RaltaraLogUtils.e(TAG, "user Id is empty");
                    return;
                }
                RaltaraLogUtils.longLog(TAG, "loadDeviceResult：" + loadDeviceResult + "," + userId);
                if (TextUtils.isEmpty(userId) || loadDeviceResult == null) {
                    return;
                }

                // These three callbacks can fire on every page, before that page's devices are
                // looked at.
                if (loadDeviceResult.getData() != null && loadDeviceResult.getData().confirmAreaV1) {
                    RaltaraLogUtils.i(TAG, "confirmArea");
                    listener.onConfirmArea();
                }
                // A count of 0 is still passed on; only negative counts are skipped.
                if (loadDeviceResult.getData() != null && loadDeviceResult.getData().getGoflyUnreadCount() >= 0) {
                    RaltaraLogUtils.i(TAG, "goflyUnreadCount");
                    listener.onCustomerService(loadDeviceResult.getData().getGoflyUnreadCount());
                }

                if (loadDeviceResult.getData() != null && loadDeviceResult.getData().aiJumpUrl != null) {
                    listener.onReceiveAIJumpUrl(loadDeviceResult.getData().aiJumpUrl);
                }

                List<DeviceSync> netDevices = loadDeviceResult.getDevices();
                RaltaraLogUtils.d(TAG, "is netDevices null:" + (netDevices == null));


                //当前返回的设备为新的设备，则直接加入到当前设备列表中
                if (netDevices != null && !netDevices.isEmpty()) {
                    netDevice.addAll(netDevices);
                }

                int size;
                // Worked example: if the server says size 20 and returns 20 devices, the next page
                // is read after the 20th device's ID, while 19 devices end paging; with no size
                // given, full pages hold 200.
                if (loadDeviceResult.getData() != null && loadDeviceResult.getData().size > 0) {
                    size = loadDeviceResult.getData().size;
                } else {
                    size = LOAD_DEVICE_CONTS_MAX;
                    }
                if (netDevices != null && netDevices.size() >= size) {
                    RaltaraLogUtils.d(TAG, "load next page, pageSize:" + size);
                    // Each full page issues one more request from inside this callback, and only a
                    // short, empty or missing page reaches checkSync.
                    readNetDevise(netDevices.get(netDevices.size() - 1).getDeviceID(), listener);
                } else {
                    RaltaraLogUtils.d(TAG, "get devices end");
                    checkSync(listener);
                    return;
                }


            }

            @Override
            public void onError(String errCode, Throwable throwable) {
                RaltaraLogUtils.e(TAG, "readNetDevise onError error_code:" + errCode);
                // For these two codes the same page is requested again after 500 ms, at most three
                // times per sync; the listener still gets onError for every failure, including the
                // ones that are retried.
                if ("10901004".equals(errCode)
                        || "10007".equals(errCode)) {
                    if (requestCount < 3) {
                        requestCount++;
                        // finalLastDeviceId holds the cursor this request used, so a retry reads
                        // the same page again.
                        handler.postDelayed(() -> readNetDevise(finalLastDeviceId, listener), 500L);
                    }
                }
                listener.onError(errCode, throwable);
            }
        });
    }

    /**
     * 触发主动刷新
     */
    private void checkSync(IGetDevFromServerListener listener) {
        RaltaraLogUtils.i(TAG, "checkSync");
        AccountSPApi accountSP = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        String userId = accountSP != null ? accountSP.getUserId() : "";
        // The user is checked again here because sign-out can happen during paging; the error
        // carries code 500.
        if (TextUtils.isEmpty(userId)) {
            if (listener != null) {
                listener.onError(String.valueOf(DEV_UPDATER_ERROR_CODE_NOT_LOGIN), new Throwable("account not login"));
            }
            RaltaraLogUtils.e(TAG, "checkSync failure:account not login");
            return;
        }
        //实现业务，本地差异找云端要，反之亦然，id相同，云端和本地不同，需要修改本地
        List<DeviceSync> netNotExistServerList = getNetDeviceAndLocalNo();
        List<DeviceSync> localNotExistServerList = getLocalDeviceAndNetNo();
        List<DeviceSync> diffrentServerLocalList = getDiffrenceWhenIdSame();
        // Every IoT device from the server is also queued for update, even when it is unchanged or
        // already in the list; a device listed twice is then written twice.
        for (DeviceSync netItem : netDevice) {
            if (IoTDeviceUtils.isIoTDevice(netItem.getDeviceID())) {
                diffrentServerLocalList.add(netItem);
            }
        }
        syncDevList(localDBDevList, netDevice, netNotExistServerList, localNotExistServerList, diffrentServerLocalList, listener);
    }

    private List<DeviceSync> getDiffrenceWhenIdSame() {
        return DevicesOptionUtils.getLocalDeviceWhenIdSame(localDBDevList, netDevice);
    }

    private List<DeviceSync> getLocalDeviceAndNetNo() {
        return DevicesOptionUtils.getLocalDeviceAndNetNo(localDBDevList, netDevice);
    }

    private List<DeviceSync> getNetDeviceAndLocalNo() {
        return DevicesOptionUtils.getNetDeviceAndLocalNo(netDevice, localDBDevList);
    }

    /**
     * Applies the change lists in the order add, delete, update, then rebuilds the in-memory
     * device list and reports to the listener on the main thread.
     */
    public void syncDevList(List<DeviceSync> localDevList, List<DeviceSync> netDevList, List<DeviceSync> netNotExistServerList, List<DeviceSync> localNotExistServerList, List<DeviceSync> diffrentServerLocalList, IGetDevFromServerListener listener) {
        printAllDeviceIdList(netNotExistServerList, localNotExistServerList, diffrentServerLocalList);
        //数据同步到本地
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = Executors.newFixedThreadPool(5);
        }
        // Only this one task is submitted, so its steps run in order on a single thread.
        threadPool.execute(()->{
            if (netNotExistServerList != null && netNotExistServerList.size() > 0) {
                RaltaraLogUtils.i(TAG, "syncDevList add netDeviceNotExistLocal size:" + netNotExistServerList.size());
                LocalDeviceKits.INSTANCE.addLocalDevices(netNotExistServerList);
            }

            if (localNotExistServerList != null && localNotExistServerList.size() > 0) {

                RaltaraLogUtils.i(TAG, "syncDevList del localDeviceNotExistServer size:" + localNotExistServerList.size());
                LocalDeviceKits.INSTANCE.delLocalDevices(localNotExistServerList);
            }

            RaltaraLogUtils.d(TAG, "localDiffDevice size:" + diffrentServerLocalList.size());
            for (DeviceSync localDev : diffrentServerLocalList) {
                // This local variable shadows the netDevice field: it holds the server entry whose
                // ID matches localDev, found by a linear scan.
                DeviceSync netDevice = null;
                for (DeviceSync device : netDevList) {
                    if (localDev.getDeviceID().equals(device.getDeviceID())) {
                        netDevice = device;
                        break;
                    }
                }
                // Entries with no server match are skipped, so an update only writes a device the
                // server has.
                if (netDevice != null) {
                    RaltaraLogUtils.i(TAG, "syncDevList modifyDevice");
                    LocalDeviceKits.INSTANCE.updateLocalDevice(netDevice);
                }
            }

            AccountSPApi accountSP = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
            String userId = accountSP != null ? accountSP.getUserId() : "";
            // If the user signed out meanwhile, the database changes stay, but the list is not
            // reloaded and the listener is never told.
            if (TextUtils.isEmpty(userId)) {
                RaltaraLogUtils.e(TAG, "user Id is empty");
                return;
            }
            // The device list is rebuilt from the active user's contacts only after the database
            // writes, so it reflects the synced state.
            List<Contact> contactListByUserId = ContactDB.findContactByActiveUser(AppEnv.APP, userId);
            GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().reloadDevList(contactListByUserId);
            // Callbacks are posted to the main looper; onSuccess gets the whole server list, not
            // just the changes.
            handler.post(() -> {
                if (listener != null) {
                    listener.onSuccess(netDevList);
                    listener.onCompleted();
                    IAIDefinitionApi aiDefinitionApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi.class);
                    if (aiDefinitionApi != null) {
                        // After onCompleted, each server device ID is handed to the AI definition
                        // component, if that component is present.
                        for (DeviceSync deviceSync : netDevList) {
                            aiDefinitionApi.displayableSyncCache(deviceSync.getDeviceID());
                        }
                    }
                }
            });
        });

        // shutdown still lets the submitted task finish; the next sync finds the pool shut down
        // and creates a new one.
        threadPool.shutdown();

    }

    /**
     * 修改云端设备
     *
     * @param deviceSync
     */
    public void startSyncToNetById(DeviceSync deviceSync, IBaseListener listener) {
        HttpMethods.getInstance().updateDevice(deviceSync, new SubscriberCallback<OptionDeviceResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(OptionDeviceResult result) {
                AccountSPApi accountSP = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
                String userId = accountSP != null ? accountSP.getUserId() : "";
                // With no signed-in user or a null result the listener hears nothing; onCompleted
                // is its only success signal.
                if (TextUtils.isEmpty(userId) || result == null) {
                    RaltaraLogUtils.e(TAG, "user Id is empty or optionDeviceResult is null");
                } else {
                    listener.onCompleted();
                }

            }

            @Override
            public void onError(String errCode, Throwable throwable) {
                listener.onError(errCode, throwable);
            }
        });

    }

    public void deleteDevice(DeviceSync device, IGetDevFromServerListener listener) {
        // The device's modify time is sent along with its ID; a success result triggers no
        // callback, and only errors reach the listener.
        HttpMethods.getInstance().deleteDevice(device.getDeviceID(), device.getModifyTime(), new SubscriberCallback<OptionDeviceResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(OptionDeviceResult optionDeviceResult) {

            }

            @Override
            public void onError(String errCode, Throwable throwable) {
                listener.onError(errCode, throwable);
            }
        });
    }

    /**
     * Logs each list as "title IDs: [ a, b ]" and treats a null list as empty; the first two lists
     * are the current fields, not parameters.
     */
    private void printAllDeviceIdList(List<DeviceSync> netDeviceNotExistLocal, List<DeviceSync> localDeviceNotExistNet, List<DeviceSync> localDiffDevice) {
        String localList = "localDBDevList";
        String netList = "netDevice";
        String onlyInNetList = "netDeviceNotExistLocal";
        String onlyInLocal = "localDeviceNotExistServer";
        String result = "localDiffDevice";
        List<String> titles = Arrays.asList(localList, netList, onlyInNetList, onlyInLocal, result);
        List<List<DeviceSync>> lists = Arrays.asList(localDBDevList, netDevice, netDeviceNotExistLocal, localDeviceNotExistNet, localDiffDevice);

        for (int i=0; i<titles.size(); i++) {
            String titleItem = titles.get(i);
            List<DeviceSync> listItem = lists.get(i);
            Optional<List<DeviceSync>> remind = Optional.ofNullable(listItem);
            List<DeviceSync> emptyIds = remind.orElseGet(Collections::emptyList);
            String ids = emptyIds.stream().map(deviceSync -> String.valueOf(deviceSync.getDeviceID())).collect(Collectors.joining(", "));
            String printText = titleItem + " IDs: [ " + ids + " ]";
             RaltaraLogUtils.i(TAG, printText);
        }
    }
}
