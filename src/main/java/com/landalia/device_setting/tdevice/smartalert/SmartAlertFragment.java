/*
 * Shows a device's smart-defence settings as a list and lets the user change them. The list items
 * are built from cached device state by SettingItemUtils. Each tap arrives through
 * OnSmartItemClickListener and either opens a sub-page on the fragment stack or sends a change
 * through SmartAlertPresenter. Most presenter callbacks dismiss the loading dialog, show the
 * outcome and rebuild the list, so the rows reflect the DeviceInfoUtils cache rather than the
 * callback arguments. Sub-pages report back through the listener interfaces this class implements
 * and through EventBus and LiveEventBus events. When the page stops, a change to the alert switch
 * since setup is passed to the monitor component.
 */
package com.landalia.device_setting.tdevice.smartalert;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.api_debug.web_url.PayInterestDialogType;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.activity_utils.ActivityUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.common.CommonDialog;
import com.landalia.compo_dev_setting.api.IDevIotReadApi;
import com.landalia.compo_dev_setting.event.AlarmVoiceEvent;
import com.landalia.compo_impl_dev_setting.audio.AudioFragment;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.device_setting.tdevice.alarmmode.AlarmModeFragment;
import com.landalia.device_setting.tdevice.alertarea.GuardAreaFragment;
import com.landalia.device_setting.tdevice.eventRecordSetting.EventRecordSettingFragment;
import com.landalia.device_setting.tdevice.moresetting.MoreSettingFragment;
import com.landalia.device_setting.tdevice.pir.PirSensitivityFragment;
import com.landalia.device_setting.tdevice.timeprotect.TimeProtectFragment;
import com.landalia.device_setting.tdevice.workmode.WorkModeFragment;
import com.landalia.dialogx.CommonDialogX;
import com.landalia.iotvideo.message.IMessageSingleListener;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.bit.BitUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.recycle_dialog.RecyclerConfirmCancelCloseDialog;
import com.landalia.res_shared.R;
import com.landalia.t_saas.bean.ProUser;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.bean.prowritable.AiDetectType;
import com.landalia.t_saas.event.RefreshAlertEvent;
import com.landalia.t_saas.event.RefreshPushEvent;
import com.landalia.t_saas.event.SmartAlertEvent;
import com.landalia.t_saas.kits.IotErrorUtils;
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener;
import com.landalia.t_saas.listener.OnSmartItemClickListener;
import com.landalia.wheel_pick_dialog.PickDialog;
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import app.nordarel.SettingItemUtils;

import java.util.ArrayList;
import java.util.List;

import event.EventItem;

/**
 * Implements the listener interfaces of the sub-pages it opens (guard area, PIR sensitivity, alarm
 * mode, more settings), so each of them can call back here and refresh this list.
 */
public class SmartAlertFragment extends IotBaseFragment<SmartAlertPresenter> implements OnSmartItemClickListener, GuardAreaFragment.OnRefreshListener, PirSensitivityFragment.ChangeListener, AlarmModeFragment.ModeChangedListener, MoreSettingFragment.OnMoreSettingChangedListener {
    private static final String TAG = "SmartAlertFragment";
    private static final String PUT_CONTACT = "put_contact";
    private static final String KEY_OPEN_FRAME = "key_open_frame";
    /**
     * Positions in the buzzer picker, in the same order as the labels added in initBuzzerDialog;
     * getSelectPosition and getSoundTime map between these positions and the BUZZER_ durations in
     * seconds.
     */
    private static final int POS_MIN_ONE = 0;
    private static final int POS_MIN_TWO = 1;
    private static final int POS_MIN_THREE = 2;
    private static final int POS_CLOSE = 3;

    /**
     * 蜂鸣器 0  关闭
     */
    private static final int BUZZER_CLOSE = 0;
    /**
     * 蜂鸣器 1 分钟 60 秒
     */
    private static final int BUZZER_ONE_MIN = 60;
    /**
     * 蜂鸣器 2 分钟 120 秒
     */
    private static final int BUZZER_TWO_MIN = 120;
    /**
     * 蜂鸣器 3 分钟 180 秒
     */
    private static final int BUZZER_THREE_MIN = 180;

    /**
     * Read from the arguments in getArgumentsInfo. Setup, the click handlers and onStop all
     * dereference contact.contactId, so it must be set before any of them runs.
     */
    private Contact contact;

    /**
     * Set only by the factory methods, never through the Bundle, so a fragment the system
     * recreates from its arguments alone has no listener; onModeChanged checks for null.
     */
    private WorkModeFragment.OnWorkModeChangedListener onWorkModeChangedListener;

    /**
     * Passed through to the presenter's AI-detect update and to the monitor component in onStop;
     * false when the two-argument newInstance is used.
     */
    private boolean openFrame;
    /**
     * 进来时作用布防状态
     */
    private boolean isInitAlertOpen;

    /**
     * The same list instance the adapter was built with; setRecyclerData clears and refills it in
     * place rather than replacing it.
     */
    private List<EventItem> entityList = new ArrayList<>();
    private SmartAlertAdapter alertAdapter;
    private PickDialog buzzerPickDialog;
    private RecyclerConfirmCancelCloseDialog changeTrackModeDialog;
    /**
     * Labels for the buzzer picker, indexed by the POS_ constants.
     */
    private List<String> items;
    private int alertPosition;
    /**
     * Kept in a field so the listener given to MessageMgr stays referenced while the read is
     * pending; onDestroy drops the reference.
     */
    private IMessageSingleListener<String> queryModelListener;
    /**
     * Null when DeviceInfoUtils has no writable data for the device yet; initData then starts a
     * fetch, and initBuzzerDialog leaves the picker without a preset selection.
     */
    private @Nullable ProWritable writable;
    private ProWritable.Plan defensePlan;
    private ProUser proUser;


    private RecyclerView recyclerView;
    private ImageView ivBack;
    private TextView tvTitle;

    /**
     * Builds the fragment with only the contact in its arguments; openFrame then reads as false in
     * getArgumentsInfo.
     */
    public static SmartAlertFragment newInstance(Contact contact, WorkModeFragment.OnWorkModeChangedListener listener) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(PUT_CONTACT, contact);
        SmartAlertFragment fragment = new SmartAlertFragment();
        fragment.setOnWorkModeChangedListener(listener);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as the other factory, but also stores the open-frame flag that is later forwarded to
     * the presenter and to the monitor component.
     */
    public static SmartAlertFragment newInstance(Contact contact, boolean isOpenFrame, WorkModeFragment.OnWorkModeChangedListener listener) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(PUT_CONTACT, contact);
        arguments.putBoolean(KEY_OPEN_FRAME, isOpenFrame);
        SmartAlertFragment fragment = new SmartAlertFragment();
        fragment.setOnWorkModeChangedListener(listener);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setOnWorkModeChangedListener(WorkModeFragment.OnWorkModeChangedListener onWorkModeChangedListener) {
        this.onWorkModeChangedListener = onWorkModeChangedListener;
    }

    @Override
    public void getArgumentsInfo() {
        // Both the writable and the user data are read from the DeviceInfoUtils cache keyed by the
        // device id; either may be null when nothing has been cached yet.
        contact = (Contact) getSerializable(PUT_CONTACT);
        openFrame = getBoolean(KEY_OPEN_FRAME);
        writable = DeviceInfoUtils.getInstance().getProWritable(contact.contactId);
        proUser = DeviceInfoUtils.getInstance().getProUser(contact.contactId);
        if (writable != null) {
            // defensePlan is taken only when writable exists; otherwise it stays null.
            defensePlan = writable.guardParm.param.plan;
        }
    }

    @Override
    public int getLayoutId() {
        return com.prinodex.impl_main.R.layout.fragment_smart_alert;
    }

    /**
     * Fills the list at once from whatever the cache already holds, then starts background reads
     * to complete it. Each read that succeeds rebuilds the list again.
     */
    @Override
    public void initData() {
        setRecyclerData();
        // A device property read is started only when either cached object is missing;
        // getDeviceMsg shows a loading dialog until it answers.
        if (proUser == null || writable == null) {
            getDeviceMsg();
        }
        boolean supportRecordEventSetting = DeviceInfoUtils.getInstance().supportRecordEventSetting(contact.contactId);
        RaltaraLogUtils.i(TAG, "isSupportRecordEventSetting:" + supportRecordEventSetting);
        // The event-parameter read runs only for devices that report no record-event-setting
        // support. A failure is only logged, and success rebuilds the list from the data the read
        // has filled in.
        if (!supportRecordEventSetting) {
            IDevIotReadApi devIotReadApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi.class);
            if (devIotReadApi != null) {
                devIotReadApi.readDeviceEventParam(contact.contactId, new OnReadDeviceListener() {
                    @Override
                    public void getMessageFailed(int errorCode, String errorMsg) {
                        RaltaraLogUtils.e(TAG, "getMessageFailed:" + errorCode + ",errorMsg:" + errorMsg);
                    }

                    @Override
                    public void getMessageSuccess() {
                        RaltaraLogUtils.i(TAG, "getMessageSuccess");
                        setRecyclerData();
                    }
                });
            }
        }
        // The observer is tied to this fragment as its lifecycle owner, and every voice open or
        // close event rebuilds the list; the event content itself is not read.
        LiveEventBus.get("event_voice_open_close", AlarmVoiceEvent.class).observe(this, event -> {
            setRecyclerData();
        });
    }

    /**
     * 获取设备信息
     */
    private void getDeviceMsg() {
        showLoadingDialog_3();
        queryModelListener = new IMessageSingleListener<String>() {
            @Override
            public void onRecvData(String data) {
                dismissLoadingDialog_3();
                setRecyclerData();
            }

            @Override
            public void onError(@Nullable ErrorInfo error) {
                dismissLoadingDialog_3();
                // Only error code 8054 gets special handling here; any other error just closes the
                // loading dialog.
                if (error != null && error.getErrorCode() == 8054) {
                    RaltaraLogUtils.e(TAG, "getMessageFailed(errorCode = 8054, errorMsg)");
                    Activity activity = getActivity();
                    // The dialog needs a live activity; if the activity is no longer usable the
                    // error is only logged.
                    if (ActivityUtils.isActivityUsable(activity)) {
                        // The per-activity flag from IotErrorUtils ensures that repeated errors
                        // show at most one confirm dialog. The flag is set before the dialog is
                        // shown and cleared in its dismiss listener.
                        if (!IotErrorUtils.INSTANCE.getPageShowUnbindInfoStatus(activity)) {
                            RaltaraLogUtils.e(TAG, "getMessageFailed(errorCode = 8054, errorMsg), show confirm dialog");
                            IotErrorUtils.INSTANCE.setPageShowUnbindInfoStatus(activity, true);
                            ConfirmDialog unbindInfoDialog = new ConfirmDialog(activity);
                            unbindInfoDialog.setTitle(R.string.AA2564);
                            unbindInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    RaltaraLogUtils.i(TAG, "getMessageFailed(errorCode = 8054, errorMsg), dismiss confirm dialog");
                                    IotErrorUtils.INSTANCE.setPageShowUnbindInfoStatus(activity, false);
                                }
                            });
                            unbindInfoDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onSend(long seqId) {
            }

            @Override
            public void onAck(@NonNull byte[] ack) {
            }
        };
        MessageMgr.INSTANCE.readPropertyOfDevice(contact.contactId, "", 0L, queryModelListener);
    }

    @Override
    public void initView(View view) {
        ivBack = $(view, com.prinodex.impl_main.R.id.back_btn);
        tvTitle = $(view, com.prinodex.impl_main.R.id.tv_setting);
        tvTitle.setText(R.string.smart_defence);
        // The adapter and buzzer dialog created here are used by initListener, which sets their
        // listeners, so this setup has to come first.
        initRecyclerView(view);
        initBuzzerDialog();
    }

    private void initRecyclerView(View view) {
        recyclerView = $(view, com.prinodex.impl_main.R.id.recycler_alarm_mode);
        // The adapter receives the list that setRecyclerData later refills, plus a flag that is
        // true only when the contact's add type equals 1.
        alertAdapter = new SmartAlertAdapter(entityList, contact.getAddType() == 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // The inflated foot-view layout is used as a header: a 12 dp spacer in color F5F5F5 placed
        // above the first item.
        View footView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_common_rv_foot_view, recyclerView, false);
        View rootView = footView.findViewById(R.id.ll_foot_view);
        rootView.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(_mActivity, 12);
        rootView.setLayoutParams(layoutParams);
        alertAdapter.addHeaderView(footView);

        recyclerView.setAdapter(alertAdapter);
        // Records the alert state at setup, for the comparison made in onStop.
        isInitAlertOpen = DeviceInfoUtils.getInstance().isAlertOpen(contact.contactId);
    }

    /**
     * Builds the picker labels "1 …", "2 …", "3 …" (minutes) and "close". When writable data
     * exists, it preselects the entry that matches the current soundEn.
     */
    private void initBuzzerDialog() {
        items = new ArrayList<>();
        items.add(getRadioTxt(0));
        items.add(getRadioTxt(1));
        items.add(getRadioTxt(2));
        items.add(getString(R.string.close));
        buzzerPickDialog = new PickDialog(_mActivity);
        buzzerPickDialog.setData(items);
        buzzerPickDialog.setTitle(R.string.buzzer_duration);
        if (writable != null) {
            buzzerPickDialog.setSelected(getSelectPosition(writable.guardParm.param.soundEn));
        }
    }

    /**
     * Turns a buzzer duration in seconds into a picker position. For example, 120 gives
     * POS_MIN_TWO (1). Any value that is not one of the three durations, such as 90, falls into
     * the close position (3), the same as 0.
     */
    private int getSelectPosition(int soundEn) {
        switch (soundEn) {
            case BUZZER_ONE_MIN:
                return POS_MIN_ONE;
            case BUZZER_TWO_MIN:
                return POS_MIN_TWO;
            case BUZZER_THREE_MIN:
                return POS_MIN_THREE;
            case BUZZER_CLOSE:
            default:
                return POS_CLOSE;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Pops this fragment when the activity's back stack has entries; when this page is the
        // root, it finishes the activity instead.
        ivBack.setOnClickListener(view -> {
            if (_mActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                pop();
            } else {
                _mActivity.finish();
            }
        });
        // The picked position is turned back into seconds before it is sent; for example, position
        // 2 sends 180 and position 3 sends 0. The loading dialog is closed by onSoundResult.
        buzzerPickDialog.setPickDataListener((data, position) -> {
            showLoadingDialog_3();
            presenter.setSoundEnabled(getSoundTime(position));
        });
        alertAdapter.setClickListener(this);

    }

    /**
     * Each callback of the view interface runs as a presenter result arrives. Most callbacks end
     * with setRecyclerData, so the rows are rebuilt from the cache whatever the outcome.
     */
    @Override
    public SmartAlertPresenter getPresenter() {
        return new SmartAlertPresenter(new SmartAlertPresenter.SmartAlertView() {
            @Override
            public void onAlertResult(int code, int deviceId, boolean enable) {
                dismissLoadingDialog_3();
                // A code of 0 means success. Success broadcasts the new alert state and a push
                // refresh for this device over EventBus, and marks the hosting activity's result
                // as OK so the caller can tell something changed.
                if (code == 0) {
                    EventBus.getDefault().post(new RefreshAlertEvent(enable, contact.contactId));
                    EventBus.getDefault().post(new RefreshPushEvent(contact.contactId));
                    _mActivity.setResult(Activity.RESULT_OK);
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
                setRecyclerData();
            }

            @Override
            public void onRbLightResult(int code, int deviceId, boolean enable) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    GwToast.showShort(getString(R.string.set_wifi_success));
                } else {
                    GwToast.showShort(getString(R.string.set_wifi_pwd_fail));
                }
                setRecyclerData();
            }

            @Override
            public void onLightResult(int code, int deviceId, boolean enable) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    GwToast.showShort(getString(R.string.set_wifi_success));
                } else {
                    GwToast.showShort(getString(R.string.set_wifi_pwd_fail));
                }
                setRecyclerData();
            }

            @Override
            public void onHumanDetectResult(int code, int deviceId, boolean enable) {
                dismissLoadingDialog_3();
                // On success, the AI-detect change is forwarded with this page's open-frame flag
                // before the toast is shown.
                if (code == 0) {
                    presenter.notifyAiDetectUpdate(contact.contactId, enable, openFrame);
                    GwToast.showShort(getString(R.string.set_wifi_success));
                } else {
                    GwToast.showShort(getString(R.string.set_wifi_pwd_fail));
                }
                setRecyclerData();
            }

            @Override
            public void onDetectStateChanged(boolean enable) {
                dismissLoadingDialog_3();
                // Here the boolean itself is treated as the success flag, unlike the code-based
                // callbacks.
                if (enable) {
                    GwToast.showShort(getString(R.string.set_wifi_success));
                } else {
                    GwToast.showShort(getString(R.string.set_wifi_pwd_fail));
                }
                setRecyclerData();
            }

            // Like the other results, the list is refreshed in every case.
            @Override
            public void onMotionTrackResult(int code) {
                dismissLoadingDialog_3();
                if (code != 0) {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
                setRecyclerData();
            }

            @Override
            public void onPushResult(int code, int deviceId, boolean enable) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    EventBus.getDefault().post(new RefreshPushEvent(contact.contactId));
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
                setRecyclerData();
            }

            @Override
            public void openSensitity(int intValue) {
                dismissLoadingDialog_3();
                // The argument is handled as a result code: 0 counts as success.
                if (intValue == 0) {
                    GwToast.showShort(getString(R.string.set_wifi_success));
                } else {
                    GwToast.showShort(getString(R.string.set_wifi_pwd_fail));
                }
                setRecyclerData();
            }

            @Override
            public void onSoundResult(int code, int time) {
                dismissLoadingDialog_3();
                if (code == 0) {
                    GwToast.showShort(getString(R.string.set_wifi_success));
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(code));
                }
                setRecyclerData();
            }

            // Unlike the other callbacks, this one neither dismisses the loading dialog nor
            // rebuilds the list; it only passes the flag on to the presenter.
            @Override
            public void onAiDetectExtra(boolean isOpenFrame) {
                presenter.notifyAiDetectUpdate(contact.contactId, isOpenFrame, openFrame);
            }
        }, contact.contactId);
    }

    @Override
    public void setPushTime(int time) {
    }

    /**
     * The sub-pages opened here and below are placed in the fragment_layout container and added to
     * the back stack, so the back button in initListener pops back to this list.
     */
    @Override
    public void go2AlarmVoice() {
        RaltaraLogUtils.i(TAG, "go2AlarmVoice");
        AudioFragment fragment = AudioFragment.newInstance(contact);
        startFragmentAndAddStack(fragment, com.prinodex.impl_main.R.id.fragment_layout);
    }

    @Override
    public void gotoAlertArea() {
        // Passes this fragment as the OnRefreshListener, so GuardAreaFragment calls onRefresh when
        // it changes something.
        GuardAreaFragment guardAreaFragment = GuardAreaFragment.newInstance(contact.contactId, this);
        startFragmentAndAddStack(guardAreaFragment, com.prinodex.impl_main.R.id.fragment_layout);
    }

    @Override
    public void gotoEventRecordSetting() {
        EventRecordSettingFragment eventRecordSettingFragment = EventRecordSettingFragment.newInstance(contact);
        startFragmentAndAddStack(eventRecordSettingFragment, com.prinodex.impl_main.R.id.fragment_layout);
    }

    @Override
    public void go2AlarmMode() {
        // Opens the alarm-mode page with argument 0; changePirMode opens the same page with 1.
        AlarmModeFragment alarmModeFragment = AlarmModeFragment.newInstance(contact, 0, this);
        startFragmentAndAddStack(alarmModeFragment, com.prinodex.impl_main.R.id.fragment_layout);
    }

    /**
     * Only opens the picker; the chosen value is sent by the pick listener set in initListener.
     */
    @Override
    public void setBuzzer(int time) {
        buzzerPickDialog.show();
    }

    @Override
    public void openAlertLight(int id, boolean open) {
        showLoadingDialog_3();
        presenter.setLightEnabled(id, open);
    }

    @Override
    public void onCloudEvent(boolean isCloudEvent) {
        setRecyclerData();
    }

    /**
     * Called directly by AlarmModeFragment, and indirectly through onChange from
     * PirSensitivityFragment. It rebuilds the list and passes the change on to whoever created
     * this fragment, if a listener was given.
     */
    @Override
    public void onModeChanged() {
        setRecyclerData();
        if (onWorkModeChangedListener != null) {
            onWorkModeChangedListener.onWorkModeChanged();
        }
    }

    @Override
    public void openRBLight(int id, boolean open) {
        showLoadingDialog_3();
        presenter.setRbLightEnabled(id, open);
    }

    @Override
    public void setAlertTime(int time) {
        TimeProtectFragment timeProtectFragment = TimeProtectFragment.newInstance(contact);
        startFragmentAndAddStack(timeProtectFragment, com.prinodex.impl_main.R.id.fragment_layout);
    }

    @Override
    public void onRefresh() {
        setRecyclerData();
    }

    @Override
    public void openPushEvent(int sort, boolean open) {
        showLoadingDialog_3();
        presenter.setPushOpen(sort, open);
    }

    @Override
    public void openHumanDetect(int id, boolean open) {
        showLoadingDialog_3();
        presenter.setHumanDetectEnabled(id, open);
    }

    /**
     * Chooses the sensitivity page by the device's PIR level support: a FIVE level opens
     * PirSensitivityFragment, and any other level opens AlarmModeFragment with argument 1. When
     * the contact or its id is missing, it only logs an error.
     */
    @Override
    public void changePirMode() {
        Boolean newPIRMode = supportNewPIRMode();
        if (newPIRMode == null) {
            RaltaraLogUtils.e(TAG, "get supportNewPIRMode == null");
            return;
        }
        if (newPIRMode) {
            PirSensitivityFragment pirSensitivityFragment = PirSensitivityFragment.newInstance(contact, this);
            startFragmentAndAddStack(pirSensitivityFragment, com.prinodex.impl_main.R.id.fragment_layout);
        } else {
            AlarmModeFragment alarmModeFragment = AlarmModeFragment.newInstance(contact, 1, this);
            startFragmentAndAddStack(alarmModeFragment, com.prinodex.impl_main.R.id.fragment_layout);
        }
    }

    @Override
    public void onChange() {
        onModeChanged();
    }

    /**
     * Reads the cached track mode and asks BitUtils.changeBitValue to change bit index 1 according
     * to open, then sends the whole result. openMoveTrack does the same with index 0, so the two
     * switches change separate positions of one mode value.
     */
    @Override
    public void openHumanTrack(boolean open) {
        showLoadingDialog_3();
        int trackMode = DeviceInfoUtils.getInstance().getTrackMode(contact.contactId);
        int changeMode = BitUtils.INSTANCE.changeBitValue(trackMode, 1, open);
        RaltaraLogUtils.i(TAG, "openHumanTrack trackMode:" + trackMode + ",changeMode:" + changeMode);
        presenter.setMotionTrackMode(changeMode);
    }

    @Override
    public void openMoveTrack(int id, boolean open) {
        showLoadingDialog_3();

        int trackMode = DeviceInfoUtils.getInstance().getTrackMode(contact.contactId);
        int changeMode = BitUtils.INSTANCE.changeBitValue(trackMode, 0, open);
        presenter.setMotionTrackMode(changeMode);
    }

    /**
     * The dialog and its adapter are built only on the first call and then reused. Choosing the
     * item of type 0 sends track mode 1, any other item sends 2, and the close button sends 0;
     * each choice shows the loading dialog.
     */
    private void showChangeDialog() {
        if (changeTrackModeDialog == null) {
            changeTrackModeDialog = new RecyclerConfirmCancelCloseDialog.Builder(_mActivity)
                    .gravity(Gravity.BOTTOM)
                    .width(DensityUtil.getScreenWidth(AppEnv.APP))
                    .titleType(0)
                    .visibleClose(true)
                    .closeTxt(getString(R.string.cancel_txt))
                    .theme(R.style.shape_top_14_dialog)
                    .build();
            BaseQuickAdapter customViewHolderStringAdapterAdapter = new RecyclerStringAdapter(initTrackModeList());
            customViewHolderStringAdapterAdapter.setOnItemClickListener((adapter, view, position) -> {
                StringItem stringItem = (StringItem) adapter.getData().get(position);
                showLoadingDialog_3();
                if (stringItem.getType() == 0) {
                    presenter.setMotionTrackMode(1);
                } else {
                    presenter.setMotionTrackMode(2);
                }
                changeTrackModeDialog.dismiss();
            });
            changeTrackModeDialog.addOnCloseListener(() -> {
                changeTrackModeDialog.dismiss();
                showLoadingDialog_3();
                presenter.setMotionTrackMode(0);
                return null;
            });
            changeTrackModeDialog.setAdapter(customViewHolderStringAdapterAdapter);
        }
        // Dismissing first ensures the show call below starts from a closed dialog.
        if (changeTrackModeDialog.isShowing()) {
            changeTrackModeDialog.dismiss();
        }
        changeTrackModeDialog.show();
    }

    /**
     * The types here (0 and 1) are what the item click handler in showChangeDialog checks, not the
     * track modes themselves.
     */
    private List<StringItem> initTrackModeList() {
        List<StringItem> items = new ArrayList<>();
        items.add(new StringItem(0, getString(R.string.AA2273)));
        items.add(new StringItem(1, getString(R.string.AA2232)));
        return items;
    }

    /**
     * Items are listed from high to low with types 2, 1 and 0.
     */
    private List<StringItem> initPirModeList() {
        List<StringItem> items = new ArrayList<>();
        items.add(new StringItem(2, getString(R.string.high_level)));
        items.add(new StringItem(1, getString(R.string.medium_level)));
        items.add(new StringItem(0, getString(R.string.low_level)));
        return items;
    }

    @Override
    public void openSensitity(int sort) {
        showLoadingDialog_3();
        presenter.setMdSensitivity(sort);
    }

    /**
     * Rebuilds every row from the current device cache through SettingItemUtils, then hands the
     * refilled list to the adapter. This is the single place where the list content is refreshed.
     */
    private void setRecyclerData() {
        this.entityList.clear();
        List<EventItem> items = SettingItemUtils.getSmartAlertItems(_mActivity, contact);
        entityList.addAll(items);
        alertAdapter.replaceData(entityList);
    }


    @Subscribe
    public void onMessageEvent(SmartAlertEvent event) {
        SmartAlertEvent.Type type = event.getType();
        // Only the alarm-mode-finished and time-protect-finished event types trigger a rebuild;
        // all other SmartAlertEvent types are ignored.
        if (type != SmartAlertEvent.Type.TYPE_ALARM_MODE_OVER && type != SmartAlertEvent.Type.TYPE_TIME_PROTECT_OVER) {
            return;
        }
        setRecyclerData();
    }

    @Override
    public void openBirdCheck(boolean open) {
        setAiDetectMode(AiDetectType.TYPE_BIRD_DETECT.getBit(), open);
    }

    /**
     * 修改 ai 智能识别开关
     */
    private void setAiDetectMode(final int code, final boolean open) {
        int aiDetectMode = DeviceInfoUtils.getInstance().getAiDetectMode(contact.contactId);
        int changeMode = BitUtils.INSTANCE.changeBitValue(aiDetectMode, code, open);
        presenter.setAiDetectEnabled(contact.contactId, changeMode, open);
    }

    @Override
    public void openCryCheck(boolean open) {
        // Crying detection goes through its own presenter call with the presenter's device id, not
        // through the AI-detect bit value.
        presenter.setCryDetectEnabled(presenter.deviceId, open);
    }

    @Override
    public void openPetCheck(boolean open) {
        setAiDetectMode(AiDetectType.TYPE_PET_DETECT.getBit(), open);

    }

    @Override
    public void openAnimalCheck(boolean open) {
        setAiDetectMode(AiDetectType.TYPE_ANIMAL_DETECT.getBit(), open);
    }

    @Override
    public void openFireCheck(boolean open) {
        setAiDetectMode(AiDetectType.TYPE_FIRE_DETECT.getBit(), open);
    }

    @Override
    public void openPackageCheck(boolean open) {
        setAiDetectMode(AiDetectType.TYPE_PACKAGE_DETECT.getBit(), open);
    }

    @Override
    public void openCarCheck(boolean open) {
        setAiDetectMode(AiDetectType.TYPE_CAR_DETECT.getBit(), open);


    }

    @Override
    public void visitorNoPermission() {
        GwToast.showShort(R.string.AA2012);
    }

    @Override
    public void showDetectFrame(boolean isOpenFrame) {

    }

    @Override
    public void showSquirrelRightsDialog() {
        // Returns silently when either the debug or the web-view component is unavailable. The
        // dialog URL is taken from the debug component's web server settings for the SQUIRREL
        // type.
        IDebugApi debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
        if (debugApi == null) {
            return;
        }
        String webUrl = debugApi.getWebServerUrl().getPayInterestsDialogUrl(PayInterestDialogType.SQUIRREL);
        IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (webViewApi == null) {
            return;
        }
        webViewApi.showWebViewDialog(_mActivity, DensityUtil.getScreenWidth(AppEnv.APP), DensityUtil.getScreenHeight(AppEnv.APP), webUrl, contact.contactId, new WebViewJSCallbackImpl() {
            @Override
            public void openWebView(@Nullable String url) {
                // A page inside the dialog that asks for a web view opens a full web activity for
                // that URL; a null URL is ignored.
                if (url != null) {
                    webViewApi.startWebActivity(_mActivity, url, contact.contactId, null, null, null, null, null, null, false, "", null);
                }
            }
        });
    }

    @Override
    public void openSmokeCheck(boolean open) {
        setAiDetectMode(AiDetectType.TYPE_SMOKE_DETECT.getBit(), open);
    }

    @Override
    public void openAlert(int sort, boolean open) {
        // Turning the alert on is sent at once. Turning it off first asks for confirmation, and
        // nothing happens when there is no context.
        if (open) {
            showLoadingDialog_3();
            presenter.setAlertOpen(sort, true);
        } else {
            Context context = getContext();
            if (context == null) {
                return;
            }
            CommonDialog.OnCommonDialogClickListener onCommonDialogClickListener = new CommonDialog.OnCommonDialogClickListener() {
                @Override
                public void onLeftBtnClick() {
                    // Cancel does not call setAlertOpen. Instead it posts notifyAlertState(0, 0,
                    // true) to the view's message queue, and only when the view still exists.
                    View view = getView();
                    if (view != null) {
                        view.post(() -> {
                            presenter.notifyAlertState(0, 0, true);
                        });
                    }
                }

                @Override
                public void onRightBtnClick() {
                    // Close sends the off state; the loading dialog is dismissed by onAlertResult.
                    showLoadingDialog_3();
                    presenter.setAlertOpen(sort, false);
                }
            };

            new CommonDialogX(context, builder -> {
                builder.setNoTitle(true);
                builder.setMsg(getString(R.string.AA2011));
                builder.setRightBtnTxt(getString(R.string.close));
                builder.setRightBtnTxtColor(R.color.color_dialog_point_red);
                builder.setLeftBtnTxt(getString(R.string.cancel_txt));
                return null;
            }).setOnDialogClickListener(onCommonDialogClickListener).show();
        }
    }

    @Override
    public void openSquirrelCheck(boolean open) {
        setAiDetectMode(AiDetectType.TYPE_SQUIRREL_DETECT.getBit(), open);
    }

    @Override
    public void openSquirrelRepellent(boolean open) {
        setAiDetectMode(AiDetectType.TYPE_SQUIRREL_REPELLING.getBit(), open);
    }


    /**
     * 新 PIR 移动侦测支持 5 档
     */
    private Boolean supportNewPIRMode() {
        if (contact == null) {
            return null;
        }
        String contactId = contact.contactId;
        if (contactId == null) {
            return null;
        }
        ProWritable.AutoWorkModel.PIRLevelDef level = DeviceInfoUtils.getInstance().supportPirModeLevel(contactId);
        return level == ProWritable.AutoWorkModel.PIRLevelDef.FIVE;
    }

    /**
     * The inverse of getSelectPosition. For example, index 0 gives 60 seconds, and index 3 or any
     * other index outside 0 to 2 gives BUZZER_CLOSE (0).
     */
    private int getSoundTime(int index) {
        switch (index) {
            case POS_MIN_ONE:
                return BUZZER_ONE_MIN;
            case POS_MIN_TWO:
                return BUZZER_TWO_MIN;
            case POS_MIN_THREE:
                return BUZZER_THREE_MIN;
            default:
                return BUZZER_CLOSE;
        }
    }

    private String getRadioTxt(int index) {
        // Turns a zero-based index into a one-based minute label; for example, index 0 gives "1 "
        // followed by the minute string.
        return (index + 1) + " " + getString(R.string.minute_sub);
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialogs still open and then drops the references to the external listener,
        // the message listener and the presenter.
        super.onDestroy();
        if (changeTrackModeDialog != null) {
            changeTrackModeDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (buzzerPickDialog != null) {
            buzzerPickDialog.dismiss();
        }
        if (onWorkModeChangedListener != null) {
            onWorkModeChangedListener = null;
        }
        if (queryModelListener != null) {
            queryModelListener = null;
        }
        if (presenter != null) {
            presenter = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The current alert state is compared with the state recorded in initRecyclerView. The
        // monitor component is called only when the two differ, and isInitAlertOpen is not updated
        // here, so every later stop with a still-different state calls it again.
        boolean isOpenAlert = DeviceInfoUtils.getInstance().isAlertOpen(contact.contactId);
        if (isOpenAlert != isInitAlertOpen) {
            RaltaraLogUtils.i(TAG, "onStop: need update SmartAlert status");
            IMonitorCompoApi monitorCompoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
            if (monitorCompoApi != null) {
                monitorCompoApi.openSmartAlert(contact.contactId, isOpenAlert, openFrame);
            }
        }
    }
}
