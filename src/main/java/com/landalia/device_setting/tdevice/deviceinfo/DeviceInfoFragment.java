/*
 * Shows one device's information screen: a name row, a list of info and setting rows, and a
 * firmware-upgrade progress bar, all for the Contact read from the fragment arguments. The list is
 * rebuilt whole through SettingItemUtils.buildDeviceInfoItems from the shared fields
 * fourGOperatorBean, defaultTimeZone and deviceQrCode. A presenter reply, upgrade callback,
 * battery change or 4G result therefore stores its value in a field first and then rebuilds.
 * initData starts the presenter queries (device info, 4G operator, time zone, QR code), whose
 * answers come back in the DeviceInfoView callbacks, and initListener routes row clicks from
 * DeviceInfoAdapter to sub-fragments, dialogs or presenter calls. Upgrade progress arrives through
 * ITDevUpdateApi callbacks and ends in goneUpdateUI, and onDestroyView removes the registered
 * listeners and pending handler work.
 */
package com.landalia.device_setting.tdevice.deviceinfo;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_backstage_task.api.IBackstageTaskApi;
import com.landalia.api_backstage_task.api.ISaasEventApi;
import com.landalia.api_backstage_task.api.ITDevUpdateApi;
import com.landalia.api_backstage_task.entity.UpdateDev;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.clipboard.ClipboardUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.time.TimeZoneUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_user_center.FeedbackApi;
import com.landalia.compo_config_net.api.api.ConfigDeviceApi;
import com.landalia.compo_dev_setting.api.INordaRelApi;
import com.landalia.compo_impl_confignet.entity.FourGOperatorEntity;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceNewVersionUtils;
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog;
import com.landalia.contact.Contact;
import com.landalia.dev_permisssion.DevPermissionUtils;
import com.landalia.device_setting.tdevice.bean.DeviceInfo;
import com.landalia.device_setting.tdevice.device_qr_code.DeviceQrCodeFragment;
import com.landalia.device_setting.tdevice.network.FourGNetworkOperatorFragment;
import com.landalia.device_setting.tdevice.power_rssi.DevicePowerFragment;
import com.landalia.device_setting.tdevice.power_rssi.DeviceRssiFragment;
import com.landalia.impl_backstage_task.t_message.UpdateMgr;
import com.landalia.impl_monitor.mmkv.MonitorSPUtils;
import com.landalia.impl_monitor.utils.DeviceUtils;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.radio_bottom_hint_dialog.BottomHintDialog;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.bean.ProReadOnly;
import com.landalia.t_saas.bean.penetrate.Device;
import com.landalia.t_saas.event.DeviceNameEvent;
import com.landalia.t_saas.event.UpdateSuccessEvent;
import com.landalia.widget_common.text.AlignTextView;
import com.landalia.widget_update_seekbar.UpdateSeekBar;
import com.prinodex.impl_main.R;
import com.prinodex.impl_main.R;
import com.prinodex.library.adapter.base.BaseMultiItemQuickAdapter;
import com.prinodex.library.adapter.base.BaseViewHolder;

import app.nordarel.ListItem;
import app.nordarel.SettingItem;
import app.nordarel.SettingItemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import event.EventItem;

/**
 * Acts at once as upgrade callback, handler target, device-info listener and name-change listener,
 * so the same instance is registered with ITDevUpdateApi, ISaasEventApi and ConfigDeviceApi and is
 * removed from all three in onDestroyView.
 */
public class DeviceInfoFragment extends IotBaseFragment<DeviceInfoPresenter> implements ITDevUpdateApi.OnDevUpdateCallBack, WeakHandler.IHandler, ISaasEventApi.OnDeviceInfoChangedListener, ConfigDeviceApi.OnDevNameChangeListener {

    private static final String TAG = "DeviceInfoFragment";

    /**
     * Read from the "iot_ap_connect" argument; when true, initView disables the name row so the
     * rename flow cannot be opened.
     */
    private boolean isApSetting;

    private ImageView ivBack;

    private TextView tvTitle;

    private TextView tvDeviceName;

    private LinearLayout llDeviceName;

    private RecyclerView recyclerView;

    private ConstraintLayout clUpdate;

    private UpdateSeekBar updateSeekBar;

    private TextView tvUpdateTip;

    /**
     * Last list built by buildDeviceInfoItems; reassigned on every refresh and handed to the
     * adapter.
     */
    private List multiItemEntityList;

    private DeviceInfoAdapter infoAdapter;

    /**
     * The device this screen shows, from the "put_contact" argument, replaced by a fresh copy from
     * IDevListApi after a rename. Most methods dereference it without a null check, so
     * getArgumentsInfo must run before the views are set up.
     */
    private Contact contact;

    /**
     * QR code text from onQrCode; null until that reply arrives, and passed into every list
     * rebuild and to DeviceQrCodeFragment.
     */
    private String deviceQrCode;

    /**
     * Delete confirmation dialog, built in initView and filled by deleteDevice; its right button
     * starts deleteShare.
     */
    private CommonDialog commonDialog;

    /**
     * Bundle key and request key for the 4G operator fragment result handled in initListener.
     */
    private static final String FOURG_OPERATOR_BEAN = "fourg_operator_bean";
    private static final String FOUR_G_NETWORK_REQUEST = "four_g_network_request";
    /**
     * Current 4G operator data: an empty bean from initData, replaced by onFourGOperator or the
     * fragment result, and recreated in goneUpdateUI if null.
     */
    private FourGOperatorEntity.FourGOperatorBean fourGOperatorBean;

    /**
     * Runs the delayed heartbeat retry and the delayed end-of-upgrade UI; all its pending work is
     * dropped in onDestroyView.
     */
    private WeakHandler weakHandler = new WeakHandler(this);

    /**
     * Optional; set only by newInstance and not kept in the arguments, so each use null-checks a
     * local copy first.
     */
    private OnDeviceVersionChangeListener onDeviceVersionChangeListener;

    /**
     * Receives the new version string after a version query, or an empty string when an upgrade
     * starts or ends.
     */
    public interface OnDeviceVersionChangeListener{
        void onDeviceVersionChange(String version);
    }
    //设备时区显示文本
    private String defaultTimeZone = null;

    /**
     * Builds the presenter with an anonymous view whose callbacks write results into this
     * fragment's fields and then rebuild the list.
     */
    @Override
    public DeviceInfoPresenter getPresenter() {
        return new DeviceInfoPresenter(new DeviceInfoPresenter.DeviceInfoView() {

            @Override
            public void onVersionInfo(String errCode, String newVersion , String contentInfo) {
                RaltaraLogUtils.i(TAG, "DeviceInfoPresenter.DeviceInfoView.getNewVersion(errorCode = "
                        + errCode + ", newVersion = " + newVersion + ", contentInfo = " + contentInfo + ")");
                // Only errCode "0" is handled; other codes are dropped without a message. A
                // non-empty version is recorded and the upgrade starts, with the context set on
                // UpdateMgr before startUpdate; an empty one shows the latest-version toast.
                if ("0".equals(errCode)) {
                    if (!TextUtils.isEmpty(newVersion)){
                        updateVersion(newVersion);
                        UpdateMgr.getInstance().setContext(_mActivity);
                        UpdateMgr.getInstance().startUpdate(contact, contentInfo);
                    }else {
                        GwToast.showShort(R_2.string.is_latest_version);
                    }
                    //强制请求刷新版本后也给监听器响应
                    OnDeviceVersionChangeListener listener = onDeviceVersionChangeListener;
                    if (listener != null) {
                        listener.onDeviceVersionChange(newVersion);
                    }
                }
            }

            @Override
            public void onDeviceInfo(String errorCode, Device device) {
                RaltaraLogUtils.i(TAG, "DeviceInfoPresenter.DeviceInfoView.getDeviceInfo(errorCode = "
                        + errorCode + ", device = " + device + ")");
                dismissLoadingDialog_3();
                // The list is rebuilt from the stored contact id; the returned device object only
                // gates the refresh.
                if ("0".equals(errorCode) && device != null){
                    multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone, deviceQrCode);
                    infoAdapter.replaceData(multiItemEntityList);
                }
            }

            @Override
            public void onResetResult(boolean isSuccess) {
                RaltaraLogUtils.i(TAG, "DeviceInfoPresenter.DeviceInfoView.resetDevice(isSuccess = " + isSuccess + ")");
                // On success the unbind is posted over EventBus, monitoring of this device is
                // stopped and the host activity closes.
                if (isSuccess) {
                    GwToast.showLong(R_2.string.AA2222);
                    EventBus.getDefault().post("iot_device_unbind");
                    IMonitorCompoApi api = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
                    if (api != null) {
                        api.onFinishMonitor(contact.contactId);
                    }
                    _mActivity.finish();
                } else {
                    GwToast.showLong(R_2.string.AA2221);
                }
            }

            @Override
            public void onHeartbeatResult(boolean isSuccess) {
                // A failed heartbeat does not stop the query: the info is requested once more
                // after 2000 ms through weakHandler, so the retry is cancelled if the view is
                // destroyed first.
                if (isSuccess) {
                    presenter.getDeviceInfo(contact.contactId);
                } else {
                    weakHandler.postDelayed(() -> {
                        presenter.getDeviceInfo(contact.contactId);
                    }, 2000);
                }
            }

            @Override
            public void onDeleteShareResult(int result, String msg) {
                RaltaraLogUtils.i(TAG, "DeviceInfoPresenter.DeviceInfoView.unBindResult(errorCode = " + result + ", msg = " + msg + ")");
                dismissLoadingDialog_3();
                // Result 0 deletes the contact through IFListApi, stops monitoring, clears the
                // stored clarity, sends the refresh broadcast and closes the activity; any other
                // result is shown as an HTTP error toast.
                if (result == 0) {
                    RaltaraLogUtils.d(TAG, "unbind device success");
                    GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().delete(contact);
                    EventBus.getDefault().post("iot_device_unbind");
                    IMonitorCompoApi api = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
                    if (api != null) {
                        api.onFinishMonitor(contact.contactId);
                    }
                    MonitorSPUtils.getInstance().cleanDeviceClarity(contact.contactId);
                    sendRefreshBroadcast();
                    _mActivity.finish();
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(result));
                }
            }

            @Override
            public void onTimeZoneResult(int errorCode, String timeZoneName) {
                // Prepends the reported name to the existing text: with text T from
                // getTimeZoneText and name N the row shows "N T". errorCode is not checked.
                defaultTimeZone = timeZoneName + " " + defaultTimeZone;
                multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone, deviceQrCode);
                infoAdapter.setNewData(multiItemEntityList);
            }

            @Override
            public void onSyncTimeZoneResult(int timeZoneOffset, String timeZoneName) {
                dismissLoadingDialog_3();
                GwToast.showShort(R_2.string.sync_time_zone_success);
                // The offset arrives in seconds and is cut to whole hours by integer division:
                // 28800 gives 8, and 19800 gives 5, dropping the half hour.
                int hours = timeZoneOffset/3600 ;
                defaultTimeZone = timeZoneName + " " + presenter.formatGmtOffset(hours);
                multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone, deviceQrCode);
                infoAdapter.setNewData(multiItemEntityList);
                RaltaraLogUtils.i(TAG, "syncDeviceTimeZone defaultTimeZone "+defaultTimeZone);
            }

            @Override
            public void onQrCode(String deviceQrCode) {
                RaltaraLogUtils.i(TAG, "getDeviceQrCodeSuccess(qrCode = " + deviceQrCode + ")");
                // Stored in the field first because later rebuilds read the field, not this
                // parameter.
                DeviceInfoFragment.this.deviceQrCode = deviceQrCode;
                // 刷新二维码item
                multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone, deviceQrCode);
                infoAdapter.setNewData(multiItemEntityList);
            }

            @Override
            public void onFourGOperator(FourGOperatorEntity fourGOperatorEntity) {
                // A null reply leaves the previous operator data and list unchanged.
                if (fourGOperatorEntity == null) {
                    return;
                }

                fourGOperatorBean = fourGOperatorEntity.getData();
                multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone,deviceQrCode);
                infoAdapter.setNewData(multiItemEntityList);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_iotdevice_info;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void initView(View contextView) {
        ivBack = $(contextView, R.id.back_btn);
        tvTitle = $(contextView, R.id.tv_setting);
        tvTitle.setText(R_2.string.device_info);

        llDeviceName = $(contextView, R.id.ll_device_name);
        // The name row is clickable only outside AP setting.
        if (isApSetting) {
            llDeviceName.setEnabled(false);
        } else {
            llDeviceName.setEnabled(true);
        }

        tvDeviceName = $(contextView, R.id.tv_device_name);

        initRecyclerView(contextView);

        clUpdate = $(contextView, R.id.layout_update);
        updateSeekBar = $(contextView, R.id.seekbar_update);
        tvUpdateTip = $(contextView, R.id.tv_update_tip);

        commonDialog = new CommonDialog.Builder(_mActivity).build();

        // Restores an upgrade started earlier so the progress bar reappears when this screen is
        // reopened; only a master user sees it.
        IBackstageTaskApi backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi.class);
        if (backstageTaskApi != null) {
            String updateDevJsonStr = backstageTaskApi.getUpdateDevInfo(contact.contactId);
            UpdateDev updateDev = GsonKit.Companion.jsonToEntity(updateDevJsonStr,UpdateDev.class);
            long currTime = System.currentTimeMillis();
            if (updateDev != null && DevPermissionUtils.INSTANCE.isMaster(contact)) {
                // 升级超时时间为20分钟
                long startUpdateTime = updateDev.getStartUpdateTime() + 1200000L;
                if (currTime < startUpdateTime) {
                    int updateProgress = updateDev.getUpdateProgress();
                    // A progress below 0 or at least 100 is treated as finished: goneUpdateUI runs
                    // at once with isSuccess true, which shows the success toast.
                    if (updateProgress < 0 || updateProgress >= 100) {
                        goneUpdateUI(updateDev.getDeviceId(), true, 0);
                    } else {
                        clUpdate.setVisibility(View.VISIBLE);
                        updateSeekBar.setProgress(updateDev.getUpdateProgress());
                        // Timers are armed for the rest of the window; an upgrade started 5
                        // minutes ago gives 900000 ms.
                        long delayTime = startUpdateTime - currTime;
                        if (delayTime < 0) {
                            delayTime = 0;
                        }
                        UpdateMgr.getInstance().timerToUpdateProgress(updateDev.getDeviceId(), delayTime);
                        UpdateMgr.getInstance().timerGetDeviceVersion(updateDev.getDeviceId(), delayTime);
                    }
                } else {
                    // Past the deadline the stored upgrade record is discarded and no progress is
                    // shown.
                    backstageTaskApi.removeUpdateInfo(contact.contactId);
                }
            }
        }
    }

    @Override
    public void initData() {
        // Starts with an empty operator bean so the 4G row and its click check have an object
        // before onFourGOperator replies.
        fourGOperatorBean = new FourGOperatorEntity.FourGOperatorBean();
        tvDeviceName.setText(contact.contactName);
        //初始化获取原始时区数值
        defaultTimeZone = presenter.getTimeZoneText(contact.contactId);
        // First list uses the stored time zone text; deviceQrCode is still null here.
        multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone, deviceQrCode);
        infoAdapter.setNewData(multiItemEntityList);

        // For a non-4G device missing a stored MAC or IP, the info is fetched behind a loading
        // dialog; a device that supports power saving gets a heartbeat first, and
        // onHeartbeatResult then requests the info.
        if (!DeviceUtils.INSTANCE.is4GDevice(contact) && (TextUtils.isEmpty(DeviceInfoUtils.getInstance().getMac(contact.contactId)) || TextUtils.isEmpty(DeviceInfoUtils.getInstance().getIp(contact.contactId)))) {
            showLoadingDialog_3();
            if (DeviceInfoUtils.getInstance().supportSavePower(contact.contactId)) {
                presenter.sendHeartbeat(contact.contactId);
            } else {
                presenter.getDeviceInfo(contact.contactId);
            }
        }

        if (DeviceInfoUtils.getInstance().isSupport4G(contact.contactId)) {
            query4GNetWorkOperator(null);
        }

        // Registers for upgrade callbacks; removed in onDestroyView.
        ITDevUpdateApi iDevUpdateApi = GwCompoMediator.getInstance().getCompoApi(ITDevUpdateApi.class);
        if (iDevUpdateApi != null) {
            iDevUpdateApi.addDevUpdateCallBack(this);
        }

        tvUpdateTip.setText(presenter.formatHighlightedText());
        // Its reply arrives in onTimeZoneResult and rebuilds the list.
        presenter.queryDeviceTimeZone(contact.contactId);

        // 获取设备二维码
        presenter.getDeviceQrCode(contact.contactId);

        // 如果时区不匹配弹窗提示
        if (!presenter.isTimeZoneMatched(contact.contactId)){
            showTimeZoneDialog();
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers for device changes; of those callbacks only onDeviceBatteryChanged acts.
        ISaasEventApi api = GwCompoMediator.getInstance().getCompoApi(ISaasEventApi.class);
        if (api != null){
            api.addOnDeviceInfoChangedListener(this);
        }

        // Closes the activity when its manager holds one fragment or none; otherwise pops back to
        // the previous fragment.
        ivBack.setOnClickListener(v -> {
            List<Fragment> fragmentList = _mActivity.getSupportFragmentManager().getFragments();
            if (fragmentList.isEmpty() || fragmentList.size() == 1) {
                _mActivity.finish();
            } else {
                pop();
            }
        });

        // Opens the rename flow and registers for its result on each click; onDevNameChange
        // filters by device id and the listener is removed in onDestroyView.
        llDeviceName.setOnClickListener(v -> {
            ConfigDeviceApi configDeviceApi = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi.class);
            if (configDeviceApi != null) {
                configDeviceApi.modifyDeviceName(_mActivity, contact.contactId);
                configDeviceApi.addDevNameChangeListener(this);
            }
        });

        infoAdapter.setOnResetCallback(new DeviceInfoAdapter.OnResetDeviceCallback() {

            @Override
            public void onReset() {
                RaltaraLogUtils.i(TAG, "DeviceInfoAdapter.OnResetDeviceCallback.onReset()");
                // addType 1 resets the device directly; addType 2 first asks for confirmation
                // through commonDialog, whose right button calls deleteShare. Other values do
                // nothing.
                if (contact != null && 1 == contact.getAddType()) {
                    presenter.resetDevice(DeviceInfoFragment.this.contact.contactId);
                } else if (contact != null && 2 == contact.getAddType()) {
                    deleteDevice();
                }
            }

            @Override
            public void onCopy(SettingItem item) {
                // Fires from the icon of any jump row, but only an enabled type 3 row copies, and
                // what it copies is the device id.
                if (item.enabled && 3 == item.type) {
                    ClipboardUtils.setClipboard(AppEnv.APP, contact.contactId);
                    GwToast.showShort(R_2.string.copy_success);
                }
            }

            @Override
            public void onItemClick(SettingItem item) {
                RaltaraLogUtils.i(TAG, "DeviceInfoAdapter.OnResetDeviceCallback.onItemClick(onItemClick = " + item + ")");
                // Type numbers come from the rows built by SettingItemUtils; the inline comments
                // name them: 4 4G, 5 battery, 2 feedback, 1 custom system, 6 signal strength, 7
                // time zone, 17 QR code.
                switch (item.type) {
                    case 4:{
                        //4G
                        if (!item.enabled) {
                            break;
                        }
                        // The operator page opens only when at least one supported operator was
                        // reported.
                        if (fourGOperatorBean.getSupportList().isEmpty()) {
                            break;
                        }
                        startFragmentAndAddStack(FourGNetworkOperatorFragment.Companion.newInstance(contact.contactId,fourGOperatorBean),R.id.fragment_layout);
                    }
                    break;
                    case 5:{
                        // 电量
                        if (item.enabled) {
                            DevicePowerFragment d = DevicePowerFragment.Companion.newInstance(contact.contactId);
                            startFragmentAndAddStack(d,R.id.fragment_layout);
                        }
                    }
                    break;
                    case 2:{
                        // 反馈意见
                        FeedbackApi feedbackApi = GwCompoMediator.getInstance().getCompoApi(FeedbackApi.class);
                        // Throws NullPointerException when the feedback component is not
                        // registered, unlike the other component lookups here.
                        Objects.requireNonNull(feedbackApi);
                        feedbackApi.startFeedbackImpl(-1, contact.contactId, 0L);
                    }
                    break;
                    case 1: {
                        // 专属定制系统
                        goToCustomerSys();
                    }
                    break;
                    case 6:{
                        // 信号强度
                        if (!item.enabled) {
                            break;
                        }
                        DeviceRssiFragment d = DeviceRssiFragment.Companion.newInstance(contact.contactId);
                        startFragmentAndAddStack(d,R.id.fragment_layout);
                    }
                    break;
                    case 7:
                         // 时区相关
                        if (DevPermissionUtils.INSTANCE.isMaster(contact)) {
                            if (contact.onLineState != 1) {
                                GwToast.showShort(R_2.string.AA2176);
                                return;
                            }
                            if ( presenter.isTimeZoneMatched(contact.contactId)) {
                                GwToast.showShort(R_2.string.device_time_zone_same);
                                return;
                            }
                            showTimeZoneDialog();
                        }
                        break;
                    case 17:{
                        // 二维码
                        if (!item.enabled) {
                            break;
                        }
                        // 直接跳转
                        DeviceQrCodeFragment d = DeviceQrCodeFragment.Companion.newInstance(contact.contactId, deviceQrCode);
                        startFragmentAndAddStack(d,R.id.fragment_layout);
                    }
                }
            }
        });

        // Handles the plain info rows; DeviceInfo type 12 is the new-version row.
        infoAdapter.setOnItemClickListener((adapter, view, position) -> {
            RaltaraLogUtils.i(TAG, "OnItemClickListener.onItemClick(adapter, view, position = " + position + ")");
            EventItem item = (EventItem) adapter.getData().get(position);
            if (item instanceof DeviceInfo) {
                int type = ((DeviceInfo) item).type;
                // 新版本item
                if (type == 12) {
                    // While the presenter reports an upgrade in progress, the row is ignored.
                    if (presenter.isValid(contact.contactId)) {
                        RaltaraLogUtils.i(TAG, "device is update now, can not click");
                        return;
                    }
                    // Only addType 1 devices check for a new version, passing the current version;
                    // the reply arrives in onVersionInfo.
                    if (contact != null && 1 == contact.getAddType()) {
                        presenter.getDeviceNewVersion(contact.contactId, DeviceInfoUtils.getInstance().getDeviceVersion(contact.contactId));
                    }
                }
            }
        });

        commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                commonDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // The loading dialog is closed in onDeleteShareResult.
                showLoadingDialog_3();
                presenter.deleteShare(contact.contactId, "", contact.tencentId);
            }
        });

        // Receives an operator bean posted under FOUR_G_NETWORK_REQUEST on the parent manager,
        // read back with FOURG_OPERATOR_BEAN; the listener is tied to this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener(FOUR_G_NETWORK_REQUEST, this,
                (requestKey, result) -> {
                    fourGOperatorBean = (FourGOperatorEntity.FourGOperatorBean) result.getSerializable(FOURG_OPERATOR_BEAN);
                    multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone, deviceQrCode);
                    infoAdapter.setNewData(multiItemEntityList);
                });
    }

    @Override
    public void getArgumentsInfo(){
        // Both keys must match the ones written in newInstance.
        contact = (Contact) getSerializable("put_contact");
        isApSetting = getBoolean("iot_ap_connect");
        RaltaraLogUtils.i(TAG, "getArgumentsInfo(), contact = " + contact + ", isApSetting = " + isApSetting);
    }

    /**
     * 推送下载进度更新
     */
    @Override
    public void updating(@NonNull String deviceId, int progress) {
        // Progress for other devices, or for non-master users, is ignored.
        if (deviceId.equals(contact.contactId) && (DevPermissionUtils.INSTANCE.isMaster(this.contact))) {
            clUpdate.setVisibility(View.VISIBLE);
            updateSeekBar.setProgress(progress);
        }
    }

    /**
     * 升级成功结束刷新UI
     */
    @Override
    public void updateSuccess(@NonNull String deviceId) {
        RaltaraLogUtils.i(TAG, "deviceUpdateSuccess:" + deviceId);
        // The UI is closed 2000 ms later through refreshUpdateEndUI.
        refreshUpdateEndUI(deviceId, true, 0);
    }

    /**
     * 发送确认成功回调
     */
    @Override
    public void sendAckSuccess(@NonNull String deviceId) {
        dismissLoadingDialog_3();
    }

    /**
     * 发送确认开始回调
     */
    @Override
    public void startSendAck(@NonNull String deviceId) {
        showLoadingDialog_3();
    }

    /**
     * 升级失败回调
     */
    @Override
    public void updateFailed(@NonNull String deviceId, int errorCode) {
        RaltaraLogUtils.i(TAG, "deviceUpdate Failed:" + deviceId + ",errorCode:" + errorCode);
        refreshUpdateEndUI(deviceId, false, errorCode);
    }

    /**
     * 开始升级回调刷新ui
     */
    @Override
    public void updateStart(@NonNull String deviceId) {
        // The list is rebuilt for any device id, while the progress bar shows only for this device
        // and a master user.
        multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone,deviceQrCode);
        infoAdapter.replaceData(multiItemEntityList);

        if (deviceId.equals(contact.contactId)) {
            if (DevPermissionUtils.INSTANCE.isMaster(contact)) {
                clUpdate.setVisibility(View.VISIBLE);
            }
        }

        //开始更新固件成功也给监听器响应
        OnDeviceVersionChangeListener listener = onDeviceVersionChangeListener;
        if (listener != null) {
            listener.onDeviceVersionChange("");
        }
    }

    /**
     * Ignores ends for other devices; goneUpdateUI runs 2000 ms later on weakHandler, so it is
     * dropped if the view is destroyed first.
     */
    private void refreshUpdateEndUI(String deviceId, boolean isSuccess, int errorCode) {
        if (contact == null) {
            return;
        }

        if (!deviceId.equals(contact.contactId)) {
            return;
        }

        weakHandler.postDelayed(() -> goneUpdateUI(deviceId, isSuccess, errorCode), 2000);
    }

    /**
     * Ends an upgrade on screen: removes the stored record so initView will not restore it,
     * notifies the listener with an empty version, rebuilds the list, hides the progress and
     * reports the result.
     */
    private void goneUpdateUI(String deviceId, boolean isSuccess, int errorCode) {
        IBackstageTaskApi api = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi.class);
        if (api != null) {
            api.removeUpdateInfo(deviceId);
        }

        //升级结束也给监听器响应
        OnDeviceVersionChangeListener listener = onDeviceVersionChangeListener;
        if (listener != null) {
            listener.onDeviceVersionChange("");
        }

        if (fourGOperatorBean == null) {
            fourGOperatorBean = new FourGOperatorEntity.FourGOperatorBean();
        }

        multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone,deviceQrCode);
        infoAdapter.replaceData(multiItemEntityList);
        clUpdate.setVisibility(View.GONE);
        if (isSuccess) {
            GwToast.showShort(R_2.string.AA2240);
        } else {
            showUpdateErrorDialog(errorCode);
        }
    }

    /**
     * Maps an upgrade error code to a message; for example -7 falls in the -6, -7, -8 group and
     * shows AA2244 in a confirm dialog. Unmatched codes leave msg null and only show a short
     * toast.
     */
    private void showUpdateErrorDialog(int errorCode) {
        String msg = null;
        switch (errorCode) {
            case -10:
                msg = getString(R_2.string.AA2259);
                break;
            case -1:
            case -2:
                msg = getString(R_2.string.AA2245);
                break;
            case -3:
            case -4:
                msg = getString(R_2.string.AA2243);
                break;
            case -5:
                msg = getString(R_2.string.AA2241);
                break;
            case -6:
            case -7:
            case -8:
                msg = getString(R_2.string.AA2244);
                break;
            case -9:
            case -11:
            case -12:
                msg = getString(R_2.string.AA2242);
                break;
            case -2023:
                msg = getString(R_2.string.AA2734);
                break;
            default:
                GwToast.showShort(R_2.string.AA2261);
                break;
        }

        if (!TextUtils.isEmpty(msg)) {
            ConfirmWithTitleDialog dialog = new ConfirmWithTitleDialog.Builder(_mActivity).noTitle(true).msg(msg).build();
            dialog.addConfirmListener(dialog::dismiss);
            dialog.show();
        }
    }

    private void initRecyclerView(View contextView) {
        recyclerView = $(contextView, R.id.recycler_device_info);
        // The master flag is fixed when the adapter is built, from the contact as it is at
        // initView time.
        infoAdapter = new DeviceInfoAdapter(new ArrayList(), DevPermissionUtils.INSTANCE.isMaster(contact));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(infoAdapter);
    }

    /**
     * Logs the press to the custom system component and opens its page with the contact and its
     * enterprise id.
     */
    private void goToCustomerSys() {
        RaltaraLogUtils.i(TAG, "goToCustomerSys()");
        if (contact == null) {
            RaltaraLogUtils.e(TAG, "goToCustomerSys error contact is null");
            return;
        }

        INordaRelApi api = GwCompoMediator.getInstance().getCompoApi(INordaRelApi.class);
        if (api != null) {
            api.saPressCustomSystem(contact.contactId, contact.getEntId());
            api.goToCustom(contact);
        }
    }

    /**
     * Only fills and shows the confirmation dialog; deletion starts from its right button, set up
     * in initListener.
     */
    public void deleteDevice() {
        RaltaraLogUtils.i(TAG, "deleteDevice()");

        commonDialog.setTitle("");
        commonDialog.setNoTitle(true);
        commonDialog.setMsg(getString(R_2.string.sure_to_delete));
        commonDialog.setLeftBtn(getString(R_2.string.cancel_txt));
        commonDialog.setRightBtn(getString(R_2.string.delete));
        commonDialog.setLeftBtnColor(getResources().getColor(R_2.color.black_40));
        commonDialog.setRightBtnColor(getResources().getColor(R_2.color.color_dialog_point_red));
        commonDialog.show();
    }

    /**
     * Shows three row kinds keyed by view type: TYPE_TITLE rows cast to ListItem, TYPE_ITEM rows
     * to DeviceInfo and TYPE_ITEM_WITH_JUMP rows to SettingItem, so items must pair with their
     * type or convert throws ClassCastException.
     */
    public static class DeviceInfoAdapter extends BaseMultiItemQuickAdapter<EventItem, BaseViewHolder> {

        public static final int TYPE_TITLE = 0;
        public static final int TYPE_ITEM = 1;
        public static final int TYPE_ITEM_WITH_JUMP = 2;
        /**
         * Controls the arrow on the type 12 row.
         */
        private boolean isMaster = false;
        /**
         * Receives reset, copy and row clicks; each use checks it for null.
         */
        private OnResetDeviceCallback callback;

        public DeviceInfoAdapter(List<EventItem> data, boolean isMaster) {
            super(data);
            addItemType(TYPE_ITEM_WITH_JUMP, R.layout.item_setting);
            addItemType(TYPE_ITEM, R.layout.item_device_info);
            addItemType(TYPE_TITLE, R.layout.item_setting_title);
            this.isMaster = isMaster;
        }

        public void setOnResetCallback(OnResetDeviceCallback callback) {
            this.callback = callback;
        }

        public interface OnResetDeviceCallback {

            /**
             * 重置设备回调
             */
            void onReset();

            /**
             * 点击复制回调
             */
            void onCopy(SettingItem item);

            /**
             * 跳转到指定页面执行操作回调
             */
            void onItemClick(SettingItem item);
        }

        @Override
        public void convert(BaseViewHolder holder, EventItem item) {
            switch (holder.getItemViewType()) {
                case TYPE_TITLE:
                    ListItem listItem = (ListItem) item;
                    int type = listItem.itemType;
                    // itemType 0 is a section title with a 14 dp header, 10 a blank spacer, and
                    // any other value an unbind button labelled from the item whose click calls
                    // onReset.
                    if (type == 0) {
                        holder.setGone(R.id.ll_item_title, true);
                        holder.setGone(R.id.unbind, false);
                        holder.setText(R.id.tv_setting_title, listItem.label);
                        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.getView(R.id.ll_item_title).getLayoutParams();
                        llp.height = DensityUtil.dip2px(AppEnv.APP, 14);
                        holder.getView(R.id.ll_item_title).setLayoutParams(llp);
                    } else if (type == 10) {
                        holder.setGone(R.id.lv_setting_blank, true);
                        holder.setGone(R.id.ll_item_title, false);
                        holder.setGone(R.id.unbind, false);
                    } else {
                        holder.setGone(R.id.ll_item_title, false);
                        holder.setGone(R.id.unbind, true);
                        holder.setText(R.id.tv_unbind, listItem.label);
                        holder.getView(R.id.unbind).setOnClickListener(v1 -> {
                            if (callback != null) callback.onReset();
                        });
                    }

                    hideDevider(holder, holder.getView(R.id.ll_setting_title));
                    break;
                case TYPE_ITEM:
                    DeviceInfo deviceInfo = (DeviceInfo) item;
                    AlignTextView infoTextView = holder.getView(R.id.tv_info);
                    // Type 16 switches the AlignTextView to system gravity and aligns its text to
                    // the end.
                    if (deviceInfo.type == 16) {
                        infoTextView.systemDefaultGravity(true);
                        infoTextView.setGravity(Gravity.END);
                    } else if (deviceInfo.type == 12) {
                        holder.setGone(R.id.iv_arrow, isMaster);
                    }
                    holder.setText(R.id.tv_info_name, deviceInfo.name);
                    holder.setText(R.id.tv_info, deviceInfo.info);
                    holder.setGone(R.id.tv_new_version, deviceInfo.isHaveNewVersion);
                    hideDevider(holder, holder.getView(R.id.ll_item_device_info));
                    break;
                case TYPE_ITEM_WITH_JUMP:
                    SettingItem settingItem = (SettingItem) item;
                    ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) holder.getView(R.id.item_setting).getLayoutParams();
                    holder.setGone(R.id.item_setting, settingItem.isVisible);
                    if (4 == settingItem.type) {
                        ll.topMargin = 0;
                    } else if (17 == settingItem.type || (7 == settingItem.type && settingItem.enabled)) {
                        // 二维码和时区item上方留间距
                        ll.topMargin = DensityUtil.dip2px(AppEnv.APP, 12);
                        holder.getView(R.id.item_setting).setLayoutParams(ll);
                    }

                    holder.setGone(R.id.iv_device, false);
                    holder.setText(R.id.tv_name, settingItem.name);
                    holder.setGone(R.id.tv_explanation, false);
                    holder.setGone(R.id.iv_my_vas, false);
                    holder.setText(R.id.tv_right_name, settingItem.rightName);
                    holder.setGone(R.id.tv_right_name, settingItem.rightName != null);
                    holder.setGone(R.id.iv_new_version, false);
                    // Tapping the row body reports onItemClick; the icon set below reports onCopy
                    // instead.
                    holder.getView(R.id.ll_item_setting).setOnClickListener(v1 -> {
                        if (callback != null) callback.onItemClick(settingItem);
                    });

                    int iconRes = 0;
                    boolean hasArrow = false;
                    // Types 4, 5, 6 and 17 get a right arrow and type 3 a copy icon, each shown
                    // only when the item is enabled; other types keep iconRes 0 and no icon.
                    switch (settingItem.type) {
                        case 4:
                        case 5:
                        case 6:{
                            hasArrow=settingItem.enabled;
                            iconRes = R_2.drawable.ic_right_arrow;
                        }
                        break;
                        case 3:{
                            hasArrow = settingItem.enabled;
                            iconRes = R_2.drawable.icon_common_copy;
                        }
                        break;
                        case 17:{
                            hasArrow = settingItem.enabled;
                            iconRes = R_2.drawable.ic_right_arrow;
                        }
                    }

                    holder.setGone(R.id.iv_arrow, hasArrow)
                            .setImageResource(R.id.iv_arrow, iconRes)
                            .getView(R.id.iv_arrow).setOnClickListener(v1 -> {
                                if (callback != null) callback.onCopy(settingItem);
                            });
                    // 调整rightName和箭头的距离
                    ViewGroup.MarginLayoutParams ll2 = (ViewGroup.MarginLayoutParams) holder.getView(R.id.ll_right_name).getLayoutParams();
                    // 7 dp gap between the right text and a shown icon.
                    if (hasArrow) {
                        ll2.rightMargin = DensityUtil.dip2px(AppEnv.APP, 7);
                    } else {
                        ll2.rightMargin = 0;
                    }

                    // 时区需要特殊处理
                    boolean rightBottomNameVisible;
                    // Only an enabled time zone row shows the lower right text, which also reports
                    // onItemClick like the row.
                    if (7 == settingItem.type && settingItem.enabled) {
                        rightBottomNameVisible = true;
                    } else {
                        rightBottomNameVisible = false;
                    }
                    View rightBottomText = holder.getView(R.id.tv_right_bottom_name);
                    rightBottomText.setVisibility(rightBottomNameVisible ? View.VISIBLE : View.GONE);
                    rightBottomText.setOnClickListener(v1 -> {
                        if (callback != null) callback.onItemClick(settingItem);
                    });

                    if (Objects.equals(settingItem.name, mContext.getString(R_2.string.version_4G)) || Objects.equals(settingItem.name, mContext.getString(R_2.string.mac_address))) {
                        ((LinearLayout)holder.getView(R.id.item_setting)).setShowDividers(0);
                    }

                    hideDevider(holder, holder.getView(R.id.item_setting));
                    break;
            }
        }

        /**
         * 最后一个item不显示分隔线
         */
        private void hideDevider(BaseViewHolder holder, View view) {
            // Divider mode 0 is LinearLayout.SHOW_DIVIDER_NONE and 4 is SHOW_DIVIDER_END, so every
            // row but the last draws a bottom divider.
            LinearLayout layoutTitle = (LinearLayout) view;
            if (holder.getAbsoluteAdapterPosition() == getItemCount() - 1) {
                layoutTitle.setShowDividers(0);
            } else {
                layoutTitle.setShowDividers(4);
            }
        }

    }

    @Override
    public void onCurrentZoomChanged(@NonNull String deviceId, float currentZoom) {

    }

    @Override
    public void onPtzInfoChanged(@NonNull String deviceId) {
    }

    @Override
    public void onDeviceLaserChanged(@NonNull String deviceId) {

    }

    @Override
    public void onDeviceExpelChanged(@NonNull String deviceId) {

    }

    @Override
    public void onDeviceBatteryChanged(@NonNull String deviceId) {
        // A battery change for this device rebuilds the list, which the builder fills from the
        // device id.
        if (deviceId.equals(contact.contactId)) {
            multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone,deviceQrCode);
            infoAdapter.setNewData(multiItemEntityList);
        }
    }

    @Override
    public void onFormatSDResult(@NonNull String deviceId, int result) {

    }

    @Override
    public void onDevNameChange(@NonNull String deviceId, @NonNull String name, @NonNull String contactSuccessiveName) {
        RaltaraLogUtils.i(TAG, "onDevNameChange(), deviceId = " + deviceId
                + ", name = " + name + ", useTo = " + contactSuccessiveName);
        // Re-reads the contact from the device list so contactName holds the new name, then
        // informs the monitor module and EventBus subscribers.
        if (deviceId.equals(contact.contactId)) {
            IDevListApi api = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
            if (api != null) {
                Contact targetContact = api.obtainDevInfoWithDevId(contact.contactId);
                if (targetContact != null) {
                    contact = targetContact;
                    tvDeviceName.setText(contact.contactName);

                    // 通知监控模块设备名变更
                    IMonitorCompoApi apiMonitor = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
                    if (apiMonitor != null) {
                        apiMonitor.notifyDeviceNameChange(contact.contactId, contact.contactName);
                    }
                    // 名称变更事件
                    DeviceNameEvent event = new DeviceNameEvent(contact.contactName, contact.contactId);
                    EventBus.getDefault().post(event);

                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ITDevUpdateApi iTDevUpdateApi = GwCompoMediator.getInstance().getCompoApi(ITDevUpdateApi.class);
        if (iTDevUpdateApi != null) {
            iTDevUpdateApi.removeDevUpdateCallBack(this);
        }

        ISaasEventApi api = GwCompoMediator.getInstance().getCompoApi(ISaasEventApi.class);
        if (api != null) {
            api.removeOnDeviceInfoChangedListener(this);
        }

        ConfigDeviceApi configDeviceApi = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi.class);
        if (configDeviceApi != null) {
            configDeviceApi.removeDevNameChangeListener(this);
        }

        // Drops the pending heartbeat retry and delayed goneUpdateUI so neither touches views
        // after destruction.
        weakHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Requests operator data with the SIM's ICCID and, unless newMoc is non-empty, the stored
     * MCC/MNC; without read-only properties or SIM info nothing is requested.
     */
    private void query4GNetWorkOperator(String newMoc){
        ProReadOnly proReadOnly = DeviceInfoUtils.getInstance().getProReadOnly(contact.contactId);
        if (proReadOnly == null) {
            return;
        }
        if(proReadOnly.simCardInfo == null){
            return;
        }
        presenter.get4GNetWorkOperator(contact.contactId, proReadOnly.simCardInfo.info.iccId, TextUtils.isEmpty(newMoc) ? proReadOnly.simCardInfo.info.mccMnc : newMoc);
    }

    private void setOnDeviceVersionChangeListener(OnDeviceVersionChangeListener onDeviceVersionChangeListener) {
        this.onDeviceVersionChangeListener = onDeviceVersionChangeListener;
    }

    /**
     * Puts the contact and AP flag into the arguments and sets the listener on the instance only.
     */
    public static DeviceInfoFragment newInstance(Contact contact, boolean isApConnect, OnDeviceVersionChangeListener onDeviceVersionChangeListener) {

        Bundle args = new Bundle();
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        args.putSerializable("put_contact", contact);
        args.putBoolean("iot_ap_connect", isApConnect);
        fragment.setArguments(args);
        fragment.setOnDeviceVersionChangeListener(onDeviceVersionChangeListener);
        return fragment;
    }

    /**
     * 升级成功后刷新版本显示
     */
    @org.greenrobot.eventbus.Subscribe
    public void onUpdateSuccess(UpdateSuccessEvent event) {
        RaltaraLogUtils.i(TAG, "onUpdateSuccess(UpdateSuccessEvent = " + event + ")");
        // Only a successful upgrade of this device stores an empty new version and rebuilds the
        // list.
        if (event != null) {
            if (event.isSuccess && event.deviceId.equals(contact.contactId)) {
                updateVersion("");
            }
        }
    }

    /**
     * 强制更新版本显示
     */
    private void updateVersion(String newVersion) {
        RaltaraLogUtils.i(TAG, "updateVersion(newVersion = " + newVersion + ")");
        // Records the version for this device before the rebuild, so the rebuilt list reads it.
        DeviceNewVersionUtils.INSTANCE.addNewVersion(contact.contactId, newVersion);
        multiItemEntityList = SettingItemUtils.buildDeviceInfoItems(_mActivity, contact.contactId, fourGOperatorBean, defaultTimeZone, deviceQrCode);
        infoAdapter.setNewData(multiItemEntityList);
    }

    private void showTimeZoneDialog(){
        // Phone zone in hours, possibly fractional, converted to seconds: +5.5 gives 19800. It
        // goes to syncDeviceTimeZone with the phone's zone id, and the reply arrives in
        // onSyncTimeZoneResult.
        float timeZone = TimeZoneUtils.getCurrentTimeZone();
        int timeZoneSeconds = (int) (timeZone * 3600);
        new BottomHintDialog.Builder(_mActivity)
                .setTitle(getString(R_2.string.sync_time_zone))
                .setContent(GwStringUtils.formatStr(getString(R_2.string.sync_time_zone_hint), contact.contactName))
                .setBottomHint(getString(R_2.string.sync_time_zone_tip))
                .setCancelLeftText(getString(R_2.string.think_again))
                .setConfirmRightText(getString(R_2.string.sync_now))
                .setConfirmListener(v -> {
                    showLoadingDialog_3();
                    presenter.syncDeviceTimeZone(contact.contactId, timeZoneSeconds, TimeZone.getDefault().getID());
                }).build().show();
    }

    private void sendRefreshBroadcast() {
        RaltaraLogUtils.i(TAG, "sendRefreshBroadcast()");
        // Carries only an action, no extras, and is sent from the application context after an
        // unbind.
        Intent intent = new Intent();
        intent.setAction("com.prinodex.refresh.contants");
        AppEnv.APP.sendBroadcast(intent);
    }
}
