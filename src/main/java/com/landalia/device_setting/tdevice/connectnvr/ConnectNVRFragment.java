/*
 * Screen for a device's RTSP access: a switch turns streaming on or off, and while it is on, a
 * section lets the user set or change the RTSP password. Current state is read from
 * DeviceInfoUtils together with the arguments. The flags isOpenConnect and isHavePass decide which
 * section showLayout reveals and whether leaving needs confirmation. Toggles and password saves go
 * to ConnectNVRPresenter behind a loading dialog, and its two callbacks update the flags, the
 * cached writable properties and the layout.
 */
package com.landalia.device_setting.tdevice.connectnvr;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.passwd.PasswdUtils;
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.device_setting.SwitchButton;
import com.landalia.iotvideo.init.IoTVideoInitializer;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.pass_strength_linearlayout.PassStrengthLinearLayout;
import com.landalia.t_saas.bean.ProWritable;
import com.prinodex.impl_main.R;

/**
 * @see ConnectNVRNewFragment 新版本
 */
@Deprecated(since = "已弃用，新版本功能参考ConnectNVRNewFragment")
public class ConnectNVRFragment extends IotBaseFragment<ConnectNVRPresenter> {
    
    private static final String TAG = "ConnectNVRFragment";
    
    private ConfirmDialog confirmDialog;
    
    private ImageView ivBack;
    
    private TextView tvTitle;
    
    private EditText etPass;
    private PassStrengthLinearLayout llPass;
    private TextView btnSave;
    private ImageView ivClear;
    private LinearLayout llSetPass;
    private LinearLayout llShowPass;
    private TextView btnChangePass;
    private SwitchButton svOpenConnect;
    
    private Contact contact;
    
    private boolean isOpenConnect = false;
    private boolean isHavePass = false;
    
    private String pwd;
    
    private ProWritable writable;
    
    /**
     * Prepended to the typed password before getRtspPassword, so "abc12345" becomes
     * "admin:HIipCamera:abc12345".
     */
    private static final String NVR_PWD_BEGIN = "admin:HIipCamera:";
    
    /**
     * Accepts 8 to 30 ASCII letters or digits and nothing else; String.matches requires the whole
     * input to match.
     */
    private static String NUM_LETTER = "[A-Za-z0-9]{8,30}";
    
    public static ConnectNVRFragment newInstance(Contact pContact) {
        Bundle args = new Bundle();
        args.putSerializable("put_contact", pContact);
        ConnectNVRFragment fragment = new ConnectNVRFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Reads the contact, then the device's cached RTSP state and writable properties. An RTSP link
     * that is already on counts as having a password, so the screen starts with the show-password
     * section.
     */
    @Override
    public void getArgumentsInfo() {
        contact = (Contact) getSerializable("put_contact");
        isOpenConnect = DeviceInfoUtils.getInstance().isOpenRTSP(contact.contactId);
        isHavePass = isOpenConnect;
        writable = DeviceInfoUtils.getInstance().getProWritable(contact.contactId);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_nvr;
    }
    
    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(v -> {
            // Leaving is allowed when RTSP is off or already has a password; with RTSP on and no
            // password, the confirm dialog appears instead. The hardware back key in onResume
            // follows the same rule.
            if ((isOpenConnect && isHavePass) || !isOpenConnect) pop();
            else confirmDialog.show();
        });
        llPass.setEditTextListener(etPass);
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon for any non-empty text; afterTextChanged hides it again if
                // the text is blank or only spaces.
                if (s.length() > 0) ivClear.setVisibility(View.VISIBLE);
            }
        
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.toString().trim().equals(""))
                    ivClear.setVisibility(View.GONE);
                pwd = s.toString();
            }
        });
        btnSave.setOnClickListener(v -> {
            // The checks run in this order so each failure gets its own toast: empty, length,
            // characters, then strength. For example, "abcd 1234" has 9 characters and passes the
            // length check, but the space makes it fail NUM_LETTER.
            if (TextUtils.isEmpty(pwd)) {
                GwToast.showShort(getString(com.landalia.res_shared.R.string.not_empty));
                return;
            }
            if (pwd.length() > 30 || pwd.length() < 8) {
                GwToast.showShort(com.landalia.res_shared.R.string.rtsp_pwd_invalid);
                return;
            }
            if (!pwd.matches(NUM_LETTER)) {
                GwToast.showShort(com.landalia.res_shared.R.string.device_pwd_format_error);
                return;
            }
            if (PasswdUtils.isWeakPassword(pwd)) {
                GwToast.showShort(com.landalia.res_shared.R.string.simple_password);
                return;
            }
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, btnSave);
            showLoadingDialog();
            // The prefixed password goes to the P2P algorithm, and the returned bytes become a
            // String in the platform default charset before they are sent.
            byte[] encryBytes = IoTVideoInitializer.INSTANCE.getP2pAlgorithm().getRtspPassword(NVR_PWD_BEGIN + pwd);
            RaltaraLogUtils.d(TAG, "java get pwd\t bytes length:" + encryBytes.length);
            presenter.setRtspPassword(new String(encryBytes));
        });
        ivClear.setOnClickListener(v -> {
            etPass.setText("");
            ivClear.setVisibility(View.GONE);
        });
        // Both directions show the loading dialog; onRtspEnableResult dismisses it and sets the
        // switch to the final state.
        svOpenConnect.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchButton view) {
                KeyBoardUtils.hindKeyBoard(AppEnv.APP, view);
                showLoadingDialog();
                presenter.setRtspEnable(false);
            }
        
            @Override
            public void toggleToOn(SwitchButton view) {
                showLoadingDialog();
                presenter.setRtspEnable(true);
            }
        });
        btnChangePass.setOnClickListener(v -> {
            // Clearing the flag reveals the set-password section, and the back button asks for
            // confirmation until a new password is saved.
            isHavePass = false;
            showLayout();
        });
    }
    
    @Override
    public void initView(View pView) {
        confirmDialog = new ConfirmDialog(_mActivity);
        
        ivBack = (ImageView) $(pView, R.id.back_btn);
        tvTitle = (TextView) $(pView, R.id.tv_setting);
        etPass = (EditText) $(pView, R.id.et_rtsp_pwd);
        llPass = (PassStrengthLinearLayout) $(pView, R.id.ll_p);
        btnSave = (TextView) $(pView, R.id.save_pwd);
        ivClear = (ImageView) $(pView, R.id.iv_clear);
        llSetPass = (LinearLayout) $(pView, R.id.ll_set_rtsp_pwd);
        llShowPass = (LinearLayout) $(pView, R.id.ll_show_pwd);
        btnChangePass = (TextView) $(pView, R.id.bt_modify_pwd);
        svOpenConnect = (SwitchButton) $(pView, R.id.switch_rtsp);
        
        svOpenConnect.setOpened(isOpenConnect);
        tvTitle.setText(com.landalia.res_shared.R.string.rtsp_setting);
        showLayout();
        confirmDialog.setTitle(com.landalia.res_shared.R.string.open_rtsp_need_pwd);
        
        etPass.setTypeface(Typeface.DEFAULT);
    }
    
    @Override
    public void initData() {
    }
    
    @Override
    public void onResume() {
        super.onResume();
        //监听物理返回按键
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if ((isOpenConnect && isHavePass) || !isOpenConnect)
                    return false;
                confirmDialog.show();
                return true;
            }
            return false;
        });
    }
    
    
    @Override
    public ConnectNVRPresenter getPresenter() {
        // Needs contact and writable to be set from getArgumentsInfo first.
        return new ConnectNVRPresenter(new ConnectNVRPresenter.ConnectNVRView() {
            @Override
            public void onRtspEnableResult(int pErrorCode, boolean isOpen) {
                dismissLoadingDialog();
                if (pErrorCode == 0) {
                    // On success the flag takes the requested state. Turning off also clears
                    // isHavePass, while turning on leaves it unchanged, so enabling with no
                    // password keeps the set-password section showing. The cached writable copy
                    // gets 1 or 0 and is written back to DeviceInfoUtils.
                    isOpenConnect = isOpen;
                    if (!isOpenConnect) {//不带密码时
                        isHavePass = isOpen;
                    }
                    writable.rtspEnable.setVal = isOpen ? 1 : 0;
                    DeviceInfoUtils.getInstance().refreshProWritAble(contact.contactId, writable);
                } else {
                    // On failure the state falls back to the opposite of the request, so a failed
                    // attempt to enable leaves isOpenConnect false and sets the switch back to
                    // off.
                    isOpenConnect = !isOpen;
                    HttpErrorToastUtils.showErrorToast(String.valueOf(pErrorCode));
                }
                svOpenConnect.setOpened(isOpenConnect);
                showLayout();
            }
    
            @Override
            public void onRtspPwdResult(int pErrorCode) {
                dismissLoadingDialog();
                if (pErrorCode == 0) {
                    // A saved password switches the screen to the show-password section; an error
                    // leaves the flags as they were.
                    if (!isHavePass) {//没有密码时
                        isHavePass = true;
                    }
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(pErrorCode));
                }
                showLayout();
            }
        }, contact.contactId);
    }
    
    /**
     * A section is visible only while RTSP is on: the show-password section when a password
     * exists, otherwise the set-password section.
     */
    private void showLayout() {
        if (isOpenConnect) {//打开rtsp连接
            if (isHavePass) {//有密码
                llShowPass.setVisibility(View.VISIBLE);
                llSetPass.setVisibility(View.GONE);
            } else {//无密码
                llSetPass.setVisibility(View.VISIBLE);
                llShowPass.setVisibility(View.GONE);
            }
        } else {//未打开连接
            llShowPass.setVisibility(View.GONE);
            llSetPass.setVisibility(View.GONE);
        }
    }
}
