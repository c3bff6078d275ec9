/*
 * Lets the user turn a device's white-light auto mode and schedule mode on or off, and opens the
 * schedule editor. On create it registers a receiver for four device broadcasts, then asks the
 * device for its current auto mode. The status replies set autoModeState, scheduledModeState and
 * the two switch views. A tap on a switch requests the opposite mode, but the local state and the
 * switch only flip when the matching result broadcast reports 9997. The schedule buffer passed in
 * is forwarded to WhiteLightActivity and replaced by the "updateData" that activity returns.
 */
package com.landalia.device_setting.whitelight;

import command.DeviceCommandApi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;

public class WhiteLightModeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private SwitchView autoMode, scheduledMode;
    private static final int REQUEST_UPDATE_CODE = 101;
    private View lineView;
    private LinearLayout autolightll;
    private Contact mContact;
    private String contactId;
    private String password;
    /**
     * Schedule buffer in the 8-byte-record layout that WhiteLightActivity reads. It comes from the
     * caller and is replaced from the editor's result.
     */
    private byte[] whitelightdata;
    private TextView setTv;
    /**
     * Last auto-mode state reported by the device. Taps act only while it is 0 or 1.
     */
    private int autoModeState;
    /**
     * Last schedule-mode state reported by the device, handled the same way as autoModeState.
     */
    private int scheduledModeState;

    @Override
    public int getActivityInfo_2() {
        return 147;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whitelight_mode);
        initView();
        // initView must run first, because the receiver registered in initData uses the views it
        // finds.
        initData();
    }

    private void initData() {
        // The receiver is registered before the mode request is sent, so it is already listening
        // when the reply comes.
        regFilter();
        mContact = (Contact) getIntent().getSerializableExtra("mContact");
        whitelightdata = getIntent().getByteArrayExtra("data");
        contactId = mContact.getRealContactID();
        password = mContact.getPassword();
        DeviceCommandApi.getInstance().getWhiteLightMode(contactId, password, mContact.getDeviceIp());

    }

    private void initView() {
        ivBack = findViewById(R.id.back_btn);
        ivBack.setOnClickListener(this);
        setTv = findViewById(R.id.setTv);
        setTv.setOnClickListener(this);
        autoMode = findViewById(R.id.auto_mode_sv);
        scheduledMode = findViewById(R.id.schedule_mode_sv);
        autolightll = findViewById(R.id.auto_light_ll);
        lineView = findViewById(R.id.auto_light_view);
        autoMode.setOnClickListener(this);
        scheduledMode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {//关闭这个活动
            finish();
        } else if (id == R.id.setTv) {//打开时间计划设置
            Intent intent = new Intent();
            intent.putExtra("mContact", mContact);
            intent.putExtra("data", whitelightdata);
            intent.setClass(this, WhiteLightActivity.class);
            startActivityForResult(intent, REQUEST_UPDATE_CODE);
        } else if (id == R.id.auto_mode_sv) {//Auto Mode
            // A switch reading 0 is ignored. Otherwise the opposite of the last known state is
            // requested, and nothing changes on screen until the result broadcast arrives.
            if (autoMode.getModeStatde() == 0) {
                return;
            }
            if (autoModeState == 0) {
                setWhiteLightMode(1);
            } else if (autoModeState == 1) {
                setWhiteLightMode(0);
            }
        } else if (id == R.id.schedule_mode_sv) {//schedule Mode
            // Same flow as auto mode, but the result arrives as RET_SET_WHITELIGHT_SCHEDULE.
            if (scheduledMode.getModeStatde() == 0) {
                return;
            }
            if (scheduledModeState == 0) {
                setWhiteLightSchedule(1);
            } else if (scheduledModeState == 1) {
                setWhiteLightSchedule(0);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries an Intent is accepted. WhiteLightActivity sets RESULT_OK with
        // "updateData" on both of its back paths, so the buffer follows the last schedule it sent.
        if (requestCode == REQUEST_UPDATE_CODE && data != null) {//时间计划
            byte[] updateData = data.getByteArrayExtra("updateData");
            whitelightdata = updateData;
        }
    }


    private boolean isRegFilter = false;

    private void regFilter() {//注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinodex.ACK_RET_WARM_LIGHT_SET");
        filter.addAction("com.prinodex.RET_WARM_LIGHT");
        filter.addAction("com.prinodex.RET_WHITE_LIGHT_SCHEDULE");
        filter.addAction("com.prinodex.RET_SET_WHITELIGHT_SCHEDULE");
        // getLifecycle() is passed so the helper can tie the receiver to this activity's
        // lifecycle.
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(this, receiver, filter, true, getLifecycle());
        isRegFilter = true;
    }

    private void setWhiteLightMode(int mode) {
        Log.e("WhiteLightMode", "setWhiteLightMode mode = " + mode);
        DeviceCommandApi.getInstance().setWhiteLightMode(contactId, password, mode, mContact.getDeviceIp());
    }

    private void setWhiteLightSchedule(int mode) {
        Log.e("WhiteLightMode", "setWhiteLightSchedule scheduleMode = " + mode);
        DeviceCommandApi.getInstance().setWhiteLightSchedule(contactId, password, mode, mContact.getDeviceIp());
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        // 广播处理
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch compares the broadcast's deviceId with this contact's id, so replies for
            // other devices are ignored. The auto-mode row is shown before that check. result is
            // -1 when missing, which matches none of the handled values.
            String id = intent.getStringExtra("deviceId");
            int result = intent.getIntExtra("result", -1);
            switch (intent.getAction()) {
                case "com.prinodex.ACK_RET_WARM_LIGHT_SET":// 设置自动模式的结果
                    Log.e("WhiteLightMode", "ACK_RET_WARM_LIGHT_SET result = " + result);
                    if (contactId.equals(id)) {
                        switch (result) {
                            // 9997 means the set succeeded, so the state is flipped locally
                            // instead of being read again. Switch status 1 is used for state 1 and
                            // status 2 for state 0.
                            case 9997://设置成功，切换自动模式状态
                                if (autoModeState == 0) {
                                    autoModeState = 1;
                                    showAutoModeReverse(1);
                                } else if (autoModeState == 1) {
                                    autoModeState = 0;
                                    showAutoModeReverse(2);
                                }
                                break;
                            // 9998 only shows a message. The state and switch stay as they were.
                            case 9998://设备检测中
                                GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                                break;
                        }
                    }
                    break;
                case "com.prinodex.RET_WARM_LIGHT":// 当前自动模式状态
                    // The auto-mode row and its divider become visible once any such reply
                    // arrives.
                    autolightll.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    Log.e("WhiteLightMode", "RET_WARM_LIGHT state = " + result);
                    if (contactId.equals(id)) {
                        // The raw result is stored even if it is neither 0 nor 1. In that case the
                        // switch is not redrawn, and later taps do nothing.
                        autoModeState = result;
                        if (result == 1) {
                            showAutoModeReverse(1);
                        } else if (result == 0) {
                            showAutoModeReverse(2);
                        }
                    }
                    break;
                case "com.prinodex.RET_WHITE_LIGHT_SCHEDULE":
                    // 当前时间计划模式状态
                    Log.e("WhiteLightMode", "RET_WHITE_LIGHT_SCHEDULE state = " + result);
                    if (contactId.equals(id)) {
                        // The schedule settings link is shown only while schedule mode is 1.
                        scheduledModeState = result;
                        if (result == 1) {
                            showScheduleModeReverse(1);
                            setTv.setVisibility(View.VISIBLE);
                        } else if (result == 0) {
                            showScheduleModeReverse(2);
                            setTv.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "com.prinodex.RET_SET_WHITELIGHT_SCHEDULE":// 设置时间计划模式的结果
                    Log.e("WhiteLightMode", "RET_SET_WHITELIGHT_SCHEDULE state = " + result + "conactId = " + contactId + "," + id);
                    if (contactId.equals(id)) {
                        switch (result) {
                            case 9997://设置成功，切换时间计划模式状态
                                Log.e("WhiteLightMode", "RET_SET_WHITELIGHT_SCHEDULE" + scheduledModeState);
                                // The flip is based on the local state, mirroring the request that
                                // onClick derived from the same value.
                                if (scheduledModeState == 1) {
                                    scheduledModeState = 0;
                                    showScheduleModeReverse(2);
                                    setTv.setVisibility(View.GONE);
                                } else if (scheduledModeState == 0) {
                                    scheduledModeState = 1;
                                    showScheduleModeReverse(1);
                                    setTv.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 9998://设备检测中
                                GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                                break;
                        }
                    }
                    break;
            }
        }
    };

    private void showAutoModeReverse(int status) {//更新开关显示
        autoMode.setModeStatde(status);

    }

    private void showScheduleModeReverse(int status) {//更新开关显示
        scheduledMode.setModeStatde(status);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the flag. No unregister call is made here.
        if (isRegFilter) {
            isRegFilter = false;
        }
    }
}
