/*
 * Shows the settings screen for one device as a list and sends each row's action either to a child
 * screen or to the presenter. The device contact and an AP-mode flag come from the fragment
 * arguments. The cached writable device model from DeviceInfoUtils decides whether the device is
 * first read over the message channel. initList rebuilds the rows from cached data and is called
 * again after every presenter result, broadcast, event or child-screen callback that can change
 * what is shown. Presenter results come back through the anonymous view built in getPresenter, and
 * each one first dismisses the loading dialog that the caller opened.
 */
package com.landalia.device_setting.tdevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IDevPayServerApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_dev_list.listener.IDevInfoUpdateCallback;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.api_share_dev.master.IMasterShareDevApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.activity_utils.ActivityUtils;
import com.landalia.base_utils.network_utils.NetworkUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_user_center.FeedbackApi;
import com.landalia.compo_dev_setting.api.DevModelInfoType;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.compo_dev_setting.api.IDevModelInfoChangeApi;
import com.landalia.compo_dev_setting.api.INordaRelApi;
import com.landalia.compo_dev_setting.api.OnDevModelInfoChangedListener;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceNewVersionUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.device_setting.ChooseUtcDialog;
import com.landalia.device_setting.tdevice.audiomode.AudioModeFragment;
import com.landalia.device_setting.tdevice.call_setting.CallSettingFragment;
import com.landalia.device_setting.tdevice.changeApPwd.ChangeApWiFiPwdFragment;
import com.landalia.device_setting.tdevice.change_config_type.ChangeConfigTypeFragment;
import com.landalia.device_setting.tdevice.connectnvr.ConnectNVRFragment;
import com.landalia.device_setting.tdevice.deviceinfo.DeviceInfoFragment;
import com.landalia.device_setting.tdevice.light_setting.LightSettingFragment;
import com.landalia.device_setting.tdevice.moresetting.MoreSettingFragment;
import com.landalia.device_setting.tdevice.network.NetworkSettingFragment;
import com.landalia.device_setting.tdevice.record.RecordSettingFragment;
import com.landalia.device_setting.tdevice.screen.ScreenSettingFragment;
import com.landalia.device_setting.tdevice.smartalert.SmartAlertFragment;
import com.landalia.device_setting.tdevice.soundandpicture.SoundAndPictureFragment;
import com.landalia.device_setting.tdevice.workmode.WorkModeFragment;
import com.landalia.device_setting.tdevice.workmode_new.AutoWorkModeFragment;
import com.landalia.impl_backstage_task.t_message.UpdateMgr;
import com.landalia.impl_monitor.mmkv.MonitorSPUtils;
import com.landalia.iotvideo.init.IoTVideoInitializer;
import com.landalia.iotvideo.init.IoTVideoInitializerState;
import com.landalia.iotvideo.message.IMessageSingleListener;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.lib_utils.wifi.WifiUtils;
import com.landalia.t_saas.bean.ProReadOnly;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.event.DeviceNameEvent;
import com.landalia.t_saas.event.RefreshAlertEvent;
import com.landalia.t_saas.kits.IoTVideoAppStatus;
import com.landalia.t_saas.kits.IotErrorUtils;
import com.landalia.t_saas.listener.OnSettingItemClickListener;
import com.landalia.widget.delete_dev.ClickType;
import com.prinodex.impl_main.R;

import app.nordarel.OpenCloudDialog;
import app.nordarel.SettingItem;
import app.nordarel.SettingItemUtils;

import analytics.DeleteDevDialog;

import event.EventItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the row click handler and also listens for device-version changes, more-setting changes,
 * model-info changes and device-info updates, so one instance is registered with several component
 * APIs and must unregister in onDestroy.
 */
public class SettingMainFragment extends IotBaseFragment<SettingMainPresenter> implements OnSettingItemClickListener, DeviceInfoFragment.OnDeviceVersionChangeListener, MoreSettingFragment.OnMoreSettingChangedListener, OnDevModelInfoChangedListener, IDevInfoUpdateCallback {
    private static final String TAG = "SettingMainFragment";
    /**
     * Dialog-type tags for the shared commonDialog; the right-button handler switches on
     * commonDialogType to decide which presenter call to make.
     */
    private static final int COMMONDIALOG_TYPE_UPLOAD_VIDEO = 2;
    private static final int COMMONDIALOG_TYPE_CHANGE_NET = 3;
    private RecyclerView recyclerView;
    private Contact contact;
    private SettingAdapter adapter;
    /**
     * True when the screen was opened from an AP connection; it chooses which item list initList
     * builds and is passed on to the presenter and to child screens.
     */
    private boolean isApSetting;
    private ChooseUtcDialog chooseUtcDialog;
    /**
     * Cached writable device model for this contact, or null until the device has been read. When
     * it is null, the time-zone picker ignores selections and getDeviceMsg forces a full read.
     */
    private ProWritable writable;
    private ImageView ivBack;
    private CommonDialog commonDialog;
    private int commonDialogType = COMMONDIALOG_TYPE_CHANGE_NET;
    private List<EventItem> entityList = new ArrayList<>();
    /**
     * Index into utc_number for the current time zone. It starts at 8, which is UTC -3.5, and
     * getSelectIndex replaces it when the cached model holds a matching value.
     */
    private int utcSelectIndex = 8;
    private OpenCloudDialog openCloudDialog;
    private SettingItem uploadVideoItem;
    private int uploadVideoPos;
    /**
     * The 30 UTC offsets offered by ChooseUtcDialog, sorted from -11 to 12 with half-hour steps
     * where they exist. Positions in this array are the indices that the dialog and utcSelectIndex
     * use.
     */
    private final double[] utc_number = {-11, -10, -9, -8, -7, -6, -5,
            -4, -3.5, -3, -2, -1, 0, 1, 2, 3, 3.5, 4, 4.5, 5, 5.5, 6,
            6.5, 7, 8, 9, 9.5, 10, 11, 12};


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_setting;
    }

    @Override
    public void getArgumentsInfo() {
        super.getArgumentsInfo();
        // These keys must match the ones written in newInstance; contact is needed by
        // initRecyclerView and almost every other method, so it has to be set before the views are
        // built.
        contact = (Contact) getSerializable("put_contact");
        isApSetting = getBoolean("iot_ap_connect");
    }

    @Override
    public void initView(View v) {
        ivBack = $(v, R.id.back_btn);
        initRecyclerView(v);
        // The dialog receives the same utc_number array, so the index it reports can be used
        // directly with utc_number in the item listener.
        chooseUtcDialog = new ChooseUtcDialog(_mActivity, utc_number);
        openCloudDialog = new OpenCloudDialog(_mActivity);
        // Registers for model-info changes so the connection-type label can update; it is removed
        // in onDestroy.
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi.class).addDevModelInfoChangedListener(this);
    }

    @Override
    public void initData() {
        // initList runs before getDeviceMsg because getDeviceMsg checks the writable field that
        // initList loads from the cache.
        initList();
        getDeviceMsg();
        IDevListApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (compoApi != null) {
            // The fragment is passed as both owner and callback; removeDevInfoUpdateCallback in
            // onDestroy undoes this.
            compoApi.addDevInfoUpdateCallback(this, this);
        }
    }

    /**
     * Decides whether the device has to be read over the message channel. With no cached model it
     * needs the SDK to be ONLINE and, in AP mode, a successful password check first. With a cached
     * model it reads again only for power-saving devices, which lets their cached values be
     * refreshed.
     */
    private void getDeviceMsg() {
        if (writable == null) {
            if (IoTVideoInitializer.INSTANCE.getInitializerState() != IoTVideoInitializerState.ONLINE) {
                RaltaraLogUtils.e(TAG, "getDeviceMsg failure:app is not online");
                return;
            }
            showLoadingDialog();
            //ap状态
            if (IoTVideoAppStatus.isApStatus()) {
                // A result of 1 means the password check passed. Any other value closes the whole
                // activity, because the device cannot be read without it.
                int result = IoTVideoInitializer.INSTANCE.getP2pAlgorithm().checkDevicePwd(contact.contactId, "12345678");
                //返回1就验证成功了
                if (result == 1) {
                    readDevice();
                } else {
                    dismissLoadingDialog();
                    _mActivity.finish();
                }
            } else {
                readDevice();
            }
        } else {
            // This branch opens no loading dialog, so a re-read of a power-saving device refreshes
            // the list quietly when onRecvData arrives.
            IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
            if (devModelInfoApi != null && devModelInfoApi.supportSavePower(contact.contactId)) {
                readDevice();
            }
        }
    }

    private void initList() {
        // Everything is rebuilt from cached data each time, so this method can be called
        // repeatedly after any change.
        entityList.clear();
        writable = DeviceInfoUtils.getInstance().getProWritable(contact.contactId);
        if (writable != null) {
            getSelectIndex();
            chooseUtcDialog.setSelectedIndex(utcSelectIndex);
        }
        // The version check runs only once per device, and only when the device is online (state
        // 1) and its add type is 1, so guests or offline devices never trigger it. onVersionResult
        // later updates the rows.
        if (!DeviceInfoUtils.getInstance().isHaveCheckNewVersion(contact.contactId) && contact.onLineState == 1 && 1 == contact.getAddType()) {
            presenter.fetchNewVersion(contact.contactId, DeviceInfoUtils.getInstance().getDeviceVersion(contact.contactId));
        }
        presenter.getDeviceInfo(contact.contactId);
        //不是从ap进入
        if (!isApSetting) {
            entityList = SettingItemUtils.getDeviceSettingItems(_mActivity, contact);
        } else {
            entityList = SettingItemUtils.getSettingItems(_mActivity, contact);
        }
        adapter.setNewData(entityList);
    }

    /**
     * Scans from the end toward 0 and overwrites on every match, so the lowest matching index
     * wins. The offsets are distinct, so a time zone of 5.5 gives index 20. When nothing matches,
     * utcSelectIndex keeps its previous value.
     */
    private void getSelectIndex() {
        for (int i = utc_number.length - 1; i >= 0; i--) {
            if (utc_number[i] == writable.timeZone.setVal) {
                utcSelectIndex = i;
            }
        }
    }

    private void initRecyclerView(View v) {
        recyclerView = $(v, R.id.recycler_setting);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter is built with the still-empty list; initList fills it later through
        // setNewData.
        adapter = new SettingAdapter(contact.contactId, entityList);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public SettingMainPresenter getPresenter() {
        return new SettingMainPresenter(new SettingMainPresenter.SettingMainView() {
            @Override
            public void onUnbindResult(int errorCode, String errorMessage) {
                dismissLoadingDialog();
                // An errorCode of 0 is success. The device is then removed from the IFListApi
                // list, its saved monitor clarity is cleared, any live monitor for it is finished,
                // other screens are told through the event and the broadcast, and the activity
                // closes.
                if (errorCode == 0) {
                    RaltaraLogUtils.d(TAG, "unbind device success");
                    IFListApi ifListApi = GwCompoMediator.getInstance().getCompoApi(IFListApi.class);
                    ifListApi.getFListInstance().delete(contact);
                    EventBus.getDefault().post("iot_device_unbind");
                    MonitorSPUtils.getInstance().cleanDeviceClarity(contact.contactId);
                    IMonitorCompoApi compoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
                    if (compoApi != null) {
                        compoApi.onFinishMonitor(contact.contactId);
                    }
                    sendRefreshBroadcast();
                    GwToast.show(getString(com.landalia.res_shared.R.string.clear_success), 1500);
                    _mActivity.finish();
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(errorCode));
                }
            }

            @Override
            public void onResetResult(boolean isSuccess) {
                dismissLoadingDialog();
                if (isSuccess) {
                    GwToast.showLong(com.landalia.res_shared.R.string.AA2222);
                    IMonitorCompoApi compoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
                    if (compoApi != null) {
                        compoApi.onFinishMonitor(contact.contactId);
                    }
                    _mActivity.finish();
                } else {
                    GwToast.showLong(com.landalia.res_shared.R.string.AA2221);
                }
            }

            @Override
            public void onTimeZoneResult(int errorCode) {
                dismissLoadingDialog();
                if (errorCode == 0) {
                    // The local model and the displayed label are updated only after the device
                    // accepts the write. utcSelectIndex was already set by the item listener.
                    writable.timeZone.setVal = utc_number[utcSelectIndex];
                    refreshInfo();
                    // Double concatenation keeps the decimal: an index of 24 shows "UTC +8.0" and
                    // an index of 8 shows "UTC -3.5". Zero gets the plus sign.
                    adapter.setTimeZone(utc_number[utcSelectIndex] >= 0 ? ("UTC +" + utc_number[utcSelectIndex]) : ("UTC " + utc_number[utcSelectIndex]));
                } else {
                    //获取写时区失败
                    getSelectIndex();
                    HttpErrorToastUtils.showErrorToast(String.valueOf(errorCode));
                }
                // Runs in both branches so that the picker always opens on the index that is in
                // force.
                chooseUtcDialog.setSelectedIndex(utcSelectIndex);
            }

            @Override
            public void onVersionResult(String errorCode, String newVersion, String errorMessage) {
                dismissLoadingDialog();
                // Rows change only on an error code of "0" together with a non-empty version
                // string; every other response just ends the loading state.
                if (errorCode.equals("0") && !TextUtils.isEmpty(newVersion)) {
                    updateVersion(newVersion);
                }
            }

            @Override
            public void onSwitchNetResult(String result) {
                dismissLoadingDialog();
                // AP status is cleared whatever the result is, before the branches run.
                IoTVideoAppStatus.setIsApStatus(false);
                // On success the phone forgets the device hotspot it is joined to, the SDK is
                // unregistered and a LOGINANOTHER broadcast goes out before the activity closes.
                // With "-2020" the screen stays open and only shows a toast. Any other code shows
                // the error and closes.
                if (result.equals("0")) {
                    String wifiName = NetworkUtils.getConnectWifiName(AppEnv.APP);
                    WifiUtils wifiUtils = WifiUtils.getInstance();
                    wifiUtils.disConnectAndForgetWifi(wifiName);
                    IoTVideoInitializer.INSTANCE.unregister();
                    Intent refresh = new Intent();
                    refresh.setAction("android.intent.action.LOGINANOTHER");
                    _mActivity.sendBroadcast(refresh);
                    _mActivity.finish();
                } else if ("-2020".equals(result)) {
                    GwToast.showShort(com.landalia.res_shared.R.string.AA2017);
                } else {
                    HttpErrorToastUtils.showErrorToast(result);
                    _mActivity.finish();
                }
            }

            @Override
            public void onPressCallResult(boolean isPress, String error) {
                dismissLoadingDialog();
                if (!"0".equals(error)) {
                    HttpErrorToastUtils.showErrorToast(error);
                }
                // The list is rebuilt whether or not the write worked, so the key-call switch
                // shows the cached state again rather than the toggle the user tapped.
                initList();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        IDevListApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (compoApi == null) {
            return;
        }
        // Gets the latest contact from the device-list component on every start, so changes made
        // on other screens, such as a rename or an online state, reach the rows.
        contact = compoApi.obtainDevInfoWithDevId(contact.contactId);
        initList();
    }


    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(v -> _mActivity.finish());
        chooseUtcDialog.setItemListener(index -> {
            // Selections are ignored until a writable model exists, because onTimeZoneResult
            // writes into writable.
            if (writable == null) {
                return;
            }
            utcSelectIndex = index;
            showLoadingDialog();
            // The offset is sent as the text of the double, for example "5.5" or "-3.0".
            presenter.writeTimeZone2(contact.contactId, isApSetting, String.valueOf(utc_number[index]));
            chooseUtcDialog.dismiss();
        });
        // commonDialog is created in onCreate, so the fragment must be created before this
        // listener is attached.
        commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onRightBtnClick() {
                showLoadingDialog();
                switch (commonDialogType) {
                    // Only the network-switch type starts a request here; the loading dialog is
                    // shown first for every type, and onSwitchNetResult dismisses it.
                    case COMMONDIALOG_TYPE_CHANGE_NET:
                        presenter.switchNetMode(contact.contactId);
                        break;
                }
            }

            @Override
            public void onLeftBtnClick() {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because initListener and switchNetWordMode both use the same shared dialog
        // instance.
        commonDialog = new CommonDialog.Builder(_mActivity).build();
        UpdateMgr.getInstance().setContext(_mActivity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_setting_cloud");
        intentFilter.addAction("iot_refresh_device_version");
        if (getContext() != null) {
            // The lifecycle is passed along with the receiver and filter, so registration follows
            // this fragment's lifecycle. Nothing is registered when there is no context yet.
            RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(getContext(), receiver, intentFilter, true, getLifecycle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi.class).removeDevModelInfoChangedListener(this);
        UpdateMgr.getInstance().setContext(null);
        // Drops the field's reference to the read listener when the fragment is destroyed.
        queryModelListener = null;
        IDevListApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (compoApi != null) {
            compoApi.removeDevInfoUpdateCallback(this);
        }
    }

    /**
     * Keeps a reference to the listener of the latest device read; each call to readDevice
     * replaces it.
     */
    private IMessageSingleListener<String> queryModelListener;

    private void readDevice() {

       // Results arrive through this listener. onRecvData and onError both close the loading
       // dialog that getDeviceMsg may have opened.
       queryModelListener = new IMessageSingleListener<String>() {

            @Override
            public void onSend(long flag) {

            }

            @androidx.annotation.NonNull
            @Override
            public void onAck(@androidx.annotation.NonNull byte[] bytes) {

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                dismissLoadingDialog();
                // Error 0x1f76, which is 8054 as the log shows, opens a confirm dialog. The page
                // flag in IotErrorUtils stops a second dialog for the same activity until the
                // first one is dismissed, which clears the flag.
                if (errorInfo != null && errorInfo.getErrorCode() == 0x1f76) {
                    RaltaraLogUtils.e(TAG, "getMessageFailed(errorCode = 8054, errorMsg)");
                    Activity activity = getActivity();
                    if (ActivityUtils.isActivityUsable(activity)) {
                        IotErrorUtils iotErrorUtils = IotErrorUtils.INSTANCE;
                        if (!iotErrorUtils.getPageShowUnbindInfoStatus(activity)) {
                            RaltaraLogUtils.e(TAG, "getMessageFailed(errorCode = 8054, errorMsg), show confirm dialog");
                            iotErrorUtils.setPageShowUnbindInfoStatus(activity, true);
                            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                            confirmDialog.setTitle(com.landalia.res_shared.R.string.AA2564);
                            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    RaltaraLogUtils.i(TAG, "getMessageFailed(errorCode = 8054, errorMsg), dismiss confirm dialog");
                                    iotErrorUtils.setPageShowUnbindInfoStatus(activity, false);
                                }
                            });
                            confirmDialog.show();
                        }
                    }

                }
            }

            @Override
            public void onRecvData(String s) {
                dismissLoadingDialog();
                // The callback can come after the fragment has left its activity. In that case the
                // rows are not rebuilt and the presenter is not used.
                if (isAdded() && !isDetached() && presenter != null) {
                    initList();
                } else {
                    RaltaraLogUtils.e(TAG, "readDevice failure:fragment is not alive");
                }
            }
        };
        // Asks the device for its properties with an empty path and 0; the reply goes to
        // queryModelListener.
        MessageMgr.INSTANCE.readPropertyOfDevice(contact.contactId, "", 0, queryModelListener);
    }

    private void refreshInfo() {
        // Writes the changed writable model back into the shared cache, so initList and other
        // screens read the new time zone.
        DeviceInfoUtils.getInstance().refreshProWritAble(contact.contactId, writable);
    }

    @RequiresApi(api = 23)
    private void releaseCurrentNetWork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppEnv.APP.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null removes any network the process was bound to, so traffic uses the default
        // network again; this call needs API 23.
        connectivityManager.bindProcessToNetwork(null);
    }

    @Override
    public void updateFirmWare(boolean isFirmWareUpgrading) {
        showLoadingDialog();
    }

    @Override
    public void onDeviceVersionChange(String deviceNewVersion) {
        updateVersion(deviceNewVersion);
    }

    @Override
    public void openKeyCall(boolean isOpen, int position) {
        showLoadingDialog();
        presenter.writePressCall2(contact.contactId, isOpen);
    }

    @Override
    public void openCloudGuard(boolean isOpen, int position) {
    }

    /**
     * Fills in the connection-type label from the cached read-only model. Type 2 is labelled Wi-Fi
     * and type 3 is labelled 4G; any other type sets an empty label. It returns early when the
     * model or any nested connect field is missing.
     */
    private void updateConnectTypeDisplay() {
        if (adapter == null || contact == null) {
            return;
        }
        ProReadOnly proReadOnly = DeviceInfoUtils.getInstance().getProReadOnly(contact.contactId);
        if (proReadOnly == null
                || proReadOnly.connectInfo == null
                || proReadOnly.connectInfo.connectValue == null) {
            return;
        }
        int type = proReadOnly.connectInfo.connectValue.connectType;
        String connectName = "";
        if (type == 2) {
            connectName = getContext().getString(com.landalia.res_shared.R.string.dev_connect_type_wifi);
        } else if (type == 3) {
            connectName = getContext().getString(com.landalia.res_shared.R.string.dev_connect_type_4g);
        }
        adapter.setConfigModeName(connectName);
    }

    @Override
    public void onDevModelInfoChanged(String contactId, DevModelInfoType type) {
        // Changes for other devices are ignored, and only changes to the read-only model, or to
        // the whole model, affect the connection type.
        if (contact == null || !contact.contactId.equals(contactId)) {
            return;
        }
        if (type == DevModelInfoType.PRO_READONLY
                || type == DevModelInfoType.ALL_INFO) {
            updateConnectTypeDisplay();
        }
    }

    private void updateVersion(String version) {
        //更新最新的设备版本到内存
        DeviceNewVersionUtils.INSTANCE.addNewVersion(contact.contactId, version);
        // This always builds the full device list, even when the screen was opened in AP mode.
        List<EventItem> list = SettingItemUtils.getDeviceSettingItems(_mActivity, contact);
        adapter.setNewData(list);
    }

    @Override
    public void go2MoreSetting() {
        startFragmentAndAddStack(MoreSettingFragment.Companion.newInstance(contact, false, this), R.id.fragment_layout);
    }

    @Override
    public void go2Vas() {
        IWebViewApi compoApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (compoApi != null) {
            compoApi.openVasMainWebView(AppEnv.APP, contact.contactId, "deviceSetting", null, null);
        }
    }

    @Override
    public void go2NetSetting() {
        startFragmentAndAddStack(NetworkSettingFragment.newInstance(contact), R.id.fragment_layout);
    }

    @Override
    public void goToShareDevicePage() {
        IMasterShareDevApi compoApi = GwCompoMediator.getInstance().getCompoApi(IMasterShareDevApi.class);
        if (compoApi != null) {
            compoApi.startShareDeviceActivity(_mActivity, contact);
        }
    }

    @Override
    public void goToSwitchNetPage() {
        startFragmentAndAddStack(ChangeConfigTypeFragment.newInstance(contact.contactId, null), R.id.fragment_layout);
    }

    @Override
    public void goToWorkMode() {
        // Devices that support the automatic work mode get the newer screen, whose callback
        // rebuilds only the device item list. All other devices get the classic screen, which
        // calls initList.
        if (DeviceInfoUtils.getInstance().isSupportAutoWorkMode(contact.contactId)) {
            startFragmentAndAddStack(AutoWorkModeFragment.newInstance(contact, () -> {
                List<EventItem> list = SettingItemUtils.getDeviceSettingItems(_mActivity, contact);
                adapter.setNewData(list);
                // The callback returns null because the listener expects a return value.
                return null;
            }), R.id.fragment_layout);
            return;
        }
        startFragmentAndAddStack(WorkModeFragment.newInstance(contact.contactId, () -> initList()), R.id.fragment_layout);
    }

    @Override
    public void go2DeviceInfo() {
        startFragmentAndAddStack(DeviceInfoFragment.newInstance(contact, isApSetting, this), R.id.fragment_layout);
    }

    @Override
    public void go2LightSetting() {
        RaltaraLogUtils.d(TAG, "go2WhiteLightPlan");
        startFragmentAndAddStack(LightSettingFragment.newInstance(contact.contactId), R.id.fragment_layout);
    }

    @Override
    public void go2RecordSetting() {
        // The screen opens when there is no contact, or when both cached models exist. Otherwise
        // it only logs, so the child screen never starts without model data.
        if (contact == null || (DeviceInfoUtils.getInstance().getProWritable(contact.contactId) != null
                && DeviceInfoUtils.getInstance().getProReadOnly(contact.contactId) != null)) {
            startFragmentAndAddStack(RecordSettingFragment.newInstance(contact, isApSetting), R.id.fragment_layout);
        } else {
            RaltaraLogUtils.e(TAG, "go2RecordSetting deviceModelInfo is null");
        }
    }

    @Override
    public void go2SoundAndPicture() {
        if (contact == null || (DeviceInfoUtils.getInstance().getProWritable(contact.contactId) != null
                && DeviceInfoUtils.getInstance().getProReadOnly(contact.contactId) != null)) {
            startFragmentAndAddStack(SoundAndPictureFragment.newInstance(contact, isApSetting), R.id.fragment_layout);
        } else {
            RaltaraLogUtils.e(TAG, "go2SoundAndPicture deviceModelInfo is null");
        }
    }

    @Override
    public void go2AlarmSetting() {
        startFragmentAndAddStack(SmartAlertFragment.newInstance(contact, () -> {
            initList();
        }), R.id.fragment_layout);
    }

    @Override
    public void go2NVRConnect() {
        startFragmentAndAddStack(ConnectNVRFragment.newInstance(contact), R.id.fragment_layout);
    }

    @Override
    public void goToScreenSettingPage() {
        startFragmentAndAddStack(ScreenSettingFragment.newInstance(contact.contactId), R.id.fragment_layout);
    }

    @Override
    public void goToCallSettingPage() {
        startFragmentAndAddStack(CallSettingFragment.newInstance(contact.contactId), R.id.fragment_layout);
    }

    @Override
    public void goToAudioMode() {
        startFragmentAndAddStack(AudioModeFragment.newInstance(contact), R.id.fragment_layout);
    }

    @Override
    public void goToCustomerSys() {
        if (contact == null) {
            RaltaraLogUtils.e(TAG, "goToCustomerSys error contact is null");
            return;
        }
        INordaRelApi compoApi = GwCompoMediator.getInstance().getCompoApi(INordaRelApi.class);
        if (compoApi != null) {
            // Reports the tap with the device and enterprise ids before opening the customer page.
            compoApi.saPressCustomSystem(contact.contactId, contact.getEntId());
            compoApi.goToCustom(contact);
        }
    }

    @Override
    public void goToFeedBack() {
        FeedbackApi compoApi = GwCompoMediator.getInstance().getCompoApi(FeedbackApi.class);
        // The first and last arguments, -1 and 0, are passed to the feedback component as given,
        // together with this device's id.
        compoApi.startFeedbackImpl(-1, contact.contactId, 0);
    }

    @Override
    public void go2ChangeWiFiPwd() {
        startFragmentAndAddStack(ChangeApWiFiPwdFragment.newInstance(contact), R.id.fragment_layout);
    }

    @Override
    public void switchNetWordMode() {
        // Points the shared dialog at the network-switch case before showing it, so
        // onRightBtnClick calls switchNetMode.
        commonDialogType = COMMONDIALOG_TYPE_CHANGE_NET;
        commonDialog.setNoTitle(false);
        commonDialog.setTitle(getString(com.landalia.res_shared.R.string.ap_modecahnge_ap));
        commonDialog.setMsg(getString(com.landalia.res_shared.R.string.AA2018));
        commonDialog.setRightBtn(getString(com.landalia.res_shared.R.string.AA2022));
        commonDialog.show();
    }

    @Override
    public void resetDevice() {
        // A local dialog hides the commonDialog field, so this reset prompt and its listener leave
        // the shared network-switch dialog alone.
        CommonDialog commonDialog = new CommonDialog.Builder(_mActivity).isNoTitle(true)
                .msg(getString(com.landalia.res_shared.R.string.AA2025)).rightBtn(getString(com.landalia.res_shared.R.string.AA2023)).build();
        commonDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.color_dialog_point_red));
        commonDialog.show();
        commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onRightBtnClick() {
                showLoadingDialog();
                // The result comes back in onResetResult, which closes the activity after a
                // successful reset.
                presenter.resetDevice(contact.contactId);
            }

            @Override
            public void onLeftBtnClick() {
                commonDialog.dismiss();
            }
        });
    }

    @Override
    public void unBindDevice() {
        DeleteDevDialog deleteDevDialog = new DeleteDevDialog(_mActivity, contact.contactName, contact.contactId);
        deleteDevDialog.setClickListener(type -> {
            // Only the DELETE click type starts the unbind; any other type closes the dialog and
            // changes nothing.
            if (type == ClickType.DELETE) {
                showLoadingDialog();
                presenter.unbindDevice(contact.contactId);
            }
            return null;
        });
        deleteDevDialog.show();
    }

    @Override
    public void setTimeZone() {
        chooseUtcDialog.show();
        // The index is set after show, so the picker opens on the current time zone.
        chooseUtcDialog.setSelectedIndex(utcSelectIndex);
    }

    @Override
    public void onDevInfoUpdate(@NotNull String contactId) {
        // When the pay-server component is missing the status stays NOT_ACTIVATED, so the row
        // shows "not purchased". Only ACTIVATED shows "already purchased". The status is looked up
        // for this fragment's contact, not for the contactId argument.
        IDevPayServerApi overseaVasApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi.class);
        IDevPayServerApi.ServerType type = IDevPayServerApi.ServerType.NOT_ACTIVATED;
        if (overseaVasApi != null) {
            type = overseaVasApi.devVasServerStatus(contact.contactId);
        }
        int resId = type == IDevPayServerApi.ServerType.ACTIVATED ? com.landalia.res_shared.R.string.already_purchased
                : com.landalia.res_shared.R.string.not_purchased;
        String result = getString(resId);
        // The callback's thread is not fixed, so the adapter is updated on the UI thread.
        _mActivity.runOnUiThread(() -> adapter.updateCloudStatus(result));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Of the two registered actions, only the version refresh rebuilds the list here.
            switch (action) {
                case "iot_refresh_device_version":
                    initList();
                    break;
            }
        }
    };


    private void sendRefreshBroadcast() {
        Intent intent = new Intent();
        // Tells listeners of this action to reload device contacts once a device has been unbound.
        intent.setAction("com.prinodex.refresh.contants");
        AppEnv.APP.sendBroadcast(intent);
    }

    @Override
    public void onCloudEvent(boolean isOpen) {
        // The cloud state is read again through getDeviceSettingItems; this builds the full device
        // list whatever the AP flag is.
        List<EventItem> entityList = SettingItemUtils.getDeviceSettingItems(_mActivity, contact);
        adapter.setNewData(entityList);
    }

    @Subscribe
    public void onRefreshAlertEvent(RefreshAlertEvent event) {
        RaltaraLogUtils.i(TAG, "onRefreshAlertEvent:" + event.toString());
        // Events for other devices are ignored. The upload switch is set open after initList has
        // rebuilt the rows.
        if (event.deviceId.equals(contact.contactId)) {
            initList();
            if (event.isOpen) {
                adapter.setUploadOpen();
            }
        }
    }

    @Subscribe
    public void onDeviceNameEvent(DeviceNameEvent event) {
        // Both the stored contact and the visible row are updated, so a later initList or child
        // screen sees the new name.
        if (event != null && event.name != null) {
            contact.contactName = event.name;
            adapter.setContactName(event.name);
        }
    }

    /**
     * Use this factory to create the screen; the argument keys it writes are the ones
     * getArgumentsInfo reads.
     */
    public static SettingMainFragment newInstance(Contact contact, boolean isApSetting) {
        SettingMainFragment settingMainFragment = new SettingMainFragment();
        final Bundle args = new Bundle();
        args.putSerializable("put_contact", contact);
        args.putBoolean("iot_ap_connect", isApSetting);
        settingMainFragment.setArguments(args);
        return settingMainFragment;
    }

}
