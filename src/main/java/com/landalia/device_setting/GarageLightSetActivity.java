/*
 * Screen for viewing and changing a garage light's mode and induction time on the device passed in
 * as the "contact" extra. onCreate builds the views with the controls disabled, registers a
 * receiver for three device broadcasts, and then asks the device for its light status. The status
 * reply enables the controls, builds lightState from the raw bytes and redraws through changeUI.
 * User actions update lightState at once and send a command built by GarageLightState.
 * lastLightMode and lastInductionTime keep the last values the device confirmed, so a rejected set
 * can be rolled back.
 */
package com.landalia.device_setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landalia.contact.Contact;
import com.landalia.device_setting.view.ProgressTextView;
import com.landalia.g_saas.entity.GarageLightState;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.radio_dialog.RadioDialog;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;

import command.DeviceCommandApi;

public class GarageLightSetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back_btn;
    private SwitchView iv_switch_mode;
    private ProgressTextView tx_induction_time;
    private RelativeLayout induction_time;
    private CheckBox checkbox_select1;
    private CheckBox checkbox_select2;
    private CheckBox checkbox_select3;
    private RelativeLayout rl_mode1;
    private RelativeLayout rl_mode2;
    private RelativeLayout rl_mode3;

    private Contact contact;
    /**
     * Stays null until the first status reply with result 1 arrives; the click handlers
     * dereference it, which is why the controls start unclickable.
     */
    private GarageLightState lightState;
    /**
     * Set by regFilter and reset in onDestroy; nothing else reads it.
     */
    private boolean isRegFilter = false;
    private Context context;
    RadioDialog radioDialog;
    /**
     * The index order must match getTimeByPosition and getSelectPositon: positions 0 to 4 stand
     * for 30, 60, 180, 300 and 600 seconds.
     */
    private String[] timeLabels;
    /**
     * These two are only updated from device replies (a full status or a set result), never from
     * user taps, so they always hold the device's last confirmed state for rollback.
     */
    private int lastLightMode = 0;
    private int lastInductionTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garage_light_set);
        context = this;
        // Every command and every receiver check uses this contact, so the activity cannot work
        // without the extra; the status request below is the first use.
        contact = (Contact) getIntent().getSerializableExtra("contact");

        initUI();
        // The receiver is registered before the status request is sent, so a reply that arrives
        // immediately is still handled.
        regFilter();
        DeviceCommandApi.getInstance().getLightStatus(contact.getRealContactID(),contact.getPassword(),contact.getDeviceIp());
    }

    private void initUI() {
        back_btn = (ImageView) findViewById(R.id.back_btn);
        iv_switch_mode = (SwitchView) findViewById(R.id.iv_switch_mode);
        tx_induction_time = (ProgressTextView) findViewById(R.id.tx_induction_time);
        induction_time = (RelativeLayout) findViewById(R.id.induction_time);
        checkbox_select1 = (CheckBox) findViewById(R.id.checkbox_select1);
        checkbox_select2 = (CheckBox) findViewById(R.id.checkbox_select2);
        checkbox_select3 = (CheckBox) findViewById(R.id.checkbox_select3);
        rl_mode1 = (RelativeLayout) findViewById(R.id.rl_mode1);
        rl_mode2 = (RelativeLayout) findViewById(R.id.rl_mode2);
        rl_mode3 = (RelativeLayout) findViewById(R.id.rl_mode3);
        back_btn.setOnClickListener(this);
        iv_switch_mode.setOnClickListener(this);
        induction_time.setOnClickListener(this);
        checkbox_select1.setOnClickListener(this);
        checkbox_select2.setOnClickListener(this);
        checkbox_select3.setOnClickListener(this);
        tx_induction_time.setProgressPosition(2);
        String minute = getResources().getString(com.landalia.res_shared.R.string.minute);
        String minute_sub = getResources().getString(com.landalia.res_shared.R.string.minute_sub);
        timeLabels = new String[]{
                "30 " + getResources().getString(com.landalia.res_shared.R.string.second)
                , "1 " + minute_sub
                , "3 " + minute
                , "5 " + minute
                , "10 " + minute
        };

        // The controls stay disabled until the receiver gets a status reply with result 1 and
        // calls setClickable(true).
        setClickable(false);
    }
    private void regFilter() {
        IntentFilter garageLightFilter = new IntentFilter();
        garageLightFilter.addAction("com.prinodex.ACK_RET_GET_GARAGE_LIGHT_STATUE");
        garageLightFilter.addAction("com.prinodex.RET_GARAGE_LIGHT_STATUE");
        garageLightFilter.addAction("com.prinodex.ACK_RET_SET_GARAGE_LIGHT_STATUE");

        // The receiver is registered on the application context and handed the activity's
        // lifecycle.
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(
                getApplicationContext(), receiver, garageLightFilter,true,getLifecycle());

        isRegFilter = true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
        }
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_btn) {
            finish();
        } else if (i == R.id.iv_switch_mode) {
            // Light mode
            if (iv_switch_mode.getModeStatde() != 0) {
                iv_switch_mode.setModeStatde(0);
                if (lightState.getLightMode() == 0) {
                    byte[] data = GarageLightState.getSetLightModeData(2);
                    lightState.setLightMode(2);
                    DeviceCommandApi.getInstance().sendCommand(contact.getRealContactID(), contact.getPassword(), data, contact.getDeviceIp());
                } else {
                    byte[] data = GarageLightState.getSetLightModeData(0);
                    lightState.setLightMode(0);
                    DeviceCommandApi.getInstance().sendCommand(contact.getRealContactID(), contact.getPassword(), data, contact.getDeviceIp());
                }
            }
        } else if (i == R.id.induction_time) {
            // The dialog opens unless the time view reports mode 2.
            if (tx_induction_time.getModeStatde() != 2) {
                showSelectTimeDialog();
            }
        } else if (i == R.id.checkbox_select1) {
            byte[] data = GarageLightState.getSetLightModeData(1);
            lightState.setLightMode(1);
            DeviceCommandApi.getInstance().sendCommand(contact.getRealContactID(), contact.getPassword(), data, contact.getDeviceIp());
            setCheckPosition(0);
        } else if (i == R.id.checkbox_select2) {
            byte[] data = GarageLightState.getSetLightModeData(2);
            lightState.setLightMode(2);
            DeviceCommandApi.getInstance().sendCommand(contact.getRealContactID(), contact.getPassword(), data, contact.getDeviceIp());
            setCheckPosition(1);
        } else if (i == R.id.checkbox_select3) {
            byte[] data = GarageLightState.getSetLightModeData(3);
            lightState.setLightMode(3);
            DeviceCommandApi.getInstance().sendCommand(contact.getRealContactID(), contact.getPassword(), data, contact.getDeviceIp());
            setCheckPosition(2);
        }
    }
    private void showSelectTimeDialog() {
        // Only one dialog exists at a time; a tap while one is showing does nothing. The
        // preselected row comes from the current induction time.
        if (radioDialog == null || !radioDialog.isShowing()) {
            radioDialog = new RadioDialog(context, getResources().getString(com.landalia.res_shared.R.string.induction_lighting_time), timeLabels, getSelectPositon());
            radioDialog.setOnItemClickListener(new RadioDialog.onItemClickListenr() {
                @Override
                public void onItemClick(int position, String label) {
                    if (radioDialog != null && radioDialog.isShowing()) {
                        radioDialog.dismiss();
                        radioDialog = null;
                    }
                    int time = getTimeByPosition(position);
                    // Picking the time already in effect sends nothing. For example, choosing
                    // position 2 while the time is 180 is a no-op.
                    if (lightState != null && time != lightState.getInductionTime()) {
                        byte[] data = GarageLightState.getSetInductionTimeData(time);
                        lightState.setInductionTime(time);
                        // Times above 30 seconds are shown in whole minutes: 180 becomes "3" plus
                        // the minute string, 60 becomes "1" plus minute, and 30 stays "30" plus
                        // second. Note this uses minute for one minute, while the dialog label
                        // uses minute_sub.
                        if (lightState.getInductionTime() > 30) {
                            tx_induction_time.setText(1, (lightState.getInductionTime() / 60) + getResources().getString(com.landalia.res_shared.R.string.minute));
                        } else {
                            tx_induction_time.setText(1, lightState.getInductionTime() + getResources().getString(com.landalia.res_shared.R.string.second));
                        }
                        DeviceCommandApi.getInstance().sendCommand(contact.getRealContactID(), contact.getPassword(), data, contact.getDeviceIp());
                    }
                }
            });
            radioDialog.show();
        }
    }
    /**
     * Makes the three checkboxes mutually exclusive; any position outside 0 to 2 leaves them
     * unchanged.
     */
    private void setCheckPosition(int position) {
        if (position == 0) {
            checkbox_select1.setChecked(true);
            checkbox_select2.setChecked(false);
            checkbox_select3.setChecked(false);
        } else if (position == 1) {
            checkbox_select1.setChecked(false);
            checkbox_select2.setChecked(true);
            checkbox_select3.setChecked(false);
        } else if (position == 2) {
            checkbox_select1.setChecked(false);
            checkbox_select2.setChecked(false);
            checkbox_select3.setChecked(true);
        }
    }
    /**
     * Reverse of getTimeByPosition. A missing state or a time not in the list falls back to
     * position 0 (30 seconds).
     */
    private int getSelectPositon() {
        if (lightState == null) {
            return 0;
        }
        if (lightState.getInductionTime() == 30) {
            return 0;
        } else if (lightState.getInductionTime() == 60) {
            return 1;
        } else if (lightState.getInductionTime() == 180) {
            return 2;
        } else if (lightState.getInductionTime() == 300) {
            return 3;
        } else if (lightState.getInductionTime() == 600) {
            return 4;
        } else {
            return 0;
        }
    }
    // Maps a dialog position to the induction time in seconds
    private int getTimeByPosition(int position) {
        switch (position) {
            case 0:
                return 30;
            case 1:
                return 60;
            case 2:
                return 180;
            case 3:
                return 300;
            case 4:
                return 600;
        }
        // Reached for any position outside 0 to 4, giving a time of 0.
        return 0;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.prinodex.ACK_RET_GET_GARAGE_LIGHT_STATUE".equals(intent.getAction())) {
                String contactId = intent.getStringExtra("deviceId");
                int result = intent.getIntExtra("result", -1);
                // Only replies for this device count. Result 9996 means the user lacks permission,
                // so the screen shows a toast and closes.
                if (contactId.equals(contact.getRealContactID()) && result == 9996) {
                    GwToast.showShort(com.landalia.res_shared.R.string.insufficient_permissions);
                    finish();
                }
            } else if ("com.prinodex.RET_GARAGE_LIGHT_STATUE".equals(intent.getAction())) {
                String contactId = intent.getStringExtra("deviceId");
                byte[] data = intent.getByteArrayExtra("data");
                // At least 4 bytes are needed before byte 2, the result code, is read.
                if (contactId.equals(contact.getRealContactID()) && data.length >= 4) {
                    int lightOrInductionResult = 0;
                    // The result byte is read as unsigned: a stored -3 becomes -3 + 256 = 253, and
                    // -1 becomes 255.
                    if (data[2] >= 0) {
                        lightOrInductionResult = data[2];
                    } else {
                        lightOrInductionResult = data[2] + 256;
                    }

                    // Result 1 is a full status. A new GarageLightState is parsed from the raw
                    // data and recorded as the confirmed state.
                    if (lightOrInductionResult == 1) {// 1:get light
                        setClickable(true);
                        lightState = new GarageLightState(data);
                        lastLightMode = lightState.getLightMode();
                        lastInductionTime = lightState.getInductionTime();
                        changeUI();
                    } else if (lightOrInductionResult == 0) {//0:set light
                        if (lightState != null) {
                            lightState.retSetResult(data);
                            lastLightMode = lightState.getLightMode();
                            lastInductionTime = lightState.getInductionTime();
                        }
                        changeUI();
                        GwToast.showShort(com.landalia.res_shared.R.string.set_wifi_success);
                    } else if (lightOrInductionResult == 253) {
                        GwToast.showShort(com.landalia.res_shared.R.string.device_not_support);
                        finish();
                    } else if (lightOrInductionResult == 255) {
                        GwToast.showShort(com.landalia.res_shared.R.string.device_not_support);
                    }
                }
            } else if ("com.prinodex.ACK_RET_SET_GARAGE_LIGHT_STATUE".equals(intent.getAction())) {
                String contactId = intent.getStringExtra("deviceId");
                int result = intent.getIntExtra("result", -1);
                // Result 9998 means the set was rejected. Restoring both confirmed values and
                // redrawing undoes the optimistic switch, checkbox and time-label changes.
                if (contactId.equals(contact.getRealContactID()) && result == 9998) {
                    // Restore the last confirmed state
                    if (lightState != null) {
                        lightState.setLightMode(lastLightMode);
                        lightState.setInductionTime(lastInductionTime);
                    }
                    changeUI();
                    GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                }
            }
        }
    };
    /**
     * Turns on or off every control that sends a command; the back button is left out so the user
     * can always leave.
     */
    private void setClickable(boolean bool) {
        checkbox_select1.setClickable(bool);
        checkbox_select2.setClickable(bool);
        checkbox_select3.setClickable(bool);
        induction_time.setClickable(bool);
        iv_switch_mode.setClickable(bool);
    }
    /**
     * Does nothing until a status has been parsed. Mode 0 puts the switch in state 2, clears all
     * boxes and hides the mode rows. Modes 1 to 3 put the switch in state 1, tick the matching box
     * and show the rows. Any other mode hides the rows like off but leaves the checkboxes as they
     * were.
     */
    private void changeUI() {
        if (lightState == null) {
            return;
        }
        switch (lightState.getLightMode()) {
            case 0: //Off
                iv_switch_mode.setModeStatde(2);
                checkbox_select1.setChecked(false);
                checkbox_select2.setChecked(false);
                checkbox_select3.setChecked(false);
                setLightModeVisible(View.GONE);
                break;
            case 1:
                iv_switch_mode.setModeStatde(1);
                checkbox_select1.setChecked(true);
                checkbox_select2.setChecked(false);
                checkbox_select3.setChecked(false);
                setLightModeVisible(View.VISIBLE);
                break;
            case 2:
                iv_switch_mode.setModeStatde(1);
                checkbox_select1.setChecked(false);
                checkbox_select2.setChecked(true);
                checkbox_select3.setChecked(false);
                setLightModeVisible(View.VISIBLE);
                break;
            case 3:
                iv_switch_mode.setModeStatde(1);
                checkbox_select1.setChecked(false);
                checkbox_select2.setChecked(false);
                checkbox_select3.setChecked(true);
                setLightModeVisible(View.VISIBLE);
                break;
            default:
                iv_switch_mode.setModeStatde(2);
                setLightModeVisible(View.GONE);
                break;
        }
        // Same formatting rule as the dialog callback, so 600 seconds shows as "10" plus minute.
        if (lightState.getInductionTime() > 30) {
            tx_induction_time.setText(1,(lightState.getInductionTime() / 60) + getResources().getString(com.landalia.res_shared.R.string.minute));
        } else {
            tx_induction_time.setText(1,lightState.getInductionTime() + getResources().getString(com.landalia.res_shared.R.string.second));
        }
    }
    /**
     * The three mode rows always share one visibility; they are hidden whenever the light is
     * treated as off.
     */
    private void setLightModeVisible(int visibility) {
        rl_mode1.setVisibility(visibility);
        rl_mode2.setVisibility(visibility);
        rl_mode3.setVisibility(visibility);
    }

    @Override
    public int getActivityInfo_2() {
        return 139;
    }
}
