/*
 * Shows a device's network settings: a wired-connection row, the device IP, and the Wi-Fi networks
 * the device can see, with the joined one marked. On load it asks the presenter for device info
 * and then the Wi-Fi list, which arrives through onWifiListResult. Tapping a network opens a
 * password dialog, and confirming sends the change through the presenter. Success is only known
 * once a passthrough message for this device reports the SSID now in use, so currentWifi and
 * waitChangeRetNotify are shared between the change callback and onReceiveChange. A single loading
 * dialog covers each wait and closes after 20 seconds if nothing arrives.
 */
package com.landalia.device_setting.tdevice.network;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.contact.Contact;
import com.landalia.impl_backstage_task.t_message.listener.PassthroughMsgManager;
import com.landalia.input_wifi_dialog.InputWiFiPwdDialog;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.t_saas.bean.ConnectWifiinfo;
import com.landalia.t_saas.bean.http.DeviceWifiList;
import com.prinodex.impl_main.R;
import com.prinodex.library.adapter.base.BaseQuickAdapter;
import com.prinodex.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetworkSettingFragment extends IotBaseFragment<NetworkSettingPresenter> implements OnPassthroughMsgListener {

    private static final String TAG = "NetworkSettingFragment";
    /**
     * intervalRange(0, 12, …) emits tick indices 0 to 11, five seconds apart, so the polling in
     * searchWifiConnect stops at index CHECK_NET_MAX_COUNT - 1, about 60 seconds in.
     */
    private final static int CHECK_NET_MAX_COUNT = 12;//60s
    private LinearLayout llWifi, llNothingNetWork;
    private TextView tvIP;
    private ImageView ivBack;

    private String currentWifi, addressIp;
    private boolean isWiredConnect;//是否是有线连接
    private LoadingDialog loadingDialog;


    private RecyclerView recyclerView;
    private NetworkWifiAdapter netWorkAdapter;
    private Contact contact;
    private DeviceWifiList.WifiData wifiInfo;

    /**
     * Set true only after the device accepts a change request, and cleared after each valid change
     * notification, so success or failure toasts appear only for changes started here.
     */
    private boolean waitChangeRetNotify = false;//等待修改WiFi返回的通知消息
    private Disposable disposable;

    /**
     * The contact is stored under "put_contact", the key getArgumentsInfo reads back.
     */
    public static NetworkSettingFragment newInstance(Contact contact) {
        Bundle args = new Bundle();
        args.putSerializable("put_contact", contact);
        NetworkSettingFragment fragment = new NetworkSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getArgumentsInfo() {
        super.getArgumentsInfo();
        // contactId is dereferenced at once, so the fragment must be built with a contact
        // argument, as newInstance does.
        contact = (Contact) getSerializable("put_contact");
        isWiredConnect = DeviceInfoUtils.getInstance().isWiredConnect(contact.contactId);
        addressIp = DeviceInfoUtils.getInstance().getIp(contact.contactId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_network_setting;
    }

    @Override
    public void initView(View view) {
        ivBack = $(view, R.id.back_btn);
        TextView titleText = $(view, R.id.tv_setting);
        titleText.setText(com.landalia.res_shared.R.string.network_control);

        tvIP = $(view, R.id.tv_ip);

        LinearLayout ll_Wired = $(view, R.id.ll_wired);
        llWifi = $(view, R.id.ll_wifi);
        llNothingNetWork = $(view, R.id.ll_nothing_network);
        // isWiredConnect is read in getArgumentsInfo; the wired row stays hidden unless the device
        // reports a wired link.
        ll_Wired.setVisibility(isWiredConnect ? View.VISIBLE : View.GONE);
        initRecyclerView(view);
    }

    @Override
    public void initData() {
        // setCurrentWifi writes to netWorkAdapter, so it must run after initView has built the
        // adapter.
        setCurrentWifi();
        showLoadingDialog();
        //获取WiFi列表
        presenter.checkWifiConnect(true, 0);
        tvIP.setText(addressIp);
    }

    private void initRecyclerView(View view) {
        recyclerView = $(view, R.id.recycler_wifi);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        netWorkAdapter = new NetworkWifiAdapter(R.layout.list_wifi_item);
        recyclerView.setAdapter(netWorkAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(v -> pop());
        netWorkAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row is kept in wifiInfo because showInputWifiDialog pre-fills the SSID
            // from it.
            wifiInfo = (DeviceWifiList.WifiData) adapter.getData().get(position);
            showInputWifiDialog();
        });
    }

    private void setCurrentWifi() {
        currentWifi = DeviceInfoUtils.getInstance().getCurrentWifiSSid(contact.contactId);
        RaltaraLogUtils.d(TAG, "device connect wifi:" + currentWifi);
        // Marks the row whose ssid equals this value; a null SSID leaves no row marked.
        netWorkAdapter.setConnectedSsid(currentWifi);
    }

    private void showInputWifiDialog() {

        InputWiFiPwdDialog inputWiFiPwdDialog = (InputWiFiPwdDialog) new InputWiFiPwdDialog.InputWiFiPwdBuilder(_mActivity)
                .wifiName(wifiInfo.ssid)
                .wifiNameTitle(getString(com.landalia.res_shared.R.string.wifi_name))
                .wifiPwdTitle(getString(com.landalia.res_shared.R.string.wifi_password))
                .issue(getString(com.landalia.res_shared.R.string.wifi_pwd_error_dev_offline))
                .editBg(R.drawable.select_input_pwd_bg)
                .leftText(getString(com.landalia.res_shared.R.string.cancel_txt))
                .rightText(getString(com.landalia.res_shared.R.string.confirm))
                .title(getString(com.landalia.res_shared.R.string.AA2163)).build();
        if (inputWiFiPwdDialog != null) {
            inputWiFiPwdDialog.setOnDialogClickListener((clickType, wifiName, wifiPwd) -> {
                inputWiFiPwdDialog.dismiss();
                RaltaraLogUtils.i(TAG, "clickType:" + clickType + ",wifiName:" + wifiName);
                // Only the confirm button starts a change, and it sends the name and password as
                // the dialog returns them. Cancel just closes the dialog.
                if (InputWiFiPwdDialog.ClickType.RIGHT == clickType) {
                    showLoadingDialog();
                    presenter.changeWifi(wifiName, wifiPwd);
                }
                // The listener must return a value, and null is returned after either button.
                return null;
            });
            inputWiFiPwdDialog.show();
        }


    }

    public void showLoadingDialog() {
        // One dialog instance is reused, so a second call re-shows the same dialog rather than
        // stacking a new one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(_mActivity);
        }
        loadingDialog.visibleLoadTxt(false);
        // Each show arms a 20-second timeout, so a request that never answers still clears the
        // loader.
        loadingDialog.showWithTimeout(20000L, () -> loadingDialog.dismiss());
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Pairs with the addListener in onViewCreated, so a destroyed view gets no more
        // passthrough messages.
        PassthroughMsgManager.INSTANCE.removeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PassthroughMsgManager.INSTANCE.addListener(this);
    }

    @Override
    public void onReceiveChange(@NonNull byte[] passthroughMsg, @NonNull String deviceId) {
        // The loader is hidden before the device check, so a message for any device ends the
        // current wait.
        dismissLoading();
        try {
            if (!contact.contactId.equals(deviceId)) {
                RaltaraLogUtils.i(TAG, "onReceiveChange deviceId is not current:" + deviceId);
                return;
            }
            String message = new String(passthroughMsg, StandardCharsets.UTF_8);
            ConnectWifiinfo connectWifiinfo = GsonKit.Companion.jsonToEntity(message, ConnectWifiinfo.class);

            // Only messages that parse and carry type 14 are handled; others are logged and
            // dropped.
            if (connectWifiinfo == null || connectWifiinfo.getType() != 14) {
                RaltaraLogUtils.i(TAG, "connectWifiinfo invalid: null or type != CHANGE_WIFI, message: " + message);
                return;
            }
            RaltaraLogUtils.i(TAG, "onReceiveChange:" + connectWifiinfo.getData().getSsID() + ";" + currentWifi);

            // If the device still reports the SSID it had before the request, the change failed.
            // For example, with currentWifi "A" and "B" chosen, a report of "A" gives the failure
            // toast, while "B" gives the success toast and moves the check mark to B.
            if ((waitChangeRetNotify && connectWifiinfo.getData().getSsID().equals(currentWifi))) {
                GwToast.showLong(getString(com.landalia.res_shared.R.string.set_wifi_pwd_fail));
            } else {
                if (waitChangeRetNotify) {
                    GwToast.showLong(getString(com.landalia.res_shared.R.string.set_wifi_success));
                }
                // Reports that arrive while no change is pending still update the mark silently.
                currentWifi = connectWifiinfo.getData().getSsID();
                netWorkAdapter.setConnectedSsid(connectWifiinfo.getData().getSsID());
            }
            waitChangeRetNotify = false;
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "parse wifi response error: " + e.getMessage());
        }
    }

    @Override
    public NetworkSettingPresenter getPresenter() {
        return new NetworkSettingPresenter(new NetworkSettingPresenter.NetworkSettingView() {
            @Override
            public void onWifiListResult(int errorCode, List<DeviceWifiList.WifiData> list) {
                dismissLoading();
                if (errorCode == 0) {
                    // A successful reply with no entries, including one where every entry had an
                    // empty SSID, shows the empty-network panel.
                    if (list == null || list.isEmpty()) {
                        llWifi.setVisibility(View.GONE);
                        llNothingNetWork.setVisibility(View.VISIBLE);
                    } else {
                        RaltaraLogUtils.d(TAG, "wifiList:" + Arrays.toString(list.toArray()));
                        // The connected SSID is re-read before the rows are added, so the check
                        // mark matches the latest device info.
                        setCurrentWifi();
                        netWorkAdapter.addData(list);
                        netWorkAdapter.isUseEmpty(false);
                    }
                } else {
                    llWifi.setVisibility(View.GONE);
                    llNothingNetWork.setVisibility(View.VISIBLE);
                    HttpErrorToastUtils.showErrorToast(String.valueOf(errorCode));
                }
            }

            @Override
            public void onChangeWifiResult(int errorCode) {
                // Non-zero codes leave the flag false, clear the loader and show an error toast.
                if (errorCode == 0) {
                    // The loader is left open here; onReceiveChange or the 20-second timeout
                    // closes it.
                    waitChangeRetNotify = true;// 等待设置WiFi返回的通知
                    GwToast.showShort(getString(com.landalia.res_shared.R.string.switch_connect));
                } else {
                    dismissLoading();
                    HttpErrorToastUtils.showErrorToast(String.valueOf(errorCode));
                }
            }

            @Override
            public void onWifiConnectCheck(boolean isSuccess, int count) {
                RaltaraLogUtils.d(TAG, "search count:" + count);
                // Polling ends on the first successful check or on the last tick index, 11. Before
                // that, failed checks are ignored and polling goes on.
                if (isSuccess || count >= CHECK_NET_MAX_COUNT - 1) {
                    // Stops the remaining ticks of searchWifiConnect after an early success.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }

                    dismissLoading();
                    if (isSuccess) {
                        setCurrentWifi();
                        GwToast.showShort(com.landalia.res_shared.R.string.set_wifi_success);
                    } else {
                        GwToast.showShort(com.landalia.res_shared.R.string.set_wifi_pwd_fail);
                    }
                }
            }
        }, contact.contactId);
    }

    private void searchWifiConnect() {
        // First check after 5 seconds, then every 5 seconds, 12 checks in all. Results go to the
        // main thread because the presenter callbacks touch views.
        Observable.intervalRange(0, CHECK_NET_MAX_COUNT, 5, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long count) {
                        // The tick index is passed through so onWifiConnectCheck can tell when the
                        // final check has been reached.
                        presenter.checkWifiConnect(false, count.intValue());

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }

    public static class NetworkWifiAdapter extends BaseQuickAdapter<DeviceWifiList.WifiData, BaseViewHolder> {
        public String connectedSsid;
        /**
         * Reset to false on every setConnectedSsid call.
         */
        public boolean chooseFlag = false;

        public void setConnectedSsid(String connectedSsid) {
            this.connectedSsid = connectedSsid;
            chooseFlag = false;
            // Redraws every row so the check mark moves off the old SSID.
            notifyDataSetChanged();
        }

        public NetworkWifiAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, DeviceWifiList.WifiData item) {
            helper.setText(R.id.name, item.ssid);
            // The wifi_type view is shown for any non-zero encrypt value.
            helper.setVisible(R.id.wifi_type, item.encrypt != 0);
            // Signal is bucketed as 0–33, 34–66 and above 66, so a signal of 50 shows
            // wifi_signal2.
            if (item.signal <= 33) {
                helper.setImageResource(R.id.wifi_strength, com.landalia.res_shared.R.drawable.wifi_signal1);
            } else if (item.signal <= 66) {
                helper.setImageResource(R.id.wifi_strength, com.landalia.res_shared.R.drawable.wifi_signal2);
            } else {
                helper.setImageResource(R.id.wifi_strength, com.landalia.res_shared.R.drawable.wifi_signal3);
            }
            RaltaraLogUtils.d(TAG, "current wifi:" + connectedSsid + "\tthis item wifi:" + item.ssid);
            if (connectedSsid != null && connectedSsid.equals(item.ssid)) {
                helper.setVisible(R.id.choose_img, true);
            } else {
                helper.setVisible(R.id.choose_img, false);
            }
        }

    }

}
