/*
 * Lets the user enter a new Wi-Fi password for a device's access point and sends it through
 * ChangeApWiFiPwdPresenter. The contact arrives as a serialized argument, and the text watcher
 * keeps passWord in step with the field. The Next button checks the length, shows a loading dialog
 * and calls changeWiFiPwd. The presenter later calls back with a result code string, where "0"
 * means success.
 */
package com.landalia.device_setting.tdevice.changeApPwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_utils.view.GwToast;
import com.prinodex.impl_main.R;

public class ChangeApWiFiPwdFragment extends IotBaseFragment<ChangeApWiFiPwdPresenter> {
    
    private ImageView ivBack;
    private TextView tvTitle;
    
    private TextView tvChangTips;
    
    private EditText etPwd;
    private Button btnNext;
    
    private Contact contact;
    
    private String passWord;
    
    /**
     * Stores the contact under "put_contact", the same key getArgumentsInfo reads back.
     */
    public static ChangeApWiFiPwdFragment newInstance(Contact pContact) {
        Bundle args = new Bundle();
        args.putSerializable("put_contact", pContact);
        ChangeApWiFiPwdFragment fragment = new ChangeApWiFiPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void getArgumentsInfo() {
        super.getArgumentsInfo();
        
        contact = (Contact) getSerializable("put_contact");
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_pwd;
    }
    
    @Override
    public void initListener() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
        
            @Override
            public void afterTextChanged(Editable s) {
                // Only this callback stores the text, so passWord stays null until the user first
                // edits the field.
                passWord = s.toString();
            }
        });
        btnNext.setOnClickListener(v -> {
            // Rejects a null value or one shorter than 8 characters: "abc1234" (7) shows the error
            // toast and nothing is sent, while "abc12345" (8) goes through. No upper bound or
            // character rule is checked here.
            if (passWord == null || passWord.length() < 8) {
                GwToast.showShort(com.landalia.res_shared.R.string.wifi_pwd_error);
                return;
            }
            // The dialog stays up until the presenter's callback reaches showResult.
            showLoadingDialog();
            presenter.changeWiFiPwd(passWord);
        });
        ivBack.setOnClickListener(v -> {
            pop();
        });
    }
    
    @Override
    public void initView(View pView) {
        ivBack = (ImageView) $(pView, R.id.back_btn);
        tvTitle = (TextView) $(pView, R.id.tv_setting);
        tvTitle.setText(com.landalia.res_shared.R.string.AA2267);
        
        tvChangTips = (TextView) $(pView, R.id.tv_change_wifi_tips);
        tvChangTips.setText(com.landalia.res_shared.R.string.AA2266);
        
        etPwd = (EditText) $(pView, R.id.modify_pwd);
        etPwd.setHint(com.landalia.res_shared.R.string.AA2252);
        
        btnNext = (Button) $(pView, R.id.next);
    }
    
    @Override
    public void initData() {
    
    }
    
    @Override
    public ChangeApWiFiPwdPresenter getPresenter() {
        // Needs contact to be set from the arguments first, or contactId throws. Any outcome
        // closes the loading dialog; a nonzero result code also shows an error toast.
        return new ChangeApWiFiPwdPresenter(success -> {
            dismissLoadingDialog();
            if (!"0".equals(success)) {
                GwToast.showShort(com.landalia.res_shared.R.string.set_wifi_pwd_fail);
            }
        }, contact.contactId);
    }
}
