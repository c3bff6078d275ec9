/*
 * Sends a Wi-Fi name and password to the device described by the Contact in the intent, then waits
 * for the device's broadcast reply. Taps go through onClick. The network row or name field opens a
 * ChooseWifiDialog filled from current scan results, and a pick there sets the name and the
 * encryption value. The setting button validates the input, shows a loading dialog and calls
 * DeviceCommandApi.setApStaWifiInfo. The receiver, registered in onCreate, finishes the screen on
 * success or cancellation. Skip ends with result code 1 and back ends with RESULT_CANCELED.
 */
package com.landalia.device_setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils;
import com.landalia.choosewifi_dialog.ChooseWifiAdapter;
import com.landalia.choosewifi_dialog.ChooseWifiDialog;
import com.landalia.choosewifi_dialog.WifiResult;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.apdevice.ApDevice;
import com.landalia.database_shared.olddb.apdevice.ApDeviceDB;
import com.landalia.device_setting.view.PwdTextView;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.lib_utils.wifi.WifiUtils;
import com.prinodex.impl_main.R;

import command.DeviceCommandApi;
import app.nordarel.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

public class ApToSettingWifiActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ApToSettingWifiActivity";
    private ImageView backBtn;
    private LinearLayout llWifi;
    private EditText edtWifi;
    private PwdTextView edtWifiPwd;
    private ImageView ivDown;
    private TextView txSkip;
    private Button btSetting;
    private Context context;
    private boolean isRegFilter;
    private Contact contact;
    /**
     * Read from the intent and -1 when the extra is absent; any value below 1 makes skip ask for
     * confirmation before finishing.
     */
    private int isSetting;//是否跳过设备设置
    /**
     * Encryption value of the network last picked in the dialog, 0 until a pick; above 0 it
     * requires a password of at least 8 characters. Typing a name by hand leaves the previous
     * value in place.
     */
    private int wifiEncryption = 0;

    private ChooseWifiDialog chooseWifiDialog;
    public LoadingDialog2 loadingDialog;

    /**
     * Handles two reply actions and ignores any reply whose contactId does not match this screen's
     * contact.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent msg) {
            if (msg.getAction().equals("com.prinodex.RET_SET_AP_STA_WIFI_INFO")) {
                String contactId = msg.getStringExtra("contactId");
                int option = msg.getIntExtra("option", -1);
                if (contactId.equals(contact.getRealContactID())) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Option 0 is treated as success; any other option only shows an error toast
                    // and the screen stays open for another try.
                    if (option == 0) {
                        AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
                        // Stays empty when the account API is unavailable; the lookup below is
                        // then skipped, so a new record is inserted with an empty user.
                        String activeUser = "";
                        if (api != null) {
                            activeUser = api.getUserId();
                        }
                        ApDevice apDevice = null;
                        if (!TextUtils.isEmpty(activeUser)) {
                            apDevice = ApDeviceDB.findApDeviceByActiveUserAndName(context, activeUser, contact.contactName);
                        }
                        // Either inserts a record with mark 1 or sets mark 1 on the record found
                        // by user and device name, then returns RESULT_OK to the caller.
                        if (apDevice == null) {
                            ApDeviceDB.insertApDevice(context, new ApDevice(activeUser, contact.contactId, contact.contactName, 1));
                        } else {
                            apDevice.setApMark(1);
                            ApDeviceDB.updateApDevice(context, apDevice);
                        }
                        ApToSettingWifiActivity.this.setResult(RESULT_OK);
                        finish();
                    } else {
                        GwToast.showShort(ApToSettingWifiActivity.this.context.getResources().getString(com.landalia.res_shared.R.string.operator_error));
                    }
                }
            } else if (msg.getAction().equals("com.prinodex.ACK_RET_SET_AP_STA_WIFI_INFO")) {
                String contactId = msg.getStringExtra("contactId");
                int result = msg.getIntExtra("result", -1);
                // Result 9998 queries the device again with its stored password and IP, and 9999
                // ends with RESULT_CANCELED. Other values are ignored, leaving the loading dialog
                // up.
                if (contact.getRealContactID().equals(contactId)) {
                    if (result == 9998) {
                        DeviceCommandApi.getInstance().queryDevice(contact.getRealContactID(), contact.contactPassword, contact.getDeviceIp());
                    } else if (result == 9999) {
                        ApToSettingWifiActivity.this.setResult(RESULT_CANCELED);
                        finish();
                    }
                }
            }
        }
    };


    private void initComponent() {
        backBtn = (ImageView) findViewById(R.id.back_btn);
        llWifi = (LinearLayout) findViewById(R.id.ll_wifi);
        edtWifi = (EditText) findViewById(R.id.edt_wifi);
        edtWifiPwd = (PwdTextView) findViewById(R.id.edt_wifi_pwd);
        ivDown = (ImageView) findViewById(R.id.iv_down);
        txSkip = (TextView) findViewById(R.id.tx_skip);
        // Wraps the label's own text in <u> tags so the skip link shows underlined.
        txSkip.setText(Html.fromHtml("<u>" + txSkip.getText().toString() + "</u>"));
        btSetting = (Button) findViewById(R.id.bt_setting);

        edtWifiPwd.setChangeAble(true);

        backBtn.setOnClickListener(this);
        txSkip.setOnClickListener(this);
        btSetting.setOnClickListener(this);
        llWifi.setOnClickListener(this);
        edtWifi.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The caller must pass a serializable Contact under "contact"; the receiver and the
        // setting button read it without a null check.
        contact = (Contact) getIntent().getSerializableExtra("contact");
        isSetting = getIntent().getIntExtra("isSetting", -1);
        setContentView(R.layout.activity_ap_to_setting_wifi);
        initComponent();
        // Runs after the views exist, so a reply arriving early can already reach the receiver's
        // handlers.
        regFilter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the flag is reset here; the receiver was handed to RegisterReceiverUtils together
        // with the activity lifecycle when it was registered.
        if (isRegFilter) {
            isRegFilter = false;
        }
        // Dismisses a showing loading dialog so it is not left on a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void regFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.prinodex.RET_SET_AP_STA_WIFI_INFO");
        myIntentFilter.addAction("com.prinodex.ACK_RET_SET_AP_STA_WIFI_INFO");
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(context, receiver, myIntentFilter, true, this.getLifecycle());
        isRegFilter = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, edtWifiPwd);
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tx_skip) {
            // A missing extra (-1) also counts here, so skip is confirmed unless the caller passed
            // 1 or more.
            if (isSetting < 1) {
                final CommonDialog dialog = new CommonDialog.Builder(this)
                        .title(context.getResources().getString(com.landalia.res_shared.R.string.text_error))
                        .leftBtn(context.getResources().getString(com.landalia.res_shared.R.string.cancel_txt))
                        .rightBtn(context.getResources().getString(com.landalia.res_shared.R.string.confirm)).build();
                dialog.setLeftBtnColor(getResources().getColor(com.landalia.res_shared.R.color.selector_gray_text_button));
                dialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.selector_blue_text_button));
                dialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick() {
                        dialog.dismiss();
                        // Result code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so
                        // the caller can tell a skip apart.
                        setResult(1);
                        finish();
                    }
                });
                dialog.show();
            } else {
                setResult(1);
                finish();
            }
        } else if (id == R.id.bt_setting) {
            String wifiName = edtWifi.getText().toString();
            String wifiPwd = edtWifiPwd.getText().toString();
            // For example, a protected network picked with "abc" (3 characters) fails the length
            // check, while an open network (encryption 0) accepts an empty password.
            if (wifiName == null || wifiName.equals("")) {
                GwToast.showShort(context.getResources().getString(com.landalia.res_shared.R.string.not_empty));
                return;
            } else if (wifiEncryption > 0 && wifiPwd.length() < 8) {
                GwToast.showShort(context.getResources().getString(com.landalia.res_shared.R.string.wifi_pwd_error));
                return;
            }
            // Input over 128 bytes is dropped without a message; in UTF-8, 43 three-byte
            // characters make 129 bytes and are rejected.
            if (wifiName.getBytes().length > 128 || wifiPwd.getBytes().length > 128) {
                return;
            }
            showLoadingDialog();
            // Option 0 is sent; the loading dialog closes only when a matching reply arrives or
            // the activity is destroyed.
            DeviceCommandApi.getInstance().setApStaWifiInfo(contact.getRealContactID(), contact.getPassword(), wifiName, wifiPwd, 0, contact.getDeviceIp());
        } else if (id == R.id.ll_wifi) {
            // Scanning needs Wi-Fi switched on, so the dialog is not opened while it is off.
            WifiManager wifiManager = (WifiManager) AppEnv.APP.getSystemService(Context.WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                GwToast.showShort(context.getResources().getString(com.landalia.res_shared.R.string.please_choose_wireless));
                return;
            }
            // The dialog is built once and reused; later opens only refresh its list with a new
            // scan.
            if (chooseWifiDialog == null) {
                chooseWifiDialog = new ChooseWifiDialog(context, getWifiList(), "", false, true, false, wifiAdapterListener);
                // Gives the dialog name prefixes to remove from the listed networks.
                chooseWifiDialog.setNeedRemoveStart(new String[]{"GW_IPC_", "GW_AP_", "GW_AP_0"});
            } else
                chooseWifiDialog.setNowWifis(getWifiList(), "");
            chooseWifiDialog.show();

        } else if (id == R.id.edt_wifi) {
            // Hides the keyboard first, because tapping the name field opens the picker instead of
            // starting text entry.
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, edtWifi);
            WifiManager wifiManager = (WifiManager) AppEnv.APP.getSystemService(Context.WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                GwToast.showShort(context.getResources().getString(com.landalia.res_shared.R.string.please_choose_wireless));
                return;
            }
            if (chooseWifiDialog == null) {
                chooseWifiDialog = new ChooseWifiDialog(context, getWifiList(), "", false, true, false, wifiAdapterListener);
            } else
                chooseWifiDialog.setNowWifis(getWifiList(), "");
            chooseWifiDialog.show();
        }
    }

    /**
     * Closes the picker, fills in the chosen name and keeps its encryption value for the password
     * check on the setting button.
     */
    private ChooseWifiAdapter.ChooseWifiAdapterListener wifiAdapterListener = new ChooseWifiAdapter.ChooseWifiAdapterListener() {
        @Override
        public void wifiItemClick(String name, int encryption, boolean isVisibel, boolean canModifyPwd) {
            chooseWifiDialog.dismiss();
            edtWifi.setText(name);
            wifiEncryption = encryption;

        }
    };

    /**
     * Returns an empty, non-null list when location or Wi-Fi state permission is missing or no
     * scan results exist.
     */
    private List<WifiResult> getWifiList() {
        List<WifiResult> list = new ArrayList<WifiResult>();
        if (PermissionUtils.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})) {
            List<ScanResult> results = WifiUtils.getInstance().getLists();
            if (results != null) {
                for (ScanResult scanResult : results) {
                    list.add(scanResultToWifiResult(scanResult));
                }
            }
        }
        return list;
    }

    /**
     * Copies only SSID, capabilities, signal level and frequency, which the dialog uses to list
     * networks.
     */
    private WifiResult scanResultToWifiResult(ScanResult scanResult) {
        WifiResult result = new WifiResult();
        result.SSID = scanResult.SSID;
        result.capabilities = scanResult.capabilities;
        result.level = scanResult.level;
        result.frequency = scanResult.frequency;
        return result;
    }

    @Override
    public int getActivityInfo_2() {
        return 99;
    }

    /**
     * Creates the dialog once and shows it only when not already showing, so repeated taps on the
     * setting button do not stack dialogs.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
