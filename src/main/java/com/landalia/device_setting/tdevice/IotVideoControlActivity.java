/*
 * Hosts the settings screens for a single device, chosen from a Contact and a set of boolean jump
 * flags carried in the launching Intent. getIntentInfo copies those extras into fields and hands
 * the device ids to the base class; initRootFragment then shows the first matching fragment, or
 * starts a 4G detection screen, or finishes when no contact arrived. initData and onDestroy
 * bracket a heartbeat that runs only for power-saving devices; onResume refreshes cloud data and,
 * when the web view asks for it, the device list. An unbind broadcast or unbound event for this
 * device closes the screen, and the static startActivity writes the same extra keys that
 * getIntentInfo reads back.
 */
package com.landalia.device_setting.tdevice;

import org.greenrobot.eventbus.Subscribe;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_backstage_task.listener.UnboundEventReceiver;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IDevListVM;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager;
import com.landalia.compo_config_net.api.api.ConfigDeviceApi;
import com.landalia.compo_impl_confignet.entity.FourGOperatorEntity;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.IotDeviceReadUtils;
import com.landalia.contact.Contact;
import com.landalia.device_setting.tdevice.call_setting.CallSettingFragment;
import com.landalia.device_setting.tdevice.deviceinfo.DeviceInfoFragment;
import com.landalia.device_setting.tdevice.moresetting.MoreSettingFragment;
import com.landalia.device_setting.tdevice.network.FourGNetworkOperatorFragment;
import com.landalia.device_setting.tdevice.night_vision.NightVisionModeFragment;
import com.landalia.device_setting.tdevice.pir.PirSensitivityFragment;
import com.landalia.device_setting.tdevice.record.RecordSettingFragment;
import com.landalia.device_setting.tdevice.smart_voice.VoiceMgr;
import com.landalia.device_setting.tdevice.smart_voice.voice_list.SmartVoiceFragment;
import com.landalia.device_setting.tdevice.smartalert.SmartAlertFragment;
import com.landalia.device_setting.tdevice.workmode.WorkModeFragment;
import com.landalia.device_setting.tdevice.workmode_new.AutoWorkModeFragment;
import com.landalia.impl_backstage_task.t_message.GuestUnboundDialogKits;
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.t_saas.event.DeviceNameEvent;
import com.landalia.widget_common.immersive._ActivityKt;
import com.prinodex.impl_main.R;

import kotlin.Unit;

/**
 * Listens for unbound events through UnboundEventReceiver and, through HeartbeatPresenter, keeps
 * power-saving devices awake while the settings are open.
 */
public class IotVideoControlActivity extends IotBaseActivity<HeartbeatPresenter> implements UnboundEventReceiver {

    /**
     * Device being configured; when null the activity finishes in initRootFragment, and
     * DeviceNameEvent updates its name in place.
     */
    private Contact contact;
    private FourGOperatorEntity.FourGOperatorBean fourGOperatorBean;
    /**
     * Every jump flag defaults to false when the extra is absent, and only the first true flag in
     * initRootFragment's order has any effect.
     */
    private boolean gotoAlert = false;
    /**
     * Read from the "iot_ap_connect" extra; it is passed to the device-info, record and main
     * settings fragments and blocks the add-type shortcut to device info.
     */
    private boolean isApSetting;
    private boolean gotoRecord = false;
    private boolean gotoDevInfo = false;
    private boolean goToWorkMode = false; // 跳入工作模式
    private boolean goToPirMode = false;
    /**
     * Used only as an argument to SmartAlertFragment.
     */
    private boolean openFrame = false;// 视频会话中跳转
    private boolean goToSwitchNet = false; //是否跳转4g切换网络页面
    private boolean goToAutoWorkMode = false; //跳转自动工作模式
    private boolean goToSmartVoice = false; //跳转智能语音
    private boolean goToSwitchNetReady = false; // 是否跳转4G检测页面
    private boolean goToAutoNightModel = false; //是否跳转自动夜视活动页面
    private boolean goToMoreSetting = false; //跳转更多设置页面
    private boolean goToSetupGesture = false; // 跳转到手势拍照页面
    private static final String TAG = "IotVideoControlActivity";

    private View viewStatusbar;
    private View vNavigator;

    /**
     * These keys, together with the literal keys "put_contact", "go_2_smart_alert",
     * "iot_ap_connect" and "fourg_operator_info", must stay identical in startActivity and
     * getIntentInfo, or a flag silently reads as false.
     */
    public static final String KEY_GO_TO_PIR_MODE = "key_go_to_pir_mode";//PIR界面
    public static final String KEY_GO_TO_OPEN_FRAME = "key_go_to_open_frame";//视频会话中跳转
    public static final String KEY_GO_TO_RECORD = "msg_go_to_record";// 录制视频

    private static final String KEY_GO_TO_SWITCH_NET = "key_go_to_switch_net";
    private static final String KEY_GO_TO_AUTO_WORK_MODE = "key_go_to_auto_work_mode";
    private static final String KEY_GO_TO_SMART_VOICE = "key_go_to_smart_voice";
    private static final String KEY_GO_TO_SWITCH_NET_READY = "key_go_to_switch_net_ready";
    private static final String KEY_GO_TO_AUTO_NIGHT_MODEL = "key_go_to_auto_night_model";
    private static final String KEY_GO_TO_MORE_SETTING = "key_go_to_more_setting";// 跳转到更多设置
    private static final String KEY_GO_TO_SETUP_GESTURE = "key_go_to_setup_gesture";// 跳转到手势自拍
    private static final String KEY_GO_TO_DEV_INFO = "key_go_to_dev_info";// 跳转到设备信息
    private static final String KEY_GO_TO_WORK_MODE = "key_go_to_work_mode";//跳入工作模式

    /**
     * Holds the process id saved in onSaveInstanceState; onCreate reads it back with -1 as the
     * value when it is absent.
     */
    private static final String KEY_SAVED_PROCESS_ID = "saved_process_id";

    @Override
    public void getIntentInfo() {
        // With no intent every flag stays false and contact stays null, so initRootFragment
        // finishes the activity.
        if (getIntent() != null) {
            gotoAlert = getIntent().getBooleanExtra("go_2_smart_alert", false);
            // The cast assumes startActivity stored a Contact under this key; a missing extra
            // yields null.
            contact = (Contact) getIntent().getSerializableExtra("put_contact");
            fourGOperatorBean = (FourGOperatorEntity.FourGOperatorBean) getIntent().getSerializableExtra("fourg_operator_info");
            isApSetting = getIntent().getBooleanExtra("iot_ap_connect", false);
            gotoRecord = getIntent().getBooleanExtra(KEY_GO_TO_RECORD, false);
            gotoDevInfo = getIntent().getBooleanExtra(KEY_GO_TO_DEV_INFO, false);
            goToWorkMode = getIntent().getBooleanExtra(KEY_GO_TO_WORK_MODE, false);
            goToPirMode = getIntent().getBooleanExtra(KEY_GO_TO_PIR_MODE, false);
            openFrame = getIntent().getBooleanExtra(KEY_GO_TO_OPEN_FRAME, false);
            goToSwitchNet = getIntent().getBooleanExtra(KEY_GO_TO_SWITCH_NET, false);
            goToAutoWorkMode = getIntent().getBooleanExtra(KEY_GO_TO_AUTO_WORK_MODE, false);
            goToSmartVoice = getIntent().getBooleanExtra(KEY_GO_TO_SMART_VOICE, false);
            goToSwitchNetReady = getIntent().getBooleanExtra(KEY_GO_TO_SWITCH_NET_READY, false);
            goToAutoNightModel = getIntent().getBooleanExtra(KEY_GO_TO_AUTO_NIGHT_MODEL, false);
            goToMoreSetting = getIntent().getBooleanExtra(KEY_GO_TO_MORE_SETTING, false);
            goToSetupGesture = getIntent().getBooleanExtra(KEY_GO_TO_SETUP_GESTURE, false);
            // These ids are what the unbind receiver compares incoming device ids against.
            if (contact != null) {
                RaltaraLogUtils.d(TAG, "tencentId:" + contact.tencentId);
                setMDeviceId(contact.contactId);
                setTencentId(contact.tencentId);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_iot_control;
    }

    @Override
    public void initData() {
        if (contact != null) {
            // Version info is read for every device, but the heartbeat starts only when
            // DeviceInfoUtils reports power-saving support.
            IotDeviceReadUtils.getInstance().readDeviceVersionInfo(contact.contactId);
            if (DeviceInfoUtils.getInstance().supportSavePower(contact.contactId)) {
                presenter.startHeartbeat(contact.contactId);
            }
        }
    }

    @Override
    public void initView() {
        initRootFragment();
    }

    private void initRootFragment() {
        if (contact != null) {
            // The branches are tested in a fixed priority: smart alert, gesture setup, device
            // info, record, work mode, PIR, 4G operator, auto work mode, smart voice, night
            // vision, 4G detect, more settings, then main settings.
            if (gotoAlert) {
                startFragment(SmartAlertFragment.newInstance(contact, openFrame, null), R.id.fragment_layout);
            } else if (goToSetupGesture) {
                startFragment(CallSettingFragment.newInstance(contact.contactId), R.id.fragment_layout);
            } else if(!isApSetting && 2 == contact.getAddType() || gotoDevInfo){
                startFragment(DeviceInfoFragment.newInstance(contact, isApSetting, null), R.id.fragment_layout);
            } else if (gotoRecord) {
                startFragment(RecordSettingFragment.newInstance(contact, isApSetting), R.id.fragment_layout);
            } else if (goToWorkMode) {
                startFragment(WorkModeFragment.newInstance(contact.contactId, null), R.id.fragment_layout);
            } else if (goToPirMode) {
                // The PIR fragment gets a callback that does nothing.
                startFragment(PirSensitivityFragment.newInstance(contact, () -> {}), R.id.fragment_layout);
            } else if(goToSwitchNet) {
                startFragment(FourGNetworkOperatorFragment.Companion.newInstance(contact.contactId, fourGOperatorBean), R.id.fragment_layout);
            } else if(goToAutoWorkMode) {
                // The lambda returns null, so the auto work mode fragment's callback produces no
                // value.
                startFragment(AutoWorkModeFragment.newInstance(contact, () -> null), R.id.fragment_layout);
            } else if(goToSmartVoice) {
                startFragment(SmartVoiceFragment.newInstance(contact.contactId), R.id.fragment_layout);
            } else if(goToAutoNightModel) {
                startFragment(NightVisionModeFragment.newInstance(contact.contactId, null), R.id.fragment_layout);
            } else if (goToSwitchNetReady) {
                // This branch starts another component's activity instead of a fragment, so the
                // container stays empty; if the API is not registered, nothing is shown.
                ConfigDeviceApi configDeviceApi = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi.class);
                if (configDeviceApi != null) {
                    configDeviceApi.wifi4GDevStart4GDetectActivity(contact.contactId, null, false);
                }
            } else if(goToMoreSetting) {
                startFragment(MoreSettingFragment.Companion.newInstance(contact, false, null), R.id.fragment_layout);
            } else { // 如果 都不是，进入设置界面
                // Reached when no jump flag is set, and also when the add-type shortcut does not
                // apply.
                startFragment(SettingMainFragment.newInstance(contact, isApSetting), R.id.fragment_layout);
            }
        } else {
            // Finishing here prevents any fragment from being built without a device.
            RaltaraLogUtils.e(TAG, "contact is null, please check");
            finish();
        }
    }

    @Override
    public HeartbeatPresenter getPresenter() {
        // The view passed to the presenter overrides no methods, so heartbeat callbacks reach no
        // UI.
        return new HeartbeatPresenter(new HeartbeatPresenter.HeartbeatView() { });
    }

    @Override
    public boolean isSetStatusColor() {
        // Returning false asks the base class not to tint the status bar; onConfigurationChanged
        // manages the bars instead.
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The status-bar placeholder and navigator are hidden in landscape and restored in
        // portrait; both views are looked up in onCreate.
        boolean isLandscape = Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation;
        // 横屏时隐藏top bar
        if (isLandscape) {
            viewStatusbar.setVisibility(View.GONE);
            vNavigator.setVisibility(View.GONE);
        } else {
            // 竖屏时显示statusbar占位
            viewStatusbar.setVisibility(View.VISIBLE);
            vNavigator.setVisibility(View.VISIBLE);
        }
        boolean isPortrait = !isLandscape;
        // Both system-bar options follow the orientation, so they are shown in portrait and hidden
        // in landscape.
        _ActivityKt.optSystemBar(this, isPortrait, isPortrait);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored instance logs the saved and current process ids; a differing pair shows
        // that the process was recreated, and the values are not used further.
        if (savedInstanceState != null) {
            int savedPid = savedInstanceState.getInt(KEY_SAVED_PROCESS_ID, -1);
            int currentPid = android.os.Process.myPid();
            RaltaraLogUtils.i(TAG, "onCreate savedPid=" + savedPid + ", currentPid=" + currentPid);
        }
        viewStatusbar = findViewById(R.id.view_status_bar);
        vNavigator = findViewById(R.id.v_navigator);
        // 注册亲情账号移除设备状态的接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("iot_device_unbind_owner");
        // The receiver is registered together with the activity's lifecycle so that it is
        // unregistered on destroy without a manual call.
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(this, receiver, intentFilter, true, getLifecycle());
    }

    /**
     * Closes the screen when the owner unbinds this device, matching on either of the two ids the
     * base class holds.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("iot_device_unbind_owner".equals(intent.getAction())) {
                String deviceId = intent.getStringExtra("iot_device_tid");
                // A missing device id is ignored; a match with either the device id or the tencent
                // id counts.
                if (deviceId != null && (deviceId.equals(getMDeviceId()) || deviceId.equals(getTencentId()))) {
                    Intent visitorDeletedIntent = new Intent("visitor_has_delete");
                    visitorDeletedIntent.putExtra("visitor_has_delete", deviceId);
                    // The "visitor_has_delete" broadcast goes out before finish, carrying the same
                    // device id so other screens can react.
                    sendBroadcast(visitorDeletedIntent);
                    finish();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Called unconditionally, including for devices where initData never started a heartbeat.
        presenter.stopHeartbeat();
        if (contact != null) {
            String contactId = contact.contactId;
            if (contactId != null) {
                // Drops the cached voice list for this device so the next screen for it loads a
                // fresh one.
                VoiceMgr.INSTANCE.removeVoiceList(contactId);
            }
        }
        super.onDestroy();
    }

    @Subscribe
    public void onDeviceNameEvent(DeviceNameEvent event) {
        if (event != null) {
            String name = event.name;
            if (name != null) {
                if (contact != null) {
                    contact.contactName = name;
                }
            }
        }
    }

    @Override
    public void onReceiveUnboundEvent(@NonNull String guestName, @NonNull String deviceId) {
        RaltaraLogUtils.i(TAG, "onReceiveUnboundEvent(..), masterNickname = " + guestName
                + ", deviceId = " + deviceId);
        // Uses the resumed activity: when another screen is in front, this one closes quietly, and
        // when it is in front, a dialog is shown instead.
        boolean topIsCurrentActivity = ActivityLifecycleManager.getResumeActivity() instanceof IotVideoControlActivity;
        // Unlike the broadcast receiver, only contactId is compared here, not the tencent id.
        if (deviceId.equals(contact.contactId)) {
            if (!topIsCurrentActivity) {
                finish();
            } else {
                GuestUnboundDialogKits.INSTANCE.showGuestUnboundDialog(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (contact != null) {
            // Cloud data is read again on every resume, so changes made on other screens are
            // picked up.
            IotDeviceReadUtils.getInstance().readDeviceCloud(contact.contactId);
        }
        IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        // The web view's flag is cleared after handling, so the refresh happens once per request
        // rather than on every resume.
        if (webViewApi != null && webViewApi.getNeedUpdateDeviceInfo()) {
            IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
            if (devListApi != null) {
                if (!TextUtils.isEmpty(contact.contactId)) {
                    // The callback returns Unit and ignores the result.
                    devListApi.updateCurDevInfo(contact.contactId, (() -> Unit.INSTANCE));
                }
                IDevListVM idevListVM = devListApi.getDevListVM();
                if (idevListVM != null) {
                    // Passing nulls reloads the whole device list with no options and no
                    // callbacks.
                    idevListVM.loadAllDev(null, null, null);
                }
            }
            webViewApi.setNeedUpdateDeviceInfo(false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current process id so that onCreate can log whether the restore happens in
        // the same process.
        outState.putInt(KEY_SAVED_PROCESS_ID, android.os.Process.myPid());
    }

    /**
     * The long list of booleans maps one-to-one onto the extras read in getIntentInfo;
     * fourGOperatorBean is typed Object and is stored only when it really is a FourGOperatorBean.
     */
    public static void startActivity(Context context, Contact contact, boolean goto_2_smart_alert
            , boolean apSetting, boolean gotoRecord, boolean goToDevInfo
            , boolean goToWorkMode, boolean goToPirMode, boolean openFrame, boolean goToSwitchNet, boolean goToAutoWorkMode
            , Object fourGOperatorBean, boolean goToSmartVoice, boolean goToAutoNightModel, boolean goToSwitchNetReady
            , boolean goToMoreSetting, boolean goToSetupGesture, ActivityResultLauncher<Intent> activityResultLauncher) {
        Intent intent = new Intent(context, IotVideoControlActivity.class);
        intent.putExtra("put_contact", contact);
        intent.putExtra("go_2_smart_alert", goto_2_smart_alert);
        intent.putExtra("iot_ap_connect", apSetting);
        intent.putExtra(KEY_GO_TO_RECORD, gotoRecord);
        intent.putExtra(KEY_GO_TO_DEV_INFO, goToDevInfo);
        intent.putExtra(KEY_GO_TO_WORK_MODE, goToWorkMode);
        intent.putExtra(KEY_GO_TO_PIR_MODE, goToPirMode);
        intent.putExtra(KEY_GO_TO_OPEN_FRAME, openFrame);
        intent.putExtra(KEY_GO_TO_SWITCH_NET, goToSwitchNet);
        intent.putExtra(KEY_GO_TO_AUTO_WORK_MODE, goToAutoWorkMode);
        intent.putExtra(KEY_GO_TO_SMART_VOICE, goToSmartVoice);
        intent.putExtra(KEY_GO_TO_AUTO_NIGHT_MODEL, goToAutoNightModel);
        intent.putExtra(KEY_GO_TO_SWITCH_NET_READY, goToSwitchNetReady);
        intent.putExtra(KEY_GO_TO_MORE_SETTING, goToMoreSetting);
        intent.putExtra(KEY_GO_TO_SETUP_GESTURE, goToSetupGesture);

        if (fourGOperatorBean instanceof FourGOperatorEntity.FourGOperatorBean) {
            intent.putExtra("fourg_operator_info", (FourGOperatorEntity.FourGOperatorBean)fourGOperatorBean);
        }

        // Starting an activity from an Application context requires a new task, which this flag
        // provides.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With a launcher the caller receives a result; otherwise the activity is started with no
        // result.
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getActivityInfo_2() {
        return 0xA7;
    }
}
