/*
 * Lets the user turn a device's RTSP stream on or off and set its RTSP password by sending
 * commands through DeviceCommandApi and handling the result broadcasts. onCreate reads the
 * contact, a starting rtspState and an isMonitor flag, and asks the device for its state when that
 * state is unknown (-1). Clicks send commands and store the requested direction in the switch's
 * tag. mReceiver later reads that tag, rtspState and a per-device "rtsp" preference flag to update
 * the switch and the two panels. A stored flag of "1" makes a password a condition of enabling
 * RTSP, and leaving either reopens the monitor or returns rtspState as the result code.
 */
package com.landalia.device_setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.api_monitor.entity.MonitorLaunchConfig;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.passwd.PasswdUtils;
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils;
import com.landalia.common.CommonDialog;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_sp_old.SPUtils_Old;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.pass_strength_linearlayout.PassStrengthLinearLayout;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;

import config.PrivacyPolicyUrls;
import command.DeviceCommandApi;
import app.nordarel.LoadingDialog2;

public class ModifyRTSPPasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ModifyRTSPActivity";
    private Context mContext;
    private Contact mContact;
    /**
     * Display state: 0 shows the switch off, 1 shows it on with the password entry panel, 2 shows
     * it on with the password panel, and -1 means not yet known.
     */
    private int rtspState;
    private ImageView back_btn;
    private SwitchView switch_rtsp;
    private LinearLayout ll_set_rtsp_pwd;
    private TextView save_pwd;
    private EditText et_rtsp_pwd;
    private PassStrengthLinearLayout ll_p;
    private LinearLayout ll_show_pwd;
    private Button bt_modify_pwd;
    private ImageView iv_clear;
    /**
     * When true, leaving finishes the screen and may relaunch the panorama monitor; when false,
     * the screen returns rtspState as a result instead.
     */
    boolean isMonitor = false;
    /**
     * Allows only ASCII letters and digits, 8 to 30 characters; String.matches requires the whole
     * input to match.
     */
    private static String NUM_LETTER = "[A-Za-z0-9]{8,30}";
    CommonDialog promptDialog;
    String rtspPwd;


    /**
     * Handles the device's replies to the three commands this screen sends; the actions match
     * those registered in regFilter.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.prinodex.RET_SET_RTSP")) {
                int state = intent.getIntExtra("result", -1);
                // The spinner is dismissed before the result is checked, so a failed reply also
                // clears it.
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                if (state == 0) {

                    // With neither the stored flag nor rtspState 1, RTSP was already on and this
                    // was only a password change. Otherwise the password was the step needed
                    // before enabling, so the enable command follows, and its reply arrives as
                    // RET_SET_RTSP_TYPE with the tag still 1 from the save click.
                    if (!"1".equals(SPUtils_Old.getData("rtsp", mContact.contactId))
                            && (rtspState != 1)) {
                        ll_set_rtsp_pwd.setVisibility(View.GONE);
                        ll_show_pwd.setVisibility(View.VISIBLE);
                        GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.set_wifi_success));
                    } else {
                        //2.设置rtsp状态  会话rtsp - 打开
                        DeviceCommandApi.getInstance().setRtspType(mContact.getRealContactID(),mContact.contactPassword, 2, mContact.getDeviceIp());
                    }

                } else {
                    GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.set_wifi_pwd_fail));
                }

            } else if (intent.getAction().equals("com.prinodex.RET_SET_RTSP_TYPE")) {
                int state = intent.getIntExtra("result", -1);
                RaltaraLogUtils.d(TAG, "RET_SET_RTSP_TYPE state:" + switch_rtsp.getTag());
                if (state == 0) {
                    // Tag 1 means the request was to turn RTSP on; a tag of 0 matches neither
                    // branch, so a success reply then changes nothing.
                    if ((Integer) switch_rtsp.getTag() == 1) {
                        // This is the first enable after a password was set. The flag is reset to
                        // "0" so later visits skip the password step, and in monitor mode the
                        // screen closes here.
                        if ("1".equals(SPUtils_Old.getData("rtsp", mContact.contactId))
                                || rtspState == 1) {
                            SPUtils_Old.putData("rtsp", mContact.contactId, "0");
                            GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.set_wifi_success));
                            if (isMonitor) {
                                if (mContact.isPanorama()) {
                                    if (PrivacyPolicyUrls.isPanoramaMonitorEnabled()) {
                                        MonitorLaunchConfig monitorLaunchConfig = new MonitorLaunchConfig.Builder()
                                                .withDeviceId(mContact.contactId)
                                                .withConnectType(1)
                                                .build();
                                        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class).startMonitorActivity(AppEnv.APP, monitorLaunchConfig);
                                    }
                                }
                                finish();
                            }
                        }
                        // After any successful enable the state becomes 2, so showRTSPON shows the
                        // password panel rather than the entry panel.
                        rtspState = 2;
                        showRTSPON();
                    } else if ((Integer) switch_rtsp.getTag() == 2) {
                        rtspState = 0;
                        showRTSPOFF();
                    }
                } else {
                    RaltaraLogUtils.d(TAG, "RET_SET_RTSP_TYPE：" + switch_rtsp.getTag());
                    GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.set_wifi_pwd_fail));
                    // On failure the switch goes back to how it looked before, and the tag flips
                    // to match. For example, a failed turn-on (tag 1) shows off and sets tag 2.
                    if ((Integer) switch_rtsp.getTag() == 1) {
                        showRTSPOFF();
                        switch_rtsp.setTag(2);
                    } else if ((Integer) switch_rtsp.getTag() == 2) {
                        showRTSPON();
                        switch_rtsp.setTag(1);
                    }
                }

            } else if (intent.getAction().equals("com.prinodex.RET_GET_RTSP_TYPE")) {
                // This is the reply to the query sent from onCreate; a missing extra gives -1,
                // which showByRtspState leaves unhandled.
                rtspState = intent.getIntExtra("result", -1);
                showByRtspState();
            }
        }
    };

    /**
     * Finds the views and sends all clicks to onClick. ll_p is given the edit text so it can rate
     * the password's strength.
     */
    private void initUI() {
        back_btn = (ImageView) findViewById(R.id.back_btn);
        switch_rtsp = (SwitchView) findViewById(R.id.switch_rtsp);
        ll_set_rtsp_pwd = (LinearLayout) findViewById(R.id.ll_set_rtsp_pwd);
        save_pwd = (TextView) findViewById(R.id.save_pwd);
        et_rtsp_pwd = (EditText) findViewById(R.id.et_rtsp_pwd);
        ll_p = (PassStrengthLinearLayout) findViewById(R.id.ll_p);
        ll_show_pwd = (LinearLayout) findViewById(R.id.ll_show_pwd);
        bt_modify_pwd = (Button) findViewById(R.id.bt_modify_pwd);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);

        back_btn.setOnClickListener(this);
        switch_rtsp.setOnClickListener(this);
        save_pwd.setOnClickListener(this);
        bt_modify_pwd.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        ll_p.setEditTextListener(et_rtsp_pwd);
        RaltaraLogUtils.d(TAG, "initUI switch_rtsp progress");
        // Mode 0 is the in-progress look; onClick ignores switch clicks while the switch is in it.
        switch_rtsp.setModeStatde(0);
        // the tag holds the requested RTSP state: 1 = turning on, 2 = turning off
        switch_rtsp.setTag(0);
        et_rtsp_pwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so input made only of spaces still hides the clear button.
                String pwd = et_rtsp_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * A stored flag of "1" overrides rtspState: the switch shows off with tag 2. States 1 and 2
     * both show on, and showRTSPON then picks the panel. Any other value, such as -1, leaves the
     * view as it is.
     */
    private void showByRtspState() {
        if ("1".equals(SPUtils_Old.getData("rtsp", mContact.contactId))) {
            showRTSPOFF();
            RaltaraLogUtils.d(TAG, "showByRtspState off");
            switch_rtsp.setTag(2);
            return;
        }
        if (rtspState == 0) {
            showRTSPOFF();
        } else if (rtspState == 1) {
            showRTSPON();
        } else if (rtspState == 2) {
            showRTSPON();
        }
    }

    private void showOpenRtspNeedSetPwd() {
        // Guards against stacking a second dialog when back is pressed repeatedly.
        if (promptDialog != null && promptDialog.isShowing()) {
            return;
        }
        promptDialog = new CommonDialog.Builder(mContext)
                .title(getResources().getString(com.landalia.res_shared.R.string.open_rtsp_need_pwd))
                .leftBtn(getString(com.landalia.res_shared.R.string.cancel_txt))
                .rightBtn(getString(com.landalia.res_shared.R.string.confirm)).build();
        promptDialog.setLeftBtnColor(getResources().getColor(com.landalia.res_shared.R.color.selector_blue_text_button));
        promptDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.selector_blue_text_button));
        // Only the confirm button is visible, and both buttons only dismiss, so the user stays on
        // this screen to enter a password.
        promptDialog.setRlLeftBtnVisible(false);
        promptDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {

            @Override
            public void onLeftBtnClick() {
                promptDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                promptDialog.dismiss();
            }
        });
        promptDialog.show();
    }

    private void showRTSPOFF() {
        RaltaraLogUtils.d(TAG, "showRTSPOFF：" + switch_rtsp.getModeStatde());
        ll_set_rtsp_pwd.setVisibility(View.GONE);
        ll_show_pwd.setVisibility(View.GONE);
        // The mode is set only when it differs, which avoids resetting a switch that already shows
        // off.
        if (switch_rtsp.getModeStatde() != 2) {
            switch_rtsp.setModeStatde(2);
        }
    }

    private void showRTSPON() {
        RaltaraLogUtils.d(TAG, "showRTSPON：" + switch_rtsp.getModeStatde());
        if (switch_rtsp.getModeStatde() != 1) {
            switch_rtsp.setModeStatde(1);
        }

        // State 1 means on without a saved password, so the entry panel is shown in place of the
        // password panel.
        if (rtspState == 1) {
            ll_set_rtsp_pwd.setVisibility(View.VISIBLE);
            ll_show_pwd.setVisibility(View.GONE);
            return;
        }
        ll_set_rtsp_pwd.setVisibility(View.GONE);
        ll_show_pwd.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the on-screen back button, including the
        // password prompt.
        onClick(back_btn);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            // Leaving is blocked while the switch shows on and rtspState is still 1, that is,
            // enabled but without a password.
            if (rtspState == 1 && (switch_rtsp.getModeStatde() == 1)) {
                showOpenRtspNeedSetPwd();
            } else {
                if (isMonitor) {
                    if (mContact.isPanorama()) {
                        if (PrivacyPolicyUrls.isPanoramaMonitorEnabled()) {
                            MonitorLaunchConfig monitorLaunchConfig = new MonitorLaunchConfig.Builder()
                                    .withDeviceId(mContact.contactId)
                                    .withConnectType(1)
                                    .build();
                            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class).startMonitorActivity(AppEnv.APP, monitorLaunchConfig);
                        }
                    }
                    finish();
                } else {
                    KeyBoardUtils.hindKeyBoard(AppEnv.APP, v);
                    // The result code is the current rtspState, for example 2 after a successful
                    // enable or 0 after a successful disable.
                    setResult(rtspState);
                    finish();
                }
            }
        } else if (v.getId() == R.id.switch_rtsp) {
            int modeState = switch_rtsp.getModeStatde();
            RaltaraLogUtils.d(TAG, "switch_rtsp click：" + modeState);
            // Mode 0 means a command is waiting for its reply, so the click is dropped.
            if (modeState != 0) {
                // With a stored flag of "1", no command is sent yet. The entry panel is shown, and
                // tag 1 marks the pending turn-on, so a successful save then enables RTSP.
                if ("1".equals(SPUtils_Old.getData("rtsp", mContact.contactId))) {
                    ll_set_rtsp_pwd.setVisibility(View.VISIBLE);
                    ll_show_pwd.setVisibility(View.GONE);
                    switch_rtsp.setTag(1);
                    return;
                }
                // On (mode 1) sends type 0 to turn off and sets tag 2. Off (mode 2) sends type 2
                // to turn on and sets tag 1.
                if (modeState == 1) {
                    switch_rtsp.setTag(2);
                    DeviceCommandApi.getInstance().setRtspType(mContact.getRealContactID(),mContact.contactPassword, 0, mContact.getDeviceIp());
                } else {
                    switch_rtsp.setTag(1);
                    DeviceCommandApi.getInstance().setRtspType(mContact.getRealContactID(),mContact.contactPassword, 2, mContact.getDeviceIp());
                }
                RaltaraLogUtils.d(TAG, "switch_rtsp progress");
                // The switch stays in the in-progress mode until mReceiver gets the
                // RET_SET_RTSP_TYPE reply.
                switch_rtsp.setModeStatde(0);
            }

        } else if (v.getId() == R.id.save_pwd) {
            // Unlike the clear-button watcher, the text is read without trimming. The checks run
            // in order and the first failure shows a toast and returns: "abc" fails the length
            // check, and "abcd-1234" (9 characters) fails the pattern because of the hyphen.
            rtspPwd = et_rtsp_pwd.getText().toString();
            if (TextUtils.isEmpty(rtspPwd)) {
                GwToast.showShort(com.landalia.res_shared.R.string.not_empty);
                return;
            }

            if (rtspPwd.length() > 30 || rtspPwd.length() < 8) {
                //密码长度必须为8到30位
                GwToast.showShort(com.landalia.res_shared.R.string.rtsp_pwd_invalid);
                return;
            }

            if (!rtspPwd.matches(NUM_LETTER)) {
                // 密码必须为数字和字母的组合
                GwToast.showShort(com.landalia.res_shared.R.string.device_pwd_format_error);
                return;
            }

            if (PasswdUtils.isWeakPassword(rtspPwd)) {
                GwToast.showShort(com.landalia.res_shared.R.string.simple_password);
                return;
            }
            // The loading dialog is created once and reused for later saves; mReceiver dismisses
            // it when the reply arrives.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog2(mContext, mContext.getResources().getString(com.landalia.res_shared.R.string.loading), "", "", "");
                loadingDialog.setButtonMode(2);
            }
            loadingDialog.show();
            // Tag 1 ensures that, if the password reply leads to an enable, the RET_SET_RTSP_TYPE
            // reply takes the turn-on branch.
            switch_rtsp.setTag(1);
            RaltaraLogUtils.d(TAG, "save_pwd stateOn");
            DeviceCommandApi.getInstance().setRtspPassword(mContact.contactId, mContact.contactPassword, rtspPwd, null, mContact.getDeviceIp());
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, save_pwd);
        } else if (v.getId() == R.id.bt_modify_pwd) {
            // This only swaps panels; nothing is sent until save_pwd is clicked.
            ll_set_rtsp_pwd.setVisibility(View.VISIBLE);
            ll_show_pwd.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_clear) {
            et_rtsp_pwd.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_rtsppassword);
        // Every handler reads mContact, so this screen expects a "contact" extra.
        mContact = (Contact) getIntent().getSerializableExtra("contact");
        rtspState = getIntent().getIntExtra("rtspState", -1);
        isMonitor = getIntent().getBooleanExtra("isMonitor", false);
        // mContext must be set before regFilter and the click handlers, which use it.
        mContext = this;

        initUI();
        regFilter();
        RaltaraLogUtils.d(TAG, "rtspState：" + rtspState);
        // With an unknown state, the device is queried, and both panels stay hidden behind the
        // in-progress switch until RET_GET_RTSP_TYPE arrives.
        if (rtspState == -1) {
            DeviceCommandApi.getInstance().getRtspType(mContact.contactId, mContact.contactPassword, mContact.getDeviceIp());
            switch_rtsp.setModeStatde(0);
            ll_set_rtsp_pwd.setVisibility(View.GONE);
            ll_show_pwd.setVisibility(View.GONE);
        } else {
            showByRtspState();
        }
    }

    public LoadingDialog2 loadingDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only when the dialog was showing at destroy time.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * Registration is tied to this activity's lifecycle through getLifecycle(); the three actions
     * are the replies mReceiver handles.
     */
    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinodex.RET_SET_RTSP");
        filter.addAction("com.prinodex.RET_SET_RTSP_TYPE");
        filter.addAction("com.prinodex.RET_GET_RTSP_TYPE");
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(mContext, mReceiver, filter, true, getLifecycle());
    }

    @Override
    public int getActivityInfo_2() {
        return 101;
    }
}
