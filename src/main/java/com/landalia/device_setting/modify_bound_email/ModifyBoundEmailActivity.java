/*
 * Collects an alarm email address and password, works out the SMTP server and sends the setting to
 * the device, then waits for the device to confirm it. The receiver links the two device replies:
 * a set reply triggers a fresh read, and a read reply closes the screen with the result only once
 * it carries an address. Until then the screen stays open and the user can save again. The SMTP
 * server and port fields are added to the layout only when isManualSet is true.
 */
package com.landalia.device_setting.modify_bound_email;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.landalia.contact.Contact;
import com.landalia.device_setting.ChooseEmailTypeActivity;
import com.landalia.device_setting.entity.AlarmEmailResult;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;

import command.DeviceCommandApi;

/**
 * Binds the device's alarm email: the receiving address (prefilled with the chosen provider's
 * suffix emailEnd, or the bound "email"), the sending account's password and, when set by hand
 * (isManualSet), the SMTP server and port. Saving sends the address to the device with its SMTP
 * data; the device's reply with the bound address comes back to the caller as BOUND_SUCCESS with
 * the new "alarmEmailResult".
 */
public class ModifyBoundEmailActivity extends BaseActivity {

    /**
     * SMTP and DOMAIN are parallel arrays: the server at each index belongs to the address suffix
     * at the same index, so both arrays must keep the same order and length.
     */
    private static final String[] SMTP = {"smtp.qq.com", "smtp.mail.yahoo.com", "smtp.gmail.com",
            "smtp.live.com", "smtp.163.com", "smtp.sina.com.cn"};
    private static final String[] DOMAIN = {"@qq.com", "@yahoo.com", "@gmail.com", "@hotmail.com",
            "@163.com", "@sina.com"};

    Contact contact;
    AlarmEmailResult alarmEmailResult;
    boolean isManualSet;
    EditText et_email, et_pwd, et_smtp, et_port;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.prinodex.RET_SET_ALARM_EMAIL".equals(intent.getAction())) {
                DeviceCommandApi.getInstance().getAlarmEmail(contact.getRealContactID(), contact.getPassword(), contact.getDeviceIp());
            } else if ("com.prinodex.RET_GET_ALARM_EMAIL_WITHSMTP".equals(intent.getAction())) {
                alarmEmailResult = new AlarmEmailResult(intent.getIntExtra("result", 0), intent.getStringExtra("email"),
                        intent.getStringArrayExtra("SmptMessage"), intent.getIntExtra("smtpport", -1),
                        intent.getIntExtra("encrypt", -1), intent.getIntExtra("isSupport", -1));
                if (alarmEmailResult.isBound()) {
                    Intent data = new Intent();
                    data.putExtra("alarmEmailResult", alarmEmailResult);
                    ModifyBoundEmailActivity.this.setResult(ChooseEmailTypeActivity.BOUND_SUCCESS, data);
                    finish();
                }
            }
        }
    };

    @Override
    public int getActivityInfo_2() {
        return 98;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contact = (Contact) getIntent().getSerializableExtra("contact");
        alarmEmailResult = (AlarmEmailResult) getIntent().getSerializableExtra("alarmEmailResult");
        isManualSet = getIntent().getBooleanExtra("isManualSet", false);
        String email = getIntent().getStringExtra("email");
        String emailEnd = getIntent().getStringExtra("emailEnd");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        et_email = new EditText(this);
        et_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // A bound address takes priority over the provider suffix, and with neither the field
        // starts empty.
        et_email.setText(!TextUtils.isEmpty(email) ? email : (emailEnd == null ? "" : emailEnd));
        et_pwd = new EditText(this);
        et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_smtp = new EditText(this);
        et_port = new EditText(this);
        et_port.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Preset so the port parses even when the port field is hidden.
        et_port.setText("465");
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> save());
        layout.addView(et_email);
        layout.addView(et_pwd);
        if (isManualSet) {
            layout.addView(et_smtp);
            layout.addView(et_port);
        }
        layout.addView(save);
        setContentView(layout);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinodex.RET_SET_ALARM_EMAIL");
        filter.addAction("com.prinodex.RET_GET_ALARM_EMAIL_WITHSMTP");
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(this, mReceiver, filter, true, getLifecycle());
    }

    /**
     * An address without "@" or an empty password is not sent. The SMTP server is the one of the
     * address's provider unless set by hand; the sending account is the address itself.
     */
    void save() {
        String email = et_email.getText().toString().trim();
        String pwd = et_pwd.getText().toString();
        int at = email.indexOf('@');
        // at <= 0 rejects both a missing "@" (index -1) and an "@" at the start (index 0).
        if (at <= 0 || TextUtils.isEmpty(pwd)) {
            return;
        }
        String server = et_smtp.getText().toString().trim();
        if (!isManualSet) {
            String domain = email.substring(at);
            for (int i = 0; i < DOMAIN.length; i++) {
                if (DOMAIN[i].equalsIgnoreCase(domain)) {
                    server = SMTP[i];
                }
            }
        }
        if (TextUtils.isEmpty(server)) {
            return;
        }
        int port;
        try {
            port = Integer.parseInt(et_port.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // The address goes in both as the receiving address and as the sending account, with the
        // typed password. The device's replies then reach the receiver above.
        DeviceCommandApi.getInstance().setAlarmEmail(contact.getRealContactID(), contact.getPassword(), (byte) 3,
                email, port, server, email, pwd, "", "", (byte) 1, (byte) 0, 0, contact.getDeviceIp());
    }
}
